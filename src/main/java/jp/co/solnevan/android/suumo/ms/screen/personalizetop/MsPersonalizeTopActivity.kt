/*
 * Hosts the personalized top screen of the MS section. It shows a progress dialog and observes the
 * view model's contents-order data, and setupOrderableContents then adds cassette views to one
 * container in order, each after a short delay on the main thread. Loaded cassettes report back
 * through onCassetteLoaded. It uses the shared lists pendingCassettes, recommendParams and
 * counterPendingKeys to reload the recommend report views with accumulated results and to reveal
 * the counter cassette once everything it waits on has reported. The activity also sends a
 * page-view beacon once per intent, keeps search type and prefecture code across recreation, and
 * opens the property list after a successful login check.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeTopActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderResponseDto
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeOrderRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The activity implements CoroutineScope itself, so every launch inside it uses the
 * coroutineContext defined below.
 */
class MsPersonalizeTopActivity : BaseActivity(), View.OnClickListener, CoroutineScope {

    val progressManager: ProgressDialogFragmentX.Manager =
        ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
            // Cancelling the progress dialog finishes this activity.
            cancelListener = { finish() }
        }
    /**
     * Coroutines launched here run on the main thread under job, so cancelling it in onDestroy
     * stops any cassette sequence still suspended in delay.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {}

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * マイページレイアウトで使用するViewModel.
     */
    lateinit var viewModel: MsPersonalizeTopViewModel
    private lateinit var binding: MsPersonalizeTopActivityBinding

    // Cassette表示ステート
    var contentsOrder: MsPersonalizeContentsOrderResponseDto? = null
    /**
     * Starts as the repository's default cassette names; setupOrderableContents reads this list
     * when its coroutine begins and adds cassettes in this order.
     */
    var orderableContents: List<String> = MsPersonalizeOrderRepository.cassetteNames

    // 保留中のRecommend系cassetteリスト（FIFO順）
    var pendingCassettes: MutableList<String> = ArrayList()

    // ロード済みcassetteのリスト
    private val loadedCassettes = ArrayList<String>()

    // カウンターcassetteの表示前に完了を待つcassetteのリスト
    val counterPendingKeys = ArrayList<String>()

    // Recommend系cassetteから蓄積したrecommendParams
    private val recommendParams = ArrayList<String>()

    /**
     * Guards the page-view beacon so it is sent at most once between onNewIntent calls, although
     * onResume runs on every return to the screen.
     */
    private var beaconSent: Boolean = false

    /**
     * IMP計測用のイベントオブザーバー
     */
    private lateinit var impressionObserver: MsImpressionObserver

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings or the job
     * itself.
     */
    val job: CompletableJob = SupervisorJob()

    // 物件種別.
    var searchType: Int = 0

    /**
     * 地域コード.
     */
    var prefectureCd: String? = null

    /**
     * 新着物件アクションビュー.
     */
    private lateinit var newArrivalActionView: NewArrivalActionView

    // 検索履歴Cassette
    lateinit var searchHistoryView: MsPersonalizeSearchHistoryView

    // PickUp Cassette
    private lateinit var pickupView: MsPersonalizePickUpView

    // 見学履歴Cassette
    private lateinit var historyView: MsPersonalizeHistoryView

    // おすすめ情報Cassette
    private lateinit var newRecommendView: MsPersonalizeRecommendView

    // Recommendレポート (MS)
    private lateinit var msRecommendView: MsPersonalizeRecommendReportView

    // Recommendレポート (SEARCH)
    private lateinit var searchRecommendView: MsPersonalizeRecommendReportView

    // マイリスト
    private lateinit var mylistView: MsPersonalizeMylistView

    // カウンターCassette
    private lateinit var counterView: MsPersonalizeCounterView


    /**
     * Resolved on first use, so it must not be read before onCreate has assigned binding; every
     * cassette is added to this one layout.
     */
    private val container: Lazy<ViewGroup> = lazy { binding.contentLayout }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onRestoreInstanceState, so the keys must match there.
        outState.putInt("searchType", searchType)
        outState.putString("prefectureCd", prefectureCd)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt falls back to 0 and getString to null when the key is absent.
        searchType = savedInstanceState.getInt("searchType")
        prefectureCd = savedInstanceState.getString("prefectureCd")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent re-arms the page-view beacon, so the next onResume sends it again.
        beaconSent = false
    }

    /**
     * 画面表示時、未送信であればPVビーコンを送信し、新着物件アクションビューを更新する.
     */
    override fun onResume() {
        super.onResume()

        if (!beaconSent) {
            val beaconData = BeaconData(viewModel::class.java)
            val publishTarget = BkRepository.Target.BEACON_KINESIS
            viewModel.bkRepository.trackPv(beaconData, publishTarget)
            // Set only after trackPv has been called, so the beacon is not marked sent before it
            // is tracked.
            beaconSent = true
        }
        // Runs on every resume, not only the first one.
        newArrivalActionView.updateBadge()
    }


    override fun onDestroy() {
        progressManager.dismiss(this)
        super.onDestroy()
        // Cancels job and with it any setupOrderableContents coroutine still delaying, so no
        // cassette is added after the screen is destroyed.
        coroutineContext.cancel()
        // Clears the activity's view model store directly, which calls onCleared on the view
        // models it holds.
        viewModelStore.clear()
    }

    private suspend fun setupContent(cassetteName: String, delayMs: Long) {
        // The delay comes first, so each cassette waits its own time after the previous one was
        // added; a name matching no case below only uses up the delay.
        delay(delayMs)
        when (cassetteName) {
            "NewArrivalRecommendCassette" -> {
                newRecommendView.init(
                    viewModelFactory,
                    MsPersonalizeRecommendView.CassetteType.NEW,
                    buildBeaconParams(),
                    impressionObserver,
                    MsPersonalizeTopCassetteListener(this, 0)
                )
                // Removing before adding lets the same view be attached again when the sequence
                // runs again: addView throws for a child that already has a parent, and re-adding
                // moves the view to the end of the container.
                container.value.removeView(newRecommendView)
                container.value.addView(newRecommendView)
            }
            "MSRecommendCassette" -> {
                // Passes whether this cassette is still queued in pendingCassettes, the list that
                // onCassetteLoaded drains as recommend cassettes finish.
                msRecommendView.setup(
                    viewModelFactory,
                    MsPersonalizeRecommendReportView.CassetteType.MS,
                    buildBeaconParams(),
                    impressionObserver,
                    pendingCassettes.contains("MSRecommendCassette"),
                    MsPersonalizeTopCassetteListener(this, 1)
                )
                container.value.removeView(msRecommendView)
                container.value.addView(msRecommendView)
            }
            "MSRecommendCassette02" -> {
                // Same handling as the MS report, but for the SEARCH type, with its own pending
                // check.
                searchRecommendView.setup(
                    viewModelFactory,
                    MsPersonalizeRecommendReportView.CassetteType.SEARCH,
                    buildBeaconParams(),
                    impressionObserver,
                    pendingCassettes.contains("MSRecommendCassette02"),
                    MsPersonalizeTopCassetteListener(this, 2)
                )
                container.value.removeView(searchRecommendView)
                container.value.addView(searchRecommendView)
            }
            "MylistCassette" -> {
                mylistView.init(
                    viewModelFactory,
                    buildBeaconParams(),
                    impressionObserver,
                    MyListContentListener(this)
                )
                container.value.removeView(mylistView)
                container.value.addView(mylistView)
            }
            "HistoryCassette" -> {
                historyView.setup(
                    viewModelFactory,
                    buildBeaconParams(),
                    impressionObserver,
                    object : MsPersonalizeHistoryView.ActionListener {
                        override fun onRemoveRequested() {
                            // A removal request is reported as a completed load, so any counter
                            // wait on the history cassette still ends.
                            this@MsPersonalizeTopActivity.onCassetteLoaded(null, "HistoryCassette")
                        }
                    }
                )
                container.value.removeView(historyView)
                container.value.addView(historyView)
            }
            "SearchHistoryCassette" -> {
                searchHistoryView.setUp(
                    viewModelFactory,
                    buildBeaconParams(),
                    impressionObserver,
                    SetUpSearchHistoryContentCallback(this)
                )
                container.value.removeView(searchHistoryView)
                container.value.addView(searchHistoryView)
                // PickUp カセット
                pickupView.initialize(viewModelFactory, impressionObserver)
                // The switch has no case of its own for the pick-up cassette; it is always added
                // directly after the search history cassette.
                container.value.removeView(pickupView)
                container.value.addView(pickupView)
            }
            "CounterCassette" -> {
                // The counter starts in a loading state while other cassettes are still pending;
                // onCassetteLoaded reveals it once counterPendingKeys drains to empty.
                val showLoadingState: Boolean = !counterPendingKeys.isEmpty()
                counterView.setup(
                    viewModelFactory,
                    buildBeaconParams(),
                    impressionObserver,
                    showLoadingState,
                    SetUpCounterContentCallback(this)
                )
                container.value.removeView(counterView)
                container.value.addView(counterView)
            }
        }
    }

    fun setupOrderableContents() {
        // Each call starts a separate coroutine, so a call made while another is running
        // interleaves both sequences on the main thread; the remove-then-add in setupContent keeps
        // each view attached only once.
        launch {
            // 先頭3件は150ms、以降は50ms待ってから順にcassetteを表示する
            var lastDelay = 0
            orderableContents.forEach { content ->
                lastDelay++
                val delay = if (lastDelay <= 3) 1.5f else 0.5f
                // (delay*100) gives 150 ms for 1.5f and 50 ms for 0.5f. With five cassettes the
                // waits are 150, 150, 150, 50 and 50 ms, and because each call suspends in turn,
                // the fifth cassette appears about 550 ms after launch.
                setupContent(cassetteName = content, delayMs = (delay*100).toLong())
            }
        }
    }

    /**
     * Builds beacon parameters from contents order metadata.
     */
    private fun buildBeaconParams(): ArrayList<Param> {
        // A new list on every call, so each cassette receives its own copy.
        val params = arrayListOf<Param>()

        // Yields at most one Param, and none when there is no order, no meta, or a blank
        // beaconName.
        contentsOrder?.meta?.let { meta ->
            meta.takeIf { mandatory -> mandatory.beaconName.isNotBlank() }?.let {
                params.add(
                    Param(
                        it.beaconName,
                        it.beaconValue
                    )
                )
            }
        }

        return params
    }

    /**
     * Activityの結果を受け取るメソッド.
     *
     * @param requestCode リクエストコード.
     * @param resultCode リザルトコード.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a successful login check continues to the property list; any other result for this
        // request code does nothing here.
        if (ActivityRequestCode.CHECK_LOGIN_PROPERTY_ELEMENT_LIST == requestCode && Activity.RESULT_OK == resultCode) {
            // Propertyリスト画面へ遷移する
            val dto = BuyListParamDto().also {
                it.searchType = searchType
                // The request is read from the extra keyed by the canonical class name of
                // PropertyListRequestDto.
                it.propertyListRequestDto = intent?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)
            }
            val propertyListIntent = IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, dto)
            val beaconData = BeaconFlowData().apply {
                // The flow beacon records the normalized category of the requested type as the
                // screen and the current prefecture code as the source; putClearData attaches it
                // to the intent before the intent is started.
                screenId = BeaconUtil.normalizeCategoryCodes(dto.propertyListRequestDto.type)
                sourceId = prefectureCd
            }
            BeaconFlowManager.putClearData(propertyListIntent, beaconData)
            startActivity(propertyListIntent)
        } else if (ActivityRequestCode.SHOW_STATION_PROPERTY_LIST == requestCode) {
            // Returning from the station property list hides the search history cassette's
            // new-arrival marker, whatever the result code.
            searchHistoryView.setNewArraiveGone(true)
        }
    }

    @SuppressLint("InflateParams")
    override fun onClick(view: View) {
    }

    /**
     * アクティビティ生成時に実行するベースメソッド.
     *
     * @param savedInstanceState 保存したIntent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectMsPersonalizeTopActivity(this)
        // The view model comes from the injected factory, so the injection on the line above must
        // run first.
        this.viewModel = ViewModelProvider(this, viewModelFactory)[MsPersonalizeTopViewModel::class.java]
        viewModel.initialize(this, null)
        // The custom open and close transitions are applied only on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityTransitions.overrideMsPersonalizeTopTransition(this)
            ActivityTransitions.overrideMsPersonalizeTopCloseTransition(this)
        }
        // binding is assigned here; container and every cassette setup read it afterwards.
        binding = inflateTabBinding(R.layout.buy_mspersonalize_top, SuumoBindingComponent())

        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.label_mypage_title)
        toolbar.inflateMenu(R.menu.menu_common_top)
        // The quick-menu item's action view is kept so onResume can refresh its badge.
        newArrivalActionView = toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView
        impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.MIDDLE)
        // Scroll changes feed the impression observer that every cassette receives in
        // setupContent.
        binding.scrollView.setOnScrollChangedListener(impressionObserver)

        // The cassette views are created once here and reused by setupContent, which only sets
        // them up and attaches them.
        searchHistoryView = MsPersonalizeSearchHistoryView(this, null)
        pickupView = MsPersonalizePickUpView(this, null)
        historyView = MsPersonalizeHistoryView(this, null)
        newRecommendView = MsPersonalizeRecommendView(this, null)
        msRecommendView = MsPersonalizeRecommendReportView(this, null)
        searchRecommendView = MsPersonalizeRecommendReportView(this, null)
        mylistView = MsPersonalizeMylistView(this, null)
        counterView = MsPersonalizeCounterView(this, null)

        progressManager.show(this)

        // With observeForever, delivery does not depend on the lifecycle state. Each value sets
        // the cassette order, launches setupOrderableContents again (a later emission may overlap
        // one that is still running) and dismisses the progress dialog shown above.
        val contentsOrderCallback = ResourceCallback(0, this)
        viewModel.contentsOrderLiveData.observeForever { contentsOrder ->
            contentsOrderCallback(contentsOrder)
        }
    }

    /**
     * Cassetteの読み込み完了を受け取るコールバック.
     *
     * 1. Recommend系cassette: 保留中のcassetteを先頭から1件取り出し、結果を recommendParams に蓄積して
     *    対応するRecommendレポートをリロードする。
     * 2. カウンターcassette: 待機中のcassetteがすべて完了したら counterView を表示する。
     */
    fun onCassetteLoaded(result: ArrayList<String>?, cassetteName: String) {
        // 既に処理済みのcassetteは無視する
        if (loadedCassettes.contains(cassetteName)) return

        // The name is recorded before any other handling, so a repeated report for the same name
        // is ignored.
        loadedCassettes.add(cassetteName)

        // Recommend系cassette: 保留中のcassetteに応じてRecommendレポートをリロードする
        if (cassetteName == "NewArrivalRecommendCassette"
            || cassetteName == "MSRecommendCassette"
            || cassetteName == "MSRecommendCassette02"
        ) {
            // 保留中のcassetteを先頭から1件取り出す
            val callbackName = pendingCassettes.firstOrNull()
            if (callbackName != null) {
                // The popped name need not equal cassetteName, because pending entries are
                // consumed first-in first-out by whichever recommend cassette reports next. For
                // example, with pending [MSRecommendCassette, MSRecommendCassette02], the first
                // report reloads msRecommendView and the second reloads searchRecommendView.
                pendingCassettes.removeAt(0)

                if (!result.isNullOrEmpty()) {
                    // Results accumulate across reports, so a later reload also receives the
                    // results of earlier reports.
                    recommendParams.addAll(result)
                }

                // 取り出したcassetteに応じて、対応するビューをリロードする
                if (callbackName == "MSRecommendCassette") {
                    // Each report view receives the whole accumulated list; a popped name other
                    // than the two report cassettes, such as NewArrivalRecommendCassette, triggers
                    // no reload.
                    msRecommendView.reloadWithDroppedProjects(recommendParams)
                } else if (callbackName == "MSRecommendCassette02") {
                    searchRecommendView.reloadWithDroppedProjects(recommendParams)
                }
            }
        }

        // カウンターcassette: 待機中のcassetteがすべて完了したら表示する
        if ((counterPendingKeys.size) > 0) {
            // Removing a name that is not in the list changes nothing, so unrelated cassettes do
            // not shorten the wait.
            counterPendingKeys.remove(cassetteName)
            // Only the report that empties the list reveals the counter; with keys [A, B], A's
            // report leaves [B] and B's report triggers the display.
            if (counterPendingKeys.size == 0) {
                // The view model is a lateinit set by setup, which runs just before the counter is
                // added to the container; a counter not set up yet shows itself when it is.
                if (counterView.parent != null) {
                    // ここをクリアしないとcounterViewが出ない
                    counterView.viewModel.shouldWaitForMsRecommend = false
                    counterView.viewModel.showIfNeeded()
                }
            }
        }
    }

    /**
     * Activityのリクエストコードを定義する.
     */
    class ActivityRequestCode {
        companion object {
            /**
             * Request code that onActivityResult checks to go on to the property list after a
             * login check.
             */
            const val CHECK_LOGIN_PROPERTY_ELEMENT_LIST: Int = 101

            /**
             * Request code whose return hides the new-arrival marker of the search history
             * cassette.
             */
            const val SHOW_STATION_PROPERTY_LIST: Int = 103
        }
    }
}
