/*
 * Shows one retention card for the first property in a RetentionData value and turns the view
 * model's click events into activity launches. init must run before anything else: it gets the
 * activity-scoped PersonalizeRetentionViewModel, inflates the data-bound layout into this frame,
 * hides the view and subscribes to the state and event streams. Each state value goes to
 * onRetentionDataChanged, which sends a creation beacon, fills the binding, and picks labels,
 * colours and visible sections from the type code and the view model's mode. It then registers an
 * impression beacon and sets the click listeners, and the view model follows the activity
 * lifecycle while this view is attached.
 */
package jp.co.solnevan.android.suumo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import click.KrPhotoClickHandler
import component.BindingComponent
import databinding.UiPersonalizeretentionviewBinding
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.constants.PropertyType
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeRetentionViewModel
import kubun.KubunConstants
import impression.ImpressionObserver
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import extras.IntentExtras
import listener.InquiryClickListener
import listener.PropertyClickListener
import listener.VisitClickListener
import util.DialogUtils

class PersonalizeRetentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    /**
     * 表示用パラメータ
     * @property type 物件種別
     * @property properties プロパティ
     */
    data class RetentionData(
        val type: String,
        val properties: List<Property>
    ) {
        /**
         * kKubun holds comma-separated codes that are matched against the MS kubun group to decide
         * whether the sale period is shown; isShowVisit chooses between the visit link and the
         * inquiry button, and it and quickVisitUrl are var so they can be changed after
         * construction.
         */
        data class Property(
            val propertyCd: String,
            val kissCd: String?,
            val thumbnailURL: String?,
            val propertyName: String,
            val price: String,
            val maintenanceCost: String?,
            val deposit: String,
            val keyMoney: String,
            val salePeriod: String,
            val propertyInfo: String,
            val kKubun: String,
            // 「物件見学」リンクのURL
            var quickVisitUrl: String?,
            var isShowVisit: Boolean
        )
    }

    /**
     * The cast runs during construction, so a context that is not a FragmentActivity (for example
     * a ContextWrapper around one) throws ClassCastException there rather than later.
     */
    private val activity = context as FragmentActivity
    /**
     * Set only by init; any access before init throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UiPersonalizeretentionviewBinding
    lateinit var viewModel: PersonalizeRetentionViewModel
    /**
     * Read only when init inflates the layout, so a replacement must be assigned before init is
     * called.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    @SuppressLint("UseCompatLoadingForDrawables")
    fun init(
        viewModelFactory: ViewModelFactory,
        impressionObserver: ImpressionObserver
    ) {
        // Scoped to the activity, so every view of this class in the same activity that uses the
        // default key shares one view model and its state.
        viewModel =
            ViewModelProvider(activity, viewModelFactory)[PersonalizeRetentionViewModel::class.java]
        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout, and
        // the binding expressions use dataBindingComponent.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_personalizeretentionview,
            this,
            true,
            dataBindingComponent
        )
        // Kept hidden until a non-null RetentionData arrives; onRetentionDataChanged switches it
        // to VISIBLE or back to GONE.
        visibility = View.GONE

        (activity as? BaseActivity)?.let {
            // The view model is initialized only when the host is a BaseActivity; for any other
            // FragmentActivity this step is skipped.
            viewModel.initialize(it, null)
        }

        // Every state value is rendered by onRetentionDataChanged with the impressionObserver
        // passed to init, and a null state hides the card.
        viewModel.viewState.g { onRetentionDataChanged(impressionObserver, it) }

        // 賃貸問い合わせボタン
        DialogUtils.observeEvent(viewModel.rentInquiryEvent, activity) {
            // Each event carries a code and a beaconFlow; here the beaconFlow is copied onto the
            // intent so the next screen keeps the beacon flow.
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    RentInquiryInputActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 売買問い合わせボタン
        DialogUtils.observeEvent(viewModel.buyInquiryEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    BuyInquiryInputActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 新築問い合わせボタン
        DialogUtils.observeEvent(viewModel.ralvoVelEvent, activity) {
            // Unlike the other detail and inquiry events, this launch sets no beacon flow on the
            // intent.
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    RalvoVelInputActivity::class.java,
                    it.code
                )
            )
        }
        // 在庫詳細ボタン
        DialogUtils.observeEvent(viewModel.rentDetailEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    RentPropertyDetailActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 新築詳細ボタン
        DialogUtils.observeEvent(viewModel.buyDetailEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    MsPropertyDetailActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 在庫詳細ボタン
        DialogUtils.observeEvent(viewModel.buyDetailBookmarkEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    BuyPropertyDetailActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 在庫詳細ボタン
        DialogUtils.observeEvent(viewModel.buyDetailHistoryEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(
                    activity,
                    KrPropertyDetailActivity::class.java,
                    it.code
                ).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                }
            )
        }
        // 予約する
        DialogUtils.observeEvent(viewModel.buyVisitEvent, activity) {
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(activity, BuyVisitActivity::class.java, it.code).also { intent ->
                    BeaconFlowHelper.setBeaconFlow(intent, it.beaconFlow)
                    // The fixed EXTRA_CODE "403" is added after the beacon flow for the visit
                    // screen.
                    intent.putExtra(IntentExtras.EXTRA_CODE, "403")
                }
            )
        }
        // 見学予約
        DialogUtils.observeEvent(viewModel.msQuickVisitEvent, activity) {
            // This launch sets only the fixed EXTRA_CODE "403" and no beacon flow.
            activity.startActivity(
                androidx.appcompat.widget.i_2.C(activity, MsQuickVisitActivity::class.java, it.code).also { intent ->
                    intent.putExtra(IntentExtras.EXTRA_CODE, "403")
                }
            )
        }

        // This is paired with the removal in onDetachedFromWindow. Registration happens here and
        // again whenever the view is re-attached.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * The view model is re-registered on each re-attach, but only after init; before init the
     * lateinit field is unset.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::viewModel.isInitialized) activity.lifecycle.addObserver(viewModel)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing it on detach stops the view model from getting activity lifecycle events while
        // the view is off screen.
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * A null data hides the view; otherwise only the first property is shown, and properties must
     * not be empty because first() throws NoSuchElementException on an empty list.
     */
    fun onRetentionDataChanged(impressionObserver: ImpressionObserver, data: RetentionData?) {
        data?.let { d ->
            val p = d.properties.first()
            val t = d.type

            // ビーコン送信
            val beaconData = BeaconData(activity.javaClass)
            // The action_type value comes from the view model's page name for this type; the same
            // parameters are rebuilt below for the impression beacon.
            beaconData.add(Param("action_type", viewModel.buildPageName(t)))
            // The beacon key depends only on whether the type is "040", with "bc" for that code
            // and "nc" for any other.
            if (t == "040") {
                androidx.fragment.app.b_2.d("bc", p.propertyCd, beaconData)
            } else {
                androidx.fragment.app.b_2.d("nc", p.propertyCd, beaconData)
            }
            viewModel.bkRepository.trackEvent(
                "createRetention",
                beaconData,
                BkRepository.Target.BEACON
            )

            binding.setProperty(p)
            // split does not trim, so for "A, B" the second code is " B" and does not match; an
            // empty kKubun gives a list with one empty string, which matches only if the group
            // contains an empty code.
            val kKubunList = p.kKubun.split(",")
            // For example, kKubun "X,Y" with Y in MS_KUBUNS gives a non-empty intersection, so
            // showSalePeriod is true; this flag is also passed to the property and inquiry click
            // listeners.
            val showSalePeriod =
                kKubunList.intersect(KubunConstants.Groups.MS_KUBUNS.toSet()).isNotEmpty()
            // Only the exact text 価格未定 is gray; every other price string, including an empty one,
            // is red.
            val priceColor =
                if (p.price == "価格未定") context.getColor(R.color.color_gray_3) else context.getColor(
                    R.color.color_red_1
                )
            binding.priceText.setTextColor(priceColor)

            // レイアウトの表示制御
            // 建物種別が賃貸住宅の場合は敷金/礼金と管理費/共益費の2か所のみ表示し、その他2系統は表示しない。
            // 賃貸住宅以外の場合は販売時期を含め必要な場所のみ表示し、その他は表示しない。
            if (d.type == "040") {
                binding.uiPersonalizeRetentionSalesperiodLayout.setVisibility(View.GONE)
                binding.uiPersonalizeRetentionDepositKeymoneyLayout.setVisibility(View.VISIBLE)
                // A null maintenanceCost is formatted as an empty string, so the label still
                // appears with no amount.
                binding.administrativeExpenseText.setText(
                    String.format(
                        context.getString(R.string.label_common_rent_list_administrative_expense),
                        p.maintenanceCost ?: ""
                    )
                )
            } else {
                binding.uiPersonalizeRetentionSalesperiodLayout.setVisibility(if (showSalePeriod) View.VISIBLE else View.GONE)
                binding.uiPersonalizeRetentionDepositKeymoneyLayout.setVisibility(View.GONE)
                // The text is cleared so a value from an earlier "040" property is not left on
                // screen when the same view is reused.
                binding.administrativeExpenseText.setText("")
            }

            // 問い合わせ系ボタン
            binding.inquiryButtonText.text = when (
                (PropertyType.values().find { pt -> pt.code == d.type } ?: PropertyType.None).isRent() to (viewModel.mode == 1)
            ) {
                (true to true) -> {
                    context.getString(R.string.label_ui_personalizeretentionview_inquiry_rent_button_text)
                }

                (false to true) -> {
                    context.getString(R.string.label_ui_personalizeretentionview_inquiry_buy_button_text)
                }

                (true to false) -> {
                    context.getString(R.string.label_ui_personalize_inquiry_rent_button_text)
                }

                else -> {
                    context.getString(R.string.label_ui_personalize_inquiry_button_text)
                }
            }

            // 物件見学リンク表示
            binding.uiPersonalizeRetentionVisitInquiryLayout.setVisibility(if (p.isShowVisit) View.VISIBLE else View.GONE)
            // 問い合わせボタン表示
            binding.uiPersonalizeRetentionInquiryLayout.setVisibility(if (!p.isShowVisit) View.VISIBLE else View.GONE)

            // レイアウトの表示内容のスタイル制御（モードによる表示スタイルのパターン分け）
            // 物件詳細表示ボタンテキスト
            // リンク矢印の表示色
            // 各ボタン背景
            when (viewModel.mode) {
                1 -> {
                    binding.detailButton.background =
                        context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button)
                    binding.detailButtonText.text =
                        context.getString(R.string.label_ui_personalizeretentionview_text)
                    binding.detailButtonText.setTextColor(context.getColor(R.color.color_orange_2))
                    binding.detailArrowImage.setImageDrawable(context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_orange_right))
                }

                2 -> {
                    binding.detailButton.background =
                        context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button_blue)
                    binding.detailButtonText.text =
                        context.getString(R.string.label_ui_personalizeretentionview_text_history)
                    binding.detailButtonText.setTextColor(context.getColor(R.color.gl_blue8))
                    binding.detailArrowImage.setImageDrawable(context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_blue_right))
                }

                3 -> {
                    binding.detailButton.background =
                        context.getDrawable(R.drawable.shape_ui_personalizeretentionview_button_pink)
                    binding.detailButtonText.text =
                        context.getString(R.string.label_ui_personalizeretentionview_text_mylist)
                    binding.detailButtonText.setTextColor(context.getColor(R.color.color_pink_4))
                    binding.detailArrowImage.setImageDrawable(context.getDrawable(R.drawable.ic_ui_personalizetop_arrow_pink_right))
                }
            }
            // Each call registers a new impression callback for this view; that callback sends
            // ImpRetention with the same keys as the creation beacon but passes no explicit target
            // to trackEvent.
            impressionObserver.observe(this@PersonalizeRetentionView) {
                val impBeaconData = BeaconData(activity.javaClass)
                impBeaconData.add(Param("action_type", viewModel.buildPageName(t)))
                if (t == "040") {
                    androidx.fragment.app.b_2.d("bc", p.propertyCd, impBeaconData)
                } else {
                    androidx.fragment.app.b_2.d("nc", p.propertyCd, impBeaconData)
                }
                viewModel.bkRepository.trackEvent("ImpRetention", impBeaconData)
            }
            // The view is made visible only after the binding and styles are set, so a half-filled
            // card is never shown.
            visibility = View.VISIBLE

            // The listeners are rebuilt on each update, so they always hold the current type,
            // property and showSalePeriod rather than values from an earlier state.
            binding.setOnClickProperty(PropertyClickListener(this, t, p, showSalePeriod))
            binding.setOnClickListButton(KrPhotoClickHandler(this, t, 10))
            binding.setOnClickVisit(VisitClickListener(this, p, t, 0))
            binding.setOnClickInquiry(InquiryClickListener(this, p, t, showSalePeriod))
        } ?: run {
            // Reached only when data is null, which hides any card shown before.
            visibility = View.GONE
        }
    }
}
