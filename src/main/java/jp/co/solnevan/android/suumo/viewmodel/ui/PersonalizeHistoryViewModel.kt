/*
 * Builds the property history list for a personalize screen and publishes it through LiveData when
 * the observed lifecycle resumes. onResume first needs a saved or latest search condition, and
 * without one it publishes an empty list. On the first resume with a condition, it requests
 * property lists for non-contracted rent and buy history entries concurrently, deletes history
 * entries missing from successful responses, and then calls loadQuickVisitInfo; later resumes call
 * loadQuickVisitInfo directly. loadQuickVisitInfo either calls buildHistoryItems at once or
 * requests quick visit info through a listener, and buildHistoryItems turns up to 20 history
 * entries into HistoryItem rows with mylist and visit badges. Navigation requests go out through
 * the event LiveData fields, and onCleared cancels the shared Job that owns every coroutine
 * started here.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.fragment.app.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ba.ContinuationObserver

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsListener
import jp.co.solnevan.android.suumo.ui.PersonalizeHistoryView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import n8.PersonalizeHistoryRepository
import n8.InquiryHistoryRepository
import n8.Resource

import n9.Event
import n9.ToastHelper

import o8.BuyMylistRepository

import p8.BuyHistoryRepository
import p8.HistoryRepository

import p9.BaseViewModel

import r8.MyconditionRepository

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory

import s8.MylistRepository

import u8.SearchHistoryRepository

import w8.TransitionData

import l6.PreferenceConfig

import d5.DialogUtils
import g0.ColorCompat
import g0.StringUtils
import gb.StringMatcher

open class PersonalizeHistoryViewModel(
        application: Application,
        private val personalizeHistoryRepository: PersonalizeHistoryRepository,
        private val historyRepository: HistoryRepository,
        private val buyHistoryRepository: BuyHistoryRepository,
        private val mylistRepository: MylistRepository,
        private val buyMylistRepository: BuyMylistRepository,
        private val inquiryHistoryRepository: InquiryHistoryRepository,
        private val myconditionRepository: MyconditionRepository,
        private val searchHistoryRepository: SearchHistoryRepository,
        private val preferenceConfig: PreferenceConfig,
        private val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Holds either the rows built by buildHistoryItems or an empty list when onResume finds no
     * search condition.
     */
    val historyItems: MutableLiveData<List<PersonalizeHistoryView.HistoryItem>> = MutableLiveData()
    val refreshEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val beaconFlowEvent: MutableLiveData<Event<BeaconFlowData>> = MutableLiveData()
    /**
     * Navigation requests, each wrapping a parameter DTO and beacon flow data in a TransitionData;
     * postDetailEvent chooses among the buy, MS and other detail events.
     */
    val rentDetailEvent: MutableLiveData<Event<TransitionData<RentDetailParamDto>>> = MutableLiveData()
    val buyDetailEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    val msDetailEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    val otherDetailEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    var rentInquiryEvent: MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>> = MutableLiveData()
    var ralvoVelEvent: MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>> = MutableLiveData()
    var buyInquiryEvent: MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>> = MutableLiveData()
    var buyVisitEvent: MutableLiveData<Event<TransitionData<BuyVisitParamDto>>> = MutableLiveData()
    var msQuickVisitEvent: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>> = MutableLiveData()

    /**
     * Parent of every coroutine launched from this scope, so cancelling it in onCleared also stops
     * pending property list requests.
     */
    private val job = Job()

    /**
     * Main dispatcher, so the history deletions and loadQuickVisitInfo that follow each await run
     * on the main thread.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Makes the server check of history run at most once per ViewModel instance. It is set before
     * launch, so a second resume while requests are pending takes the loadQuickVisitInfo path
     * instead of starting them again.
     */
    private var initialLoadDone = false
    private var emptyListFlag = false
    /**
     * Keyed by project code; buildHistoryItems reads only the keys, to give inquired "010" entries
     * visit badge 2.
     */
    private var visitedProjects: MutableMap<String, Any> = mutableMapOf()

    /**
     * Suspends until the ContinuationObserver given the continuation resumes it with the
     * repository's Resource, letting onResume await two requests side by side.
     */
    private suspend fun awaitPropertyList(dto: PropertyListRequestDto): Resource<PropertyListResponseDto> = suspendCoroutine { personalizeHistoryRepository.getPropertyList(dto).g(ContinuationObserver(it)) }

    /**
     * Tags the beacon with hankyo_type "hankyo_HistoryCassette_" plus the type. For example, type
     * "fr" yields "hankyo_HistoryCassette_fr" and takes the "bc" branch, and any other type takes
     * "nc". The data is then sent to the Kinesis beacon target.
     */
    fun sendHankyoBeacon(type: String, propertyCd: String) {
        val data = BeaconData(javaClass)
        data.add(Param("hankyo_type", "hankyo_HistoryCassette_$type"))
        if (type == "fr") {
            b_2.d("bc", propertyCd, data)
        } else {
            b_2.d("nc", propertyCd, data)
        }
        bkRepository.send("Hankyo", data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Cleared on every load so project codes from an earlier load do not affect the badges built
     * now.
     */
    private fun loadQuickVisitInfo() {
        visitedProjects.clear()

        // Collects project codes of non-contracted buy history entries that are MS. The cast
        // throws ClassCastException if the repository returns another element type.
        val baibaiBukkenCds: List<String> = buyHistoryRepository.getHistoryList()
                .map { it as BaibaiHistoryDto }
                .filter { it.contractFlg != "1" }
                .filter { it.isMs() }
                .map { it.projectCd }

        // With no MS codes there is nothing to query, so the list is built at once and true is
        // passed as the flag.
        if (baibaiBukkenCds.isEmpty()) {
            buildHistoryItems(true)
            return
        }

        val quickVisitParam = QuickVisitInfoRequestDto(baibaiBukkenCds)

        // Otherwise the quick visit request result goes to the RentConditionsListener built with
        // this ViewModel and 4.
        personalizeHistoryRepository.getQuickVisitInfo(quickVisitParam).g(RentConditionsListener(this, 4))
    }

    /**
     * parseToNc is tested first, whatever the type. For example, type "010" with parseToNc true
     * goes to buyDetailEvent with an NcParam for the project, and with false it goes to
     * msDetailEvent. Type "011" with false goes to otherDetailEvent. Only the first branch
     * attaches an NcParam.
     */
    fun postDetailEvent(type: String, parseToNc: Boolean, projectCd: String) {
        val params = BuyDetailParamDto().apply {
            this.type = type
            this.projectCd = projectCd
        }
        val beaconData: BeaconFlowData
        if (parseToNc) {
            beaconData = BeaconFlowData()
            beaconData.flowName = type
            beaconData.flowId = BeaconParamFactory.getFlowId(type)
            beaconData.ncParam = NcParam(projectCd)
            this.buyDetailEvent.l(Event(TransitionData(params, beaconData)))
        } else if (StringMatcher.isEqual(type, "010")) {
            beaconData = BeaconFlowData()
            beaconData.flowName = type
            beaconData.flowId = BeaconParamFactory.getFlowId(type)
            this.msDetailEvent.l(Event(TransitionData(params, beaconData)))
        } else {
            beaconData = BeaconFlowData()
            beaconData.flowName = type
            beaconData.flowId = BeaconParamFactory.getFlowId(type)
            this.otherDetailEvent.l(Event(TransitionData(params, beaconData)))
        }
    }

    /**
     * Bookmark codes are read once up front so each row's mylist badge is a list lookup. For rent
     * rows the code is matched against rent bookmarks, and for buy rows against buy bookmarks.
     */
    private fun buildHistoryItems(fromVisitInfoApi: Boolean) {
        val suumoChintaiBukkenCds: List<String> = mylistRepository.getBookmarkList(1)
                .map { it as ChintaiBookmarkDto }
                .map { it.bukkenCd }
        val suumoBaibaiBukkenCds: List<String> = buyMylistRepository.getBookmarkList()
                .map { it as BaibaiBookmarkDto }
                .map { it.projectCd }

        // Contracted entries are dropped before take(20), so up to 20 non-contracted entries
        // remain, in repository order.
        val historyItems = historyRepository.getHistoryList(17)
                .filter { it.contractFlg != "1" }
                .take(20)
                .map {
                    // Rent rows always get category "040", msFlg false and visit badge 1.
                    if (it is ChintaiHistoryDto) {
                        val suumoId = it.bukkenCd
                        val title = it.bukkenNm
                        val imageUrl = it.kanigazo
                        val categoryCode = "040"
                        val categoryName = "賃貸"
                        val msFlg = false
                        // Puts the monthly rent first and then the administrative fee, formatted
                        // into the label string and styled with its own text appearance.
                        val standOutDescription = SpannableStringBuilder().apply {
                            ToastHelper.append(this, it.getsugaku)
                            ToastHelper.appendWithStyle(contextReference, this, String.format(DialogUtils.getString(this@PersonalizeHistoryViewModel, R.string.label_common_rent_list_administrative_expense), DialogUtils.orEmpty(it.kanrihi)), R.style.ui_personalizechangetypeview_listitem_management_expense_textview)
                        }
                        val standOutColor = ColorCompat.getColor(contextReference, R.color.color_red_1)
                        // Joins the floor plan and the formatted area with "/".
                        val description = StringUtils.join(it.madori, "/", DialogUtils.orEmpty(DialogUtils.formatArea(it.menseki)))
                        val mylistBadge = if (suumoChintaiBukkenCds.contains(it.bukkenCd)) {
                            R.drawable.btn_ui_personalize_mylist_on
                        } else {
                            R.drawable.btn_ui_personalize_mylist_off
                        }
                        val visitBadge = 1
                        PersonalizeHistoryView.HistoryItem(
                                suumoId = suumoId,
                                title = title,
                                imageUrl = imageUrl,
                                categoryCode = categoryCode,
                                categoryName = categoryName,
                                msFlg = msFlg,
                                standOutDescription = standOutDescription,
                                standOutColor = standOutColor,
                                description = description,
                                mylistBadge = mylistBadge,
                                visitBadge = visitBadge
                        )
                    } else {
                        // Any entry that is not a rent history entry is cast to a buy history
                        // entry, and another type would throw here.
                        val it = it as BaibaiHistoryDto
                        val suumoId = it.projectCd
                        val title = it.bukkenNm
                        val imageUrl = it.kanigazo
                        val categoryCode = it.shubetsu
                        // Unlisted codes, "010" among them, get the else label.
                        val categoryName = when (it.shubetsu) {
                            "011" -> "中古マンション"
                            "020" -> "新築一戸建て"
                            "021" -> "中古一戸建て"
                            "030" -> "土地"
                            else -> "新築マンション"
                        }
                        val msFlg = it.isMs()
                        val standOutDescription = SpannableStringBuilder().apply {
                            // A price of "未定" is shown as "価格未定", and both spellings get the gray
                            // colour below, while any other price is red.
                            ToastHelper.append(this, if (StringMatcher.isEqual("未定", it.kakaku)) "価格未定" else DialogUtils.orEmpty(it.kakaku))
                        }
                        val standOutColor = if (StringMatcher.isEqual("未定", it.kakaku) || StringMatcher.isEqual("価格未定", it.kakaku)) {
                            ColorCompat.getColor(contextReference, R.color.color_gray_3)
                        } else {
                            ColorCompat.getColor(contextReference, R.color.color_red_1)
                        }
                        // The description depends on the type. For example, type "020" with
                        // menseki "70平米" passes "70㎡" after the floor plan. Type "030" shows only
                        // the land area, and the else branch repeats the property name.
                        val description = when (it.shubetsu) {
                            "011",
                            "021" -> StringUtils.join(DialogUtils.orEmpty(it.madori), " / ", DialogUtils.orEmpty(it.chikunen))
                            "020" -> StringUtils.join(DialogUtils.orEmpty(it.madori), " / ", DialogUtils.orEmpty(it.menseki).replace("平米", "㎡"))
                            "030" -> DialogUtils.orEmpty(it.tochiMenseki).replace("平米", "㎡")
                            else -> it.bukkenNm
                        }

                        val mylistBadge = if (suumoBaibaiBukkenCds.contains(it.projectCd)) R.drawable.btn_ui_personalize_mylist_on else R.drawable.btn_ui_personalize_mylist_off
                        // Badge 0 for isObi entries. Otherwise an "010" entry in the inquiry
                        // history gets 2 if its display flag is "1" or it is in visitedProjects,
                        // and 0 if not. Every other entry gets 1.
                        val visitBadge: Int = if (it.isObi()) {
                            0
                        } else {
                            // Read inside the map, so the inquiry history is fetched once per buy
                            // row that is not isObi, up to 20 times per build.
                            val inquiredProjectCds = inquiryHistoryRepository.getInquiryHistoryList().map { it.code }
                            // 問い合わせ済みの"010"物件のみ、来訪予約表示フラグまたは来訪済みかで分岐する
                            if (it.shubetsu == "010" && inquiredProjectCds.contains(it.projectCd)) {
                                when (it.raihouyoyakuDispFlg == "1" || visitedProjects.containsKey(it.projectCd)) {
                                    true -> 2
                                    false -> 0
                                }
                            } else {
                                1
                            }
                        }

                        PersonalizeHistoryView.HistoryItem(
                                suumoId = suumoId,
                                title = title,
                                imageUrl = imageUrl,
                                categoryCode = categoryCode,
                                categoryName = categoryName,
                                msFlg = msFlg,
                                standOutDescription = standOutDescription,
                                standOutColor = standOutColor,
                                description = description,
                                mylistBadge = mylistBadge,
                                visitBadge = visitBadge
                        )
                    }
                }

        // Set from the argument, which loadQuickVisitInfo passes as true when it found no MS codes
        // to query.
        emptyListFlag = fromVisitInfoApi
        this.historyItems.j(historyItems)
    }

    /**
     * Runs on the owner's ON_RESUME once this observer is registered with a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // Either a saved condition or a latest search-history condition is enough to show history.
        val hasCondition = (myconditionRepository.getCondition() != null || searchHistoryRepository.getLatestCondition() != null)

        if (!hasCondition) {
            // 初回表示検索条件がない場合は履歴を表示しない
            this.historyItems.j(emptyList())
            return
        }

        if (!initialLoadDone) {

            initialLoadDone = true

            // 賃貸の場合、履歴からcontractFlgが"1"以外の物件コードをすべて取得し、PropertyListRequestDtoに設定
            val rentBukkenCds: List<String> = historyRepository.getHistoryList(1)
                    .map { it as ChintaiHistoryDto }
                    .filter { it.contractFlg != "1" }
                    .map { it.bukkenCd }
            // Rent request: type "040", page "1", up to 50 results, with nayoseKbn "0". It is null
            // when no rent codes remain, and the request is then skipped.
            val rentParam: PropertyListRequestDto? = if (rentBukkenCds.isNotEmpty()) {
                PropertyListRequestDto().apply {
                    type.add("040")
                    propertyCd.addAll(rentBukkenCds)
                    this.page = "1"
                    count = "50"
                    nayoseKbn = "0"
                }
            } else null


            // 買いの場合、履歴からcontractFlgが"1"以外のプロジェクトコードをすべて取得し、PropertyListRequestDtoに設定
            val baibaiBukkenCds: List<String> = buyHistoryRepository.getHistoryList()
                    .map { it as BaibaiHistoryDto }
                    .filter { it.contractFlg != "1" }
                    .map { it.projectCd }
            // Buy request covering all five buy types, with the price-undecided flags set so
            // entries whose price is undecided are also requested.
            val buyParam: PropertyListRequestDto? = if (baibaiBukkenCds.isNotEmpty()) {
                PropertyListRequestDto().apply {
                    type.addAll(listOf("010", "011", "020", "021", "030"))
                    projectCd.addAll(baibaiBukkenCds)
                    this.page = "1"
                    count = "50"
                    hasPriceUndecided = true
                    priceUndecided = true
                }
            } else null

            // Both asyncs start before either await, so the two requests run at the same time, and
            // a null parameter simply skips that side.
            launch {

                val rentJob = rentParam?.let { async { awaitPropertyList(it) } }
                val buyJob = buyParam?.let { async { awaitPropertyList(it) } }
                val rentResult = rentJob?.await()
                val buyResult = buyJob?.await()

                // 賃貸の場合、レスポンスに含まれない物件を履歴から削除する
                if (rentJob != null && rentResult is Resource.Success) {
                    val rentItems = rentResult.data.item
                    if (rentItems != null) {
                        val rentPropertyList: Set<String> = rentItems.map { it.bukkenCd }.toSet()
                        val missingRentBukkenCds: List<String> = rentBukkenCds.filter { rentPropertyList.contains(it).not() }
                        missingRentBukkenCds.forEach { bukkenCd ->
                            historyRepository.delete(bukkenCd)
                        }
                    }
                }

                // 買いの場合、レスポンスに含まれない物件を履歴から削除する
                if (buyJob != null && buyResult is Resource.Success) {
                    val buyItems = buyResult.data.item
                    if (buyItems != null) {
                        val buyPropertyList: Set<String> = buyItems.map { it.projectCd }.toSet()
                        val missingBuyBukkenCds: List<String> = baibaiBukkenCds.filter { buyPropertyList.contains(it).not() }
                        missingBuyBukkenCds.forEach { projectCd ->
                            buyHistoryRepository.delete(projectCd)
                        }
                    }
                }

                // Runs whatever the two results were, so the list is built even when both requests
                // failed.
                loadQuickVisitInfo()
            }
        } else {
            // Later resumes skip the server check and only rebuild the list.
            loadQuickVisitInfo()
        }
    }

    /**
     * Cancels the Job in this scope's context, which stops any pending launch and its async
     * children.
     */
    public final override fun onCleared() {
        coroutineContext.cancel()
    }
}
