/*
 * Builds the comparison screen's list of display items from the mylist entries in the screen
 * parameter, and can reorder them by sorted server results. initialize copies the entries. If the
 * sort value is "0" it builds the list at once; otherwise requestSort fetches rent and non-rent
 * property lists in parallel, stores their item orders in bukkenItems and projectItems, then calls
 * load. load joins buildItems results and publishes them through uiState, which the observer
 * registered in initialize watches. Detail requests hand repository results to observers, and c
 * cancels the shared Job, ending any pending sort.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.app.Application
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.k_2

import counter.CounterViewObserver
import item.ItemObserver
import observer.ResultObserver
import observer.SortObserver
import util.format
import util.string

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.dto.app.mylist.ComparisonDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.repository.BkRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import preference.PreferenceConfig

import resource.Resource

import event.Event

import history.HistoryRepository

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import comparison.ComparisonRepository

import callback.ContinuationCallback

import transition.TransitionData

open class ComparisonViewModel(
    application: Application,
    private val comparisonRepository: ComparisonRepository,
    private val historyRepository: HistoryRepository,
    private val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig
) : BaseViewModel<ComparisonParamDto>(application), k_2, CoroutineScope {

    /**
     * Loading is set before the sort requests start. Error is set only when either response is an
     * EmptyResult. Success carries the final ordered list.
     */
    sealed class UiState {
        object Error : UiState()
        object Loading : UiState()
        data class Success(val items: List<ComparisonActivity.ItemVariable>) : UiState() {
            override fun toString(): String {
                return "SUCCESS(items=${items})"
            }
        }
    }

    var uiState = MutableLiveData<UiState>()
    var booleanEvent = MutableLiveData<Event<Boolean>>()
    var unitEvent = MutableLiveData<Event<Unit>>()
    var comparisonItems = MutableLiveData<List<ComparisonActivity.ItemVariable>>()
    var rentDetailEvent = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    var buyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var buyDetailAltEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var buyDetailThirdEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var rentInquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    var mylistRentGalleryEvent = MutableLiveData<Event<TransitionData<MylistRentGalleryParamDto>>>()
    var verticalPhotoEvent = MutableLiveData<Event<TransitionData<VerticalPhotoParamDto>>>()
    var verticalPhotoAltEvent = MutableLiveData<Event<TransitionData<VerticalPhotoParamDto>>>()
    var comparisonDtos: List<ComparisonDto> = ArrayList()
    /**
     * Rent response items in server sort order; buildItems(1) uses their bukkenCd values to order
     * the rent entries.
     */
    var bukkenItems: List<PropertyListResponseDto.Item> = listOf()
    /**
     * Non-rent response items in server sort order; buildItems(2) matches their projectCd values
     * against entry property codes.
     */
    var projectItems: List<PropertyListResponseDto.Item> = listOf()
    /**
     * "0" means unsorted: load shows entries in parameter order. Any other value is sent as the
     * sort field of both list requests.
     */
    var sortValue: String = "0"
    /**
     * One Job shared by every coroutine launched here, so c can cancel them all together.
     */
    private val dispatcherContext = Job()
    /**
     * The Main dispatcher lets launched code assign LiveData values directly.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + dispatcherContext

    companion object {
        val featureTitles = mapOf(
            "100" to "",
            "102" to "取材レポート",
            "105" to "建物の特徴",
            "106" to "室内の特徴",
            "107" to "周辺環境の特徴",
        )
    }

    /**
     * Turns the repository's subscription into a suspend call: the coroutine stays suspended until
     * ContinuationCallback resumes it with a Resource.
     */
    private suspend fun requestPropertyList(dto: PropertyListRequestDto): Resource<PropertyListResponseDto> {
        return suspendCoroutine {
           comparisonRepository.fetchPropertyList(dto).subscribe(ContinuationCallback(it))
        }
    }

    /**
     * An unknown type code gives an empty typeText. For area, "020"/"021" put land and building
     * areas on two lines joined by the platform line separator, "030" shows land only, and the
     * rest show occupiedArea, each with "平米" replaced by "㎡".
     */
    fun toComparisonItem(comparisonDto: ComparisonDto) = with(comparisonDto) {
        // buildDate is always "-" for "010". Otherwise it is "-" when the formatted age is "-",
        // and else wraps the raw value, e.g. buildingAge 12 gives "築12年". goneButton is INVISIBLE
        // only when the parameter holds exactly one entry.
        ComparisonActivity.ItemVariable(
            type = type,
            typeText = when (type) {
                "010" -> string(R.string.label_mylist_mylist_new_mansion)
                "011" -> string(R.string.label_mylist_mylist_used_mansion)
                "020" -> string(R.string.label_mylist_mylist_new_house)
                "021" -> string(R.string.label_mylist_mylist_used_house)
                "030" -> string(R.string.label_mylist_mylist_land)
                "040" -> string(R.string.label_mylist_mylist_rent)
                else -> ""
            },
            id = propertyCd,
            name = propertyName,
            imageUrl = propertyImageUrl,
            price = format(price),
            kanrihi = format(kanrihi),
            deposit = format(deposit),
            keymoney = format(keyMoney),
            layout = format(roomLayout),
            landAndOccupiedArea = when(type) {
                "020", "021" -> "土地 ${format(landArea).replace("平米", "㎡")}${System.getProperty("line.separator")}建物 ${format(occupiedArea).replace("平米", "㎡")}"
                "030" -> format(landArea).replace("平米", "㎡")
                else -> format(occupiedArea).replace("平米", "㎡")
            },
            buildDate = if (type == "010") "-" else if ("-" == format(buildingAge)) format(buildingAge) else "築${buildingAge}年",
            salePeriod = format(salePeriod),
            access = format(access.firstOrNull()),
            accessList = access,
            todofuken = todofuken,
            shigunku = shigunku,
            choson = choson,
            quickVisitUrl = quickVisitUrl,
            kissCd = kissCd,
            isMs = isMs,
            isFrk = isFrk,
            isObi = isObi,
            hideLandAndOccupiedArea = !isConditionalLand,
            hideDepositAndKeymoney = !isRent,
            goneButton = if (param().mylistData.size == 1) View.INVISIBLE else View.VISIBLE,
            buttonType = buttonType
        )
    }

    /**
     * Type 1 gives rent entries, type 2 non-rent entries, and any other value all entries in
     * parameter order. For 1 and 2, entries come first in response code order, then entries of
     * that kind missing from the response, in parameter order. Example: rent entries A, B, C with
     * response codes C, A give C, A, B.
     */
    fun buildItems(type: Int): List<ComparisonActivity.ItemVariable> = mutableListOf<ComparisonActivity.ItemVariable>().also { list ->
        when (type) {
            1 -> {
                // Response codes with no matching entry are skipped by the firstOrNull lookup
                // below.
                val codes = bukkenItems.map { it.bukkenCd }
                val list1 = mutableListOf<ComparisonActivity.ItemVariable>().also { items ->
                    codes.forEach { code ->
                        param().mylistData.firstOrNull { dto -> dto.propertyCd == code }?.let { dto ->
                            items.add(toComparisonItem(dto))
                        }
                    }
                }
                // Keeps rent entries whose code is absent from the response codes, so an entry the
                // server did not return still appears, after the sorted ones.
                val list2 = param().mylistData.filter { it.isRent }.filter { dto -> codes.firstOrNull { it == dto.propertyCd }.isNullOrEmpty() }.map { toComparisonItem(it) }
                list.addAll(list1)
                list.addAll(list2)
            }
            2 -> {
                // Project codes from the buy response are compared with each entry's propertyCd,
                // the same field sent as projectCd in requestSort.
                val codes = projectItems.map { it.projectCd }
                val list1 = mutableListOf<ComparisonActivity.ItemVariable>().also { items ->
                    codes.forEach { code ->
                        param().mylistData.firstOrNull { dto -> dto.propertyCd == code }?.let { dto ->
                            items.add(toComparisonItem(dto))
                        }
                    }
                }
                // Same rule as the rent branch, applied to non-rent entries.
                val list2 = param().mylistData.filter { !it.isRent }.filter { dto -> codes.firstOrNull { it == dto.propertyCd }.isNullOrEmpty() }.map { toComparisonItem(it) }
                list.addAll(list1)
                list.addAll(list2)
            }
            else -> {
                // Used when sortValue is "0"; no response data is consulted.
                val list1 = param().mylistData.map { toComparisonItem(it) }
                list.addAll(list1)
            }
        }
    }

    /**
     * Sends a "Hankyo" beacon event tagged with this class and the given hankyo_type.
     */
    fun trackHankyo(type: String) {
        val beaconData = BeaconData(this::class.java)
        beaconData["hankyo_type"] = type
        bkRepository.trackEvent("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    final override fun initialize(activity: BaseActivity, dto: ComparisonParamDto) {
        // Must run first, since param() is read on every following line.
        super.initialize(activity, dto)
        // Registered before load or requestSort so the observer sees the first state emitted.
        uiState.observeForever(SortObserver(this, 3))
        comparisonDtos = param().mylistData.toMutableList()
        // TextUtils.equals also handles a null sortValue in the parameter, which then takes the
        // sort branch.
        if (TextUtils.equals("0", param().sortValue)) {
            load()
        } else {
            sortValue = param().sortValue
            requestSort()
        }
        // The page view is tracked in both branches, right after loading starts.
        val beaconData = BeaconData(this::class.java)
        bkRepository.trackPageView(beaconData)
    }

    /**
     * Called either directly from initialize or after both sort responses arrive, so bukkenItems
     * and projectItems hold the latest results or are still empty.
     */
    fun load() {
        val list = mutableListOf<ComparisonActivity.ItemVariable>()
        if ("0" == sortValue) {
            list.addAll(buildItems(0))
        } else {
            // Takes the first entry returned by fetchHistory(17), or null when that list is empty.
            val dto = historyRepository.fetchHistory(17).let {
                if (it.isNotEmpty()) it[0]
                else null
            }
            // 最新の履歴が賃貸以外なら売買物件を先に表示する
            if (dto == null || dto is ChintaiHistoryDto) {
                list.addAll(buildItems(1))
                list.addAll(buildItems(2))
            } else {
                list.addAll(buildItems(2))
                list.addAll(buildItems(1))
            }
        }
        // Assigned with value rather than postValue, so this must run on the main thread; the
        // launched caller runs on Dispatchers.Main.
        uiState.value = UiState.Success(list)
    }

    /**
     * A kind with no mylist entries gets no request, so its Deferred and Resource stay null and
     * its stored items are left unchanged.
     */
    fun requestSort() {
        // 物件種別「040」家賃なら bukkenCd
        val list = param().mylistData.filter { it.isRent }.map { it.propertyCd }
        var rentRequest: PropertyListRequestDto? = null
        if (list.isNotEmpty()) {
            rentRequest = PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(list)
                // count equals the number of codes, so page 1 can hold every requested property.
                count = "${list.size}"
                page = "1"
                nayoseKbn = "0"
                gik = "1"
                sort = sortValue
            }
        }
        // 物件種別「010..」家賃以外　なら projectCd
        val list2 = param().mylistData.filter { !it.isRent }.map { it.propertyCd }
        var buyRequest: PropertyListRequestDto? = null
        if (list2.isNotEmpty()) {
            // The buy request lists five type codes, sends entry codes as projectCd and sets no
            // nayoseKbn.
            buyRequest = PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                projectCd.addAll(list2)
                count = "${list2.size}"
                page = "1"
                gik = "1"
                sort = sortValue
            }
        }

        uiState.value = UiState.Loading
        // Both async calls start before either await, so the two requests run at the same time.
        launch {
            val rentDeferred = rentRequest?.let { dto -> async { requestPropertyList(dto) } }
            val buyDeferred = buyRequest?.let { dto -> async { requestPropertyList(dto) } }
            val rentResource = rentDeferred?.await()
            val buyResource = buyDeferred?.await()

            // An EmptyResult from either side stops the update without calling load. Any other
            // non-Success result leaves the previous items in place, and load still runs.
            if (rentResource is Resource.EmptyResult || buyResource is Resource.EmptyResult) {
                uiState.value = UiState.Error
            } else {
                // Items are stored only when that request was actually sent and returned Success
                // with a non-null item list.
                rentRequest?.let {
                    (rentResource as? Resource.Success)?.data?.item?.let {
                        bukkenItems = it
                    }
                }
                buyRequest?.let {
                    (buyResource as? Resource.Success)?.data?.item?.let {
                        projectItems = it
                    }
                }
                load()
            }
        }
    }

    /**
     * Entries flagged isMs query the project API by id and report to CounterViewObserver. Others
     * query the type API with both type code and id and report to ResultObserver. Each observer
     * receives this view model, the entry, the response item and 1.
     */
    fun requestItemDetail(type: ComparisonActivity.ItemVariable, item: PropertyListResponseDto.Item) {
        if (type.isMs) {
            with (comparisonRepository) {
                ComparisonRepository.ProjectRequest(projectApi, type.id).request.subscribe(
                    CounterViewObserver(this@ComparisonViewModel, type, item, 1)
                )
            }
        } else {
            with (comparisonRepository) {
                ComparisonRepository.TypeProjectRequest(typeApi, type.type, type.id).request.subscribe(
                    ResultObserver(this@ComparisonViewModel, type, item, 1)
                )
            }
        }
    }

    /**
     * Fetches property detail by the entry id and passes the result, entry and response item to
     * ItemObserver.
     */
    fun requestPropertyDetail(type: ComparisonActivity.ItemVariable, item: PropertyListResponseDto.Item) {
        with (comparisonRepository) {
            ComparisonRepository.PropertyDetailRequest(propertyApi, type.id).request.subscribe(
                ItemObserver(this@ComparisonViewModel, type, item)
            )
        }
    }

    /**
     * After the Job is cancelled, any request still pending is cancelled, and new launches in this
     * scope are cancelled at once.
     */
    final override fun c() {
        coroutineContext.cancel()
    }
}
