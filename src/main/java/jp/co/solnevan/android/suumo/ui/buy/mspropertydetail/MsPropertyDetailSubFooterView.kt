/*
 * Builds the action footer of a property detail screen: a visit or quick-visit button, an inquiry
 * button, a telephone button and an optional suggestion line. bind sets up an activity-scoped view
 * model, gives it the detail and quick-visit data, asks it to build the footer state, then
 * observes its LiveData streams. Each footerState emission clears the button row and rebuilds it
 * from a FooterVariable. Button clicks call into the view model, and the host activity starts the
 * matching screen from observers of the view model's event streams. bind must run before any click
 * or before sendTelCancelBeacon or sendTelOkBeacon, since viewModel is lateinit.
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

import d5.observeNonNull

import h6.BindingComponent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailSubFooterViewModel

import n9.EventObserver

import p6.MsPropertyDetailSubFooterBinding

import p9.ViewModelFactory

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper

import t7.IntentExtras

class MsPropertyDetailSubFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * onDetail fires on every detailWithTag emission; onSuggestVisibility fires only for the first
     * non-null footer state, as guarded by firstLoad.
     */
    interface FooterCallback {
        /**
         * 画面に表示するDetailが変わった際のコールバック
         */
        fun onDetail(detail: MsDetailResponseDto, hankyoSuffixTag: String)

        /**
         * 初回表示時にサジェストの有無を通知するコールバック
         */
        @Deprecated("詳細子画面のデザインガイド適用が終わったら消す")
        fun onSuggestVisibility(isSuggest: Boolean)
    }

    /**
     * The cast throws ClassCastException unless the view is created with a FragmentActivity as its
     * context, such as from a wrapped or application context.
     */
    val activity = context as FragmentActivity
    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child straight away.
     */
    private val binding = DataBindingUtil.inflate<MsPropertyDetailSubFooterBinding>(
        LayoutInflater.from(context),
        R.layout.buy_mspropertydetail_sub_footer,
        this,
        true,
        BindingComponent()
    )
    /**
     * lazy so buttonsView resolves to the binding's child once, on first use.
     */
    private val buttonsView: MsButtonsView by lazy { binding.buttonsView }
    /**
     * Cleared after the first footer state, so later rebuilds do not report suggestion visibility
     * again.
     */
    private var firstLoad = true

    /**
     * 物件問合せボタンを表示する
     */
    private fun setUpInquiryButton(footerVariable: FooterVariable) {
        // For example, isTwoButton true gives weight 2.0f, otherwise 1.0f; the telephone button
        // always uses 1.0f.
        val buttonWeight = if (footerVariable.isTwoButton) 2.0f else 1.0f
        // attachToRoot is false because addCustomView adds the root itself under INQUIRY_TAG.
        val binding = DataBindingUtil.inflate<p6.RalvoVelBalloonButtonsBinding>(
            LayoutInflater.from(buttonsView.context),
            R.layout.ui_msinquiryballoonbuttonsview,
            buttonsView,
            false,
            BindingComponent()
        )
        // A null inquiryBalloonId keeps the image the layout already defines.
        footerVariable.inquiryBalloonId?.let { balloonId ->
            binding.buttonImage.setImageResource(balloonId)
        }
        buttonsView.addCustomView(
            binding.root as ViewGroup,
            buttonWeight,
            MsButtonsView.ButtonTags.INQUIRY_TAG,
            View.OnClickListener {
                // 物件問合せボタンクリック時の処理
                viewModel.clickInquiryButton()
            }
        )
        buttonsView.setText(MsButtonsView.ButtonTags.INQUIRY_TAG, footerVariable.inquiryButtonText)
    }

    /**
     * サジェストを表示する
     */
    private fun setUpSuggest(footerVariable: FooterVariable) {
        binding.suggestTextView.visibility = View.VISIBLE
        binding.suggestTextView.setText(footerVariable.suggestTextId)
    }

    /**
     * TELボタンを表示する
     */
    private fun setUpTelButton(footerVariable: FooterVariable) {
        // Unlike the other two buttons, the weight here stays at 1.0f whatever isTwoButton holds.
        buttonsView.addButton(
            footerVariable.telButtonText,
            4,
            1.0f,
            MsButtonsView.ButtonTags.TEL_TAG,
            View.OnClickListener {
                // TELボタンクリック時の処理
                viewModel.clickTelButton()
            }
        )
        // The icon and the enabled flag both come from isTelEnabled, so a disabled button also
        // shows the disabled icon.
        buttonsView.setIcon(
            MsButtonsView.ButtonTags.TEL_TAG,
            if (footerVariable.isTelEnabled)
                R.drawable.ic_ui_buy_msbuttonsview_tel else R.drawable.ic_ui_buy_msbuttonsview_tel_disable
        )
        buttonsView.setButtonEnabled(
            MsButtonsView.ButtonTags.TEL_TAG,
            footerVariable.isTelEnabled
        )
    }

    /**
     * 現地見学ボタンを表示する
     */
    private fun setUpVisitButton(footerVariable: FooterVariable) {
        // A balloon id above DEFAULT_CODE (0) selects the quick-visit variant; 0 or a negative id
        // falls back to the plain visit button.
        val isQuickVisit: Boolean =
            if (footerVariable.quickVisitBalloonId > DEFAULT_CODE) true else false
        val buttonWeight: Float = if (footerVariable.isTwoButton) 2.0f else 1.0f
        // The tag follows the chosen branch so the setText call at the end reaches whichever
        // button was added.
        val buttonTag: String =
            if (isQuickVisit) MsButtonsView.ButtonTags.QUICK_VISIT_TAG else MsButtonsView.ButtonTags.VISIT_TAG
        if (isQuickVisit) {
            val binding = DataBindingUtil.inflate<p6.MsQuickBalloonButtonsBinding>(
                LayoutInflater.from(buttonsView.context),
                R.layout.ui_msquickballoonbuttonsview,
                buttonsView,
                false,
                BindingComponent()
            )
            binding.buttonImage.setImageResource(footerVariable.quickVisitBalloonId)
            buttonsView.addCustomView(
                binding.root as ViewGroup,
                buttonWeight,
                buttonTag,
                View.OnClickListener {
                    // 速攻見学ボタンクリック時の処理
                    viewModel.clickQuickVisitButton()
                }
            )
        } else {
            buttonsView.addVisitButton(
                buttonWeight,
                buttonTag,
                View.OnClickListener {
                    // 現地見学ボタンクリック時の処理
                    viewModel.clickVisitButton()
                }
            )
        }
        buttonsView.setText(buttonTag, footerVariable.visitButtonText)
    }

    /**
     * Assigned in bind only when the application's dataManager is non-null.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Reading this before bind throws UninitializedPropertyAccessException, which also covers the
     * click listeners and beacon methods.
     */
    lateinit var viewModel: MsPropertyDetailSubFooterViewModel

    fun bind(
        hankyoSufixTag: String,
        detail: MsDetailResponseDto?,
        quickVisitInfo: MsQuickVisitInfoResponseDto?,
        callback: FooterCallback?
    ) {
        // Kept hidden until a footer state with non-null content arrives.
        binding.root.visibility = View.GONE
        binding.buttonsView.gravity = Gravity.BOTTOM

        (activity.application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }

        // ViewModelを生成
        viewModel = ViewModelProvider(activity, viewModelFactory).get(
            MsPropertyDetailSubFooterViewModel::class.java
        )
        viewModel.context = activity
        viewModel.hankyoSufixTag = hankyoSufixTag
        viewModel.detailResponse = detail
        viewModel.quickVisitInfo = quickVisitInfo
        // Called after all four inputs are set, since building the state reads them.
        viewModel.buildFooterState()

        // ボタンの状態が変わったときの処理
        viewModel.footerState.observeNonNull(activity) {
            // Null content leaves the current buttons and visibility as they were.
            it.content?.let { footer: FooterVariable ->
                binding.root.visibility = View.VISIBLE
                // Each emission starts from an empty row, so repeated states do not stack
                // duplicate buttons.
                buttonsView.removeAllViews()
                if (firstLoad) {
                    callback?.onSuggestVisibility(footer.isSuggest)
                    firstLoad = false
                }
                // Buttons are added in this order: visit, then inquiry, then telephone.
                if (footer.isVisit) {
                    setUpVisitButton(footer)
                }
                if (footer.isInquiry) {
                    setUpInquiryButton(footer)
                }
                if (footer.isTel) {
                    setUpTelButton(footer)
                }
                // The suggestion line is set in both branches, so a later state without a
                // suggestion hides one shown earlier.
                if (footer.isSuggest) {
                    setUpSuggest(footer)
                } else {
                    binding.suggestTextView.visibility = View.GONE
                }
            }
        }
        // 表示する画面が変わったときの処理
        viewModel.detailWithTag.observeNonNull(activity) {
            // The pair carries the detail first and the suffix tag second.
            callback?.onDetail(it.content.first, it.content.second)
        }
        // 物件問合せボタンクリック時の処理
        viewModel.inquiryLiveData.observe(activity, EventObserver { transitionData ->
            val intent = i_2.C(activity, RalvoVelInputActivity::class.java, transitionData.extras)
            activity.startActivity(intent)
        })
        // 現地見学ボタンクリック時の処理
        viewModel.buyVisitLiveData.observe(activity, EventObserver { transitionData ->
            val intent = i_2.C(activity, BuyVisitActivity::class.java, transitionData.extras)
            // Beacon flow data is attached to the intent before the visit screen starts.
            BeaconFlowHelper.putFlowData(intent, transitionData.beaconFlowData)
            // The visit and quick-visit screens get the same SOURCE value; the inquiry screen gets
            // none.
            intent.putExtra(IntentExtras.SOURCE, "403")
            activity.startActivity(intent)
        })
        // 速攻見学ボタンクリック時の処理
        viewModel.quickVisitLiveData.observe(activity, EventObserver { transitionData ->
            val intent = i_2.C(activity, MsQuickVisitActivity::class.java, transitionData.extras)
            intent.putExtra(IntentExtras.SOURCE, "403")
            activity.startActivity(intent)
        })

        // Registers the view model as an observer of the activity lifecycle.
        activity.lifecycle.addObserver(viewModel)
    }

    companion object {
        /** 速攻見学バルーン IDの初期値*/
        const val DEFAULT_CODE: Int = 0
    }

    /** 電話ダイアログでキャンセルを選択した場合のBeacon  */
    fun sendTelCancelBeacon() {
        // The beacon is keyed to the concrete class of the host activity.
        val beaconData = BeaconData(activity.javaClass)
        // The view model's hankyo suffix is appended to the fixed "telcancel" prefix.
        beaconData["hankyo_type"] = "telcancel" + viewModel.hankyoTypeSuffix()
        viewModel.bkRepository.trackEvent(
            "TelCancel",
            beaconData,
            BkRepository.Target.BEACON
        )
    }

    /** 電話ダイアログでOKを選択した場合のBeacon  */
    fun sendTelOkBeacon() {
        // Built like sendTelCancelBeacon, but with the "telok" prefix and the "TelOK" event name.
        val beaconData = BeaconData(activity.javaClass)
        beaconData["hankyo_type"] = "telok" + viewModel.hankyoTypeSuffix()
        viewModel.bkRepository.trackEvent(
            "TelOK",
            beaconData,
            BkRepository.Target.BEACON
        )
    }

    /**
     * 表示するフッター
     */
    data class FooterVariable(
        /** ボタンを2つにする: true / 1つにする: false */
        var isTwoButton: Boolean,
        /** 「現地見学」ボタン の有効を表示する: true / 表示しない: false */
        var isVisit: Boolean,
        /** 「現地見学」ボタン の表示名 */
        var visitButtonText: SpannableStringBuilder?,
        /** 「速攻見学」ボタン のバルーン の表示内容 */
        var quickVisitBalloonId: Int,
        /** 「物件問合せ」ボタン の有効を表示する: true / 表示しない: false */
        var isInquiry: Boolean,
        /** 「物件問合せ」ボタン の表示名 */
        var inquiryButtonText: SpannableStringBuilder,
        /** 「物件問合せ」ボタン のバルーン の表示内容 */
        var inquiryBalloonId: Int?,
        /** 「電話」ボタン の有効を表示する: true / 表示しない: false */
        var isTel: Boolean,
        /** 「電話」ボタン が無料: true / 有料: false */
        var isTelFree: Boolean,
        /** 「電話」ボタン を活性にする: true / 非活性にする: false */
        var isTelEnabled: Boolean,
        /** 「電話」ボタン の表示名 */
        var telButtonText: SpannableStringBuilder,
        /** サジェスト の有効を表示する: true / 表示しない: false */
        var isSuggest: Boolean,
        /** サジェスト の表示文言ID */
        var suggestTextId: Int
    )
}
