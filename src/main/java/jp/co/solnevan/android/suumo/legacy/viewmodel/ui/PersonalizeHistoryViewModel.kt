/*
 * Builds the personalized history list of recently viewed rent and sale properties, and emits
 * navigation and tracking events for the screen that shows it. On resume, it checks that a saved
 * or recent search condition exists. It then sends up to two property-list requests in parallel
 * for history codes not yet flagged as contracted, and flags history entries missing from the
 * responses as contracted. Sale responses are kept in propertyItems, and quick-visit info for the
 * remaining MS sale histories fills reservedProjectMap. Last on that path, loadHistoryItems turns
 * stored histories into rows whose button type reads both of those fields. All coroutines run on
 * the main dispatcher under one supervisor job that cancelJobs cancels.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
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
import org.apache.commons.lang3.StringUtils

/**
 * Acts as both the coroutine scope and a lifecycle observer, so onResume runs on its own once the
 * view model is registered with a lifecycle owner. The repositories give local history and mylist
 * data plus the remote property and quick-visit lookups. Each LiveData field carries one kind of
 * result or one-shot Event to the view.
 */
@OpenForTesting
class PersonalizeHistoryViewModel(
    application: Application,
    private val personalizeHistoryRepository: PersonalizeHistoryRepository,
    val historyRepository: HistoryRepository,
    val buyHistoryRepository: BuyHistoryRepository,
    val mylistRepository: MylistRepository,
    val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    val preferenceConfig: PreferenceConfig,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Holds the rows built by loadHistoryItems, or an empty list when onResume finds no search
     * condition.
     */
    val historyItemsLiveData = MutableLiveData<List<PersonalizeHistoryView.HistoryItemVariable>>()
    val progressLiveData = MutableLiveData<Event<Any>>()
    val errorLiveData = MutableLiveData<Event<Any>>()
    val navigationLiveData = MutableLiveData<Event<Any>>()
    val ncTransitionLiveData = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val typeTransitionLiveData = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val baibaiTransitionLiveData = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val chintaiTransitionLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val bukkenEventLiveData = MutableLiveData<Event<Any>>()
    val visitEventLiveData = MutableLiveData<Event<Any>>()
    val refreshLiveData = MutableLiveData<Event<Any>>()
    val emptyStateLiveData = MutableLiveData<Event<Any>>()

    /**
     * A supervisor job, so a failure in one child coroutine does not cancel its siblings or the
     * scope.
     */
    private val job: CompletableJob = SupervisorJob()

    private var showAll = false

    // 予約中のプロジェクトを保持
    val reservedProjectMap = LinkedHashMap<String?, Any>()

    // 売買物件一覧の取得結果を保持
    private var propertyItems: List<PropertyListResponseDto.Item> = listOf()

    /**
     * Cancels the shared job, which stops every coroutine started from this scope, including the
     * pending requests in onResume. Because the job stays cancelled, any later launch on this
     * scope is cancelled at once.
     */
    override fun cancelJobs() {
        this.coroutineContext.cancel()
    }

    /**
     * Every launch in this class runs on the main thread. Each read of this property combines the
     * main dispatcher with the same job, so cancelJobs reaches all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    // 反響ビーコンを送信
    fun sendHankyoBeacon(type: String, propertyCd: String) {
        // The beacon's hankyo_type is built from the type. For example, type "fr" gives
        // "hankyo_HistoryCassette_fr".
        val hankyoBeaconData = BeaconData(javaClass)
        hankyoBeaconData.addParam(Param("hankyo_type", "hankyo_HistoryCassette_" + type))

        // Type "fr" files the code under the "bc" key. Every other type files it under "nc".
        if ("fr" == type) {
            SharedHelpers.addBeaconParam("bc", propertyCd, hankyoBeaconData)
        } else {
            SharedHelpers.addBeaconParam("nc", propertyCd, hankyoBeaconData)
        }

        // 反響ログを送信
        bkRepository.trackEvent(
            "Hankyo",
            hankyoBeaconData,
            BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Picks one of three navigation LiveData fields, and each gets a detail param carrying the
     * type and project code. The new-build flag is checked first, so a new-build "010" item goes
     * to ncTransitionLiveData, not typeTransitionLiveData. For example, type "011" with isSinchiku
     * false goes to baibaiTransitionLiveData.
     */
    fun openPropertyDetail(type: String, projectCd: String, isSinchiku: Boolean) {
        val detailParamDto = BuyDetailParamDto()
        detailParamDto.type = type
        detailParamDto.projectCd = projectCd

        // 新築
        if (isSinchiku) {
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.pageType = type
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCode(type)
            // Only the new-build route attaches an NcParam with the project code to the beacon
            // flow.
            beaconFlowData.ncParam = NcParam(projectCd)
            val transitionData = TransitionData(detailParamDto, beaconFlowData)
            ncTransitionLiveData.setValue(Event(transitionData))
            return
        }

        if (StringUtils.equals(type, "010")) {
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.pageType = type
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCode(type)
            val transitionData = TransitionData(detailParamDto, beaconFlowData)
            typeTransitionLiveData.setValue(Event(transitionData))
        } else {
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.pageType = type
            beaconFlowData.screenId = BeaconUtil.normalizeCategoryCode(type)
            val transitionData = TransitionData(detailParamDto, beaconFlowData)
            baibaiTransitionLiveData.setValue(Event(transitionData))
        }
    }

    /**
     * Turns the repository's LiveData into a suspend call that resumes with the first non-null
     * result. Null emissions are skipped, so the caller keeps waiting until a real value arrives.
     */
    private suspend fun suspendLoadProperties(requestDto: PropertyListRequestDto) =
        suspendCoroutine<Result<PropertyListResponseDto>> { cont ->
            personalizeHistoryRepository.fetchProperties(requestDto)
                .observeForever { result ->
                    if (result != null) {
                        cont.resume(result)
                    }
                }
        }

    /**
     * Builds rows from stored histories and drops entries flagged contracted ("1"). It keeps at
     * most the first 20 of the rest. Rent rows are marked type "040" with buttonType 1. Every
     * other entry is cast to BaibaiHistoryDto, so any other history type would throw here. The
     * mylist code lists read first decide whether each row shows the on or off mylist icon.
     */
    fun loadHistoryItems(showAll: Boolean) {
        val mylistPropertyCodes =
            mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd }
        val mylistProjectCodes =
            buyMylistRepository.getBaibaiMylists().map { (it as BaibaiBookmarkDto).projectCd }
        val historyItems = historyRepository.getHistories3(17)
            .filterNot { "1" == it.contractFlg }
            .take(20)
            .map {
                when (it) {
                    // 賃貸
                    is ChintaiHistoryDto -> {
                        PersonalizeHistoryView.HistoryItemVariable(
                            propertyCd = it.bukkenCd,
                            propertyName = it.bukkenNm,
                            imageUrl = it.kanigazo,
                            type = "040",
                            typeName = "賃貸",
                            isMs = false,
                            priceText = SpannableStringBuilder().apply {
                                // The monthly rent is followed by the management fee, formatted
                                // into the common label text and styled on its own.
                                SuumoViewUtil.appendBoldMonospace(this, it.getsugaku)
                                SuumoViewUtil.appendTextAppearance(
                                    getApplication(),
                                    this,
                                    getViewModelString(
                                        R.string.label_common_rent_list_administrative_expense
                                    ).format(it.kanrihi.orDash()),
                                    R.style.ui_personalizechangetypeview_listitem_management_expense_textview
                                )
                            },
                            priceColor = ContextCompat.getColor(getApplication(), R.color.color_red_1),
                            subText = "${it.madori}/${it.menseki.shortenSquareMeters().orDash()}",
                            mylistResourceId = if (mylistPropertyCodes.contains(it.bukkenCd)) {
                                R.drawable.btn_ui_personalize_mylist_on
                            } else {
                                R.drawable.btn_ui_personalize_mylist_off
                            },
                            buttonType = 1
                        )
                    }
                    // 売買
                    else -> {
                        it as BaibaiHistoryDto
                        // Uses the sale results saved by onResume. The value is null if that
                        // request has not succeeded yet or the project was not returned. Only the
                        // brochure-flag branch below reads it.
                        val property = propertyItems.firstOrNull { item -> item.projectCd == it.projectCd }
                        PersonalizeHistoryView.HistoryItemVariable(
                            propertyCd = it.projectCd,
                            propertyName = it.bukkenNm,
                            imageUrl = it.kanigazo,
                            type = it.shubetsu,
                            typeName = when (it.shubetsu) {
                                "010" -> "新築マンション"
                                "011" -> "中古マンション"
                                "020" -> "新築一戸建て"
                                "021" -> "中古一戸建て"
                                "030" -> "土地"
                                else -> "新築マンション"
                            },
                            isMs = it.isMs(),
                            priceText = SpannableStringBuilder().apply {
                                // An undecided price stored as "未定" is shown as "価格未定". Any other
                                // value is passed through orDash.
                                val kakaku = if (StringUtils.equals("未定", it.kakaku)) "価格未定" else it.kakaku.orDash()
                                SuumoViewUtil.appendBoldMonospace(this, kakaku)
                            },
                            priceColor = when (StringUtils.equals("未定", it.kakaku) || StringUtils.equals("価格未定", it.kakaku)) {
                                true -> ContextCompat.getColor(getApplication(), R.color.color_gray_3)
                                false -> ContextCompat.getColor(getApplication(), R.color.color_red_1)
                            },
                            subText = when (it.shubetsu) {
                                "011" -> "${it.madori.orDash()} / ${it.chikunen.orDash()}"
                                "020" -> "${it.madori.orDash()} / ${it.menseki.orDash().replace("平米", "㎡")}"
                                "021" -> "${it.madori.orDash()} / ${it.chikunen.orDash()}"
                                "030" -> it.tochiMenseki.orDash().replace("平米", "㎡")
                                else -> it.bukkenNm
                            },
                            mylistResourceId = when (mylistProjectCodes.contains(it.projectCd)) {
                                // Sale rows compare by project code against the sale mylist, while
                                // rent rows compare by property code.
                                true -> R.drawable.btn_ui_personalize_mylist_on
                                false -> R.drawable.btn_ui_personalize_mylist_off
                            },
                            buttonType = when {
                                // An item for which isObi() is true always gets buttonType 0,
                                // before any inquiry lookup.
                                it.isObi() -> 0
                                else -> {
                                    // The inquiry history is read again for each sale row that
                                    // reaches this branch.
                                    val inquiryHistories =
                                        inquiryHistoryRepository.getAllInquiryHistories2()
                                            .map { (it as InquiryHistoryDto).code }
                                    when {
                                        // A new-condo ("010") project with an earlier inquiry
                                        // shows button 2 if its own display flag is "1" or
                                        // onResume found it reserved. Otherwise it gets 0.
                                        it.shubetsu == "010" && inquiryHistories.contains(it.projectCd) -> {
                                            when {
                                                it.raihouyoyakuDispFlg == "1" -> 2
                                                reservedProjectMap.containsKey(it.projectCd) -> 2
                                                else -> 0
                                            }
                                        }
                                        else -> {
                                            // Other sale rows show button 1 only when the fetched
                                            // listing has brochure flag "1". A missing listing or
                                            // any other flag gives 0. For example, a "011" row
                                            // whose listing has shiryoSanFlg "1" gets 1.
                                            when (property?.shiryoSanFlg) {
                                                "1" -> 1
                                                else -> 0
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        this.showAll = showAll
        // postValue works from any thread, and the list posted last replaces earlier ones.
        historyItemsLiveData.postValue(historyItems)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only whether a condition exists matters here. The stored condition is tried first, then
        // the latest search request.
        val latestRentCondition =
            myconditionRepository.getFirstCondition() ?: searchHistoryRepository.getLatestPropertyListRequest()
        // 条件が無ければ空の一覧を表示する
        if (latestRentCondition == null) {
            // With no condition, no requests are sent and the list is cleared.
            historyItemsLiveData.postValue(listOf())
            return
        }

        // Every type-1 history is cast to ChintaiHistoryDto, and contracted entries are left out
        // of the request below.
        val chintaiHistoryItems =
            historyRepository.getHistories3(1).map { it as ChintaiHistoryDto }

        val chintaiHistoryPropertyCodes = chintaiHistoryItems
            .filterNot { "1" == it.contractFlg }
            .map { it.bukkenCd }

        // 賃貸
        val chintaiRequestDto = if (chintaiHistoryPropertyCodes.isNotEmpty()) {
            // One request of up to 50 rent properties on page 1 looks up all remaining history
            // codes at once.
            PropertyListRequestDto().apply {
                this.type.add("040")
                this.propertyCd.addAll(chintaiHistoryPropertyCodes)
                this.page = "1"
                this.count = "50"
                this.nayoseKbn = "0"
            }
        } else null

        // All sale histories are read and cast. As with rent, contracted ones are excluded from
        // the codes.
        val krHistoryItems =
            buyHistoryRepository.getHistories2().map { it as BaibaiHistoryDto }

        val krHistoryPropertyCodes = krHistoryItems
            .filterNot { "1" == it.contractFlg }
            .map { it.projectCd }

        // 売買
        val krRequestDto = if (krHistoryPropertyCodes.isNotEmpty()) {
            // Asks about all five sale types at once and includes undecided-price listings, so
            // those projects are not wrongly treated as gone.
            PropertyListRequestDto().apply {
                this.type.addAll(listOf("010", "011", "020", "021", "030"))
                this.projectCd.addAll(krHistoryPropertyCodes)
                this.page = "1"
                this.count = "50"
                this.hasPriceUndecided = true
                this.priceUndecided = true
            }
        } else null

        launch {
            // A null request gives a null deferred, so that side is skipped. Both async blocks
            // start before either await, so the two requests run at the same time.
            val chintaiResultDeferred =
                chintaiRequestDto?.let { async { suspendLoadProperties(it) } }
            val krResultDeferred =
                krRequestDto?.let { async { suspendLoadProperties(it) } }

            // Each await gives null when its request was skipped.
            val chintaiResult = chintaiResultDeferred?.await()
            val krResult = krResultDeferred?.await()

            // 成約済みフラグ更新
            if (chintaiRequestDto != null && chintaiResult is Result.Success) {
                // 一覧に含まれない場合は成約済みとして履歴管理する
                chintaiResult.data?.item?.let { items ->
                    val propertyCodes = items.map { it.bukkenCd }
                    // Codes that were asked for but not returned are flagged contracted. For
                    // example, with A, B and C requested and A and C returned, only B is flagged.
                    // Nothing is flagged when the call fails or returns no item list.
                    chintaiHistoryPropertyCodes
                        .filterNot { propertyCodes.contains(it) }
                        .forEach { historyRepository.markContracted(it) }
                }
            }

            if (krRequestDto != null && krResult is Result.Success) {
                // 一覧に含まれない場合は成約済みとして履歴管理する
                val krListResult = krResult.data
                krListResult?.item?.let { items ->
                    val projectCodes = items.map { it.projectCd }
                    // The same rule applies to sale projects, compared by project code.
                    krHistoryPropertyCodes
                        .filterNot { projectCodes.contains(it) }
                        .forEach { buyHistoryRepository.markContracted(it) }

                    // propertyItems changes only on a successful sale response with items.
                    // Otherwise it keeps its previous value.
                    propertyItems = items
                }
            }

            // Cleared before each refresh, so a failed or missing quick-visit response leaves no
            // stale reservations.
            reservedProjectMap.clear()

            // Histories are read again after the flagging above, so projects just marked
            // contracted drop out. Only MS properties are kept.
            val nonGoneDownBaibaiHistoryItems =
                // MS物件にしぼって判定
                buyHistoryRepository.getHistories2()
                    .map { it as BaibaiHistoryDto }
                    .filterNot { ("1" == it.contractFlg) || !it.isMs() }

            val nonGoneDownBaibaiPropertyCodes =
                nonGoneDownBaibaiHistoryItems.map { it.projectCd }

            // With no MS histories left, the list is built at once without a quick-visit request.
            if (nonGoneDownBaibaiPropertyCodes.isEmpty()) {
                loadHistoryItems(true)
                return@launch
            }

            val quickVisitInfoRequestDto =
                QuickVisitInfoRequestDto(nonGoneDownBaibaiPropertyCodes)
            // Each emission of this LiveData rebuilds the list.
            personalizeHistoryRepository.fetchQuickVisitInfo(quickVisitInfoRequestDto)
                .observeForever { result ->
                    if (result is Result.Success) {
                        // Only a successful response marks projects as reserved. Any other result
                        // still rebuilds the list with the cleared map.
                        val quickVisitInfoResponseDto =
                            result.data

                        val quickVisitInfos =
                            quickVisitInfoResponseDto?.resultList.orEmpty()

                        //予約中物件のリスト
                        quickVisitInfos.forEach { quickVisitInfo ->
                            reservedProjectMap[quickVisitInfo.projectCd] = true
                        }
                    }

                    // Runs for every emitted result, so the rows appear even when the quick-visit
                    // call fails.
                    loadHistoryItems(true)
                }
        }
    }
}
