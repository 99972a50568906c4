package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.app.Application
import android.os.Parcelable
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
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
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
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import calvizo.core.util.StringUtil

/**
 * Screen state for the rent property list. It is its own coroutine scope, so every launch here is
 * tied to this instance and ends in onCleared.
 */
@OpenForTesting
class RentPropertyListViewModel(
    application: Application,
    val rentPropertyRepository: RentPropertyRepository,
    private val prRepository: RentPrRepository,
    val recommendRepository: RentListRecommendRepository,
    val otherPickupVisibilityRepository: RentPropertyListOtherPickupVisibilityRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    val mylistRepository: MylistRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    val browsedRepository: BrowsedRepository,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val inquiryCountRepository: RentInquiryCountRepository,
    val preferenceConfig: PreferenceConfig,
    remoteConfig: RemoteConfig,
    private val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentPropertyListAnalytics
) : BaseViewModel<RentListParamDto>(application), CoroutineScope {
    /**
     * Coroutines resume on the main thread, which lets loadItems assign LiveData values directly
     * with .value.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var requestDto: PropertyListRequestDto

    var responseItems: List<PropertyListResponseDto.Item>? = null
    private var otherPickup: OtherPickup? = null
    var hasMore = false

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

    val state = MutableLiveData<State>()

    var infeed: Infeed? = null
    val infeedVariable = MutableLiveData<RentJukoCassetteViewHolder.InfeedVariable?>()
    val inquiryClosed = MutableLiveData<OtherPickupAndPopularHistoryVariables>()

    val recommendedData = MutableLiveData<RentJukoCassetteViewHolder.PhotoVariable>()

    var pageNumber = "0"
    val propertyItems = arrayListOf<PropertyListResponseDto.Item>()
    private var otherPickups: List<OtherPickup> = emptyList()
    val pickupItems = arrayListOf<RentPropertyListVariables.ItemVariable>()

    /**
     * A SupervisorJob keeps one failed load from cancelling the scope or its sibling loads. The
     * getter above reads job only when it is accessed, so declaring it after coroutineContext is
     * fine.
     */
    private val job = SupervisorJob()

    /**
     * Read once at construction. Only the exact remote value "B" turns on the No.1 header and
     * banners; a missing value leaves them off.
     */
    val no1BannerEnabled =
        "B" == remoteConfig.getString("RENT_LIST_NO1_ANDROID")

    // Property codes whose photo load is in flight (the activity adds, Dispatcher kind 2 removes).
    val observers = arrayListOf<String>()

    /**
     * Cancels every coroutine launched from this scope, including a load still in progress.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, paramDto: RentListParamDto?) {
        throw NullPointerException()
    }

    /**
     * Replaces the search request and restarts from page 0. Loads still running for the old
     * request are cancelled first so their results cannot land in the new list. state is cleared
     * because load() does nothing while state is LOADING.
     */
    fun updateRequest(propertyListRequestDto: PropertyListRequestDto) {
        requestDto = propertyListRequestDto

        for (job in job.children) job.cancel()

        state.value = null

        load()
    }

    /**
     * Reads mylist entries of kind 1 and casts each to ChintaiBookmarkDto; an entry of another
     * type throws ClassCastException.
     */
    private fun getBookmarkedCds(): List<String> {
        return mylistRepository.listMylists(1)
            .map { (it as ChintaiBookmarkDto).bukkenCd }
    }

    /**
     * Codes of properties visited 3 or more times that have no valid "040" inquiry history. A
     * visitCountSum of 3 is kept and 2 is dropped.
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
     * These observers have no lifecycle owner, so they run on every value whether or not a screen
     * is showing. Calling this a second time would register each one twice.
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
     * A completion toast is shown only when the inquiry completed, completeToast is set and the
     * manager holds a non-blank bukken code. The manager is closed only on that path.
     */
    private fun onInquiryClosed(closedAction: RentPropertyListVariables.InquiryClosedRestoreVariable?) {
        if (closedAction == null || !closedAction.complete) return

        val manager = closedAction.manager

        val bukkenCd = manager.inquiryBukkenCd
        if (!(closedAction.completeToast && !bukkenCd.isNullOrBlank())) return

        toast.value = Event(manager.createCompleteMessage())

        closedAction.closeManager()
    }

    /**
     * The duplicate check runs on a copy with the default sort applied, so a request whose sort is
     * blank compares as sort "25". Saving is enabled only when the area check passes and the
     * condition is not already saved.
     */
    fun buildConditionSaveButton(): RentPropertyListVariables.ConditionSaveButtonVariable {
        val isDuplicate = myconditionRepository.isDuplicate(applyDefaultSort(requestDto))
        return RentPropertyListVariables.ConditionSaveButtonVariable(
            isSaveEnable = isSearchAreaValid() && !isDuplicate,
            isSaved = isDuplicate,
        )
    }

    /**
     * Ignored while a load is in progress. Otherwise resets to page 0, drops accumulated rows,
     * starts the fetch and then writes the search history on the calling thread.
     */
    fun load() {
        if (state.value is State.LOADING) return

        requestDto.page = "0"
        propertyItems.clear()
        pageNumber = "0"
        loadItems(true)

        // Search history is written only when the area check passes.
        if (!isSearchAreaValid()) return

        // Save the current search conditions to the search history
        val rentListParam = copyRentListParam()
        val prefectureCd = flowData.prefectureCode
        val dto = rentListParam.propertyListRequestDto

        val history = ChintaiJokenHistoryDto()
        history.searchCategory = "040"
        history.searchKind = rentListParam.listType.toString()
        history.todofukenCd = prefectureCd
        history.shigunkuCd = ConditionHistoryUtil.joinNonBlank(dto.city)

        val cityCds = ArrayList<String>()
        for (city in dto.city) {
            // Drops the first two characters of each city code, e.g. "13101" becomes "101". A code
            // shorter than 2 characters throws.
            cityCds.add(city.substring(2))
        }
        val context = getApplication<Application>()
        val jushoList = JushoMasterDao(context).findByKukuri3CdList(cityCds, prefectureCd)
        // If any city code has no master row, no history is written.
        if (jushoList.any { it == null }) return

        // One city stores its own name and area. Several cities store the first city's name with a
        // suffix, and their area codes joined by commas, e.g. "01" and "02" give "01,02".
        if (jushoList.size == 1) {
            history.shigunkuNm = jushoList[0].shikugunKukuri3Nm
            history.areaCd = jushoList[0].areaNm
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
        // List type 3 takes its station name and commute fields from the list parameter and skips
        // the station lookup. Every other type builds ekiNm from station master rows and stops
        // saving if any of them is missing.
        if (3 != rentListParam.listType) {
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
        // rent holds [min, max]. With one element only the minimum is stored; null elements are
        // stored as "".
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
        // rentArea follows the same [min, max] rule as rent.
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

        val dao = ChintaiJokenHistoryDao(context)

        val shikugunKukuri3Cd = history.shigunkuCd
        val shigunkuParam = dao.createQueryParam()
        // Looks for an existing history row by city codes first, then by station codes. If neither
        // matches, a new row is inserted, the table is trimmed and the method ends.
        val resultItem = if (StringUtil.isNotEmpty(shikugunKukuri3Cd)) {
            shigunkuParam.whereClause = "shigunku_cd=?"
            shigunkuParam.bindVariables = arrayOf(shikugunKukuri3Cd)
            DaoUtil.queryObject(shigunkuParam) as ChintaiJokenHistoryDto?
        } else null

        if (resultItem == null) {
            val eqEki = history.ekiCd
            val ekiParam = dao.createQueryParam()
            val resultItemByEki = if (StringUtil.isNotEmpty(eqEki)) {
                ekiParam.whereClause = "eki_cd=?"
                ekiParam.bindVariables = arrayOf(eqEki)
                DaoUtil.queryObject(ekiParam) as ChintaiJokenHistoryDto?
            } else null

            if (resultItemByEki == null) {
                val insertParam = dao.createQueryParam()
                history.registDate = System.currentTimeMillis()
                history.updateDate = history.registDate
                DaoUtil.insert2(insertParam, history.toContentValues())
                HistoryDaoUtil.trimHistory(dao.createQueryParam())
                return
            }
        }

        // Update path. A station code takes precedence over city codes when choosing the row to
        // overwrite. The row keeps its original registDate and gets a fresh updateDate.
        val updateParam = dao.createQueryParam()
        var updateEki: String?
        var eqShigunkuCd: Array<String>?
        var existing: ChintaiJokenHistoryDto? = null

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
        if (existing != null) {
            history.registDate = existing.registDate
            history.updateDate = System.currentTimeMillis()
            updateParam.whereClause = updateEki
            updateParam.bindVariables = eqShigunkuCd
            DaoUtil.update2(updateParam, history.toContentValues())
        }
        // Trimming runs after an update as well as after an insert.
        HistoryDaoUtil.trimHistory(dao.createQueryParam())
    }

    /**
     * True only when listType is not 23 and the latitude/longitude strings are not a valid
     * coordinate pair.
     */
    private fun isSearchAreaValid(): Boolean {
        return paramDto.listType != 23 &&
                !GeoUtil.isValidCoordinateString(requestDto.latitude.toString(), requestDto.longitude.toString())
    }

    /**
     * Pairs a copy of the screen parameter with the current requestDto, so history is built from
     * this request rather than the one the screen was opened with.
     */
    fun copyRentListParam(): RentListParamDto {
        return ParamUtil.readParcelableViaCreator(RentListParamDto::class.java, paramDto).apply { propertyListRequestDto = ParamUtil.copyPropertyListRequestDto(requestDto) }
    }

    /**
     * isFirst clears the repository's temp cache and starts a fresh row list; otherwise the new
     * page is appended after the property rows already shown. hasMore is the inverse of the
     * repository's isLast.
     */
    fun loadItems(isFirst: Boolean) {
        state.value = State.LOADING

        launch {
            if (isFirst) rentPropertyRepository.clearTempCache()

            val isLast: Boolean = rentPropertyRepository.getResponse(requestDto)
            hasMore = !isLast

            val responseItems = ArrayList<PropertyListResponseDto.Item>()
            rentPropertyRepository.parseItems(responseItems)

            if (responseItems.isEmpty()) {
                return@launch
            }

            this@RentPropertyListViewModel.responseItems = responseItems

            propertyItems.addAll(responseItems)

            // PR rows are carried over from the current list; this load does not fetch them.
            val prVariables = ArrayList<RentPropertyListVariables.ItemVariable>(getPrItems())
            val propertyVariables = if (isFirst) {
                ArrayList<RentPropertyListVariables.ItemVariable>()
            } else {
                ArrayList<RentPropertyListVariables.ItemVariable>(getPropertyItems())
            }
            responseItems.mapTo(propertyVariables) {
                RentPropertyListVariables.PropertyItemVariable(
                    it,
                    getBookmarkedCds(),
                    getRecentBukkenCds(),
                    browsedRepository.browsedCds
                )
            }

            // Publishing SUCCESS triggers the state observer, which rebuilds items.
            state.value = State.SUCCESS(propertyVariables, prVariables, isLast)
        }
    }

    /**
     * Does nothing when the code matches no shown cassette or no juko info. postValue lets this be
     * called from any thread.
     */
    fun trackJukoClick(index: Int, propertyCd: String) {
        val juko = findJukoVariable(propertyCd)

        val photo = juko?.photo ?: return
        val jukoInfo = findJukoInfo(photo.propertyCd) ?: return

        val transition = createPhotoTransition(photo, jukoInfo, index)

        photoTransition.postValue(Event(transition))
    }

    fun createPhotoTransition(
        photoVariable: RentJukoCassetteViewHolder.PhotoVariable,
        juko: PropertyListResponseDto.Item.JukoInfo,
        index: Int
    ): TransitionData<RentListPhotoParamDto> {
        // first throws NoSuchElementException when no loaded item contains this juko's bukken
        // code.
        val itemByCd: PropertyListResponseDto.Item =
            propertyItems.first { item -> item.jukoInfoList.any { it.bukkenCd == juko.bukkenCd } }

        val param = RentListPhotoParamDto(
            photoVariable.propertyCd,
            photoVariable.gazoList ?: listOf(),
            RentListPhotoParamDto.PropertySummary(juko, photoVariable.jushoTotalDisp),
            RentListPhotoParamDto.Flow.TouNayose(itemByCd, juko),
            RentJukoUtil.findOriginalIndex(index, photoVariable.gazoList),
            true,
            RentListPhotoParamDto.LogParams.LIST
        )

        val beacon = BeaconFlowData().apply {
            kissParam = BeaconUtil.buildKissParamFromJukoInfos(listOf(juko))
        }

        return TransitionData(param, beacon)
    }

    /**
     * Searches the cassettes currently in items, not the raw response.
     */
    fun findJukoVariable(propertyCd: String): RentJukoCassetteViewHolder.JukoVariable? =
        getPropertyItems().flatMap { it.jukos }.firstOrNull { it.propertyCd == propertyCd }

    fun findJukoInfo(bukkenCd: String): PropertyListResponseDto.Item.JukoInfo? =
        propertyItems.flatMap { it.jukoInfoList }.firstOrNull { it.bukkenCd == bukkenCd }

    /**
     * Looks only at the most recent page, not at all loaded pages.
     */
    fun findItemByCd(bukkenCd: String): PropertyListResponseDto.Item? =
        responseItems?.find { it.bukkenCd == bukkenCd }

    /**
     * The single otherPickup, when set, comes after the others.
     */
    fun getAllOtherPickups(): List<OtherPickup> =
        otherPickups + (otherPickup?.let { listOf(it) } ?: emptyList())

    /**
     * A null or blank sort becomes "25"; any other sort is kept.
     */
    fun applyDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.copyPropertyListRequestDto(requestDto).apply {
            sort = if (sort.isNullOrBlank()) "25" else sort
        }
    }

    /**
     * Removes the property from the mylist if it is already there; otherwise adds it. Add result 2
     * only emits mylistAddedEvent, 1 and 3 change nothing, and any other code refreshes the icons
     * and sends an AddMylist event.
     */
    fun toggleMylist(bukkenCd: String, type: String) {
        val jukoInfo = findJukoInfo(bukkenCd) ?: return
        // Cannot throw here: findJukoInfo succeeding means some item in propertyItems holds this
        // code.
        val item = propertyItems.first { it.jukoInfoList.any { info -> bukkenCd == info.bukkenCd } }
        val map = mapOf(jukoInfo to item)

        if (mylistRepository.findBookmark(1, bukkenCd) != null) {
            mylistRepository.removeChintai(bukkenCd)

            refreshFavorites()

            analytics.trackRemoveMylist(bukkenCd, type)
            return
        }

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
     * Updates only the mylist icons and flags of existing rows, using the current bookmark codes.
     * Other row types are kept as they are. Does nothing while items is null.
     */
    fun refreshFavorites() {
        val favorites = getBookmarkedCds()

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
     * The A/B map always has one entry, so abtestResult is always sent. A missing remote value is
     * sent as "".
     */
    fun sendScreenAnalytics() {
        val request = requestDto

        val data = analytics.buildListBeacon(request).apply {
            RentSortRecommendUtil.addSortRecommendParam(request.sort, this)

            val params = LinkedHashMap<String, String?>()

            params.put("RENT_LIST_NO1_ANDROID", analytics.remoteConfig.getString("RENT_LIST_NO1_ANDROID") ?: "")

            if (params.isNotEmpty()) {
                addParam(Param("abtestResult", BeaconUtil.joinKeyValues(params)))
            }
        }

        analytics.repository.trackPv(data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Does nothing when no infeed is shown. Clears both the shown variable and the cached infeed
     * so it is not shown again.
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

        infeedVariable.value = null
        infeed = null
    }

    /** The alert the activity shows for a mylist / saved-condition error (event handler kind 0). */
    fun showMyListErrorMessage(message: String) {
        mylistError.value = Event(message)
    }

    fun getPrItems(): List<RentPropertyListVariables.PrItemVariable> = items.value?.filterIsInstance<RentPropertyListVariables.PrItemVariable>().orEmpty()

    fun getPropertyItems(): List<RentPropertyListVariables.PropertyItemVariable> = items.value?.filterIsInstance<RentPropertyListVariables.PropertyItemVariable>().orEmpty()

    /**
     * The state observer that stands is PropertyListStateObserver (footer error event, list
     * rebuild per state, beacons).
     */
    private fun createStateObserver(): Observer<State?> = PropertyListStateObserver(this)

    /**
     * Each null argument means "keep the matching rows from the current list". Output order:
     * optional No.1 header, condition, menu, optional count/sort, PR rows, property rows with
     * pickups and banners between them, optional footer.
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
        val itemVar = conditionItem
            ?: (items.value?.firstOrNull { it is RentPropertyListVariables.ConditionItemVariable }
            ?: RentPropertyListVariables.ConditionItemVariable(
                requestDto,
                flowData.prefectureCode,
                paramDto.listType
            ))
        val menuVar = menuItem
            ?: (items.value?.firstOrNull { it is RentPropertyListVariables.MenuItemVariable }
            ?: RentPropertyListVariables.MenuItemVariable(buildConditionSaveButton()))
        val window = countSortItem
            ?: items.value?.firstOrNull { it is RentPropertyListVariables.CountSortItemVariable }
        val size = recommendedProperties ?: getPrItems()
        val window2 = otherPickupAndPopularHistoryItem
            ?: items.value?.filterIsInstance<RentPropertyListVariables.OtherPickupItemVariable>()
            .orEmpty()
            .let {
                OtherPickupAndPopularHistoryVariables(
                    it.filter { item -> item.type != RentPropertyListOtherPickupType.POPULAR_HISTORY },
                    it.firstOrNull { item -> item.type == RentPropertyListOtherPickupType.POPULAR_HISTORY }
                )
            }

        val window3 = properties ?: getPropertyItems()
        val args = window2.otherPickups

        // The popular history item goes after the second property when other pickups exist, else after the third
        val i = if (args.isNotEmpty()) 1 else 2

        ArrayList<RentPropertyListVariables.ItemVariable>().let { arrayList ->
            window3.forEachIndexed { index, propertyVariable ->

                val isLast = index == window3.size - 1

                var no1Banner: RentPropertyListVariables.No1BannerItemVariable? = null
                // A banner follows every 20th property (index 19, 39, …), but not the last row
                // unless a footer follows. Lists shorter than 20 get one after the last row. With
                // 45 rows and no footer, banners follow rows 20 and 40; with 40 rows and no
                // footer, only row 20; with 15 rows, row 15.
                if (no1BannerEnabled && ((index % 20 == 19 && (footer != null || !isLast)) || window3.size < 20 && isLast)) {
                    no1Banner = RentPropertyListVariables.No1BannerItemVariable(index)
                }

                // Other pickup n goes before property index 10 × n, so 3 pickups sit before rows
                // 0, 10 and 20, and extra pickups are dropped when rows run out. Popular history
                // goes after row index i, or after the last row when the list is too short.
                listOf(
                    if (index % 10 == 0) args.getOrNull(index / 10) else null,
                    propertyVariable,
                    no1Banner,
                    if (index == i || (window3.size <= i && isLast)) window2.popularHistory else null
                ).filterNotNull().also {
                    arrayList.addAll(it)
                }
            }

            // Assigning a new list notifies observers of items.
            this.items.value = ArrayList<RentPropertyListVariables.ItemVariable>().apply {
                if (no1BannerEnabled) add(RentPropertyListVariables.No1HeaderItemVariable())

                add(itemVar)
                add(menuVar)

                if (window != null) add(window)

                addAll(size)
                addAll(arrayList)

                if (footer != null) add(footer)
            }
        }
    }

    /**
     * Nothing is posted when listCode is blank. The property list is filled only for non-PR rows.
     * The transition goes through detailTransition.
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
            val properties = when (prType) {
                null -> listOf(listCode)
                else -> emptyList<String>()
            }

            val param = RentInquiryInputParamDto(clicked, properties, null, prType, corporateInfo.first, corporateInfo.second, vuid, null, null)
            val flow = BeaconFlowData().apply {
                kissParam = KissParam(listCode, bukkenCode)
            }

            transitionData = TransitionData(param, flow)
        }

        if (transitionData != null) detailTransition.postValue(Event(transitionData))
    }

    /**
     * The second flag is true only for non-PR rows, and administrative fees are included only for
     * non-PR rows.
     */
    fun createDetailTransition(
        propertyCd: String,
        prType: RentListPrType?,
        administrativeFeesInclusions: Boolean
    ): TransitionData<*> = RentDetailParamDto(propertyCd, isJukoTop = prType == null, prTypeFrom = prType, infeedEnabled = administrativeFeesInclusions && prType == null, recommendRuleId = null, recommendPictId = null, detailLoopCount = 0, pageType = null).run {
        TransitionData(this)
    }

    /**
     * Equality and hashCode cover the mutable fields, so changing items, ruleId or shown after
     * putting this in a hashed collection changes its hash.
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
     * super.initialize must run first because paramDto and flowData are read from it. gik is set
     * on the parameter's own request object. requestDto must be assigned before
     * sendScreenAnalytics reads it, and observers are registered last.
     */
    fun initWithParam(activity: BaseActivity?, param: RentListParamDto?) {
        super.initialize(activity, param)

        val requestDto = paramDto.propertyListRequestDto.apply { gik = "1" }

        this.requestDto = requestDto

        analytics.flowData = flowData

        sendScreenAnalytics()

        initObserving()
    }

    /**
     * Value equality over type, item and inquiryCount.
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

    /**
     * A null value means no load is running. LOADING blocks new loads, and SUCCESS carries the
     * rows that rebuildItems uses.
     */
    @VisibleForTesting
    abstract class State {
        object LOADING : State()
        object ERROR : State()
        class SUCCESS(val items: ArrayList<RentPropertyListVariables.ItemVariable>, val prList: ArrayList<RentPropertyListVariables.ItemVariable>?, val isLast: Boolean) : State() {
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
     * EMPTY is one shared instance.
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
