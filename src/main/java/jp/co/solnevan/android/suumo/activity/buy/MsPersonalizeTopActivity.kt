/*
 * Builds a personalized top screen that fills one scrolling layout with cassette views in an order
 * taken from a content-order response. onCreate creates the view model, binding, toolbar,
 * impression observer and every cassette view, shows a progress dialog and registers
 * MsPersonalizeTopObserver on the view model's contents order. setupOrderableContents launches a
 * coroutine that walks orderableCassettes and binds and appends each view after a short delay.
 * Cassettes report back through onCassetteLoaded, which uses shared lists to reload waiting
 * recommendation cassettes without already shown properties and to release the counter once every
 * cassette it waits for has loaded. The coroutine scope runs on the main dispatcher with job and
 * is cancelled in onDestroy.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.i_2
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.j_2
import g5.CounterCallback
import g5.HistoryCallback
import g5.MylistCallback
import g5.MsRecommendCallback
import g5.NewArrivalRecommendCallback
import g5.SearchHistoryCallback
import g5.SearchRecommendCallback
import h6.SuumoBindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsContentsOrderResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.util.buy.MsImpressionObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import o8.MsRoomLayoutPageFragment
import p6.MsPersonalizeTopBinding
import p9.ViewModelFactory
import q6.AppComponent
import q9.MsPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconParamFactory

/**
 * パーソナライズトップ画面Activityクラス
 */
class MsPersonalizeTopActivity : BaseActivity(), View.OnClickListener, CoroutineScope {

    /** ViewModelファクトリ */
    lateinit var viewModelFactory: ViewModelFactory

    /** ビューモデル */
    lateinit var viewModel: MsPersonalizeTopViewModel

    /** バインディング */
    lateinit var binding: MsPersonalizeTopBinding

    /** 検索タイプ */
    var searchType = NONE

    /** 都道府県コード */
    var prefectureCd: String? = null

    /** 新着アクションView */
    lateinit var newArrivalActionView: NewArrivalActionView

    /** 検索履歴View */
    lateinit var searchHistoryView: MsPersonalizeSearchHistoryView

    /** ピックアップView */
    lateinit var pickupView: MsPersonalizePickUpView

    /** 履歴View */
    lateinit var historyView: MsPersonalizeHistoryView

    /** 新着レコメンドView */
    lateinit var newRecommendView: MsPersonalizeRecommendView

    /** MSレコメンドView */
    lateinit var msRecommendView: MsPersonalizeRecommendView

    /** 条件レコメンドView */
    lateinit var searchRecommendView: MsPersonalizeRecommendView

    /** マイリストView */
    lateinit var mylistView: MsPersonalizeMylistView

    /** カウンターView */
    lateinit var counterView: MsPersonalizeCounterView

    /** コンテンツ表示オーダー情報 */
    lateinit var contentsOrderResponseDto: MsContentsOrderResponseDto

    /** 表示オーダー対象のコンテンツのLayout*/
    private val contentLayout: Lazy<ViewGroup> = lazy {
        // Lazy, so binding is read only on the first getContentLayout call; that call must come
        // after onCreate has assigned binding.
        binding.contentLayout
    }

    /** Impression計測（中帯） */
    lateinit var impressionObserver: MsImpressionObserver

    /** 初回Beacon送信済みか */
    var beaconSent = false

    /** プログレス */
    val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        // Cancelling the progress dialog calls sendAppFinishBroadcast instead of only closing the
        // dialog.
        onCancel = {
            sendAppFinishBroadcast()
        }
    }

    /** コンテンツ表示オーダーに従って表示するコンテンツの名前リスト */
    var orderableCassettes = MsRoomLayoutPageFragment.cassetteOrder

    /** リロード待ちのレコメンドカセット名リスト */
    var pendingCassettes: MutableList<String> = mutableListOf()

    /** 読み込み終了したカセット名リスト */
    var shownCassettes: ArrayList<String> = ArrayList()

    /** カウンター表示前に読み込み終了を待つカセット名リスト */
    var pendingCounterCassettes: ArrayList<String> = ArrayList()

    /**レコメンドCassetteで表示された物件番号リスト*/
    var recommendParams: ArrayList<String> = ArrayList()

    /** コルーチンのJob */
    val job: Job = j_2.a() as Job

    companion object {
        /**
         * Default searchType until onRestoreInstanceState or the screen assigns another value.
         */
        const val NONE = 0
    }


    /**
     * 生成時処理
     */
    @SuppressLint("VisibleForTests")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModel生成
        val component: AppComponent? = (application as SuumoApplication).dataManager
        // If dataManager is null, viewModelFactory stays unassigned and reading it on the next
        // line throws the uninitialized lateinit exception.
        component?.let {
            viewModelFactory = it.viewModelFactory()
        }
        // The view model is held in this activity's ViewModelStore, which onDestroy clears
        // explicitly.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPersonalizeTopViewModel::class.java)
        viewModel.setup(this, null)

        // バインディング
        binding = setContentViewWithTabX(
            R.layout.buy_mspersonalize_top,
            SuumoBindingComponent()
        ) as MsPersonalizeTopBinding

        // ツールバー
        binding.toolbar.apply {
            setTitle(R.string.label_mypage_title)
            inflateMenu(R.menu.menu_common_top)
        }

        // The quick-menu item's action view must be a NewArrivalActionView; onResume refreshes its
        // badge.
        this.newArrivalActionView =
            binding.toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView

        // レコメンドImpression計測用準備
        this.impressionObserver = MsImpressionObserver(MsImpressionObserver.ImpType.MIDDLE)
        // The same observer instance is passed to every cassette view in setupContent, so their
        // impressions are measured against this scroll view's movement.
        binding.scrollView.setOnScrollChangedListener(impressionObserver)

        // View読み込み
        searchHistoryView = MsPersonalizeSearchHistoryView(this, null)
        pickupView = MsPersonalizePickUpView(this, null)
        historyView = MsPersonalizeHistoryView(this, null)

        // Three instances of one view class; setupContent binds them with the SEARCH, MS and NEW
        // cassette types respectively.
        newRecommendView = MsPersonalizeRecommendView(this, null)
        msRecommendView = MsPersonalizeRecommendView(this, null)
        searchRecommendView = MsPersonalizeRecommendView(this, null)

        mylistView = MsPersonalizeMylistView(this, null)
        counterView = MsPersonalizeCounterView(this, null)

        // コンテンツ表示オーダー情報取得
        progressManager.show(this)
        // The progress shown just above stays visible until dismissed; onDestroy dismisses it at
        // the latest.
        viewModel.contentsOrder.observeForever(MsPersonalizeTopObserver(this, 0))
    }


    /**
     * onResume
     */
    override fun onResume() {
        super.onResume()

        // The beacon goes out on the first resume and again on the first resume after onNewIntent
        // resets the flag; all other resumes only refresh the badge.
        if (!beaconSent) {
            viewModel.bkRepository.sendBeacon(BeaconData(MsPersonalizeTopViewModel::class.java), BkRepository.Target.BEACON_KINESIS)
            beaconSent = true
        }
        this.newArrivalActionView.updateBadge()
    }

    /**
     * 破棄時処理
     */
    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity can still handle its
        // fragments.
        progressManager.dismiss(this)
        super.onDestroy()
        // Cancelling the context cancels job, which stops the setupOrderableContents loop at its
        // next delay so no cassette is added after destruction.
        this.coroutineContext.cancel()
        viewModelStore.clear()

    }

    /**
     * インスタンス状態保持
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only these two values survive recreation; cassette lists and the order response start
        // empty again.
        outState.putInt("searchType", searchType)
        outState.putString("prefectureCd", prefectureCd)
    }

    /**
     * インスタンス状態復帰
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0, the value of NONE, when the key is missing.
        searchType = savedInstanceState.getInt("searchType")
        prefectureCd = savedInstanceState.getString("prefectureCd")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Beacon送信フラグをリセット
        beaconSent = false
    }

    /**
     * タップ時処理
     */
    @SuppressLint("InflateParams")
    override fun onClick(view: View) {
        // 不使用
    }


    /**
     * コンテンツ読み込み
     *
     * @param ct コールドコンテンツ名
     * @param t ディレイ時間
     */
    suspend fun setupContent(ct: String, t: Long) {
        // 指定時間待ってから表示する
        delay(t)
        // A name with no branch adds nothing. Each branch binds its view, then removes and re-adds
        // it, which moves it to the end of contentLayout; processing names in order therefore
        // stacks the views in that order, and a repeated name moves the view instead of adding it
        // twice.
        when (ct) {
            "MSRecommendCassette02" -> {
                // 条件レコメンド
                val reload = pendingCassettes.contains("MSRecommendCassette02")
                // reload is true when this cassette is still queued in pendingCassettes and is
                // passed to bind.
                searchRecommendView.apply {
                    bind(
                        viewModelFactory, MsPersonalizeRecommendView.CassetteType.SEARCH, beaconParams,
                        impressionObserver, reload, SearchRecommendCallback(this@MsPersonalizeTopActivity)
                    )
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "MSRecommendCassette" -> {
                // MSレコメンド
                val reload = pendingCassettes.contains("MSRecommendCassette")
                msRecommendView.apply {
                    bind(
                        viewModelFactory, MsPersonalizeRecommendView.CassetteType.MS, beaconParams,
                        impressionObserver, reload, MsRecommendCallback(this@MsPersonalizeTopActivity)
                    )
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "CounterCassette" -> {
                // カウンター
                val hasPendingCounter = pendingCounterCassettes.isNotEmpty()
                // hasPendingCounter tells the counter to wait; onCassetteLoaded clears the wait
                // once pendingCounterCassettes empties.
                counterView.apply {
                    setup(viewModelFactory, beaconParams, impressionObserver, hasPendingCounter, CounterCallback(this@MsPersonalizeTopActivity))
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "SearchHistoryCassette" -> {
                // 検索履歴
                searchHistoryView.apply {
                    // The search history and pickup views are both added for this single name,
                    // pickup directly after search history.
                    initialize(viewModelFactory, beaconParams, impressionObserver, SearchHistoryCallback(this@MsPersonalizeTopActivity))
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
                // ピックアップ
                pickupView.apply {
                    initialize(viewModelFactory, impressionObserver)
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "MylistCassette" -> {
                // マイリスト
                mylistView.apply {
                    setup(viewModelFactory, beaconParams, impressionObserver, MylistCallback(this@MsPersonalizeTopActivity))
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "HistoryCassette" -> {
                // 履歴
                historyView.apply {
                    bind(viewModelFactory, beaconParams, impressionObserver, HistoryCallback(this@MsPersonalizeTopActivity))
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
            "NewArrivalRecommendCassette" -> {
                // 新着レコメンド
                newRecommendView.apply {
                    // The new-arrival cassette is always bound with reload false, and
                    // onCassetteLoaded never reloads it.
                    bind(
                        viewModelFactory, MsPersonalizeRecommendView.CassetteType.NEW, beaconParams,
                        impressionObserver, false, NewArrivalRecommendCallback(this@MsPersonalizeTopActivity)
                    )
                    getContentLayout().removeView(this)
                    getContentLayout().addView(this)
                }
            }
        }
    }

    /**
     * セットアップ
     */
    fun setupOrderableContents() {
        // Cassettes are set up one after another on the main thread: the first three wait 150 ms
        // each and the rest 50 ms, so five cassettes appear about 150, 300, 450, 500 and 550 ms
        // after launch.
        launch {
            var count = 0
            orderableCassettes.forEach {
                setupContent(it, if (count < 3) {
                    150
                } else {
                    50
                })
                count++
            }
        }
    }


    /**
     * Beaconパラメータ取得
     */
    val beaconParams: List<Param>
        get() {
            // Rebuilt on every read; the list is empty until contentsOrderResponseDto is assigned,
            // and also when meta is null or beaconName is blank.
            val params = ArrayList<Param>()
            if (::contentsOrderResponseDto.isInitialized) {
                contentsOrderResponseDto.meta?.let {
                    if (it.beaconName.isNotBlank()) {
                        params.add(Param(it.beaconName, it.beaconValue))
                    }
                }
            }
            return params
        }

    /**
     * 各コンテンツの読み込み終了の通知に使う
     *
     * @param ct カセットの名前
     * @param propertyList 取得に使った物件番号リスト
     */
    fun onCassetteLoaded(ct: String, propertyList: List<String>?) {
        // 二重にdoneする事を防ぐ
        if (shownCassettes.contains(ct)) {
            // A repeated notice for the same name returns here, so pendingCassettes and
            // pendingCounterCassettes are not shifted twice.
            return
        } else {
            shownCassettes.add(ct)
        }
        when (ct) {
            "MSRecommendCassette02", "MSRecommendCassette", "NewArrivalRecommendCassette" -> {
                //逐次読み込みに対応させる処理
                val firstCassette = pendingCassettes.firstOrNull()
                // pendingCassettes works as a queue: any recommendation cassette's load, including
                // the new-arrival one, pops the first waiting name and reloads that cassette
                // excluding all property numbers collected so far. Example: with pending
                // [MSRecommendCassette, MSRecommendCassette02], if NewArrival reports [A, B], MS
                // reloads excluding [A, B]; if MS then reports [C], MSRecommendCassette02 reloads
                // excluding [A, B, C].
                firstCassette?.run {
                    //pendingのカセットを1つ外す
                    pendingCassettes.removeFirst()
                    //表示済みの物件番号を追加してレコメンドをリロード
                    propertyList?.run {
                        // A null or empty list adds nothing, but the popped cassette still reloads
                        // with the current recommendParams.
                        if (!this.isEmpty()) {
                            recommendParams.addAll(this)
                        }
                    }
                    // Any other popped name is removed from the queue without a reload.
                    if (this == "MSRecommendCassette") {
                        msRecommendView.reloadExcluding(recommendParams)
                    } else if (this == "MSRecommendCassette02") {
                        searchRecommendView.reloadExcluding(recommendParams)
                    }
                }
            }

        }
        // カウンター部分の制御
        if (pendingCounterCassettes.isNotEmpty()) {
            // Removing a name not in the list changes nothing. Example: with waiting list
            // [HistoryCassette, MylistCassette], the counter starts only after both have reported.
            pendingCounterCassettes.remove(ct)
            // The counter is started only once its view model exists; with currentViewModel null
            // the emptied list is left as is and nothing is started.
            if (pendingCounterCassettes.isEmpty() && counterView.currentViewModel != null) {
                // ペンディングが空になったらカウンターViewModelを起動
                counterView.viewModel.waiting = false
                counterView.viewModel.showIfNeeded()
            }
        }
    }

    /**
     * コンテンツレイアウト取得
     *
     * @return コンテンツレイアウト
     */
    fun getContentLayout(): ViewGroup {
        // The first call resolves the lazy binding lookup; later calls return the same ViewGroup.
        return contentLayout.value
    }

    /**
     * onDestroyでキャンセルするためのCoroutineContext
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * 遷移受け入れ処理
     *
     * @param requestCode リクエストコード
     * @param resultCode リザルトコード
     * @param data Intent
     */
    @Suppress("DEPRECATION")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 101 with RESULT_OK opens the property list for the returned search; request 103
        // hides the new-arrival mark in search history regardless of result code.
        super.onActivityResult(requestCode, resultCode, data)

        // 物件一覧
        if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            val param = BuyListParamDto().apply {
                searchType = this@MsPersonalizeTopActivity.searchType
                // The request is read from the result extra keyed by PropertyListRequestDto's
                // canonical class name.
                propertyListRequestDto = data?.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)
            }
            val intent = i_2.C(this, MsPropertyListActivity::class.java, param)
            // Beacon用フローデータセット
            val flow = BeaconFlowData().apply {
                // The flow id is derived from the request type, and the flow step carries
                // prefectureCd, which is null unless it was set or restored.
                this.flowId = BeaconParamFactory.createFlowId(param.propertyListRequestDto.type)
                this.flowStep = prefectureCd
            }
            // Flow data is attached to the intent before startActivity so the list screen receives
            // it.
            BeaconFlowHelper.putFlowData(intent, flow)
            startActivity(intent)

        } else if (103 == requestCode) {
            // 新着表示を消す
            searchHistoryView.setNewArraiveGone(true)

        }
    }


}
