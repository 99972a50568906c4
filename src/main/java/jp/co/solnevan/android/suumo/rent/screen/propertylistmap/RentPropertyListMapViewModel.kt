/*
 * Loads paged property-list results for a map list screen, turns each raw item into a display
 * variable, and publishes the outcome through LiveData. initialize sends a page-view beacon,
 * registers StateObserver on stateLiveData and calls reloadItems. reloadItems resets the page,
 * clears the accumulated items, may post a sort-condition toast, sets LOADING and calls loadItems.
 * loadItems fetches the next page from a copied request, appends the raw items to loadedItems,
 * advances the shared page counter and posts SUCCESS or ERROR. The shared request DTO from
 * paramDto and the loadedItems list tie these steps together. buildItems reads the mylist,
 * browsed, retention, inquiry and history repositories to mark each item.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import android.app.Application
import android.text.SpannableStringBuilder
import android.view.Gravity
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable.LabelType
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

class RentPropertyListMapViewModel(
    application: Application,
    val propertyRepository: RentPropertyRepository,
    val retentionRepository: RentInquiryRetentionRepository,
    val mylistRepository: MylistRepository,
    val myconditionRepository: MyconditionRepository,
    val browsedRepository: BrowsedRepository,
    val historyRepository: HistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val analytics: RentPropertyListMapAnalytics,
) : BaseViewModel<RentListParamDto>(application), CoroutineScope {
    /**
     * Read only by postRequest within this class, which pairs it with the current request DTO.
     */
    var isConditionChanged = false
    /**
     * Holds a mixed list: propertyItems and updateListItems pick out PropertyItemVariable and
     * LoadMoreItemVariable entries by type.
     */
    val itemsLiveData = MutableLiveData<List<Any>>()
    val conditionSaveButtonLiveData =
        MutableLiveData<RentPropertyListMapVariables.ConditionSaveButtonVariable>()
    /**
     * reloadItems sets this synchronously with value, while loadItems reports results with
     * postValue. A LOADING value here blocks new reloads.
     */
    val stateLiveData = MutableLiveData<State>()
    val toastLiveData = MutableLiveData<Event<String>>()
    /**
     * The Boolean half of the pair is isConditionChanged at the moment postRequest runs.
     */
    val requestLiveData =
        MutableLiveData<Event<Pair<PropertyListRequestDto, Boolean>>>()
    val mylistLiveData = MutableLiveData<Event<Any?>>()
    val historyLiveData = MutableLiveData<Event<Any?>>()
    val pageLiveData = MutableLiveData<Event<Any?>>()
    val countLiveData = MutableLiveData<Event<Any?>>()
    val labelLiveData = MutableLiveData<Event<Any?>>()
    val messageLiveData = MutableLiveData<Event<Any?>>()
    val loadingLiveData = MutableLiveData<Event<Any?>>()
    val errorLiveData = MutableLiveData<Event<Any?>>()
    val sortLiveData = MutableLiveData<Event<Any?>>()
    val mapLiveData = MutableLiveData<Event<Any?>>()
    val selectedItemLiveData = MutableLiveData<Event<Any?>>()
    val detailLiveData = MutableLiveData<Event<Any?>>()
    val bookmarkLiveData = MutableLiveData<Event<Any?>>()
    /**
     * As a SupervisorJob, a failing child coroutine does not cancel the scope or other loads.
     */
    val job: CompletableJob = SupervisorJob()
    /**
     * Raw items from every page loaded since the last reload, in arrival order. findJukoInfo and
     * updateListItems read it.
     */
    val loadedItems = arrayListOf<PropertyListResponseDto.Item>()

    override fun onCleared() {
        // Cancels the job, so any loadItems coroutine still waiting on the repository stops when
        // the view model is cleared.
        coroutineContext.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Mylist and browsed codes are read once per call. Retention codes, inquiry histories and
     * visit histories are read again for each item that reaches that check, so the cost grows with
     * list length.
     */
    fun buildItems(list: List<PropertyListResponseDto.Item>): ArrayList<PropertyItemVariable> {
        val context = getApplication<Application>()
        val mylistCodes =
            mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd }
        val browsedCodes = browsedRepository.getBrowseds2("010")
        return list.mapTo(ArrayList(list.size)) {
            val jukoList = it.jukoInfoList
            // Requires a non-empty jukoInfoList; first() throws NoSuchElementException otherwise.
            val bukkenCd = jukoList.first().bukkenCd
            // Mylist membership is checked on the first entry's code only, while the browsed flag
            // below matches if any entry's code was browsed.
            val isMylist = mylistCodes.contains(bukkenCd)
            val isBrowsedGreen = jukoList.map { it.bukkenCd }.any { browsedCodes.contains(it) }
            val labelType = when {
                // Retention takes precedence. A retained code gets RETENTION even if it would also
                // qualify for THREE_VISIT.
                retentionRepository.loadRetainedPropertyCds().contains(bukkenCd) -> LabelType.RETENTION
                else -> {
                    val inquiredCodes =
                        inquiryHistoryRepository.getAllInquiryHistories2().map { it.code }
                    // Visited three or more times, not contracted and not yet inquired
                    val threeVisitCodes = historyRepository.getHistories3(1)
                        .map { it as ChintaiHistoryDto }
                        .filter { it.contractFlg == "0" && it.getVisitCountSum() >= 3 && !inquiredCodes.contains(it.bukkenCd) }
                        .map { it.bukkenCd }
                    if (threeVisitCodes.contains(bukkenCd)) LabelType.THREE_VISIT else null
                }
            }
            val info = jukoList.first()
            val bukkenNm = it.chintaiBukkenNm
            val bukkenNo = info.bukkenCd
            val gazouUrl = info.kanigazoB
            val mapUrl = info.madorigazoB
            val kotsu = it.kotsu
            val price = info.getsugaku
            val expense = String.format(context.getString(R.string.label_common_rent_management_expense), orDash(info.kanrihi))
            // When shikikin is exactly "-", the free label is styled bold, monospace and orange in
            // a span builder. Any other value goes through orDash as plain text, so deposit may be
            // either kind of CharSequence.
            val deposit =
                if (info.shikikin == "-") {
                    SpannableStringBuilder().apply {
                        SuumoViewUtil.appendBoldMonospaceColored(this, context.getString(R.string.label_common_rent_deposit_free), ContextCompat.getColor(context, R.color.ui_rent_juicy_orange))
                    }
                } else orDash(info.shikikin)
            // Same rule as deposit, applied to reikin with the key-money free label.
            val keyMoney =
                if (info.reikin == "-") {
                    SpannableStringBuilder().apply {
                        SuumoViewUtil.appendBoldMonospaceColored(this, context.getString(R.string.label_common_rent_keymoney_free), ContextCompat.getColor(context, R.color.ui_rent_juicy_orange))
                    }
                } else orDash(info.reikin)
            var shikugun = it.chikugonensuDisp
            val eki = info.kaisoDisp
            // A null or empty chikugonensuDisp is replaced by the built-years format string filled
            // with the hyphen label.
            if (shikugun.isNullOrEmpty()) {
                shikugun = String.format(
                    context.getString(R.string.label_common_rent_built_years),
                    context.getString(R.string.label_common_rent_hyphen),
                )
            }
            // Each "/" in the orDash result is padded with spaces, so "x/y" becomes "x / y". The
            // floor text and shikugun are then joined by a single space.
            val eki_shikugun =
                orDash(eki).replace("/", " / ") + " " + shikugun
            // The text 平米 in the area value is replaced with the ㎡ symbol before it is joined to
            // the layout with " / ".
            val madori_menseki =
                orDash(info.madori) + " / " + orDash(info.menseki).replace("平米", "㎡")
            val lt = it.lt
            val lg = it.lg
            // For zero or one entry there is no show-all text. For three entries the format string
            // receives 3.
            val listItemShowAll =
                when {
                    it.jukoInfoList.size <= 1 -> null
                    else -> context.getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, it.jukoInfoList.size)
                }
            val label =
                when (labelType) {
                    // The retention label is centered; the three-visit label below uses start
                    // gravity. Each has its own tint color and background drawable.
                    LabelType.RETENTION -> {
                        val tint = ContextCompat.getColor(context, R.color.ui_rent_pickup_retention_label)
                        val bg = R.drawable.shape_ui_rent_pickup_retention_label_textview
                        val gravity = Gravity.CENTER
                        val label = context.getString(R.string.label_common_rent_retention_item_label)
                        PropertyItemVariable.Label(tint, bg, gravity, label)
                    }
                    LabelType.THREE_VISIT -> {
                        val tint = ContextCompat.getColor(context, R.color.ui_rent_pickup_three_visit_label)
                        val bg = R.drawable.shape_ui_rent_pickup_three_visit_label_textview
                        val gravity = Gravity.START
                        val label = context.getString(R.string.label_common_rent_three_visit_item_label)
                        PropertyItemVariable.Label(tint, bg, gravity, label)
                    }
                    null -> null
                }
            // Arguments are positional, so their order must match the PropertyItemVariable
            // constructor.
            PropertyItemVariable(
                bukkenNo,
                bukkenNm,
                gazouUrl,
                mapUrl,
                kotsu,
                price,
                expense,
                deposit,
                keyMoney,
                madori_menseki,
                eki_shikugun,
                isMylist,
                isBrowsedGreen,
                lt,
                lg,
                listItemShowAll,
                label,
                labelType,
            )
        }
    }

    val propertyItems: List<PropertyItemVariable>
        get() = itemsLiveData.value?.filterIsInstance<PropertyItemVariable>() ?: emptyList()

    /**
     * Searches the entries of all loaded pages and returns the first code match, or null when no
     * loaded entry has that code.
     */
    fun findJukoInfo(bukkenNo: String): PropertyListResponseDto.Item.JukoInfo? {
        return loadedItems.flatMap { it.jukoInfoList }
            .firstOrNull { it.bukkenCd == bukkenNo }
    }

    /**
     * Returns paramDto's own object each time, so page writes made through it change the shared
     * request.
     */
    val requestDto: PropertyListRequestDto
        get() = paramDto.propertyListRequestDto

    override fun initialize(
        activity: BaseActivity?,
        dto: RentListParamDto?,
    ) {
        // super.initialize must run first so that flowData and paramDto are available to the lines
        // below.
        super.initialize(activity, dto)
        val gazou = flowData.prefectureCode
        val mapSearchMode = flowData.sessionId
        analytics.pageName = gazou
        analytics.searchMode = mapSearchMode
        val requestDto = requestDto
        val sortType = requestDto.sort
        val data: BeaconData? = analytics.buildBeaconData(requestDto)

        // The sort-recommend parameter is added to the beacon data before the page view is
        // tracked.
        RentSortRecommendUtil.addSortRecommendParam(sortType, data)
        analytics.repository.trackPv(
            data!!,
            BkRepository.Target.BEACON_KINESIS
        )
        // Registered before reloadItems so the observer sees the LOADING state and every result
        // that follows.
        stateLiveData.observeForever(StateObserver(this))
        reloadItems()
    }

    fun reloadItems() {
        // Returns early while a load is in flight, so a second reload cannot start a parallel
        // fetch or clear items mid-load.
        if (stateLiveData.value is State.LOADING) {
            return
        }
        // Resetting the page to "0" makes loadItems request page 1.
        requestDto.page = "0"
        loadedItems.clear()
        val listType = paramDto.listType
        val requestDto = requestDto
        // For listType 23, or a request with valid coordinates, the label map comes from
        // sortOrderFilter1; otherwise it comes from the recommended options. A null sort is looked
        // up as "0", and a toast appears only when the key is found.
        val sortTypeMap =
            ConditionUtil.getCheckedValues(
                if (listType == 23 || GeoUtil.isValidCoordinateString(
                        requestDto.latitude.toString(),
                        requestDto.longitude.toString(),
                    )
                ) {
                    PropertyListConditionConstants.sortOrderFilter1
                } else {
                    PropertyListConditionConstants.sortOrderRecommendedOptions
                },
            )
        val sortTypeKey = requestDto.sort
        val condition: String? = sortTypeMap.get(sortTypeKey ?: "0")

        if (condition != null) {
            toastLiveData.value = Event(condition)
        }
        stateLiveData.value = State.LOADING
        loadItems()
    }

    /**
     * 保持しているページの次のページを読み込む. The caller sets the LOADING state first.
     */
    fun loadItems() {
        val requestDto = requestDto
        // The result is handled on the main thread after await, because the scope uses
        // Dispatchers.Main.
        launch {
            val result = async {
                // Works on a copy so that the qassRewriter, uuid and page writes do not touch the
                // shared request.
                val dto = ParamUtil.copyPropertyListRequestDto(requestDto)
                // For sort "25" outside listType 23, listTypes 1, 2, 3 and 5 each get their own
                // rewriter string and any other listType gets "". The uuid falls back to "" when
                // no beacon user data exists.
                if (requestDto.sort == "25" && paramDto.listType != 23) {
                    dto.qassRewriter = when (paramDto.listType) {
                        1 -> "ap_fr_station_0099"
                        2 -> "ap_fr_city_0099"
                        3 -> "ap_fr_destination_0099"
                        5 -> "ap_fr_railway_0099"
                        else -> ""
                    }
                    dto.uuid = BeaconManagerX.getUserData(getApplication())?.beaconUserUuid ?: ""
                }
                // Page "0" gives 1, "2" gives 3, and a null or non-numeric page gives 1.
                val nextPage = (requestDto.page?.toIntOrNull() ?: 0) + 1
                dto.page = "$nextPage"
                val liveData = propertyRepository.getProperties(dto)
                // Bridges the repository LiveData to the coroutine by resuming on a non-null
                // emission.
                suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
                    liveData.observeForever {
                        if (it != null) {
                            continuation.resume(it)
                        }
                    }
                }
            }.await()
            // A success with data and an item list posts SUCCESS; every other result posts ERROR.
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // A null body or a null item list posts ERROR without advancing the page, so
                    // the next loadItems asks for the same page again.
                    val dto = result.data as PropertyListResponseDto? ?: return@launch stateLiveData.postValue(State.ERROR)
                    val items = dto.item ?: return@launch stateLiveData.postValue(State.ERROR)
                    // The shared page counter moves only after a successful page. It is computed
                    // the same way as nextPage, from the same request.
                    requestDto.page = "${(requestDto.page?.toIntOrNull() ?: 0) + 1}"
                    loadedItems.addAll(items)
                    val hitNum = dto.lasthit
                    val totalNum = dto.totalhits
                    val totalJukoDaihyo = dto.totalJukoDaihyo
                    // SUCCESS carries only this page's built items, while loadedItems keeps every
                    // page.
                    val items2 = buildItems(items)
                    // With lasthit 50 and totalhits 50, isLast is true; with lasthit 20, it is
                    // false.
                    val isLast = hitNum >= totalNum
                    stateLiveData.postValue(
                        State.SUCCESS(items2, isLast, totalJukoDaihyo),
                    )
                }
                else ->
                    stateLiveData.postValue(State.ERROR)
            }
        }
    }

    fun postRequest() {
        requestLiveData.postValue(Event(requestDto to isConditionChanged))
    }

    fun updateConditionSaveButton() {
        val requestDto = requestDto
        // When shown, the button is always disabled, because isEnable equals isDuplicate and the
        // button is shown only when isDuplicate is false.
        val isDuplicate = myconditionRepository.isDuplicate(requestDto)
        // Shown only outside listType 23, without valid coordinates and when the condition is not
        // a duplicate.
        val isShown =
            paramDto.listType != 23 && !GeoUtil.isValidCoordinateString(
                requestDto.latitude.toString(),
                requestDto.longitude.toString(),
            ) &&
                !isDuplicate
        val isEnable = isDuplicate
        conditionSaveButtonLiveData.value = RentPropertyListMapVariables.ConditionSaveButtonVariable(isShown, isEnable)
    }

    fun updateListItems() {
        // Rebuilds every loaded page so that mylist, browsed and label changes show up, and keeps
        // existing load-more entries at the end of the list.
        val items = buildItems(loadedItems)
        val loadMoreItems =
            itemsLiveData.value?.filterIsInstance<RentPropertyListMapVariables.LoadMoreItemVariable>() ?: emptyList()
        itemsLiveData.value = items + loadMoreItems
    }

    @VisibleForTesting
    sealed class State {
        object LOADING : State()

        object ERROR : State()

        data class SUCCESS(
            val items: ArrayList<PropertyItemVariable>,
            val isLast: Boolean,
            val totalJukoDaihyo: Int,
        ) : State()
    }
}
