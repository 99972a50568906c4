/*
 * Loads personalized property recommendations for one of two cassette types and publishes them as
 * a list of report items through `recommendsResult`. It also sends beacon events for cassette
 * creation, impressions and taps. `load` runs on every resume. It chooses a history-based request
 * for MS or a search-history request for SEARCH, and registers an observer whose results go
 * through `onRecommendsResult`. That method stores `recommendData`, which
 * `sendRecommendImpressionEvent` and `onRecommendTapped` then read. Both of those methods also
 * need `cassetteType` to be set first.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MsPersonalizeRecommendReportViewModel (
    application: Application,
    private val recommendRepository: MsPersonalizeRecommendRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val buyHistoryRepository: BuyHistoryRepository,
    private val buyMylistRepository: BuyMylistRepository,
    private val beaconRepository: BeaconRepository,
    private val bkRepository: BkRepository
): BaseViewModel<Parcelable>(application), DefaultLifecycleObserver {

    /**
     * The private constructor keeps the holder itself from being created. `Ms` and `Search` differ
     * from each other only in their class identity.
     */
    class FactoryKey private constructor() {
        // Key types only: constructing one throws, as every dependency is null.
        open class Ms protected constructor() : MsPersonalizeRecommendReportViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Search protected constructor() : MsPersonalizeRecommendReportViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )
    }

    /**
     * Assigned only by `onRecommendsResult`, and only when a response has both properties and
     * items. Reading it earlier, as the impression and tap methods do, throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var recommendData: MsPersonalizeRecommendRepository.RecommendData
    /**
     * When null, the cassette-created and tap beacons skip `make` and carry no project codes.
     */
    var projectCds: List<String>? = null
    /**
     * Must be set before any beacon method runs. `load` reports an empty success while it is still
     * unset.
     */
    lateinit var cassetteType: MsPersonalizeRecommendReportView.CassetteType
    /**
     * While true, `load` returns at once and does nothing.
     */
    var loadStarted = false

    /**
     * Holds either `Loading` or `Success`. `onRecommendsResult` turns every other repository
     * outcome into a `Success` with an empty list.
     */
    val recommendsResult = MutableLiveData<Result<*>>()
    val transitionLiveData = MutableLiveData<Event<*>>()
    /**
     * Passed as-is for MS requests. For SEARCH it is combined into a separate list and is not
     * itself changed.
     */
    val dropProjectCds = arrayListOf<String>()

    fun sendCassetteCreatedEvent() {
        // `withDefault` makes `getValue` return "" for any type not in the map, so SEARCH gives
        // "MSRecommendCassette02" and an unlisted type gives an empty code.
        val cassetteBeaconCode = mapOf(
            MsPersonalizeRecommendReportView.CassetteType.MS to "MSRecommendCassette",
            MsPersonalizeRecommendReportView.CassetteType.SEARCH to "MSRecommendCassette02"
        ).withDefault { "" }.getValue(cassetteType)

        val beaconData = BeaconData(javaClass).apply {
            projectCds?.let { make(it) }
            BeaconLogHelper.addParam("cassette_type", cassetteBeaconCode, this)
        }
        // Sent explicitly to the Kinesis target, unlike the impression event, which goes through
        // `sendDefault`.
        bkRepository.send("TabHome_CassetteCreated", beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    fun sendRecommendImpressionEvent() {
        val cassetteBeaconCode = mapOf(
            MsPersonalizeRecommendReportView.CassetteType.MS to "MSRecommendCassette",
            MsPersonalizeRecommendReportView.CassetteType.SEARCH to "MSRecommendCassette02"
        ).withDefault { "" }.getValue(cassetteType)

        BeaconData(javaClass).apply {
            // Adds one "nc" param per property and then one "report" param per property in the
            // same order, so the nth report value belongs to the nth nc value.
            for (prop in recommendData.properties) {
                add(Param("nc", prop.projectCd))
            }
            for (prop in recommendData.properties) {
                // true gives "1" and false gives "0". A null `isReport` makes `let` return null,
                // and `toString()` on it gives the text "null".
                add(Param("report", prop.isReport?.let { if (it) 1 else 0 }.toString()))
            }
            // "recid" is added only when a rule id exists.
            if (recommendData.ruleId != null) {
                add(Param("recid", recommendData.ruleId))
            }
            BeaconLogHelper.addParam("cassette_type", cassetteBeaconCode, this)
        }.let { beaconData ->
            BkRepository.sendDefault(bkRepository, "RecommendImpression", beaconData)
        }
    }

    fun onRecommendTapped(projectCd: String) {

        // `singleOrNull` yields null when no item matches or when several do. In either case, or
        // when no detail has a `premiumFreeContentKbn` other than "1", no transition is posted.
        val buyDetailParam = recommendData.items
            .singleOrNull { it.projectCd == projectCd }
            ?.prmDetailInfo
            ?.firstOrNull { it.premiumFreeContentKbn != "1" }
            ?.run {
                // Inside `run` the receiver is the chosen detail entry, so `kkkKoseiCd` and
                // `premiumFreeContentKbn` come from that entry.
                TransitionData(BuyDetailParamDto().apply {
                    this.projectCd = projectCd
                    type = "010"
                    recommnendRuleId = recommendData.ruleId
                    planCd = kkkKoseiCd
                    contentKbn = premiumFreeContentKbn
                }, BeaconFlowData().apply {
                    shubetsu = "010"
                    category = BeaconUtil.getCategory("010")
                    ncParam = NcParam(projectCd)
                })
            }
        // Wrapping the transition in `Event` lets the observer handle each tap once.
        buyDetailParam?.let{ transitionLiveData.value = Event(it) }

        val cassetteBeaconCode = mapOf(
            MsPersonalizeRecommendReportView.CassetteType.MS to "TabHome_TapMSRecommendCassette",
            MsPersonalizeRecommendReportView.CassetteType.SEARCH to "TabHome_TapMSRecommendCassette02"
        ).withDefault { "" }.getValue(cassetteType)

        val beaconData = BeaconData(javaClass).apply {
            projectCds?.let { make(it) }
            BeaconLogHelper.addParam("nc", projectCd, this)
        }
        // The tap beacon is sent even when no transition was posted.
        bkRepository.send(cassetteBeaconCode, beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    fun load() {
        if (loadStarted) {
            return
        }

        // Guards come before any repository access. Without a cassette type, the view gets an
        // empty list.
        if (!::cassetteType.isInitialized) {
            recommendsResult.value = Result.Success(listOf<Any>())
            return
        }

        // Proceeds only if a saved condition or a search request exists. If both are null, it
        // posts an empty success and leaves `load`.
        myconditionRepository.getConditionRequest() ?: searchHistoryRepository.getSearchRequest() ?: run {
            recommendsResult.value = Result.Success(listOf<Any>())
            return
        }

        // Fetches only when the last value is not a success or no data was ever stored. An earlier
        // empty success leaves `recommendData` unset, so the next resume fetches again.
        if (recommendsResult.value !is Result.Success<*> || !::recommendData.isInitialized) {
            when (cassetteType) {
                MsPersonalizeRecommendReportView.CassetteType.MS -> {
                    // Only the first history entry that passes every filter seeds the request.
                    buyHistoryRepository.getHistories()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .firstOrNull {
                            it.shubetsu == "010"
                                    && it.contractFlg == "0"
                                    && it.isMs()
                                    && !it.isFrk()
                                    && !it.isObi()
                        }?.also {
                            // The request names a single project, so `count` is computed from a
                            // list of size 1 and becomes "1".
                            val propertyRequest = PropertyListRequestDto().apply {
                                    type.add("010")
                                    projectCd.add(it.projectCd)
                                    page = "1"
                                    count = projectCd.size.toString()
                                    hasPriceUndecided = true
                                    priceUndecided = true
                                    gik = "1"
                            }
                            // The user UUID may be null when no beacon user data exists.
                            val beaconUserData = BeaconManagerX.getUserData(beaconRepository.context)
                            recommendRepository.getPersonalizeRecommendData(
                                beaconUserData?.beaconUserUuid, propertyRequest, dropProjectCds).observeForever {
                                onRecommendsResult(it)
                            }
                        } ?: run {
                            // With no matching history, the view gets an empty list. The `return`
                            // leaves `load` itself.
                            recommendsResult.value = Result.Success(listOf<Any>())
                            return
                        }
                    }
                    MsPersonalizeRecommendReportView.CassetteType.SEARCH -> {
                        // Unlike MS, this collects every matching history code so it can be
                        // excluded from results.
                        val myConditionProjectCds = buyHistoryRepository.getHistories()
                            .filterIsInstance<BaibaiHistoryDto>()
                            .filter {
                                it.shubetsu == "010"
                                        && it.contractFlg == "0"
                                        && !it.isObi()
                                        && it.isMs()
                                        && !it.isFrk()
                            }
                            .map { it.projectCd }
                        // Bookmarks pass the same flags as history, except that no `shubetsu`
                        // check is made.
                        val bookmarkProjectCds = buyMylistRepository.getBookmarks(4)
                            .filterIsInstance<BaibaiBookmarkDto>()
                            .filter {
                                it.contractFlg == "0"
                                        && !it.isObi()
                                        && it.isMs()
                                        && !it.isFrk()
                            }
                            .map { it.projectCd }

                        // This local list shadows the field. `+` builds a new list that may hold
                        // duplicates, and the field is left unchanged.
                        val dropProjectCds = this.dropProjectCds + myConditionProjectCds + bookmarkProjectCds

                        searchHistoryRepository.getSearchRequest()?.also { searchHistory ->
                            val builder = Uri.Builder()
                            // Rebuilds the query from a second `getSearchRequest` call. Only the
                            // outer `searchHistory` is later changed and sent.
                            searchHistoryRepository.getSearchRequest()?.also {
                                for(param in it.toParam()) {
                                    builder.appendQueryParameter(param.key, param.value)
                                }

                                // `searchKind` is parsed as an integer. A value of 8 uses
                                // `commutingAreaCd`, while a non-numeric kind parses to null and
                                // falls to the else branch.
                                val todofukenCd =
                                    searchHistoryRepository.getBaibaiJokenHistoryDto("010")?.run {
                                        when(searchKind.toIntOrNull()) {
                                            8 -> commutingAreaCd
                                            else -> this.todofukenCd
                                        }
                                    }
                                // A null or empty code is sent as "00".
                                builder.appendQueryParameter("TA", todofukenCd.let { if (it.isNullOrEmpty()) "00" else it })
                                // Each station adds its own "RNEK" pair with colons removed, for
                                // example "12:34" becomes "1234".
                                for(station in it.station) {
                                    builder.appendQueryParameter("RNEK", station.replace(":", ""))
                                }
                            }
                            // The built query string is URL-encoded once more as UTF-8 before
                            // logging. A missing query gives a null param value.
                            try {
                                val searchQuery = builder.build().query?.let {
                                    URLEncoder.encode(it, "UTF-8")
                                }
                                BeaconData(javaClass).apply {
                                    add(Param("search_param", searchQuery))
                                }.let { beaconData ->
                                    BkRepository.sendDefault(bkRepository, "RecommendSearchQuery", beaconData)
                                }
                            } catch (e: UnsupportedEncodingException) {
                            }
                            // Sets `count` on the request object itself before it is passed to the
                            // repository.
                            searchHistory.count = "999"

                            val beaconUserData = BeaconManagerX.getUserData(beaconRepository.context)
                            // Results go to `onRecommendsResult`, like the MS branch.
                            recommendRepository.getPersonalizeSearchRecommendData(
                                beaconUserData?.beaconUserUuid, dropProjectCds, searchHistory).observeForever {
                                onRecommendsResult(it)
                            }
                        } ?: run {
                            // With no search request, the view gets an empty list.
                            recommendsResult.value = Result.Success(listOf<Any>())
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * `Loading` passes straight through. Every other result becomes a `Success`, whose list is
         * empty unless a success carried non-empty properties and items.
         */
        private fun onRecommendsResult(recommendsResult: Result<*>) {
            if (recommendsResult is Result.Loading) {
                this.recommendsResult.value = recommendsResult
                return
            }
            this.recommendsResult.value = Result.Success(
                (recommendsResult as? Result.Success<MsPersonalizeRecommendRepository.RecommendData>)?.data?.run {
                    if (properties.isEmpty() || items.isEmpty()) {
                        null
                    } else this
                }?.also {
                    // `recommendData` is replaced only by usable data, so an empty response keeps
                    // any earlier data for taps and impressions.
                    recommendData = it
                }?.let {
                    // Keeps only properties whose `isReport` is exactly true, takes at most the
                    // first 10, and maps each one to a view item.
                    recommendData.properties
                        .asSequence()
                        .filter { it.isReport == true }
                        .take(10)
                        .map {
                            MsPersonalizeRecommendReportView.RecommendItemVariable(
                                it.projectCd,
                                it.reportImageUrl,
                                it.reportTitle,
                                it.propertyName,
                                it.price.let { price ->
                                    when {
                                        // A null or empty price, or one equal to the fixed marker,
                                        // is shown as a fixed replacement text. Any other price is
                                        // kept as-is.
                                        price.isNullOrEmpty() || price == "\u672a\u5b9a" -> "\u4fa1\u683c\u672a\u5b9a"
                                        else -> price
                                    }
                                }
                            )
                        }
                        .toList()
                } ?: listOf<MsPersonalizeRecommendReportView.RecommendItemVariable>())
        }

    /**
     * Calls `load` on each resume. `loadStarted` and the cached success decide whether a new fetch
     * happens.
     */
    override fun onResume(owner: LifecycleOwner) {
        load()
    }
}
