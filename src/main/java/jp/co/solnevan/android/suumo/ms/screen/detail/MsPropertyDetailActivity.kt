/*
 * Runs a property detail screen from loading to user actions. onCreate starts three requests: the
 * property list detail, the detail, and the quick-visit info. Each callback clears its own task
 * field and calls loadOrShowSection, which waits until all three fields are null and then either
 * waits for the campaign LiveData or calls setupContent. setupContent builds the Page list and
 * TabLayoutPagerAdapter, the floating footer and the app-index entry, then opens the first page or
 * the premium plan screen. Public builders (action block, common footer, comparison, recommend and
 * note sections) and the impression checks read the shared response fields and flags such as
 * isLargeScreen, bannerUrl and comparisonPair. Tab and pager selection are kept in step by
 * onTabSelected and onPageSelected, and every page change sends a page-view beacon and schedules
 * ScrollPagerTask.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import javax.inject.Inject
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
import android.widget.Toast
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
import jp.co.solnevan.android.suumo.legacy.activity.buy.ComparisonPairLoadedHandler
import jp.co.solnevan.android.suumo.legacy.activity.buy.JukatsuCampaignResultHandler
import jp.co.solnevan.android.suumo.legacy.activity.buy.RecommendSectionLoadedHandler
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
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
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionLayoutBinding
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCharmSectionBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCommonFooterBinding
import jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailReserveMenuActionBinding
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.ms.data.app.MsEventDto
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionLayoutBinding
import jp.co.solnevan.android.suumo.ms.constants.MsRecommendContentsType
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailRecommendVariable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import kotlin.Pair
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailObiFragment
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailAppealViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFloatBarBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFooterBinding
import jp.co.solnevan.android.suumo.legacy.constants.AppIndexingConstants
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView
import android.content.Intent
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaign
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoParser
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 新築マンション物件詳細画面.
 */
class MsPropertyDetailActivity : BaseActivity(), View.OnClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
    Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener, MsQuickVisitInfoView.ActionListener,
    DgMsQuickVisitInfoView.ActionListener, MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener, MsPropertyDetailAppealView.ActionListener {

    /**
     * Pending property-list-detail request. It is non-null from its creation in onCreate until its
     * callback clears it. loadOrShowSection returns early while this or either of the other two
     * task fields is set, and onDestroy cancels whatever is still pending.
     */
    var apiTask: ApiTask<*>? = null

    /**
     * Pending detail request whose callback fills detailResponse. It follows the same rule as
     * apiTask: null means the request has finished, failed or been cancelled.
     */
    var apiTaskSub: ApiTask<*>? = null


    /**
     * Pending quick-visit-info request, built field by field in onCreate.
     * MsQuickVisitInfoTaskCallback clears it before storing quickVisitInfo and calling the gate.
     */
    var quickVisitInfoTask: ApiTask<*>? = null

    /**
     * 物件一覧の詳細データ
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null

    /**
     * 物件の情報。
     */
    var detailResponse: MsDetailResponseDto? = null

    /**
     * クイック見学の情報。
     */
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null

    /**
     * Campaign data. Its detailActionAppeal, detailLinkText, annotation and link values feed the
     * action blocks, the common footer, ShareData and trackJukatsuTap. Most of those uses also
     * require bannerUrl to be non-null.
     */
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null

    /**
     * Banner image URL, where null means no banner. A non-null value gates the banner layout, the
     * campaign notice and link rows, and hasVisibleLinks. checkJukatsuImpression also rejects an
     * empty value.
     */
    var bannerUrl: String? = null
    
    /*
     * Member Variables - Page
     */
    /**
     * コンテンツタイトル
     */
    var contentsTitle: String? = null

    /**
     * Comparison results: first is the property list response and second is the nearby recommend
     * response. It stays null until loaded. createComparisonSection uses that null to choose
     * between building the section now and queueing the container.
     */
    var comparisonPair: Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>? = null

    /**
     * Recommendation response read by createRecommendSection, hasRecommendBukkens and
     * checkInViewRecommend. Only the content whose contentsType equals
     * MsRecommendContentsType.Rec.value is used from it.
     */
    var recommendDetail: MsPropertyDetailRecommendResponseDto? = null

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Created in onCreate from the injected viewModelFactory. Its comparisonResult and
     * secondaryResult LiveData are observed there, and setupContent asks it for comparison data.
     */
    lateinit var viewModel: MsPropertyDetailViewModel
    
    /**
     * True when the activity was recreated from saved state. It turns off the plan-code redirect,
     * the direct transition to inquiry input and all handling in onNewIntent, so those one-shot
     * actions are not repeated after recreation.
     */
    var inquiryHandled = false

    /**
     * Set when the property list detail request succeeded with null data. setupContent then
     * updates the stored history and bookmark rows and shows the closing alert instead of building
     * the screen.
     */
    var initialized: Boolean = false
    
    /**
     * ページリスト。
     */
    var pages: ArrayList<Page> = ArrayList()

    /**
     * Tab index of the currently selected tab, which setTabEnabled keeps disabled. It is
     * re-enabled before this index moves to another tab.
     */
    var currentTabIndex = 0

    /**
     * Tab index recorded by moveToPage together with pendingAnchor.
     */
    var selectedPage: Int = -1

    /**
     * AppIndexingのURL
     */
    var appIndexUrl: String? = null

    /**
     * AppIndexingのタイトル
     */
    var appIndexTitle: String? = null

    /**
     * Date handed to the quick-visit screen by openQuickVisitInfo; null opens it with no
     * preselected day. Each visit callback sets or clears it just before opening, so a stale date
     * never carries over from an earlier tap.
     */
    var calendar: Calendar? = null

    /**
     * Value written into the next page-view beacon and into that fragment's arguments by
     * sendFragmentBeacon, which then resets it to "404". It is null for the first beacon unless
     * something sets it first.
     */
    var screenCode: String? = null

    private var firstLoad = true

    /**
     * False until the first runDelayedStartup; after that, ScrollPagerTask is posted with no
     * delay. moveToPage overwrites it with its alwaysNotify flag before switching page.
     */
    var delayedRunScheduled = false
    
    /**
     * 問合せが実行されたかどうか
     */
    var inquired = false

    /**
     * サジェスト文言を表示するかどうか
     */
    var isLargeScreen = false

    /**
     * Inquiry-button balloon images created by addInquiryButton. onResume sets every one of them
     * to the current balloon icon.
     */
    val balloonImageViews = ArrayList<ImageView>()

    /**
     * Phone price labels created by inflateActionView. onResume shows or hides all of them again,
     * because the visit-hours check depends on the current time.
     */
    val telLinks = ArrayList<TextView>()

    /**
     * Comparison containers built before comparisonPair arrived, each kept with the arguments
     * needed to fill it later.
     */
    val comparisonSections = ArrayList<ComparisonSectionVariable?>()

    /**
     * Recommend container with its tab type and parent, held as a RecommendSectionVariable.
     */
    var recommendSection: RecommendSectionVariable? = null

    /**
     * フッター用ボタンViewGroup。
     */
    lateinit var footerButtonsView: MsButtonsView

    /**
     * Created in onCreate. It logs the content view in setupContent and the wishlist addition in
     * toggleMylist.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    @Inject
    lateinit var msJukatsuRepository: MsJukatsuRepository

    /**
     * Created in onCreate on top of an InquiryPresetRepository. It supplies the inquiry balloon
     * icon that onCreate and onResume store in balloonCount.
     */
    lateinit var balloonRepository: MsBalloonRepository

    /**
     * Drawable resource id of the inquiry balloon icon, refreshed in onResume. When it is null,
     * inflated balloon images are left as they are. The dialogs fall back to
     * ic_buy_ms_inquiry_twomin_balloon, and trackHankyo turns the value into a parts_type key.
     */
    var balloonCount: Int? = null

    /**
     * Set by showInquirySuggestPopupIfNeeded. Once set, shouldShowShiryoSeikyu returns false, so
     * the popup check passes that gate only once.
     */
    var noticeShown = false

    /**
     * For each screen tag, whether the jukatsu impression beacon has been sent. Only these five
     * keys start as false. Any other tab name reads null, and checkJukatsuImpression returns at
     * once for it.
     */
    private val jukatsuShown: MutableMap<String?, Boolean?> = mutableMapOf(
        "_bukken-top" to false,
        "_bukken-madori" to false,
        "_bukken-report-index" to false,
        "_bukken-photo" to false,
        "_bukken-mr" to false,
    )

    /**
     * Same shape and rule as jukatsuShown, for the nearby-recommend impression sent through
     * checkHankyoImpression.
     */
    val hankyoShown: MutableMap<String?, Boolean?> = mutableMapOf(
        "_bukken-top" to false,
        "_bukken-madori" to false,
        "_bukken-report-index" to false,
        "_bukken-photo" to false,
        "_bukken-mr" to false,
    )

    /**
     * Set after checkInViewRecommend has handled a visible recommend view, so that impression goes
     * out at most once per activity.
     */
    var recommendImpressionSent = false

    /**
     * Highest photo index already reported by onScrollPositionChanged. It starts at 0, so index 0
     * itself is never reported.
     */
    private var lastPhotoPosition: Int = 0

    private var photoCtaImpressed = false

    /*
     * Member Variables
     */
    /**
     * 詳細のリクエストパラメータ。
     */
    lateinit var detailParamDto: BuyDetailParamDto

    /**
     * プログレスバー。
     */
    lateinit var progressBar: ProgressBar

    /**
     * Assigned from the binding in onCreate.
     */
    lateinit var appBarLayout: AppBarLayout

    /**
     * タブレイアウト。
     */
    lateinit var tabLayout: TabLayout

    /**
     * ビューページャー。
     */
    lateinit var viewPager: ViewPager

    /**
     * アピールViewクラス。
     */
    lateinit var appealView: MsPropertyDetailAppealView

    private var toolbarMenuItem: MenuItem? = null

    private var toolbarMenuIcon: Drawable? = null

    private var secondToolbarMenuItem: MenuItem? = null

    /**
     * Binding component shared by the activity layout and several inflations. Other inflations in
     * this class create their own SuumoBindingComponent.
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    /**
     * Root layout binding set in onCreate. setupContent uses its toolbar, appealView and
     * footerLayout.
     */
    lateinit var binding: MsPropertyDetailActivityBinding

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Every tag that isTelokTag accepts. onPositiveClick, onClosed and showTelCancelPopup
         * forward these tags unchanged, or swap their prefix, as opposed to the bare "tel" tag of
         * the floating phone dialog, whose beacon tag is rebuilt from the current page.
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

        /**
         * Exact, case-sensitive membership test against TELOK_TAGS. A tag with any extra prefix or
         * suffix returns false.
         */
        fun isTelokTag(tag: String): Boolean {
            return TELOK_TAGS.contains(tag)
        }

        /**
         * Gate called by all three request callbacks. It does nothing while any request is still
         * pending, so the screen is built once, after the last of the three responses or errors.
         * When jukatsuSengenFlg is "1" and isObi is false, it hands each campaign result to
         * JukatsuCampaignResultHandler instead of calling setupContent. In every other case
         * setupContent runs at once.
         */
        private fun loadOrShowSection(activity: MsPropertyDetailActivity) {
            // A cancelled request clears its field without calling this method, so cancellation
            // alone never builds the screen.
            if (activity.apiTask != null || activity.apiTaskSub != null || activity.quickVisitInfoTask != null) return
            val type = activity.detailResponse?.jukatsuSengenFlg
            if (type == "1") {
                val obi = activity.propertyListDetail?.isObi() ?: false
                if (!obi) {
                    // Wait for the jukatsu campaign before building the content
                    activity.msJukatsuRepository.getCampaignLiveData().observe(activity, Observer<Result<MsJukatsuCampaignResponseDto>> { campaign ->
                        JukatsuCampaignResultHandler(activity)(campaign)
                    })
                    // Returning here leaves building the screen to the campaign result handler.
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
            // Builds the parameters for a new detail screen: type "010", the recommendation values
            // passed in, and a loopCount one above the current screen's. A chain that starts at
            // loopCount 0 gives 1 and then 2. At 2, the comparison sections and the comparison
            // fetch are skipped.
            val dto = BuyDetailParamDto().apply {
                this.projectCd = projectCd
                this.type = "010"
                this.recommnendRuleId = recommnendRuleId
                this.recInfo = recInfo
                this.baseKbn = baseKbn
                loopCount = fromActivity.detailParamDto.loopCount + 1
            }
            // Starts a new instance of this activity with the dto as its parcelable extra. The
            // current screen stays below it.
            fromActivity.startActivity(
                IntentUtil.createParcelableIntent(
                    fromActivity,
                MsPropertyDetailActivity::class.java,
                dto
                )
            )
        }

        /**
         * Pager position that getFeatureFragment asks instantiateItem for. The feature page always
         * takes position 0 when isObi is false, because its tab always has a tag and comes first.
         */
        private val pageIndex = 0

        /**
         * Resolves the pager's current position through the adapter's getItem, which instantiates
         * a fragment of that page's class with the page's args. Callers here use it for its class
         * in beacons and for type checks that pick a screen suffix. The pager must already have a
         * TabLayoutPagerAdapter, so this is valid only after setupContent has set one.
         */
        fun getCurrentFragment(pager: ViewPager): Fragment {
            return (pager.getAdapter() as TabLayoutPagerAdapter).getItem(pager.getCurrentItem())
        }

        /**
         * Returns the fragment at position 0 through instantiateItem. It returns null when no
         * adapter is set or when that page is not a MsPropertyDetailFeatureFragment, as for obi
         * listings.
         */
        fun getFeatureFragment(pager: ViewPager): MsPropertyDetailFeatureFragment? {
            val pages: FragmentStatePagerAdapter? = pager.getAdapter() as TabLayoutPagerAdapter?
            val f =
                if (pages == null) null else pages.instantiateItem(pager, pageIndex) as Fragment
            return if (f is MsPropertyDetailFeatureFragment) f else null
        }
    }

    /**
     * One tab definition. A null or empty tag marks a disabled tab that gets no pager position.
     * Otherwise the tag is the fragment class name that the adapter instantiates with args.
     */
    class Page(val pageTitle: String, val tag: String?, val args: Bundle?) {
        /**
         * Pager position assigned by TabLayoutPagerAdapter. It stays -1 for disabled tabs, so tab
         * index and pager position differ after any disabled tab.
         */
        var position = -1
    }

    /**
     * Popup entry point. It clears the day so the quick-visit screen opens without one, as the
     * button path does.
     */
    override fun onQuickVisitClicked() {
        calendar = null
        trackKengaku("soku_bukken-top_popup")
        openQuickVisitInfo()
    }

    /**
     * Sends the ViewRepeatFloatMessage event with visibility SHOW or HIDDEN. Callers pass
     * isLargeScreen and skip this call for obi listings.
     */
    private fun sendVisibilityBeacon(visible: Boolean) {
        val status = if (visible) "SHOW" else "HIDDEN"
        val data = BeaconData(getCurrentFragment(this.viewPager)::class.java)
        val param = Param("visibility", status)
        data.params.add(param)
        BeaconTracker.trackEvent(this, "ViewRepeatFloatMessage", data, 0)
    }

    /**
     * Keeps the tab strip in step with swipes. It finds the tab whose page holds this pager
     * position and selects it. The tab listener is removed around select() so that onTabSelected
     * does not move the pager a second time. The page beacons and delayed startup then run. A
     * position that no page holds matches nothing, and nothing happens.
     */
    override fun onPageSelected(position: Int) {
        for ((i, page) in pages.withIndex()) {
            // i is the tab index, which is larger than position after a disabled tab. For example,
            // with the room layout tab disabled and the premium tab enabled, pager position 1
            // belongs to tab 2.
            if (page!!.position == position) {
                tabLayout.removeOnTabSelectedListener(this)
                tabLayout.getTabAt(i)?.select()
                sendFragmentBeacon()
                val isObi = propertyListDetail?.isObi() ?: false
                if (!isObi) sendVisibilityBeacon(isLargeScreen)
                runDelayedStartup()
                tabLayout.addOnTabSelectedListener(this)
                return
            }
        }
    }

    /**
     * アクションボタンの反映
     *
     */
    fun createActionView(parent: ViewGroup, hankyoSufixTag: String): View? { return inflateActionView(parent, hankyoSufixTag, false) }

    /**
     * Builds the inquiry/visit action block for one screen section. It returns null when neither
     * inquiry nor any kind of visit is offered; the phone option alone never creates the block.
     * hideTelOnly suppresses the visit link row even when a visit is available. hankyoSufixTag is
     * appended to the buttons' beacon tags and also given to the annotation dispatcher.
     */
    fun inflateActionView(parent: ViewGroup, hankyoSufixTag: String, hideTelOnly: Boolean): View? {
        val hasInquiry = detailResponse?.shiryoSeikyuFlg == "1"
        val hasVisit = MsDetailUtil.isVisitAvailable(detailResponse)
        val hasQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        // Phone is offered only inside visit hours, on a device with telephony, and when a contact
        // number exists. This value only drives the price label, not whether the block is built.
        val hasTel = MsDetailUtil.isWithinVisitHours() &&
                IntentUtil.hasTelephonyFeature(applicationContext) &&
                !detailResponse?.netToiawaseTel.isNullOrBlank()

        // Counts offered actions, with visit and quick visit counted as one. For example, inquiry
        // plus quick visit gives 2, so hasOnlyAction is false and the campaign spacer is shown.
        val actionCount = (if (hasInquiry) 1 else 0) + (if (hasVisit || hasQuickVisit) 1 else 0)
        val hasAnyAction = actionCount > 0
        val hasOnlyAction = actionCount == 1
        val showVisitSection = (hasVisit || hasQuickVisit) && !hideTelOnly

        // Both the campaign notice and the campaign link text need a banner URL as well as their
        // own non-empty text.
        val hasNotice = bannerUrl != null && !jukatsuCampaign?.detailActionAppeal.isNullOrEmpty()
        val hasJukatsu = bannerUrl != null && !jukatsuCampaign?.detailLinkText.isNullOrEmpty()
        val showLinkSection = showVisitSection || hasJukatsu

        if (!hasAnyAction) return null

        return DataBindingUtil.inflate<MsPropertyDetailActtionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.buy_mspropertydetail_action, parent, false, SuumoBindingComponent()
        ).apply {
            // The visit button is added before the inquiry button, so when both exist the visit
            // button comes first in buttonsView.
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
                campaignSpace.visibility =
                    if (!hasOnlyAction) View.VISIBLE else View.GONE
            }
            // The label is hidden here when the phone is not offered, but it is still added to
            // telLinks, so onResume can show it later inside visit hours.
            priceTextView.visibility = if (hasTel) View.VISIBLE else View.GONE
            // The free-call wording is chosen only when netToiawaseMuryo is exactly "1".
            priceTextView.text = if ("1" == detailResponse?.netToiawaseMuryo)
                getString(R.string.label_buy_mspropertydetail_action_tel_text_free) else getString(
                R.string.label_buy_mspropertydetail_action_tel_text)
            setAnnotationListener(ClickDispatcher(23, hankyoSufixTag, this@MsPropertyDetailActivity))
            telLinks.add(priceTextView)
            // The link row appears for the campaign link, the visit section, or both. The model
            // room spacer separates them only when both are present.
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
    val spaceView: LinearLayout
        get() {
            // A blank layout the full display width and 150 dp high, rebuilt on every read of the
            // property.
            val width = DisplayUtil.getDisplay(this).width
            val spaceHeight = DisplayUtil.dpToPx(150, this)
            return SuumoViewUtil.createSpaceLayout(width, this, spaceHeight)
        }

    /**
     * ComparisonSectionを反映
     *
     */
    fun createComparisonSection(
        type: MsPropertyDetailComparisonView.TabType,
        parent: ViewGroup,
        hankyoTypeScreenTag: String,
    ): View? {
        // Returns null from the third chained detail screen on (loopCount 2 or more). This matches
        // setupContent, which skips the comparison fetch at the same point.
        if (detailParamDto.loopCount >= 2) return null
        val binding =
            DataBindingUtil.inflate<MsPropertyDetailComparisonSectionBinding>(LayoutInflater.from(parent.context), R.layout.ui_buy_mspropertydetail_comparison_section, parent, false, SuumoBindingComponent())
        // When results are already loaded, the section is filled now, or dropped when both lists
        // are empty. Before they arrive, the empty container is queued in comparisonSections and
        // still returned.
        if (comparisonPair != null) {
            if (!hasNearbyListings()) return null
            // The screen tag is passed as the third argument of createComparisonSectionView.
            binding.comparisonContainer.addView(createComparisonSectionView(type, parent, hankyoTypeScreenTag))
        } else {
            comparisonSections.add(ComparisonSectionVariable(binding.comparisonContainer, type, parent, hankyoTypeScreenTag))
        }
        return binding.root
    }

    /**
     * Fragment callback. The tag gets a "hankyo" prefix for the beacon, and parts_type is
     * included.
     */
    override fun onInquiryClicked(tag: String) {
        trackHankyo("hankyo$tag", true)
        startInquiryInput()
    }

    /**
     * Fills one comparison view: the main property comes from propertyListDetail and
     * detailResponse, and the two secondary lists come from comparisonPair. Values go through
     * LiveData.postValue, so they reach the view model on the main thread later. The third
     * parameter is used only to build the listener's source name "<value>_compare".
     */
    fun createComparisonSectionView(
        tabType: MsPropertyDetailComparisonView.TabType,
        parent: ViewGroup,
        propertyCd: String
    ): View {
        val binding = DataBindingUtil.inflate<MsPropertyDetailComparisonSectionLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.ui_buy_mspropertydetail_comparison_section_layout,
            parent,
            false,
            SuumoBindingComponent()
        )
        val sourceName = "${propertyCd}_compare"
        binding.comparisonView.initialize(tabType, ComparisonSectionListener(this@MsPropertyDetailActivity, sourceName, propertyCd))

        val dto = this@MsPropertyDetailActivity.propertyListDetail
        val detailDto = this@MsPropertyDetailActivity.detailResponse
        val quickVisitInfoDto = this@MsPropertyDetailActivity.quickVisitInfo
        val propListDto = this@MsPropertyDetailActivity.comparisonPair?.first
        val recommendDto = this@MsPropertyDetailActivity.comparisonPair?.second
        // This view model belongs to the comparison view just initialized, not to the activity's
        // own viewModel.
        val viewModel = binding.comparisonView.viewModel

        // メイン物件
        viewModel.itemLiveData.postValue(
            if (dto != null) {
                val requestAvailable = detailDto?.shiryoSeikyuFlg == "1"
                val visitAvailable = MsDetailUtil.isVisitAvailable(detailDto)
                // 即見学 > 見学 > 資料請求 の優先順で種別を決める (該当なしは 0)
                val actionType = if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfoDto)) 3 else if (visitAvailable) 2 else if (requestAvailable) 1 else 0
                MsPropertyDetailComparisonView.ItemVariable(
                    dto.projectCd,
                    dto.kanigazoB,
                    dto.bukkenNm,
                    viewModel.buildPriceText(dto.msIchiranKakakuDisp, dto.hanbaiki?.takeIf { it.isNotEmpty() }?.trim()),
                    orDash(dto.madori),
                    orDash(dto.menseki.shortenSquareMeters()),
                    "${dto.todofuken.orEmpty()}${dto.shigunku.orEmpty()}${dto.choson.orEmpty()}",
                    dto.kotsu.orEmpty().trim(),
                    orDash(dto.nyukyojiki),
                    orDash(dto.kaishaNm),
                    actionType,
                    MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfoDto),
                    viewModel.balloonRepository.getInquiryBalloonIcon(true)
                )
            } else MsPropertyDetailComparisonView.ItemVariable()
        )
        // おすすめ物件
        viewModel.secondaryItemLiveData.postValue(
            Pair<List<MsPropertyDetailComparisonView.ItemVariable>?, List<MsPropertyDetailComparisonView.ItemVariable>?>(
                if (propListDto != null && propListDto.item != null && propListDto.item.isNotEmpty()) {
                    // Property list items use nyukyojiki. The nearby list below uses
                    // msIchiranNyukyoJikiDisp instead, and also carries basicSankakuKbn as
                    // baseKbn.
                    propListDto.item.map {
                        MsPropertyDetailComparisonView.ItemVariable(
                            it.projectCd,
                            it.kanigazoB,
                            it.bukkenNm,
                            viewModel.buildPriceText(it.msIchiranKakakuDisp, it.hanbaiki?.takeIf { txt -> txt.isNotEmpty() }?.trim()),
                            orDash(it.madori),
                            orDash(it.menseki.shortenSquareMeters()),
                            "${it.todofuken.orEmpty()}${it.shigunku.orEmpty()}${it.choson.orEmpty()}",
                            it.kotsu.orEmpty().trim(),
                            orDash(it.nyukyojiki),
                            orDash(it.kaishaNm)
                        )
                    }
                } else null,
                if (recommendDto != null && recommendDto.contents != null && recommendDto.contents.isNotEmpty() && recommendDto.contents[0].bukkens.isNotEmpty()){
                    // Only the first content entry of the nearby response is used. An empty or
                    // missing list there makes the whole second side null.
                    recommendDto.contents[0].bukkens.map {
                        MsPropertyDetailComparisonView.ItemVariable(
                            it.projectCd,
                            it.kanigazoB,
                            it.bukkenNm,
                            viewModel.buildPriceText(it.msIchiranKakakuDisp, it.hanbaiki?.takeIf { txt -> txt.isNotEmpty() }?.trim()),
                            orDash(it.madori),
                            orDash(it.menseki.shortenSquareMeters()),
                            "${it.todofuken.orEmpty()}${it.shigunku.orEmpty()}${it.choson.orEmpty()}",
                            it.kotsu.orEmpty().trim(),
                            orDash(it.msIchiranNyukyoJikiDisp),
                            orDash(it.kaishaNm),
                            baseKbn = it.basicSankakuKbn
                        )
                    }
                } else null
            )
        )

        return binding.root
    }

    /**
     * Photo summary callback. It sends a fixed beacon tag and opens the regular visit screen, not
     * the quick-visit one.
     */
    override fun onQuickVisitClick() {
        trackKengaku("kengaku_bukken-top_photo_summary")
        openDetailPage()
    }

    /**
     * メニュー項目。
     */
    var menuItem: MenuItem? = null

    /**
     * 下部の共通フッター領域を構築します
     */
    fun buildCommonFooterView(parent: ViewGroup, hankyoTypeScreenTag: String, withCharms: Boolean): View {
        // A missing detail response is replaced by an empty dto, so the rows below show dashes
        // instead of failing on null.
        val detailResponse = detailResponse ?: MsDetailResponseDto()
        val quickVisitInfo = quickVisitInfo
        val bannerUrl = bannerUrl
        val charmListener = DgCommonFooterCharmClickListener(this)
        val mapClickListener = MsPropertyDetailClickListener(this, 0)
        val bannerClickListener = MsPropertyDetailClickListener(this, 1)

        val binding = DataBindingUtil.inflate<DgMsPropertyDetailCommonFooterBinding>(LayoutInflater.from(parent.context),
            R.layout.buy_dg_mspropertydetail_common_footer, parent, false, SuumoBindingComponent())

        // ----
        // チャーム
        if (withCharms && !MsCharmsSlideView.buildCharms(detailResponse).isEmpty()) {

            // The section uses the filtered charm list. buildCharms above only decides whether to
            // try building it.
            val charms = DgMsCharmsSlideView.filterCharms(detailResponse)
            val charmSectionView: View? = if (charms.isEmpty()) {
                null
            } else {
                val charmSectionBinding = DataBindingUtil.inflate<DgMsPropertyDetailCharmSectionBinding>(LayoutInflater.from(parent.context),
                    R.layout.fragment_buy_dg_mspropertydetail_charm_section, parent, false,
                    SuumoBindingComponent())

                charmSectionBinding.charmsSlideView.setItems(charms)
                charmSectionBinding.charmsSlideView.setOnCharmClickListener(charmListener)
                charmSectionBinding.root
            }
            binding.charm.addView(charmSectionView)
        } else {
            binding.charm.visibility = View.GONE
        }

        val infoTable = binding.infoTable
        with (parent.context) {
            infoTable.addRow(getString(R.string.label_buy_mspropertydetail_property_name), detailResponse.projectNm.orDash())
            infoTable.addRow(getString(R.string.label_common_buy_location), detailResponse.jushoTotalDisp.orDash())
            infoTable.addRow(getString(R.string.label_common_buy_access), detailResponse.daihyoKotsuDisp.orDash())
        }

        // The marker decides whether there is a map. Without one, quickVisitLayout is hidden
        // below.
        val localMarker = MsDetailUtil.createLocalMarker(detailResponse)
        val mapSectionView: View? = if (localMarker == null) {
            // ----
            // 地図なし
            null
        } else {
            // ----
            // 地図あり
            val mapSectionBinding = DataBindingUtil.inflate<DgMsPropertyDetailFragmentMapSectionBinding>(LayoutInflater.from(parent.context),
                R.layout.fragment_buy_dg_mspropertydetail_map_section, parent, false,
                SuumoBindingComponent())

            mapSectionBinding.staticMapImageView.setOnClickListener(mapClickListener)
            // The marker image URL comes from a string resource formatted with the marker's icon
            // URL. The marker and the map center use the same coordinates.
            val markerUrl = parent.context.getString(R.string.ms_static_map_marker_url, localMarker.iconUrl)
            val center = localMarker.latLng
            val staticMap = mapSectionBinding.staticMapImageView

            staticMap.addMarker(center, markerUrl)
            staticMap.setCenter(center)
            // The map is requested only after its marker and center have been set.
            staticMap.requestMap()

            mapSectionBinding.root
        }

        val quickVisitLayout = binding.quickVisitLayout
        if (mapSectionView != null) {
            quickVisitLayout.addView(mapSectionView)
        } else {
            quickVisitLayout.visibility = View.GONE
        }

        val footerButtonListener = MsPropertyDetailClickListener(this, 2)
        binding.button.setOnClickListener(footerButtonListener)

        // Quick-visit schedule block. It is skipped when there is no quick-visit info or when
        // DgMsQuickVisitInfoView.fromResponse yields null. The two tags are the screen tag plus
        // "_footer-sch" and "_footer-sch-otherday". They come back as beacon tags from day and
        // other-day taps.
        if (quickVisitInfo != null) {
            binding.quickVisitInfoView.let dgQuickVisitView@{ quickVisitView ->
                val quickVisitInfo = DgMsQuickVisitInfoView.fromResponse(quickVisitInfo) ?: return@dgQuickVisitView
                quickVisitView.setup(quickVisitInfo, hankyoTypeScreenTag + "_footer-sch", hankyoTypeScreenTag + "_footer-sch-otherday")
                quickVisitView.setActionListener(this)

                binding.quickVisitLayoutBody.visibility = View.VISIBLE

                // The visit menu list appears under the schedule only when getVisitMenuItems
                // returns something.
                val menuItems = getVisitMenuItems()
                if (menuItems.isNotEmpty()) {
                    binding.quickVisitMenuView.run {
                        setup(menuItems)
                        visibility = View.VISIBLE

                        run {
                            // The top margin is 14 dp when an other-date slot exists and 16 dp
                            // otherwise.
                            val topMargin = DisplayUtil.dpToPx(
                                (if (quickVisitInfo.hasOtherDateSlot) 14 else 16), context)
                            setViewMargins(null, topMargin, null, null)
                        }
                    }
                }
            }
        }

        // The extra space above the banner appears only when there is a banner and
        // hasVisibleLinks(false) reports no link row.
        if (!hasVisibleLinks(false) && bannerUrl != null) {
            binding.bannerTopSpace.visibility = View.VISIBLE
        }

        val bannerLayout = binding.bannerLayout
        if (bannerUrl != null) {
            val bannerImageView = binding.bannerImageView
            bannerImageView.visibility = View.VISIBLE
            ImageViewUtil().loadImage(bannerImageView, bannerUrl)
            bannerImageView.setOnClickListener(bannerClickListener)

            // The annotation text under the banner appears only when the campaign has a non-empty
            // one.
            val annotation = jukatsuCampaign?.annotation
            if (!annotation.isNullOrEmpty()) {
                val charmTextView = binding.charmTextView
                charmTextView.visibility = View.VISIBLE
                charmTextView.text = annotation
            }
        } else {
            bannerLayout.visibility = View.GONE
        }

        val root = binding.root

        val commonFooterAction: View = root.findViewById(R.id.buy_dg_mspropertydetail_common_footer_action)
        // Bottom-of-page actions use the "_commonBottom" suffix, for example
        // "_bukken-top_commonBottom".
        val hankyoSufixTag = hankyoTypeScreenTag + "_commonBottom"
        // On the model room screen, the visit link row of the shared action block is suppressed.
        val isDgModelPage = "_bukken-mr" == hankyoTypeScreenTag

        // Without visit menu items, the standard action block is used. With them, the reserve-menu
        // block is used instead, which has a quick-visit style visit button and no inquiry button.
        if (getVisitMenuItems().isEmpty()) {
            (commonFooterAction as ViewGroup).let {
                val view = inflateActionView(it, hankyoSufixTag, isDgModelPage)
                if (view != null) {
                    it.addView(view)
                    commonFooterAction.visibility = View.VISIBLE
                }
            }
        } else {
            // -------
            // ボタンと見学メニュー
            (commonFooterAction as ViewGroup).let {
                // Same banner gating as inflateActionView: each text counts only when a banner URL
                // exists.
                val campaignTextExists = bannerUrl?.let {
                    !jukatsuCampaign?.detailActionAppeal.isNullOrEmpty() } ?: false
                val linkTextExists = bannerUrl?.let {
                    !jukatsuCampaign?.detailLinkText.isNullOrEmpty() } ?: false

                val actionBinding = DataBindingUtil.inflate<MsPropertyDetailReserveMenuActionBinding>(LayoutInflater.from(it.context),
                    R.layout.buy_mspropertydetail_reservemenu_action, it, false, SuumoBindingComponent())

                val buttonsView = actionBinding.buttonsView
                addVisitButton(buttonsView, 1f, true, hankyoSufixTag)
                actionBinding.buttonsView.setGravity(Gravity.BOTTOM)

                if (campaignTextExists) {
                    actionBinding.campaignLink.visibility = View.VISIBLE
                    actionBinding.campaignTextView.text = jukatsuCampaign?.detailActionAppeal
                }
                if (linkTextExists) {
                    actionBinding.annotationLink.visibility = View.VISIBLE
                    actionBinding.annotationTextView.text = jukatsuCampaign?.detailLinkText
                    actionBinding.setAnnotationClickListener(MsPropertyDetailClickListener(this, 3))
                }

                // The model room link is always shown in this block. Its spacer appears only when
                // the annotation link is also present.
                actionBinding.modelRoomLink.visibility = View.VISIBLE
                actionBinding.modelRoomSpace.visibility = if (linkTextExists) View.VISIBLE else View.GONE
                actionBinding.setCampaignClickListener(MsPropertyDetailClickListener(this, 4))

                val child = actionBinding.root
                it.addView(child)
                commonFooterAction.visibility = View.VISIBLE

                val quickVisitInfoLayout: View = root.findViewById(R.id.quickVisitInfo_layout)
                // Removes the bottom margin of the schedule layout once the reserve-menu block
                // sits under it.
                quickVisitInfoLayout.setViewMargins(null, null, null, 0)
            }
        }

        // Only the top screen gets the mid-page action block, with its tags ending in "_middle".
        if ("_bukken-top" == hankyoTypeScreenTag) {
            val middleActionView: View = root.findViewById(R.id.buy_dg_mspropertydetail_common_footer_charm_action)
            (middleActionView as ViewGroup).let {
                val view = createActionView(it, hankyoTypeScreenTag + "_middle")
                if (view != null) {
                    middleActionView.addView(view)
                    middleActionView.visibility = View.VISIBLE
                }
            }
        }

        return root
    }

    /**
     * Floating footer height in dp, used by the impression checks: a view counts as seen only when
     * its visible height in pixels exceeds this value. Large-screen mode, which shows the
     * suggestion text, uses 90 or 84, otherwise 66 or 60. In each pair the larger value applies
     * when a quick visit is available.
     */
    fun getFooterHeight() = when {
        isLargeScreen ->
            if (MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) 90 else 84

        MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) ->
            66
        else ->
            60
    }

    /**
     * Appends the current page's screen suffix and "_float" to the tag. For example, "telok" on
     * the room layout page gives "telok_bukken-madori_float". It returns null for any other
     * fragment type, including the obi page.
     */
    fun buildFloatTag(tag: String?): String? {
        val currentFragment = getCurrentFragment(viewPager)
        val suffix = when (currentFragment) {
            is MsPropertyDetailFeatureFragment -> "_bukken-top"
            is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
            is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
            is MsPropertyDetailImageFragment -> "_bukken-photo"
            is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
            else -> null
        }

        return if (suffix != null) "$tag${suffix}_float" else null
    }

    /**
     * 備考を構築します
     */
    fun buildNoteView(parent: ViewGroup, hankyoTypeScreenTag: String?, isPremium: Boolean): View {
        // Inflated with the activity's layoutInflater and the shared bindingComponent, unlike the
        // other builders.
        val binding = DataBindingUtil.inflate<MsPropertyDetailNoteBinding>(layoutInflater,
            R.layout.fragment_buy_mspropertydetail_note, parent, false, bindingComponent)

        // With no banner but a visible link row, the note's top padding is set to 0 and the other
        // three paddings are kept.
        if (bannerUrl == null && hasVisibleLinks(isPremium)) {
            val openedNoteLayout = binding.openedNoteLayout
            val paddingLeft = openedNoteLayout.paddingLeft
            val paddingTop = DisplayUtil.dpToPx(0, applicationContext)
            val paddingRight = binding.openedNoteLayout.paddingRight
            val paddingBottom = binding.openedNoteLayout.paddingBottom
            openedNoteLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // The two listeners share the binding and differ only in the code they are given.
        binding.openedNoteText.setOnClickListener(MsPropertyDetailNoteClickListener(binding, 0))
        binding.closedNoteText.setOnClickListener(MsPropertyDetailNoteClickListener(binding, 1))
        SuumoViewUtil.setTextOrHide(binding.nextText, hankyoTypeScreenTag)
        SuumoViewUtil.setTextOrHide(binding.closeText, hankyoTypeScreenTag)

        return binding.root
    }

    fun getVisitMenuItems(): List<MsEventDto> {
        // Nothing is offered unless a quick visit is available, whatever menus the response holds.
        if (!MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) return emptyList()

        return quickVisitInfo?.menuInfoList?.let { menuList ->
            menuList.map { menu ->
                val requiredTime =
                        if (menu.shoyoJikan.isNullOrBlank()) null
                        else {
                            // The required time is formatted through a string resource only when
                            // shoyoJikan is not blank. Otherwise the item has no required time.
                            getString(R.string.label_fragment_buy_mspropertydetailmodelroom_visit_menu_section_required_time,
                                menu.shoyoJikan)
                        }
                // The fourth argument is passed as null for every menu item.
                MsEventDto(
                    menu.menuName,
                    requiredTime, // 所要時間
                    menu.catchCopy,
                    null,
                    menu.menuSetsumeiBun
                )
            }
        } ?: emptyList()
    }

    override fun onQuickVisitClicked(tag: String) {
        // The date is cleared so the quick visit opens without a preselected day, unlike
        // onVisitItemClick, which passes the tapped date.
        calendar = null

        trackKengaku("soku$tag")
        openQuickVisitInfo()
    }

    /**
     * 詳細共通のバルーンアイコンの値を返す
     */
    fun getBalloonCount(): Int {
        // Delegates to MsBalloonRepository with the current quickVisitInfo. setupContent maps the
        // returned drawable id to a beacon letter.
        return MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo)
    }

    /**
     * Reports each photo index beyond the last reported one, as a 1-based position with the total.
     * For example, position 2 with max 10 sends "3_10". Scrolling back never sends again, and
     * position equal to max is ignored.
     */
    override fun onScrollPositionChanged(position: Int, max: Int) {
        if (lastPhotoPosition < position && position < max) {
            val data = BeaconData(getCurrentFragment(viewPager).javaClass)
            Param("PhotoScrollNo", "${position + 1}_$max").let { data.params.add(it) }
            BeaconTracker.trackEvent(this, "PhotoScrollNo", data, 0)
            lastPhotoPosition = position
        }
    }

    /**
     * Uses the tapped day as the preselected date, and the beacon tag stored on the view.
     */
    override fun onVisitItemClick(visitItem: MsQuickVisitInfoView.VisitItem, view: View) {
        calendar = visitItem.date
        trackKengaku(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Snapshot of the screen's data built by buildShareData. The two flags record whether a banner
     * URL and a campaign link text are present.
     */
    class ShareData {
        var propertyDetail: PropertyListDetailResponseDto? = null
        var detail: MsDetailResponseDto? = null
        var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
        var contentsTitle: String? = null
        var hasOwnerText = false
        var hasDetailLinkText = false
    }

    /**
     * Shows the recommend view and posts one item per property of the Rec content, each carrying
     * the response's recommendId. No matching content, or an empty list, posts an empty list.
     */
    fun createRecommendSection(tabType: MsPropertyDetailRecommendView.TabType, container: ViewGroup): View {
        val binding: MsPropertyDetailRecommendSectionLayoutBinding = DataBindingUtil.inflate<MsPropertyDetailRecommendSectionLayoutBinding>(
                LayoutInflater.from(container.context),
                R.layout.ui_mspropertydetail_recommend_section_layout,
                container,
                false,
                SuumoBindingComponent()
        )
        binding.recommendView.show(tabType, RecommendActionListener(this))
        val recommend = recommendDetail
        val recommendViewModel = binding.recommendView.viewModel
        recommendViewModel.recommendLiveData.postValue(ArrayList<MsPropertyDetailRecommendVariable.Item>().apply {
            recommend?.contents
                    ?.find { it.contentsType == MsRecommendContentsType.Rec.value }
                    ?.bukkens
                    ?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        add(MsPropertyDetailRecommendVariable.Item(
                                recommendViewModel.context,
                                recommend?.meta?.recommendId,
                                it
                        ))
                    }
        })
        return binding.root
    }

    /**
     * Reads the field values at call time, so call it after the responses have loaded.
     */
    fun buildShareData() = ShareData().apply {
        propertyDetail = propertyListDetail
        detail = detailResponse
        quickVisitInfo = this@MsPropertyDetailActivity.quickVisitInfo
        contentsTitle = this@MsPropertyDetailActivity.contentsTitle
        hasOwnerText = !bannerUrl.isNullOrEmpty()
        hasDetailLinkText = !jukatsuCampaign?.detailLinkText.isNullOrEmpty()
    }

    /**
     * Opens the quick-visit screen preset to six days after the first listed availability date. An
     * unparsable date falls back to no preselected day. An empty or missing list does nothing, not
     * even the beacon.
     */
    override fun onOtherDateSelected(view: TextView) {
        quickVisitInfo?.yoyakuAkiJokyoList?.firstOrNull()?.also { item ->
            calendar = Calendar.getInstance()
            try {
                // The availability date is parsed in the yyyyMMdd pattern.
                calendar?.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(item.yoyakuUktDate)
                calendar?.add(Calendar.DAY_OF_MONTH, 6)
            } catch (e: ParseException) {
                calendar = null
            }
            trackKengaku(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
            openQuickVisitInfo()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * Popup visit entry point. It sends a fixed beacon tag and opens the regular visit screen.
     */
    override fun onVisitClicked() {
        trackKengaku("kengaku_bukken-top_popup")
        openDetailPage()
    }

    /**
     * The argument is the scroll state, and 0 is ViewPager.SCROLL_STATE_IDLE. The tab enabling is
     * therefore settled only after a swipe has come to rest.
     */
    override fun onPageScrollStateChanged(position: Int) {
        if (position == 0) {
            val selectedTabPosition = tabLayout.selectedTabPosition
            // The previous index must go to setTabEnabled before currentTabIndex is overwritten, because the
            // next line replaces it with the newly selected tab.
            setTabEnabled(currentTabIndex, true)
            currentTabIndex = selectedTabPosition
            setTabEnabled(selectedTabPosition, false)
        }
    }

    /**
     * True only when isObi is not true, inquiry is offered, the suggest popup has not been handled
     * yet, and the screen was not opened to go straight to inquiry input.
     */
    fun shouldShowShiryoSeikyu() =
            propertyListDetail?.isObi != true && !noticeShown &&
                    !detailParamDto.isTransitionInquiry &&
                    detailResponse?.shiryoSeikyuFlg == "1"

    /**
     * A visit link needs a visit or quick visit and hasModal false. A campaign link needs a banner
     * URL and a link text. For example, a visit with hasModal true and no banner gives false.
     */
    fun hasVisibleLinks(hasModal: Boolean): Boolean {
        val isDetailAvailable = MsDetailUtil.isVisitAvailable(detailResponse)
        val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
        val hasDetailLinkTextShown = isDetailAvailable || isQuickVisitAvailable
        val hasFreePaperShown = hasDetailLinkTextShown && !hasModal
        val hasAdvertisementShown = bannerUrl != null &&
                !jukatsuCampaign?.detailLinkText.isNullOrEmpty()

        return hasFreePaperShown || hasAdvertisementShown
    }

    // True when either result of the pair has entries.
    fun hasNearbyListings() =
            comparisonPair != null &&
                    (comparisonPair?.first?.item?.isNullOrEmpty() == false
                            || comparisonPair?.second?.contents?.isNullOrEmpty() == false)

    /**
     * The plan-code redirect is due only on a fresh start with a non-blank planCd.
     * onActivityResult and onNewIntent set planCd to null, so after either one this returns false.
     */
    fun hasPlanCode(): Boolean {
        return !inquiryHandled && !detailParamDto?.planCd.isNullOrBlank()
    }

    /**
     * True when the Rec content exists and holds at least one property.
     */
    fun hasRecommendBukkens(): Boolean {
        return recommendDetail?.contents
                ?.find { it.contentsType == MsRecommendContentsType.Rec.value }
                ?.bukkens
                ?.isNullOrEmpty() == false
    }

    /**
     * Toolbar mylist item, found in onCreate. Its icon reflects the bookmark state set by
     * updateMylistIcon.
     */
    lateinit var mylistMenuItem: MenuItem

    var drawable: Drawable? = null

    /**
     * True until the first page-view beacon has been sent. Only that beacon carries the arrival
     * parameters.
     */
    var isFirst = true

    /**
     * BeaconTracker用の送信.
     */
    fun sendFragmentBeacon() {
        // Sends one page-view beacon for the current page type, each with the project code and its
        // own MsParam copy. It then stores screenCode in the fragment's arguments and resets it.
        // For any other fragment type no beacon is sent, but the arguments update and reset still
        // happen.
        var param: IParam
        val viewPager = this.viewPager

        val fragment = getCurrentFragment(viewPager)
        // Arrival parameters from the intent. Only the first beacon of the activity sends them.
        val hasRecid: Boolean = !detailParamDto.recommnendRuleId.isNullOrBlank()
        val hasRecInfo: Boolean = !detailParamDto.recInfo.isNullOrBlank()
        val hasBaseKbn: Boolean = !detailParamDto.baseKbn.isNullOrBlank()
        if (fragment is MsPropertyDetailFeatureFragment) {
            val beaconData = BeaconData(MsPropertyDetailFeatureFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.PARAM_4.copyParams().apply {
                    setDetailImpressions(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)

                // 資料請求済みフラグ
                addParam(Param("inquired", inquired.toString()))
            }

            // First beacon on the top page: adds recid, recinfo and base_kbn when non-blank, the
            // jukatsuSengenFlg value, and an actionPattern for the offered actions. isFirst is
            // cleared after any page's beacon, so these go out only when the top page is the first
            // one viewed.
            if (isFirst) {

                if (hasRecid) {
                    beaconData.addParam(Param("recid", detailParamDto.recommnendRuleId))
                }
                if (hasRecInfo) {
                    beaconData.addParam(Param("recinfo", detailParamDto.recInfo))
                }
                if (hasBaseKbn) {
                    beaconData.addParam(Param("base_kbn", detailParamDto.baseKbn))
                }
                beaconData.addParam(Param("jukatsuSengenFlg", detailResponse?.jukatsuSengenFlg))

                val shiryoSeikyu = "1" == detailResponse?.shiryoSeikyuFlg
                val isUseKengaku = MsDetailUtil.isVisitAvailable(detailResponse)
                val isUseQuickVisit = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
                // Quick visit wins over visit. For example, quick visit with inquiry gives
                // "soku_hankyo", and a visit without inquiry gives "kengaku". When no action is
                // offered, no actionPattern is added.
                var actionPattern: String? = null;

                // 即和状態
                if (isUseQuickVisit && shiryoSeikyu) {
                    actionPattern = "soku_hankyo"
                } else if (isUseQuickVisit && !shiryoSeikyu) {
                    actionPattern = "soku"
                }
                // 見学のみ状態
                else if (!isUseQuickVisit && isUseKengaku && shiryoSeikyu) {
                    actionPattern = "kengaku_hankyo"
                } else if (!isUseQuickVisit && isUseKengaku && !shiryoSeikyu) {
                    actionPattern = "kengaku"
                }
                // 資料請求のみ状態
                else if (!isUseQuickVisit && !isUseKengaku && shiryoSeikyu) {
                    actionPattern = "hankyo"
                }

                // actionPattern is added through SharedHelpers.addBeaconParam rather than
                // addParam.
                if (actionPattern != null) SharedHelpers.addBeaconParam("actionPattern", actionPattern, beaconData)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailRoomLayoutFragment) {
            val beaconData = BeaconData(MsPropertyDetailRoomLayoutFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.PARAM_5.copyParams().apply {
                    // The room layout and model room beacons pass "05" and "06" to
                    // setDetailImpressions. The top, premium and photo beacons pass null.
                    setDetailImpressions(detailResponse, "05")
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailModelRoomFragment) {
            val beaconData = BeaconData(MsPropertyDetailModelRoomFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.PARAM_6.copyParams().apply {
                    setDetailImpressions(detailResponse, "06")
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailPremiumFragment) {
            val beaconData = BeaconData(MsPropertyDetailPremiumFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.PARAM_7.copyParams().apply {
                    setDetailImpressions(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailImageFragment) {
            val beaconData = BeaconData(MsPropertyDetailImageFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                param = MsParam.PARAM_8.copyParams().apply {
                    setDetailImpressions(detailResponse, null)
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        } else if (fragment is MsPropertyDetailObiFragment) {
            val beaconData = BeaconData(MsPropertyDetailObiFragment::class.java).apply {
                param = NcParam(detailResponse?.projectCd)
                params.add(param)

                // The obi page beacon has no detail impressions. On the first beacon it adds only
                // recid.
                param = MsParam.PARAM_17.copyParams().apply {
                    screenCode = this@MsPropertyDetailActivity.screenCode
                    setRnmFromActivity(this@MsPropertyDetailActivity)
                }
                addParam(param)
            }
            if (isFirst) if (hasRecid) {
                beaconData.addParam(Param("recid", detailParamDto.recommnendRuleId))
            }
            BeaconTracker.trackView(this, beaconData, 1)
            isFirst = false
        }
        // The screen code is stored under RNM_EXTRA_KEY on the fragment returned by
        // getCurrentFragment, creating its arguments bundle when it has none. screenCode then
        // becomes "404" for every later beacon until something assigns it again.
        val fg = getCurrentFragment(viewPager)
        (fg.arguments ?: Bundle().also { fg.arguments = it }).putString(MsParam.RNM_EXTRA_KEY, screenCode)
        screenCode = "404"
    }

    override fun onVisitItemClick(visitItem: DgMsQuickVisitInfoView.VisitItem, view: View) {
        calendar = visitItem.targetDate
        // The quick-visit view stores its beacon tag on the view under the same R.integer key as
        // the buttons. The cast fails if the tag is missing.
        val berserkType = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String

        trackKengaku(berserkType)

        openQuickVisitInfo()
    }

    /**
     * ツールバーのマイリストアイコンを更新する.
     *
     * @param mylisted マイリスト登録済みの場合はtrue、未登録の場合はfalse
     * @param addAnim  アニメーション有無
     */
    fun updateMylistIcon(mylisted: Boolean, addAnim: Boolean) {
        // Sets the selected or normal icon. The scale animation plays only for a new addition with
        // addAnim set, on the view found by the menu item id. When pages exist and the property is
        // not obi, the feature page's photo slide is told the state too.
        if (mylistMenuItem != null) {
            mylistMenuItem!!.setIcon(if (mylisted)
                R.drawable.ic_buy_msmenu_mylist_selected
            else
                R.drawable.ic_buy_msmenu_mylist_normal)

            // アニメーションさせる
            if (addAnim && mylisted) {
                val actionView = findViewById<View>(R.id.menu_ms_detail_mylist)

                val anim = AnimationUtils.loadAnimation(this, R.anim.buy_detail_mspropertydetail_mylist_scale)
                anim.setAnimationListener(MylistScaleAnimationListener(this, actionView))
                actionView.startAnimation(anim)
            }

            if (!pages.isEmpty()
                && (propertyListDetail == null || !propertyListDetail!!.isObi())
            ) {
                getFeatureFragment(viewPager)?.let {
                    // 写真スライドが未初期化の場合は何もしない
                    val photoSlideView = try {
                        // photoSlideView is a lateinit property, and reading it before the
                        // fragment sets it throws. That exception is caught here and treated as
                        // null.
                        it.photoSlideView
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    if (photoSlideView != null && photoSlideView.visibility == View.VISIBLE) {
                        // The adapter is refreshed only while the slide view is visible.
                        it.photoSlideView.adapter?.let { adapter ->
                            adapter.mylistAdded = mylisted
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * 選択されたタブを有効化する.
     *
     * @param oldPosition 新たに選択するタブのインデックス
     * @param smooth      スクロールアニメーション有無
     * @param newPosition ViewPager の表示位置
     */
    fun selectTab(oldPosition: Int, smooth: Boolean, newPosition: Int) {
        // Re-enables the previously selected tab before recording the new tab index, then moves
        // the pager and disables the new tab. The first argument is a tab index and newPosition is
        // a pager position; the two differ after a disabled tab.
        setTabEnabled(currentTabIndex, true)
        currentTabIndex = oldPosition
        viewPager.setCurrentItem(newPosition, smooth)
        setTabEnabled(currentTabIndex, false)
    }

    /**
     * 遅延実行の処理.
     */
    fun runDelayedStartup() {
        // Posts ScrollPagerTask on the main looper: 1000 ms after the first call, and with no
        // delay for every later call.
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollPagerTask(this),
            (if (delayedRunScheduled) {
                0
            } else {
                1000
            }).toLong(),
        )

        // 以降は即実行
        delayedRunScheduled = true
    }

    /**
     * Sends the UpdateInfoTap event tagged with the current page's class.
     */
    override fun onSectionSelected(updateType: String) {
        val fragment = getCurrentFragment(viewPager)
        // メインコンテンツビーコン送信
        val mainContentsBeaconData = BeaconData(fragment.javaClass)
        mainContentsBeaconData.params.add(Param("update_type", updateType))
        BeaconTracker.trackEvent(
            this,
            "UpdateInfoTap",
            mainContentsBeaconData,
            0,
        )
    }

    /*
     * Methods
     */
    /**
     * UIをセットアップします。
     */
    fun setupContent() {
        // The spinner is hidden before both failure paths and the normal path.
        progressBar.visibility = View.GONE
        // End-of-listing path. It sets contractFlg to "1" on this project's stored history and
        // bookmark rows when they exist, then shows the "alertBack" alert. Its positive and cancel
        // callbacks both finish the activity.
        if (initialized) {
            val historyDao = BaibaiHistoryDao(applicationContext)
            val detail = historyDao.findByProjectCode(detailParamDto.projectCd)
            detail?.let {
                it.contractFlg = "1"
                historyDao.update(it)
            }
            val bookmarkDao = BaibaiBookmarkDao(applicationContext)
            val bookmarkDto = bookmarkDao.findByProjectCode(detailParamDto.projectCd, RidUtil.isLoggedIn(applicationContext))
            bookmarkDto?.let {
                it.contractFlg = "1"
                bookmarkDao.update(it)
            }
            DialogUtil.showAlertDialog(supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_printing_end_property_dialog_body))
            return
        }

        // データが無い場合は通信エラーを表示する
        val dto = this.propertyListDetail
        val detail = this.detailResponse
        // A missing response from either request ends here with the same finishing alert, but with
        // the communication error text.
        if (dto == null || detail == null) {
            progressBar.visibility = View.GONE
            DialogUtil.showAlertDialog(supportFragmentManager,
                    null,
                    "alertBack",
                    "",
                    getString(R.string.msg_common_communication_error_alert_dialog_body))
            return
        }

        // Analytics(AppIndexing)
        run {
            val projectCdUrl = dto.shikugunKukuri1Cd
            val shikugunCd = dto.shikugunKukuri3Cd
            val projectCd = dto.projectCd
            // The URL has the form baseUri +
            // "mansion/<slug>/sc_<shikugunKukuri3Cd>/pj_<projectCd>/?appindexingapi=1".
            // shikugunKukuri1Cd must match a code known to Prefectures, because the lookup result
            // is dereferenced with !!.
            val appIndexUrl = StringBuilder()
            appIndexUrl.append(AppIndexingConstants.baseUri.toString())
            appIndexUrl.append("mansion/")
            appIndexUrl.append(Prefectures.findByCode(projectCdUrl)!!.slug + "/")
            appIndexUrl.append("sc_").append(shikugunCd).append("/")
            appIndexUrl.append("pj_").append(projectCd).append("/?appindexingapi=1")
            this.appIndexUrl = appIndexUrl.toString()
            appIndexTitle = "SUUMO " + detail.projectNm
            val url = this.appIndexUrl
            val title = appIndexTitle
            // Registers the page with Firebase App Indexing and starts a view action. onStop ends
            // the action with the same title and URL.
            if (url != null && title != null) {
                val indexable = Indexable.Builder()
                        .setName(title)
                        .setUrl(url)
                        .build()
                FirebaseAppIndex.getInstance(this).update(indexable)
                val viewAction = Actions.newView(title, url)
                FirebaseUserActions.getInstance(this).start(viewAction)
            }
        }

        // AppsFlyer
        appsFlyerRepository.logContentView(detailParamDto.type, dto)

        // サジェスト文言を表示するかどうか
        isLargeScreen = run {
            // Large-screen mode is never used for obi listings.
            if (propertyListDetail?.isObi == true) {
                return@run false
            }

            val hasMadoriFlg = "1" == detail.shiryoSeikyuFlg
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            when {
                // With any action offered, this is true only when the stored history shows at
                // least one earlier view, and either a visit is offered or no inquiry has been
                // made. For example, inquiry only, one earlier view and already inquired gives
                // false; the same case with a visit offered gives true.
                hasMadoriFlg || isVisitAvailable || isQuickVisitAvailable -> {
                    val historyDto = BaibaiHistoryDao(applicationContext).findByProjectCode(detailParamDto.projectCd)
                    val visitNum = historyDto?.visitCount ?: 0
                    return@run (visitNum >= 1 && (isVisitAvailable || isQuickVisitAvailable || !inquired))
                }
                else -> false
            }
        }

        // Set viewpager.
        pages = ArrayList<Page>()
        // Obi listings get a single untitled page and the tab strip stays as laid out. Other
        // listings get five tabs, the toolbar titled with the project name and a visible tab
        // strip.
        if (propertyListDetail?.isObi == true) {
            pages.add(Page("", MsPropertyDetailObiFragment::class.java.canonicalName, intent.extras))
        } else {
            val title = binding.toolbar
            title.title = detail.projectNm
            tabLayout.visibility = View.VISIBLE
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_feature),
                    MsPropertyDetailFeatureFragment::class.java.canonicalName, intent.extras))
            // A null tag here makes the tab disabled and gives it no page. The feature and model
            // room tabs always have a tag.
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_room_layout),
                    if (MsPropertyDetailRoomLayoutFragment.isMadoriTabDisplayed(detail)) {
                        MsPropertyDetailRoomLayoutFragment::class.java.canonicalName
                    } else {
                        null
                    },
                    intent.extras))
            // 無料でないプレミアムコンテンツがあればプレミアムタブを有効にする
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_premium),
                    if (detail.premiumList?.isNotEmpty() == true
                            && "1" == detail.premiumTabSpDispFlg
                            && detail.premiumList?.any { "1" != it.premiumFreeContentKbn } == true) {
                        MsPropertyDetailPremiumFragment::class.java.canonicalName
                    } else {
                        null
                    },
                    intent.extras))
            // 表示する画像が無ければ画像タブを無効にする
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_photo),
                    if ( "0" == detail.gazoTabDispFlg ||
                            MsPropertyDetailImageFragment.buildingImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.interiorImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.surroundingImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.locationImages(detail).isEmpty()
                            && MsPropertyDetailImageFragment.otherImages(detail).isEmpty()) {
                        // The photo tab is disabled when gazoTabDispFlg is "0" or all five image
                        // groups are empty. Because || binds looser than &&, the flag alone is
                        // enough to disable it.
                        null
                    } else {
                        MsPropertyDetailImageFragment::class.java.canonicalName
                    },
                    intent.extras))
            pages.add(Page(getString(R.string.label_fragment_buy_mspropertydetail_tab_model_room),
                    MsPropertyDetailModelRoomFragment::class.java.canonicalName, intent.extras))
        }
        // The adapter writes pager positions into these same Page objects, so pages[i].position is
        // valid from this line on.
        val adapter = TabLayoutPagerAdapter(this, supportFragmentManager, this.pages)
        viewPager.adapter = adapter

        for ((index, page) in pages.withIndex()) {
            val tab = tabLayout.newTab()
            tab.setText(page.pageTitle)
            // Only the first added tab is selected. Disabled tabs are greyed out by reaching into
            // the tab strip's child views.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)

            // フラグに従ってタブを使用不可にする
            if (page.tag == null || page.tag!!.isEmpty()) {
                (tabLayout.getChildAt(0) as LinearLayout).getChildAt(index).isEnabled = false
                // Child 0 of the TabLayout is taken as the tab strip and child 1 of each tab view
                // as its text. setTabEnabled relies on the same structure.
                val textView = (tabLayout.getChildAt(0) as LinearLayout)
                        .getChildAt(index) as ViewGroup
                (textView.getChildAt(1) as TextView).setTextColor(ContextCompat.getColor(this, R.color.gl_gray5))
            }
        }

        // タブ選択リスナの設定
        tabLayout.addOnTabSelectedListener(this)
        // The first tab starts out selected and disabled.
        currentTabIndex = 0
        setTabEnabled(0, false)

        binding.toolbar.setOnMenuItemClickListener(this)

        // Show inquiry buttons.
        val isObiProperty = propertyListDetail?.isObi == true
        // Non-obi footer. It is skipped entirely when no visit, quick visit or inquiry is offered
        // and the current time is outside visit hours.
        if (!isObiProperty) {
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            val hasMadoriFlg = "1" == detail.shiryoSeikyuFlg
            val isVisitTime = MsDetailUtil.isWithinVisitHours()

            if (!isVisitAvailable && !isQuickVisitAvailable && !hasMadoriFlg && !isVisitTime) {
                // クイック見学・資料請求・連絡なしの場合、何もしない

            } else run {
                // True when only inquiry is offered, or when a visit or quick visit is offered
                // without inquiry and the time is inside visit hours. For example, inquiry only
                // gives true, and inquiry plus visit gives false.
                val isContactPoint = when {
                    (isVisitTime && !hasMadoriFlg && (isVisitAvailable || isQuickVisitAvailable)) ||
                    (hasMadoriFlg && !isVisitAvailable && !isQuickVisitAvailable) -> true

                    else -> false
                }

                // ボタンの重みを大きくするかどうか
                val hasMadoriStyleFlg = when {
                    isContactPoint -> true

                    else -> false
                }

                // activeWeight goes to the visit button and normalWeight to the inquiry button.
                // Both are 2 when the condition above holds and 1 otherwise.
                val activeWeight  = if (hasMadoriStyleFlg) 2f else 1f
                val normalWeight = if (hasMadoriStyleFlg) 2f else 1f

                val footerBinding = DataBindingUtil.inflate<MsPropertyDetailFloatBarBinding>(
                        LayoutInflater.from(this), R.layout.fragment_buy_mspropertydetail_footer, null, false, bindingComponent)
                // フッター用のボタン
                footerButtonsView = footerBinding.buttonsView

                if (isVisitAvailable || isQuickVisitAvailable) {
                    this.addVisitButton(footerButtonsView, activeWeight, isQuickVisitAvailable, "_float")
                }
                if (hasMadoriFlg) {
                    this.addInquiryButton(footerButtonsView, normalWeight, "_float")
                }
                // The phone button is added only inside visit hours. onResume removes it and adds
                // it again under the same check.
                if (isVisitTime) {
                    this.addTelButton(footerButtonsView)
                }

                // サジェスト文言
                val textView = footerBinding.suggestTextView
                // The suggestion text picks one resource in this order of precedence: already
                // inquired, visit with inquiry, inquiry only, visit only.
                if (isLargeScreen) {
                    val messageEqua = when {
                        // 問い合わせ実行済み
                        inquired -> R.string.label_buy_mspropertydetail_footer_suggest_inquired_before

                        (isVisitAvailable || isQuickVisitAvailable) && hasMadoriFlg ->
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before

                        !(isVisitAvailable || isQuickVisitAvailable) && hasMadoriFlg ->
                            // 資料請求のみ
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before_inquiry_only

                        (isVisitAvailable || isQuickVisitAvailable) && !hasMadoriFlg ->
                            // 見学予約のみ
                            R.string.label_buy_mspropertydetail_footer_suggest_checked_before_visit_only

                        else -> {
                            return@run
                        }
                    }
                    textView.setText(messageEqua)
                } else {
                    textView.visibility = View.GONE
                }
                footerButtonsView.gravity = Gravity.BOTTOM

                // フッターの間をあける
                val spaceView = footerBinding.spaceView
                // The spacer is 6 dp with a quick visit and 8 dp otherwise.
                val layoutMarginDpi = when {
                    isQuickVisitAvailable -> 6
                    else -> 8
                }
                spaceView.layoutParams.height = DisplayUtil.dpToPx(layoutMarginDpi, this)

                // The appeal view is inflated hidden and shown later by onRefreshRequested. It
                // exists only on this path, which is why that method checks isInitialized.
                if (isVisitAvailable || isQuickVisitAvailable || hasMadoriFlg) {
                    appealView = binding.appealView
                    DataBindingUtil.inflate<MsPropertyDetailAppealViewBinding>(
                            LayoutInflater.from(appealView.context),
                            R.layout.ui_buy_mspropertydetail_mspropertydetailappealview,
                            appealView, true, appealView.dataBindingComponent)
                            .setAppealListener(ViewClickListener(this, 5))
                    appealView.visibility = View.GONE
                }

                // Replaces any footer added earlier.
                binding.footerLayout.removeAllViews()
                binding.footerLayout.addView(footerBinding.root)
            }

            // Comparison results are requested only below the third chained screen, and only when
            // both projectCd and areaCd are present.
            if (detailParamDto.loopCount < 2) {
                detail.projectCd?.let { projectCd ->
                    detail.areaCd?.let { areaCd ->
                        viewModel.getComparison(projectCd, areaCd)
                    }
                }
            }
        } else if (MsDetailUtil.isWithinVisitHours()) {
            // Obi footer: a single phone button, added only inside visit hours. It is disabled
            // without telephony or without a contact number.
            val footerBinding = DataBindingUtil.inflate<MsPropertyDetailObiFooterBinding>(
                    layoutInflater, R.layout.fragment_buy_mspropertydetail_obi_footer, null, false, bindingComponent)
            val buttonsView = footerBinding.buttonsView
            val height = resources.getDimensionPixelSize(R.dimen.buy_common_ms_action_button_min_height)
            buttonsView.addButtonFromResourceNoWeight(
                    R.string.label_common_buy_tel_button,
                    2,
                    ButtonsView.Tag.telTag,
                    this)

            // 電話機能対応可否
            if (IntentUtil.hasTelephonyFeature(applicationContext)) {
                // 連絡先情報の有無確認
                if (detail.netToiawaseTel.isNullOrBlank()) {
                    buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, false)
                }
            } else {
                buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, false)
            }

            // スタイル調整
            val telButton = buttonsView.findViewWithTag<Button>(ButtonsView.Tag.telTag)
            telButton.textSize = 15.0f
            telButton.minimumHeight = height
            buttonsView.gravity = Gravity.BOTTOM

            binding.footerLayout.removeAllViews()
            binding.footerLayout.addView(footerBinding.root)
        }

        // BEACONパラメータ
        val currentFragment = getCurrentFragment(viewPager)
        // The balloon drawable is reported as a single letter. Any other drawable gives an empty
        // name, and no event is sent.
        val balloonParam = getBalloonCount()
        val balloonName = when (balloonParam) {
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "A"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "B"
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "C"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "D"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "E"
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "F"
            R.drawable.ic_buy_ms_quickvisit_balloon -> "J"
            else -> ""
        }
        if (balloonName.isNotEmpty()) {
            val data = BeaconData(currentFragment.javaClass)
            data.params.add(Param("MS_RESERVATION", balloonName))
            BeaconTracker.trackEvent(this, "ReservationBalloonMessage", data, 0)
        }

        // Non-obi listings report the main button type, quick visit before visit. "shiryo" is the
        // fallback whether or not inquiry is offered.
        if (isObiProperty?.not() == true) {
            // ボタン種別
            var buttonType = ""
            val isVisitAvailable = MsDetailUtil.isVisitAvailable(detail)
            val isQuickVisitAvailable = MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)
            buttonType =
                    if (isQuickVisitAvailable) {
                        "soku"
                    } else if (isVisitAvailable) {
                        "kengaku"
                    } else {
                        "shiryo"
                    }

            // BEACONパラメータ
            val data = BeaconData(getCurrentFragment(viewPager).javaClass)
            data.params.add(Param("button_type", buttonType))
            BeaconTracker.trackEvent(this, "ButtonType", data, 0)
        }

        // 物件閲覧履歴に登録する
        HistoryUtil.recordBaibaiHistory(applicationContext, propertyListDetail)

        BrowsedUtil.saveBrowsed(applicationContext, "020", propertyListDetail?.projectCd)

        // With a pending plan code, the premium screen opens with request code 100 instead of the
        // first page, and onActivityResult sends the page beacon when it returns. recommnendRuleId
        // is blanked afterwards, so no later beacon carries recid.
        if(hasPlanCode()){
            // プレミアムプランページに遷移させる
            val intent = MsDetailUtil.createPremiumIntent(this, detailParamDto.contentKbn, detailParamDto.planCd
                    , detail, quickVisitInfo, contentsTitle, null, detailParamDto.recommnendRuleId)
            startActivityForResult(intent, 100)
            detailParamDto.recommnendRuleId = ""
        }else{
            // 物件の特徴画面を表示する
            moveToPage(0, if (propertyListDetail?.isObi == true) MsPropertyDetailObiFragment::class.java.canonicalName else MsPropertyDetailFeatureFragment::class.java.canonicalName, null, true)

            // 問い合わせへの遷移が指定されていれば問い合わせ入力を開始する
            if (!inquiryHandled && detailParamDto.isTransitionInquiry) {
                // Going straight to inquiry input takes precedence over the suggest popup.
                startInquiryInput()
            } else if (shouldShowShiryoSeikyu()) {
                this.showInquirySuggestPopupIfNeeded()
            }
        }
    }

    /**
     * Cancelling "alertBack" finishes the activity. Cancelling the "tel" dialog offers the cancel
     * popup when inquiry is available.
     */
    override fun onCancelled2(tag: String) {
        if ("alertBack" == tag) {
            finish()
        } else if ("tel" == tag) {
            val responseDto = detailResponse
            if ("1" == responseDto?.shiryoSeikyuFlg) {
                showTelCancelPopup(tag)
            }
        }
    }

    fun addInquiryButton(view: MsButtonsView, density: Float, kbn: String) {
        // The label is built from bold monospace text, a space and a free label, the last two each
        // in their own text appearance.
        val inquiryText = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            inquiryText,
            getString(R.string.label_common_buy_inquiry_button)
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext,
            inquiryText,
            " ",
            R.style.ui_mspropertydetail_floatbar_free_space_textview
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext,
            inquiryText,
            getString(R.string.label_buy_mspropertydetail_free_button),
            R.style.ui_mspropertydetail_floatbar_free_textview
        )
        val binding: MsPropertyDetailInquiryButtonsViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.ui_msinquiryballoonbuttonsview,
            view,
            false,
            SuumoBindingComponent()
        )
        // Uses the icon from balloonCount when it is known. The image is tracked either way, so
        // onResume can set it later.
        balloonCount?.let {
            binding.balloonImage.setImageResource(it)
        }
        balloonImageViews.add(binding.balloonImage)
        view.addButtonView(binding.root as ViewGroup, density, MsButtonsView.Tag.inquiryTag, this)
        view.setText(MsButtonsView.Tag.inquiryTag, inquiryText)
        // onClick reads this tag for trackHankyo. For example, kbn "_float" gives "hankyo_float",
        // which trackHankyo expands with the page suffix.
        view.findViewWithTag<View>(MsButtonsView.Tag.inquiryTag).setTag(
            R.integer.common_buy_ms_hankyo_type_tag,
            "hankyo" + kbn
        )
    }

    /**
     * "tel" comes from the floating phone dialog, so its beacon tag is rebuilt from the current
     * page. TELOK_TAGS tags are forwarded as they are, and "alertBack" finishes the activity.
     */
    override fun onPositiveClick(tag: String) {
        when {
            "tel" == tag -> {
                trackTelOk(buildFloatTag("telok"))
            }
            "alertBack" == tag -> {
                finish()
            }
            isTelokTag(tag) -> {
                trackTelOk(tag)
            }
        }
    }

    fun addTelButton(view: MsButtonsView) {
        // Phone button, usable only with telephony and a non-blank number. The free suffix appears
        // only when netToiawaseMuryo is "1", and is drawn in a disabled style when the button is
        // unusable.
        val telKey = MsButtonsView.Tag.telTag
        val hasTelephoneFeature = IntentUtil.hasTelephonyFeature(applicationContext)
        val tel = detailResponse?.netToiawaseTel
        val isTelAvailable = hasTelephoneFeature && !tel.isNullOrBlank()
        val kengaku = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            kengaku,
            getString(R.string.label_buy_mspropertydetail_tel_button)
        )

        if ("1" == detailResponse?.netToiawaseMuryo) {
            SuumoViewUtil.appendTextAppearance(
                applicationContext, kengaku,
                " ",
                R.style.ui_mspropertydetail_floatbar_free_space_textview
            )
            val freeTextStyleResId = if (isTelAvailable) {
                R.style.ui_mspropertydetail_floatbar_free_textview
            } else {
                R.style.ui_mspropertydetail_floatbar_free_disable_textview
            }

            SuumoViewUtil.appendTextAppearance(
                applicationContext,
                kengaku,
                getString(R.string.label_buy_mspropertydetail_free_button),
                freeTextStyleResId
            )
        }
        view.addButton(
            kengaku, 4, 1f,
            telKey, this
        )
        view.setIcon(
            telKey,
            if (isTelAvailable) {
                R.drawable.ic_ui_buy_msbuttonsview_tel
            } else {
                R.drawable.ic_ui_buy_msbuttonsview_tel_disable
            }
        )
        // Icon and enabled state follow the same availability check as the free suffix style.
        view.setButtonEnabled(telKey, isTelAvailable)
    }

    /**
     * Closing a phone dialog offers the cancel popup only for non-obi listings that offer inquiry,
     * and only for the "tel" tag or a TELOK_TAGS entry.
     */
    override fun onClosed(tag: String) {
        if (propertyListDetail?.isObi != true && ("tel" == tag || isTelokTag(
                tag
            ))
        ) {
            val responseDto = detailResponse
            if ("1" == responseDto?.shiryoSeikyuFlg) {
                showTelCancelPopup(tag)
            }
        }
    }

    fun addVisitButton(
        view: MsButtonsView,
        density: Float,
        isQuickVisitAvailable: Boolean,
        kbn: String
    ) {
        // Both visit variants get the same styled label. The plain button is created with plain
        // text, which setText then replaces.
        val visitText = SpannableStringBuilder()
        SuumoViewUtil.appendBoldMonospace(
            visitText,
            getString(R.string.label_common_buy_visit_button)
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext, visitText,
            " ",
            R.style.ui_mspropertydetail_floatbar_free_space_textview
        )
        SuumoViewUtil.appendTextAppearance(
            applicationContext, visitText,
            getString(R.string.label_buy_mspropertydetail_free_button),
            R.style.ui_mspropertydetail_floatbar_free_textview
        )
        // Without quick visit, this adds a plain visit button tagged "kengaku"+kbn. With quick
        // visit, it adds a balloon button whose icon comes from quickVisitInfo, tagged "soku"+kbn.
        // onClick sends visit taps to openDetailPage and quick-visit taps to openQuickVisitInfo.
        if (!isQuickVisitAvailable) {
            view.addButton(
                view.context.getString(R.string.label_common_buy_visit_button),
                1, density, MsButtonsView.Tag.visitTag, this
            )
            view.setText(MsButtonsView.Tag.visitTag, visitText)
            view.findViewWithTag<View>(MsButtonsView.Tag.visitTag).setTag(
                R.integer.common_buy_ms_hankyo_type_tag,
                "kengaku" + kbn
            )
        } else {
            val binding: MsPropertyDetailQuickButtonsViewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.ui_msquickballoonbuttonsview,
                view,
                false,
                bindingComponent
            )
            binding.balloonImageView.setImageResource(MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo))
            view.addButtonView(binding.root as ViewGroup, density, MsButtonsView.Tag.quickVisitTag, this)
            view.setText(MsButtonsView.Tag.quickVisitTag, visitText)
            view.findViewWithTag<View>(MsButtonsView.Tag.quickVisitTag).setTag(
                R.integer.common_buy_ms_hankyo_type_tag,
                "soku" + kbn
            )
        }
    }

    fun checkInViewRecommend(recommend: View?) {
        // Sends RecommendImpression at most once, and only after the recommend view's visible
        // height exceeds the footer height. The flag is set even when meta or recommendId is
        // missing, so no later attempt is made.
        if (recommendImpressionSent || !hasRecommendBukkens()) {
            return
        }
        val rect = Rect()
        if (recommend != null && recommend.getLocalVisibleRect(rect) &&
            rect.bottom - rect.top > DisplayUtil.dpToPx(
                getFooterHeight(),
                this
            )
        ) {
            val meta = recommendDetail?.meta
            if (meta != null) {
                val recommendId = meta.recommendId
                if (recommendId != null) {
                    val bukkenList = recommendDetail?.contents
                        ?.firstOrNull { it.contentsType == MsRecommendContentsType.Rec.value }
                        ?.bukkens
                        ?: emptyList()
                    val ncParam = NcParam()
                    val flags = ArrayList<Any?>()
                    val data = BeaconData(getCurrentFragment(viewPager)::class.java)
                    data.addParam(Param("recid", recommendId))
                    bukkenList.forEach {
                        ncParam.add(NcParam.Entry(it.projectCd))
                        flags.add(it.basicSankakuKbn)
                    }
                    data.addParam(ncParam)
                    // base_kbn joins each property's basicSankakuKbn with "_". For example, values
                    // "1" and null give "1_null".
                    val baseKbn = flags.joinToString(separator = "_")
                    data.addParam(Param("base_kbn", baseKbn))
                    BeaconTracker.trackEvent(this, "RecommendImpression", data, 0)
                }
            }
            recommendImpressionSent = true
        }
    }

    override fun onRefreshRequested() {
        // The appeal view exists only when setupContent built the action footer. Projects listed
        // under "ms_appeal_view_hidded" never get it shown.
        if (::appealView.isInitialized) {
            val hiddedProjects = PreferenceUtil.getList(
                applicationContext,
                "ms_appeal_view_hidded",
                emptyList<String>()
            )
            if (!hiddedProjects.contains(detailResponse?.projectCd)) {
                appealView.startAnimation(
                    AnimationUtils.loadAnimation(
                        appealView.context,
                        R.anim.buy_mspropertydetail_mspropertydetailappealview_show_alpha
                    )
                )
                appealView.visibility = View.VISIBLE
                BeaconTracker.trackEvent(
                    this, "TwoMinAppealShow",
                    BeaconData(getCurrentFragment(viewPager)::class.java), 0
                )
            }
        }
    }

    /**
     * The beacon tag is "hankyo_bukken-top" plus kbn, sent without parts_type.
     */
    fun inquireFromHankyo(kbn: String) {
        trackHankyo("hankyo_bukken-top" + kbn, false)
        startInquiryInput()
    }

    /**
     * Starts inquiry input for this one project, with fromCd 2.
     */
    fun startInquiryInput() {
        val param = RalvoVelInputParamDto()
        param.projectCds.add(detailParamDto.projectCd)
        param.fromCd = 2
        val intent = IntentUtil.createParcelableIntent(
            this,
            RalvoVelInputActivity::class.java,
            param
        )
        startActivity(intent)
    }

    override fun onVisitDayClick(visitItem: MsQuickVisitInfoDaysView.VisitItem, view: View) {
        calendar = visitItem.calendar
        trackKengaku(view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
        openQuickVisitInfo()
    }

    /**
     * Marks the popup as handled, then shows the suggest dialog on the 2nd, 4th, 6th or 8th stored
     * visit unless the user hid it. While it is hidden, each call bumps a stored counter; once the
     * counter reads 3 or more, it is reset and the popup is unhidden. Either way,
     * ViewConversionAppeal records whether the dialog was shown.
     */
    fun showInquirySuggestPopupIfNeeded() {
        noticeShown = true
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        var isHidden = pref.getBoolean("ms_inquiry_suggest_popup_hidden", false)
        val count = BaibaiHistoryDao(applicationContext)
            .findByProjectCode(detailParamDto.projectCd)
            .visitCount

        if (!isHidden && (count == 2 || count == 4 || count == 6 || count == 8)) {
            // The dialog type is quick visit first, then visit, else the no-visit type.
            val visitType: RalvoVelSuggestPopupDialogFragment.VisitType = when {
                MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.QUICK_VISIT
                }
                MsDetailUtil.isVisitAvailable(detailResponse) -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.VISIT
                }
                else -> {
                    RalvoVelSuggestPopupDialogFragment.VisitType.NOT_VISIT
                }
            }
            val fragmentManager = supportFragmentManager
            val quickVisitBalloon = MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo)
            // Same fallback icon as showTelCancelPopup uses.
            val inquiryBalloon = balloonCount ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
            val fragment = RalvoVelSuggestPopupDialogFragment()
            fragment.arguments = bundleOf(
                "KEY_VISIT_TYPE" to visitType,
                "KEY_QUICK_VISIT_BALLOON" to quickVisitBalloon,
                "KEY_INQUIRY_BALLOON" to inquiryBalloon
            )
            // The dialog is skipped, not thrown, if this runs after the activity state has been
            // saved.
            DialogUtil.showDialog(fragmentManager, fragment)
            trackAppealVisibility(true)
        } else {
            if (isHidden) {
                PreferenceUtil.putInt(
                    this,
                    PreferenceManager.getDefaultSharedPreferences(this)
                        .getInt("ms_inquiry_suggest_popup_count", 0) + 1,
                    "ms_inquiry_suggest_popup_count"
                )
                if (pref.getInt(
                        "ms_inquiry_suggest_popup_count",
                        0
                    ) >= 3
                ) {
                    PreferenceUtil.putInt(this, 0, "ms_inquiry_suggest_popup_count")
                    PreferenceUtil.putBoolean(this, "ms_inquiry_suggest_popup_hidden", false)
                }
            }
            trackAppealVisibility(false)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Page callbacks are detached while the selected tab moves the pager
        viewPager.removeOnPageChangeListener(this)
        val position = tab.position
        // pages[position].position converts the tab index into the pager position. screenCode is
        // reset before the beacon, so a tab tap always reports "404".
        selectTab(position, false, this.pages[position].position)
        this.screenCode = "404"
        sendFragmentBeacon()
        if (!(propertyListDetail?.isObi ?: false)) {
            sendVisibilityBeacon(this.isLargeScreen)
        }
        runDelayedStartup()
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Routes button clicks by view tag: inquiry, either phone tag, visit, then quick visit. Any
     * other tag is ignored. The inquiry, visit and quick-visit buttons must also carry a beacon
     * tag under R.integer.common_buy_ms_hankyo_type_tag, which is cast to String.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (tag != null) {
            if (MsButtonsView.Tag.inquiryTag == tag) {
                trackHankyo(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String, true)
                this.startInquiryInput()
                return
            }

            if (ButtonsView.Tag.telTag == tag || MsButtonsView.Tag.telTag == tag) {
                trackTel(buildFloatTag("tel"))
                // The "tel" dialog tag routes the later dialog callbacks to the floating-button
                // beacon path.
                DialogUtil.showTelDialog(
                    this@MsPropertyDetailActivity.supportFragmentManager,
                    null,
                    "tel",
                    this.detailResponse?.netToiawaseTel,
                    ("1" == detailResponse?.netToiawaseMuryo),
                    this.detailResponse?.netToiawaseMadoguchiNm,
                    this.detailResponse?.netEigyoJikan,
                    this.detailResponse?.netTeikyuDate,
                    0
                )
                return
            }

            if (MsButtonsView.Tag.visitTag == tag) {
                this.trackKengaku(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                this.openDetailPage()
                return
            }

            if (MsButtonsView.Tag.quickVisitTag == tag) {
                this.calendar = null
                this.trackKengaku(v.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String)
                this.openQuickVisitInfo()
            }
        }
    }

    /**
     * Sends JukatsuTap with "banner" or "text" and the project code. It then opens the campaign
     * link through a web intent when the link is non-empty.
     */
    fun trackJukatsuTap(isBanner: Boolean) {
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        val beaconTrackKey = if (isBanner) "banner" else "text"
        val param: Param = Param("tap", beaconTrackKey)
        beaconData.params.add(param)
        val ncParam: NcParam = NcParam(this.detailResponse?.projectCd)
        beaconData.params.add(ncParam)
        BeaconTracker.trackEvent(this, "JukatsuTap", beaconData, 0)
        val link: String? = jukatsuCampaign?.link
        var url: String? = null
        val hasLink: Boolean = !link.isNullOrEmpty()
        if (hasLink) {
            url = link
        }
        if (url != null) {
            this.startActivity(IntentUtil.createWebIntent(url))
        }
    }

    /**
     * Photo summary mylist tap. It passes a fixed mylist_type for the AddMylist beacon.
     */
    override fun onPhotoTopClick() {
        this.toggleMylist("mylist_bukken-top_photo_summary")
    }

    /**
     * Sends the TapMap event with the current page's class.
     */
    override fun onShareRequested() {
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        BeaconTracker.trackEvent(this, "TapMap", beaconData, 0)
    }

    /**
     * Opens the premium screen for the tapped report, with "401" and an empty recommend rule id.
     */
    override fun onReportClick(item: MsReportsView.Report) {
        startActivity(MsDetailUtil.createPremiumIntent(this, item.contentKbn, item.planCd, detailResponse, quickVisitInfo, contentsTitle, "401", ""))
    }

    /**
     * Does nothing until quick-visit info has loaded.
     */
    fun openQuickVisitInfo() {
        val info: MsQuickVisitInfoResponseDto = this.quickVisitInfo ?: return
        this.startActivity(MsDetailUtil.createQuickVisitIntent(this, info, this.calendar))
    }

    fun openDetailPage() {
        this.startActivity(MsDetailUtil.createBuyVisitIntent(this, this.detailResponse))
    }

    /**
     * Shows the tel-cancel suggestion dialog, tagged with the page suffix plus "_telcancelPopup",
     * for example "_bukken-top_telcancelPopup", or just "_telcancelPopup" on other pages. It then
     * sends TelCancel. A TELOK_TAGS tag has "telok" swapped for "telcancel", so
     * "telok_bukken-mr_top" becomes "telcancel_bukken-mr_top". Any other tag is rebuilt from the
     * current page.
     */
    fun showTelCancelPopup(TAG: String) {
        val visitType: MsTelCancelSuggestDialogFragment.VisitType = if (MsDetailUtil.isQuickVisitAvailable(this.quickVisitInfo)) {
            MsTelCancelSuggestDialogFragment.VisitType.QUICK_VISIT
        } else {
            if (MsDetailUtil.isVisitAvailable(this.detailResponse)) MsTelCancelSuggestDialogFragment.VisitType.VISIT else MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT
        }

        val currentFragment: Fragment = getCurrentFragment(viewPager)
        var TAGS = ""
        if (currentFragment is MsPropertyDetailFeatureFragment) {
            TAGS = "_bukken-top"
        } else if (currentFragment is MsPropertyDetailRoomLayoutFragment) {
            TAGS = "_bukken-madori"
        } else if (currentFragment is MsPropertyDetailPremiumFragment) {
            TAGS = "_bukken-report-index"
        } else if (currentFragment is MsPropertyDetailImageFragment) {
            TAGS = "_bukken-photo"
        } else if (currentFragment is MsPropertyDetailModelRoomFragment) {
            TAGS = "_bukken-mr"
        }

        val TAGSS = "_telcancelPopup"

        DialogUtil.showDialogWithTag(
            this.supportFragmentManager,
            MsTelCancelSuggestDialogFragment.newInstance(visitType, MsBalloonRepository.getQuickVisitBalloonIcon(quickVisitInfo), this.balloonCount ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon),
            "${TAGS}${TAGSS}"
        )

        val hankyoType: String?
        if (isTelokTag(TAG)) {
            hankyoType = TAG.replace("telok", "telcancel")
        } else {
            hankyoType = buildFloatTag("telcancel")
        }

        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        beaconData.params.add(NcParam(this.detailResponse?.projectCd))
        beaconData.addParam(Param("hankyo_type", hankyoType))
        BeaconTracker.trackEvent(this, "TelCancel", beaconData, 0)
    }

    /**
     * Popup inquiry entry point, sent with a fixed beacon tag and parts_type.
     */
    override fun onInquiryClicked() {
        this.trackHankyo("hankyo_bukken-top_popup", true)
        this.startInquiryInput()
    }

    /**
     * Sends CloseTelCancelPopup with the project code.
     */
    override fun onDialogDismissed() {
        val beaconData: BeaconData = BeaconData(getCurrentFragment(viewPager).javaClass)
        beaconData.params.add(NcParam(this.detailResponse?.projectCd))
        BeaconTracker.trackEvent(this, "CloseTelCancelPopup", beaconData, 0)
    }

    /**
     * Relies on the TabLayout child structure described in setupContent. index is a tab index, not
     * a pager position.
     */
    fun setTabEnabled(index: Int, enabled: Boolean) {
        val tabStrip: LinearLayout = this.tabLayout.getChildAt(0) as LinearLayout
        val tabView: ViewGroup = tabStrip.getChildAt(index) as ViewGroup
        tabView.isEnabled = enabled
        val textView: TextView = (tabView.getChildAt(1) as TextView)
        // Disabled tabs are shown in bold
        textView.setTypeface(Typeface.DEFAULT, 1 xor (if (enabled) 1 else 0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only when request 100 came back with RESULT_OK and a plan code is set. The
        // plan code is cleared before the fragment beacon is sent.
        if (RESULT_OK == resultCode && 100 == requestCode && this.hasPlanCode()) {
            this.detailParamDto.planCd = null
            this.sendFragmentBeacon()
            if (this.shouldShowShiryoSeikyu()) {
                this.showInquirySuggestPopupIfNeeded()
            }
        }
    }

    lateinit var jukatsuRepository: MsJukatsuRepository

    /**
     * Cancels whichever of the three requests is still pending.
     */
    public override fun onDestroy() {
        super.onDestroy()

        TaskUtil.cancel(apiTask, apiTaskSub, quickVisitInfoTask)
    }

    /**
     * Returns true for every item id. Unknown ids do nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_ms_detail_mylist -> {
                // Mylist toggling runs only when MylistUtil allows it.
                if (MylistUtil.isActionAllowed(this)) {
                    toggleMylist(null)
                }
            }
            R.id.menu_common_detail_mail -> {
                val titleText = detailResponse?.projectNm
                val url = propertyListDetail?.smpLink
                val shareTexts = SuumoStringUtil.buildShareText(titleText, url)
                // shareTexts[0] is the subject and shareTexts[1] the body. If no app handles the
                // intent, an "alert" dialog is shown.
                try {
                    val shareSubject = shareTexts[0]
                    val shareBody = shareTexts[1]
                    val email = Intent(Intent.ACTION_SEND)
                    email.type = "message/rfc822"
                    email.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                    email.putExtra(Intent.EXTRA_TEXT, shareBody)
                    startActivity(email)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body)
                    )
                }
            }
            R.id.menu_common_detail_line -> {
                val titleText = detailResponse?.projectNm
                val url = propertyListDetail?.smpLink
                val shareTexts = SuumoStringUtil.buildShareText(titleText, url)
                try {
                    val shareBody = shareTexts[1]
                    var lineUri = "line://msg/text/"
                    // If encoding fails, the bare scheme prefix is opened without any text.
                    try {
                        lineUri += URLEncoder.encode(shareBody, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                    }

                    val line = Intent(Intent.ACTION_VIEW)
                    line.data = Uri.parse(lineUri)
                    startActivity(line)
                } catch (e: ActivityNotFoundException) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(R.string.label_common_app_not_found_dialog_body)
                    )
                }
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Each callback clears its own task field first, since loadOrShowSection checks all three
     * fields.
     */
    private inner class PropertyListDetailTaskCallback : ApiTask.Callback<PropertyListDetailResponseDto> {

        override fun onSuccess(data: PropertyListDetailResponseDto?) {
            apiTask = null

            propertyListDetail = data
            // contentsTitle holds the whole response serialized as JSON, which is "null" when data
            // is null.
            contentsTitle = GsonBuilder().create().toJson(data)

            // A successful but empty response selects the end-of-listing path in setupContent.
            if (propertyListDetail == null) {
                initialized = true
            }

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            apiTask = null
        }

        /**
         * An error still releases the gate. setupContent then finds the response missing and shows
         * the communication error.
         */
        override fun onError(errCode: Int, extra: Int) {
            apiTask = null
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

        override fun onSuccess(data: MsDetailResponseDto?) {
            apiTaskSub = null

            detailResponse = data

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            apiTaskSub = null
        }

        override fun onError(errCode: Int, extra: Int) {
            apiTaskSub = null
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    private inner class MsQuickVisitInfoTaskCallback : ApiTask.Callback<MsQuickVisitInfoResponseDto> {

        override fun onSuccess(data: MsQuickVisitInfoResponseDto?) {
            quickVisitInfoTask = null

            quickVisitInfo = data

            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }

        override fun onCancelled() {
            quickVisitInfoTask = null
        }

        override fun onError(errCode: Int, extra: Int) {
            quickVisitInfoTask = null
            MsPropertyDetailActivity@ loadOrShowSection(this@MsPropertyDetailActivity)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<MsPropertyDetailActivityBinding>(
            this, R.layout.buy_mspropertydetail, bindingComponent)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        val marketingAutomationCampaign = MsJukatsuCampaign(applicationContext)
        jukatsuRepository = MsJukatsuRepository(marketingAutomationCampaign)

        val inquiryRepository = InquiryPresetRepository(applicationContext)
        balloonRepository = MsBalloonRepository(inquiryRepository)
        // Any saved state marks the one-shot actions as already handled.
        inquiryHandled = savedInstanceState!=null

        val canonicalName = BuyDetailParamDto::class.java.canonicalName
        // The intent must carry a BuyDetailParamDto under its canonical class name, or this cast
        // fails.
        detailParamDto = intent.getParcelableExtra(canonicalName) as BuyDetailParamDto

        val application = application as SuumoApplication
        val appComponent = application.appComponent
        // Injection fills viewModelFactory and msJukatsuRepository, so it must run before the
        // ViewModelProvider line.
        appComponent?.injectMsPropertyDetailActivity(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyDetailViewModel::class.java)
        viewModel.initialize(this, detailParamDto)

        // Comparison and recommend results arrive through these observers. The recommend result
        // also refreshes the options menu.
        viewModel.comparisonResult.observeLiveData(this, ComparisonPairLoadedHandler(this))
        viewModel.secondaryResult.observeLiveData(this) {
            RecommendSectionLoadedHandler(this)(it as MsPropertyDetailRecommendResponseDto?)
            invalidateOptionsMenu()
        }

        // 反響済チェック
        val inquiryHistory = InquiryHistoryUtil.loadInquiryHistory(applicationContext, detailParamDto.type)
        // True when this project appears in the stored inquiry history for this type. It feeds
        // isLargeScreen, the suggestion text and the page beacon.
        inquired = inquiryHistory.contains(detailParamDto.projectCd)

        balloonCount = balloonRepository.getInquiryBalloonIcon(true)

        appBarLayout = binding.appBarLayout

        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.label_buy_mspropertydetail_title)
        ToolbarHelper.setUpNavigation(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_buy_ms_detail)

        menuItem = toolbar.menu.findItem(R.id.menu_ms_detail_share)
        // The share item must exist in the inflated menu. onResume shows it together with the
        // mylist item.
        shareMenuItem = menuItem!!
        mylistMenuItem = toolbar.menu.findItem(R.id.menu_ms_detail_mylist)

        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        // A limit of 4 keeps all of up to five pages alive. Saving the pager state is switched
        // off.
        viewPager.setOffscreenPageLimit(4)
        viewPager.setSaveEnabled(false)
        viewPager.addOnPageChangeListener(this)

        progressBar = binding.progressBar

        // Every new instance reaches this line with all three fields null, so the three requests
        // start on each creation, recreation included.
        if (apiTask == null && apiTaskSub == null && quickVisitInfoTask == null) {
            progressBar.setVisibility(View.VISIBLE)

            val dto = PropertyListDetailRequestDto()
            dto.projectCd = detailParamDto.projectCd
            dto.type.add(detailParamDto.type)
            dto.gik = true

            val param = dto.toParam()
            val callback = PropertyListDetailTaskCallback()
            // Property list detail request for this project and type, with gik set.
            apiTask = RentBuyApi.PropertyList.createPropertyListDetailTask(applicationContext, callback, param)

            val msDto = MsDetailRequestDto()
            msDto.projectCd = detailParamDto.projectCd
            val msParam = msDto.toParam()
            val msCallback = MsDetailTaskCallback()
            apiTaskSub = RentBuyApi.MsDetail.createMsDetailTask(applicationContext, msCallback, msParam)

            // Quick-visit request for 14 days with menus included. The extra params STMP (current
            // time in seconds), ATT (a key derived from that time and a resource string) and UID
            // come before the request's own params.
            val infoDto = MsQuickVisitInfoRequestDto()
            infoDto.projectCd = detailParamDto.projectCd
            infoDto.menuDisplayFlag = "1"

            infoDto.daysCount = 14

            val appContext = applicationContext
            val infoCallback = MsQuickVisitInfoTaskCallback()
            val infoParam = infoDto.toParam()
            val now = APIKeyGenerateUtil.currentTimeSeconds()
            val apiKey = APIKeyGenerateUtil.createApiKey(now, appContext.resources.getString(R.string.ms_quickvisitinfo_key))
            val extra = ArrayList<ApiTask.Param>()
            extra.add(ApiTask.Param("STMP", now.toString()))
            extra.add(ApiTask.Param("ATT", apiKey))
            extra.add(ApiTask.Param("UID", appContext.resources.getString(R.string.ms_quickvisitinfo_uid)))

            extra.addAll(infoParam)
            val extraParams = extra
            val endPoint = appContext.resources.getString(R.string.ms_quickvisitinfo_url)
            val parser = MsQuickVisitInfoParser()

            val task = ApiTask<MsQuickVisitInfoResponseDto>(
                    "get",
                    endPoint,
                    extraParams,
                    parser)
            // The task is enqueued first and only then stored in quickVisitInfoTask.
            task.enqueue(infoCallback)

            quickVisitInfoTask = task
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!inquiryHandled) {
            // The plan code is cleared and the fragment beacon sent before the tab switch, so that
            // moveToPage runs without the plan code.
            if (hasPlanCode()) {
                detailParamDto.planCd=null
                sendFragmentBeacon()
            }
            // The new intent's tab and tabPosition choose the page through moveToPage with anchor
            // "403". Without a dto in the intent, nothing moves.
            val _detailParamDto = intent.getParcelableExtraCompat(BuyDetailParamDto::class.java)
            if (_detailParamDto != null) {
                val pageTitle = _detailParamDto.tab
                val tabPosition = _detailParamDto.tabPosition
                moveToPage(tabPosition, pageTitle, "403", true)
            }
        }
    }

    // フォト CTA のインプレッション送信済みフラグ
    var photoCtaImpressionSent: Boolean = false

    // ページ移動時に指定された移動先
    var pendingAnchor: String? = null


    /**
     * 見学希望時間選択後のアクション
     */
    override fun onVisitClicked(tag: String) {
        // 見学希望アクションのビーコン送信を行う
        trackKengaku("kengaku$tag")
        // 物件詳細を表示
        openDetailPage()
    }

    var menuIcon: Drawable? = null

    /**
     * Toolbar share item found in onCreate, made visible again in onResume.
     */
    lateinit var shareMenuItem: MenuItem

    /**
     * 他の日程ボタン押下時のアクション
     */
    override fun onOtherDateClick(view: View) {
        // Same as onOtherDateSelected, but preset to 15 days after the first listed date.
        quickVisitInfo?.yoyakuAkiJokyoList?.firstOrNull()?.let { jokyo ->
            calendar = Calendar.getInstance()
            try {
                calendar?.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(jokyo.yoyakuUktDate)
                calendar?.add(Calendar.DATE, 15)
            } catch (e: ParseException) {
                calendar = null
            }
            val tag = view.getTag(R.integer.common_buy_ms_hankyo_type_tag) as String

            trackKengaku(tag)

            // 内覧状況処理
            openQuickVisitInfo()
        }
    }

    override fun onResume() {
        super.onResume()

        // マイリストの状態を更新
        if (::mylistMenuItem.isInitialized && ::shareMenuItem.isInitialized) {
            // Re-reads the bookmark so the icon matches the stored state each time the screen
            // resumes, without animation.
            val intendedPage = MylistUtil.findBookmark(applicationContext, 2, detailParamDto.projectCd)
            updateMylistIcon(intendedPage != null, false)

            mylistMenuItem.isVisible = true
            shareMenuItem.isVisible = true
        }

        // The balloon icon is read again on every resume. Every tracked balloon image and the
        // feature page's photo slide get the new icon; nothing changes when it is null.
        val balloonImage = balloonRepository.getInquiryBalloonIcon(true)
        balloonCount = balloonImage
        balloonImage?.let { icon ->
            balloonImageViews.forEach {
                it.setImageResource(icon)
            }
            if (!pages.isEmpty() && propertyListDetail?.isObi() != true) {
                getFeatureFragment(viewPager)?.run {
                    setPhotoSlideViewBalloonImage(icon)
                }
            }
        }

        // 電話表示制御
        val displayTel = MsDetailUtil.isWithinVisitHours()
                && IntentUtil.hasTelephonyFeature(applicationContext)
                && !detailResponse?.netToiawaseTel.isNullOrBlank()
        // Re-applies the phone visibility to every label, since the visit-hours result depends on
        // the current time.
        telLinks.forEach {
            it.visibility = if (displayTel) View.VISIBLE else View.GONE
        }

        // Rebuilds the footer phone button so its presence follows the current time. The footer
        // exists only when setupContent built it.
        if (::footerButtonsView.isInitialized) {
            footerButtonsView.findViewWithTag<View>(MsButtonsView.Tag.telTag)?.run {
                footerButtonsView.removeView(this)
            }
            if (MsDetailUtil.isWithinVisitHours()) {
                addTelButton(footerButtonsView)
            }
        }
    }

    /**
     * 指定したタグのページへ移動する
     * @param selectedPage 選択対象のインデックス
     * @param pageTag 移動先ページのタグ
     * @param anchor 移動先
     * @param alwaysNotify タブ選択時に渡すフラグ
     */
    fun moveToPage(selectedPage: Int, pageTag: String?, anchor: String?, alwaysNotify: Boolean) {
        // Looks the page up by tag. With no match or a null tag, both position and index stay 0,
        // which means the first page.
        var position = 0
        var pageIndex = 0
        for ((index, page) in pages.withIndex()) {
            if (page.tag != null && pageTag != null && page.tag == pageTag) {
                position = page.position
                pageIndex = index
                break
            }
        }
        pendingAnchor = anchor
        this.selectedPage = selectedPage
        // When the position is unchanged, the pager will not call onPageSelected, so the beacons
        // and delayed startup run here directly.
        if (position == viewPager.currentItem) {
            sendFragmentBeacon()
            if (propertyListDetail?.isObi() != true) {
                sendVisibilityBeacon(isLargeScreen)
            }
            runDelayedStartup()
        } else {
            // alwaysNotify both animates the switch and makes the following delayed startup
            // immediate. False brings back the 1000 ms delay.
            delayedRunScheduled = alwaysNotify
            selectTab(pageIndex, alwaysNotify, position)
        }
    }

    /**
     * Overview callback, sent with a fixed beacon tag and parts_type.
     */
    override fun onOverviewSelected() {
        trackHankyo("hankyo_bukken-top_photo_summary", true)
        startInquiryInput()
    }

    override fun onCheckedChanged(isShown: Boolean) {
        // isShown true is sent as "HIDDEN", and false as "SHOW".
        val value = if (isShown) "HIDDEN" else "SHOW"
        BeaconTracker.trackEvent(
                this,
                "CloseConversionAppeal",
                BeaconData(getCurrentFragment(viewPager).javaClass).apply {
                    params.add(Param("checked", value))
                },
                0
        )
    }

    override fun onStop() {
        super.onStop()

        // Ends the view action that setupContent started, using the same title and URL.
        if (appIndexUrl != null && appIndexTitle != null) {
            val viewAction = Actions.newView(appIndexTitle!!, appIndexUrl)
            FirebaseUserActions.getInstance(this).end(viewAction)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onDialogPositive(tag: String) {
    }

    override fun onDialogNegative(tag: String) {
    }

    override fun onDialogCancel(tag: String) {
    }

    override fun onCommentClick() {
        // PhotoCtaImpression is sent once per activity.
        if (photoCtaImpressionSent) {
            return
        }
        BeaconTracker.trackEvent(this, "PhotoCtaImpression", BeaconData(getCurrentFragment(viewPager).javaClass), 0)
        photoCtaImpressionSent = true
    }

    fun toggleMylist(screenName: String?) {
        // Nothing happens until the property list detail has loaded.
        if (propertyListDetail == null) {
            return
        }
        // 0: 登録, 1: 登録済み, 2: 登録上限
        val flag = MylistUtil.addBaibaiDetailBookmark(applicationContext, propertyListDetail)
        when (flag) {
            0 -> {
                // A new addition sends AddMylist, with mylist_type when a screen name is given,
                // logs the wishlist event, shows a toast and animates the icon. Removal and the
                // limit case send no events.
                val fragment = getCurrentFragment(viewPager)
                BeaconTracker.trackEvent(
                        this,
                        "AddMylist",
                        BeaconData(fragment.javaClass).apply {
                            params.add(NcParam(detailResponse?.projectCd))
                            screenName?.let { addParam(Param("mylist_type", it)) }
                        },
                        0)
                appsFlyerRepository.logAddToWishlist(detailParamDto.type, propertyListDetail ?: return)

                SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_success_dialog_body))
                updateMylistIcon(true, true)
            }
            1 -> {
                MylistUtil.removeBaibaiBookmark(applicationContext, propertyListDetail?.projectCd)
                SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT, getString(R.string.msg_common_mylist_delete_registered_dialog_body))
                updateMylistIcon(false, false)
            }
            2 -> {
                val title = getString(R.string.label_common_mylist_limit_dialog_title)
                val message = getString(R.string.label_common_mylist_limit_dialog_body)
                AlertDialogFragmentX.Manager("alert", title, message).show(this)
            }
        }
    }

    fun trackHankyo(parts: String, isAdded: Boolean) {
        // Sends a Hankyo event. The placeholder part "hankyo_float" is expanded with the page
        // suffix, for example "hankyo_bukken-photo_float". Any other part is sent as given.
        // parts_type carries the balloon key when isAdded is true.
        val fragment = getCurrentFragment(viewPager)
        BeaconTracker.trackEvent(
                this,
                "Hankyo",
                BeaconData(fragment.javaClass).apply {
                    params.add(NcParam(detailResponse?.projectCd))
                    if ("hankyo_float" == parts) {
                        val ext = when (fragment) {
                            is MsPropertyDetailFeatureFragment -> "_bukken-top"
                            is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                            is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                            is MsPropertyDetailImageFragment -> "_bukken-photo"
                            is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                            else -> null
                        }
                        addParam(Param("hankyo_type", "hankyo$ext" + "_float"))
                    } else {
                        addParam(Param("hankyo_type", parts))
                    }
                    if (isAdded) {
                        addParam(Param("parts_type", MsBalloonRepository.getInquiryBalloonKey(balloonCount)))
                    }
                },
                0)
    }

    /**
     * 反響パネル表示判定
     */
    fun checkHankyoImpression(scrollView: ViewGroup?, tabName: String) {
        // 未表示として登録されているタブのみ判定する
        if (hankyoShown[tabName] != false) {
            // Unknown tab names read null and also return here.
            return
        }

        // No nearby impression is checked while property list comparison results exist.
        if (comparisonPair?.first != null) {
            return
        }

        // スクロールするコンテンツの表示高さを取得
        val r = Rect()
        // The visible height must exceed the footer height. For example, 66 dp at density 3 needs
        // more than 198 px.
        if (scrollView != null && scrollView.getLocalVisibleRect(r) && r.bottom - r.top > DisplayUtil.dpToPx(getFooterHeight(), this)) {
            trackRecommendImpression()
            hankyoShown[tabName] = true
        }
    }

    /**
     * じゅかつロゴのインプレッションをチェック
     * @param scrollView
     */
    fun checkJukatsuImpression(scrollView: View?, tabName: String) {
        // Same once-per-tab rule as checkHankyoImpression, and it also requires a non-empty banner
        // URL.
        if (jukatsuShown[tabName] != false) {
            return
        }
        if (bannerUrl == null || bannerUrl!!.isEmpty()) {
            return
        }

        val r = Rect()
        if (scrollView != null && scrollView.getLocalVisibleRect(r) && r.bottom - r.top > DisplayUtil.dpToPx(getFooterHeight(), this)) {
            val fragment = getCurrentFragment(viewPager)
            BeaconTracker.trackEvent(
                    this,
                    "JukatsuImpDetail",
                    BeaconData(fragment.javaClass).apply {
                        params.add(NcParam(detailResponse?.projectCd))
                    },
                    0)
            jukatsuShown[tabName] = true
        }
    }

    /**
     * A comparison container together with the arguments for building its content later. Equality
     * and hashCode cover all four fields, so two records with equal fields are treated as the same
     * in hash-based collections.
     */
    class ComparisonSectionVariable(
        val sectionLayout: FrameLayout,
        val type: MsPropertyDetailComparisonView.TabType,
        val parent: ViewGroup,
        val hankyoTypeScreenTag: String,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ComparisonSectionVariable) {
                return false
            }

            if (sectionLayout != other.sectionLayout) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (parent != other.parent) {
                return false
            }
            if (hankyoTypeScreenTag != other.hankyoTypeScreenTag) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var hash: Int = sectionLayout.hashCode()
            hash = 31 * hash + type.hashCode()
            hash = 31 * hash + parent.hashCode()
            hash = 31 * hash + hankyoTypeScreenTag.hashCode()
            return hash
        }

        override fun toString(): String {
            return "ComparisonSectionVariable(sectionLayout=" + sectionLayout + ", type=" + type + ", parent=" + parent +
                ", hankyoTypeScreenTag=" + hankyoTypeScreenTag + ")"
        }
    }

    /**
     * Three-field counterpart of ComparisonSectionVariable for the recommend container held in
     * recommendSection.
     */
    class RecommendSectionVariable(
        val sectionLayout: FrameLayout,
        val type: MsPropertyDetailRecommendView.TabType,
        val parent: ViewGroup
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RecommendSectionVariable) {
                return false
            }

            if (sectionLayout != other.sectionLayout) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (parent != other.parent) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var hash = sectionLayout.hashCode()
            hash = 31 * hash + type.hashCode()
            hash = 31 * hash + parent.hashCode()
            return hash
        }

        override fun toString(): String {
            return "RecommendSectionVariable(sectionLayout=" + sectionLayout + ", type=" + type + ", parent=" + parent + ")"
        }
    }

    /**
     * Pager adapter over the shared Page list. It numbers the enabled pages in its constructor and
     * instantiates each page by class name.
     */
    internal class TabLayoutPagerAdapter(
        context: MsPropertyDetailActivity,
        fm: FragmentManager,
        pages: ArrayList<Page>
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        val activity: MsPropertyDetailActivity
        val pages: ArrayList<Page>

        /**
         * Numbers only the enabled pages, consecutively, and writes each number into its Page. For
         * example, with tags on tabs 0, 3 and 4 and null on tabs 1 and 2, the positions are 0, -1,
         * -1, 1, 2.
         */
        init {
            var i = 0
            for (p in pages) {
                if (p.tag.isNullOrEmpty()) continue
                p.position = i
                i++
            }
            this.activity = context
            this.pages = pages

        }

        // Count is taken from the last page that has a position
        override fun getCount(): Int {
            // Scans from the end for the last numbered page. In the example above that page has
            // position 2, so the count is 3. With no enabled page the count is 0.
            for (index in pages.indices.reversed()) {
                if (pages[index].position > -1) return pages[index].position + 1
            }
            return 0
        }

        override fun getItem(position: Int): Fragment {
            // Instantiates the page's fragment class by name with the page's args. A position that
            // no page holds gets a plain Fragment.
            for (page in pages) {
                if (page.position == position) return Fragment.instantiate(
                    activity,
                    if (page.tag == null) "" else page.tag, page.args
                )
            }
            return Fragment()
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }
    }

    class ActivityRequestCode

    /**
     * 見学/内見フローティングビーコン
     */
    fun trackKengaku(tag: String) {
        // Sends Kengaku with the project code. The placeholders "kengaku_float" and "soku_float"
        // get the page suffix inserted, for example "soku_bukken-mr_float". Other tags are sent as
        // given.
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        if ("kengaku_float" == tag) {
            val screen = when (currentFragment) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }
            SharedHelpers.addBeaconParam("hankyo_type", "kengaku" + screen + "_float", beaconData)
        } else if ("soku_float" == tag) {
            val screen = when (currentFragment) {
                is MsPropertyDetailFeatureFragment -> "_bukken-top"
                is MsPropertyDetailRoomLayoutFragment -> "_bukken-madori"
                is MsPropertyDetailPremiumFragment -> "_bukken-report-index"
                is MsPropertyDetailImageFragment -> "_bukken-photo"
                is MsPropertyDetailModelRoomFragment -> "_bukken-mr"
                else -> null
            }
            SharedHelpers.addBeaconParam("hankyo_type", "soku" + screen + "_float", beaconData)
        } else {
            SharedHelpers.addBeaconParam("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(
            this,
            "Kengaku",
            beaconData,
            0
        )
    }

    /**
     * 周辺の類似物件ビーコン
     */
    fun trackRecommendImpression() {
        // Sends RecommendImpression for the first nearby content, with the request project and a
        // fixed recid. Each property adds an nc entry, a "nearby" recinfo entry and its
        // basicSankakuKbn, joined by "_". Two properties give recinfo "nearby_nearby".
        val nearbyRecommendContent =
            comparisonPair?.second?.contents?.firstOrNull()
        val bukkens = nearbyRecommendContent?.bukkens ?: listOf()
        val params = NcParam()
        val paramsRecinfo = mutableListOf<String>()
        val paramsBaseKbn = mutableListOf<String?>()
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.addParam(Param("request_nc", detailResponse?.projectCd))
        beaconData.addParam(Param("recid", "MAD00402"))
        for (b in bukkens) {
            params.add(NcParam.Entry(b.projectCd))
            paramsRecinfo.add("nearby")
            paramsBaseKbn.add(b.basicSankakuKbn)
        }
        beaconData.addParam(params)
        beaconData.addParam(Param("recinfo", paramsRecinfo.joinToString("_")))
        beaconData.addParam(Param("base_kbn", paramsBaseKbn.joinToString("_")))

        BeaconTracker.trackEvent(
            this,
            "RecommendImpression",
            beaconData,
            0
        )
    }

    // 価格・メールリクエストタップビーコン
    fun trackPriceMailPermissionTap() {
        // Sends TapPriceMailPermission with only the page class.
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData = BeaconData(currentFragment::class.java)
        BeaconTracker.trackEvent(
            this,
            "TapPriceMailPermission",
            beaconData,
            0
        )
    }

    /**
     * Sends the Tel event. hankyo_type is left out for obi listings.
     */
    fun trackTel(tag: String?) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        if (propertyListDetail?.isObi != true) {
            SharedHelpers.addBeaconParam("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(this, "Tel", beaconData, 0)
    }

    /**
     * Same shape as trackTel, sent as TelOK after the phone dialog is confirmed.
     */
    private fun trackTelOk(tag: String?) {
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(NcParam(detailResponse?.projectCd))
        if (propertyListDetail?.isObi != true) {
            SharedHelpers.addBeaconParam("hankyo_type", tag, beaconData)
        }
        BeaconTracker.trackEvent(this, "TelOK", beaconData, 0)
    }

    // UpdatedInfo 関連ビーコン
    override fun onUpdateInfoSelected(updateType: String, expanded: Boolean) {
        // Sends the update type and an expand flag of "1" or "0".
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(Param("update_type", updateType))
        beaconData.params.add(Param("expand", if (expanded) "1" else "0"))
        BeaconTracker.trackEvent(
            this,
            "UpdateInfoImpression",
            beaconData,
            0
        )
    }

    /**
     * Sends ViewConversionAppeal with SHOW or HIDDEN, as chosen by
     * showInquirySuggestPopupIfNeeded.
     */
    private fun trackAppealVisibility(isVisible: Boolean) {
        val displayState = if (isVisible) "SHOW" else "HIDDEN"
        val currentFragment = Companion.getCurrentFragment(viewPager)
        val beaconData: BeaconData = BeaconData(currentFragment::class.java)
        beaconData.params.add(Param("visibility", displayState))
        BeaconTracker.trackEvent(
            this,
            "ViewConversionAppeal",
            beaconData,
            0
        )
    }
}
