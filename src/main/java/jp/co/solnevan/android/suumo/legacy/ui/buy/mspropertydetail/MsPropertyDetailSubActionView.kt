/*
 * A bottom action bar for a property detail screen that shows a visit button (normal or quick), an
 * inquiry button and a tel button. Call init first: it injects the factory, gets a ViewModel
 * scoped to the hosting activity, passes it the detail data, and starts observing its LiveData.
 * Each non-null action event clears the bar and rebuilds it from the flags in ActionVariable.
 * Clicks go through ActionClickListener with an integer code, status events are forwarded to the
 * ActionListener, and transition events start activities. The tel beacon methods read viewModel,
 * so they also depend on init having run.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import beacon.BeaconLogHelper
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubActtionBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailSubActionViewModel

/**
 * 物件詳細画面のサブアクションView
 *
 */
class MsPropertyDetailSubActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Used both as the default for quickVisitBalloonId and as the threshold: only a value above it
     * selects the quick visit layout.
     */
    companion object {
        const val ZERO_CONSTANT = 0
    }

    /**
     * 表示元のActivity
     */
    val activity = context as FragmentActivity

    /**
     * The lambda only runs when a setup method first calls value, which happens after binding has
     * been assigned, even though this property is declared above it.
     */
    private val buttonsViewLazy = lazy { binding.buttonsView }

    /**
     * Inflates the layout and attaches it to this view immediately (attachToRoot true), so the
     * hierarchy exists from construction but stays hidden until init and the first action.
     */
    private val binding = DataBindingUtil.inflate<MsPropertyDetailSubActtionBinding>(
        LayoutInflater.from(context),
        R.layout.buy_mspropertydetail_sub_action,
        this,
        true,
        SuumoBindingComponent()
    )

    /**
     * Set only in init; reading it earlier, including from sendTelCancelBeacon or sendTelOkBeacon,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MsPropertyDetailSubActionViewModel

    /**
     * Filled by appComponent?.inject in init; if appComponent is null, injection is skipped and
     * the ViewModelProvider call that follows throws because this is still uninitialized.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * アクションを表す変数
     */
    data class ActionVariable(
        // 見学ボタン
        var isVisit: Boolean = false,
        var visitButtonText: SpannableStringBuilder? = null,
        var quickVisitBalloonId: Int = ZERO_CONSTANT,
        // 問い合わせボタン
        var isInquiry: Boolean = false,
        var inquiryButtonText: SpannableStringBuilder? = null,
        var inquiryBalloonId: Int? = null,
        // 電話ボタン
        var isTel: Boolean = false,
        var isTelFree: Boolean = false
    )


    /**
     * 問い合わせボタン設定
     */
    private fun setUpInquiryButton(action: ActionVariable) {
        val buttonsView = buttonsViewLazy.value

        /**
         * Inflated without attaching (false) because addCustomButton adds the root to buttonsView
         * with weight 1.0f.
         */
        val binding = DataBindingUtil.inflate<MsPropertyDetailInquiryButtonsViewBinding>(
            LayoutInflater.from(buttonsView.context),
            R.layout.ui_msinquiryballoonbuttonsview,
            buttonsViewLazy.value,
            false,
            SuumoBindingComponent()
        )
        /**
         * The balloon image is replaced only when an id is given; with null, the image from the
         * layout stays.
         */
        if (action.inquiryBalloonId != null) {
            binding.balloonImage.setImageResource(action.inquiryBalloonId!!)
        }
        /**
         * Code 1 marks the inquiry button among the codes 0 to 3 that this view passes to
         * ActionClickListener.
         */
        buttonsView.addCustomButton(
            binding.root as ViewGroup,
            1.0f,
            MsButtonsView.Tag.INQUIRY,
            ActionClickListener(this, 1)
        )
        buttonsView.setText(MsButtonsView.Tag.INQUIRY, action.inquiryButtonText)
    }

    /**
     * 見学ボタン設定(通常見学、クイック見学)
     */
    private fun setUpVisitButton(action: ActionVariable) {
        // Example: the default 0 gives 0 > 0 = false, so the tag is VISIT and a plain text button
        // is used; any positive resource id selects QUICK_VISIT.
        val isQuickVariable = action.quickVisitBalloonId > ZERO_CONSTANT
        val tag = if (isQuickVariable) MsButtonsView.Tag.QUICK_VISIT else MsButtonsView.Tag.VISIT

        val buttonsView = buttonsViewLazy.value
        when (isQuickVariable) {
            true -> {
                // The quick path needs a custom layout to show the balloon image, and its clicks
                // use code 2.
                val binding = DataBindingUtil.inflate<MsPropertyDetailQuickButtonsViewBinding>(
                    LayoutInflater.from(buttonsView.context),
                    R.layout.ui_msquickballoonbuttonsview,
                    buttonsViewLazy.value,
                    false,
                    SuumoBindingComponent()
                )
                binding.balloonImage.setImageResource(action.quickVisitBalloonId)
                buttonsView.addCustomButton(
                    binding.root as ViewGroup,
                    1.0f,
                    tag,
                    ActionClickListener(
                        this, 2
                    )
                )

            }
            false -> {
                // The normal path adds a plain text button with the common visit label, and its
                // clicks use code 3.
                buttonsView.addTextButton(
                    buttonsView.context.getString(R.string.label_common_buy_visit_button),
                    1,
                    1.0f,
                    tag,
                    ActionClickListener(
                        this, 3
                    )
                )
            }
        }
        // Runs after the button for this tag was added, so the text is applied to the button that
        // was just created.
        buttonsView.setText(tag, action.visitButtonText)
    }

    /**
     * 電話ボタン設定
     */
    private fun setUpTelButton(action: ActionVariable) {
        // The observer hides the tel button before each rebuild, so it is made visible again here
        // only when isTel is set.
        binding.telButton.visibility = VISIBLE
        // isTelFree picks the free-call label; otherwise the normal tel label is used.
        binding.telButton.text =
            when (action.isTelFree) {
                true -> binding.telButton.context.getString(R.string.label_buy_mspropertydetail_action_tel_text_free)
                false -> binding.telButton.context.getString(R.string.label_buy_mspropertydetail_action_tel_text)
            }
        binding.setTelClickListener(
            ActionClickListener(
                this, 0
            )
        )
    }

    /**
     * SubAction機能を初期化する
     */
    fun init(
        hankyoSufixTag: String,
        detailResponse: MsDetailResponseDto?,
        quickVisitInfo: MsQuickVisitInfoResponseDto?,
        listener: ActionListener?
    ) {
        // Kept hidden until the first non-null action is observed, so the bar never shows empty
        // buttons.
        binding.root.visibility = GONE
        binding.buttonsView.gravity = Gravity.BOTTOM

        // DI注入
        (activity.application as SuumoApplication).appComponent?.inject(this)
        // MVVM
        viewModel = ViewModelProvider(activity, viewModelFactory)
            .get(MsPropertyDetailSubActionViewModel::class.java)

        // 変数の初期化
        viewModel.apply {
            // All four fields are assigned before updateActionVariable runs.
            this.appContext = activity
            this.hankyoSuffixTag = hankyoSufixTag
            this.detailResponse = detailResponse
            this.quickVisitInfo = quickVisitInfo
            // アクション毎の変数の更新
            this.updateActionVariable()
        }


        // 表示するアクションの変数の更新
        viewModel.actionLiveData.observeNonNull(activity) {
            val action = it.content
            // Events with null content are ignored and leave the current buttons as they are.
            action?.let {
                // サブアクションのViewを表示
                binding.root.visibility = VISIBLE
                // ボタンを全て削除する
                buttonsViewLazy.value.removeAllViews()
                // 電話ボタンを隠す
                binding.telButton.visibility = GONE

                // Buttons are added in visit, then inquiry order; tel is a separate view in
                // binding.
                if (it.isVisit) {
                    setUpVisitButton(it)
                }

                if (it.isInquiry) {
                    setUpInquiryButton(it)
                }

                if (it.isTel) {
                    setUpTelButton(it)
                }
            }
        }

        // ステータスLiveDataのObserve
        viewModel.statusLiveData.observeNonNull(activity) {
            // The pair carries the detail response first and the suffix tag second, matching
            // onAction; with a null listener the event is dropped.
            val pair = it.content
            val first = pair.first
            val second = pair.second
            listener?.onAction(first, second)
        }

        // 問い合わせ入力画面への遷移LiveDataのObserve
        viewModel.errorLiveData.observe(activity, EventObserver {
            // The event's params are packed into a parcelable intent and RalvoVelInputActivity is
            // started from the host activity.
            val intent = IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, it.params)
            activity.startActivity(intent)
        })


        // 通常見学時の遷移
        viewModel.visitTransitionData.observe(
            activity,
            EventObserver {
                // Normal visit attaches beacon flow data and transition code "403"; the quick
                // visit branch below sets only the transition code.
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, it.params)
                BeaconFlowManager.putFlowData(intent, it.beaconFlow)
                intent.putExtra(MsParam.TRANSITION_CODE, "403")
                activity.startActivity(intent)
            })
        // クイック見学時の遷移
        viewModel.quickVisitTransitionData.observe(
            activity,
            EventObserver {
                val intent = IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, it.params)
                intent.putExtra(MsParam.TRANSITION_CODE, "403")
                activity.startActivity(intent)
            })

        // Lets the ViewModel follow the activity's lifecycle; each call to init registers it
        // again.
        activity.lifecycle.addObserver(viewModel)
    }


    /**
     * アクションボタンを押したことを表すリスナ
     */
    interface ActionListener {
        /**
         * Called with the values from each status event.
         */
        fun onAction(detailResponse: MsDetailResponseDto, hankyoSuffixTag: String)
    }

    /**
     * 電話キャンセルビーコン送信
     */
    fun sendTelCancelBeacon() {
        // Builds hankyo_type as "telcancel" followed by the suffix tag set in init, for example a
        // suffix "_a" gives "telcancel_a", and sends the beacon under the name "TelCancel".
        with(BeaconData(activity.javaClass)) {
            val sub = StringBuilder("telcancel")
                .append(viewModel.hankyoSuffixTag)
                .toString()
            BeaconLogHelper.addParam("hankyo_type", sub, this)
            viewModel.bkRepository.send("TelCancel", this)
        }
    }

    /**
     * 電話実行ビーコン送信
     */
    fun sendTelOkBeacon() {
        // Same pattern as the cancel beacon, with the prefix "telok" and the beacon name "TelOK".
        with(BeaconData(activity.javaClass)) {
            val sub = StringBuilder("telok")
                .append(viewModel.hankyoSuffixTag)
                .toString()
            BeaconLogHelper.addParam("hankyo_type", sub, this)
            viewModel.bkRepository.send("TelOK", this)
        }
    }
}
