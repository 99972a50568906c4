/*
 * A footer view for a property detail screen that shows visit, inquiry and telephone actions. The
 * caller must call init with the detail and quick-visit data. init gets a
 * MsPropertyDetailSubActionViewModel scoped to the hosting FragmentActivity, asks it to load and
 * observes its LiveData. Action updates rebuild the buttons through setUpAction, detail updates go
 * to the DetailCallback, and navigation events start the inquiry, visit or quick-visit activities.
 * The view stays hidden until the first action arrives.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertydetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import component.BindingComponent
import constants.IntentExtras
import databinding.MsInquiryBalloonButtonsBinding
import databinding.MsPropertyDetailSubActionBinding
import databinding.MsQuickBalloonButtonsBinding
import event.EventObserver
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailSubActionViewModel
import livedata.observeChanges

class MsPropertyDetailSubActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Lazy because binding is declared further down; by the time init runs, binding has been
     * inflated.
     */
    private val buttonsView by lazy {
        binding.buttonsView
    }
    /**
     * action表示する内容を管理するデータクラス
     */
    data class ActionVariable(
        var isVisit: Boolean,
        var visitButtonText: SpannableStringBuilder?,
        var quickVisitBalloonId: Int = 0,
        var isInquiry: Boolean,
        var inquiryButtonText: SpannableStringBuilder = SpannableStringBuilder(),
        var inquiryBalloonId: Int?,
        var isTel: Boolean,
        var isTelFree: Boolean
    )

    /**
     * Set from the constructor context, which must be a FragmentActivity; any other Context makes
     * the cast in the init block throw ClassCastException.
     */
    val activity: FragmentActivity
    /**
     * Assigned only when the application's dataManager is non-null; otherwise it stays unset and
     * reading it in init throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MsPropertyDetailSubActionViewModel



    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // The activity serves as lifecycle owner for every observer and as the launcher for every
        // navigation below.
        activity = context as FragmentActivity

    }

    /**
     * DataBind
     */
    val binding: MsPropertyDetailSubActionBinding = DataBindingUtil.inflate<MsPropertyDetailSubActionBinding>(
        LayoutInflater.from(context),
        R.layout.buy_mspropertydetail_sub_action,
        this, true, BindingComponent()
    )

    /**
     * The steps run in order: hide the view, get the factory, get the view model, hand it the
     * data, load, then observe. The view becomes visible only when actionLiveData later delivers a
     * non-null action.
     */
    fun init(hankyoSufixTag: String, detailResponse: MsDetailResponseDto?, quickVisitInfo: MsQuickVisitInfoResponseDto?, callback: DetailCallback?) {
        // 一旦非表示にする
        binding.root.visibility = View.GONE
        // アンカービューの位置をスクリーンの下にする
        binding.buttonsView.gravity = Gravity.BOTTOM
        (activity.application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }
        // The activity is the ViewModelStoreOwner, so repeated init calls on the same activity
        // reuse one view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(MsPropertyDetailSubActionViewModel::class.java)
        //必要な情報を設定
        viewModel.init(activity, hankyoSufixTag, detailResponse, quickVisitInfo)
        // アクション情報の読み込み
        viewModel.load()
        // WetLiveDataの監視
        observeActionLiveData()
        //WetLiveDataの監視（詳細画面で必要になる）
        observeDetailLiveData(callback)
        // 問い合わせ画面遷移監視
        viewModel.inquiryLiveData.observe(activity,
            EventObserver {
                // The event's extras are carried into the inquiry input screen unchanged.
                val intent = i_2.C(
                    activity,
                    RalvoVelInputActivity::class.java,
                    it.extras
                )
                activity.startActivity(intent)
            }
        )
        // 来店予約遷移
        viewModel.buyVisitLiveData.observe(activity,
            EventObserver {
                val intent = i_2.C(
                    activity,
                    BuyVisitActivity::class.java,
                    it.extras
                )
                // Only the regular visit path attaches the event's beacon to the intent.
                BeaconFlowHelper.putBeacon(intent, it.beacon)
                // Both visit paths add the same EXTRA_CODE value, while the inquiry path adds
                // none.
                intent.putExtra(IntentExtras.EXTRA_CODE, "403")
                activity.startActivity(intent)
            }
        )
        // クイック来店遷移
        viewModel.quickVisitLiveData.observe(activity,
            EventObserver {
                val intent = i_2.C(
                    activity,
                    MsQuickVisitActivity::class.java,
                    it.extras
                )
                intent.putExtra(IntentExtras.EXTRA_CODE, "403")
                activity.startActivity(intent)
            }
        )
        activity.getLifecycle().a(viewModel)
    }

    /**
     * telcancelのトラッキング
     */
    fun trackTelCancel() {
        // The beacon is built from the hosting activity's class, as in trackTelOk.
        viewModel.trackTelCancel(BeaconData(activity.javaClass))
    }

    /**
     * telokのトラッキング
     */
    fun trackTelOk() {
        viewModel.trackTelOk(BeaconData(activity.javaClass))

    }

    /**
     * アクションを表示する
     */
    private fun setUpAction(action: ActionVariable) {
        // フッターを表示する
        binding.root.visibility = View.VISIBLE
        // Clearing first keeps buttons from piling up when actionLiveData emits more than once;
        // the tel text is likewise reset and shown again only when isTel is true.
        buttonsView.removeAllViews()
        // 電話ボタンを隠す
        binding.telTextView.visibility = View.GONE
        //来店 -------------------------------------------------------------------------------------
        if (action.isVisit) {
            // Buttons are added in the order visit, then inquiry, each with weight 1.0f, so the
            // two buttons share the width equally.
            setUpVisitButton(action)
        }
        //お問い合わせ/電話 文言画像ありボタン  -----------------------------------------------------
        if (action.isInquiry) {
            setUpInquiryButton(action)
        }
        if (action.isTel) {
            setUpTelButton(action)
        }
    }

    private fun setUpInquiryButton(action: ActionVariable) {
        val btnBinding = DataBindingUtil.inflate<MsInquiryBalloonButtonsBinding>(
            LayoutInflater.from(buttonsView.context),
            R.layout.ui_msinquiryballoonbuttonsview, buttonsView, false, BindingComponent())
        // A null id leaves whatever image the inflated layout defines.
        action.inquiryBalloonId?.let {
            btnBinding.balloonImageView.setImageResource(it)
        }
        val tags = MsButtonsView.ButtonTags
        // The click tracks the inquiry before asking the view model to navigate.
        buttonsView.addCustomView(btnBinding.root as ViewGroup, 1.0f, tags.INQUIRY_TAG) {
            viewModel.trackInquiry()
            viewModel.onInquirySelected()
        }
        buttonsView.setText(tags.INQUIRY_TAG, action.inquiryButtonText)
    }

    /**
     * 電話
     */
    private fun setUpTelButton(action: ActionVariable) {
        binding.telTextView.visibility = View.VISIBLE
        // isTelFree picks the free-dial label; otherwise the plain telephone label is used.
        binding.telTextView.text =  if (action.isTelFree) {
            binding.telTextView.context.getString(R.string.label_buy_mspropertydetail_action_tel_text_free)
        } else {
            binding.telTextView.context.getString(R.string.label_buy_mspropertydetail_action_tel_text)
        }
        // The click handler is reset on each setUp, so only the latest one is active.
        binding.setOnTelClick {
            viewModel.onTelSelected(activity)
        }
    }

    private fun setUpVisitButton(action: ActionVariable) {
        // For example, the default id 0 gives a plain visit button tagged VISIT_TAG, while any
        // positive drawable id gives the quick balloon tagged QUICK_VISIT_TAG.
        val isQuick = action.quickVisitBalloonId > 0
        val tags = MsButtonsView.ButtonTags
        var type = if (isQuick) {
            tags.QUICK_VISIT_TAG
        } else {
            tags.VISIT_TAG
        }

        if (isQuick) {
            val btnBinding = DataBindingUtil.inflate<MsQuickBalloonButtonsBinding>(
                LayoutInflater.from(buttonsView.context),
                R.layout.ui_msquickballoonbuttonsview, buttonsView, false, BindingComponent())
            btnBinding.balloonImageView.setImageResource(action.quickVisitBalloonId)

            buttonsView.addCustomView(btnBinding.root as ViewGroup, 1.0f, type
            ) {
                viewModel.onQuickVisitSelected(activity)
            }
        }else {
            buttonsView.addVisitButton(1.0f, type, View.OnClickListener {
                viewModel.onBuyVisitSelected(activity)
            })
        }
        // The text is set through the same tag used for adding, so it reaches whichever visit
        // button was created.
        buttonsView.setText(type, action.visitButtonText)
    }
    interface DetailCallback {
        fun onDetail(detailResponse: MsDetailResponseDto, suffixTag: String)
    }
    /**
     * アクション情報の通知を監視する
     */
    private fun observeActionLiveData() {
        viewModel.actionLiveData.observeChanges(activity) {
            val action = it.content
            // A null action is ignored, so the buttons already shown stay in place.
            if (action != null) {
                setUpAction(action)
            }
        }
    }

    private fun observeDetailLiveData(callback: DetailCallback?) {
        viewModel.detailLiveData.observeChanges(activity) {
            // The content pairs the detail response with its suffix tag; with a null callback the
            // update is dropped.
            val detailResponse = it.content.first
            val suffixTag = it.content.second
            callback?.onDetail(detailResponse, suffixTag)
        }
    }
}
