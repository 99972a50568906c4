/*
 * Builds the card list for a purchase-history screen from locally stored history, bookmarks and
 * inquiry history, plus quick-visit info fetched over the network. On each ON_RESUME, onResume
 * first checks that a search condition exists. On the first such resume it refreshes stored
 * history through a property-list request, updating and pruning entries, then calls
 * getQuickVisitInfo; later resumes go straight to getQuickVisitInfo. getQuickVisitInfo fills the
 * shared quickVisitInfo field and then always ends in updateHistoryItems, which reads that field
 * to build and post the items. Navigation and beacon methods are called separately and only emit
 * LiveData events or send logs.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * onResume only fires if an owner registers this object as a lifecycle observer. Coroutines
 * launched here run on the main thread under one SupervisorJob.
 */
@OpenForTesting
open class MsPersonalizeHistoryViewModel(
    application: Application,
    private val personalizeHistoryRepository: MsPersonalizeHistoryRepository,
    private val historyRepository: BuyHistoryRepository,
    private val mylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    @Suppress("UNUSED_PARAMETER") preferenceConfig: PreferenceConfig,
    private val bkRepository: BkRepository,
    private val balloonRepository: MsBalloonRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Written with postValue, so the newest list wins if several posts land before the main thread
     * dispatches them.
     */
    val historyItems = MutableLiveData<List<MsPersonalizeHistoryView.HistoryItemVariable>>()
    val errorMessage = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val detailNavigation = MutableLiveData<Event<TransitionData<*, *>>>()
    val domainNavigation = MutableLiveData<Event<TransitionData<*, *>>>()
    val emptyState = MutableLiveData<Boolean>()
    val refreshState = MutableLiveData<Boolean>()
    val quickVisitState = MutableLiveData<Boolean>()
    val propertyListState = MutableLiveData<PropertyListResponseDto>()

    /**
     * When non-null, these values are added to every beacon built by sendBeacon.
     */
    var beaconProjectCds: List<String>? = null
    /**
     * Per ViewModel instance, this limits the history refresh to the first resume that finds a
     * search condition.
     */
    var initialLoadDone = false
    var historyReloaded = false
    /**
     * Read by updateHistoryItems and findSokujiYoyakuResult. It stays null when the request fails
     * or is never made.
     */
    var quickVisitInfo: QuickVisitInfoResponseDto? = null

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
     */
    val job: CompletableJob = SupervisorJob()

    /**
     * Main is needed because LiveData.observeForever and setValue must be called on the main
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancels the job, which stops a history refresh still running from onResume.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * For example, isSoku = true gives hankyo_type "soku_personalize_HistoryCassette", and false
     * gives "kengaku_personalize_HistoryCassette".
     */
    fun sendBeacon(projectCd: String, isSoku: Boolean, quickVisitBalloon: Int?) {
        val flowType = if (isSoku) "soku" else "kengaku"
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", "${flowType}_personalize_HistoryCassette"))
        beaconProjectCds?.let { beaconProjectCds ->
            beaconData.addAll(beaconProjectCds)
        }
        beaconData.addParam(Param("nc", projectCd))
        // parts_type comes from the balloon repository's key for the given balloon value, which
        // may be null.
        beaconData.addParam(
            Param(
                "parts_type",
                balloonRepository.toQuickVisitBalloonKey(quickVisitBalloon)
            )
        )
        bkRepository.send("Kengaku", beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    //  即時予約情報を取得
    fun getQuickVisitInfo() {
        // Clearing first stops a result from an earlier resume leaking into this rebuild when no
        // request is made or the request fails.
        quickVisitInfo = null
        val items = historyRepository.getHistoryList()
            .filterIsInstance<BaibaiHistoryDto>()
            .filter { it.contractFlg == "0" && it.isMs() }
        // Even with no non-contracted Ms entries, the list is still rebuilt so the screen updates.
        if (items.isEmpty()) {
            updateHistoryItems(true)
            return
        }
        // Only entries whose raihouyoyakuDispFlg is null, empty or "0" are queried. For flags
        // null, "0" and "1", two codes are sent.
        val sendBkItems = items.filter { it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0" }.map { it.projectCd }
        if (sendBkItems.isNotEmpty()) {
            val request = QuickVisitInfoRequestDto(
                sendBkItems,
                null,
                QuickVisitInfoRequestDto.TWO_WEEK
            )
            val result = personalizeHistoryRepository.getQuickVisitInfo(request)
            // Every emission rebuilds the list, on failure too. Only a Result.Success replaces
            // quickVisitInfo.
            result.observeForever {
                if (it is Result.Success) {
                    quickVisitInfo = it.data
                }
                updateHistoryItems(true)
            }
        } else {
            updateHistoryItems(true)
        }
    }

    /**
     * 即時予約可能な結果を取得
     */
    fun findSokujiYoyakuResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        // Returns the first entry for this projectCd that has sokujiYoyakuFlg "1" and a non-empty
        // URL. A matching entry that fails those checks is skipped, so the result can be null.
        return quickVisitInfo?.resultList?.firstOrNull {
            return@firstOrNull if (it.projectCd == projectCd) {
                it.sokujiYoyakuFlg == "1" && !it.sokujiYoyakuUrl.isNullOrEmpty()
            } else {
                false
            }
        }
    }

    // 詳細画面へ遷移
    fun navigateToDetail(projectCd: String, isSoku: Boolean) {
        val paramDto = BuyDetailParamDto().apply {
            type = "010"
            this.projectCd = projectCd
        }
        // Soku taps go to detailNavigation with an nc parameter. Other taps go to domainNavigation
        // without one.
        if (isSoku) {
            val beacon = BeaconFlowData()
                .type("010")
                .domain(BeaconUtil.getDomain("010"))
                .nc(NcParam(projectCd))
            detailNavigation.setValue(Event(TransitionData(paramDto, beacon)))
        } else {
            val beacon = BeaconFlowData()
                .type("010")
                .domain(BeaconUtil.getDomain("010"))
            domainNavigation.setValue(Event(TransitionData(paramDto, beacon)))
        }
    }

    /**
     * Rebuilds every card from the current repositories and quickVisitInfo. The reloaded value is
     * stored in historyReloaded before posting.
     */
    fun updateHistoryItems(reloaded: Boolean) {
        // Every bookmark here must be a BaibaiBookmarkDto, or the cast throws.
        val selectedProjectCds = mylistRepository.getBookmarkList(4)
            .filter { it.contractFlg == "0" }
            .map { (it as BaibaiBookmarkDto).projectCd }

        // Only the first 20 non-contracted "010" history entries become cards.
        val historyList = historyRepository.getHistoryList()
            .filterIsInstance<BaibaiHistoryDto>()
            .filter { it.contractFlg == "0" && it.shubetsu == "010" }
            .take(20)
            .map {
                val price = SpannableStringBuilder()
                SuumoViewUtil.appendBoldMonospace(
                    price,
                    if (it.kakaku.isNullOrEmpty() || it.kakaku == "未定" || it.kakaku == "価格未定") "価格未定" else it.kakaku
                )
                // Undecided prices use gl_gray7. A price such as "3500万円" uses color_red_1.
                val priceColor = if (it.kakaku.isNullOrEmpty() || it.kakaku == "未定" || it.kakaku == "価格未定") {
                    ContextCompat.getColor(getApplication(), R.color.gl_gray7)
                } else {
                    ContextCompat.getColor(getApplication(), R.color.color_red_1)
                }
                val feature = it.bukkenNm
                val isMylist = selectedProjectCds.contains(it.projectCd)
                val mylistIconDrawableResId = if (isMylist) {
                    R.drawable.btn_ui_buy_mspersonalizetop_mylist_on
                } else {
                    R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
                }

                // anpiFlg is 0 for Obi entries. For a project without a type "010" inquiry record
                // it is 1. An inquired project gets 2 when raihouyoyakuDispFlg is "1" or a
                // quick-visit result exists, and 0 otherwise.
                val anpiFlg = if (it.isObi()) {
                    0
                } else {
                    // The inquiry history list is fetched again for each card.
                    if (inquiryHistoryRepository.getInquiryHistoryList()
                            .filter { it.type == "010" }
                            .map { it.code }
                            .contains(it.projectCd)
                    ) {
                        if (it.raihouyoyakuDispFlg == "1" || findSokujiYoyakuResult(it.projectCd) != null) 2 else 0
                    } else {
                        1
                    }
                }

                /* 問い合わせ吹き出し */
                val quickVisitBalloon: Int? = balloonRepository.getInquiryBalloon(it.isMs())

                MsPersonalizeHistoryView.HistoryItemVariable(
                    projectCd = it.projectCd,
                    bukkenNm = it.bukkenNm,
                    kanigazo = it.kanigazo,
                    isMs = it.isMs(),
                    kakaku = price,
                    kakakuTextColor = priceColor,
                    feature = feature,
                    mylistIconDrawableResId = mylistIconDrawableResId,
                    anpiFlg = anpiFlg,
                    inquiryBalloon = quickVisitBalloon,
                    quickVisitBalloon = MsBalloonRepository.getProjectQuickVisitBalloon(
                        it.projectCd,
                        quickVisitInfo
                    )
                )
            }
        historyReloaded = reloaded
        historyItems.postValue(historyList)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The saved condition is used first, then the latest search condition. With neither, an
        // empty list is posted and no request is made.
        val condition = (myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestSearchCondition())
        if (condition != null) {
            if (!initialLoadDone) {
                initialLoadDone = true
                // Unlike the displayed list, this request uses all non-contracted "010" entries
                // without the 20-item cap.
                val projectCodeList = historyRepository.getHistoryList()
                    .filterIsInstance<BaibaiHistoryDto>()
                    .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                    .map { it.projectCd }
                // With no such entries, req is null and the refresh is skipped, but quick-visit
                // info is still fetched.
                val req = if (projectCodeList.isNotEmpty()) PropertyListRequestDto().apply {
                    type.addAll(listOf("010"))
                    this.projectCd.addAll(projectCodeList)
                    page = "1"
                    count = "50"
                    hasPriceUndecided = true
                    priceUndecided = true
                } else null

                launch {
                    val result =
                        req?.let {
                            async {
                                // Turns the LiveData result into a suspend call. Null emissions
                                // are ignored, and the first non-null Result resumes the
                                // coroutine.
                                suspendCoroutine<Result<PropertyListResponseDto>?> { cont ->
                                    val result = personalizeHistoryRepository.getProperties(req)
                                    result.observeForever {
                                        if (it != null) {
                                            cont.resume(it)
                                        }
                                    }
                                }
                            }
                        }?.await()
                    // On success, each returned item updates its stored history entry. Requested
                    // codes missing from the response are deleted. For example, history A, B, C
                    // and response A, C delete B. A null item list deletes every requested code.
                    if (req != null && result != null && result is Result.Success) {
                        val list = result.data.item?.apply {
                            for (item in this) {
                                historyRepository.update(item)
                            }
                        }?.map { it.projectCd } ?: listOf()
                        // レスポンスに含まれない物件は履歴から削除
                        val diff = projectCodeList.filter { projectCd -> !list.contains(projectCd) }
                        diff.forEach {
                            historyRepository.deleteHistory(it)
                        }
                    }
                    // Runs after the refresh whether it succeeded or not, so the cards reflect any
                    // updates or deletions.
                    getQuickVisitInfo()
                }
            } else {
                // Later resumes skip the refresh and only reload quick-visit info and the list.
                getQuickVisitInfo()
            }
        } else {
            historyItems.postValue(listOf())
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private suspend fun awaitJobs(jobs: Sequence<Job>) {
        // Joins the jobs in sequence order. Each join returns once that job finishes, even by
        // failure or cancellation.
        for (job in jobs) {
            job.join() // join but does not propagate exceptions
        }
    }
}
