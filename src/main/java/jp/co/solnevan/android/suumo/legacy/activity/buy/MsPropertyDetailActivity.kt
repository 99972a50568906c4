/*
 * Holds the state of a property detail screen: fetched responses, pending API tasks, tab tracking
 * flags and view references, all kept as public fields. The companion methods work on an instance
 * passed in. tryRequestJukatsu holds back onDetailLoaded until all three task fields are null,
 * then calls it either at once or each time campaign data is emitted. startNextDetail opens
 * another instance of this screen with a loop count one higher. postDelayedOnMainThread refreshes
 * the options menu on the main thread, and isTelokTrackingTag checks whether a tag belongs to a
 * fixed list.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsJukatsuRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.MsPropertyDetailViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

/**
 * Implements these listener interfaces so one instance can serve as the callback for its dialogs,
 * tabs, pager, toolbar and custom views.
 */
class MsPropertyDetailActivity : BaseActivity(),
        View.OnClickListener, AlertDialogFragment.DialogListener,
        ConfirmDialogFragment.DialogListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener,
        Toolbar.OnMenuItemClickListener, MsReportsView.OnReportClickListener, TelDialogFragment.DialogListener, RalvoVelSuggestPopupDialogFragment.DialogListener,
        MsQuickVisitInfoView.ActionListener, DgMsQuickVisitInfoView.ActionListener,
        MsTelCancelSuggestDialogFragment.DialogListener, MsPropertyDetailFeatureFragment.ActionListener,
        MsPropertyDetailAppealView.ActionListener {

    /**
     * Together with apiTask and msDetailTask, tryRequestJukatsu treats a non-null value here as a
     * request still in progress and does nothing until it is null.
     */
    var quickVisitInfoTask: ApiTask? = null
    /**
     * If isObi() returns true, tryRequestJukatsu skips the campaign lookup and calls
     * onDetailLoaded directly.
     */
    var propertyListDetail: PropertyListDetailResponseDto? = null
    /**
     * Only a jukatsuSengenFlg of exactly "1" leads tryRequestJukatsu to observe campaign data. A
     * null response counts as not "1".
     */
    var detailResponse: MsDetailResponseDto? = null
    var quickVisitInfo: MsQuickVisitInfoResponseDto? = null
    /**
     * Set by the observer in tryRequestJukatsu before each onDetailLoaded call that it triggers.
     */
    var jukatsuCampaign: MsJukatsuCampaignResponseDto? = null
    var bannerUrl: String? = null
    var bukkenId: String? = null
    var comparisonPair: Pair<Int, Boolean>? = null
    var recommendResponse: MsPropertyDetailRecommendResponseDto? = null
    var viewModelFactory: SuumoViewModelFactory? = null
    var viewModel: MsPropertyDetailViewModel? = null
    var isLoaded = false
    var isShown = false
    var currentIndex = 0
    var selectedTabTag: String? = null
    var previousTabTag: String? = null
    var calendar: Calendar? = null
    var trackingTag: String? = null
    /**
     * Starts false, so only the first postDelayedOnMainThread call waits. Nothing shown here
     * resets it.
     */
    var hasPostedDelayed = false
    var isScrolled = false
    var isTracked = false
    var recommendSectionVariable: RecommendSectionVariable? = null
    var buttonsView: MsButtonsView? = null
    var appsFlyerRepository: AppsFlyerRepository? = null
    lateinit var msJukatsuRepository: MsJukatsuRepository
    var balloonRepository: MsBalloonRepository? = null
    var pendingIndex: Int? = null
    var isStarted = false
    var isStopped = false
    var binding: MsPropertyDetailActivityBinding? = null
    /**
     * startNextDetail reads loopCount from this, so it must be assigned before that method runs,
     * or access throws.
     */
    lateinit var detailParamDto: BuyDetailParamDto
    var progressBar: ProgressBar? = null
    var appBarLayout: AppBarLayout? = null
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null
    var appealView: MsPropertyDetailAppealView? = null
    var menuItem: MenuItem? = null
    var menuIcon: Drawable? = null
    var extraMenuItem: MenuItem? = null
    var apiTask: ApiTask? = null
    var msDetailTask: ApiTask? = null
    var itemList = ArrayList<Any>()
    var selectedIndex = -1
    var isFirstDisplay = true
    val primaryItems = ArrayList<Any>()
    val secondaryItems = ArrayList<Any>()
    val extraItems = ArrayList<Any>()
    /**
     * Starts with five tab keys, each set to false. tabPageSubFlags is a separate map with the
     * same keys, so changing a flag here leaves the matching one there untouched.
     */
    val tabPageFlags: MutableMap<String, Boolean> = mutableMapOf(
            "_bukken-top" to false,
            "_bukken-madori" to false,
            "_bukken-report-index" to false,
            "_bukken-photo" to false,
            "_bukken-mr" to false
    )
    val tabPageSubFlags: MutableMap<String, Boolean> = mutableMapOf(
            "_bukken-top" to false,
            "_bukken-madori" to false,
            "_bukken-report-index" to false,
            "_bukken-photo" to false,
            "_bukken-mr" to false
    )
    val bindingComponent = SuumoBindingComponent()

    // The first post waits one second; later posts run at once.
    fun postDelayedOnMainThread() {
        // The handler is bound to the main looper, so invalidateOptionsMenu runs on the UI thread
        // wherever this is called from. The flag is set as soon as the post is made, not when it
        // runs. A second call within the first second therefore posts with 0 ms and can refresh
        // the menu before the first post fires.
        Handler(Looper.getMainLooper()).postDelayed({ invalidateOptionsMenu() }, if (hasPostedDelayed) 0L else 1000L)
        hasPostedDelayed = true
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun tryRequestJukatsu(activity: MsPropertyDetailActivity) {
            // Returning here means onDetailLoaded is reached only on a call made after every task
            // field is null.
            if(activity.apiTask != null || activity.msDetailTask != null || activity.quickVisitInfoTask != null) {
                return
            }
            // Two worked cases: flag "1" with isObi() false goes on to observe, while flag "1"
            // with isObi() true, or any flag other than "1", calls onDetailLoaded once. A null
            // propertyListDetail makes the second check false, so it does not skip the observe.
            if(activity.detailResponse?.jukatsuSengenFlg != "1"
                    || activity.propertyListDetail?.isObi() == true) {
                activity.onDetailLoaded()
                return
            }
            // The observer is tied to the activity's lifecycle, so while it is alive every value
            // emitted stores jukatsuCampaign and calls onDetailLoaded again. msJukatsuRepository
            // must be initialised first or this throws.
            activity.msJukatsuRepository.getJukatsuCampaign().observe(activity, Observer { campaign ->
                activity.jukatsuCampaign = campaign
                activity.onDetailLoaded()
            })
        }

        @JvmStatic
        fun startNextDetail(activity: MsPropertyDetailActivity,
                            projectCd: String?,
                            recommnendRuleId: String?,
                            recInfo: String?,
                            baseKbn: String?) {
            // Builds a fresh parameter object for the next screen. It copies only the passed
            // identifiers plus a fixed type value, so other fields of the current detailParamDto
            // are not carried over.
            val detailParamDto = BuyDetailParamDto().apply {
                this.projectCd = projectCd
                type = "010"
                this.recommnendRuleId = recommnendRuleId
                this.recInfo = recInfo
                this.baseKbn = baseKbn
                // Counts how many detail screens have been chained. For example, a current
                // loopCount of 2 gives the new screen 3.
                loopCount = activity.detailParamDto.loopCount + 1
            }
            // The current activity is not finished, so each call adds another detail screen on top
            // of it.
            activity.startActivity(IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, detailParamDto))

        }

        @JvmStatic
        fun isTelokTrackingTag(tag: String): Boolean {
            // Matches the whole string exactly and is case-sensitive against these 14 tags. A
            // prefix or a tag with extra text returns false. The list is built again on every
            // call.
            return listOf("telok_bukken-top_top",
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
                    "telok_bukken-mr_commonBottom").contains(tag)
        }
    }

}
