/*
 * Builds the rows of a property comparison table from the mylist entries in the screen parameter
 * and keeps them in the chosen sort order. initialize either shows the entries in their stored
 * order (sort value "0") or calls requestSort. requestSort fetches rent and sale listings in
 * parallel with that sort value and caches the returned item lists, then load turns them into rows
 * posted through state. resolveItem and resolveRentItem fetch row details on demand, reusing
 * cached listing items when they can and handing repository results to result handlers. Coroutines
 * run on the main dispatcher under one supervisor job, and page-view and event beacons go through
 * bkRepository.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.ComparisonDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.ComparisonRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.observer.DispatchingObserver

/**
 * Also a LifecycleObserver and its own CoroutineScope, so the mutable fields below are written
 * both from direct calls and from coroutines launched on Dispatchers.Main.
 */
@OpenForTesting
class ComparisonViewModel(
    application: Application,
    val comparisonRepository: ComparisonRepository,
    private val historyRepository: HistoryRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<ComparisonParamDto>(application), LifecycleObserver, CoroutineScope {

    /**
     * Values posted to state: LOADING when requestSort starts, SUCCESS with the finished row list
     * from load, and ERROR when either listing request returns Result.Error.
     */
    @VisibleForTesting
    abstract class State {

        object LOADING : State()

        data class SUCCESS(val items: ArrayList<ComparisonActivity.ItemVariable>) : State()

        object ERROR : State()

    }

    @VisibleForTesting
    class SortPriority {

    }

    val state = MutableLiveData<State>()
    /**
     * Written with setValue, so resolveItem and resolveRentItem must run on the main thread; each
     * sets it to true before any lookup or request.
     */
    val progressEvent = MutableLiveData<Event<Boolean>>()

    val detailsState = MutableLiveData<Event<Unit>>()

    val shareState = MutableLiveData<ArrayList<ComparisonActivity.ItemVariable>>()

    val priceState = MutableLiveData<Unit>()

    val managementFeeState = MutableLiveData<Unit>()

    val depositState = MutableLiveData<Unit>()

    val keyMoneyState = MutableLiveData<Unit>()

    val layoutState = MutableLiveData<Unit>()

    val buildingAgeState = MutableLiveData<Unit>()

    val salePeriodState = MutableLiveData<Unit>()

    val accessState = MutableLiveData<Unit>()

    val areaState = MutableLiveData<Unit>()

    val locationState = MutableLiveData<Event<TransitionData<*>>>()

    val urlState = MutableLiveData<Event<TransitionData<*>>>()

    val codeState = MutableLiveData<Event<TransitionData<*>>>()

    // 比較表のボタンからの画面遷移 (ComparisonItemClickListener posts them, ComparisonFunction kinds 3-11 open them)
    val rentDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val msDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val buyDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val krDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val rentInquiryEvent = MutableLiveData<Event<TransitionData<*>>>()
    val ralvoVelEvent = MutableLiveData<Event<TransitionData<*>>>()
    val buyInquiryEvent = MutableLiveData<Event<TransitionData<*>>>()
    val buyVisitEvent = MutableLiveData<Event<TransitionData<*>>>()
    val msQuickVisitEvent = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * Read through on every access, so it always returns preferenceConfig's current preferences
     * object.
     */
    val preferences: SharedPreferences
        get() = preferenceConfig.preferences

    /**
     * Copied from the parameter's mylist data in initialize; rows are built from paramDto
     * directly, not from this list.
     */
    var mylistItems: List<ComparisonDto> = arrayListOf()
    /**
     * Rent listings from the last successful sorted request, in server order; buildItemList orders
     * rent rows by their bukkenCd, and resolveRentItem reuses matching entries.
     */
    var rentItems: List<PropertyListResponseDto.Item> = listOf()
    /**
     * Sale listings from the last successful sorted request, matched to mylist entries by
     * projectCd.
     */
    var buyItems: List<PropertyListResponseDto.Item> = listOf()


    /**
     * "0" keeps the stored mylist order and skips the server; any other value is sent as the sort
     * parameter and groups the rows into rent and sale blocks.
     */
    var sortValue = "0"
    /**
     * A SupervisorJob, so a failing child coroutine does not cancel its siblings or the scope
     * itself.
     */
    private val job: CompletableJob = SupervisorJob()

    companion object {
        // Maps feature section codes to the headings shown for them.
        val featureTitles = mapOf(
            "100" to "",
            "102" to "取材レポート",
            "105" to "建物の特徴",
            "106" to "室内の特徴",
            "107" to "周辺環境の特徴"
        )
    }

    /**
     * Every launch runs on the main thread, so the field writes and the load call inside
     * requestSort's coroutine happen there too.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @Suppress("UNCHECKED_CAST")
    override fun initialize(
        activity: BaseActivity?,
        parcelable: ComparisonParamDto?
    ) = TODO()

    /**
     * Cancels running children but leaves job active, so later launch calls still start.
     */
    override fun cancelJobs() {
        coroutineContext.cancelChildren()
    }

    /**
     * Needs the sale listing for the row. It uses a cached buyItems entry matched by projectCd;
     * otherwise it requests a single listing across the five sale type codes and passes the result
     * to MylistResultHandler with kind 1 (resolveRentItem uses 0).
     */
    fun resolveItem(itemVariable: ComparisonActivity.ItemVariable) {
        progressEvent.setValue(Event(true))
        val propertyCd = itemVariable.propertyCd

        // すでに一覧画面から取得済みの情報があれば活用する
        val buyItem = buyItems.firstOrNull { item ->
            item.projectCd == propertyCd
        }
        if (buyItem != null) {
            fetchDetail(itemVariable, buyItem)
            return
        }

        // 一覧に情報がなければ取りに行く
        val request = PropertyListRequestDto().apply {
            type.addAll(listOf("010", "011", "020", "021", "030"))
            projectCd = listOf(propertyCd)
            count = "1"
            gik = "1"
        }

        comparisonRepository.getProperties(request).observeForever(
            MylistResultHandler(
                1,
                itemVariable,
                this
            )
        )
    }

    /**
     * Picks the detail source by isMs: getMsDetail with handler kind 1, or else getKrDetail with
     * the row's type and kind 2; resolveRentItem uses kind 0 for rent detail.
     */
    fun fetchDetail(
        itemVariable: ComparisonActivity.ItemVariable,
        property: PropertyListResponseDto.Item
    ) {
        val isMs = itemVariable.isMs
        val propertyCd = itemVariable.propertyCd

        if (isMs) {
            comparisonRepository.getMsDetail(propertyCd)
                .observeForever(
                    ComparisonGalleryResultHandler(
                        this,
                        itemVariable,
                        property,
                        1
                    )
                )
        } else {
            comparisonRepository.getKrDetail(itemVariable.type, propertyCd)
                .observeForever(
                    ComparisonGalleryResultHandler(
                        this,
                        itemVariable,
                        property,
                        2
                    )
                )
        }
    }

    /**
     * Converts one mylist entry into a display row, passing missing text values through orDash.
     * visibilityBottomSpace depends on the size of the whole mylist, so paramDto must already be
     * set.
     */
    fun toItemVariable(
        item: ComparisonDto
    ): ComparisonActivity.ItemVariable {
        val type = item.type
        // Only the six known type codes get a category label; any other code falls to the else
        // branch.
        val category = when (type) {
            "010" -> getViewModelString(R.string.label_mylist_mylist_new_mansion)
            "011" -> getViewModelString(R.string.label_mylist_mylist_used_mansion)
            "020" -> getViewModelString(R.string.label_mylist_mylist_new_house)
            "021" -> getViewModelString(R.string.label_mylist_mylist_used_house)
            "030" -> getViewModelString(R.string.label_mylist_mylist_land)
            "040" -> getViewModelString(R.string.label_mylist_mylist_rent)
            else -> ""
        }
        val propertyCd = item.propertyCd
        val propertyName = item.propertyName
        val thumbnailUrl = item.propertyImageUrl
        val price = item.price.orDash()
        val kanrihi = item.kanrihi.orDash()
        val deposit = item.deposit.orDash()
        val keyMoney = item.keyMoney.orDash()
        val roomLayout = item.roomLayout.orDash()
        // New mansions ("010") always show a dash. For other types a present age is wrapped as
        // 築N年, e.g. "12" becomes 築12年, and a value that orDash turns into "-" stays "-".
        val buildingAge =
            if (item.type == "010") "-"
            else {
                item.buildingAge.orDash().run {
                    if (this == "-") {
                        item.buildingAge.orDash()
                    } else {
                        "築${item.buildingAge}年"
                    }
                }
            }
        val salePeriod = item.salePeriod.orDash()
        // Only the first access line is shown in the cell; allAccess keeps the full list.
        val access = item.access.firstOrNull().orDash()
        val allAccess = item.access
        val todofuken = item.todofuken
        val shigunku = item.shigunku
        val choson = item.choson
        val landArea = item.landArea.orDash()
        val occupiedArea = item.occupiedArea.orDash()
        // Detached houses ("020", "021") show land and building area on two lines joined by the
        // platform line separator. Land ("030") shows land area only, and all other types show
        // occupied area. 平米 is shortened to ㎡ in each, e.g. "120平米" becomes "120㎡".
        val area = when (item.type) {
            "020", "021" -> "土地 ${landArea.replace("平米", "㎡")}${System.getProperty("line.separator")}建物 ${occupiedArea.replace("平米", "㎡")}"
            "030" -> landArea.replace("平米", "㎡")
            else -> occupiedArea.replace("平米", "㎡")
        }
        val quickVisitUrl = item.quickVisitUrl
        val kissCd = item.kissCd
        val isMs = item.isMs
        val isFrk = item.isFrk
        val isObi = item.isObi
        val isNotConditionalLand = !item.isConditionalLand
        val isNotRent = !item.isRent
        // With exactly one mylist entry the bottom space is INVISIBLE, which still keeps its
        // layout room; any other count shows it.
        val visibilityBottomSpace =
            if (paramDto.mylistData.size != 1) View.VISIBLE else View.INVISIBLE
        val buttonType = item.buttonType

        return ComparisonActivity.ItemVariable(
            type,
            category,
            propertyCd,
            propertyName,
            thumbnailUrl,
            price,
            kanrihi,
            deposit,
            keyMoney,
            roomLayout,
            area,
            buildingAge,
            salePeriod,
            access,
            allAccess,
            todofuken,
            shigunku,
            choson,
            quickVisitUrl,
            kissCd,
            isMs,
            isFrk,
            isObi,
            isNotConditionalLand,
            isNotRent,
            visibilityBottomSpace,
            buttonType
        )
    }

    /**
     * Rebuilds all rows from the cached listings and posts them with postValue, so it may run from
     * any thread. With sort "0" the rows follow mylist order. Otherwise rent rows come first when
     * the latest history from getHistories3(17) is missing or is a ChintaiHistoryDto, and sale
     * rows come first for any other history.
     */
    fun load() {
        val items = arrayListOf<ComparisonActivity.ItemVariable>()

        if (sortValue == "0") {
            items.addAll(buildItemList(0))
        } else {
            val history = historyRepository.getHistories3(17).firstOrNull()
            if (history == null || history is ChintaiHistoryDto) {
                items.addAll(buildItemList(1))
                items.addAll(buildItemList(2))
            } else {
                items.addAll(buildItemList(2))
                items.addAll(buildItemList(1))
            }
        }

        state.postValue(State.SUCCESS(items))
    }

    /**
     * kbn 1 builds rent rows, 2 builds sale rows, and anything else builds every mylist entry in
     * stored order. For 1 and 2, rows follow the cached server order first, then come the mylist
     * entries of that kind the server did not return, in stored order. Example: rent codes A, B, C
     * in the mylist and rentItems B, A give rows B, A, C.
     */
    private fun buildItemList(kbn: Int): List<ComparisonActivity.ItemVariable> {
        val items = arrayListOf<ComparisonActivity.ItemVariable>()
        when (kbn) {
            // 賃貸
            1 -> {
                // ソート
                val rentPropertyCd = rentItems.map { item -> item.bukkenCd }
                // Server codes with no mylist entry are dropped, and a code returned twice yields
                // two rows.
                val tempItems = rentPropertyCd.mapNotNull { propertyCd ->
                    val item = paramDto.mylistData.firstOrNull { dto ->
                        dto.propertyCd == propertyCd
                    }
                    item?.let { toItemVariable(it) }
                }
                // WSからとれなかったアイテムを取得
                val remainItems = rentPropertyCd.let { codes ->
                    paramDto.mylistData.filter { item -> item.isRent }.filter { item ->
                        codes.firstOrNull { o -> o == item.propertyCd }.isNullOrEmpty()
                    }
                }.map { item ->
                    toItemVariable(item)
                }

                items.addAll(tempItems)
                items.addAll(remainItems)
            }
            // 分譲
            2 -> {
                // ソート
                val buyPropertyCd = buyItems.map { item -> item.projectCd }
                val tempItems = buyPropertyCd.mapNotNull { propertyCd ->
                    val item = paramDto.mylistData.firstOrNull { dto ->
                        dto.propertyCd == propertyCd
                    }
                    item?.let { toItemVariable(it) }
                }
                // WSからとれなかったアイテムを取得
                val remainItems = buyPropertyCd.let { codes ->
                    paramDto.mylistData.filterNot { item -> item.isRent }.filter { item ->
                        codes.firstOrNull { o -> o == item.propertyCd }.isNullOrEmpty()
                    }
                }.map { item ->
                    toItemVariable(item)
                }

                items.addAll(tempItems)
                items.addAll(remainItems)
            }

            else -> {
                items.addAll(paramDto.mylistData.map { item ->
                    toItemVariable(item)
                })
            }
        }

        return items
    }

    /**
     * Sets up the screen; the steps below read the base-class paramDto (this.paramDto), which the
     * parameter shadows. A sort value of "0" shows the stored order at once, while any other value
     * is kept in sortValue and fetched through requestSort. A page-view beacon is sent either way.
     */
    fun initialize(
        activity: ComparisonActivity,
        paramDto: ComparisonParamDto
    ) {
        super.initialize(activity, paramDto)

        state.observeForever(DispatchingObserver(this, 6))

        mylistItems = this.paramDto.mylistData.toMutableList()

        if (TextUtils.equals("0", this.paramDto.sortValue)) {
            load()
        } else {
            sortValue = this.paramDto.sortValue
            requestSort()
        }

        // BK
        val beaconData = BeaconData(javaClass)
        bkRepository.trackPvBeacon(beaconData)
    }

    /**
     * Rent counterpart of resolveItem. A cached rentItems entry matched by bukkenCd goes straight
     * to getPropertyDetail with handler kind 0. Otherwise a single rent listing (type "040") is
     * requested and passed to MylistResultHandler with kind 0.
     */
    fun resolveRentItem(itemVariable: ComparisonActivity.ItemVariable) {
        progressEvent.setValue(Event(true))

        // すでに画面の情報として持っていれば活用
        val rentItem = rentItems.firstOrNull { dto ->
            dto.bukkenCd == itemVariable.propertyCd
        }
        if (rentItem != null) {
            comparisonRepository.getPropertyDetail(itemVariable.propertyCd)
                .observeForever(ComparisonGalleryResultHandler(
                    this,
                    itemVariable,
                    rentItem,
                    0
                ))
            return
        }

        // なければ取りに行く
        val request = PropertyListRequestDto().apply {
            type.add("040")
            propertyCd = listOf(itemVariable.propertyCd)
            count = "1"
            nayoseKbn = "0"
            gik = "1"
        }

        comparisonRepository.getProperties(request).observeForever(
            MylistResultHandler(
                0,
                itemVariable,
                this
            )
        )

    }

    // ソート
    fun requestSort() {
        // 賃貸からと、一覧からでcodeを分ける
        val rentRequest: PropertyListRequestDto?
        val salesRequest: PropertyListRequestDto?

        val rentPropertyCodes =
            paramDto.mylistData.filter { it.isRent }.map { it.propertyCd }
        // Rent entries are queried by propertyCd and sale entries by projectCd, and a group with
        // no entries gets no request. count equals the number of codes, so page 1 can hold them
        // all.
        rentRequest = if (rentPropertyCodes.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(rentPropertyCodes)
                count = rentPropertyCodes.size.toString()
                page = "1"
                nayoseKbn = "0"
                gik = "1"
                sort = sortValue
            }
        } else null

        val salesPropertyCodes =
            paramDto.mylistData.filterNot { it.isRent }.map { it.propertyCd }
        salesRequest = if (salesPropertyCodes.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                projectCd.addAll(salesPropertyCodes)
                count = salesPropertyCodes.size.toString()
                page = "1"
                gik = "1"
                sort = sortValue
            }
        } else null

        state.postValue(State.LOADING)
        // Both requests run in parallel. The deferred list always has two slots, rent then sale,
        // with null for a skipped request, so first() and last() below always mean rent and sale.
        // If either returns Result.Error the sort posts ERROR and the caches stay as they were.
        // Otherwise a missing or non-Success result keeps the old cache, and load rebuilds the
        // rows. With no entries at all both slots are null, and load runs on the old caches.
        launch {
            val deferreds = listOf(
                rentRequest?.let { dto -> async { suspendLoadProperties(dto) } },
                salesRequest?.let { dto -> async { suspendLoadProperties(dto) } }
            )
            val results = deferreds.map { deferred -> deferred?.await() }

            if (results.any { it is Result.Error }) {
                state.postValue(State.ERROR)
            } else {
                if (rentRequest != null) {
                    val rentItem = results.first() as? Result.Success<PropertyListResponseDto>
                    rentItems = rentItem?.data?.item ?: rentItems
                }

                if (salesRequest != null) {
                    val salesItem = results.last() as? Result.Success<PropertyListResponseDto>
                    buyItems = salesItem?.data?.item ?: buyItems
                }
                load()
            }
        }

    }

    /**
     * Bridges the repository's LiveData to a suspend call: the coroutine resumes with the first
     * non-null Result the observer receives and stays suspended until one arrives.
     */
    private suspend fun suspendLoadProperties(requestDto: PropertyListRequestDto): Result<PropertyListResponseDto> {
        return suspendCoroutine { continuation ->
            comparisonRepository.getProperties(requestDto).observeForever {
                if (it != null) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * 並び替え変更のビーコン送信
     */
    fun sortXBeaconWithBk(sortValue: String) {
        // Does not touch sortValue or trigger a reload; it only sends the ChangeSort event with
        // the given value as the sort parameter.
        val data = BeaconData(javaClass)
        data.addParam(Param("sort", sortValue))
        bkRepository.trackEventBeacon("ChangeSort", data)
    }

    /**
     * Sends a Hankyo event beacon with the access label under hankyo_type; the label may be null.
     */
    fun logHankyoType(accessLabel: String?) {
        val data = BeaconData(javaClass)
        SharedHelpers.addBeaconParam("hankyo_type", accessLabel, data)
        bkRepository.trackEventBeacon("Hankyo", data)
    }

}
