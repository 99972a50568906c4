/*
 * Builds the personalized top screen from a set of "cassette" views that are bound one at a time
 * and added in a fixed order. onCreate gets the view model factory from the application's data
 * manager and finishes at once if there is none. It then asks the view model to load the contents
 * order and shows a progress dialog until the result arrives. When it arrives, a main-thread
 * coroutine binds each cassette and appends it to the content layout, with a delay before each
 * one. The search type and prefecture code come from the search history cassette, survive
 * instance-state saves, and are used in onActivityResult to open the rent or buy list screen.
 */
package jp.co.solnevan.android.suumo.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.lifecycle.ViewModelProvider

import com.google.gson.internal.j_2

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.ContentsOrderResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.DetectableScrollView
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.ui.PersonalizeChangeTypeView
import jp.co.solnevan.android.suumo.ui.PersonalizeCounterView
import jp.co.solnevan.android.suumo.ui.PersonalizeHistoryView
import jp.co.solnevan.android.suumo.ui.PersonalizeMylistView
import jp.co.solnevan.android.suumo.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.ui.PersonalizeSearchHistoryView

import ka.h1_2
import ka.y_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import n8.ContentsOrderDefaults

import n9.ImpressionObserver
import n9.PreferenceHelper

import p9.PersonalizeTopViewModel
import p9.ViewModelFactory

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import d5.JsonHelper

class PersonalizeTopActivity : BaseActivity(), View.OnClickListener,
    PersonalizeSearchHistoryView.PersonalizeSearchHistoryListener,
    CoroutineScope {

    /**
     * INITIAL_VALUE is the searchType used until the search history cassette reports one.
     */
    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Cancelable progress dialog shown from onCreate until contentsOrderResult emits. It is
     * dismissed in the observer and again in onDestroy, and cancelling it calls
     * sendAppFinishBroadcast.
     */
    private val progressManager: ProgressDialogFragmentX.Manager =
        ProgressDialogFragmentX.Manager(
            "progressBack",
            "", true
        ).apply {
            onCancel = { sendAppFinishBroadcast() }
        }

    /**
     * Set only when a result carries at least one data element. getBeaconParams checks
     * isInitialized because a null or empty result leaves it unset.
     */
    private lateinit var contentsOrderResponseDto: ContentsOrderResponseDto
    /**
     * Order of these names is the order setupContent appends cassettes. A name that matches no
     * branch in setupContent adds nothing.
     */
    private var contentNames: List<String> = ContentsOrderDefaults.TEMPLATE
    /**
     * Keeps the view beacon to one send per launch or new intent, not one per resume. onNewIntent
     * clears it.
     */
    private var screenLogged = false
    /**
     * Job half of coroutineContext, so coroutines launched here run under lifecycleJob. onDestroy
     * passes the combined context to y_2.b.
     */
    private val lifecycleJob: h1_2 = j_2.a() as h1_2

    /**
     * Main dispatcher, so the code launched in setupOrderableContents can add views directly on
     * the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + lifecycleJob

    //--------------------------------------------------
    // pheripheral objects
    //--------------------------------------------------
    private lateinit var impressionObserver: ImpressionObserver
    /**
     * Assigned in onCreate before any use and handed to every cassette's bind or setup call.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: PersonalizeTopViewModel

    //--------------------------------------------------
    // internal objects
    //--------------------------------------------------
    private var searchType: Int = INITIAL_VALUE
    /**
     * Together with searchType, set from the search history in onSearchHistoryChanged. Saved under
     * "mSearchType" and "mPrefectureCd" and read back when a list screen is opened from
     * onActivityResult.
     */
    private var prefectureCd: String? = null

    // cassettes.
    private lateinit var newArrivalActionView: NewArrivalActionView
    /**
     * Container that every cassette is appended to. Cassettes exist before this point but stay
     * detached until setupContent adds them.
     */
    private lateinit var contentLayout: ViewGroup
    private lateinit var searchHistoryView: PersonalizeSearchHistoryView
    private lateinit var retentionView: PersonalizeRetentionView
    private lateinit var historyView: PersonalizeHistoryView
    private lateinit var mylistView: PersonalizeMylistView
    /**
     * The six recommend views share one class and differ only by the CassetteType passed to bind.
     */
    private lateinit var rentRecommendView: PersonalizeRecommendView
    private lateinit var nhRecommendView: PersonalizeRecommendView
    private lateinit var laRecommendView: PersonalizeRecommendView
    private lateinit var uhRecommendView: PersonalizeRecommendView
    private lateinit var umRecommendView: PersonalizeRecommendView
    private lateinit var newRecommendView: PersonalizeRecommendView
    private lateinit var counterView: PersonalizeCounterView
    private lateinit var changeTypeView: PersonalizeChangeTypeView

    // tutorials.
    private var tutorialFirstView: View? = null
    /**
     * Each tutorial view is non-null only while its overlay is on screen; onClick tells the two
     * apart by comparing against these references.
     */
    private var tutorialSecondView: View? = null

    @SuppressLint("VisibleForTests")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).dataManager?.let {
            // viewModelFactory is assigned only when dataManager is non-null. Without it the
            // screen cannot be set up, so it closes.
            viewModelFactory = it.viewModelFactory()
        } ?: run {
            finish()
            return
        }

        // The view model is scoped to this activity, and load is requested before the observer
        // below is registered.
        viewModel = ViewModelProvider(this, viewModelFactory)[PersonalizeTopViewModel::class.java]
        viewModel.load(this, null)

        // The layout must be set before any findViewById call below, or the lookups find nothing.
        setTabLayoutContent(R.layout.personalize_top)

        // ツールバーの設定
        val toolbar = findViewById<Toolbar>(R.id.personalizetop_toolbar)
        toolbar.setTitle(R.string.label_mypage_title)
        toolbar.inflateMenu(R.menu.menu_common_top)
        val menuItem = toolbar.menu.findItem(R.id.menu_common_top_quickmenu)
        // The quick-menu action view must be a NewArrivalActionView. onResume calls updateBadge on
        // it, so this has to run before the first resume.
        newArrivalActionView = menuItem.actionView as NewArrivalActionView

        // impression関連の初期化.
        impressionObserver = ImpressionObserver()
        val scrollView = findViewById<DetectableScrollView>(R.id.personalizetop_scrollview)
        // Scroll changes go to impressionObserver, which most cassettes also receive at bind time.
        scrollView.setOnScrollChangedListener(impressionObserver)

        contentLayout = findViewById(R.id.personalizetop_content_layout)

        // Cassettes
        searchHistoryView = PersonalizeSearchHistoryView(this, null)
        retentionView = PersonalizeRetentionView(this, null)
        historyView = PersonalizeHistoryView(this, null)
        mylistView = PersonalizeMylistView(this, null)
        rentRecommendView = PersonalizeRecommendView(this, null)
        nhRecommendView = PersonalizeRecommendView(this, null)
        laRecommendView = PersonalizeRecommendView(this, null)
        uhRecommendView = PersonalizeRecommendView(this, null)
        umRecommendView = PersonalizeRecommendView(this, null)
        newRecommendView = PersonalizeRecommendView(this, null)
        counterView = PersonalizeCounterView(this, null)
        changeTypeView = PersonalizeChangeTypeView(this, null)

        // Stays visible until the contentsOrderResult observer dismisses it.
        progressManager.show(this)

        viewModel.contentsOrderResult.observe { result: PersonalizeTopViewModel.Result? ->
            progressManager.dismiss(this)
            // A null result or empty data leaves the previous value, or no value. Setup still
            // runs, and getBeaconParams then yields no param from it.
            result?.data?.firstOrNull()?.let { contentsOrderResponseDto = it }
            // Runs on every emission. Because setupContent removes each view before adding it, a
            // repeat moves cassettes rather than duplicating them.
            setupOrderableContents()
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a finishing
        // activity.
        progressManager.dismiss(this)
        super.onDestroy()
        y_2.b(coroutineContext)
        viewModelStore.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets the next onResume send the view beacon again for the new intent.
        screenLogged = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Missing keys give 0 (equal to INITIAL_VALUE) and null, the same as a fresh start.
        searchType = savedInstanceState.getInt("mSearchType")
        prefectureCd = savedInstanceState.getString("mPrefectureCd")
    }

    override fun onResume() {
        super.onResume()
        if (!screenLogged) {
            // Sent only once per launch or new intent because of screenLogged.
            BeaconTracker.trackView(this, BeaconData(PersonalizeTopActivity::class.java), 1)
            screenLogged = true
        }

        // Refreshed on every resume, unlike the one-time beacon.
        newArrivalActionView.updateBadge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mSearchType", searchType)
        outState.putString("mPrefectureCd", prefectureCd)
    }

    /**
     * One coroutine handles all cassettes in sequence. The first three wait 150 ms each and later
     * ones 50 ms. For example, five names put the last cassette on screen after about 150×3 + 50×2
     * = 550 ms plus binding time.
     */
    private fun setupOrderableContents() {
        launch {
            contentNames.forEachIndexed { index, cassetteName ->
                setupContent(cassetteName, if (index < 3) 150L else 50L)
            }
        }
    }

    // Waits for the given delay, then binds the named cassette and (re)appends it to the content layout.
    private suspend fun setupContent(cassetteName: String, delayMillis: Long) {
        // delay suspends without blocking the main thread, so earlier cassettes can draw in
        // between.
        delay(delayMillis)

        when (cassetteName) {
            "SearchHistoryCassette" -> {
                // The search history cassette also brings the retention cassette, appended right
                // after it.
                searchHistoryView.setup(viewModelFactory, getBeaconParams(), this)
                // A view may have only one parent. Removing first avoids an exception on a second
                // run and moves the cassette to the end of the layout.
                contentLayout.removeView(searchHistoryView)
                contentLayout.addView(searchHistoryView)
                retentionView.bind(viewModelFactory, impressionObserver)
                contentLayout.removeView(retentionView)
                contentLayout.addView(retentionView)
            }
            "HistoryCassette" -> {
                historyView.bind(viewModelFactory, getBeaconParams(), impressionObserver)
                contentLayout.removeView(historyView)
                contentLayout.addView(historyView)
            }
            "CounterCassette" -> {
                counterView.bind(viewModelFactory, getBeaconParams(), impressionObserver)
                contentLayout.removeView(counterView)
                contentLayout.addView(counterView)
            }
            "MylistCassette" -> {
                mylistView.setUp(viewModelFactory, getBeaconParams(), impressionObserver)
                contentLayout.removeView(mylistView)
                contentLayout.addView(mylistView)
            }
            "ChangeTypeCassette" -> {
                // The change-type cassette is the only one bound without impressionObserver.
                changeTypeView.bind(viewModelFactory, getBeaconParams())
                contentLayout.removeView(changeTypeView)
                contentLayout.addView(changeTypeView)
            }
            "NewArrivalRecommendCassette" -> {
                // Each recommend branch differs only in its view and CassetteType.
                newRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.NEW,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(newRecommendView)
                contentLayout.addView(newRecommendView)
            }
            "NHRecommendCassette" -> {
                nhRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.NH,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(nhRecommendView)
                contentLayout.addView(nhRecommendView)
            }
            "RentRecommendCassette" -> {
                rentRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.RENT,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(rentRecommendView)
                contentLayout.addView(rentRecommendView)
            }
            "LARecommendCassette" -> {
                laRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.LA,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(laRecommendView)
                contentLayout.addView(laRecommendView)
            }
            "UHRecommendCassette" -> {
                uhRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.UH,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(uhRecommendView)
                contentLayout.addView(uhRecommendView)
            }
            "UMRecommendCassette" -> {
                umRecommendView.bind(
                    viewModelFactory,
                    PersonalizeRecommendView.CassetteType.UM,
                    getBeaconParams(),
                    impressionObserver
                )
                contentLayout.removeView(umRecommendView)
                contentLayout.addView(umRecommendView)
            }
        }
    }

    /**
     * Returns at most one Param. The list is empty when the order response is not set yet, its
     * meta is null, or beaconName is blank.
     */
    fun getBeaconParams(): List<Param> {
        val ret = mutableListOf<Param>()
        if (::contentsOrderResponseDto.isInitialized) {
            contentsOrderResponseDto.meta?.let { meta ->
                if (meta.beaconName.isNotBlank()) {
                    ret.add(Param(meta.beaconName, meta.beaconValue))
                }
            }
        }
        return ret
    }

    /**
     * A null searchHistory keeps the previous searchType and prefectureCd.
     */
    override fun onSearchHistoryChanged() {
        searchHistoryView.searchHistory?.let { it ->
            searchType = it.count
            prefectureCd = it.title
        }
    }

    /**
     * Request codes 100 and 101 open a list screen only on RESULT_OK. Codes 102 and 103 clear the
     * new-arrival flag whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var toActivityIntent: Intent? = null

        // 賃貸の物件一覧画面に遷移
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            val listParam = RentListParamDto()
            listParam.searchType = searchType

            // Without a result intent the list screen still opens, just with no request DTO.
            val dto = if (intent != null) {
                JsonHelper.fromIntent(intent, PropertyListRequestDto::class.java)
            } else {
                null
            }
            listParam.propertyListRequestDto = dto
            // Intent built by i_2.C with the list params attached.
            toActivityIntent = i_2.C(this, RentPropertyListActivity::class.java, listParam)
            val flowData = BeaconFlowData()
            // The rent flow puts prefectureCd in both step and source and derives the extra from
            // searchType.
            flowData.flowStep = prefectureCd
            flowData.flowSource = prefectureCd
            flowData.flowExtra = BeaconParamFactory.fromSearchType(searchType)
            BeaconFlowHelper.putFlowData(toActivityIntent, flowData)
        }
        // 売買の物件一覧画面に遷移
        else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            val listParam = BuyListParamDto()
            listParam.searchType = searchType

            val dto = if (intent != null) {
                JsonHelper.fromIntent(intent, PropertyListRequestDto::class.java)
            } else {
                null
            }

            listParam.propertyListRequestDto = dto
            // Bulk means more than one type. For example, types ["010", "011"] give size 2, so the
            // bulk branch opens BuyPropertyListActivity; a null DTO or type list counts as size 0.
            listParam.isBulkSearch = (listParam.propertyListRequestDto?.type?.size ?: 0) > 1

            if (listParam.isBulkSearch) {
                // 融合の場合
                toActivityIntent = i_2.C(this, BuyPropertyListActivity::class.java, listParam)
            } else {
                // If the DTO or its type list is null, type is null and the check below picks
                // BuyPropertyListActivity.
                val type = listParam.propertyListRequestDto?.type?.get(0)
                // 新築マンション
                toActivityIntent = if ("010" == type) {
                    // Only an exact "010" as the single type opens MsPropertyListActivity.
                    i_2.C(this, MsPropertyListActivity::class.java, listParam)
                } else {
                    i_2.C(this, BuyPropertyListActivity::class.java, listParam)
                }
            }
            val flowData = BeaconFlowData()
            // flowId is set only when a request DTO came back; flowStep is always prefectureCd.
            listParam.propertyListRequestDto?.let {
                flowData.flowId = BeaconParamFactory.fromTypes(it.type)
            }
            flowData.flowStep = prefectureCd
            BeaconFlowHelper.putFlowData(toActivityIntent, flowData)
        }
        else if (102 == requestCode || 103 == requestCode) {
            // 新着アクション済みフラグをクリア
            searchHistoryView.setNewArraiveGone(true)
        }

        // Stays null unless branch 100 or 101 ran with RESULT_OK.
        if (toActivityIntent != null) {
            startActivity(toActivityIntent)
        }
    }

    @SuppressLint("InflateParams")
    override fun onClick(v: View) {
        // Advances the two-step tutorial. A tap on the first overlay removes it, records status 1,
        // and shows the second. A tap on the second removes it and records status 2. Clicks on any
        // other view do nothing.
        if (v == tutorialFirstView) {
            (v.parent as ViewGroup).removeView(v)
            tutorialFirstView = null
            // Status 1 is stored before the second overlay appears, so that step is already
            // recorded when it shows.
            PreferenceHelper.putInt(
                this, "my_page_tutorial_status", 1
            )
            tutorialSecondView =
                layoutInflater.inflate(R.layout.mypage_tutorial_second, null).apply {
                    setOnClickListener(this@PersonalizeTopActivity)
                    // addContentView layers the overlay full screen over the existing content, and
                    // its clicks come back to onClick.
                    addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
        } else if (v == tutorialSecondView) {
            (v.parent as ViewGroup).removeView(v)
            tutorialSecondView = null
            PreferenceHelper.putInt(
                this, "my_page_tutorial_status", 2
            )
        }
    }
}
