/*
 * Shows a personalized top screen made of "cassette" views whose order comes from a contents-order
 * response delivered by the view model. The result observer keeps only supported cassette names,
 * sends an order beacon, and then launches a main-thread coroutine that adds each view to the
 * content layout in that order with staggered delays. Cassette views report loading through
 * onCassetteShown. That method passes the recommended items gathered so far to the next recommend
 * cassette in a queue. It also counts down the cassettes placed before the counter cassette, so
 * the counter view can show once they have all reported. Search type and prefecture code taken
 * from the search history cassette survive state restore and feed the property-list launch in
 * onActivityResult.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeTopActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeOrderRepository
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsPersonalizeTopViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * パーソナライズトップ画面
 */
class MsPersonalizeTopActivity : BaseActivity(), View.OnClickListener,
    CoroutineScope {
    /**
     * Created with MIDDLE, registered as the scroll-change listener, and handed to every cassette
     * view's init so impressions are tracked against scrolling.
     */
    private lateinit var impressionObserver: MsImpressionObserver
    private lateinit var binding: MsPersonalizeTopActivityBinding
    private lateinit var viewModel: MsPersonalizeTopViewModel

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Filled when the search history cassette finishes loading, saved in onSaveInstanceState, and
     * used when a TYPE_LIST_SINGLE result returns; stays 0 until then.
     */
    private var searchType: Int = 0
    private var prefectureCd: String? = null

    /**
     * Defaults to the repository's full name list, so when the result is null, unsuccessful or has
     * no cassettes, every supported cassette is laid out in that default order.
     */
    private var orderedCassettes: List<String> = MsPersonalizeOrderRepository.cassetteNames
    private lateinit var newArrivalActionView: NewArrivalActionView
    private lateinit var msRecommendView: MsPersonalizeRecommendReportView
    private lateinit var searchRecommendView: MsPersonalizeRecommendReportView

    /**
     * Queue of recommend cassette names still waiting for items; onCassetteShown pops its head
     * each time a recommend-type cassette reports.
     */
    private var recommendCassettes = mutableListOf<String>()
    /**
     * Names already reported, so a repeated report from the same cassette is ignored.
     */
    private val loadedCassettes = ArrayList<String>()
    /**
     * Names ordered before CounterCassette; each is removed as it reports, and the counter view is
     * released when the list empties.
     */
    private val counterCassettes = ArrayList<String>()
    /**
     * Items collected from every recommend-type report so far; the whole accumulated list is
     * passed to each later recommend view.
     */
    private val recommendedItems = ArrayList<String>()

    private lateinit var searchHistoryView: MsPersonalizeSearchHistoryView
    private lateinit var pickupView: MsPersonalizePickUpView
    private lateinit var historyView: MsPersonalizeHistoryView
    private lateinit var newRecommendView: MsPersonalizeRecommendView
    private lateinit var mylistView: MsPersonalizeMylistView
    private lateinit var counterView: MsPersonalizeCounterView

    /**
     * Lazy, so it reads the binding only on first use; that first use is inside setupContent,
     * after onCreate has set the binding.
     */
    private val contentLayout: ViewGroup by lazy { binding.x }

    /**
     * A back press while the progress dialog is up is routed to onProgressBackPressed.
     */
    private val progressManager =
        ProgressDialogFragmentX.Manager("progressBack", "", true).also {
            it.setListener {
                onProgressBackPressed()
            }
        }

    /**
     * Request codes checked in onActivityResult.
     */
    class ActivityRequestCode {
        companion object {
            const val TYPE_LIST_SINGLE = 101
            const val MYLIST_DELETE = 103
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** true:BK送信済 */
    private var beaconSent: Boolean = false

    /**
     * Injection must come before the view model is created, because viewModelFactory is an
     * injected lateinit field and reading it earlier throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).buyComponent?.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            MsPersonalizeTopViewModel::class.java
        )
        viewModel.init(this, null)

        // On API 34 and above, the open and close transition animations are set to none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }

        // ツールバー
        binding = setContentViewWithTabX(
            R.layout.buy_mspersonalize_top,
            SuumoBindingComponent()
        ) as MsPersonalizeTopActivityBinding
        // The toolbar gets the my-page title and the common top menu; the quick-menu action view
        // is kept so onResume can refresh it.
        val toolbar = binding.z
        toolbar.setTitle(R.string.label_mypage_title)
        toolbar.inflateMenu(R.menu.menu_common_top)
        newArrivalActionView = toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView

        impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.MIDDLE)
        binding.y.setOnScrollChangedListener(impressionObserver)

        // 各種ビューの初期化
        searchHistoryView = MsPersonalizeSearchHistoryView(this, null)
        pickupView = MsPersonalizePickUpView(this, null)
        historyView = MsPersonalizeHistoryView(this, null)
        newRecommendView = MsPersonalizeRecommendView(this, null)
        msRecommendView = MsPersonalizeRecommendReportView(this, null)
        searchRecommendView = MsPersonalizeRecommendReportView(this, null)
        mylistView = MsPersonalizeMylistView(this, null)
        counterView = MsPersonalizeCounterView(this, null)

        // 通信待ちの画面表示
        this.progressManager.show(this)

        // Runs on every emission. The null and status checks only guard the reordering and the
        // beacon, so the recommend, counter and layout steps below run even on failure, using the
        // current orderedCassettes.
        viewModel.resultLiveData.observeForever { result ->
            if (result != null) {
                if (result.status === Resource.Status.SUCCESS) {
                    if (result.data != null) {
                        // Kept so buildBeaconParams can add the response's meta beacon parameter
                        // to each cassette.
                        contentsOrderResponseDto = result.data as MsContentsOrderResponseDto

                        // カセット順の決定
                        contentsOrderResponseDto.getContents()?.firstOrNull()?.cassettes?.let { cassetteList ->
                            val orderedCassettes = ArrayList<String>()
                            for (cassette in cassetteList) {
                                // 対応しているカセットのみ順序変更対象
                                if (MsPersonalizeOrderRepository.cassetteNames.contains(cassette)) {
                                    orderedCassettes.add(cassette)
                                }
                            }
                            this@MsPersonalizeTopActivity.orderedCassettes = orderedCassettes

                            // BK
                            val beaconData = BeaconData(viewModel::class.java)
                            contentsOrderResponseDto.getMeta()?.let {
                                beaconData.addParam(Param(it.getBeaconName(), it.getBeaconValue()))
                            }
                            contentsOrderResponseDto.getContents()?.get(0)?.cassettes?.forEach {
                                beaconData.addParam(Param("cassette_type", it))
                            }
                            viewModel.bkRepository.sendEventBeacon(
                                "TabHome_CassetteOrder",
                                beaconData,
                                BkRepository.Target.BEACON_KINESIS
                            )
                        }
                    }
                }
            }

            // おすすめカセットのリストを作成
            recommendCassettes = orderedCassettes.filter { it == "MSRecommendCassette" || it == "MSRecommendCassette02" }.toMutableList()

            val newArrival = orderedCassettes.contains("NewArrivalRecommendCassette")
            // おすすめカセットが有り、かつNewArrivalRecommendCassetteの指定がないときは先頭を除く
            if (recommendCassettes.isNotEmpty() && !newArrival) {
                recommendCassettes.removeAt(0)
            }

            // Only a positive index adds anything; if the counter is first (0) or absent (-1), the
            // list stays empty and the counter is set up with shouldDisplay false. For example,
            // [HistoryCassette, MylistCassette, CounterCassette] gives [HistoryCassette,
            // MylistCassette].
            val counterIndex = orderedCassettes.indexOf("CounterCassette")
            if (counterIndex > 0) {
                counterCassettes.addAll(orderedCassettes.subList(0, counterIndex))
            }

            // カセットの順序に従って表示
            launch {
                for ((index, cassetteName) in orderedCassettes.withIndex()) {
                    // 先頭3件は150ms、以降は50ms待って表示
                    val delayTime = if (index < 3) 150L else 50L
                    setupContent(cassetteName, delayTime)
                }
            }

            // 通信待ち画面終了
            if (!isDestroyed) {
                this@MsPersonalizeTopActivity.progressManager.dismiss(this)
            }
        }
    }

    /**
     * Every branch initializes its view and then removes and re-adds it, so a view already in the
     * layout moves to the end instead of being added twice, which Android rejects for a view that
     * already has a parent. Names matching no branch add nothing.
     */
    private suspend fun setupContent(cassetteName: String, delayTime: Long) {
        delay(delayTime)

        when (cassetteName) {
            "NewArrivalRecommendCassette" -> {
                newRecommendView.init(
                    viewModelFactory,
                    MsPersonalizeRecommendView.CassetteType.NEW,
                    buildBeaconParams(),
                    impressionObserver,
                    CassetteRecommendListener(this, 1)
                )
                contentLayout.removeView(newRecommendView)
                contentLayout.addView(newRecommendView)
            }
            "HistoryCassette" -> {
                historyView.initialize(viewModelFactory, buildBeaconParams(), impressionObserver,
                    object : MsPersonalizeHistoryView.ActionListener {
                        override fun onHistoryLoaded() {
                            onCassetteShown("HistoryCassette", null)
                        }
                    }
                )
                contentLayout.removeView(historyView)
                contentLayout.addView(historyView)
            }
            "MylistCassette" -> {
                mylistView.init(viewModelFactory, buildBeaconParams(), impressionObserver,
                    object : MsPersonalizeMylistView.ActionListener {
                        override fun onComplete() {
                            onCassetteShown("MylistCassette", null)
                        }
                    }
                )
                contentLayout.removeView(mylistView)
                contentLayout.addView(mylistView)
            }
            "SearchHistoryCassette" -> {
                // This branch also adds the pickup view right after the search history view, so
                // the pickup view always follows it and has no cassette name of its own.
                searchHistoryView.initialize(viewModelFactory, buildBeaconParams(), impressionObserver,
                    object : MsPersonalizeSearchHistoryView.ActionListener {
                        override fun onLoaded() {
                            // When search history data exists, its search type and condition text
                            // are kept for the list launch and for state saving.
                            searchHistoryView.getSearchHistory()?.let {
                                this@MsPersonalizeTopActivity.searchType = it.searchType
                                this@MsPersonalizeTopActivity.prefectureCd = it.conditionText
                            }
                            onCassetteShown("SearchHistoryCassette", null)
                        }
                    }
                )
                contentLayout.removeView(searchHistoryView)
                contentLayout.addView(searchHistoryView)

                pickupView.initialize(viewModelFactory, impressionObserver)
                contentLayout.removeView(pickupView)
                contentLayout.addView(pickupView)
            }
            "CounterCassette" -> {
                // Computed when the counter is laid out; the counter view is later told to stop
                // waiting once every cassette before it has reported.
                val shouldDisplay = counterCassettes.isNotEmpty()
                counterView.setUp(viewModelFactory, buildBeaconParams(), impressionObserver, shouldDisplay,
                    object : MsPersonalizeCounterView.ActionListener {
                        override fun onAction() {
                            onCassetteShown("CounterCassette", null)
                        }
                    }
                )
                contentLayout.removeView(counterView)
                contentLayout.addView(counterView)
            }
            "MSRecommendCassette" -> {
                // Read when this cassette is laid out, so it reflects the queue at that moment.
                val isShow = recommendCassettes.contains("MSRecommendCassette")
                msRecommendView.init(viewModelFactory, MsPersonalizeRecommendReportView.CassetteType.MS, buildBeaconParams(), impressionObserver, isShow, CassetteRecommendListener(this, 0))
                contentLayout.removeView(msRecommendView)
                contentLayout.addView(msRecommendView)
            }
            "MSRecommendCassette02" -> {
                val isShow = recommendCassettes.contains("MSRecommendCassette02")
                searchRecommendView.init(viewModelFactory, MsPersonalizeRecommendReportView.CassetteType.SEARCH, buildBeaconParams(), impressionObserver, isShow, CassetteRecommendListener(this, 2))
                contentLayout.removeView(searchRecommendView)
                contentLayout.addView(searchRecommendView)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onClick(view: View) {
    }

    /**
     * カセット描画完了の通知
     * @param loadedCassette 完了したカセット
     */
    fun onCassetteShown(loadedCassette: String, items: List<String>?) {
        if (loadedCassettes.contains(loadedCassette)) return else loadedCassettes.add(loadedCassette)
        if (loadedCassette == "MSRecommendCassette02" || loadedCassette == "MSRecommendCassette" || loadedCassette == "NewArrivalRecommendCassette") {
            val loadedRecommend = recommendCassettes.firstOrNull()
            if (loadedRecommend != null) {
                recommendCassettes.removeAt(0)
                if (items != null && items.isNotEmpty()) {
                    recommendedItems.addAll(items)
                }
                when (loadedRecommend) {
                    "MSRecommendCassette" -> { msRecommendView.setRecommendedItems(recommendedItems) }
                    "MSRecommendCassette02" -> { searchRecommendView.setRecommendedItems(recommendedItems) }
                }
            }
        }

        // カウンターカセットは表示中カセット数が0のときに表示
        if (counterCassettes.size > 0) {
            // ロードしたカセットを消す
            counterCassettes.remove(loadedCassette)
            // 0になったら表示更新
            if (counterCassettes.size == 0) {
                if (counterView.viewModel != null) {
                    counterView.getViewModel().isWaiting = false
                    counterView.getViewModel().showIfNeeded()
                }
            }
        }
    }

    /**
     * The page beacon is sent at most once per intent; onNewIntent clears the flag so a reused
     * instance sends it again on its next resume. The new-arrival menu is refreshed on every
     * resume.
     */
    override fun onResume() {
        super.onResume()

        // 未送信の場合のみ送信する
        if (!this.beaconSent) {
            val data = BeaconData(viewModel::class.java)
            val target = BkRepository.Target.BEACON_KINESIS
            viewModel.bkRepository.sendPageBeacon(data, target)
            this.beaconSent = true
        }

        newArrivalActionView.updateNewArrivalMenu()
    }

    /**
     * Cancelling the job stops any setupContent still waiting in its delay, so no view is added
     * after destruction.
     */
    override fun onDestroy() {
        this.progressManager.dismiss(this)
        super.onDestroy()
        this.coroutineContext.cancel()
        viewModelStore.clear()
    }

    /**
     * The keys written here must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 選択された範囲情報を保存する。アプリメモリ死からの復帰時にリクエストに使用する
        super.onSaveInstanceState(outState)
        outState.putInt("searchType", this.searchType)
        outState.putString("prefectureCd", this.prefectureCd)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent.
        this.searchType = savedInstanceState.getInt("searchType")
        this.prefectureCd = savedInstanceState.getString("prefectureCd")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.beaconSent = false
    }

    /**
     * A TYPE_LIST_SINGLE result with RESULT_OK opens MsPropertyListActivity with the saved search
     * type, the request taken from the result extras under its canonical class name, and flow data
     * carrying property type and prefecture code. MYLIST_DELETE is handled whatever the result
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 物件一覧へ遷移
        if (ActivityRequestCode.TYPE_LIST_SINGLE == requestCode && RESULT_OK == resultCode) {
            val param = BuyListParamDto()
            param.searchType = this.searchType
            param.propertyListRequestDto =
                data?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)

            val intent = IntentUtil.createParcelableIntent(
                this@MsPersonalizeTopActivity,
                MsPropertyListActivity::class.java, param
            )

            val flowData = BeaconFlowData()
            flowData.propertyType = BeaconUtil.convertType(param.propertyListRequestDto.type)
            flowData.prefectureCd = this.prefectureCd
            BeaconFlowManager.putFlowData(intent, flowData)
            startActivity(intent)
        } else if (ActivityRequestCode.MYLIST_DELETE == requestCode) {
            searchHistoryView.setNewArraiveGone(true)
        }
    }

    /**
     * Returns an empty list until a successful response has been stored; the isInitialized check
     * avoids reading the lateinit field before that, and a blank beacon name adds nothing.
     */
    private fun buildBeaconParams(): ArrayList<Param> {
        val params = ArrayList<Param>()
        if (::contentsOrderResponseDto.isInitialized) {
            contentsOrderResponseDto.getMeta()?.takeUnless { it.getBeaconName().isBlank() }?.let {
                params.add(Param(it.getBeaconName(), it.getBeaconValue()))
            }
        }
        return params
    }

    /**
     * Assigned only on a successful result with non-null data.
     */
    private lateinit var contentsOrderResponseDto: MsContentsOrderResponseDto

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; combined with
     * the main dispatcher for all work launched from this activity.
     */
    private val coroutineJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob
}
