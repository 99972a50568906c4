/*
 * Drives a rental property list screen: it holds the current list request, loads result pages
 * through RentPropertyRepository in coroutines on the main dispatcher, and publishes loading
 * states, row lists and one-shot events through LiveData. initialize must run first, because it
 * fills the lateinit requestDto from the base class's param and registers observers. Those
 * observers call buildListItems whenever a load succeeds or the infeed, pickup or footer values
 * change. load restarts paging and also writes the current search condition into a local history
 * table. Favourites, pickups built from inquiry, visit and bookmark histories, photo and inquiry
 * transitions, and beacon logging all read the shared loadedItems and listVariables state.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertylist

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.HistoryDaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.ConditionItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.ConditionSaveButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.CountSortItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.FooterItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.ItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.MenuItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.No1BannerItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.No1HeaderItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.OtherPickupItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.PrItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentPropertyListVariables.PropertyItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.repository.RentListRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.repository.RentPrRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.repository.RentPropertyListOtherPickupVisibilityRepository
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import calvizo.core.util.StringUtil

/**
 * remoteConfig is not stored as a property; it is read only once, to set no1BannerEnabled during
 * construction.
 */
@OpenForTesting
open class RentPropertyListViewModel(
    application: Application,
    private val rentPropertyRepository: RentPropertyRepository,
    private val prRepository: RentPrRepository,
    private val recommendRepository: RentListRecommendRepository,
    private val otherPickupVisibilityRepository: RentPropertyListOtherPickupVisibilityRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    private val mylistRepository: MylistRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val browsedRepository: BrowsedRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val preferenceConfig: PreferenceConfig,
    remoteConfig: RemoteConfig,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val analytics: RentPropertyListAnalytics
) : BaseViewModel<RentListParamDto>(application), CoroutineScope {

    /**
     * Set by initialize from param.requestDto or replaced by updateRequestDto; reading it before
     * either runs throws UninitializedPropertyAccessException. loadItems writes its page field in
     * place.
     */
    lateinit var requestDto: PropertyListRequestDto

    /**
     * Replaced by a first-page result (isNew) and appended to otherwise; findPropertyItem searches
     * it. Unlike loadedItems, load does not clear it, so it keeps the old items until the next
     * response arrives.
     */
    var propertyItems: List<PropertyListResponseDto.Item>? = null
    var hasPendingLoad: Boolean = false
    /**
     * Cleared together with infeedVariable by closeInfeed.
     */
    var infeed: Infeed? = null

    /**
     * The complete row list the screen renders. buildListItems replaces it whole, and it also
     * serves as the fallback source for any section that is not passed in. updateFavoriteStates
     * maps it into new row objects.
     */
    val listVariables = MutableLiveData<List<ItemVariable>?>()
    val refreshEvent = MutableLiveData<Event<Unit>>()
    val scrollToTopEvent = MutableLiveData<Event<Unit>>()
    val favoriteEvent = MutableLiveData<Event<Unit>>()
    val snackbarEvent = MutableLiveData<Event<Unit>>()
    val reloadEvent = MutableLiveData<Event<Unit>>()
    val dialogEvent = MutableLiveData<Event<Unit>>()
    val mylistAddedEvent = MutableLiveData<Event<Unit>>()
    val retentionEvent = MutableLiveData<Event<Unit>>()
    val browsingEvent = MutableLiveData<Event<Unit>>()
    val popupEvent = MutableLiveData<Event<Unit>>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    val conditionSavedEvent = MutableLiveData<Event<Unit>>()
    /**
     * Posted with postValue, so openJukoPhoto may be called off the main thread; the value arrives
     * on the next main-loop pass.
     */
    val jukoPhotoEvent = MutableLiveData<Event<TransitionData<*>>>()
    val transitionEvent = MutableLiveData<Event<TransitionData<*>>>()
    val sortEvent = MutableLiveData<Event<Unit>>()
    val recommendEvent = MutableLiveData<Event<Unit>>()
    val infeedEvent = MutableLiveData<Event<Unit>>()
    /**
     * null means idle, and LOADING blocks load from starting again. In initialize, an observer
     * turns every SUCCESS into a buildListItems call.
     */
    val loadState = MutableLiveData<State?>()
    val infeedVariable = MutableLiveData<RentJukoCassetteViewHolder.InfeedVariable?>()
    val otherPickupVariables = MutableLiveData<List<OtherPickupItemVariable>>()
    val footerVariable = MutableLiveData<FooterItemVariable?>()

    /**
     * Copied into requestDto.page each time loadItems runs; load resets it to "0".
     */
    var currentPage = "0"

    /** ロード済みの物件リスト */
    private val loadedItems = ArrayList<PropertyListResponseDto.Item>()

    private var pickupItems: List<OtherPickupItemVariable> = emptyList()

    /**
     * Makes logImpression send each pickup type at most once for the lifetime of this ViewModel.
     */
    private val impressedPickupTypes = arrayListOf<RentPropertyListOtherPickupType>()

    /**
     * A SupervisorJob, so a failing child coroutine does not cancel its siblings or the scope.
     * updateRequestDto cancels only its children, while onCleared cancels the job itself.
     */
    private val job = SupervisorJob()

    /**
     * True only when the remote value equals "B" exactly; a null value gives false. It is read
     * once, so later remote changes do not affect this instance.
     */
    private val no1BannerEnabled = "B" == remoteConfig.getString("RENT_LIST_NO1_ANDROID")

    private val impressedPropertyCds = ArrayList<String>()

    /**
     * Mutable holder for one infeed block, keyed by a parent property code; closeInfeed discards
     * it.
     */
    data class Infeed(
        val propertyCd: String,
        var items: List<PropertyListResponseDto.Item> = emptyList(),
        var ruleId: String? = null,
        var shown: Boolean = false,
    )

    /**
     * SUCCESS carries the rows to render, the PR rows (null keeps the current PR rows, via
     * buildListItems' fallback) and whether the page was the last one.
     */
    @VisibleForTesting
    sealed class State {
        object LOADING : State()
        object FAILED : State()
        object ERROR : State()
        data class SUCCESS(
            val items: ArrayList<PropertyItemVariable>,
            val prList: ArrayList<PrItemVariable>?,
            val isLast: Boolean,
        ) : State()
    }

    /**
     * Main dispatcher, so launched coroutines may assign LiveData.value directly; adding job lets
     * cancellation reach every launch from this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancels every coroutine launched here; a load still waiting on its repository response then
     * stops at the isActive check instead of touching loadState.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * True only when searchKind is not 23 and GeoUtil.hasLocation returns false for the request's
     * latitude and longitude rendered as strings. load uses it to decide whether to save history,
     * and buildConditionSaveButton uses it to enable the button.
     */
    fun canUseGeoSearch(): Boolean {
        return param.searchKind != 23
                && !GeoUtil.hasLocation(requestDto.latitude.toString(), requestDto.longitude.toString())
    }

    /**
     * Swaps in a new request and restarts from page 0. Cancelling the children first makes any
     * late response for the old request stop at the isActive check. loadState must be reset to
     * null before load, because a cancelled load never leaves LOADING, and load would otherwise
     * return at once.
     */
    fun updateRequestDto(propertyListRequestDto: PropertyListRequestDto) {
        requestDto = propertyListRequestDto
        job.children.forEach { it.cancel() }
        loadState.value = null
        load()
    }

    /**
     * Returns at once while a load is in flight. Otherwise it clears paging and starts page 0,
     * then, if canUseGeoSearch allows, synchronously builds a ChintaiJokenHistoryDto from the
     * condition and inserts or updates it in the history table. Any lookup that yields a null
     * entry abandons only the history part; the page load has already been launched.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun load() {
        if (loadState.value is State.LOADING) {
            return
        }

        requestDto.page = "0"
        // loadedItems must be emptied before loadItems, because loadItems only appends to it.
        loadedItems.clear()
        currentPage = "0"

        // Only launches the coroutine; the history code below runs on the main thread before the
        // response arrives.
        loadItems(true)

        if (!canUseGeoSearch()) {
            return
        }

        // 検索条件を履歴に保存する
        val rentListParamDto = copyRentListParam()
        val prefectureCd = flowData.targetPrefecture
        val request = rentListParamDto.requestDto
        val history = ChintaiJokenHistoryDto()
        history.searchCategory = "040"
        history.searchKind = rentListParamDto.searchKind.toString()
        history.todofukenCd = prefectureCd
        history.shigunkuCd = ConditionHistoryUtil.join(request.city)
        val cityCds = ArrayList<String>()
        // Each city code loses its first two characters before the master lookup, with the
        // prefecture passed separately; for example "ab123" is looked up as "123". A code shorter
        // than two characters would throw StringIndexOutOfBoundsException.
        for (city in request.city) {
            cityCds.add(city.substring(2))
        }
        val context = searchHistoryRepository.context
        val jushoList = JushoMasterDao(context).findByCityCds(cityCds, prefectureCd)
        if (jushoList.any { it == null }) {
            return
        }
        // With one city, its name and area code are stored as they are. With two or more cities,
        // the first name gets " 他" appended and the area codes are comma-joined, so areas "01" and
        // "02" give "01,02". With no cities, both fields stay unset.
        if (jushoList.size == 1) {
            history.shigunkuNm = jushoList[0].shikugunKukuri3Nm
            history.areaCd = jushoList[0].areaCd
        } else if (jushoList.size >= 2) {
            history.shigunkuNm = "${jushoList[0].shikugunKukuri3Nm} 他"
            val builder = StringBuilder()
            for (jusho in jushoList) {
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(jusho.areaCd)
            }
            history.areaCd = builder.toString()
        }
        history.ekiCd = ConditionHistoryUtil.join(request.station)
        // For searchKind 3, the station name and commute fields come straight from the param; for
        // every other kind, station names are looked up from the station codes.
        if (3 != rentListParamDto.searchKind) {
            val stations = ConditionHistoryUtil.getStations(context, request.station)
            if (stations.any { it == null }) {
                return
            }
            if (stations.size == 1) {
                // One station gives "<name> 駅"; two or more give the first name followed by " 駅
                // 他"; none leaves ekiNm unset.
                history.ekiNm = "${stations[0].ekiNm} 駅"
            } else if (stations.size >= 2) {
                history.ekiNm = "${stations[0].ekiNm} 駅 他"
            }
        } else {
            history.ekiNm = rentListParamDto.stationName
            history.timeNMinFirst = rentListParamDto.timeNMin
            history.changeTimesFirst = rentListParamDto.changeTimes
            history.commutingAreaCd = prefectureCd
        }
        // Index 0 is the minimum rent and index 1 the maximum; null elements become "". A
        // one-element array sets only the minimum.
        if (ArrayUtil.isNotEmpty(request.rent)) {
            history.getsugakumin = StringUtil.nullToDefault(request.rent[0], "")
            if (request.rent.size > 1) {
                history.getsugakumax = StringUtil.nullToDefault(request.rent[1], "")
            }
        }
        history.chinryoJoken = ConditionHistoryUtil.join(request.rentConditions)
        history.cinmadori = ConditionHistoryUtil.join(request.rentRoomLayout)
        history.tshurui = ConditionHistoryUtil.join(request.buildingType)
        history.kozo = ConditionHistoryUtil.join(request.structure)
        history.ekitoho = request.walkTime
        // Same min/max handling as rent, applied to floor area.
        if (ArrayUtil.isNotEmpty(request.rentArea)) {
            history.menmin = StringUtil.nullToDefault(request.rentArea[0], "")
            if (request.rentArea.size > 1) {
                history.menmax = StringUtil.nullToDefault(request.rentArea[1], "")
            }
        }
        history.chikunen = request.buildingAge
        history.houi = ConditionHistoryUtil.join(request.orientation)
        history.kodawari = ConditionHistoryUtil.join(request.others)
        history.sort = request.sort

        // A row is inserted only when no saved row matches the city code and none matches the
        // station code; an empty code skips its lookup. If either lookup finds a row, control
        // falls through to the update block below.
        val dao = searchHistoryRepository.chintaiJokenHistoryDao
        val shigunkuCd = history.shigunkuCd
        val cityQuery = dao.createQueryParam()
        val savedByCity = if (StringUtil.isNotEmpty(shigunkuCd)) {
            cityQuery.selection = "shigunku_cd=?"
            cityQuery.selectionArgs = arrayOf(shigunkuCd)
            DaoUtil.findOne(cityQuery) as ChintaiJokenHistoryDto?
        } else {
            null
        }
        if (savedByCity == null) {
            val ekiCd = history.ekiCd
            val stationQuery = dao.createQueryParam()
            val savedByStation = if (StringUtil.isNotEmpty(ekiCd)) {
                stationQuery.selection = "eki_cd=?"
                stationQuery.selectionArgs = arrayOf(ekiCd)
                DaoUtil.findOne(stationQuery) as ChintaiJokenHistoryDto?
            } else {
                null
            }
            if (savedByStation == null) {
                // 同じ市区郡・駅の履歴がなければ新規登録
                val insertQuery = dao.createQueryParam()
                // A new row gets identical registration and update timestamps, and deleteOld runs
                // right after the insert to prune the table.
                history.registDate = System.currentTimeMillis()
                history.updateDate = history.registDate
                StringUtil.isNotEmpty(DaoUtil.insert(insertQuery, history.toContentValues()))
                HistoryDaoUtil.deleteOld(dao.createQueryParam())
                return
            }
        }
        // The update is keyed on the station code when ekiCd is non-empty, and on the city code
        // only otherwise. For example, if a row matched by city but a non-empty ekiCd has no saved
        // row, saved stays null and only deleteOld runs.
        val updateQuery = dao.createQueryParam()
        var saved: ChintaiJokenHistoryDto? = null
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (StringUtil.isNotEmpty(history.ekiCd)) {
            val ekiCd = history.ekiCd
            val stationQuery = dao.createQueryParam()
            saved = if (StringUtil.isNotEmpty(ekiCd)) {
                stationQuery.selection = "eki_cd=?"
                stationQuery.selectionArgs = arrayOf(ekiCd)
                DaoUtil.findOne(stationQuery) as ChintaiJokenHistoryDto?
            } else {
                null
            }
            if (saved != null) {
                selectionArgs = arrayOf(history.ekiCd)
                selection = "eki_cd = ?"
            }
        } else if (StringUtil.isNotEmpty(history.shigunkuCd)) {
            val cityCd = history.shigunkuCd
            val cityQuery2 = dao.createQueryParam()
            saved = if (StringUtil.isNotEmpty(cityCd)) {
                cityQuery2.selection = "shigunku_cd=?"
                cityQuery2.selectionArgs = arrayOf(cityCd)
                DaoUtil.findOne(cityQuery2) as ChintaiJokenHistoryDto?
            } else {
                null
            }
            if (saved != null) {
                selectionArgs = arrayOf(history.shigunkuCd)
                selection = "shigunku_cd = ?"
            }
        }
        if (saved != null) {
            // Keeps the original registration time of the matched row, bumps only the update time,
            // and overwrites every column of the rows that match the selection.
            history.registDate = saved.registDate
            history.updateDate = System.currentTimeMillis()
            updateQuery.selection = selection
            updateQuery.selectionArgs = selectionArgs
            DaoUtil.update(updateQuery, history.toContentValues())
        }
        HistoryDaoUtil.deleteOld(dao.createQueryParam())
    }

    /**
     * 物件一覧の取得。
     */
    fun loadItems(isNew: Boolean) {

        // Set synchronously before launch, so a load call made before the coroutine runs is
        // already blocked by the LOADING guard.
        loadState.value = State.LOADING

        launch {
            requestDto.page = currentPage
            // Bridges the repository's LiveData into the coroutine: the observer resumes the
            // suspended coroutine with the emitted Resource.
            val resource = suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
                rentPropertyRepository.loadPropertyList(requestDto).observeForever { continuation.resume(it) }
            }
            // suspendCoroutine does not react to cancellation, so a cancelled load still resumes
            // here; this check drops the result so it cannot overwrite the newer request's state.
            if (!isActive) {
                return@launch
            }
            val items = resource.data?.item
            // Any status other than 1, or a missing item list, ends in FAILED with nothing
            // appended.
            if (resource.status != 1 || items == null) {
                loadState.value = State.FAILED
                return@launch
            }
            loadedItems.addAll(items)
            // For example, a first page of 20 followed by a second page of 20 gives 20
            // propertyItems after the first call and 40 after the second.
            propertyItems = if (isNew) items else propertyItems.orEmpty() + items
            // isLast is true only when the page came back empty; the row list passed in SUCCESS is
            // a new empty ArrayList.
            loadState.value = State.SUCCESS(ArrayList(), null, items.isEmpty())
        }
    }

    // 問い合わせ途中・3回以上閲覧・お気に入りの物件を取得し、取得できなかった物件は各履歴から削除する
    suspend fun requestOtherPickup(maxCount: Int): List<Pair<RentPropertyListOtherPickupType, PropertyListResponseDto.Item>> {
        // Three disjoint code lists are built. All retention codes come first. Uncontracted
        // history entries ("0") with at least three visits come next, excluding retention and
        // inquired codes. Uncontracted bookmarks come last, excluding all of those. The last two
        // lists are each capped at maxCount.
        val inquiredCds = inquiryHistoryRepository.getInquiredPropertyCds("040")
        val retentionCds = retentionRepository.getPropertyCds()
        val threeVisitCds = historyRepository.getHistories(1)
            .map { it as ChintaiHistoryDto }
            .filter {
                "0" == it.contractFlg && it.visitCountSum >= 3
                        && !retentionCds.contains(it.bukkenCd) && !inquiredCds.contains(it.bukkenCd)
            }
            .take(maxCount)
            .map { it.bukkenCd }
        val mylistCds = mylistRepository.getBookmarks(1)
            .map { it as ChintaiBookmarkDto }
            .filter {
                "0" == it.contractFlg && !retentionCds.contains(it.bukkenCd)
                        && !threeVisitCds.contains(it.bukkenCd) && !inquiredCds.contains(it.bukkenCd)
            }
            .take(maxCount)
            .map { it.bukkenCd }
        // One request fetches every group, with count set to the total. For example, 2 retention
        // codes, 3 capped visit codes and 1 bookmark give count "6".
        val propertyCds = retentionCds + threeVisitCds + mylistCds
        if (propertyCds.isEmpty()) {
            return emptyList()
        }
        val request = PropertyListRequestDto()
        request.type.add("040")
        request.propertyCd = propertyCds
        request.gik = "1"
        request.count = propertyCds.size.toString()

        val resource = suspendLoadOtherPickup(request)
        // A failed request returns no pickups and deletes nothing, so history stores are purged
        // only after a successful response.
        if (resource.status != 1) {
            return emptyList()
        }
        val items = resource.data?.item ?: emptyList()
        val receivedCds = items.map { it.bukkenCd }

        // A code missing from a successful response is deleted from the store it came from.
        // Because the lists are disjoint, each missing code is removed from exactly one store.
        val missingRetentionCds = retentionCds.filter { !receivedCds.contains(it) }
        if (missingRetentionCds.isNotEmpty()) {
            retentionRepository.delete(missingRetentionCds)
        }
        mylistCds.filter { !receivedCds.contains(it) }.forEach { mylistRepository.deleteBookmark(it) }
        threeVisitCds.filter { !receivedCds.contains(it) }.forEach { historyRepository.delete(it) }

        // pickItems restores request order within each group; the result lists retention items
        // first, then three-visit items, then bookmarked items, each tagged with its type.
        val retentionItems = pickItems(items, retentionCds)
        val threeVisitItems = pickItems(items, threeVisitCds)
        val mylistItems = pickItems(items, mylistCds)
        return retentionItems.map { RentPropertyListOtherPickupType.RETENTION to it } +
                threeVisitItems.map { RentPropertyListOtherPickupType.THREE_VISIT to it } +
                mylistItems.map { RentPropertyListOtherPickupType.MYLIST to it }
    }

    /**
     * Same LiveData-to-coroutine bridge as in loadItems, but without an isActive check.
     */
    private suspend fun suspendLoadOtherPickup(request: PropertyListRequestDto): Resource<PropertyListResponseDto> =
        suspendCoroutine { continuation ->
            rentPropertyRepository.loadPropertyList(request).observeForever { continuation.resume(it) }
        }

    fun logImpression(type: RentPropertyListOtherPickupType) {
        if (impressedPickupTypes.contains(type)) {
            // 既にimp済み
            return
        }
        impressedPickupTypes.add(type)

        // Exhaustive over the three pickup types, so adding a type forces a new event name here.
        val eventName = when (type) {
            RentPropertyListOtherPickupType.RETENTION -> "ImpRetention"
            RentPropertyListOtherPickupType.MYLIST -> "ImpFavCassette"
            RentPropertyListOtherPickupType.THREE_VISIT -> "ImpThreeCassette"
        }
        val data = BeaconData(RentPropertyListAnalytics::class.java)
        data.params.addAll(BeaconUtil.createFlowParams(analytics.flowData?.flowHistory))
        analytics.bkRepository.sendEvent(eventName, data)
    }

    /**
     * 一覧アクセス計測送信
     */
    fun logListBeacon() {
        val dto = requestDto
        val sort = dto.sort
        // The beacon is built from the current request, then the request's sort is added to it.
        val beaconItem = analytics.createBeaconData(dto)
        RentSortRecommendUtil.addSortParam(sort, beaconItem)
        val abTestResults = LinkedHashMap<String, String>()
        val no1Pattern = analytics.remoteConfig.getString("RENT_LIST_NO1_ANDROID")
        // A null remote value is sent as an empty string; the map holds one entry here, so the
        // abtestResult param is always added.
        abTestResults["RENT_LIST_NO1_ANDROID"] = no1Pattern ?: ""
        if (abTestResults.isNotEmpty()) {
            beaconItem.addParam(Param("abtestResult", BeaconUtil.joinParams(abTestResults)))
        }
        analytics.bkRepository.send(beaconItem, BkRepository.Target.BEACON_KINESIS)
    }

    fun openJukoPhoto(position: Int, propertyCd: String) {
        // Needs both the rendered juko row and its loaded response data; if either is missing, for
        // example after load cleared loadedItems but before the rows were rebuilt, nothing
        // happens.
        val photoVariable = findJukoVariable(propertyCd)?.photoVariable ?: return
        val jukoInfo = findJukoInfo(photoVariable.propertyCd) ?: return
        jukoPhotoEvent.postValue(Event(createPhotoTransition(photoVariable, jukoInfo, position)))
    }

    fun toggleMylist(propertyCd: String, mylistType: String) {
        val jukoInfo = findJukoInfo(propertyCd) ?: return
        // Cannot throw, because findJukoInfo above found this code in the same loadedItems.
        val item = loadedItems.first { loaded -> loaded.jukoInfoList.any { propertyCd == it.bukkenCd } }
        val bookmarks = mapOf(jukoInfo to item)
        // An existing bookmark is removed, the icons are refreshed and the deletion is logged,
        // with no add attempt.
        if (mylistRepository.getBookmark(1, propertyCd) != null) {
            mylistRepository.removeBookmark(propertyCd)
            updateFavoriteStates()
            analytics.sendDeleteMylist(propertyCd, mylistType)
            return
        }
        // Statuses 1 and 3 change nothing on screen, status 2 fires mylistAddedEvent, and any
        // other status refreshes the icons and sends the AddMylist beacon.
        when (mylistRepository.addBookmarks(bookmarks).status) {
            1, 3 -> Unit
            2 -> mylistAddedEvent.value = Event(Unit)
            else -> {
                updateFavoriteStates()
                val data = BeaconData(RentPropertyListAnalytics::class.java)
                data.params.addAll(BeaconUtil.createFlowParams(analytics.flowData?.flowHistory))
                data.params.add(BeaconUtil.buildKissParam(listOf(jukoInfo)))
                data.params.add(Param("mylist_type", mylistType))
                analytics.bkRepository.sendEvent("AddMylist", data)
            }
        }
    }

    /**
     * The saved check runs on sortWithDefault's result, so a request with no sort matches a saved
     * condition whose sort is "25". The button is enabled only when geo search is allowed and the
     * condition is not yet saved.
     */
    fun buildConditionSaveButton(): ConditionSaveButtonVariable {
        val dto = requestDto
        val sortDto = sortWithDefault(dto)
        val saved = myconditionRepository.isSaved(sortDto)
        val enable = canUseGeoSearch() && !saved

        return ConditionSaveButtonVariable().also {
            it.isEnabled = enable
            it.isSaved = saved
        }
    }

    /**
     * For each section, an explicit argument wins. Otherwise the current row of that type in
     * listVariables is reused, and the condition and menu rows are created when absent. The
     * count-sort row is simply omitted when absent. footerVariable is not recovered from the
     * current list, so any call without it produces a list with no footer row.
     */
    fun buildListItems(conditionVariable: ConditionItemVariable? = null,
                       saveButtonVariable: MenuItemVariable? = null,
                       countSortVariable: CountSortItemVariable? = null,
                       prItems: List<PrItemVariable>? = null,
                       pickupItems: List<OtherPickupItemVariable>? = null,
                       allItems: List<PropertyItemVariable>? = null,
                       footerVariable: FooterItemVariable? = null,
                       ) {
        val condition: ItemVariable = conditionVariable
                ?: listVariables.value?.firstOrNull { it is ConditionItemVariable }
                ?: ConditionItemVariable(requestDto, flowData.targetPrefecture, param.searchKind)

        val menu: ItemVariable = saveButtonVariable
                ?: listVariables.value?.firstOrNull { it is MenuItemVariable }
                ?: MenuItemVariable(buildConditionSaveButton())

        val countSort: ItemVariable? = countSortVariable
                ?: listVariables.value?.firstOrNull { it is CountSortItemVariable }

        val prs = prItems ?: getPrItems()

        val pickups = pickupItems
                ?: listVariables.value?.filterIsInstance<OtherPickupItemVariable>()
                ?: emptyList()

        val properties = allItems ?: getPropertyItemVariables()

        val propertyList = properties.withIndex().flatMap { (i, v) ->
            val hasFooter = footerVariable != null
            val isLastItem = i == properties.size - 1
            // 20件ごと、または20件未満の場合は最後の物件の後にNo.1バナーを挟む
            val everyTwenty = i % 20 == 19 && (hasFooter || !isLastItem)
            val shortList = properties.size < 20 && isLastItem
            val no1Banner = if (no1BannerEnabled && (everyTwenty || shortList)) {
                No1BannerItemVariable(i)
            } else {
                null
            }

            // Pickup n goes before property 10n, so pickup 0 precedes the first property and
            // pickup 1 precedes the eleventh. Pickups beyond the property count are not shown, and
            // none appear when the list is empty.
            listOfNotNull<ItemVariable>(
                    if (i % 10 == 0) pickups.getOrNull(i / 10) else null,
                    v,
                    no1Banner,
            )
        }

        // Final order: optional No.1 header, condition, menu, optional count sort, PR rows,
        // property rows with their pickups and banners, then the footer.
        val list = mutableListOf<ItemVariable>()
        if (no1BannerEnabled) {
            list.add(No1HeaderItemVariable())
        }
        list.add(condition)
        list.add(menu)
        if (countSort != null) {
            list.add(countSort)
        }
        list.addAll(prs)
        list.addAll(propertyList)
        footerVariable?.let(list::add)

        listVariables.value = list
    }

    /**
     * Reads the bookmarks once and rebuilds each affected row as a copy, so observers receive new
     * objects. PR and pickup copies get their icon field set after copy(). Other row types are
     * passed through unchanged, and a null list stays null.
     */
    fun updateFavoriteStates() {
        val bookmarkedCodes = getBookmarkedCodes()
        val updated = listVariables.value?.map {
            when (it) {
                is PropertyItemVariable -> it.copy(jukoVariables = it.jukoVariables.map { juko ->
                    juko.copy(isBookmarked = bookmarkedCodes.contains(juko.propertyCd))
                })

                is PrItemVariable -> it.copy().apply {
                    favoriteIconRes = if (bookmarkedCodes.contains(it.propertyCd)) {
                        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                    } else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                }

                is OtherPickupItemVariable -> it.copy().apply {
                    favoriteIconRes = if (bookmarkedCodes.contains(it.propertyCd)) {
                        R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                    } else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                }

                else -> it
            }
        }
        listVariables.value = updated
    }

    /**
     * Unlike requestOtherPickup, this ignores contractFlg and retention entries and has no cap; it
     * only drops inquired codes.
     */
    fun getThreeVisitPropertyCds(): List<String> {
        val inquiredCds = inquiryHistoryRepository.getInquiredPropertyCds("040")
        return historyRepository.getHistories(1)
            .map { it as ChintaiHistoryDto }
            .filter { it.visitCountSum >= 3 }
            .filter { !inquiredCds.contains(it.bukkenCd) }
            .map { it.bukkenCd }
    }

    fun copyRentListParam(): RentListParamDto {
        // The param copy gets its requestDto from this ViewModel's current request rather than
        // from the original param.
        val dto = ParamUtil.copy(RentListParamDto::class.java, param) as RentListParamDto
        dto.requestDto = ParamUtil.deepCopy(requestDto)
        return dto
    }

    fun getPrItems(): List<PrItemVariable> =
        listVariables.value?.filterIsInstance<PrItemVariable>() ?: emptyList()

    fun getPropertyItemVariables(): List<PropertyItemVariable> =
        listVariables.value?.filterIsInstance<PropertyItemVariable>() ?: emptyList()

    /**
     * Searches the juko entries of every loaded item and returns the first entry with this code.
     */
    fun findJukoInfo(propertyCd: String): PropertyListResponseDto.Item.JukoInfo? =
        loadedItems.flatMap { it.jukoInfoList }.firstOrNull { it.bukkenCd == propertyCd }

    fun findJukoVariable(propertyCd: String): RentJukoCassetteViewHolder.JukoVariable? =
        getPropertyItemVariables().flatMap { it.jukoVariables }.firstOrNull { it.propertyCd == propertyCd }

    /**
     * Only a null or blank sort is replaced with "25"; any other value is kept.
     */
    fun sortWithDefault(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.deepCopy(requestDto).apply {
            sort = if (sort != null && !sort.isBlank()) sort else "25"
        }
    }

    fun getBookmarkedCodes(): List<String> =
        mylistRepository.getBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }

    fun createPhotoTransition(photoVariable: RentJukoCassetteViewHolder.PhotoVariable,
                              juko: PropertyListResponseDto.Item.JukoInfo,
                              position: Int): TransitionData<*> {
        // Cannot throw when called from openJukoPhoto, because findJukoInfo located this juko in
        // loadedItems.
        val item = loadedItems.first { loaded -> loaded.jukoInfoList.any { it.bukkenCd == juko.bukkenCd } }
        val dto = RentListPhotoParamDto(
                photoVariable.propertyCd,
                photoVariable.photos ?: emptyList(),
                RentListPhotoParamDto.PropertySummary(juko, photoVariable.caption),
                RentListPhotoParamDto.Flow.TouNayose(item, juko),
                RentJukoUtil.getPhotoIndex(position, photoVariable.photos),
                true,
                RentListPhotoParamDto.LogParams.LIST)
        val flowData = BeaconFlowData()
        flowData.kissParam = BeaconUtil.buildKissParam(listOf(juko))
        return TransitionData(dto, flowData)
    }

    /**
     * Searches propertyItems, not loadedItems.
     */
    fun findPropertyItem(propertyCd: String): PropertyListResponseDto.Item? =
        propertyItems?.firstOrNull { it.bukkenCd == propertyCd }

    fun closeInfeed(sendLog: Boolean) {
        // Does nothing when no infeed is shown. Setting infeedVariable to null also triggers the
        // observer from initialize, which rebuilds the rows without the infeed.
        val variable = infeedVariable.value ?: return
        if (sendLog) {
            val data = BeaconData(RentPropertyListAnalytics::class.java)
            data.params.addAll(BeaconUtil.createFlowParams(analytics.flowData?.flowHistory))
            data.params.add(Param("parent_kiss", variable.kissCd))
            data.params.add(Param("parent_bc", variable.propertyCd))
            analytics.bkRepository.sendEvent("InfeedClose", data)
        }
        infeedVariable.value = null
        infeed = null
    }

    fun transitionToInquiry(propertyCd: String,
                            kissCd: String,
                            hankyoType: String?,
                            prTypeFrom: RentListPrType? = null,
                            contentKeyAndOtherRequest: Pair<String, String?> = "01" to null) {
        // A blank property code produces no transition event.
        val data = if (!propertyCd.isBlank()) {
            val dto = RentInquiryInputParamDto()
            dto.propertyCds.add(propertyCd)
            dto.prTypeFrom = prTypeFrom
            // jukoTopPropertyCds is left empty for PR-origin inquiries; otherwise it holds the
            // inquired code. Only SMAPIC-origin inquiries attach a SmapicParam, marked as an
            // inquiry.
            dto.jukoTopPropertyCds = if (prTypeFrom != null) emptyList() else listOf(propertyCd)
            dto.hankyoType = hankyoType
            dto.contentKey = contentKeyAndOtherRequest.first
            dto.otherRequest = contentKeyAndOtherRequest.second
            val flowData = BeaconFlowData()
            flowData.kissParam = KissParam(propertyCd, kissCd)
            if (prTypeFrom == RentListPrType.SMAPIC) {
                val smapicParam = SmapicParam(propertyCd)
                smapicParam.isInquiry = true
                flowData.smapicParam = smapicParam
            }
            TransitionData(dto, flowData)
        } else {
            null
        }
        if (data == null) {
            return
        }
        transitionEvent.postValue(Event(data))
    }

    override fun initialize(activity: BaseActivity, paramDto: RentListParamDto) {
        // param and flowData, which are used below, become available through the base initialize,
        // so it must run first.
        super.initialize(activity, paramDto)
        requestDto = param.requestDto
        requestDto.gik = "1"
        // analytics must get flowData before logListBeacon and the other beacon senders read
        // analytics.flowData.
        analytics.flowData = flowData
        logListBeacon()
        // observeForever has no lifecycle owner, so these observers fire for every change from now
        // on, including ones set from updateFavoriteStates-independent paths such as closeInfeed.
        loadState.observeForever { state ->
            if (state is State.SUCCESS) {
                buildListItems(prItems = state.prList, allItems = state.items)
            }
        }
        infeedVariable.observeForever { buildListItems() }
        otherPickupVariables.observeForever { buildListItems(pickupItems = it) }
        // The footer survives a rebuild only through this path, because every other buildListItems
        // call drops it.
        footerVariable.observeForever { buildListItems(footerVariable = it) }
    }

    companion object {
        // propertyCdsの順に対応する物件を取り出す
        @JvmStatic
        fun pickItems(items: List<PropertyListResponseDto.Item>,
                      propertyCds: List<String>): ArrayList<PropertyListResponseDto.Item> {
            val result = ArrayList<PropertyListResponseDto.Item>()
            for (propertyCd in propertyCds) {
                val item = items.firstOrNull { it.bukkenCd == propertyCd }
                if (item != null) {
                    result.add(item)
                }
            }
            return result
        }

        @JvmStatic
        fun createDetailTransition(propertyCd: String,
                                   prType: RentListPrType?,
                                   isRecommendTarget: Boolean): TransitionData<*> {
            val recommendTarget = prType == null && isRecommendTarget
            val dto = RentDetailParamDto(propertyCd, prType == null, prType, recommendTarget, null)
            val flowData = BeaconFlowData()
            if (prType == RentListPrType.SMAPIC) {
                val smapicParam = SmapicParam(propertyCd)
                smapicParam.isInquiry = false
                flowData.smapicParam = smapicParam
            }
            return TransitionData(dto, flowData)
        }
    }
}
