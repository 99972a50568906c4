/*
 * Builds the viewed-history cassette list for the personalize top screen and sends the screen's
 * navigation, beacon and list results out through LiveData. On each resume it looks for a saved
 * condition or search request, and with neither it posts an empty list. The first resume that
 * finds one loads the listed history properties and refreshes the stored history rows before
 * fetching quick visit info. Later resumes go straight to the quick visit info fetch. That fetch
 * then calls showHistoryItems(true), either at once or when the quick visit result arrives, and
 * showHistoryItems posts up to 20 items to historyList.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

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
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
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
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeHistoryRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeHistoryView

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * MSパーソナライズTOPページの閲覧履歴カセット用ViewModel。
 */
@OpenForTesting
class MsPersonalizeHistoryViewModel(
    application: Application,
    private val personalizeHistoryRepository: MsPersonalizeHistoryRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    preferenceConfig: PreferenceConfig,
    val bkRepository: BkRepository,
    val msBalloonRepository: MsBalloonRepository,
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope;
     * onCleared cancels it, which also stops a load still in progress.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines run on the main dispatcher, so the DAO and repository work that load does after
     * the API wait also runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val historyList = MutableLiveData<List<MsPersonalizeHistoryView.HistoryItemVariable>>()
    private val _loadingEvent = MutableLiveData<Unit?>()
    private val _moveToDetailEvent = MutableLiveData<Unit?>()
    val movePbTransitionEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val movePlantTransitionEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    private val _failEvent = MutableLiveData<Unit?>()
    private val _noHistoryEvent = MutableLiveData<Unit?>()
    private val _moved = MutableLiveData<Unit?>()
    private val _moveToPbSearchListEvent = MutableLiveData<Unit?>()
    // The mylist is full
    val mylistErrorEvent = MutableLiveData<Event<Unit>>()
    // Inquiry, visit and quick visit of a tapped cassette
    val ralvoVelTransition = MutableLiveData<Event<TransitionData<*>>>()
    val buyInquiryTransition = MutableLiveData<Event<TransitionData<*>>>()
    val msQuickVisitTransition = MutableLiveData<Event<TransitionData<*>>>()
    val buyVisitTransition = MutableLiveData<Event<TransitionData<*>>>()
    /** The history "all" button: opens the history list with this flow. */
    val propertyListState = MutableLiveData<Event<BeaconFlowData>>()

    /**
     * Set on the first resume that finds a condition, so the property list request and history
     * refresh happen at most once per ViewModel; later resumes only refetch quick visit info.
     */
    private var listHistoryLoaded = false
    /**
     * Holds the isUpdateEnabled value of the most recent showHistoryItems call; every caller shown
     * here passes true.
     */
    private var listHistoryRefreshed = false
    /** True when the last list was built with updates enabled (the view then makes a new adapter). */
    val isListRefreshed: Boolean
        get() = listHistoryRefreshed
    // Beacon parameters that the top screen shares with every cassette
    var commonBeaconParams: List<IParam>? = null
    /**
     * Set back to null at the start of each fetchQuickVisitInfo, so until the new response arrives
     * findSokujiYoyakuResult returns null and projectBalloonIcon is built without quick visit
     * data.
     */
    var quickVisitInfo: QuickVisitInfoResponseDto? = null

    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * hankyo_type joins the kind and a suffix, e.g. isSoku true gives
     * "soku_personalize_HistoryCassette". The shared params are added between hankyo_type and nc,
     * and partsType goes through the balloon key lookup first.
     */
    fun trackHistoryBeacon(projectCd: String, isSoku: Boolean, partsType: Int?) {
        val hankyoType = if (isSoku) "soku" else "kengaku"
        BeaconData(javaClass)
            .apply {
                addParam(Param("hankyo_type", "${hankyoType}_personalize_HistoryCassette"))
                commonBeaconParams?.let { addParams(it) }
                addParam(Param("nc", projectCd))
                addParam(Param("parts_type", MsBalloonRepository.getQuickVisitBalloonKey(partsType)))
            }.also {
                // Both kinds are sent under the same event name "Kengaku" to the Kinesis beacon
                // target.
                bkRepository.trackEvent("Kengaku", it, BkRepository.Target.BEACON_KINESIS)
            }
    }

    fun fetchQuickVisitInfo() {
        quickVisitInfo = null
        // Only uncontracted histories (contractFlg "0") flagged isMs are considered; with none,
        // the list is shown without any request.
        buyHistoryRepository.getHistories2().filterIsInstance<BaibaiHistoryDto>().let {
            it.filter { dto ->
                dto.contractFlg == "0" && dto.isMs
            }.let { list ->
                when {
                    list.isEmpty() -> {
                        showHistoryItems(true)
                    }
                    else -> {
                        // Histories whose raihouyoyakuDispFlg is null, empty or "0" supply the
                        // project codes; if none pass, the list is shown right away.
                        val projectCd = list.filter { history ->
                            history.raihouyoyakuDispFlg.isNullOrEmpty() || history.raihouyoyakuDispFlg == "0"
                        }.map {
                            it.projectCd
                        }

                        if (projectCd.isNotEmpty()) {
                            // Requests quick visit info for those codes over the TWO_WEEK day
                            // range.
                            val param = QuickVisitInfoRequestDto(projectCd,
                                daysCount = QuickVisitInfoRequestDto.TWO_WEEK)
                            personalizeHistoryRepository.fetchQuickVisitInfo(param)
                                .observeForever { result ->
                                    if (result is Result.Success) {
                                        // A failed or non-matching result leaves quickVisitInfo
                                        // null, and the list is still rebuilt on the next line.
                                        quickVisitInfo = result.data as? QuickVisitInfoResponseDto
                                    }
                                    showHistoryItems(true)
                                }
                        } else {
                            showHistoryItems(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first result for the code whose sokujiYoyakuFlg is "1" and whose sokujiYoyakuUrl
     * is non-empty; null when nothing matches or quickVisitInfo is null.
     */
    fun findSokujiYoyakuResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        val resultList = quickVisitInfo?.resultList
        return resultList?.firstOrNull { result ->
            result.projectCd == projectCd && result.sokujiYoyakuFlg == "1" && result.sokujiYoyakuUrl.isNullOrEmpty().not()
        }
    }

    /**
     * Both paths build a detail param with type "010" and a flow with pageType "010". isNc true
     * adds an NcParam with the code and fires movePbTransitionEvent; false fires
     * movePlantTransitionEvent.
     */
    fun navigateToDetail(projectCd: String, isNc: Boolean) {
        BuyDetailParamDto().also {
            it.projectCd = projectCd
            it.type = "010"
        }.let { param ->
            if (isNc) {
                BeaconFlowData().also {
                    it.pageType = "010"
                    it.screenId = BeaconUtil.normalizeCategoryCode(it.pageType)
                    it.ncParam = NcParam(param.projectCd)
                }.let { flowData ->
                    movePbTransitionEvent.value = Event(TransitionData(param, flowData))
                }
            } else {
                BeaconFlowData().also {
                    it.pageType = "010"
                    it.screenId = BeaconUtil.normalizeCategoryCode(it.pageType)
                }.let { flowData ->
                    movePlantTransitionEvent.value = Event(TransitionData(param, flowData))
                }
            }
        }
    }

    /**
     * 閲覧履歴リスト表示。
     */
    fun showHistoryItems(isUpdateEnabled: Boolean) {
        // Codes of uncontracted mylist entries of type 4, used below to pick the on or off
        // favorite icon.
        val mylistCds = buyMylistRepository.getMylistsByType(4)
            .filter { it.contractFlg == "0" }
            .map {
                (it as BaibaiBookmarkDto).projectCd
            }

        // Keeps uncontracted histories of shubetsu "010", at most the first 20 in repository
        // order; each becomes one cassette item.
        buyHistoryRepository.getHistories2().filterIsInstance<BaibaiHistoryDto>().let {
            it.filter { dto ->
                dto.contractFlg == "0" && dto.shubetsu == "010"
            }.take(20)
        }.map {
            val projectCd = it.projectCd
            val bukkenNm = it.bukkenNm
            val gazoUrl = it.kanigazo
            val isMs = it.isMs
            // An empty or null price, or "未定", is shown as "価格未定"; any other text is shown as it
            // is, in bold monospace.
            val price = it.kakaku.orEmpty().let { priceStr ->
                SpannableStringBuilder().apply {
                    SuumoViewUtil.appendBoldMonospace(this,
                        if (priceStr.isEmpty() || priceStr == "未定") "価格未定" else priceStr)
                }
            }
            // Gray for "", "未定" and "価格未定", red for any other price, so the color matches the
            // placeholder text above.
            val priceColor = it.kakaku.orEmpty().let { priceStr ->
                ContextCompat.getColor(getApplication<Application>(), when (priceStr) {
                    "", "未定", "価格未定" -> {
                        R.color.gl_gray7
                    }
                    else -> {
                        R.color.color_red_1
                    }
                })
            }
            val favoriteIconResId = when {
                mylistCds.contains(it.projectCd) -> {
                    R.drawable.btn_ui_buy_mspersonalizetop_mylist_on
                }
                else -> {
                    R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
                }
            }
            // Button type: 0 when isObi. Otherwise, if the code appears among "010" inquiry
            // histories, it is 2 when raihouyoyakuDispFlg is "1" or a quick visit result exists,
            // else 0. Not inquired gives 1. The inquiry histories are read again for each item.
            val buttonType = when {
                it.isObi() -> 0
                inquiryHistoryRepository.getAllInquiryHistories2().filter { inquiryHistoryDto ->
                    inquiryHistoryDto.type == "010"
                }.map { inquiryHistoryDto ->
                    inquiryHistoryDto.code
                }.contains(it.projectCd) -> {
                    when {
                        it.raihouyoyakuDispFlg == "1" -> {
                            2
                        }
                        else -> {
                            when (findSokujiYoyakuResult(it.projectCd)) {
                                null -> 0
                                else -> 2
                            }
                        }
                    }
                }
                else -> 1
            }
            // The inquiry balloon depends only on isMs. The project balloon uses the code and the
            // current quickVisitInfo, which may still be null.
            val inquiryBalloonIcon = msBalloonRepository.getInquiryBalloonIcon(it.isMs)
            val projectBalloonIcon = MsBalloonRepository.getProjectBalloonIcon(it.projectCd, quickVisitInfo)
            // bukkenNm is passed twice, once as the name and again in the following argument.
            MsPersonalizeHistoryView.HistoryItemVariable(projectCd, bukkenNm, gazoUrl, isMs, price, priceColor,
                    it.bukkenNm, favoriteIconResId, buttonType, inquiryBalloonIcon, projectBalloonIcon)
        }.also {
            // The flag is set before posting so the view sees it when the new list arrives.
            // postValue can be called from any thread, and when several posts come before
            // delivery, only the last one reaches observers.
            listHistoryRefreshed = isUpdateEnabled
            historyList.postValue(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The first single condition is used if present, and otherwise the saved property list
        // search request; the history list is loaded only when one of them exists.
        when (myconditionRepository.getFirstSingleCondition() ?: searchHistoryRepository.findBaibaiPropertyListRequest()) {
            null -> {
                historyList.postValue(listOf())
            }
            else -> {
                when {
                    listHistoryLoaded -> {
                        fetchQuickVisitInfo()
                    }
                    else -> {
                        listHistoryLoaded = true
                        // Uncontracted "010" history codes; these are both the request filter and
                        // the set later checked against the response.
                        val targetProjectCds = buyHistoryRepository.getHistories2().filterIsInstance<BaibaiHistoryDto>()
                            .filter { history ->
                                history.contractFlg == "0" &&
                                        history.shubetsu == "010" }
                            .map { history -> history.projectCd
                            }
                        // With no codes the request is null, and load skips the API. Otherwise it
                        // asks for page "1" with up to "50" items, including undecided prices.
                        val request = if (targetProjectCds.isNotEmpty()) {
                            PropertyListRequestDto().apply {
                                this.type.addAll(listOf("010"))
                                this.projectCd.addAll(targetProjectCds)
                                this.page = "1"
                                this.count = "50"
                                this.hasPriceUndecided = true
                                this.priceUndecided = true
                            }
                        } else {
                            null
                        }
                        load(request, targetProjectCds)
                    }
                }
            }
        }
    }

    /**
     * load always ends with fetchQuickVisitInfo, whether the request is null, succeeds or fails.
     * Stored histories change only on a Success.
     */
    private fun load(request: PropertyListRequestDto?, projectCds: List<String>) {
        launch {
            // The async is awaited right away, so the API call and the steps after it run one
            // after another inside this coroutine.
            val responseAsync = request?.let { async { suspendLoadProperties(it) } }
            val result = responseAsync?.await()
            if (request != null && result is Result.Success) {
                updateHistories((result.data as PropertyListResponseDto).item, projectCds)
            }
            fetchQuickVisitInfo()
        }
    }

    /**
     * 物件一覧APIの結果が届くまで待ち合わせる。
     */
    private suspend fun suspendLoadProperties(request: PropertyListRequestDto): Result<PropertyListResponseDto> =
        suspendCoroutine { continuation ->
            personalizeHistoryRepository.fetchProperties(request).observeForever { res ->
                if (res != null) {
                    // Null emissions are ignored, and the coroutine resumes with the first
                    // non-null Result.
                    continuation.resume(res)
                }
            }
        }

    /**
     * 取得できた物件で閲覧履歴を更新し、取得できなかった物件を成約済みにする。
     */
    private fun updateHistories(items: Iterable<PropertyListResponseDto.Item>?, projectCds: List<String>) {
        // Collects every code the response returned, whether or not a stored row existed for it.
        val projectCdList = mutableListOf<String>()
        val historyDao = BaibaiHistoryDao(getApplication())
        items?.let { list ->
            for (item in list) {
                val itemDto = HistoryUtil.toBaibaiHistory(item)
                // Only histories already stored are rewritten. Their registDate, displayDate and
                // updateDate are kept from the stored row, and the rest comes from the API item.
                // Items without a stored row are not inserted.
                historyDao.findByProjectCode(itemDto.projectCd)?.also {
                    itemDto.registDate = it.registDate
                    itemDto.displayDate = it.displayDate
                    itemDto.updateDate = it.updateDate
                    historyDao.buildQueryParam().apply {
                        this.whereClause = "project_cd=?"
                        this.bindVariables = arrayOf(itemDto.projectCd)
                    }.also { param ->
                        DaoUtil.update2(param, itemDto.toContentValues())
                    }
                }
                projectCdList.add(item.projectCd)
            }
        }

        // Requested codes missing from the response are marked contracted. For example, requesting
        // A, B and C and getting back A and C marks B. A null item list marks every requested
        // code.
        projectCds.filter { !projectCdList.contains(it) }.forEach {
            buyHistoryRepository.markContracted(it)
        }
    }
}
