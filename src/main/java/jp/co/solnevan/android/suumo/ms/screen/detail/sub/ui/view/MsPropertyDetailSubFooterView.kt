/*
 * Builds the floating footer of the property detail sub screen. bind injects the factory, gets a
 * view model scoped to the hosting activity, hands it the detail and quick-visit data, and
 * observes its live data. Each FooterVariable it emits clears the button row and rebuilds the
 * visit, inquiry and tel buttons and the suggestion text. Button clicks call back into the view
 * model, and its transition events start the inquiry, visit or quick-visit screens or pass tel
 * actions to the listener. onTelOk and onTelCancel read the view model, so they need bind to have
 * run first.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubFloatBarBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubFooterViewModel
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView

/**
 * 物件詳細サブ画面の追従フッター。
 */
class MsPropertyDetailSubFooterView : FrameLayout {

    /**
     * Filled by the app component inside bind; reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Evaluated at construction, so inflating this view with any context that is not a
     * FragmentActivity fails here with ClassCastException.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    /**
     * Assigned once in the constructor; the layout is inflated with attachToRoot true, so it
     * becomes a child of this FrameLayout.
     */
    val binding: MsPropertyDetailSubFloatBarBinding
    /**
     * Lazy because property initializers run before the constructor body inflates the layout. An
     * eager findViewById would run before buttonsView exists.
     */
    private val buttonsViewLazy = lazy { this.findViewById<MsButtonsView>(R.id.buttonsView) }
    /**
     * Resolved on first read, which happens when the first footer state is rendered.
     */
    private val buttonsView: MsButtonsView by buttonsViewLazy

    /**
     * Activityと共有するViewModel。
     */
    lateinit var viewModel: MsPropertyDetailSubFooterViewModel

    /**
     * 物件詳細フッターの表示設定。
     */
    class FooterVariable {
        /** 2列表示 */
        var isTwoButton: Boolean = false

        /** 見学表示 */
        var isVisit: Boolean = false

        /** 見学ボタンテキスト */
        var visitButtonText: SpannableStringBuilder? = null

        /** クイック見学ボタンの吹き出し画像ID */
        var quickVisitBalloonId: Int = 0

        /** 問い合わせ表示 */
        var isInquiry: Boolean = false

        /** 問い合わせボタンテキスト */
        var inquiryButtonText: SpannableStringBuilder? = null

        /** 問い合わせボタンの吹き出し画像ID */
        var inquiryBalloonId: Int? = null

        /** 詳細に電話表示 */
        var isTel: Boolean = false

        /** フリーダイヤルかどうか */
        var isTelFree: Boolean = false

        /** 電話可能か */
        var isTelEnabled: Boolean = false

        /** 電話ボタンテキスト */
        var telButtonText: SpannableStringBuilder? = null

        /** おすすめ文表示 */
        var isSuggest: Boolean = false

        /** おすすめ文テキストID */
        @StringRes
        var suggestTextId: Int = 0

        /**
         * Prints all thirteen display settings, which helps when logging footer states.
         */
        override fun toString(): String {
            return "FooterVariable(" +
                    "isTwoButton=$isTwoButton, " +
                    "isVisit=$isVisit, " +
                    "visitButtonText=$visitButtonText, " +
                    "quickVisitBalloonId=$quickVisitBalloonId, " +
                    "isInquiry=$isInquiry, " +
                    "inquiryButtonText=$inquiryButtonText, " +
                    "inquiryBalloonId=$inquiryBalloonId, " +
                    "isTel=$isTel, " +
                    "isTelFree=$isTelFree, " +
                    "isTelEnabled=$isTelEnabled, " +
                    "telButtonText=$telButtonText, " +
                    "isSuggest=$isSuggest, " +
                    "suggestTextId=$suggestTextId)"
        }

        /**
         * Compares every field one by one; the SpannableStringBuilder texts are compared with
         * their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterVariable) return false

            if (isTwoButton != other.isTwoButton) return false
            if (isVisit != other.isVisit) return false
            if (visitButtonText != other.visitButtonText) return false
            if (quickVisitBalloonId != other.quickVisitBalloonId) return false
            if (isInquiry != other.isInquiry) return false
            if (inquiryButtonText != other.inquiryButtonText) return false
            if (inquiryBalloonId != other.inquiryBalloonId) return false
            if (isTel != other.isTel) return false
            if (isTelFree != other.isTelFree) return false
            if (isTelEnabled != other.isTelEnabled) return false
            if (telButtonText != other.telButtonText) return false
            if (isSuggest != other.isSuggest) return false
            if (suggestTextId != other.suggestTextId) return false

            return true
        }

        /**
         * Combines fields with the usual multiplier 31, with null fields counting as 0; it must
         * cover the same fields as equals.
         */
        override fun hashCode(): Int {
            var result = isTwoButton.hashCode()
            result = 31 * result + isVisit.hashCode()
            result = 31 * result + (visitButtonText?.hashCode() ?: 0)
            result = 31 * result + quickVisitBalloonId
            result = 31 * result + isInquiry.hashCode()
            result = 31 * result + (inquiryButtonText?.hashCode() ?: 0)
            result = 31 * result + (inquiryBalloonId?.hashCode() ?: 0)
            result = 31 * result + isTel.hashCode()
            result = 31 * result + isTelFree.hashCode()
            result = 31 * result + isTelEnabled.hashCode()
            result = 31 * result + (telButtonText?.hashCode() ?: 0)
            result = 31 * result + isSuggest.hashCode()
            result = 31 * result + suggestTextId.hashCode()
            return result
        }
    }


    /**
     * Makes onSuggestChanged fire only for the first footer state this view renders; later states
     * still show or hide the text but do not notify the listener.
     */
    private var isFirstBind = true

    /**
     * フッター表示に関わる操作を通知する。
     */
    interface ActionListener {
        /**
         * Receives the detail and tag carried by the view model's tel event.
         */
        fun onAction(detail: MsDetailResponseDto, tag: String)

        /**
         * おすすめ文を表示するかどうかを通知する。
         */
        fun onSuggestChanged(isSuggest: Boolean)
    }

    /**
     * JvmOverloads generates both the (Context) and (Context, AttributeSet) constructors, so the
     * view can be inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // SuumoBindingComponent is passed so that the layout's binding adapters can be resolved.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.buy_mspropertydetail_sub_footer,
            this,
            true,
            SuumoBindingComponent()
        )
    }

    /**
     * ViewModelを設定し、フッターの表示内容を監視する。
     */
    fun bind(hankyoSufixTag: String, detail: MsDetailResponseDto?, quickVisit: MsQuickVisitInfoResponseDto?, listener: ActionListener) {
        // Kept hidden until the first non-null footer state arrives and sets it VISIBLE.
        binding.root.visibility = View.GONE
        binding.buttonsView.gravity = Gravity.BOTTOM

        val app = activity.application as SuumoApplication
        // Must run before the ViewModelProvider line because it fills viewModelFactory; if
        // appComponent is null, injection is skipped and the factory read throws.
        app.appComponent?.injectMsPropertyDetailSubFooterView(this)

        // Scoped to the activity, so the activity gets this same instance, and it outlives
        // configuration changes.
        this.viewModel = ViewModelProvider(activity, viewModelFactory)[MsPropertyDetailSubFooterViewModel::class.java]
        this.viewModel.apply {
            context = activity
            this.hankyoSufixTag = hankyoSufixTag
            detailResponse = detail
            this.quickVisitInfo = quickVisit

            // Runs only after all four inputs above are assigned.
            publishFooterVariable()

            // The event content is cast to a nullable FooterVariable; a null content returns early
            // and leaves the current footer untouched.
            footerLiveData.observeLiveData(activity) { event ->
                val footer = event.content as FooterVariable? ?: return@observeLiveData

                binding.root.visibility = View.VISIBLE
                // Clearing first lets each new state rebuild the row without duplicating buttons
                // from the previous state.
                buttonsView.removeAllViews()
                if (isFirstBind) {
                    listener.onSuggestChanged(footer.isSuggest)
                    isFirstBind = false
                }

                // 見学
                if (footer.isVisit) {
                    // Buttons are added in the order visit, inquiry, tel, so MsButtonsView
                    // receives them in that order.
                    setUpVisitButton(footer)
                }

                // 問い合わせ
                if (footer.isInquiry) {
                    setUpInquiryButton(footer)
                }

                // 電話
                if (footer.isTel) {
                    setUpTelButton(footer)
                }

                // おすすめ文言
                if (footer.isSuggest) {
                    setUpSuggest(footer)
                } else {
                    // Hiding explicitly stops a suggestion shown by an earlier state from staying
                    // on screen.
                    binding.suggestTextView.visibility = View.GONE
                }
            }
            // The pair is destructured into the detail and the tag and passed unchanged to the
            // listener.
            this.telLiveData.observe(activity, EventObserver<Pair<MsDetailResponseDto, String>> { (response, tag) ->
                listener.onAction(response, tag)
            })
            // The transition's paramDto is packed into the intent for the inquiry input screen.
            inquiryLiveData.observe(activity, EventObserver<TransitionData<*>> {
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, it.paramDto))
            })
            buyVisitLiveData.observe(activity, EventObserver<TransitionData<*>> {
                val intent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, it.paramDto)
                // Only the visit path attaches the beacon flow to its intent before starting the
                // activity.
                BeaconFlowManager.putClearData(intent, it.flow)
                activity.startActivity(intent)
            })
            quickVisitLiveData.observe(activity, EventObserver<TransitionData<*>> {
                activity.startActivity(IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, it.paramDto))
            })

            // Registers the view model itself on the activity lifecycle, which requires it to be a
            // LifecycleObserver.
            activity.lifecycle.addObserver(this)
        }
    }

    /**
     * 電話ボタンの表示制御
     *
     * - 電話ボタンの文言
     * - 電話ボタン可・不可設定
     * - 電話ボタン押下アクション
     */
    private fun setUpTelButton(data: FooterVariable) {
        // The tel button always gets weight 1f, whatever isTwoButton is; clicks go to
        // viewModel.onClickTel.
        buttonsView.addButton(
            data.telButtonText,
            4,
            1f,
            MsButtonsView.Tag.telTag,
            { viewModel.onClickTel() }
        )
        // One flag picks both the icon (normal or disabled drawable) and whether the button
        // accepts clicks.
        val enabled = data.isTelEnabled
        buttonsView.setIcon(
            MsButtonsView.Tag.telTag,
            when (enabled) {
                true -> R.drawable.ic_ui_buy_msbuttonsview_tel
                false -> R.drawable.ic_ui_buy_msbuttonsview_tel_disable
            }
        )
        buttonsView.setButtonEnabled(MsButtonsView.Tag.telTag, enabled)
    }

    /**
     * 問い合わせボタンの表示制御
     *
     * - 問い合わせボタンの文言
     * - 問い合わせボタン押下アクション
     */
    private fun setUpInquiryButton(data: FooterVariable) {
        // isTwoButton raises the weight from 1f to 2f. With it true, the inquiry button gets 2f
        // while a tel button stays at 1f.
        val weight = when (data.isTwoButton) {
            true -> 2f
            else -> 1f
        }
        // Inflated with attachToRoot false so that addButtonView, not the inflater, adds it to
        // buttonsView; the root is cast to ViewGroup for that call.
        val quickBalloonButtonsViewBinding =
            DataBindingUtil.inflate<MsPropertyDetailInquiryButtonsViewBinding>(
                LayoutInflater.from(buttonsView.context),
                R.layout.ui_msinquiryballoonbuttonsview,
                buttonsView,
                false,
                SuumoBindingComponent()
            )
        // The balloon image is replaced only when an id is present; with null the layout's own
        // image stays.
        data.inquiryBalloonId?.let {
            quickBalloonButtonsViewBinding.balloonImage.setImageResource(
                it
            )
        }
        buttonsView.addButtonView(
            quickBalloonButtonsViewBinding.root as ViewGroup,
            weight,
            MsButtonsView.Tag.inquiryTag,
            { viewModel.onClickInquiry() }
        )
        // Text is set after the view is added, because setText finds the button by its tag.
        buttonsView.setText(MsButtonsView.Tag.inquiryTag, data.inquiryButtonText)
    }

    /**
     * おすすめ文言の設定
     */
    private fun setUpSuggest(data: FooterVariable) {
        binding.suggestTextView.visibility = View.VISIBLE
        // setText takes a string resource id; the default 0 is not a valid resource and would
        // throw Resources.NotFoundException.
        binding.suggestTextView.setText(data.suggestTextId)
    }

    /**
     * 見学ボタン追加
     *
     * - 見学ボタンの文言
     * - 見学ボタン押下アクション
     * - クイック見学ボタン文言
     */
    private fun setUpVisitButton(data: FooterVariable) {
        // A positive balloon id selects the quick-visit variant; the default 0 or any negative
        // value gives the plain visit button.
        val quickVisit = data.quickVisitBalloonId > 0
        val weight = when (data.isTwoButton) {
            true -> 2f
            else -> 1f
        }
        // The chosen tag is used both to add the button and later to set its text, so the two must
        // match.
        val tag = when (quickVisit) {
            true -> MsButtonsView.Tag.quickVisitTag
            else -> MsButtonsView.Tag.visitTag
        }

        // クイック見学の吹き出しがある場合は吹き出し付きボタン、ない場合は通常の見学ボタン
        if (quickVisit) {
            val quickBalloonButtonsViewBinding =
                DataBindingUtil.inflate<MsPropertyDetailQuickButtonsViewBinding>(
                    LayoutInflater.from(buttonsView.context),
                    R.layout.ui_msquickballoonbuttonsview,
                    buttonsView,
                    false,
                    SuumoBindingComponent()
                )
            quickBalloonButtonsViewBinding.balloonImageView.setImageResource(data.quickVisitBalloonId)
            buttonsView.addButtonView(
                quickBalloonButtonsViewBinding.root as ViewGroup,
                weight,
                tag,
                { viewModel.onClickQuickVisit() }
            )
        } else {
            // Starts with the common visit label, then the setText call below replaces it with
            // visitButtonText.
            buttonsView.addButton(
                buttonsView.context.getString(R.string.label_common_buy_visit_button),
                1,
                weight,
                tag,
                { viewModel.onClickVisit() }
            )
        }
        // Applies to whichever variant was added, found through the tag chosen above.
        buttonsView.setText(tag, data.visitButtonText)
    }

    /**
     * 電話発信を選んだときのビーコン送信
     */
    fun onTelOk() {
        // The beacon data is keyed by the hosting activity's class.
        val data = BeaconData(activity::class.java)
        // The hankyo_type value is "telok" plus the suffix from bind; for a suffix "_a" it becomes
        // "telok_a".
        SharedHelpers.addBeaconParam("hankyo_type", "telok" + viewModel.hankyoSufixTag, data)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TelOK", data)
    }

    /**
     * 電話発信をキャンセルしたときのビーコン送信
     */
    fun onTelCancel() {
        // Mirrors onTelOk, with the "telcancel" prefix and the "TelCancel" event name.
        val data = BeaconData(activity::class.java)
        SharedHelpers.addBeaconParam("hankyo_type", "telcancel" + viewModel.hankyoSufixTag, data)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TelCancel", data)
    }
}
