/*
 * Backs a personalized top-screen section that lists the user's uncontracted mylist bookmarks of
 * type 4 and emits navigation and beacon events for them. On each resume, onResume decides whether
 * to do a full reload. A full reload happens when nothing is loaded yet or the Rid login state has
 * changed. When logged in, the reload starts mylist sync observation. Otherwise it fetches the
 * bookmarked properties, writes them back into the local bookmark store and passes codes missing
 * from the response to markContracted. Most fetch outcomes end in publishItems, usually through
 * loadQuickVisitInfo, which first fetches quick-visit availability so that the rows can show
 * reservation state.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeMylistRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeMylistView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 *　バイバイ物件一覧のビューモデル
 */
@OpenForTesting
open class MsPersonalizeMylistViewModel(
    application: Application,
    val personalizeMylistRepository: MsPersonalizeMylistRepository,
    val myconditionRepository: MyconditionRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val ridRepository: RidRepository,
    val mylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    preferenceConfig: PreferenceConfig,
    val bkRepository: BkRepository,
    val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    val loadingState = MutableLiveData<Event<Boolean>>()

    val errorEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Rows for the view. An empty list means nothing to show. Otherwise it holds a
     * DummyItemVariable first, up to 10 PropertyItemVariable rows, then a MoreItemVariable when
     * more than 10 uncontracted bookmarks exist. It is always set with postValue, so writers need
     * not be on the main thread.
     */
    val mylistItems = MutableLiveData<List<Any?>>()

    /**
     * Fired once per logged-in full reload, after sync observation has started; the value itself
     * carries nothing.
     */
    val syncEvent = MutableLiveData<Unit>()

    val toastEvent = MutableLiveData<String>()

    val sokujiEvent = MutableLiveData<QuickVisitInfoResponseDto.Result>()

    val detailEvent = MutableLiveData<String>()

    /**
     * Set by openDetail when beaconFlow is true; its BeaconFlowData also carries the project code
     * as nc, unlike domainFlowEvent.
     */
    val beaconFlowEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    val domainFlowEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /** Transitions posted by the mylist cassette's buttons (inquiry, quick visit, visit). */
    val ralvoVelTransition = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    val buyInquiryTransition = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()

    val msQuickVisitTransition = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    val buyVisitTransition = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    /** The mylist "more" card: opens the mylist screen with this flow. */
    val mylistBeaconEvent = MutableLiveData<Event<BeaconFlowData>>()

    /**
     * Reset to null at the start of every loadQuickVisitInfo and filled only by a successful
     * fetch. It is read by findSokujiResult and the balloon icon lookup, so rows built before the
     * response arrives show no quick-visit state.
     */
    var quickVisitInfo: QuickVisitInfoResponseDto? = null

    /**
     * False means the next onResume does a full reload; it is set true when that reload starts and
     * cleared again when the Rid state flips.
     */
    private var loaded: Boolean = false

    /**
     * Rid state seen at the previous onResume; it starts false, so a first resume while logged in
     * counts as a change.
     */
    private var loggedIn: Boolean = false

    /**
     * A failing child coroutine does not cancel its siblings; cancelling this job in onCleared
     * stops any fetch coroutine still waiting.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Coroutines launched from this scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Created only when initialize receives an activity, hence the isInitialized checks before
     * each use.
     */
    @VisibleForTesting
    lateinit var mylistSyncObserver: MylistSyncObserver

    /**
     * Extra parameters appended to each logMylistCassette event when set; null adds none.
     */
    var commonBeaconParams: List<IParam>? = null

    /**
     * Cancels job and with it any coroutine launched by onResume that is still awaiting its fetch.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        // The incoming parcelable is dropped; the base class is always initialized with null.
        super.initialize(activity, null)

        if (activity != null) {
            mylistSyncObserver = MylistSyncObserver(activity)
        }
    }

    /**
     * Sends one Kengaku event to the Kinesis beacon target. Example: soku true and projectCd X log
     * hankyo_type soku_personalize_MylistCassette, then the common params, nc X and a parts_type
     * derived from balloonKey; soku false gives kengaku_personalize_MylistCassette instead.
     */
    fun logMylistCassette(projectCd: String, soku: Boolean, balloonKey: Int?) {
        val hankyoType = (if (soku) "soku" else "kengaku")
        val data = BeaconData(javaClass)
        data.addParam(Param("hankyo_type", hankyoType + "_personalize_MylistCassette"))
        commonBeaconParams?.run {
            data.addParams(this)
        }
        data.addParam(Param("nc", projectCd))
        data.addParam(Param("parts_type", MsBalloonRepository.getQuickVisitBalloonKey(balloonKey)))
        bkRepository.trackEvent("Kengaku", data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Refreshes quick-visit data, then rebuilds the rows. Only bookmarks with contractFlg "0"
     * count; with none, an empty list is posted and nothing is fetched.
     */
    fun loadQuickVisitInfo() {
        quickVisitInfo = null
        // Assumes every type-4 entry is a BaibaiBookmarkDto, because the cast runs before
        // filtering.
        val bookmarks = mylistRepository.getMylistsByType(4)
            .map { it as BaibaiBookmarkDto }
            .filter { it.contractFlg == "0" }
        if (bookmarks.isEmpty()) {
            mylistItems.postValue(emptyList())
            return
        }
        // Only bookmarks whose raihouyoyakuDispFlg is null, empty or "0" are queried. If none
        // remain, the rows are published at once with quickVisitInfo still null.
        bookmarks
            .filter {
                // 来訪予約を表示しない物件
                it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0"
            }
            .map { it.projectCd }
            .takeIf { it.isNotEmpty() }
            ?.run {
                // Requests 14 days of quick-visit availability for the collected project codes.
                val request = QuickVisitInfoRequestDto(this, daysCount = 14)
                personalizeMylistRepository.fetchQuickVisitInfo(request)
                    .observeForever { result ->
                        when (result) {
                            is Result.Success -> {
                                (result.data as? QuickVisitInfoResponseDto)?.let {
                                    // 最新のクイック訪問情報を保持
                                    quickVisitInfo = it
                                }
                            }
                            is Result.Error -> {
                                // API取得エラー
                            }
                            is Result.Loading -> Unit
                        }
                        // Runs for every emitted result, whatever its kind, so an error still
                        // publishes rows, with quickVisitInfo left null.
                        publishItems()
                    }
            }
            ?: run { publishItems() }
    }

    /**
     * Returns the first entry for projectCd whose sokujiYoyakuFlg is "1" and whose sokujiYoyakuUrl
     * is non-empty. It returns null when quickVisitInfo is not loaded or no entry qualifies.
     */
    fun findSokujiResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        // 即時予約可能かを判別する
        // @param projectCd
        // @return 判別されたパラメータ (nulls for not sokuji)
        return quickVisitInfo
            ?.resultList
            ?.find {
                // 即時予約フラグが "1" かつ即時予約URLあり
                it.projectCd == projectCd &&
                    it.sokujiYoyakuFlg == "1" &&
                    !it.sokujiYoyakuUrl.isNullOrEmpty()
            }
    }

    /**
     * Builds detail parameters of type "010" and emits them on one of two events. Because setValue
     * is used, callers must be on the main thread.
     */
    fun openDetail(projectCd: String, beaconFlow: Boolean) {
        BuyDetailParamDto()
            .apply {
                this.type = "010"
                this.projectCd = projectCd
            }
            .let {
                if (beaconFlow) {
                    // Only the beacon flow tags its beacon data with the project code (nc).
                    TransitionData(it, BeaconFlowData().domain("010").nc(projectCd))
                } else {
                    TransitionData(it, BeaconFlowData().domain("010"))
                }
            }
            .let {
                if (beaconFlow) {
                    beaconFlowEvent.value = Event(it)
                } else {
                    domainFlowEvent.value = Event(it)
                }
            }
    }

    /**
     * Rebuilds the row list from the local bookmarks and the current quickVisitInfo. Example: 14
     * uncontracted bookmarks give 11 mapped rows, so the list is Dummy, the first 10 properties
     * and More, 12 entries in all. Three bookmarks give Dummy plus 3, and none give an empty list.
     */
    fun publishItems() {
        val items = arrayListOf<Any?>()
        mylistRepository
            .getMylistsByType(4)
            .takeIf { it.isNotEmpty() }
            ?.filter { it.contractFlg == "0" }
            ?.take(11)  // 10件 + 1
            ?.map {
                it as BaibaiBookmarkDto
                val projectCd: String = it.projectCd
                val buildingName: String = it.bukkenNm
                val image = it.kanigazo
                val isMs = it.isMs()

                // An absent, empty or "未定" price is shown as "価格未定"; any other text is appended
                // unchanged, in bold monospace.
                val priceText = SpannableStringBuilder()
                (it.kakaku ?: "").let { kakaku ->
                    SuumoViewUtil.appendBoldMonospace(
                        priceText,
                        if (kakaku.isEmpty() || kakaku == "未定") "価格未定" else kakaku
                    )
                }

                // Gray for the same undecided cases, plus the literal "価格未定", and red for any
                // other price.
                val priceColor = if (it.kakaku.isNullOrEmpty() || it.kakaku == "未定" || it.kakaku == "価格未定") {
                    ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
                } else {
                    ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
                }

                val plan = it.madori.orDash()

                // Yields 0 for isObi bookmarks, and also for inquired ones with neither a visit
                // nor an immediate reservation available. It yields 2 for inquired ones where
                // raihouyoyakuDispFlg is "1" or findSokujiResult finds an entry. It yields 1 when
                // the project code is not in the inquiry history, which is queried again for each
                // bookmark.
                val inquiryType = if (it.isObi()) {
                    0
                } else if (inquiryHistoryRepository.getAllInquiryHistories2().map { history -> history.code }.contains(it.projectCd)) {
                    // 問合せ済み: 来訪予約または即時予約が可能か
                    if (it.raihouyoyakuDispFlg == "1" || findSokujiResult(it.projectCd) != null) {
                        2
                    } else {
                        0
                    }
                } else {
                    // 未問合せ
                    1
                }

                val inquiryBalloon = balloonRepository.getInquiryBalloonIcon(it.isMs())

                // Depends on quickVisitInfo, so rows published before the quick-visit fetch
                // completes get the icon computed from null.
                val quickVisitType = MsBalloonRepository.getProjectBalloonIcon(it.projectCd, quickVisitInfo)

                MsPersonalizeMylistView.PropertyItemVariable(
                    projectCd,
                    buildingName,
                    image,
                    isMs,
                    priceText,
                    priceColor,
                    plan,
                    inquiryType,
                    inquiryBalloon,
                    quickVisitType
                )
            }
            ?.run {
                // The leading DummyItemVariable is added only when there is at least one property;
                // the eleventh mapped row only signals that More is needed.
                if (this.isNotEmpty()) {
                    items.add(MsPersonalizeMylistView.DummyItemVariable())
                    items.addAll(this.take(10))
                    if (this.size > 10) {
                        items.add(MsPersonalizeMylistView.MoreItemVariable())
                    }
                }
            }

        mylistItems.postValue(items)
    }

    @androidx.annotation.VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // マイリスト同期のObserverを解除
        if (::mylistSyncObserver.isInitialized) {
            // Stops sync observation using the current Rid state, if the observer was ever
            // created.
            mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
        }
    }

    @androidx.annotation.VisibleForTesting
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // Ridの切り替わりを検知する
        if (loggedIn != ridRepository.isRidEnabled()) {
            // A login or logout since the last resume forces a full reload and stops any running
            // sync observation; it is restarted below only when logged in.
            loggedIn = loggedIn.not()
            loaded = false

            if (::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
            }
        }

        // 最終検索条件を取得
        myconditionRepository.getFirstSingleCondition()
            ?: searchHistoryRepository.findBaibaiPropertyListRequest()
            ?: run {
                // With neither a saved condition nor a stored search history request, an empty
                // list is posted, the method returns and loaded stays as it was.
                mylistItems.postValue(emptyList())
                return
            }

        if (loaded.not()) {
            // Set before the fetch starts, so a resume while the fetch is pending only refreshes
            // quick-visit data.
            loaded = true

            if (ridRepository.isRidEnabled() && ::mylistSyncObserver.isInitialized) {
                // Ridログイン時
                mylistSyncObserver.observe {
                    mylistItems.postValue(emptyList())
                }
                // Posted to the main looper, so syncEvent is set after the current onResume
                // returns.
                Handler(Looper.getMainLooper()).post {
                    syncEvent.value = Unit
                }
            } else {
                // Logged out: the current state of every locally bookmarked project is requested
                // (count 50, page 1, including price-undecided listings).
                val bookmarks = mylistRepository.getMylistsByType(4)
                val projectCds = bookmarks.map { (it as BaibaiBookmarkDto).projectCd }
                val createPropertyRequest = if (projectCds.isNotEmpty()) {
                    PropertyListRequestDto().apply {
                        type.addAll(listOf("010"))
                        this.projectCd.addAll(projectCds)
                        count = "50"
                        page = "1"
                        hasPriceUndecided = true
                        priceUndecided = true
                    }
                } else {
                    null
                }

                // With no local bookmarks there is nothing to fetch, so the empty list is posted
                // directly.
                if (createPropertyRequest?.projectCd?.size ?: 0 == 0) {
                    // ローカルのマイリストが0件なので0件表示
                    mylistItems.postValue(emptyList())
                    return
                }

                launch {
                    val deferredResponse = if (createPropertyRequest != null) {
                        // Bridges the LiveData result into a suspending call: a non-null emission
                        // resumes the coroutine with that result.
                        async {
                            // 物件一覧取得
                            suspendCoroutine<Result<*>> { continuation ->
                                // 物件の詳細を取得する
                                personalizeMylistRepository
                                    .fetchProperties(createPropertyRequest)
                                    .observeForever { result ->
                                        if (result != null) {
                                            continuation.resume(result)
                                        }
                                    }
                            }
                        }
                    } else {
                        null
                    }

                    // 物件一覧取得結果待ち
                    when (val result = deferredResponse?.await()) {
                        is Result.Success -> {
                            (result.data as PropertyListResponseDto)
                                .item
                                ?.takeIf {
                                    // Success with an item list syncs the local data; any other
                                    // result falls back to publishing the local bookmarks as they
                                    // are.
                                    createPropertyRequest != null
                                }
                                ?.run {
                                    // The project codes that were sent, compared below with the
                                    // returned ones.
                                    val srcProjectCds = createPropertyRequest?.projectCd

                                    // ローカルと同期
                                    forEach {
                                        // Each returned property overwrites its local bookmark
                                        // (the request was built from the local bookmarks).
                                        mylistRepository.baibaiBookmarkDao.refreshByProjectCode(
                                            MylistUtil.toBaibaiBookmark(it),
                                            ridRepository.isRidEnabled()
                                        )
                                    }

                                    // API取得分の物件コード取得
                                    val dstProjectCds = map { it.projectCd }

                                    // 削除した物件コード取得
                                    val removeProjectCds = arrayListOf<String>()
                                    // Example: A, B and C were sent and the response holds A and
                                    // C, so B is collected and passed to markContracted.
                                    srcProjectCds?.forEach {
                                        if (dstProjectCds.contains(it).not()) {
                                            removeProjectCds.add(it)
                                        }
                                    }
                                    // 手動で成約フラグをONにする
                                    removeProjectCds.forEach {
                                        mylistRepository.markContracted(it, ridRepository.isRidEnabled())
                                    }

                                    // クイック訪問情報取得
                                    loadQuickVisitInfo()
                                }
                                ?: run {
                                    // The response succeeded but carried no item list, so the
                                    // local bookmarks are shown unchanged.
                                    publishItems()
                                }
                        }
                        else -> {
                            // API取得エラー, ローカルデータを表示する
                            publishItems()
                        }
                    }
                }
            }
        } else {
            // クイック訪問情報取得
            loadQuickVisitInfo()
        }
    }
}
