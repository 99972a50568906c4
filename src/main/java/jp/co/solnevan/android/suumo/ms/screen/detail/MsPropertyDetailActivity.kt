package jp.co.solnevan.android.suumo.ms.screen.detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActtionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil
import calvizo.core.util.DisplayUtil

class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
    Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener,
    DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {

    private var apiTask: ApiTask? = null

    private var apiTaskSub: ApiTask? = null

    private var quickVisitInfoTask: ApiTask? = null

    private var propertyListDetail: PropertyListDetailResponseDto? = null

    private var detailResponse: MsDetailResponseDto? = null

    private var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    private var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null

    private var bannerUrl: String? = null

    private var contentsTitle: String? = null

    private var comparisonPair: Pair<*, *>? = null

    private var recommendDetail: MsPropertyDetailRecommendResponseDto? = null

    private var viewModelFactory: SuumoViewModelFactory? = null

    private var viewModel: MsPropertyDetailViewModel? = null

    private var inquiryHandled = false

    private var initialized = false

    private var pages = ArrayList<Page?>()

    var currentTabIndex = 0
        private set

    private var selectedPage = -1

    private var appIndexUrl: String? = null

    private var appIndexTitle: String? = null

    private var calendar: Calendar? = null

    private var screenCode: String? = null

    private var firstLoad = true

    private var delayedRunScheduled = false

    private var inquired = false

    private var isLargeScreen = false

    private val balloonImageViews = ArrayList<Any?>()

    private val telLinks = ArrayList<TextView?>()

    private val comparisonSections = ArrayList<ComparisonSectionVariable?>()

    private var recommendSection: RecommendSectionVariable? = null

    private var footerButtonsView: MsButtonsView? = null

    private lateinit var appsFlyerRepository: AppsFlyerRepository

    private lateinit var msJukatsuRepository: MsJukatsuRepository

    private lateinit var balloonRepository: MsBalloonRepository

    private var balloonCount: Int? = null

    private var noticeShown = false

    /**
     * One flag per screen tag suffix, all starting false; hankyoShown below uses the same keys.
     */
    private val jukatsuShown: MutableMap<String?, Boolean?> = mutableMapOf(
        "_bukken-top" to false,
        "_bukken-madori" to false,
        "_bukken-report-index" to false,
        "_bukken-photo" to false,
        "_bukken-mr" to false,
    )

    private val hankyoShown: MutableMap<String?, Boolean?> = mutableMapOf(
        "_bukken-top" to false,
        "_bukken-madori" to false,
        "_bukken-report-index" to false,
        "_bukken-photo" to false,
        "_bukken-mr" to false,
    )

    private var recommendImpressionSent = false

    private var lastPhotoPosition = -1

    private var photoCtaImpressed = false

    private lateinit var detailParamDto: BuyDetailParamDto
    private lateinit var progressBar: ProgressBar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var appealView: MsPropertyDetailAppealView
    private var toolbarMenuItem: MenuItem? = null
    private var toolbarMenuIcon: Drawable? = null
    private var secondToolbarMenuItem: MenuItem? = null
    private val bindingComponent = SuumoBindingComponent()
    private lateinit var binding: MsPropertyDetailActivityBinding

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Tags are matched by exact, case-sensitive string equality.
         */
        private val TELOK_TAGS = listOf(
            "telok_bukken-top_top",
            "telok_bukken-report-index_top",
            "telok_bukken-mr_top",
            "telok_bukken-mr_bottom",
            "telok_bukken-top_schtop",
            "telok_bukken-top_middle",
            "telok_bukken-top_commonBottom",
            "telok_bukken-madori_top",
            "telok_bukken-madori_middle",
            "telok_bukken-madori_commonBottom",
            "telok_bukken-report-index_commonBottom",
            "telok_bukken-photo_top",
            "telok_bukken-photo_commonBottom",
            "telok_bukken-mr_commonBottom",
        )

        fun isTelokTag(tag: String): Boolean {
            return TELOK_TAGS.contains(tag)
        }

        private fun loadOrShowSection(activity: MsPropertyDetailActivity) {
            // Content is built only once all three tasks are null, so each task must be cleared
            // when it finishes or this never proceeds past here.
            if (activity.apiTask != null || activity.apiTaskSub != null || activity.quickVisitInfoTask != null) return
            val type = activity.detailResponse?.jukatsuSengenFlg
            // The jukatsu campaign is awaited only when jukatsuSengenFlg is exactly "1" and the
            // listing is not obi; a null detail response or null listing falls through to an
            // immediate build.
            if (type == "1") {
                val obi = activity.propertyListDetail?.isObi() ?: false
                if (!obi) {
                    // Wait for the jukatsu campaign before building the content
                    activity.msJukatsuRepository.campaignLiveData.observeForever(Observer<MsJukatsuCampaignResponseDto?> { campaign ->
                        activity.jukatsuCampaign = campaign
                        activity.setupContent()
                    })
                    // Returning here keeps setupContent from also running straight away without
                    // the campaign data.
                    return
                }
            }
            activity.setupContent()
        }

        /**
         * パラメータを指定して再読込(物件立ち上げ)
         *
         */
        fun startDetailWithParams(
            fromActivity: MsPropertyDetailActivity,
            projectCd: String?,
            recommnendRuleId: String?,
            recInfo: String?,
            baseKbn: String?,
        ) {
            val dto = BuyDetailParamDto().apply {
                this.projectCd = projectCd
                this.type = "010"
                this.recommnendRuleId = recommnendRuleId
                this.recInfo = recInfo
                this.baseKbn = baseKbn
                // Each relaunch from this screen carries a loopCount one higher than its caller.
                // Starting from 0, the second relaunch has 2, and createComparisonSection then
                // returns null for it.
                loopCount = fromActivity.detailParamDto.loopCount + 1
            }
            fromActivity.startActivity(
                IntentUtil.createParcelableIntent(
                    fromActivity,
                MsPropertyDetailActivity::class.java,
                dto
                )
            )
        }
    }

    class Page {
        val title: String
        val tag: String?
        val args: Bundle?
        var position = -1

        constructor(pageTitle: String, tag: String?, args: Bundle?) {
            this.title = pageTitle
            this.tag = tag
            this.args = args
        }
    }

    override fun onSokuPopupClosed() {
        calendar = null
        trackKengaku("soku_bukken-top_popup")
        openQuickVisitInfo()
    }

    private fun sendVisibilityBeacon(visible: Boolean) {
        val status = if (visible) "SHOW" else "HIDDEN"
        val data = BeaconData(getCurrentFragment(this.viewPager)::class.java)
        val param = Param("visibility", status)
        data.params.add(param)
        BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", data, 0)
    }

    override fun onPageSelected2(position: Int) {
        for ((i, page) in pages.withIndex()) {
            // Pages are matched by their stored position, not their list index; i is the tab
            // index. Every entry must be non-null or this throws, and an unmatched position does
            // nothing.
            if (page!!.position == position) {
                tabLayout.O.remove(this)
                tabLayout.i(i)?.a()
                sendFragmentBeacon()
                val isObi = propertyListDetail?.isObi() ?: false
                // The visibility beacon is skipped for obi listings, as in loadOrShowSection.
                if (!isObi) sendVisibilityBeacon(isLargeScreen)
                runDelayedStartup()
                tabLayout.a(this)
                return
            }
        }
    }

    /**
     * アクションボタンの反映
     *
     */
    fun createActionView(parent: ViewGroup, hankyoSufixTag: String): View? { return inflateActionView(parent, hankyoSufixTag, false) }

    fun inflateActionView(parent: ViewGroup, hankyoSufixTag: String, hideTelOnly: Boolean): View? {
        val hasInquiry = detailResponse?.shiryoSeikyuFlg == "1"
        val hasVisit = MsDetailUtil.isVisitAvailable(detailResponse)
        val hasQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        // The phone link needs all three: within visit hours, a telephony feature, and a non-blank
        // inquiry number.
        val hasTel = MsDetailUtil.isWithinVisitHours() &&
                IntentUtil.hasTelephonyFeature(applicationContext) &&
                !detailResponse?.netToiawaseTel.isNullOrBlank()

        // Phone is not counted, so a property whose only contact is by phone gets no action view
        // at all.
        val actionCount = (if (hasInquiry) 1 else 0) + (if (hasVisit) 1 else 0) + (if (hasQuickVisit) 1 else 0)
        val hasAnyAction = actionCount > 0
        val hasOnlyAction = actionCount == 1
        // hideTelOnly suppresses only the model-room link section; the buttons and the phone link
        // are unaffected.
        val showVisitSection = (hasVisit || hasQuickVisit) && !hideTelOnly

        // Both the notice and the jukatsu link require a non-null bannerUrl and non-empty campaign
        // text; with no campaign loaded both are false.
        val hasNotice = bannerUrl != null && !jukatsuCampaign?.detailActionAppeal.isNullOrEmpty()
        val hasJukatsu = bannerUrl != null && !jukatsuCampaign?.detailLinkText.isNullOrEmpty()
        val showLinkSection = showVisitSection || hasJukatsu

        // This check comes after the flags are computed but before anything is inflated, so
        // nothing is added to telLinks for a null result.
        if (!hasAnyAction) return null

        return DataBindingUtil.inflate<MsPropertyDetailActtionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.buy_mspropertydetail_action, parent, false, SuumoBindingComponent()
        ).apply {
            if (hasVisit || hasQuickVisit) {
                addVisitButton(
                    buttonsView,
                    1.0f,
                    hasQuickVisit,
                    hankyoSufixTag
                )
            }
            if (hasInquiry) {
                addInquiryButton(
                    buttonsView,
                    1.0f,
                    hankyoSufixTag
                )
            }
            buttonsView.gravity = Gravity.BOTTOM
            if (hasNotice) {
                campaignLink.visibility = View.VISIBLE
                campaignTextView.text = jukatsuCampaign?.detailActionAppeal
                // The spacer beside the campaign notice is shown only when more than one action
                // button is present.
                campaignSpace.visibility =
                    if (!hasOnlyAction) View.VISIBLE else View.GONE
            }
            // The phone link's visibility is set independently of the buttons, so it can show
            // beside a single button.
            telLink.visibility = if (hasTel) View.VISIBLE else View.GONE
            telLink.text = if ("1" == detailResponse?.netToiawaseMuryo)
                getString(R.string.label_buy_mspropertydetail_action_tel_text_free) else getString(
                R.string.label_buy_mspropertydetail_action_tel_text)
            setAnnotationListener(ClickDispatcher(23, hankyoSufixTag, this@MsPropertyDetailActivity))
            // Every inflated action view adds its phone link here, including hidden ones, so the
            // list grows with each call.
            telLinks.add(telLink)
            if (showLinkSection) {
                linkLayout.visibility = View.VISIBLE
                if (hasJukatsu) {
                    campaignAnnotationLink.visibility = View.VISIBLE
                    campaignAnnotationTextView.text = jukatsuCampaign?.detailLinkText
                    setLinkListener(
                        MsPropertyDetailClickListener(
                            this@MsPropertyDetailActivity,
                            5
                        ))
                }
                if (showVisitSection) {
                    modelRoomLink.visibility = View.VISIBLE
                    // The spacer separates the model-room link from the campaign link and is shown
                    // only when both are visible.
                    modelRoomSpace.visibility = if (hasJukatsu) View.VISIBLE else View.GONE
                    setCampaignListener(
                        MsPropertyDetailClickListener(
                            this@MsPropertyDetailActivity,
                            6
                        ))
                }
            }
        }.root
    }

    /**
     * スペースのViewを生成
     *
     */
    private val spaceView: LinearLayout
        get() {
            // The getter builds a new view on every read, so each caller gets its own instance.
            val width = DisplayUtil.getDisplay(this).width
            val spaceHeight = DisplayUtil.dpToPx(150, this)
            return SuumoViewUtil.getSpaceView(width, this, spaceHeight)
        }

    /**
     * ComparisonSectionを反映
     *
     */
    private fun createComparisonSection(
        type: MsPropertyDetailComparisonView.TabType,
        parent: ViewGroup,
        hankyoTypeScreenTag: String,
    ): View? {
        // Once the screen has been relaunched twice or more in a chain, no comparison section is
        // built.
        if (detailParamDto.loopCount >= 2) return null
        val binding =
            DataBindingUtil.inflate<MsPropertyDetailComparisonSectionBinding>(LayoutInflater.from(parent.context), R.layout.ui_buy_mspropertydetail_comparison_section, parent, false, SuumoBindingComponent())
        // With comparison data already present the section is filled now and dropped if there are
        // no nearby listings. Otherwise it is queued in comparisonSections to be filled later.
        if (comparisonPair != null) {
            // The binding inflated above is discarded in this case.
            if (!hasNearbyListings()) return null
            binding.sectionLayout.addView(createComparisonSectionView(type, parent, hankyoTypeScreenTag))
        } else {
            comparisonSections.add(ComparisonSectionVariable(binding.sectionLayout, type, parent, hankyoTypeScreenTag))
        }
        return binding.root
    }

    override fun onHankyoActionSelected(tag: String) {
        trackHankyo("hankyo$tag", true)
        startHankyoAction()
    }
}
