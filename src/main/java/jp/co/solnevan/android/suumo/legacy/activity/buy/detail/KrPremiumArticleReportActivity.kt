/*
 * Shows a property's on-site report as a list of titled blocks of images and body text, with a
 * header and an inquiry footer. onCreate first injects dependencies, binds the layout and
 * initialises the view model from the intent's parameter DTO. It then styles the header and
 * registers one KrPremiumArticleReportCallback per event, each with its own number from 0 to 15.
 * These events come from the report view model and from two dialog view models. Only after that
 * does it publish the footer state and the preview rows and send a page-view beacon.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.KrPremiumArticleReportParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportBodyView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportImageView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportSpacerView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpremiumarticle.KrPremiumArticleReportTitleView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleReportViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyInquirySuggestDialogViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.BuyTelDialogViewModel

/**
 * 現地リポート
 */
class KrPremiumArticleReportActivity : BaseActivity() {
    /**
     * Filled by the injectKrPremiumArticleReportActivity call in onCreate, which must run before
     * the ViewModelProvider call that uses this factory.
     */
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * ViewModel
     */
    lateinit var viewModel: KrPremiumArticleReportViewModel
    /**
     * Assigned by DataBindingUtil.setContentView in onCreate, so it is unusable before that.
     */
    lateinit var binding: KrPremiumArticleReportActivityBinding
    /**
     * Passed to setContentView so the layout's binding expressions resolve through this component.
     */
    private val bindingComponent = SuumoBindingComponent()

    /** {@inheritDoc} */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI
        (application as SuumoApplication).appComponent?.injectKrPremiumArticleReportActivity(this)

        // Binding
        binding = DataBindingUtil.setContentView(
            this,
            jp.co.solnevan.android.suumo.R.layout.activityx_buy_detail_krpremiumarticlereport,
            bindingComponent
        )

        // ViewModel
        val paramDto = intent.getParcelableExtra(
            KrPremiumArticleReportParamDto::class.java.canonicalName
        ) as KrPremiumArticleReportParamDto?
        viewModel = ViewModelProvider(this, viewModelFactory).get(KrPremiumArticleReportViewModel::class.java)
        // paramDto is null when the intent lacks the extra keyed by the DTO's canonical class
        // name; the casts further down require a non-null KrPremiumArticleReportParamDto.
        viewModel.initialize(this, paramDto)

        // ヘッダ
        with(binding.headerView) {
            // The back icon gets its own listener with code 3, separate from the callback codes
            // used below.
            setBackIcon(
                BuyInquiryDetailListener(this@KrPremiumArticleReportActivity, 3),
                jp.co.solnevan.android.suumo.R.drawable.lv_1_icon_normal_24_px_arrow_left_blue
            )
            setTextSize(16f)

            // The toolbar is looked up inside the header view, while the title text view below is
            // looked up across the whole activity.
            findViewById<Toolbar>(jp.co.solnevan.android.suumo.R.id.ui_headerview_toolbar).let {
                it.setBackgroundColor(getColor(jp.co.solnevan.android.suumo.R.color.white))
            }

            this@KrPremiumArticleReportActivity.findViewById<TextView>(jp.co.solnevan.android.suumo.R.id.ui_headerview_textview).let {
                it.setTextColor(getColor(jp.co.solnevan.android.suumo.R.color.gl_black))
                it.setTypeface(Typeface.DEFAULT_BOLD)
            }

            setTitle(getString(jp.co.solnevan.android.suumo.R.string.label_buy_detail_krpremiumarticlereport_title))
        }

        viewModel.inquiryEvent.observeLiveData(this, KrPremiumArticleReportCallback(this, 14))

        // Unlike most events, previewEvent is observed without EventObserver, so the callback with
        // code 15 receives the raw row list.
        viewModel.previewEvent.observe(this,
            KrPremiumArticleReportCallback(
                this,
                15
            )
        )

        // Each remaining observer wraps its callback in EventObserver, so these LiveData values
        // are Event-wrapped.
        viewModel.nameEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 0)))

        viewModel.addressEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 1)))

        // 電話ダイアログ
        with(ViewModelProvider(this).get("tel", BuyTelDialogViewModel::class.java)) {
            // Created with ViewModelProvider's default factory and scoped to this activity under
            // the key "tel", not through viewModelFactory.
            telEvent.observe(this@KrPremiumArticleReportActivity, EventObserver(KrPremiumArticleReportCallback(this@KrPremiumArticleReportActivity, 2)))

            inquiryEvent.observe(this@KrPremiumArticleReportActivity, EventObserver(KrPremiumArticleReportCallback(this@KrPremiumArticleReportActivity, 3)))

            closeEvent.observe(this@KrPremiumArticleReportActivity, EventObserver(KrPremiumArticleReportCallback(this@KrPremiumArticleReportActivity, 4)))
        }

        viewModel.reportEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 5)))

        viewModel.shiryoSeikyuEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 6)))

        // 資料請求サジェスト
        with(ViewModelProvider(this).get("inquirySuggest", BuyInquirySuggestDialogViewModel::class.java)) {
            // Keyed "inquirySuggest", separate from the "tel" instance even though both expose
            // closeEvent and inquiryEvent.
            inquiryEvent.observe(this@KrPremiumArticleReportActivity, EventObserver(KrPremiumArticleReportCallback(this@KrPremiumArticleReportActivity, 7)))

            // Close from the inquiry suggestion dialog is code 8, distinct from the tel dialog's
            // close at code 4.
            closeEvent.observe(this@KrPremiumArticleReportActivity, EventObserver(KrPremiumArticleReportCallback(this@KrPremiumArticleReportActivity, 8)))
        }

        viewModel.dialogEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 9)))

        viewModel.transitionEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 10)))

        // ImageActionListener posts its TransitionData on this closeEvent, so photo taps arrive at
        // code 11.
        viewModel.closeEvent.observeLiveData(this, KrPremiumArticleReportCallback(this, 11))

        viewModel.backEvent.observe(this, EventObserver(KrPremiumArticleReportCallback(this, 12)))

        viewModel.errorEvent.observe(
            this,
            EventObserver(
                KrPremiumArticleReportCallback(
                    this,
                    13
                )
            )
        )

        // Values are set after every observer is registered, so the callbacks receive them once
        // the activity is started.
        with(viewModel) {
            // For example, shiryoSeikyuFlg "1" with a trimmed phone of " " gives inquiry enabled
            // and tel disabled; tel also needs the device's telephony feature.
            inquiryEvent.value =
                Footer(
                    (this.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.shiryoSeikyuFlg == "1",
                    (this.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.toiawaseTelDispTrimed?.isNotBlank() == true && IntentUtil.hasTelephonyFeature(application),
                    BuyDateUtil.isWithinBuyHours()
                )

            // Points with layout code "0" are skipped entirely. Each other point yields a title
            // row, its non-empty image rows, its non-blank body rows and one spacer row, in that
            // order.
            previewEvent.value = (this.paramDto as KrPremiumArticleReportParamDto).krDetailResponseDto.genchiReportPointList
                .filter { it.genchiBlockLayoutPtnCd != "0" }
                .flatMap { genchiReportPoint ->
                    mutableListOf<Any>().apply {
                        // Missing headings and titles fall back to orDash, so every kept point has
                        // a title row.
                        add(
                            KrPremiumArticleReportTitleView.ViewData(
                                genchiBlockMidashi = genchiReportPoint.genchiBlockMidashi.orDash(),
                                genchiBlockTitle = genchiReportPoint.genchiBlockTitle.orDash()
                            )
                        )
                        // An image slot is dropped only when both its URL and caption are blank; a
                        // caption without a URL still produces a row.
                        addAll(
                            listOf(
                                KrPremiumArticleReportImageView.ViewData(
                                    imageSource = genchiReportPoint.genchiBlockGazoUrl1,
                                    caption = genchiReportPoint.genchiBlockGazoCaption1
                                ),
                                KrPremiumArticleReportImageView.ViewData(
                                    imageSource = genchiReportPoint.genchiBlockGazoUrl2,
                                    caption = genchiReportPoint.genchiBlockGazoCaption2
                                ),
                                KrPremiumArticleReportImageView.ViewData(
                                    imageSource = genchiReportPoint.genchiBlockGazoUrl3,
                                    caption = genchiReportPoint.genchiBlockGazoCaption3
                                ),
                                KrPremiumArticleReportImageView.ViewData(
                                    imageSource = genchiReportPoint.genchiBlockGazoUrl4,
                                    caption = genchiReportPoint.genchiBlockGazoCaption4
                                ),
                                KrPremiumArticleReportImageView.ViewData(
                                    imageSource = genchiReportPoint.genchiBlockGazoUrl5,
                                    caption = genchiReportPoint.genchiBlockGazoCaption5
                                )
                            ).filterNot { it.imageSource.isNullOrBlank() && it.caption.isNullOrBlank() }
                        )
                        // listOfNotNull removes absent bodies and the filter removes blank ones,
                        // so at most four body rows remain.
                        addAll(
                            listOfNotNull(
                                genchiReportPoint.genchiBlockHonbun1?.let { KrPremiumArticleReportBodyView.ViewData(it) },
                                genchiReportPoint.genchiBlockHonbun2?.let { KrPremiumArticleReportBodyView.ViewData(it) },
                                genchiReportPoint.genchiBlockHonbun3?.let { KrPremiumArticleReportBodyView.ViewData(it) },
                                genchiReportPoint.genchiBlockHonbun4?.let { KrPremiumArticleReportBodyView.ViewData(it) },
                            ).filter { it.honbun.isNotBlank() }
                        )
                        // count runs on this point's list built so far, so the flag is true when
                        // at least one image or body row was added. A point with only a title row
                        // gives false.
                        add(
                            KrPremiumArticleReportSpacerView.ViewData(
                                hasImageOrBody =
                                    !(count { it !is KrPremiumArticleReportTitleView.ViewData } <= 0)
                            )
                        )
                    }
                }
                .let {
                    // 画像に通し番号を振る
                    var index = initialIndex
                    // The counter spans all points. Points with 2 and 3 images get indices 0, 1
                    // and then 2, 3, 4, while non-image rows pass through untouched.
                    it.map { item ->
                        (item as? KrPremiumArticleReportImageView.ViewData)?.also { data -> data.index = index++ }
                        item
                    }
                }

            // Inside with(viewModel), this::class.java is the view model's class, and flowData and
            // bkRepository are view model members. The beacon is sent on every onCreate, including
            // recreation.
            BkRepository.trackPvBeacon(
                bkRepository,
                BeaconData(this::class.java).apply {
                    // The page-id segment comes from the normalised page type, and the beacon also
                    // carries the Snet parameter and shohinKubun=report.
                    replacePageIdSegment(BeaconUtil.normalizeCategoryCode(flowData.pageType))
                    params.add(flowData.krSnetParam)
                    params.add(Param("shohinKubun", "report"))
                }
            )
        }
    }

    /**
     * Holds phone-confirmation details; holiday defaults to null, so callers may leave it out.
     */
    data class TelConfirm(
        val telNumber: String?,
        val isFree: Boolean,
        val contactName: String?,
        val hours: String?,
        val holiday: String? = null,
    ) {
        /**
         * Lists all five fields in declaration order, with nulls printed as "null".
         */
        override fun toString(): String {
            return "TelConfirm(" +
                "telNumber=$telNumber, " +
                "isFree=$isFree, " +
                "contactName=$contactName, " +
                "hours=$hours, " +
                "holiday=$holiday)"
        }
    }

    /**
     * フッター
     */
    data class Footer(val isInquiryEnabled: Boolean, val isTelEnabled: Boolean, val isBusinessHours: Boolean)

    companion object {
        /**
         * The first image row receives this number, and later images count up from it.
         */
        const val initialIndex = 0
    }
}
