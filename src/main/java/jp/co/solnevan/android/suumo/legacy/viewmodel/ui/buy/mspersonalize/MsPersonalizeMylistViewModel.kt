/*
 * Shows a cassette of saved bookmarks, keeps those bookmarks in step with a property search or a
 * mylist sync, and posts a display list of dummy, property and "more" entries to itemsLiveData.
 * The lifecycle calls onResume. On the first resume that finds a saved or recent search condition,
 * it does one of two things. If logged in with an observer, it starts a sync whose listener calls
 * loadQuickVisitInfo. Otherwise it fetches properties, rewrites the bookmarks and then calls
 * loadQuickVisitInfo. loadQuickVisitInfo fills quickVisitInfo and ends in updateItems unless no
 * uncontracted bookmark remains; updateItems reads that field to choose buttons and balloons, and
 * later resumes only reload it.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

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
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.formatMadori
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.service.MylistSyncService
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * パーソナライズお気に入りカセット用 ViewModel
 */
@OpenForTesting
class MsPersonalizeMylistViewModel(
    application: Application,
    private val personalizeMylistRepository: MsPersonalizeMylistRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val ridRepository: RidRepository,
    private val mylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    preferenceConfig: PreferenceConfig,
    private val bkRepository: BkRepository,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * The getter runs on each access, so reading job, declared below, is fine; launched work runs
     * on the main thread under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope;
     * cancelling it stops every child.
     */
    private val job = SupervisorJob()

    /**
     * Holds the rendered cassette: either empty, or a DummyItemVariable, then up to ten
     * PropertyItemVariable entries, then an optional MoreItemVariable, as assembled in
     * updateItems.
     */
    val itemsLiveData: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()

    /**
     * Receives an Event when the sync listener reports result -2.
     */
    val syncFailureLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val stateLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /**
     * Both transition streams carry Event-wrapped TransitionData from navigateToDetail; isNc
     * decides which one fires.
     */
    val ncTransitionLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    val domainTransitionLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val reserveLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val visitLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val inquiryLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val messageLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /**
     * Assigned only when initWithActivity gets a non-null activity, which is why every use checks
     * isInitialized first.
     */
    lateinit var mylistSyncObserver: MylistSyncObserver

    /**
     * Set on the first resume that finds a search condition; after that, resumes skip the sync and
     * the property refresh.
     */
    private var initialLoaded = false

    /**
     * Last login state seen by onResume; it starts false, so a user already logged in at the first
     * resume counts as a change.
     */
    private var telvaNix = false

    /**
     * beacon出力項目
     */
    var beaconItems: List<Param>? = null

    /**
     * Cleared at the start of each loadQuickVisitInfo and filled only on a successful response, so
     * updateItems sees null until then.
     */
    private var quickVisitInfo: QuickVisitInfoResponseDto? = null

    /**
     * Cancelling the context cancels job, which stops any property fetch launched in onResume.
     */
    override fun cancelJobs() {
        coroutineContext.cancel()
    }

    override fun initWithActivity(activity: BaseActivity?, param: Parcelable?) {
        super.initWithActivity(activity, param)

        activity?.let {
            mylistSyncObserver = MylistSyncObserver(it)
        }
    }

    /**
     * Beacon送信
     *
     * @param projectCd 物件コード
     * @param isNc nc業者フラグ
     * @param balloonId 吹き出しID
     */
    fun sendBeaconLog(projectCd: String, isNc: Boolean, balloonId: Int?) {
        // Example: isNc true gives hankyo_type "soku_personalize_MylistCassette"; false gives
        // "kengaku_personalize_MylistCassette".
        val type = if (isNc) "soku" else "kengaku"

        // 行動ログ用BeaconDataを作成
        val beaconData = BeaconData(javaClass).apply {
            // Params are added in this order: hankyo_type, any beaconItems set by the caller, nc
            // with the project code, then parts_type mapped from balloonId by the balloon
            // repository.
            add(Param("hankyo_type", "${type}_personalize_MylistCassette"))
            beaconItems ?.let {
                addAll(it)
            }
            add(Param("nc", projectCd))
            add(Param("parts_type", balloonRepository.toQuickVisitBalloonKey(balloonId)))
        }
        bkRepository.send("Kengaku", beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * 即時予約可否情報の取得
     */
    fun loadQuickVisitInfo() {
        // Reset first, so a failed or pending request never leaves earlier availability data for
        // updateItems.
        quickVisitInfo = null
        // Only bookmarks with contractFlg "0" are kept; with none, an empty list is posted and no
        // request is made.
        val items = mylistRepository.getBookmarks(4)
            .map { it as BaibaiBookmarkDto }
            .filter { it.contractFlg == "0" }

        if (items.isEmpty()) {
            itemsLiveData.postValue(emptyList())
            return
        }

        // Keeps codes whose raihouyoyakuDispFlg is null, empty or "0". Example: flags null, "0"
        // and "1" keep the first two codes and drop the third.
        val projectCodes = items.filterNot {
            // 来訪予約表示フラグが"0"以外で設定されているものは除外する
            !it.raihouyoyakuDispFlg.isNullOrEmpty() && it.raihouyoyakuDispFlg != "0"
        }.map { it.projectCd }

        if (projectCodes.isNotEmpty()) {
            val data = personalizeMylistRepository.getQuickVisitInfo(
                QuickVisitInfoRequestDto(projectCodes = projectCodes, rankTwoWeek = QuickVisitInfoRequestDto.TWO_WEEK)
            )
            // Every emission, success or not, rebuilds the items; a non-success result leaves
            // quickVisitInfo null, so no quick-visit match comes from it.
            data.observeForever { result ->
                (result as? Result.Success)?.let { success ->
                    quickVisitInfo = success.payload as QuickVisitInfoResponseDto?
                }

                updateItems()
            }
        } else {
            // With no eligible codes, the items are built without availability data.
            updateItems()
        }
    }

    /**
     * 即時予約可否情報結果の取得
     *
     * @param projectCd 物件コード
     * @return 即時予約可否情報
     */
    fun findSokujiYoyakuResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        // Returns the first entry for this code that has sokujiYoyakuFlg "1" and a non-empty URL;
        // returns null when no data is loaded or no entry qualifies.
        return quickVisitInfo?.resultList?.find {
            it.projectCd == projectCd &&
                it.sokujiYoyakuFlg == "1" &&
                !it.sokujiYoyakuUrl.isNullOrEmpty()
        }
    }

    /**
     * 詳細へ遷移する
     *
     * @param projectCd 物件コード
     * @param isNc nc業者フラグ
     */
    fun navigateToDetail(projectCd: String, isNc: Boolean) {
        // Both branches use the same parameter with type "010"; only the nc flow also records the
        // project code.
        val param = BuyDetailParamDto().apply {
            this.type = "010"
            this.projectCd = projectCd
        }

        if (isNc) {
            val flowData = BeaconFlowData().domain("010").nc(projectCd)

            ncTransitionLiveData.setValue(Event(TransitionData(param, flowData)))
        } else {
            val flowData = BeaconFlowData().domain("010")
            domainTransitionLiveData.setValue(Event(TransitionData(param, flowData)))
        }
    }

    fun updateItems() {
        // Example: 15 bookmarks with contractFlg "0" are cut to 11 here. The list then gets a
        // dummy, the first 10 and a "more" item, because 11 > 10. With 7 bookmarks it gets a dummy
        // and 7 entries; with 0 it stays empty.
        val items = mutableListOf<Any>().apply {
            mylistRepository.getBookmarks(4)
                .takeIf { it.isNotEmpty() }
                ?.filter { it.contractFlg == "0" }
                ?.take(11)
                ?.map {
                    MsPersonalizeMylistView.PropertyItemVariable(
                        projectCd = (it as BaibaiBookmarkDto).projectCd,
                        bukkenNm = it.bukkenNm,
                        kanigazo = it.kanigazo,
                        isNc = it.isMs,
                        kakaku = SpannableStringBuilder().apply {
                            // A null or empty price becomes "未定", and "未定" is replaced by "価格未定";
                            // any other text, such as "3000万円", is shown as it is.
                            val priceTxt = it.kakaku.orEmpty().ifEmpty { "未定" }.takeIf { priceTxt ->
                                priceTxt != "未定"
                            } ?: "価格未定"
                            SuumoViewUtil.appendBoldMonospace(this, priceTxt)
                        },
                        kakakuColor = it.kakaku.orEmpty().let { priceTxt ->
                            if (priceTxt.isEmpty() || priceTxt == "未定" || priceTxt == "価格未定") {
                                // Gray is used when the raw price is empty, "未定" or "価格未定", and
                                // red otherwise; the check looks at the raw value, not the
                                // replaced text above.
                                ContextCompat.getColor(getContext(), R.color.gl_gray7)
                            } else {
                                ContextCompat.getColor(getContext(), R.color.color_red_1)
                            }
                        },
                        madoriTxt = formatMadori(it.madori),
                        buttonType = when {
                            // The branches are checked in order: isObi gives 0, a code absent from
                            // the inquiry history gives 1, a visit flag of "1" or a quick-visit
                            // match gives 2, and anything else gives 0. Example: no obi, already
                            // inquired and flag "0", but a qualifying sokujiYoyakuFlg "1" result
                            // yields 2.
                            it.isObi -> {
                                // 帯付きの場合
                                0
                            }
                            // Reads the whole inquiry history again for each property.
                            inquiryHistoryRepository.getAll().map { dto -> dto.code }.contains(it.projectCd).not() -> {
                                // 問い合わせ履歴にない場合
                                1
                            }
                            it.raihouyoyakuDispFlg == "1" || findSokujiYoyakuResult(it.projectCd) != null -> {
                                // 来訪予約表示フラグが"1"、または即時予約可能な場合
                                2
                            }
                            else -> {
                                0
                            }
                        },
                        inquiryBalloonRes = balloonRepository.getInquiryBalloon(isMs = it.isMs),
                        quickVisitBalloonRes = MsBalloonRepository.getProjectQuickVisitBalloon(
                            projectCode = it.projectCd,
                            quickVisitInfo = quickVisitInfo
                        )
                    )
                }?.let { properties ->
                    if (properties.isNotEmpty()) {
                        // 最初にダミー要素を追加
                        add(MsPersonalizeMylistView.DummyItemVariable())

                        addAll(properties.take(10))

                        if (properties.size > 10) {
                            // 11件以上ある場合はもっと見る要素を追加
                            add(MsPersonalizeMylistView.MoreItemVariable())
                        }
                    }
                }
        }
        // postValue can be called from any thread; an empty list is posted too, which clears the
        // cassette.
        itemsLiveData.postValue(items)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun onResume() {
        // The values differ here, so toggling brings telvaNix equal to the current login
        // state.
        if (telvaNix != ridRepository.isLoggedIn()) {
            // ログイン、ログアウトの変更があった場合の処理
            telvaNix = !telvaNix
            if (::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.update(ridRepository.isLoggedIn())
            }
        }

        (myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition())?.let {
            if (!initialLoaded) {
                // 初回のみ実行
                initialLoaded = true
                // When logged out, or logged in without an observer, control falls through to the
                // property refresh below instead of syncing.
                if (ridRepository.isLoggedIn()) {
                    if (::mylistSyncObserver.isInitialized) {
                        mylistSyncObserver.setOnSyncResultListener { intent ->
                            val result = intent.getIntExtra(MylistSyncService.EXTRA_SYNC_RESULT, -1)
                            // Any result other than -1 and -2 loads quick-visit info; -2 posts a
                            // sync failure and resets the sync status; -1 does nothing, which
                            // leaves the items unchanged.
                            if (result != -2 && result != -1) {
                                // 即時予約可否情報を取得
                                loadQuickVisitInfo()
                            } else if (result == -2) {
                                syncFailureLiveData.postValue(Event(Unit))

                                ridRepository.resetSyncStatus()
                            }
                        }

                        // 同期処理実行
                        Handler(Looper.getMainLooper()).post {
                            // The sync start is posted to the main looper, so it runs after this
                            // resume returns and after the listener above is registered.
                            MylistSyncService.startSync(this)
                        }
                        // Returning here skips the property refresh, and the sync listener drives
                        // the update.
                        return
                    }
                }
            } else {
                // 表示項目の更新をする為に即時予約可否情報を取得
                loadQuickVisitInfo()
                // Later resumes skip the property refresh and only reload availability.
                return
            }

            // お気に入り件数が0件の場合、UI側には0件で通知する
            val projectCodes = mylistRepository.getBookmarks(4).map { (it as BaibaiBookmarkDto).projectCd }
            // An empty bookmark list yields no request, and the trailing elvis then posts an empty
            // list.
            val request = if (projectCodes.isNotEmpty()) {
                PropertyListRequestDto().apply {
                    type.addAll(listOf("010"))
                    this.projectCd.addAll(projectCodes)
                    // Asks for up to PROPERTY_LIST_COUNT (50) properties from page 1, including
                    // those whose price is undecided.
                    count = PROPERTY_LIST_COUNT.toString()
                    page = "1"
                    hasPriceUndecided = true
                    priceUndecided = true
                }
            } else {
                null
            }
            request?.takeIf {
                // bookmarkの項目が一つもない場合は処理を行わない
                !it.projectCd.isNullOrEmpty()
            }?.let { param ->
                launch {
                    // Coroutineでラッピングした物件検索
                    val deferred: Deferred<Result> = async {
                        // Bridges the LiveData result into a suspending call; the continuation
                        // resumes with the first non-null result.
                        suspendCoroutine { continuation ->
                            personalizeMylistRepository.getProperties(param).observeForever { result ->
                                result?.let { continuation.resume(it) }
                            }
                        }
                    }

                    // If the result is not a success or has no item list, the bookmark rewrite is
                    // skipped and items are rebuilt from the stored bookmarks.
                    val result = deferred.await()

                    ((result as? Result.Success)?.payload as PropertyListResponseDto?)?.item?.let { properties ->
                        // 返却された物件情報を処理する

                        // お気に入りを更新
                        val ridRepo = ridRepository
                        val buyMylistRepo = mylistRepository

                        // Each returned property is added again as a bookmark, with the current
                        // login state.
                        properties.forEach { property ->
                            // お気に入り登録
                            buyMylistRepo.addBookmark(property, ridRepo.isLoggedIn())
                        }

                        // 最新データに含まれない物件をお気に入りから外す
                        val returnedPropertyCodes = properties.map { it.projectCd }
                        // Example: request codes A, B and C with a response of A and C removes B
                        // from the bookmarks.
                        param.projectCd.filterNot { code ->
                            returnedPropertyCodes.contains(code)
                        }.forEach { code ->
                            // お気に入り解除
                            buyMylistRepo.removeBookmark(code, ridRepo.isLoggedIn())
                        }

                        // 即時予約可否情報を取得し、表示項目を更新
                        loadQuickVisitInfo()
                    } ?: updateItems()
                }
            } ?: itemsLiveData.postValue(emptyList())
        } ?: itemsLiveData.postValue(emptyList())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @VisibleForTesting
    open fun onDestroy() {
        // On destroy, the observer is given the current login state once more, like the update
        // made in onResume after a login change.
        if (::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.update(ridRepository.isLoggedIn())
        }
    }

    /**
     * PROPERTY_LIST_COUNT fixes the page size of the bookmark refresh request.
     */
    companion object {
        // 取得件数
        private const val PROPERTY_LIST_COUNT = 50
    }
}
