/*
 * Loads a cassette of report-flagged property recommendations for one of two cassette types and
 * exposes it through LiveData for a view. On each resume, load checks that a saved search
 * condition exists. It then builds a request from browsing history (MS) or from the saved search
 * condition plus history and bookmarks (SEARCH), and observes the repository's LiveData.
 * handleRecommendResult turns each result into display items and stores recommendData, which
 * sendRecommendImpressionEvent later reads to build its beacon. cassetteType must be assigned
 * before load can request anything, and onCleared detaches the observer.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository.RecommendData
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView.CassetteType

/**
 * Registered as a lifecycle observer, so each onResume of the owner retries load.
 */
@OpenForTesting
open class MsPersonalizeRecommendReportViewModel(
    application: Application,
    private val recommendRepository: MsPersonalizeRecommendRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: BuyHistoryRepository,
    private val mylistRepository: BuyMylistRepository,
    private val beaconRepository: BeaconRepository,
    val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {
    /**
     * Loading results pass through unchanged; every other outcome is turned into a Success holding
     * a list, which is empty when nothing usable arrived.
     */
    val resultLiveData = MutableLiveData<Result<List<MsPersonalizeRecommendReportView.RecommendItemVariable>?>>()
    val itemsLiveData = MutableLiveData<List<MsPersonalizeRecommendReportView.RecommendItemVariable>?>()
    /** A tapped report card's detail transition; the view opens the detail screen. */
    val itemsEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    /**
     * Project codes to exclude from recommendations; both repository calls receive them, and
     * SEARCH appends history and bookmark codes to a copy.
     */
    val dropProjectCds = arrayListOf<String>()
    /**
     * Assigned only when a Success with non-empty properties and items arrives; reading it earlier
     * throws UninitializedPropertyAccessException, so the impression beacon needs a prior
     * successful load.
     */
    lateinit var recommendData: RecommendData
    /**
     * Until the caller assigns this, load publishes an empty Success and sends no request.
     */
    lateinit var cassetteType: CassetteType
    var selectedItems: List<IParam>? = null
    var loaded = false
    /**
     * The source currently observed, kept so the single recommendObserver instance can be removed
     * from it later.
     */
    private var recommendSource: LiveData<Result<RecommendData>>? = null
    private val recommendObserver = Observer<Result<RecommendData>> { handleRecommendResult(it) }

    class FactoryKey {
        // Construction always fails: the view model's dependencies are non-null
        open class Ms protected constructor() : MsPersonalizeRecommendReportViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Search protected constructor() : MsPersonalizeRecommendReportViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )
    }

    /**
     * The cassette's impression beacon (RecommendResultHandler kind 1 registers it with the
     * impression observer): every property's nc, then its report flag in the same order.
     */
    fun sendRecommendImpressionEvent() {
        // MS and SEARCH each have a code; withDefault makes getValue return an empty string for
        // any other type instead of throwing.
        val cassetteBeaconCode = mapOf(
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02"
        ).withDefault { "" }.getValue(cassetteType)

        // All nc params come first, then all report params, both in property order, so the i-th nc
        // and the i-th report describe the same property.
        val beaconData = BeaconData(javaClass).apply {
            for (prop in recommendData.properties) {
                addParam(Param("nc", prop.projectCd))
            }
            for (prop in recommendData.properties) {
                // true gives "1", false "0", and a null isReport the string "null".
                addParam(Param("report", prop.isReport?.let { if (it) 1 else 0 }.toString()))
            }
            // recid is omitted entirely when ruleId is null.
            if (recommendData.ruleId != null) {
                addParam(Param("recid", recommendData.ruleId))
            }
            addParam(Param("cassette_type", cassetteBeaconCode))
        }
        BkRepository.trackEventBeacon(bkRepository, "RecommendImpression", beaconData)
    }

    fun handleRecommendResult(result: Result<RecommendData>) {
        // An Error, or a Success with no properties or no items, publishes an empty list rather
        // than an error.
        when (result) {
            is Result.Loading -> resultLiveData.value = result
            else -> {
                resultLiveData.value = Result.Success(
                    if (result is Result.Success &&
                        result.data!!.properties.isNotEmpty() &&
                        result.data.items.isNotEmpty()
                    ) {
                        // Only this branch replaces recommendData, so an empty result keeps the
                        // previously stored data.
                        recommendData = result.data!!
                        // For example, 15 properties of which 12 have isReport true keep those 12
                        // in their original order, and take(10) leaves the first 10.
                        recommendData.properties
                            .filter { it.isReport == true }
                            .take(10)
                            .map {
                                // A price that is null, empty or equal to one fixed marker string
                                // is shown as a fixed fallback string instead.
                                MsPersonalizeRecommendReportView.RecommendItemVariable(
                                    projectCd = it.projectCd,
                                    imageUrl = it.reportImageUrl,
                                    title = it.reportTitle,
                                    projectName = it.propertyName,
                                    price = it.price
                                        ?.takeIf { it.isNotEmpty() && it != "\u672a\u5b9a" }
                                        ?: "\u4fa1\u683c\u672a\u5b9a",
                                    corporateAdvertisingFlag = it.corporateAdvertisingFlag
                                )
                            }
                    } else {
                        emptyList()
                    }
                )
            }
        }
    }

    /**
     * Called on every resume; the guards in load stop repeated requests once data is in place.
     */
    override fun onResume(owner: LifecycleOwner) {
        load()
    }

    fun load() {
        if (loaded) return
        // Requires an assigned cassetteType and either a first single condition or a saved
        // property list request; otherwise execution falls through to the empty Success at the
        // end.
        if (::cassetteType.isInitialized &&
            (myconditionRepository.getFirstSingleCondition() ?: searchHistoryRepository.findBaibaiPropertyListRequest()) != null
        ) {
            // Both checks are needed: an empty Success with recommendData never assigned still
            // triggers a new request on the next resume.
            if (resultLiveData.value is Result.Success<*> && ::recommendData.isInitialized) {
                return
            }
            when (cassetteType) {
                CassetteType.MS -> {
                    // Uses only the first history entry with type "010", contract flag "0", isMs
                    // and not isObi; if none matches, an empty Success is published and no request
                    // is made.
                    val dto = historyRepository.getHistories2().filterIsInstance<BaibaiHistoryDto>().firstOrNull {
                        it.shubetsu == "010" && it.contractFlg == "0" && it.isMs && !it.isObi
                    } ?: kotlin.run {
                        resultLiveData.value = Result.Success(emptyList())
                        return
                    }
                    // A one-project request: projectCd holds a single code, so count becomes "1".
                    val request = PropertyListRequestDto().apply {
                        type.addAll(listOf("010"))
                        projectCd.addAll(listOf(dto.projectCd))
                        page = "1"
                        count = projectCd.size.toString()
                        hasPriceUndecided = true
                        priceUndecided = true
                        gik = "1"
                    }
                    // The beacon user UUID may be null when no beacon user data is stored; it is
                    // passed through as is.
                    recommendRepository.loadPersonalizeRecommend(
                        BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid,
                        request,
                        dropProjectCds
                    ).let { observeRecommend(it) }
                }
                // Collects project codes the user has already viewed or bookmarked, using the same
                // filters as MS except for type, so they can be excluded from search-based
                // recommendations.
                CassetteType.SEARCH -> {
                    // 売買閲覧履歴
                    val histories = historyRepository.getHistories2()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.shubetsu == "010" && it.contractFlg == "0" && !it.isObi && it.isMs }
                        .mapTo(ArrayList()) { it.projectCd }

                    // ブックマーク
                    val bookmarks = mylistRepository.getMylistsByType(4)
                        .filterIsInstance<BaibaiBookmarkDto>()
                        .filter { it.contractFlg == "0" && !it.isObi && it.isMs }
                        .mapTo(ArrayList()) { it.projectCd }

                    // Without a saved property list request there is nothing to search with, so an
                    // empty Success ends the load.
                    val request = searchHistoryRepository.findBaibaiPropertyListRequest() ?: kotlin.run {
                        resultLiveData.value = Result.Success(emptyList())
                        return
                    }
                    // This query string feeds only the RecommendSearchQuery beacon; the request
                    // sent to the repository is the one read above.
                    val params = Uri.Builder().apply {
                        searchHistoryRepository.findBaibaiPropertyListRequest()?.let { condition ->
                            condition.toParam().forEach {
                                appendQueryParameter(it.name, it.value)
                            }
                            searchHistoryRepository.loadConditionHistories(16)
                                .firstOrNull {
                                    (it as BaibaiJokenHistoryDto).searchCategory == "010"
                                }
                                ?.let { it as BaibaiJokenHistoryDto }
                                ?.let { history ->
                                    if (history.searchKind.toIntOrNull() == 8) {
                                        history.commutingAreaCd
                                    } else {
                                        history.todofukenCd
                                    }
                                }
                                .let { Pair("TA", if (it.isNullOrEmpty()) "00" else it) }
                                .let { (key, value) -> appendQueryParameter(key, value) }
                            // 路線選択条件を指定
                            condition.station.forEach { appendQueryParameter("RNEK", it.replace(":", "")) }
                        }
                    }
                    try {
                        // query is null when no parameter was appended; the beacon then carries a
                        // null search_param. URLEncoder encodes the whole query, so its & and =
                        // characters are escaped too.
                        val searchQueryString = if (params.build().query != null) {
                            URLEncoder.encode(params.build().query, CHARSET_UTF_8)
                        } else {
                            null
                        }
                        BeaconData(javaClass).apply {
                            addParam(Param("search_param", searchQueryString))
                        }.let {
                            bkRepository.trackEventBeacon("RecommendSearchQuery", it)
                        }
                    } catch (e: UnsupportedEncodingException) {
                    }
                    // Set after the beacon is sent, so only the repository request carries count
                    // "999".
                    request.count = "999"

                    // The exclusion list is a new list built by concatenation and may hold
                    // duplicates; dropProjectCds itself is not changed.
                    recommendRepository.loadPersonalizeSearchRecommend(
                        BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid,
                        (dropProjectCds + histories + bookmarks),
                        request
                    ).let { observeRecommend(it) }
                }
            }
            // Results arrive later through the observer, so the empty Success below must be
            // skipped here.
            return
        }
        resultLiveData.value = Result.Success(emptyList())
    }

    /**
     * Detaching the previous source first means only the latest request feeds
     * handleRecommendResult; observeForever ignores lifecycle, so the observer stays attached
     * until removed here or in onCleared.
     */
    private fun observeRecommend(source: LiveData<Result<RecommendData>>) {
        recommendSource?.removeObserver(recommendObserver)
        recommendSource = source
        source.observeForever(recommendObserver)
    }

    /**
     * Removes the forever-observer so the source stops calling into this view model after it is
     * cleared.
     */
    override fun onCleared() {
        recommendSource?.removeObserver(recommendObserver)
        recommendSource = null
        super.onCleared()
    }

    companion object {
        private const val CHARSET_UTF_8 = "UTF-8"
    }
}
