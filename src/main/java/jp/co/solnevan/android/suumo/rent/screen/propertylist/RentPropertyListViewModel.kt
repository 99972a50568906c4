/*
 * Drives the rental property list screen. It holds the current PropertyListRequestDto, fetches
 * pages of results and PR rows through repositories, and turns the responses into the row
 * variables the activity binds from LiveData. initWithParam must run first: it assigns requestDto,
 * sends the screen beacon and registers forever-observers that route state changes to
 * PropertyListStateObserver and pickup, infeed and photo data to PropertyListActionHandler.
 * updateRequest and load restart paging from page 0, and load also writes the search conditions
 * into the condition-history table. Coroutines run on the main dispatcher under one SupervisorJob
 * that onCleared cancels.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.app.Application
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.HistoryDaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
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
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentListRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPrRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPropertyListOtherPickupVisibilityRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import jp.co.solnevan.android.suumo.rent.util.RentListUtil
import jp.co.solnevan.android.suumo.rent.util.RentUtil
import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountResponseDto
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import calvizo.core.util.StringUtil

/**
 * Implements CoroutineScope itself, so every bare launch below becomes a child of job and runs on
 * the main thread. The repositories are constructor-injected, and remoteConfig is read only once,
 * to set no1BannerEnabled.
 */
@OpenForTesting
class RentPropertyListViewModel(
    application: Application,
    val rentPropertyRepository: RentPropertyRepository,
    private val prRepository: RentPrRepository,
    val recommendRepository: RentListRecommendRepository,
    val otherPickupVisibilityRepository: RentPropertyListOtherPickupVisibilityRepository,
    val retentionRepository: RentInquiryRetentionRepository,
    val mylistRepository: MylistRepository,
    val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    val browsedRepository: BrowsedRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val inquiryCountRepository: RentInquiryCountRepository,
    val preferenceConfig: PreferenceConfig,
    remoteConfig: RemoteConfig,
    val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentPropertyListAnalytics
) : BaseViewModel<RentListParamDto>(application), CoroutineScope {
    /**
     * A getter rather than a stored value, so job, which is declared further down, is only read
     * after construction has finished.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Assigned by initWithParam and replaced by updateRequest. Nearly every method reads it, so
     * calling them before initWithParam throws UninitializedPropertyAccessException.
     */
    lateinit var requestDto: PropertyListRequestDto

    /**
     * Holds the items of the last PR response, set even when that list is empty. findItemByCd
     * searches here, not in the main list.
     */
    var responseItems: List<PropertyListResponseDto.Item>? = null
    /**
     * The single popular-history pickup from the last loadOtherPickup run, or null when there is
     * none.
     */
    private var otherPickup: OtherPickup? = null
    var hasMore = false

    /**
     * The full row list the screen shows: header, condition, menu, count/sort, PR rows, property
     * rows with interleaved pickups and banners, and footer. In this class only rebuildItems and
     * refreshFavorites write it.
     */
    val items = MutableLiveData<List<RentPropertyListVariables.ItemVariable>>()
    val scrollToTop = MutableLiveData<Boolean>()
    val toast = MutableLiveData<RentPropertyListVariables.ConditionSaveButtonVariable>()
    val sortDialog = MutableLiveData<Event<Boolean>>()
    val filter = MutableLiveData<Event<Boolean>>()
    val countSort = MutableLiveData<Event<Unit>>()
    val footer = MutableLiveData<Event<Unit>>()
    val mylistAddedEvent = MutableLiveData<Event<Unit>>()
    val mylistError = MutableLiveData<Event<String>>()
    val popularHistory = MutableLiveData<Event<Unit>>()
    val refreshRequest = MutableLiveData<Event<Unit>>()
    val inquiryEvent = MutableLiveData<Event<Unit>>()
    val selectedPropertyAction = MutableLiveData<Event<Unit>>()
    val photoTransition = MutableLiveData<Event<TransitionData<*>>>()
    val detailTransition = MutableLiveData<Event<TransitionData<*>>>()
    val retryRequest = MutableLiveData<Event<TransitionData<*>>>()
    val nextPageRequest = MutableLiveData<Event<TransitionData<*>>>()
    val menuEvent = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * LOADING while a page is in flight, then SUCCESS or ERROR. Null means idle, and load() only
     * skips its work while the value is LOADING.
     */
    val state = MutableLiveData<State>()

    /**
     * The recommendation block for one property; closeInfeed clears it together with
     * infeedVariable.
     */
    var infeed: Infeed? = null
    /**
     * Null means no infeed is shown. Each value goes to PropertyListActionHandler kind 0.
     */
    val infeedVariable = MutableLiveData<RentJukoCassetteViewHolder.InfeedVariable?>()
    val inquiryClosed = MutableLiveData<OtherPickupAndPopularHistoryVariables>()

    val recommendedData = MutableLiveData<RentJukoCassetteViewHolder.PhotoVariable>()

    /**
     * Reset to "0" by load. After a successful page it holds the response's totalJukoDaihyo as a
     * string.
     */
    var pageNumber = "0"
    /**
     * Raw items of every page loaded since the last load(), in order. The photo, mylist and juko
     * lookups search this list, and loadItems uses its size as the offset for row numbering.
     */
    val propertyItems = arrayListOf<PropertyListResponseDto.Item>()
    /**
     * The retention, three-visit and mylist pickups from the last loadOtherPickup run, in that
     * order.
     */
    private var otherPickups: List<OtherPickup> = emptyList()
    val pickupItems = arrayListOf<RentPropertyListOtherPickupType>()

    /**
     * Parent of every coroutine this view model launches. As a SupervisorJob, a failing child does
     * not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()

    /**
     * Read once at construction; true only when the remote config value is exactly "B". It
     * controls both the No1 header row and the No1 banners that rebuildItems places.
     */
    val no1BannerEnabled =
        "B" == remoteConfig.getString("RENT_LIST_NO1_ANDROID")

    // Property codes whose photo load is in flight (the activity adds, Dispatcher kind 2 removes).
    val observers = arrayListOf<String>()

    /**
     * Cancels job, and with it every load and pickup coroutine still running.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, paramDto: RentListParamDto?) {
        throw NullPointerException()
    }

    /**
     * Switches to a new search: the previous fetches are cancelled and paging restarts from the
     * first page.
     */
    fun updateRequest(propertyListRequestDto: PropertyListRequestDto) {
        requestDto = propertyListRequestDto

        // Cancels only the children, so the scope stays usable for the launch in the load below.
        // Cancelling job itself would make every later launch fail to start.
        for (job in job.children) job.cancel()

        // Clears any LOADING left by a cancelled fetch; without this, load() would return at its
        // guard and nothing would be fetched.
        state.value = null

        load()
    }

    /**
     * Codes of every bookmarked rental property. Each mylist entry is cast to ChintaiBookmarkDto,
     * so any other entry type throws ClassCastException.
     */
    fun getBookmarkedCds(): List<String> {
        return mylistRepository.listMylists(1)
            .map { (it as ChintaiBookmarkDto).bukkenCd }
    }

    /**
     * Properties viewed at least three times, minus those with a valid inquiry history under
     * category "040". Example: visits 5, 3 and 2 with the first already inquired returns only the
     * second.
     */
    fun getRecentBukkenCds(): List<String> {
        val inquiryHistoryCds = inquiryHistoryRepository.getValidInquiryHistoryCodes2("040")
        val histories = historyRepository.getHistories3(1)
        return histories.map { it as ChintaiHistoryDto }
            .filter { it.visitCountSum >= 3 }
            .filterNot { inquiryHistoryCds.contains(it.bukkenCd) }
            .map { it.bukkenCd }
    }

    /**
     * observeForever observers are not tied to a lifecycle, so each call adds another set.
     * initWithParam is the only caller shown.
     */
    private fun initObserving() {
        state.observeForever(createStateObserver())
        // PropertyListActionHandler: 0 = infeed closed, 1 = inquiry closed, 2 = photo carousel
        // state (finishFullScreen).
        infeedVariable.observeForever { PropertyListActionHandler(this, 0)(it) }
        inquiryClosed.observeForever { PropertyListActionHandler(this, 1)(it) }
        recommendedData.observeForever { PropertyListActionHandler(this, 2)(it) }
    }


    /**
     * The save button is enabled only when isSearchAreaValid holds and the conditions, with an
     * empty sort replaced by "25", are not already saved. A saved duplicate gives isSaveEnable
     * false and isSaved true.
     */
    fun buildConditionSaveButton(): RentPropertyListVariables.ConditionSaveButtonVariable {
        val isDuplicate = myconditionRepository.isDuplicate(applyDefaultSort(requestDto))
        return RentPropertyListVariables.ConditionSaveButtonVariable(
            isSaveEnable = isSearchAreaValid() && !isDuplicate,
            isSaved = isDuplicate,
        )
    }

    /**
     * Restarts the list from page 0, then records the current conditions in the condition-history
     * table. A row matching the same shigunku_cd or eki_cd is updated, and a new row is inserted
     * otherwise.
     */
    fun load() {
        // A fetch already in flight wins: neither the paging reset nor the history write happens.
        if (state.value is State.LOADING) return

        // Page "0" here makes fetchListResponse request page "1". Clearing propertyItems resets
        // the row numbering in loadItems to start at position 0.
        requestDto.page = "0"
        propertyItems.clear()
        pageNumber = "0"
        // launch dispatches through Dispatchers.Main instead of running inline, so the synchronous
        // history write below runs before the fetch starts. state is LOADING from this call on.
        loadItems(true)

        // The history write is skipped when isSearchAreaValid is false; the fetch has already been
        // started either way.
        if (!isSearchAreaValid()) return

        // Save the current search conditions to the search history
        val rentListParam = copyRentListParam()
        // The history is filled from a copy, so none of these reads can alter paramDto or
        // requestDto.
        val prefectureCd = flowData.prefectureCode
        val dto = rentListParam.propertyListRequestDto

        val history = ChintaiJokenHistoryDto()
        history.searchCategory = "040"
        history.searchKind = rentListParam.listType.toString()
        history.todofukenCd = prefectureCd
        history.shigunkuCd = ConditionHistoryUtil.joinNonBlank(dto.city)

        // Each city code loses its first two characters before the master lookup; for example
        // "abcde" becomes "cde". Those characters are passed separately as prefectureCd.
        val cityCds = ArrayList<String>()
        for (city in dto.city) {
            cityCds.add(city.substring(2))
        }
        val context = getApplication<Application>()
        // Looks up the address master entries for the shortened codes within the prefecture.
        val jushoList = JushoMasterDao(context).findByKukuri3CdList(cityCds, prefectureCd)
        // If any code has no master entry, the whole history write is dropped, not just that city.
        if (jushoList.any { it == null }) return

        // One city stores its name and area code as they are. Two or more store the first city's
        // name with a suffix and join every area code with commas, for example "A1" and "A2" give
        // "A1,A2". An empty list leaves both fields unset.
        if (jushoList.size == 1) {
            history.shigunkuNm = jushoList[0].shikugunKukuri3Nm
            history.areaCd = jushoList[0].areaCd
        } else if (jushoList.size >= 2) {
            history.shigunkuNm = "${jushoList[0].shikugunKukuri3Nm} \u4ed6"
            val builder = StringBuilder()
            for (jusho in jushoList) {
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }
                builder.append(jusho.areaCd)
            }
            history.areaCd = builder.toString()
        }
        history.ekiCd = ConditionHistoryUtil.joinNonBlank(dto.station)
        // For list type 3 the station fields come from the commute settings on the param instead
        // of the station master.
        if (3 != rentListParam.listType) {
            // Same rule as for cities: any unknown station code drops the write. Station names get
            // a suffix, and a second suffix when more than one station is chosen.
            val stations = ConditionHistoryUtil.findStations(context, dto.station)
            if (stations.any { it == null }) return

            if (stations.size == 1) {
                history.ekiNm = "${stations[0].ekiNm} \u99c5"
            } else if (stations.size >= 2) {
                history.ekiNm = "${stations[0].ekiNm} \u99c5 \u4ed6"
            }
        } else {
            history.ekiNm = rentListParam.commuteStationNm
            history.timeNMinFirst = rentListParam.transferNumber
            history.changeTimesFirst = rentListParam.commuteTime
            history.commutingAreaCd = prefectureCd
        }
        // rent is a [min, max] pair. A missing max leaves getsugakumax unset, and an empty entry
        // is stored as an empty string. The rentArea block below follows the same rule.
        if (ArrayUtil.isNotEmpty(dto.rent)) {
            history.getsugakumin = StringUtil.defaultIfEmpty(dto.rent[0], "")
            if (dto.rent.size > 1) {
                history.getsugakumax = StringUtil.defaultIfEmpty(dto.rent[1], "")
            }
        }
        history.chinryoJoken = ConditionHistoryUtil.joinNonBlank(dto.rentConditions)
        history.cinmadori = ConditionHistoryUtil.joinNonBlank(dto.rentRoomLayout)
        history.tshurui = ConditionHistoryUtil.joinNonBlank(dto.buildingType)
        history.kozo = ConditionHistoryUtil.joinNonBlank(dto.structure)
        history.ekitoho = dto.walkTime
        if (ArrayUtil.isNotEmpty(dto.rentArea)) {
            history.menmin = StringUtil.defaultIfEmpty(dto.rentArea[0], "")
            if (dto.rentArea.size > 1) {
                history.menmax = StringUtil.defaultIfEmpty(dto.rentArea[1], "")
            }
        }
        history.chikunen = dto.buildingAge
        history.houi = ConditionHistoryUtil.joinNonBlank(dto.orientation)
        history.kodawari = ConditionHistoryUtil.joinNonBlank(dto.others)
        history.sort = dto.sort

        // Lookup order: first by shigunku_cd, then by eki_cd. Only when neither finds a row is a
        // new one inserted.
        val dao = ChintaiJokenHistoryDao(context)

        val shikugunKukuri3Cd = history.shigunkuCd
        val shigunkuParam = dao.createQueryParam()
        // An empty city code skips the query and counts as no match.
        val resultItem = if (StringUtil.isNotEmpty(shikugunKukuri3Cd)) {
            shigunkuParam.whereClause = "shigunku_cd=?"
            shigunkuParam.bindVariables = arrayOf(shikugunKukuri3Cd)
            DaoUtil.queryObject(shigunkuParam) as ChintaiJokenHistoryDto?
        } else null

        // The eki_cd lookup runs only when no row matched shigunku_cd.
        if (resultItem == null) {
            val eqEki = history.ekiCd
            val ekiParam = dao.createQueryParam()
            val resultItemByEki = if (StringUtil.isNotEmpty(eqEki)) {
                ekiParam.whereClause = "eki_cd=?"
                ekiParam.bindVariables = arrayOf(eqEki)
                DaoUtil.queryObject(ekiParam) as ChintaiJokenHistoryDto?
            } else null

            // No match on either key: insert with registDate and updateDate set to the same
            // current time, trim the table, and stop.
            if (resultItemByEki == null) {
                val insertParam = dao.createQueryParam()
                history.registDate = System.currentTimeMillis()
                history.updateDate = history.registDate
                DaoUtil.insert2(insertParam, history.toContentValues())
                // trimHistory runs after both the insert and the update paths, so every write that
                // reaches the table is followed by a trim.
                HistoryDaoUtil.trimHistory(dao.createQueryParam())
                return
            }
        }

        // Update path. The key is re-chosen here: eki_cd whenever ekiCd is set, otherwise
        // shigunku_cd. A row matched earlier by city is therefore updated only if a row with the
        // same eki_cd also exists.
        val updateParam = dao.createQueryParam()
        var updateEki: String?
        var eqShigunkuCd: Array<String>?
        var existing: ChintaiJokenHistoryDto? = null

        // Station key. If no row has this eki_cd, existing stays null and nothing is updated.
        if (StringUtil.isNotEmpty(history.ekiCd)) {
            val ekiCd = history.ekiCd
            val ekiParam = dao.createQueryParam()
            existing = if (StringUtil.isNotEmpty(ekiCd)) {
                ekiParam.whereClause = "eki_cd=?"
                ekiParam.bindVariables = arrayOf(ekiCd)
                DaoUtil.queryObject(ekiParam) as ChintaiJokenHistoryDto?
            } else null

            if (existing == null) {
                updateEki = null
                eqShigunkuCd = null
            } else {
                eqShigunkuCd = arrayOf(history.ekiCd)
                updateEki = "eki_cd = ?"
            }
        } else if (!StringUtil.isNotEmpty(history.shigunkuCd)) {
            updateEki = null
            eqShigunkuCd = null
        } else {
            val shigunkuCd2 = history.shigunkuCd
            val shigunkuParam2 = dao.createQueryParam()
            existing = if (StringUtil.isNotEmpty(shigunkuCd2)) {
                shigunkuParam2.whereClause = "shigunku_cd=?"
                shigunkuParam2.bindVariables = arrayOf(shigunkuCd2)
                DaoUtil.queryObject(shigunkuParam2) as ChintaiJokenHistoryDto?
            } else null

            if (existing == null) {
                updateEki = null
                eqShigunkuCd = null
            } else {
                eqShigunkuCd = arrayOf(history.shigunkuCd)
                updateEki = "shigunku_cd = ?"
            }
        }
        // Keeps the original registDate and refreshes updateDate, so the row's age is measured
        // from its first save.
        if (existing != null) {
            history.registDate = existing.registDate
            history.updateDate = System.currentTimeMillis()
            updateParam.whereClause = updateEki
            updateParam.bindVariables = eqShigunkuCd
            DaoUtil.update2(updateParam, history.toContentValues())
        }
        HistoryDaoUtil.trimHistory(dao.createQueryParam())
    }

    /**
     * True unless the list type is 23 or latitude and longitude form a valid coordinate string. It
     * gates both the history write and the save button.
     */
    private fun isSearchAreaValid(): Boolean {
        return paramDto.listType != 23 &&
                !GeoUtil.isValidCoordinateString(requestDto.latitude.toString(), requestDto.longitude.toString())
    }

    /**
     * Rebuilds paramDto through its Parcelable creator and attaches a fresh copy of requestDto, so
     * edits to the result cannot reach the live objects.
     */
    fun copyRentListParam(): RentListParamDto {
        return ParamUtil.readParcelableViaCreator(RentListParamDto::class.java, paramDto).apply { propertyListRequestDto = ParamUtil.copyPropertyListRequestDto(requestDto) }
    }

    /**
     * The first page also fetches the PR rows; a later page keeps the PR rows already shown.
     */
    fun loadItems(isFirst: Boolean) {
        // Set synchronously before the coroutine is dispatched, so a load() arriving in between
        // returns at its guard.
        state.value = State.LOADING

        // Runs as a child of job, so updateRequest and onCleared can cancel it.
        launch { loadItems(this, isFirst) }
    }

    /**
     * Fetches the list and, when includePr is true, the PR items, in parallel. Status 1 appends a page
     * and sets SUCCESS, and any other status sets ERROR.
     */
    suspend fun loadItems(scope: CoroutineScope, includePr: Boolean) {
        // The application context supplies strings, resources and the juko variables.
        val application = getApplication<Application>()
        // Fetch the list and, if requested, the PR items in parallel
        val listDeferred = scope.async { fetchListResponse() }
        val prDeferred = if (includePr) scope.async { fetchPrResponse() } else null

        val listResult = listDeferred.await()
        val prResult = prDeferred?.await()

        // Any status other than SUCCESS means error
        when (listResult.status) {
            // Only SUCCESS is handled here; every other status is reported as ERROR by the else
            // branch at the end.
            Resource.Status.SUCCESS -> {
                // A null response or item list sets ERROR and returns early, so the page is not
                // advanced.
                val listResponse = listResult.data as PropertyListResponseDto? ?: run { state.value = State.ERROR; return }
                val items = listResponse.item ?: run { state.value = State.ERROR; return }
                // Advances the page only on success. Example: page "0" → the request asks for "1"
                // → it becomes "1", and the next loadItems asks for "2". A non-numeric page counts
                // as 0.
                requestDto.page = ((requestDto.page?.toIntOrNull() ?: 0) + 1).toString()
                // The offset of this page in the whole list, taken before the new items are
                // appended.
                val initialSize = propertyItems.size
                propertyItems.addAll(items)
                // Browsed, bookmarked and recent codes are read once per page and shared by every
                // juko row built below.
                val browsedCd = browsedRepository.getBrowseds2("010")
                val favoriteCd = getBookmarkedCds()
                val recentCd = getRecentBukkenCds()
                val viewItems = items.mapIndexed { index, dto ->
                    val jukoVariableList =
                        dto.jukoInfoList.map {
                            // Each juko row gets its browsed, mylisted and recent flags by
                            // checking its own bukkenCd against the three lists.
                            RentJukoCassetteViewHolder.JukoVariable(
                                application,
                                it,
                                it.bukkenCd in browsedCd,
                                it.bukkenCd in favoriteCd,
                                it.bukkenCd in recentCd,
                                requestDto,
                            )
                        }

                    // Example: initialSize 0, 25 items. Position 10 gives rangeStart 10 and the
                    // label "11～20件目"; position 20 gives "21～25件目", because the upper bound is
                    // capped at the number of items loaded so far. Position 0 gets an empty label.
                    val totalSize = items.size
                    // Position in the whole list; every tenth item after the first gets a range label
                    val position = initialSize + index
                    val rangeStart = position / 10 * 10
                    val displayNumber =
                        "${rangeStart + 1}～${minOf(rangeStart + 10, initialSize + totalSize)}件目"
                    val newIndex =
                        if (position > 0 && position % 10 == 0) displayNumber else ""

                    // An empty building age is replaced by the built-years format filled with the
                    // hyphen string.
                    val builtYears =
                        dto.chikugonensuDisp.takeUnless { it.isNullOrEmpty() }
                            ?: application.getString(R.string.label_common_rent_built_years)
                                .format(application.getString(R.string.label_common_rent_hyphen))
                    // Keeps only the part after the first slash, so "2/10" shows "10". A missing
                    // value becomes a dash first.
                    val floor = dto.kaisoDisp.orDash().let { if ("/" in it) it.split("/")[1] else it }

                    // Besides the label, the row gets: whether all juko rows fit without a
                    // show-all control (three or fewer), the show-all text with the juko count,
                    // whether the label is blank, and whether this is the very first row of the
                    // whole list.
                    RentPropertyListVariables.PropertyItemVariable(
                        dto.bukkenCd,
                        dto.chintaiBukkenNm,
                        dto.gaikangazoB,
                        RentListUtil.formatDisplayAccess(dto, requestDto),
                        buildSpannedString {
                            // The building age is bold when the search filters on building age, so
                            // the user sees which field matched.
                            inSpans(
                                StyleSpan(
                                    if (requestDto.buildingAge.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                                ),
                            ) { append(builtYears) }
                            append(" / $floor")
                        },
                        listOfNotNull(dto.todofuken, dto.shigunku, dto.choson).joinToString("").orDash(),
                        jukoVariableList,
                        dto.jukoInfoList.size <= 3,
                        application.getString(
                            R.string.label_activityx_rentpropertylist_listitem_show_all,
                        ).format(dto.jukoInfoList.size.toString()),
                        newIndex,
                        newIndex.isBlank(),
                        (position + 1) == 1,
                    )
                }

                // Stored whether or not PR rows follow.
                pageNumber = "${listResponse.totalJukoDaihyo}"

                // Load PR
                val prList: List<RentPropertyListVariables.PrItemVariable>? =
                    if (prResult != null && prResult.status == Resource.Status.SUCCESS) {
                        // responseItems is set here even when the result is empty, so findItemByCd
                        // always reflects the latest PR response.
                        val prItems =
                            (prResult.data as PropertyListResponseDto?)?.item
                                .also { responseItems = it }

                        // An empty or missing PR list gives null rather than an empty list, the
                        // same as when no PR fetch was made.
                        if (prItems.isNullOrEmpty()) {
                            null
                        } else {
                            prItems.mapNotNull { responseItemDto ->
                                val isFavorite = responseItemDto.bukkenCd in favoriteCd
                                // responseKbn "1" becomes SMAPIC and "2" becomes OSUSUME_TENPO.
                                // Any other value yields null, and mapNotNull drops that item.
                                val prType =
                                    when (responseItemDto.responseKbn) {
                                        "1" -> RentListPrType.SMAPIC
                                        "2" -> RentListPrType.OSUSUME_TENPO
                                        else -> null
                                    }

                                // Each PR field follows the property-row formatting: dash for
                                // missing values, and bold for fields the search filters on.
                                prType?.let { nonNullPrType ->
                                    val prBuiltYears =
                                        responseItemDto.chikugonensuDisp.takeUnless { it.isNullOrEmpty() }
                                            ?: application.getString(R.string.label_common_rent_built_years)
                                                .format(application.getString(R.string.label_common_rent_hyphen))
                                    RentPropertyListVariables.PrItemVariable(
                                        responseItemDto.bukkenCd,
                                        responseItemDto.kissCd,
                                        responseItemDto.chintaiBukkenNm,
                                        responseItemDto.kanigazoB,
                                        RentListUtil.formatDisplayAccess(responseItemDto, requestDto),
                                        SpannableStringBuilder().apply {
                                            // Rent in bold monospace, followed by the management
                                            // expense in its own text appearance.
                                            SuumoViewUtil.appendBoldMonospace(this, responseItemDto.getsugaku)
                                            SuumoViewUtil.appendTextAppearance(
                                                application,
                                                this,
                                                application
                                                    .getString(R.string.label_common_rent_list_administrative_expense)
                                                    .format(responseItemDto.kanrihi.orDash()),
                                                R.style.rent_rentpropertylist_management_expense_textview,
                                            )
                                        },
                                        responseItemDto.shikikin.orDash(),
                                        responseItemDto.reikin.orDash(),
                                        buildSpannedString {
                                            // The layout is bold when a layout filter is set; the
                                            // area is bold when either rent area bound is
                                            // non-empty.
                                            inSpans(
                                                StyleSpan(
                                                    if (requestDto.rentRoomLayout.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                                                ),
                                            ) { append(responseItemDto.madori.orDash()) }
                                            append(" / ")
                                            inSpans(
                                                StyleSpan(
                                                    if (requestDto.rentArea.any { it.isNullOrEmpty().not() }) Typeface.BOLD else Typeface.NORMAL,
                                                ),
                                            ) { append(responseItemDto.menseki.orDash().replace("平米", "㎡")) }
                                        },
                                        buildSpannedString {
                                            // Slashes in the floor text gain spaces, and four
                                            // spaces separate it from the building age.
                                            append(
                                                "${responseItemDto.kaisoDisp.orDash().replace("/", " / ")}    ",
                                            )
                                            inSpans(
                                                StyleSpan(
                                                    if (requestDto.buildingAge.isNullOrEmpty().not()) Typeface.BOLD else Typeface.NORMAL,
                                                ),
                                            ) { append(prBuiltYears) }
                                        },
                                        RentDepositKeyMoneyFreeVariable.fromDashMarkers(
                                            responseItemDto.shikikin,
                                            responseItemDto.reikin,
                                        ),
                                        if (isFavorite) {
                                            // The favourite icon reflects the bookmark list read
                                            // at the start of this page.
                                            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                                        } else {
                                            R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                                        },
                                        RentListUtil.getConditionLabels(responseItemDto.sJoho),
                                        nonNullPrType,
                                    )
                                }
                            }.also {
                                // The SMAPIC impression log uses the raw response items with
                                // responseKbn "1", including any whose row was not built.
                                val smapicItems = prItems.filter { item -> item.responseKbn == "1" }
                                if (smapicItems.isNotEmpty()) analytics.sendShowSmapic(smapicItems)
                            }
                        }
                    } else {
                        null
                    }
                // isLast is true once lasthit has reached totalhits.
                state.value =
                    State.SUCCESS(
                        viewItems,
                        prList,
                        listResponse.lasthit >= listResponse.totalhits,
                    )
            }
            else -> {
                // Every non-success status, including -2, reports an error.
                state.value = State.ERROR
            }
        }
    }

    /**
     * The next page of the list. Edits go to a copy of requestDto; sort, list type and page are
     * read from the view model.
     */
    private suspend fun fetchListResponse(): Resource<*> {
        // The request works on a copy, so the QASS rewriter, uuid and page set below never change
        // requestDto.
        val reqDto = ParamUtil.copyPropertyListRequestDto(requestDto)
        // ソートが "25" のときは、一覧種別に応じた QASS 書き換え値とビーコンの UUID を設定する
        if (requestDto.sort == "25" && paramDto.listType != 23) {

            // List types 1, 2, 3 and 5 each map to one rewriter value; any other type sends an
            // empty string.
            val listType: Int = paramDto.listType
            var qassRewriter: String? = ""
            if (listType == 1) {
                qassRewriter = "ap_fr_station_0099"
            } else if (listType == 2) {
                qassRewriter = "ap_fr_city_0099"
            } else if (listType == 3) {
                qassRewriter = "ap_fr_destination_0099"
            } else if (listType == 5) {
                qassRewriter = "ap_fr_railway_0099"
            }

            reqDto.qassRewriter = qassRewriter

            // With no beacon user data or no uuid, an empty uuid is sent.
            val userdata = BeaconManagerX.getUserData(getApplication<Application>())
            var uuid: String? = ""
            if (userdata != null) {
                val bUuid = userdata.beaconUserUuid
                bUuid?.let { uuid = it }
            }

            reqDto.uuid = uuid
        }

        // The copy asks for the page after requestDto.page; requestDto.page itself only advances
        // in loadItems after a success.
        val curPage: String? = requestDto.page
        val curPageNum: Int = curPage?.toIntOrNull() ?: 0
        reqDto.page = (curPageNum + 1).toString()
        // Suspends until the resumer resumes the continuation from the repository LiveData;
        // resuming on each emission is left to the resumer.
        return suspendCoroutine { continuation ->
            val resumer = SuspendLoadPropertiesResumer(continuation)
            rentPropertyRepository.getProperties(reqDto).observeForever { resumer(it) }
        }
    }

    /**
     * The PR rows for the current request. Suspends until the LiveData delivers its first
     * non-null Resource.
     */
    private suspend fun fetchPrResponse(): Resource<*> = suspendCoroutine { continuation ->
        val resumer = SuspendLoadPrResumer(continuation)
        // Unlike the list fetch, the original requestDto is passed here, not a copy.
        prRepository.fetchPr(requestDto).observeForever { resumer(it) }
    }

    /**
     * その他ピックアップを表示用の変数に変換する
     */
    private fun toOtherPickupItemVariable(
        bookmarkedCds: List<String>,
        item: OtherPickup
    ) : RentPropertyListVariables.OtherPickupItemVariable {
        // context is the application, used for strings and colours.
        val context = getApplication<Application>()
        // Builds one pickup card from the server item: formatted fee strings, a favourite icon
        // taken from bookmarkedCds, and a label chosen by pickup type.
        return run {
            // bookmarkedCds is passed in, so a whole batch of cards shares one bookmark read.
            val isBookmarked = bookmarkedCds.contains(item.item.bukkenCd)
            RentPropertyListVariables.OtherPickupItemVariable(
                propertyCd = item.item.bukkenCd,
                propertyName = item.item.chintaiBukkenNm,
                propertyImageUrl = item.item.kanigazoB,
                roomLayoutImageUrl = item.item.madorigazoB,
                access = item.item.getDisplayAccess(requestDto.station, requestDto.walkTime),
                rent = item.item.getsugaku,
                managementExpense = context.getString(R.string.label_common_rent_management_expense).format(orDash(item.item.kanrihi)),
                deposit = orDash(item.item.shikikin),
                keyMoney = orDash(item.item.reikin),
                floorAndStoryAndBuildingAge = StringBuilder()
                    .append(orDash(item.item.kaisoDisp).replace("/", " / "))
                    .append("    ")
                    .append(
                        item.item.chikugonensuDisp.takeIf { str -> str.isNullOrEmpty().not() }
                            ?: context.getString(R.string.label_common_rent_built_years)
                                .format(context.getString(R.string.label_common_rent_hyphen))
                    )
                    .toString(),
                roomLayoutAndOccupiedArea = orDash(item.item.madori)
                        + " / "
                        + orDash(item.item.menseki).replace("平米", "㎡"),
                depositKeyMoneyFreeVariable = RentDepositKeyMoneyFreeVariable.fromDashMarkers(
                    item.item.shikikin,
                    item.item.reikin
                ),
                mylistResourceId = if (isBookmarked) {
                    R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
                } else {
                    R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
                },
                popularConditionPicts = RentListUtil.getConditionLabels(item.item.sJoho),
                label = when (item.type) {
                    // Each badge type has its own colour, background and text. Retention centres its label
                    // and the others centre it vertically.
                    RentPropertyListOtherPickupType.RETENTION -> {
                        // The retention label uses its own colour, shape and text, with gravity
                        // CENTER.
                        RentPropertyListVariables.OtherPickupItemVariable.Label(
                            color = context.getColor(R.color.ui_rent_pickup_retention_label),
                            background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                            gravity = Gravity.CENTER,
                            text = context.getString(R.string.label_common_rent_retention_item_label)
                        )
                    }
                    RentPropertyListOtherPickupType.MYLIST -> {
                        RentPropertyListVariables.OtherPickupItemVariable.Label(
                            color = context.getColor(R.color.ui_rent_pickup_mylist_label),
                            background = R.drawable.shape_ui_rent_pickup_mylist_label_textview,
                            gravity = Gravity.CENTER_VERTICAL,
                            text = context.getString(R.string.label_common_rent_pickup_mylist_item_label)
                        )
                    }
                    RentPropertyListOtherPickupType.THREE_VISIT -> {
                        RentPropertyListVariables.OtherPickupItemVariable.Label(
                            color = context.getColor(R.color.ui_rent_pickup_three_visit_label),
                            background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                            gravity = Gravity.CENTER_VERTICAL,
                            text = context.getString(R.string.label_common_rent_three_visit_item_label)
                        )
                    }
                    // The popular-history card has no label; below it gets largeBottomMargin
                    // instead.
                    RentPropertyListOtherPickupType.POPULAR_HISTORY -> {
                        null
                    }
                },
                inquiryCount = item.inquiryCount?.let { count ->
                    RentUtil.formatPeopleCount(count)
                },
                largeBottomMargin = RentPropertyListOtherPickupType.POPULAR_HISTORY == item.type,
                type = item.type
            )
        }
    }

    /**
     * 賃貸PU取得
     */
    fun loadOtherPickup() {
        // Runs on the main dispatcher as a child of job, so onCleared cancels it.
        launch {
            // 賃貸物件取得
            val result = otherPickups()
            // Both results are stored on the view model before conversion; getAllOtherPickups
            // reads them back when a pickup row is tapped.
            otherPickups = result.otherPickups
            otherPickup = result.popularHistory
            // Read once, so every card in this result uses the same bookmark state.
            val bookmarkedCds = getBookmarkedCds()
            // Consumed by PropertyListActionHandler kind 1. postValue is used, although this
            // coroutine already runs on the main thread.
            inquiryClosed.postValue(OtherPickupAndPopularHistoryVariables(
                otherPickups = otherPickups.map { item ->
                    toOtherPickupItemVariable(
                        bookmarkedCds = bookmarkedCds,
                        item = item
                    )
                },
                // アイテムが存在しない場合はnullを返す
                popularHistory = otherPickup?.let { item ->
                    toOtherPickupItemVariable(
                        bookmarkedCds = bookmarkedCds,
                        item = item
                    )
                }
            ))
        }
    }

    /**
     * Thin alias over requestOtherPickup.
     */
    suspend fun otherPickups() = requestOtherPickup()

    /**
     * Gathers four candidate groups in priority order: retained, visited three or more times,
     * mylisted, and other browsed. It fetches them in one request, removes local records the
     * server no longer returns, fetches inquiry counts and builds the pickups. A code excluded by
     * a higher group never appears in a lower one.
     */
    suspend fun requestOtherPickup(): OtherPickupResults {
        // Properties with a valid inquiry history under "040" are excluded from every group except
        // the retained one.
        val rappoCds = inquiryHistoryRepository.getValidInquiryHistoryCodes2("040")

        // Retained codes are taken whole, with no cap and no contract filter.
        val retentions = retentionRepository.loadRetainedPropertyCds()

        val historyList = historyRepository.getHistories3(1)
            .map { it as ChintaiHistoryDto }
        // Up to 10 non-contracted histories with at least three visits that are neither retained
        // nor already inquired.
        val threeTimes = historyList
            .filter {
                it.contractFlg == "0" &&
                        it.visitCountSum >= 3 &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in rappoCds
            }
            .take(10)
            .map { it.bukkenCd }

        val mylist = mylistRepository.listMylists(1)
            .map { it as ChintaiBookmarkDto }
        // Up to 10 non-contracted bookmarks not already in the retained or three-visit groups and
        // not inquired.
        val mylistCds = mylist
            .filter {
                it.contractFlg == "0" &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in threeTimes &&
                        it.bukkenCd !in rappoCds
            }
            .take(10)
            .map { it.bukkenCd }

        // Remaining non-contracted histories. Fewer than three candidates give none at all;
        // otherwise the first 10 are kept. Example: two candidates give an empty list.
        val historyCds = historyList
            .filter {
                it.contractFlg == "0" &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in threeTimes &&
                        it.bukkenCd !in mylistCds &&
                        it.bukkenCd !in rappoCds
            }
            .let { if (it.size < 3) emptyList() else it }
            .take(10)
            .map { it.bukkenCd }

        // Concatenated in priority order; one request fetches all of them.
        val allCds = (retentions + threeTimes + mylistCds + historyCds)

        // With no candidates, no request is sent.
        if (allCds.isEmpty()) {
            return OtherPickupResults.EMPTY
        }

        // A fresh request, separate from the screen's requestDto, sized to exactly the number of
        // codes.
        val requestDto = PropertyListRequestDto().apply {
            type.add("040")
            propertyCd = allCds
            gik = "1"
            count = allCds.size.toString()
        }

        // Suspends until the resumer resumes with the result of getProperties.
        val response = suspendCoroutine { continuation ->
            val resumer = SuspendLoadOtherPickupResumer(continuation)
            rentPropertyRepository.getProperties(requestDto)
                .observeForever { resumer(it) }
        }

        // Any status other than SUCCESS returns EMPTY and skips the cleanup below.
        if (response.status != Resource.Status.SUCCESS) {
            return OtherPickupResults.EMPTY
        }

        // A null response or item list counts as no properties. The cleanup below then treats
        // every code as gone.
        val property = (response.data as PropertyListResponseDto?)
            ?.item
            .orEmpty()

        // Codes the server actually returned; anything missing from this list is treated as gone.
        val responseCds = property.map { it.bukkenCd }

        // Retained codes not returned are removed in a single call, made only when at least one is
        // missing.
        retentions
            .filter { it !in responseCds }
            .takeIf { it.isNotEmpty() }
            ?.let { retentionRepository.removePropertyCds(it) }

        // Mylist entries not returned are removed one at a time.
        mylistCds
            .filter { it !in responseCds }
            .forEach { mylistRepository.removeChintai(it) }

        // Three-visit codes not returned are marked contracted, so the contract filter excludes
        // them next time. Codes in the browsed group get no cleanup.
        threeTimes
            .filter { it !in responseCds }
            .forEach { historyRepository.markContracted(it) }

        // Each group keeps its own code order; codes the server did not return are dropped.
        val savedPropertyItems = findItemsByCodes(property, retentions)
        val threeTimesPropertyItems = findItemsByCodes(property, threeTimes)
        val mylistPropertyItems = findItemsByCodes(property, mylistCds)
        val historyPropertyItems = findItemsByCodes(property, historyCds)

        // Counts are fetched in parallel batches of 20 codes. Example: 45 codes send batches of
        // 20, 20 and 5. coroutineScope waits for all of them.
        val counts: List<RentInquiryCountResponseDto?> = coroutineScope {
            val requestCounts = responseCds.chunked(20).map { codes ->
                async { inquiryCountResults(codes) }
            }
            requestCounts.awaitAll()
        }

        // If any batch returns null, results is null and every pickup gets a null inquiry count.
        val results = counts
            .takeIf { list -> list.none { it == null } }
            ?.mapNotNull { it }
            ?.map { it.resultList.orEmpty() }
            ?.flatten()

        // An ArrayList copy used only for the popular-history lookup.
        val resultsArrayList = results?.let { ArrayList(it) }

        // A local class that shadows kotlin.Pair inside this method; it pairs an item with its
        // inquiry count.
        data class Pair(val item: PropertyListResponseDto.Item, val jukoHankyoCnt: Int?)

        // The popular history is the browsed-group item with the highest inquiry count, with the
        // first one winning ties. It is kept only when that count is above 0, so null counts or
        // all zeros give no popular history.
        val popularHistories = historyPropertyItems
            .map { item -> Pair(item, findInquiryCount(resultsArrayList, item)) }
            .takeIf { it.isNotEmpty() }
            ?.maxBy { it.jukoHankyoCnt ?: Int.MIN_VALUE }
            ?.takeIf { it.jukoHankyoCnt != null && it.jukoHankyoCnt > 0 }
            ?.let {
                OtherPickup(
                    RentPropertyListOtherPickupType.POPULAR_HISTORY,
                    it.item,
                    it.jukoHankyoCnt,
                )
            }

        // Browsed-group items appear only as the popular history, never in this list.
        val otherPickups = savedPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.RETENTION) +
                threeTimesPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.THREE_VISIT) +
                mylistPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.MYLIST)

        // Both fields are stored by loadOtherPickup before being converted to cards.
        return OtherPickupResults(
            otherPickups = otherPickups,
            popularHistory = popularHistories,
        )
    }

    /**
     * 物件コードごとの問い合わせ件数を取得する
     */
    private suspend fun inquiryCountResults(
        kukakuCds: List<String>
    ) = inquiryCountRepository.getInquiryCount(kukakuCds)

    /**
     * Posts a photo-screen transition for a tapped juko photo. Nothing is posted when the row, its
     * photo or its response data cannot be found.
     */
    fun trackJukoClick(index: Int, propertyCd: String) {
        val juko = findJukoVariable(propertyCd)

        // The juko is searched among the displayed rows, but its response data comes from
        // propertyItems.
        val photo = juko?.photo ?: return
        val jukoInfo = findJukoInfo(photo.propertyCd) ?: return

        val transition = createPhotoTransition(photo, jukoInfo, index)

        photoTransition.postValue(Event(transition))
    }

    /**
     * Precondition: juko must belong to an item in propertyItems, otherwise first() throws
     * NoSuchElementException.
     */
    fun createPhotoTransition(
        photoVariable: RentJukoCassetteViewHolder.PhotoVariable,
        juko: PropertyListResponseDto.Item.JukoInfo,
        index: Int
    ): TransitionData<RentListPhotoParamDto> {
        // The item that groups this juko is passed along so the photo screen can show its grouped
        // units.
        val itemByCd: PropertyListResponseDto.Item =
            propertyItems.first { item -> item.jukoInfoList.any { it.bukkenCd == juko.bukkenCd } }

        // index is a position in the displayed gallery; findOriginalIndex converts it for the
        // photo screen. A missing gazoList becomes an empty list.
        val param = RentListPhotoParamDto(
            photoVariable.propertyCd,
            photoVariable.gazoList ?: listOf(),
            RentListPhotoParamDto.PropertySummary(juko, photoVariable.jushoTotalDisp),
            RentListPhotoParamDto.Flow.TouNayose(itemByCd, juko),
            RentJukoUtil.findOriginalIndex(index, photoVariable.gazoList),
            true,
            RentListPhotoParamDto.LogParams.LIST
        )

        // The beacon carries the KISS parameters built from this one juko.
        val beacon = BeaconFlowData().apply {
            kissParam = BeaconUtil.buildKissParamFromJukoInfos(listOf(juko))
        }

        return TransitionData(param, beacon)
    }

    /**
     * First juko row with this code across the current property rows, or null when there is none.
     */
    fun findJukoVariable(propertyCd: String): RentJukoCassetteViewHolder.JukoVariable? =
        getPropertyItems().flatMap { it.jukos }.firstOrNull { it.propertyCd == propertyCd }

    /**
     * First matching juko across all loaded pages.
     */
    fun findJukoInfo(bukkenCd: String): PropertyListResponseDto.Item.JukoInfo? =
        propertyItems.flatMap { it.jukoInfoList }.firstOrNull { it.bukkenCd == bukkenCd }

    /**
     * Searches only the last PR response, not the main list.
     */
    fun findItemByCd(bukkenCd: String): PropertyListResponseDto.Item? =
        responseItems?.find { it.bukkenCd == bukkenCd }

    /**
     * The three typed pickup lists followed by the popular history, when there is one.
     */
    fun getAllOtherPickups(): List<OtherPickup> =
        otherPickups + (otherPickup?.let { listOf(it) } ?: emptyList())

    /**
     * Works on a copy so requestDto keeps its own sort. A null or blank sort becomes "25".
     */
    fun applyDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.copyPropertyListRequestDto(requestDto).apply {
            sort = if (sort.isNullOrBlank()) "25" else sort
        }
    }

    /**
     * Removes the property when it is already bookmarked, otherwise adds it. The icons are
     * refreshed on removal and on a successful add. Nothing happens when the code is not among the
     * loaded juko rows.
     */
    fun toggleMylist(bukkenCd: String, type: String) {
        val jukoInfo = findJukoInfo(bukkenCd) ?: return
        val item = propertyItems.first { it.jukoInfoList.any { info -> bukkenCd == info.bukkenCd } }
        val map = mapOf(jukoInfo to item)

        // The remove path returns early and never reaches addRents.
        if (mylistRepository.findBookmark(1, bukkenCd) != null) {
            mylistRepository.removeChintai(bukkenCd)

            refreshFavorites()

            analytics.trackRemoveMylist(bukkenCd, type)
            return
        }

        // Result codes 1 and 3 change nothing on screen, and 2 only raises mylistAddedEvent. Any
        // other code refreshes the icons and sends the AddMylist beacon.
        when (mylistRepository.addRents(map).resultCode) {
            1, 3 -> Unit

            2 -> mylistAddedEvent.value = Event(Unit)

            else -> {
                refreshFavorites()

                val data = RentPropertyListAnalytics.createBeaconData()
                val params = data.params
                params.addAll(BeaconUtil.prefectureParams(analytics.flowData?.searchType))
                params.add(BeaconUtil.buildKissParamFromJukoInfos(listOf(jukoInfo)))
                params.add(Param("mylist_type", type))
                analytics.repository.trackEventBeacon("AddMylist", data)
            }
        }
    }

    /**
     * Recomputes favourite icons in the current rows from a fresh bookmark read, without
     * refetching. Other row types are kept as they are, and nothing happens while items is unset.
     */
    fun refreshFavorites() {
        val favorites = getBookmarkedCds()

        // Property rows update the flag on each juko; PR and pickup rows swap the icon resource.
        items.value = items.value?.map {
            when (it) {
                is RentPropertyListVariables.PropertyItemVariable -> it.copy(jukos = it.jukos.map { juko -> juko.copy(isMylisted = juko.propertyCd in favorites) })
                is RentPropertyListVariables.PrItemVariable -> it.copy(mylistResourceId = if (it.propertyCd in favorites) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue)
                is RentPropertyListVariables.OtherPickupItemVariable -> it.copy(mylistResourceId = if (it.propertyCd in favorites) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue)
                else -> it
            }
        }
    }

    /**
     * Sends the page-view beacon for the current request, with the sort-recommend parameter and
     * the A/B test value.
     */
    fun sendScreenAnalytics() {
        val request = requestDto

        val data = analytics.buildListBeacon(request).apply {
            RentSortRecommendUtil.addSortRecommendParam(request.sort, this)

            val params = LinkedHashMap<String, String?>()

            // The map always holds this one entry, so the abtestResult parameter is added on every
            // call. A null config value is sent as an empty string.
            params.put("RENT_LIST_NO1_ANDROID", analytics.remoteConfig.getString("RENT_LIST_NO1_ANDROID") ?: "")

            if (params.isNotEmpty()) {
                addParam(Param("abtestResult", BeaconUtil.joinKeyValues(params)))
            }
        }

        analytics.repository.trackPv(data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Does nothing when no infeed is shown. Otherwise it optionally logs the close, then clears
     * both the view variable and the infeed.
     */
    fun closeInfeed(sendLog: Boolean) {
        val variable = infeedVariable.value ?: return

        if (sendLog) {
            val data = RentPropertyListAnalytics.createBeaconData()
            val params = data.params
            params.addAll(BeaconUtil.prefectureParams(analytics.flowData?.searchType))
            params.add(Param("parent_kiss", variable.kissCd))
            params.add(Param("parent_bc", variable.propertyCd))
            analytics.repository.trackEventBeacon("InfeedClose", data)
        }

        // Setting null lets observers hide the block; infeed is cleared too, so it is not shown
        // again.
        infeedVariable.value = null
        infeed = null
    }

    /** The alert the activity shows for a mylist / saved-condition error (event handler kind 0). */
    fun showMyListErrorMessage(message: String) {
        mylistError.value = Event(message)
    }

    /**
     * PR rows currently shown, or an empty list when items is unset.
     */
    fun getPrItems(): List<RentPropertyListVariables.PrItemVariable> = items.value?.filterIsInstance<RentPropertyListVariables.PrItemVariable>().orEmpty()

    /**
     * Property rows currently shown, in display order.
     */
    fun getPropertyItems(): List<RentPropertyListVariables.PropertyItemVariable> = items.value?.filterIsInstance<RentPropertyListVariables.PropertyItemVariable>().orEmpty()

    /**
     * The state observer that stands is PropertyListStateObserver (footer error event, list
     * rebuild per state, beacons).
     */
    private fun createStateObserver(): Observer<State?> = PropertyListStateObserver(this)

    /**
     * Rebuilds the whole row list. Each argument that is null falls back to the matching rows
     * already in items, and the condition and menu rows are created fresh when none exist yet.
     * Order: optional No1 header, condition, menu, optional count/sort, PR rows, property rows
     * with interleaved pickups and banners, then the footer only when one is given.
     */
    fun rebuildItems(
        conditionItem: RentPropertyListVariables.ConditionItemVariable? = null,
        menuItem: RentPropertyListVariables.MenuItemVariable? = null,
        countSortItem: RentPropertyListVariables.CountSortItemVariable? = null,
        recommendedProperties: List<RentPropertyListVariables.ItemVariable>? = null,
        otherPickupAndPopularHistoryItem: OtherPickupAndPopularHistoryVariables? = null,
        properties: List<RentPropertyListVariables.ItemVariable>? = null,
        footer: RentPropertyListVariables.FooterItemVariable? = null
    ) {
        // Reusing the existing condition row keeps its state; a new one is built only on the first
        // rebuild.
        val itemVar = conditionItem
            ?: (items.value?.firstOrNull { it is RentPropertyListVariables.ConditionItemVariable }
            ?: RentPropertyListVariables.ConditionItemVariable(
                requestDto,
                flowData.prefectureCode,
                paramDto.listType
            ))
        // A new menu row evaluates buildConditionSaveButton, which queries saved conditions.
        val menuVar = menuItem
            ?: (items.value?.firstOrNull { it is RentPropertyListVariables.MenuItemVariable }
            ?: RentPropertyListVariables.MenuItemVariable(buildConditionSaveButton()))
        // Unlike the condition and menu rows, no count/sort row is created when none exists, so it
        // can be absent.
        val countSortVar = countSortItem
            ?: items.value?.firstOrNull { it is RentPropertyListVariables.CountSortItemVariable }
        // Passing an empty list removes the PR rows; null keeps the current ones.
        val prVars = recommendedProperties ?: getPrItems()
        // Without an argument, the current pickup rows are split back into typed pickups and the
        // popular history by their type.
        val pickupVars = otherPickupAndPopularHistoryItem
            ?: items.value?.filterIsInstance<RentPropertyListVariables.OtherPickupItemVariable>()
            .orEmpty()
            .let {
                OtherPickupAndPopularHistoryVariables(
                    it.filter { item -> item.type != RentPropertyListOtherPickupType.POPULAR_HISTORY },
                    it.firstOrNull { item -> item.type == RentPropertyListOtherPickupType.POPULAR_HISTORY }
                )
            }

        val propertyVars = properties ?: getPropertyItems()
        val otherPickupVars = pickupVars.otherPickups

        // The popular history item goes after the second property when other pickups exist, else after the third
        val popularHistoryIndex = if (otherPickupVars.isNotEmpty()) 1 else 2

        ArrayList<RentPropertyListVariables.ItemVariable>().let { arrayList ->
            propertyVars.forEachIndexed { index, propertyVariable ->

                val isLast = index == propertyVars.size - 1

                // A banner follows every 20th row (indexes 19, 39 and so on), except when that row
                // is the last one and no footer is given. A list under 20 rows gets one banner
                // after its last row. Examples: 45 rows give banners after 19 and 39; exactly 20
                // rows without a footer give none.
                var no1Banner: RentPropertyListVariables.No1BannerItemVariable? = null
                if (no1BannerEnabled && ((index % 20 == 19 && (footer != null || !isLast)) || propertyVars.size < 20 && isLast)) {
                    no1Banner = RentPropertyListVariables.No1BannerItemVariable(index)
                }

                // Other pickup n goes before property index 10 × n, so 3 pickups sit before rows
                // 0, 10 and 20, and extra pickups are dropped when rows run out. Popular history
                // goes after row index popularHistoryIndex, or after the last row when the list is
                // too short.
                listOf(
                    if (index % 10 == 0) otherPickupVars.getOrNull(index / 10) else null,
                    propertyVariable,
                    no1Banner,
                    if (index == popularHistoryIndex || (propertyVars.size <= popularHistoryIndex && isLast)) pickupVars.popularHistory else null
                ).filterNotNull().also {
                    arrayList.addAll(it)
                }
            }

            // Replaces items in one assignment, so observers see a single update per rebuild.
            this.items.value = ArrayList<RentPropertyListVariables.ItemVariable>().apply {
                if (no1BannerEnabled) add(RentPropertyListVariables.No1HeaderItemVariable())

                add(itemVar)
                add(menuVar)

                if (countSortVar != null) add(countSortVar)

                addAll(prVars)
                addAll(arrayList)

                if (footer != null) add(footer)
            }
        }
    }

    /**
     * Posts an inquiry-input transition for one property on detailTransition. A blank listCode
     * posts nothing.
     */
    fun postInquiryTransition(
        listCode: String,
        bukkenCode: String,
        vuid: String?,
        prType: RentListPrType? = null,
        corporateInfo: Pair<String, String?> = "01" to null
    ) {
        var transitionData: TransitionData<*>? = null
        if (listCode.isNotBlank()) {
            val clicked = listOf(listCode)
            // Only non-PR entries fill the properties list; a PR entry sends it empty and passes
            // prType instead.
            val properties = when (prType) {
                null -> listOf(listCode)
                else -> emptyList<String>()
            }

            // corporateInfo defaults to "01" with no second value.
            val param = RentInquiryInputParamDto(clicked, properties, null, prType, corporateInfo.first, corporateInfo.second, vuid, null, null)
            val flow = BeaconFlowData().apply {
                kissParam = KissParam(listCode, bukkenCode)
            }

            transitionData = TransitionData(param, flow)
        }

        if (transitionData != null) detailTransition.postValue(Event(transitionData))
    }

    /**
     * Recommendation data for one property. equals and hashCode read the mutable fields, so the
     * hash changes when items, ruleId or shown change.
     */
    class Infeed(val propertyCd: String) {
        var items = listOf<RentRecommendListResponseDto.Content.Bukken>()
        var ruleId: String? = null
        var shown = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Infeed) return false

            if (propertyCd != other.propertyCd) return false
            if (items != other.items) return false
            if (ruleId != other.ruleId) return false
            if (shown != other.shown) return false

            return true
        }

        override fun hashCode(): Int {
            var result = propertyCd.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + (ruleId?.hashCode() ?: 0)
            result = 31 * result + shown.hashCode()
            return result
        }

        override fun toString(): String {
            return "Infeed(propertyCd=$propertyCd, items=$items, ruleId=$ruleId, shown=$shown)"
        }
    }

    /**
     * Entry point for setup: the base initialize runs, then requestDto is taken from the param.
     * analytics gets flowData before the screen beacon is sent, and the observers are registered
     * last.
     */
    fun initWithParam(activity: BaseActivity?, param: RentListParamDto?) {
        super.initialize(activity, param)

        // apply changes the param's own request, so paramDto and requestDto share this one
        // instance until updateRequest replaces requestDto.
        val requestDto = paramDto.propertyListRequestDto.apply { gik = "1" }

        this.requestDto = requestDto

        analytics.flowData = flowData

        sendScreenAnalytics()

        initObserving()
    }

    /**
     * One pickup: its group type, server item and inquiry count, which is null when the counts are
     * unknown.
     */
    class OtherPickup(val type: RentPropertyListOtherPickupType, val item: PropertyListResponseDto.Item, val inquiryCount: Int?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherPickup) return false

            if (type != other.type) return false
            if (item != other.item) return false
            if (inquiryCount != other.inquiryCount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + item.hashCode()
            result = 31 * result + inquiryCount.hashCode()
            return result
        }

        override fun toString(): String {
            return "OtherPickup(type=$type, item=$item, inquiryCount=$inquiryCount)"
        }
    }

    companion object {
        /**
         * A null prType marks a normal list row, which opens at the juko top. The infeed is
         * enabled only for such rows and only when the flag is true.
         */
        fun createDetailTransition(
            propertyCd: String,
            prType: RentListPrType?,
            administrativeFeesInclusions: Boolean
        ): TransitionData<*> = RentDetailParamDto(propertyCd, isJukoTop = prType == null, prTypeFrom = prType, infeedEnabled = administrativeFeesInclusions && prType == null, recommendRuleId = null, recommendPictId = null, detailLoopCount = 0, pageType = null).run {
            TransitionData(this)
        }


        /**
         * Wraps each item with the given type and its inquiry count, null when no count is found.
         */
        private fun List<PropertyListResponseDto.Item>.toOtherPickups(
            receiveInquiryCountResults: List<RentInquiryCountResponseDto.Result>?,
            otherPickupType: RentPropertyListOtherPickupType,
        ): ArrayList<OtherPickup> {
            return ArrayList(
                this.map {
                    OtherPickup(
                        otherPickupType,
                        it,
                        findInquiryCount(receiveInquiryCountResults, it),
                    )
                }
            )
        }

        /**
         * Follows the order of codes, not items. A code with no item is skipped, and duplicate
         * items resolve to the first.
         */
        private fun findItemsByCodes(
            items: List<PropertyListResponseDto.Item>,
            codes: List<String>,
        ) = codes.mapNotNull { cd -> items.firstOrNull { it.bukkenCd == cd } }.let { ArrayList(it) }

        /**
         * Null when counts are unavailable or the code has no entry.
         */
        private fun findInquiryCount(
            counts: List<RentInquiryCountResponseDto.Result>?,
            item: PropertyListResponseDto.Item,
        ) = counts?.find { item.bukkenCd == it.bukkenCd }?.jukoHankyoCnt
    
    }

    @VisibleForTesting
    sealed class State {
        object LOADING : State()
        object ERROR : State()
        /**
         * items holds only the page just loaded, not the whole list. prList is null when PR rows
         * were not fetched, failed or were empty.
         */
        class SUCCESS(val items: List<RentPropertyListVariables.PropertyItemVariable>, val prList: List<RentPropertyListVariables.PrItemVariable>?, val isLast: Boolean) : State() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SUCCESS) return false

                if (items != other.items) return false
                if (prList != other.prList) return false
                if (isLast != other.isLast) return false

                return true
            }

            override fun hashCode(): Int {
                var result = items.hashCode()
                result = 31 * result + (prList?.hashCode() ?: 0)
                result = 31 * result + isLast.hashCode()
                return result
            }

            override fun toString(): String {
                return "SUCCESS(items=$items, prList=$prList, isLast=$isLast)"
            }

        }

    }

    /**
     * The pickups from one requestOtherPickup run; EMPTY is returned when there are no candidates
     * or the property fetch fails.
     */
    class OtherPickupResults(
        val otherPickups: List<OtherPickup>,
        val popularHistory: OtherPickup?
    ) {

        companion object {
            val EMPTY = OtherPickupResults(listOf(), null)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherPickupResults) return false

            if (otherPickups != other.otherPickups) return false
            if (popularHistory != other.popularHistory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = otherPickups.hashCode()
            result = 31 * result + (popularHistory?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OtherPickupResults(otherPickups=$otherPickups, popularHistory=$popularHistory)"
        }
    }

    /**
     * The converted cards posted on inquiryClosed, and the per-argument input of rebuildItems.
     */
    class OtherPickupAndPopularHistoryVariables(val otherPickups: List<RentPropertyListVariables.OtherPickupItemVariable>, val popularHistory: RentPropertyListVariables.OtherPickupItemVariable?) {
        companion object {
            val EMPTY = OtherPickupAndPopularHistoryVariables(listOf(), null)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherPickupAndPopularHistoryVariables) return false

            if (otherPickups != other.otherPickups) return false
            if (popularHistory != other.popularHistory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = otherPickups.hashCode()
            result = 31 * result + (popularHistory?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OtherPickupAndPopularHistoryVariables(otherPickups=$otherPickups, popularHistory=$popularHistory)"
        }
    }

}
