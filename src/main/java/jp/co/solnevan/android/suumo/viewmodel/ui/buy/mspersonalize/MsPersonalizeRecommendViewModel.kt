/*
 * Builds one personalized recommendation cassette of type NEW, MS or SEARCH and turns the
 * recommend results into display items. The host assigns cassetteType, and optionally beaconParams
 * and dropProjectCds, before the lifecycle's ON_RESUME calls load. load picks a request for the
 * cassette type from the saved condition, browsing history and mylist. Each request's result goes
 * to onResult, which stores recommendData and puts the list from buildItems into recommendResults.
 * Tap, inquiry, visit and mylist handlers read recommendData, send beacons through bkRepository
 * and emit Event-wrapped transition data, while addMylist and updateMylist rebuild the items so
 * bookmark and read icons follow repository state.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeRecommendView.CassetteType
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeRecommendView.RecommendItemVariable

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory

import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import data.InquiryHistoryRepository
import data.Resource

import history.BuyHistoryRepository

import mycondition.MyconditionRepository

import repository.BalloonRepository
import repository.BuyMylistRepository
import repository.RecommendRepository

import searchhistory.SearchHistoryRepository

import transition.TransitionData

import util.Event
import util.SpanUtil
import util.deepCopy

/**
 * MSパーソナライズ レコメンドカセットのViewModel
 */
open class MsPersonalizeRecommendViewModel(
    application: Application,
    private val recommendRepository: RecommendRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val historyRepository: BuyHistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val mylistRepository: BuyMylistRepository,
    private val beaconRepository: BeaconRepository,
    private val bkRepository: BkRepository,
    private val balloonRepository: BalloonRepository,
) : BaseViewModel<@JvmSuppressWildcards Parcelable>(application), LifecycleObserver {

    // Cassette
    lateinit var cassetteType: CassetteType
    /**
     * Extra beacon parameters added to the CassetteCreated, Kengaku, TapDetail, Hankyo and tab-tap
     * beacons; null adds nothing.
     */
    var beaconParams: List<Param>? = null

    // Data取得
    var loaded = false
    /**
     * Set only by onResult, on a success that has both recommends and properties. The track,
     * detail and mylist methods read it, and reading it before the first such success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recommendData: RecommendRepository.RecommendData

    // 描画制御
    val recommendResults = MutableLiveData<Resource<List<RecommendItemVariable>>>()
    /**
     * Fires when mylistRepository.add answers UPDATE_RESULT_LIMIT in addMylist.
     */
    val limitEvent = MutableLiveData<Event<Unit>>()

    // 遷移制御
    val detailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    /**
     * Carries the inquiry-input transition built by trackHankyo.
     */
    var inquiryEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var visitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var quickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    /**
     * Project codes left out of the MS request and, together with history and mylist codes, out of
     * the SEARCH request.
     */
    var dropProjectCds = ArrayList<String>()

    fun trackCassetteCreated() {
        // withDefault makes getValue return "" for a type missing from the map instead of
        // throwing; reading cassetteType before it is assigned throws.
        val type = mapOf(
            CassetteType.NEW to "NewArrivalRecommendCassette",
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            "TabHome_CassetteCreated",
            BeaconData(javaClass).apply {
                // Host-supplied params come before cassette_type in this beacon.
                beaconParams?.let { addParams(it) }
                addParam(Param("cassette_type", type))
            }, BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Sends one RecommendImpression beacon for the whole cassette: nc is repeated once per entry
     * of recommendData.recommends, and parts_type once per displayed item.
     */
    fun trackRecommendImpression(items: List<RecommendItemVariable>) {
        val type = mapOf(
            CassetteType.NEW to "NewArrivalRecommendCassette",
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            "RecommendImpression",
            BeaconData(javaClass).apply {
                recommendData.recommends.forEach {
                    addParam(Param("nc", it.projectCd))
                }
                // pict_id is added only for the MS and SEARCH names. For example, three recommends
                // on an MSRecommendCassette give three nc and three pict_id params, while a
                // NewArrivalRecommendCassette gives only the three nc.
                if (type == "MSRecommendCassette" || type == "MSRecommendCassette02") {
                    recommendData.recommends.forEach {
                        addParam(Param("pict_id", it.pictId))
                    }
                }
                // recid is left out when recommendRuleId is null.
                recommendData.recommendRuleId?.let {
                    addParam(Param("recid", it))
                }
                addParam(Param("cassette_type", type))
                // parts_type follows the visitFlag chosen in buildItems: inquiry and quick-visit
                // ask balloonRepository for a type, and detail sends "detail".
                // RECOMMEND_VIEW_TYPE_NONE, or a null type from the repository, adds nothing.
                items.forEach { item ->
                    when (item.visitFlag) {
                        RECOMMEND_VIEW_TYPE_INQUIRY -> balloonRepository.getInquiryBalloonType(item.balloonId)
                        RECOMMEND_VIEW_TYPE_QUICK_VISIT -> balloonRepository.getQuickVisitBalloonType(item.personaRuleId)
                        RECOMMEND_VIEW_TYPE_DETAIL -> "detail"
                        else -> null
                    }?.let { addParam(Param("parts_type", it)) }
                }
            }, BkRepository.Target.BEACON
        )
    }

    fun trackKengaku(projectCd: String, isZeroContact: Boolean, quickVisitBalloonId: Int?) {
        // hankyo_type joins the kind with the cassette name, e.g. isZeroContact true on an MS
        // cassette gives "soku_personalize_MSRecommendCassette".
        val kengakuType = if (isZeroContact) "soku" else "kengaku"
        val cassette = mapOf(
            CassetteType.NEW to "NewArrivalRecommendCassette",
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            "Kengaku",
            BeaconData(javaClass).apply {
                addParam(Param("hankyo_type", "${kengakuType}_personalize_$cassette"))
                beaconParams?.let { addParams(it) }
                addParam(Param("nc", projectCd))
                // parts_type is added unconditionally here, unlike trackHankyo, which drops a
                // "none" balloon type.
                addParam(Param("parts_type", balloonRepository.getQuickVisitBalloonType(quickVisitBalloonId)))
            },
            BkRepository.Target.BEACON_KINESIS,
        )
    }

    /**
     * Runs on every resume of the observed lifecycle; the guards below decide whether any request
     * is made.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {
        // Returns at once when loaded is true; this class only reads the flag and never sets it.
        if (loaded) return

        // Without a cassette type there is nothing to request, so the cassette gets an empty
        // success list instead of touching the lateinit property.
        if (this::cassetteType.isInitialized.not()) {
            recommendResults.l(Resource.Success(emptyList()))
            return
        }
        // Every cassette type needs a saved condition, from myconditionRepository or, as fallback,
        // the search history. With neither, an empty success list is set and no request is made.
        myconditionRepository.getCondition() ?: searchHistoryRepository.getSearchCondition() ?: run {
            recommendResults.l(Resource.Success(emptyList()))
            return
        }

        // A success already held together with stored recommendData means an earlier load
        // finished, so a later resume does not refetch.
        if (recommendResults.value is Resource.Success && this::recommendData.isInitialized) {
            return
        }

        when (cassetteType) {
            // 新着カセット
            CassetteType.NEW -> {
                // Uses the same fallback order as the guard above.
                val requestDto = myconditionRepository.getCondition() ?: searchHistoryRepository.getSearchCondition()
                if (requestDto != null) {
                    RecommendRepository.NewRecommendRequest(
                        recommendRepository.client,
                        deepCopy(requestDto),
                        recommendRepository.config,
                        recommendRepository.balloonRepository,
                    ).result.g { onResult(it) }
                }
            }
            CassetteType.MS -> {
                // Only the first matching entry, in the order getHistories returns them, seeds the
                // MS request; with no match the cassette shows an empty list.
                val historyBaibai = historyRepository.getHistories().mapNotNull { it as? BaibaiHistoryDto }
                    .firstOrNull {
                        it.shubetsu == "010" && it.contractFlg == "0" && it.isMs() && it.isFrk().not() && it.isObi().not()
                    }
                if (historyBaibai == null) {
                    recommendResults.l(Resource.Success(emptyList()))
                } else {
                    // Builds a one-project property query from the chosen entry. count is taken
                    // from projectCd's size after the add, e.g. "1" when the list started empty.
                    val propertyRequest = PropertyListRequestDto().apply {
                        type.add("010")
                        projectCd.add(historyBaibai.projectCd)
                        page = "1"
                        count = projectCd.size.toString()
                        hasPriceUndecided = true
                        priceUndecided = true
                        gik = "1"
                    }
                    // The request also gets the beacon user UUID (null without beacon user data)
                    // and dropProjectCds; onResult is the block given to g on its result.
                    RecommendRepository.MsRecommendRequest(
                        recommendRepository.client,
                        recommendRepository.msRecommendApi,
                        recommendRepository.config,
                        beaconRepository.getBeaconUserData()?.beaconUserUuid,
                        propertyRequest,
                        dropProjectCds,
                        recommendRepository.balloonRepository,
                    ).result.g { onResult(it) }
                }
            }
            CassetteType.SEARCH -> {
                // 利用した物件
                val historyBaibai = historyRepository.getHistories()
                    .mapNotNull { it as? BaibaiHistoryDto }.filter {
                        // Codes of history entries passing the same filter as the MS cassette;
                        // they are excluded from the search results below.
                        it.shubetsu == "010" && it.isFrk().not() && it.isMs() && it.isObi().not() && it.contractFlg == "0"
                    }.map { it.projectCd }
                // マイリスト
                val bookmarkBaibai = mylistRepository.getBookmarks(4)
                    .filterIsInstance<BaibaiBookmarkDto>()
                    .filter {
                        // filterIsInstance skips bookmarks of other DTO types, and the codes that
                        // pass are excluded as well.
                        it.isObi().not() && it.isFrk().not() && it.isMs() && it.contractFlg == "0"
                    }.map { it.projectCd }
                // 検索条件
                val searchHistoryBaibai = searchHistoryRepository.getSearchCondition()
                    ?.let { baibaiSearchHistory ->
                        val builder = Uri.Builder()
                            .apply {
                                // This query is built only for the RecommendSearchQuery beacon;
                                // the request itself receives baibaiSearchHistory.
                                searchHistoryRepository.getSearchCondition()?.let { baibaiSearchParameter ->
                                    // set search params
                                    baibaiSearchParameter.toParam().forEach {
                                        // appendQueryParameter adds rather than replaces, so a
                                        // repeated name from toParam appears once per value.
                                        appendQueryParameter(it.name, it.value)
                                    }
                                    // set major area info
                                    val todofukenCd =
                                        searchHistoryRepository.conditionHistoryUtil
                                            .getHistories(searchHistoryRepository.context, 16)
                                            .find { historyDto ->
                                                val history = historyDto as BaibaiJokenHistoryDto
                                                // Takes the first returned condition history whose
                                                // searchCategory is "010". Each entry is cast to
                                                // BaibaiJokenHistoryDto, so an entry of another type
                                                // throws ClassCastException.
                                                history.searchCategory == "010"
                                            }?.let {
                                                val history = it as BaibaiJokenHistoryDto
                                                if (history.searchKind.toIntOrNull() == SEARCH_TYPE_COMMUTING_AREA) {
                                                    history.commutingAreaCd
                                                } else {
                                                    history.todofukenCd
                                                }
                                            }
                                    // TA falls back to "00" when no history matched or the chosen
                                    // code is null or empty; a non-empty code passes unchanged.
                                    appendQueryParameter(
                                        "TA",
                                        todofukenCd.let { if (it.isNullOrEmpty()) "00" else it }
                                    )
                                    // set station info
                                    baibaiSearchParameter.station.forEach { station ->
                                        appendQueryParameter("RNEK", station.replace(":", ""))
                                    }
                                }
                            }
                        // An UnsupportedEncodingException only drops this beacon, and the
                        // recommend request below still runs. A null query sends a null
                        // search_param.
                        try {
                            val query = builder.build().query
                            bkRepository.trackEvent("RecommendSearchQuery",
                                BeaconData(javaClass).apply {
                                    addParam(
                                        Param("search_param",
                                            query?.let { URLEncoder.encode(it, "UTF-8") }
                                        )
                                    )
                                },
                                BkRepository.Target.BEACON)
                        } catch (ignored: UnsupportedEncodingException) {
                        }
                        // Overwrites count on the condition object that is then passed to the
                        // request.
                        baibaiSearchHistory.count = 999.toString()
                        // Excluded codes are dropProjectCds followed by the history and mylist
                        // codes, and duplicates among them are kept.
                        RecommendRepository.SearchRecommendRequest(
                            recommendRepository.client,
                            recommendRepository.searchRecommendApi,
                            recommendRepository.config,
                            beaconRepository.getBeaconUserData()?.beaconUserUuid,
                            baibaiSearchHistory,
                            dropProjectCds + historyBaibai + bookmarkBaibai,
                            recommendRepository.balloonRepository,
                        ).result.g { onResult(it) }
                    }
                // searchHistoryBaibai is null when getSearchCondition returned null, and the
                // cassette then shows an empty list.
                if (searchHistoryBaibai == null) {
                    recommendResults.l(Resource.Success(emptyList()))
                }
            }
        }
    }

    /**
     * Loading passes through unchanged, and every other resource becomes a Success. An error, or a
     * success lacking recommends or properties, shows as an empty list and leaves any earlier
     * recommendData in place.
     */
    fun onResult(r: Resource<RecommendRepository.RecommendData>) {
        if (r is Resource.Loading) {
            recommendResults.l(r)
        } else {
            // For example, five recommends with zero properties give emptyList, and recommendData
            // is not replaced.
            val items = if (r is Resource.Success && r.data.recommends.isNotEmpty() && r.data.properties.isNotEmpty()) {
                recommendData = r.data
                buildItems(recommendData)
            } else {
                emptyList()
            }
            recommendResults.l(Resource.Success(items))
        }
    }

    // region: User Interaction
    fun trackTapDetail(projectCd: String) {
        // A projectCd not found among the stored recommends sends no beacon and no event.
        val recommend = recommendData.recommends.firstOrNull { it.projectCd == projectCd } ?: return

        val cassette = mapOf(
            CassetteType.NEW to "NewArrivalRecommendCassette",
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            "TapDetail",
            BeaconData(javaClass).apply {
                beaconParams?.let { addParams(it) }
                // Gives e.g. "action_MSRecommendCassette".
                addParam(Param("action_type", "action_${cassette}"))
            },
            BkRepository.Target.BEACON_KINESIS,
        )

        // The detail transition carries the tapped recommend's pictId.
        postDetailEvent(recommendPictId = recommend.pictId, projectCd = projectCd)
    }

    /**
     * Sends the Hankyo beacon, then emits an inquiry-input transition for this one project.
     */
    fun trackHankyo(projectCd: String, quickVisitBalloonId: Int?) {
        val cassette = mapOf(
            CassetteType.NEW to "NewArrivalRecommendCassette",
            CassetteType.MS to "MSRecommendCassette",
            CassetteType.SEARCH to "MSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            "Hankyo",
            BeaconData(javaClass).apply {
                addParam(Param("hankyo_type", "hankyo_personalize_$cassette"))
                beaconParams?.let { addParams(it) }
                addParam(Param("nc", projectCd))

                // A balloon type of "none" counts as absent, so parts_type is left out.
                val balloonType =
                    balloonRepository.getInquiryBalloonType(quickVisitBalloonId).let { if (it == "none") null else it }
                balloonType?.let { addParam(Param("parts_type", it)) }
            },
            BkRepository.Target.BEACON_KINESIS,
        )

        // The transition lists only this project, and fromCd is always 3 from this handler.
        inquiryEvent.l(Event(TransitionData(RalvoVelInputParamDto().apply {
            projectCds = listOf(projectCd)
            fromCd = 3
        })))
    }

    /**
     * Emits the detail transition before any beacon, then sends the tab beacon and, for a project
     * not yet read, NoreadTap.
     */
    fun trackTabHomeTap(recommendPictId: String?, projectCd: String) {
        // detail
        postDetailEvent(recommendPictId = recommendPictId, projectCd = projectCd)

        val eventName = mapOf(
            CassetteType.NEW to "TabHome_TapNewArrivalRecommendCassette",
            CassetteType.MS to "TabHome_TapMSRecommendCassette",
            CassetteType.SEARCH to "TabHome_TapMSRecommendCassette02",
        ).withDefault { "" }.getValue(cassetteType)
        bkRepository.trackEvent(
            eventName,
            BeaconData(javaClass).apply {
                beaconParams?.let { addParams(it) }
                addParam(Param("nc", projectCd))
            },
            BkRepository.Target.BEACON_KINESIS,
        )

        // Same filter as readDetailProjectCds in buildItems, so NoreadTap fires for projects that
        // buildItems would draw with the unread icon.
        val purchasedIds = historyRepository.getHistories().mapNotNull { it as? BaibaiHistoryDto }
            .filter { it.shubetsu == "010" }.map { it.projectCd }
        if (purchasedIds.contains(projectCd).not()) {
            bkRepository.trackEvent("NoreadTap", BeaconData(javaClass)
                .apply {
                    addParam(
                        Param(
                            "action_type", when (cassetteType) {
                                // These action_type names differ from the cassette names used in
                                // the other beacons.
                                CassetteType.NEW -> "New"
                                CassetteType.MS -> "MS"
                                CassetteType.SEARCH -> "Search"
                            }
                        )
                    )
                },
                BkRepository.Target.BEACON
            )
        }
    }
    // endregion

    fun postDetailEvent(recommendPictId: String?, projectCd: String) {
        // Reads recommendData.recommendRuleId, so a stored result must exist first; type is fixed
        // to "010" for both the parameters and the beacon flow.
        val paramDto = BuyDetailParamDto().apply {
            this.projectCd = projectCd
            type = "010"
            recommnendRuleId = recommendData.recommendRuleId
            this.recommendPictId = recommendPictId
        }

        // Inside apply, type is the flow's own field, so typeParam is created from the "010" just
        // set.
        val beaconFlowData = BeaconFlowData().apply {
            type = "010"
            typeParam = BeaconParamFactory.create(type)
            ncParam = NcParam(projectCd)
        }

        detailEvent.l(Event(TransitionData(paramDto, beaconFlowData)))
    }

    /**
     * Toggles the bookmark, returning false after removing an existing one and true only after a
     * successful add. The cassetteType parameter, not the property, selects mylist_type.
     */
    fun addMylist(cassetteType: CassetteType, projectCd: String): Boolean {
        // Every bookmark is cast to BaibaiBookmarkDto, so another type in the result throws
        // ClassCastException.
        val bookmarks = mylistRepository.getBookmarks(4)
            .map { (it as BaibaiBookmarkDto).projectCd }
            .toMutableList()
        if (bookmarks.contains(projectCd)) {
            mylistRepository.remove(projectCd)
            // update UI
            recommendResults.l(Resource.Success(buildItems(recommendData)))
            updateMylist()
            return false
        } else {
            // find caller item from recommend results
            val dto = recommendData.properties.first { projectCd == it.projectCd }
            return when (mylistRepository.add(dto)) {
                UPDATE_RESULT_SUCCESS -> {
                    // update UI
                    recommendResults.l(Resource.Success(buildItems(recommendData)))
                    updateMylist()
                    // track
                    val type = mapOf(
                        CassetteType.NEW to "NewArrivalRecommendCassette",
                        CassetteType.MS to "MSRecommend",
                        CassetteType.SEARCH to "MSRecommendCassette02",
                    ).withDefault { "" }.getValue(cassetteType)
                    bkRepository.trackEvent(
                        "AddMylist",
                        BeaconData(javaClass).apply {
                            addParam(Param("mylist_type", type))
                        },
                        BkRepository.Target.BEACON,
                    )
                    true
                }
                // At the limit nothing is added and limitEvent fires; any other code returns false
                // without a UI update.
                UPDATE_RESULT_LIMIT -> {
                    limitEvent.l(Event(Unit))
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Maps each recommend, in order, to one display item. Bookmarks and read history are read once
     * per call, and inquiry history is read again for each item.
     */
    fun buildItems(data: RecommendRepository.RecommendData): List<RecommendItemVariable> {
        val bookmarks = mylistRepository.getBookmarks(4)
            .map { (it as BaibaiBookmarkDto).projectCd }
            .toMutableList()
        val readDetailProjectCds =
            historyRepository.getHistories().mapNotNull { it as? BaibaiHistoryDto }
                .filter { it.shubetsu == "010" }
                .map { it.projectCd }
                .toMutableList()

        // NEW uses the title alone. MS and SEARCH join the non-empty parts with " / ", e.g. "A"
        // and "B" give "A / B", and "A" with a null subTitle gives "A".
        fun getCassetteName(item: RecommendRepository.RecommendData.RecommendItemDto) = when (cassetteType) {
            CassetteType.NEW -> item.title
            CassetteType.MS, CassetteType.SEARCH -> listOf(item.title, item.subTitle)
                .filter { !it.isNullOrEmpty() }
                .joinToString(" / ")
        }
        fun getCassetteSubject(item: RecommendRepository.RecommendData.RecommendItemDto) = when (cassetteType) {
            CassetteType.NEW -> item.newArrivalSubject
            CassetteType.MS, CassetteType.SEARCH -> item.subject
        }
        // The on icon marks projects already bookmarked when the items are built.
        fun getMylistDrawable(projectCd: String) = if (bookmarks.contains(projectCd)) {
            R.drawable.btn_ui_buy_mspersonalizetop_mylist_on
        } else {
            R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
        }

        return data.recommends.map { item ->
            val projectCd = item.projectCd
            // A null, empty or "未定" price is shown as "価格未定"; any other text is shown as is.
            val detailPrice = SpannableStringBuilder().also {
                SpanUtil.append(
                    it,
                    item.price.orEmpty().let { price -> if (price.isEmpty() || price == "未定") "価格未定" else price }
                )
            }
            // Red only for a real price, e.g. "3000万円" is red, while null, "未定" and "価格未定" are
            // gray.
            val detailPriceColor = item.price.orEmpty().let {
                if (it.isNotEmpty() && it != "未定" && it != "価格未定") {
                    ContextCompat.getColor(context, R.color.color_red_1)
                } else {
                    ContextCompat.getColor(context, R.color.gl_gray7)
                }
            }
            val cassetteName = getCassetteName(item)
            val cassetteSubject = getCassetteSubject(item)
            val mylistDrawable = getMylistDrawable(projectCd)
            val detailDrawable = if (readDetailProjectCds.contains(projectCd)) {
                R.drawable.btn_ui_buy_mspersonalizetop_readed
            } else {
                R.drawable.btn_ui_buy_mspersonalizetop_unread
            }
            // A recommend with no matching property gets NONE, and a property where isObi is true
            // gets DETAIL. Otherwise, after an inquiry it gets QUICK_VISIT if visitable, else
            // DETAIL. Without an inquiry, shiryoSanFlg "1" wins with INQUIRY, then QUICK_VISIT,
            // then DETAIL. For example, no inquiry with shiryoSanFlg "0" and raihouyoyakuDispFlg
            // "1" gives QUICK_VISIT.
            val visitFlg = data.properties.find { projectCd == it.projectCd }?.let {
                if (it.isObi().not()) {
                    val isInquiried = inquiryHistoryRepository.getHistories()
                        .filter { it.type == "010" }.map { it.code }.toMutableList()
                        .contains(it.projectCd)
                    // Visitable when the property's raihouyoyakuDispFlg is "1" or the recommend
                    // carries non-empty quickVisitInfo.
                    val isImmediateVisitAble = it.raihouyoyakuDispFlg == "1" || !item.quickVisitInfo.isNullOrEmpty()
                    if (isInquiried) {
                        if (isImmediateVisitAble) RECOMMEND_VIEW_TYPE_QUICK_VISIT else RECOMMEND_VIEW_TYPE_DETAIL
                    } else {
                        if (it.shiryoSanFlg == "1") {
                            RECOMMEND_VIEW_TYPE_INQUIRY
                        } else if (isImmediateVisitAble) {
                            RECOMMEND_VIEW_TYPE_QUICK_VISIT
                        } else {
                            RECOMMEND_VIEW_TYPE_DETAIL
                        }
                    }
                } else {
                    RECOMMEND_VIEW_TYPE_DETAIL
                }
            } ?: RECOMMEND_VIEW_TYPE_NONE
            // Requested once per item and stored as balloonId, which trackRecommendImpression
            // later passes to getInquiryBalloonType.
            val balloonId = balloonRepository.getBalloonId(true)

            RecommendItemVariable(
                projectCd = projectCd,
                buildingName = item.buildingName,
                pictId = item.pictId,
                imageUrl = item.imageUrl,
                detailPriceTxt = detailPrice,
                detailPriceColor = detailPriceColor,
                cassetteName = cassetteName,
                cassetteSubject = cassetteSubject,
                mylistResourceId = mylistDrawable,
                unreadResourceId = detailDrawable,
                visitFlag = visitFlg,
                balloonId = balloonId,
                personaRuleId = item.personaRuleId,
            )
        }
    }

    /**
     * Also runs on resume, so icons pick up bookmarks and reads changed elsewhere. It does nothing
     * before a result is stored or without a saved condition.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun updateMylist() {
        if (this::recommendData.isInitialized.not()) return
        myconditionRepository.getCondition() ?: searchHistoryRepository.getSearchCondition() ?: return
        recommendResults.l(Resource.Success(buildItems(recommendData)))
    }

    class FactoryKey {
        // Key types for the view model factory; construction fails on the null arguments
        open class Ms protected constructor() : MsPersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class New protected constructor() : MsPersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )

        open class Search protected constructor() : MsPersonalizeRecommendViewModel(
            null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!, null!!
        )
    }

    companion object {
        /**
         * Visit flags chosen in buildItems and read by trackRecommendImpression; NONE means the
         * recommend had no matching property.
         */
        private const val RECOMMEND_VIEW_TYPE_NONE = 0
        private const val RECOMMEND_VIEW_TYPE_DETAIL = 1
        private const val RECOMMEND_VIEW_TYPE_INQUIRY = 2
        private const val RECOMMEND_VIEW_TYPE_QUICK_VISIT = 3

        /**
         * Return codes of mylistRepository.add handled in addMylist.
         */
        private const val UPDATE_RESULT_SUCCESS = 0
        private const val UPDATE_RESULT_LIMIT = 2

        /**
         * searchKind value that makes load take commutingAreaCd for TA.
         */
        private const val SEARCH_TYPE_COMMUTING_AREA = 8
    }
}
