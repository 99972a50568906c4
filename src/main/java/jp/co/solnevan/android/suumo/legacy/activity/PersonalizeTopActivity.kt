/*
 * Shows a personalized top screen built from a fixed sequence of cassette views that are created
 * once and added to a scrolling layout. onCreate injects dependencies, sets up the toolbar and an
 * impression observer, shows a progress dialog and subscribes to the view model's result. Each
 * result stores the contents order and starts a main-thread coroutine that adds the cassettes in
 * the order of cassetteNames. The contents order feeds only the beacon parameters that buildParams
 * hands to every cassette. onActivityResult turns search results into rent or buy list screens,
 * tagging them with beacon flow data built from searchType and itemVariables, and both values
 * survive recreation through the saved instance state.
 */
package jp.co.solnevan.android.suumo.legacy.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeOrderRepository
import jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeChangeTypeView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeCounterView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeRetentionView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.PersonalizeTopViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope so cassette setup can be launched and later cancelled with the
 * activity, and as the click listener for the two tutorial overlays.
 */
class PersonalizeTopActivity : BaseActivity(), View.OnClickListener, PersonalizeSearchHistoryView.ActionListener, CoroutineScope {

    companion object {
        /**
         * Starting searchType until a saved value is restored; a restore that finds no saved value
         * also yields 0.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * The getter builds a new context on each access, but every one shares supervisorJob, so
     * cancelling it stops all launched work. The Main dispatcher is required because the
     * coroutines add views. Under a SupervisorJob, one failing child does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /** 検索種別  */
    var searchType: Int = DEFAULT_INDEX
    /** チュートリアル表示用ビュー  */
    private var tutorialView: View? = null
    /** チュートリアル表示用ビュー2  */
    private var tutorialSecondView: View? = null
    /**
     * Copied into beacon flow data on both search-result paths and saved under the key
     * "mPrefectureCd".
     */
    var itemVariables: String? = null

    /**
     * Cancelling the progress dialog finishes the activity instead of leaving an empty screen
     * behind.
     */
    private val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        cancelListener = { finish() }
    }
    
    /**
     * Parent of every cassette; the order of addView calls into it is the order on screen.
     */
    private lateinit var contentLayout: ViewGroup
    lateinit var searchHistoryView: PersonalizeSearchHistoryView
    private lateinit var retentionView: PersonalizeRetentionView
    private lateinit var historyView: PersonalizeHistoryView
    private lateinit var mylistView: PersonalizeMylistView
    private lateinit var rentRecommendView: PersonalizeRecommendView
    private lateinit var nhRecommendView: PersonalizeRecommendView
    private lateinit var laRecommendView: PersonalizeRecommendView
    private lateinit var uhRecommendView: PersonalizeRecommendView
    private lateinit var umRecommendView: PersonalizeRecommendView
    private lateinit var newRecommendView: PersonalizeRecommendView
    private lateinit var counterView: PersonalizeCounterView
    private lateinit var changeTypeView: PersonalizeChangeTypeView


    /**
     * Stays null until a result carries a ContentsOrderDto; while null, buildParams returns an
     * empty list.
     */
    private var contentsOrder: ContentsOrderResponseDto? = null

    /**
     * Fixed list that sets which cassettes appear and in what order; each name must match a branch
     * in setupContent, and a name with no branch is skipped without any error.
     */
    private var cassetteNames: List<String>  = PersonalizeOrderRepository.CASSETTE_NAMES

    private val supervisorJob = SupervisorJob()
    /**
     * Ensures the view beacon fires once per delivered intent rather than on every return to this
     * screen.
     */
    private var beaconSent = false
    /**
     * Shared by the scroll view and most cassettes, so scrolling can report what the cassettes
     * expose.
     */
    private lateinit var impressionObserver: ImpressionObserver

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: PersonalizeTopViewModel
    private lateinit var newArrivalActionView: NewArrivalActionView

    /**
     * A new intent counts as a fresh visit, so the next onResume sends the view beacon again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        beaconSent = false
    }

    /**
     * Runs after onCreate, which has already assigned newArrivalActionView; the badge is refreshed
     * on every resume, while the beacon is sent only when beaconSent is false.
     */
    override fun onResume() {
        super.onResume()
        if (!beaconSent) {
            BeaconTracker.trackView(this, BeaconData(PersonalizeTopActivity::class.java), 1)
            beaconSent = true
        }
        newArrivalActionView.updateBadge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectPersonalizeTopActivity(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PersonalizeTopViewModel::class.java)
        viewModel.initialize(this, null)

        if (Build.VERSION.SDK_INT >= 34) {
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.openNone(this)
            androidx.privacysandbox.ads.adservices.topics.ActivityTransitions.closeNone(this)
        }

        // Has to come before every findViewById below, since those views come from this layout.
        setTabContentLayout(R.layout.personalize_top)

        val toolbar: Toolbar = findViewById(R.id.personalizetop_toolbar)
        toolbar.setTitle(R.string.label_mypage_title)
        toolbar.inflateMenu(R.menu.menu_common_top)

        val menuItem = toolbar.menu.findItem(R.id.menu_common_top_quickmenu)
        // The menu's action view must be a NewArrivalActionView, or this cast throws.
        newArrivalActionView = menuItem.actionView as NewArrivalActionView

        // Registered as the scroll listener so that position changes reach the cassettes given the
        // same observer.
        impressionObserver = ImpressionObserver()
        (findViewById(R.id.personalizetop_scrollview) as DetectableScrollView).setOnScrollChangedListener(impressionObserver)

        contentLayout = findViewById(R.id.personalizetop_content_layout)

        // Created in code without attributes and not yet attached; setupContent initializes them
        // and adds them to contentLayout.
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

        // Stays up until the first result arrives in the observer below.
        progressManager.show(this)

        // Not tied to the lifecycle, so every emission runs this block. When the data is not a
        // ContentsOrderDto, the previous contentsOrder is kept, but the progress dialog is still
        // dismissed and the cassettes are still set up.
        viewModel.resultLiveData.observeForever { response ->
            progressManager.dismiss(this)
            ((response as? Resource<*>)?.data as? PersonalizeOrderRepository.ContentsOrderDto)?.let {
                contentsOrder = it.contentsOrderResponseDto
            }
            setupOrderableContents()
        }

    }

    /**
     * Suspends for the given delay, then initializes the matching views and attaches them. Each
     * view is removed before it is added, so a view that is already a child is moved to the end;
     * adding a view that already has a parent would throw IllegalStateException, while removing a
     * non-child does nothing.
     */
    private suspend fun setupContent(cassetteName: String, delay: Long) {
        delay(delay)
        when(cassetteName) {
            "SearchHistoryCassette" -> {
                searchHistoryView.initialize(viewModelFactory, buildParams(), this)
                contentLayout.removeView(searchHistoryView)
                contentLayout.addView(searchHistoryView)
                retentionView.initialize(viewModelFactory, impressionObserver)
                contentLayout.removeView(retentionView)
                contentLayout.addView(retentionView)
            }
            "HistoryCassette" -> {
                historyView.init(viewModelFactory, buildParams(), impressionObserver)
                contentLayout.removeView(historyView)
                contentLayout.addView(historyView)
            }
            "MylistCassette" -> {
                mylistView.init(viewModelFactory, buildParams(), impressionObserver)
                contentLayout.removeView(mylistView)
                contentLayout.addView(mylistView)
            }
            "RentRecommendCassette" -> {
                rentRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.RENT, buildParams(), impressionObserver)
                contentLayout.removeView(rentRecommendView)
                contentLayout.addView(rentRecommendView)
            }
            "NHRecommendCassette" -> {
                nhRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.NH, buildParams(), impressionObserver)
                contentLayout.removeView(nhRecommendView)
                contentLayout.addView(nhRecommendView)
            }
            "LARecommendCassette" -> {
                laRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.LA, buildParams(), impressionObserver)
                contentLayout.removeView(laRecommendView)
                contentLayout.addView(laRecommendView)
            }
            "UHRecommendCassette" -> {
                uhRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.UH, buildParams(), impressionObserver)
                contentLayout.removeView(uhRecommendView)
                contentLayout.addView(uhRecommendView)
            }
            "UMRecommendCassette" -> {
                umRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.UM, buildParams(), impressionObserver)
                contentLayout.removeView(umRecommendView)
                contentLayout.addView(umRecommendView)
            }
            "NewArrivalRecommendCassette" -> {
                newRecommendView.init(viewModelFactory, PersonalizeRecommendView.CassetteType.NEW, buildParams(), impressionObserver)
                contentLayout.removeView(newRecommendView)
                contentLayout.addView(newRecommendView)
            }
            "CounterCassette" -> {
                counterView.initialize(viewModelFactory, buildParams(), impressionObserver)
                contentLayout.removeView(counterView)
                contentLayout.addView(counterView)
            }
            "ChangeTypeCassette" -> {
                changeTypeView.initialize(viewModelFactory, buildParams())
                contentLayout.removeView(changeTypeView)
                contentLayout.addView(changeTypeView)
            }
        }
    }

    /**
     * Returns a new list on each call: one Param of (beaconName, beaconValue) when the order has
     * meta with a non-blank beaconName, otherwise an empty list. For example, meta whose
     * beaconName is only spaces yields an empty list.
     */
    private fun buildParams(): ArrayList<Param> {
        val param = ArrayList<Param>()
        contentsOrder?.meta?.let {
            (if (it.beaconName.isNotBlank()) it else null)?.let { meta ->
                param.add(Param(meta.beaconName, meta.beaconValue))
            }
        }
        return param
    }

    // The first three cassettes are added with a longer delay than the rest
    private fun setupOrderableContents() {
        // The steps run one after another, so the delays add up. With five names, the fifth view
        // is attached after 150+150+150+50+50 = 550 ms.
        launch {
            cassetteNames.forEachIndexed() { index, s ->
                setupContent(cassetteName = s, delay = if (index < 3) 150L else 50L)
            }
        }
    }

    /**
     * Rebuilds the cassettes with the current contents order (LogoutAction calls this after a
     * logout so that the member-dependent cassettes are set up again).
     */
    fun reloadContents() {
        setupOrderableContents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch needs the matching request code and, for the two search paths, RESULT_OK.
        // Any other result is ignored.
        if (ActivityRequestCode.REQUEST_CODE_PERSONALIZETOP_TO_SEARCHTYPETOP == requestCode && Activity.RESULT_OK == resultCode) {
            // If the result carries no PropertyListRequestDto, the screen stays as it is and
            // nothing is started.
            val propertyListRequestDto = (data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)) ?: return

            val rentListParamDto = RentListParamDto(searchType, propertyListRequestDto)
            val nextIntent = IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, rentListParamDto)

            // Beacon
            val flowData = BeaconFlowData()
            // The same itemVariables value fills both searchType and sourceId, while sessionId
            // comes from the numeric searchType.
            flowData.searchType = itemVariables
            flowData.sourceId = itemVariables
            flowData.sessionId = BeaconUtil.searchSortCode(searchType)
            BeaconFlowManager.putClearData(nextIntent, flowData)

            startActivity(nextIntent)
        } else if (ActivityRequestCode.REQUEST_CODE_PERSONALIZETOP_TO_BUYHOUSELISTTOP == requestCode && Activity.RESULT_OK == resultCode) {
            val buyListParamDto = BuyListParamDto()
            buyListParamDto.searchType = searchType
            val propertyListRequestDto = (data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)) ?: return
            buyListParamDto.propertyListRequestDto = propertyListRequestDto
            // More than one type means a bulk search, which always opens BuyPropertyListActivity.
            // A single type opens MsPropertyListActivity only when it equals "010"; any other
            // single type opens BuyPropertyListActivity.
            val bulk = propertyListRequestDto.type.size > 1
            buyListParamDto.isBulkSearch = bulk
            val intent = if (!bulk) {
                when (buyListParamDto.propertyListRequestDto?.type?.get(0)) {
                    "010" -> IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, buyListParamDto)
                    else -> IntentUtil.createParcelableIntent(this, BuyPropertyListActivity::class.java, buyListParamDto)
                }
            } else {
                IntentUtil.createParcelableIntent(this, BuyPropertyListActivity::class.java, buyListParamDto)
            }
            // Beacon
            val flowData = BeaconFlowData()
            // The dto cannot be null here, because a non-null value was assigned to it a few lines
            // above.
            flowData.screenId = BeaconUtil.normalizeCategoryCodes(buyListParamDto.propertyListRequestDto!!.type)
            flowData.sourceId = itemVariables
            BeaconFlowManager.putClearData(intent, flowData)

            startActivity(intent)
        } else if ((ActivityRequestCode.REQUEST_CODE_PERSONALIZE_TOP_RENT_HISTORY == requestCode || ActivityRequestCode.REQUEST_CODE_PERSONALIZE_TOP_BUY_HISTORY == requestCode)) {
            // to update new arrive red dot
            searchHistoryView.setNewArraiveGone(true)
        }
    }

    /**
     * Steps the user through a two-stage tutorial and stores the stage as a preference: 1 after
     * the first overlay is dismissed, 2 after the second. when compares the clicked view with each
     * overlay field, so clicks from any other view, or a field that is already null, match no
     * branch.
     */
    @SuppressLint("InflateParams")
    override fun onClick(view: View) {
        when (view) {
            // チュートリアル表示後
            tutorialView -> {
                // タップすると非表示になる為、表示ユーザーを控える
                (tutorialView?.parent as ViewGroup).removeView(tutorialView)
                tutorialView = null

                // 2nd Version表示
                PreferenceUtil.putInt(this, 1, "my_page_tutorial_status")

                // Inflated with no root, which is why the lint warning is suppressed. It is added
                // full screen over the content and listens to its own clicks, so the next tap
                // reaches the second branch.
                tutorialSecondView = layoutInflater.inflate(R.layout.mypage_tutorial_second, null)
                tutorialSecondView?.setOnClickListener(this)
                addContentView(tutorialSecondView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            tutorialSecondView -> {
                (tutorialSecondView?.parent as ViewGroup).removeView(tutorialSecondView)
                tutorialSecondView = null

                // 非表示
                PreferenceUtil.putInt(this, 2, "my_page_tutorial_status")
            }
        }
    }

    /**
     * The keys written here must match the ones read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mSearchType", searchType)
        outState.putString("mPrefectureCd", itemVariables)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Returns 0 when the key is missing, which equals DEFAULT_INDEX.
        searchType = savedInstanceState.getInt("mSearchType")
        itemVariables = savedInstanceState.getString("mPrefectureCd")
    }

    /**
     * 表示用ログタイプ：パーソナライズTOP
     */
    object LogType {
        /** 通常  */
        const val N = BeaconTracker.BEACON_LOG_TYPE_N
    }

    /**
     * The dialog is dismissed before super. Cancelling the shared job stops any cassette setup
     * still waiting in delay, so it cannot touch views after destruction. The view model store is
     * then cleared.
     */
    override fun onDestroy() {
        progressManager.dismiss(this)
        super.onDestroy()
        coroutineContext.cancel()
        viewModelStore.clear()
    }

    /**
     * onActivityResult用リクエストコード
     */
    object ActivityRequestCode {
        /** パーソナライズTOPから物件検索トップ  */
        const val REQUEST_CODE_PERSONALIZETOP_TO_SEARCHTYPETOP = 100
        /** パーソナライズTOPから購入物件リスト  */
        const val REQUEST_CODE_PERSONALIZETOP_TO_BUYHOUSELISTTOP = 101
        /** GUEST COUNTER TO 賃貸問い合わせ履歴  */
        const val REQUEST_CODE_PERSONALIZE_TOP_RENT_HISTORY = 102
        /** GUEST COUNTER TO 購入問い合わせ履歴  */
        const val REQUEST_CODE_PERSONALIZE_TOP_BUY_HISTORY = 103
    }

}
