/*
 * Backs a rent trace list screen that fetches a set of property codes and then shows property
 * details for them in chunks of 20. setup must run first, because it assigns requestDto, seeds the
 * codes from the screen parameters, sets the sort label, sends a page view to analytics and
 * attaches RentTraceListStateObserver to state. reloadTrace resets the loaded data and calls
 * loadTrace, which fetches up to 999 codes and then calls loadMoreItems. loadMoreItems launches
 * loadItems, which requests the details for the chunk at chunkIndex and posts State.SUCCESS with
 * one PropertyVariable row per returned item. refreshItemStates and postItemsWithFooter rewrite
 * itemsLiveData in place, which is the list the screen shows.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables.FooterItemVariable
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables.ItemVariable
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables.PropertyVariable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs its coroutines on the main dispatcher under a SupervisorJob, so a failure in one load does
 * not cancel the other child coroutines.
 */
@OpenForTesting
open class RentTraceListViewModel(
    application: Application,
    private val rentPropertyRepository: RentPropertyRepository,
    val mylistRepository: MylistRepository,
    private val browsedRepository: BrowsedRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentTraceListAnalytics
) : BaseViewModel<RentTraceListParamDto>(application),
    CoroutineScope {
    /**
     * Carries a copy of the current request in an Event each time postRequestDto is called.
     */
    val requestEvent = MutableLiveData<Event<PropertyListRequestDto>>()

    val navigationLiveData = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * The main load state, observed by RentTraceListStateObserver from setup onward. reloadTrace
     * sets it to null before LOADING so the observer sees a fresh sequence.
     */
    val state = MutableLiveData<State?>()
    val itemsLiveData = MutableLiveData<List<ItemVariable>?>()

    val emptyStateLiveData = MutableLiveData<Boolean>()

    /** ソートラベルのテキストです。 */
    val sortLabelLiveData = MutableLiveData<String>()

    /** 件数のテキストです。 */
    val countTextLiveData = MutableLiveData<String>()

    val visibleFlagLiveData = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<Event<Boolean>>()

    val loadingLiveData = MutableLiveData<Event<Unit>>()

    val selectionLiveData = MutableLiveData<Event<Unit>>()

    val refreshLiveData = MutableLiveData<Event<String>>()

    val finishedEvent = MutableLiveData<Event<Unit>>()

    val bookmarkLiveData = MutableLiveData<Event<Unit>>()
    val mylistLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val browsedLiveData = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * Assigned in setup. Any load started before setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestDto: PropertyListRequestDto

    /** 物件コードの配列をチャンクしたインデックスです。初回時は0です。 */
    var chunkIndex: Int = 0

    /** ロード済みのアイテムリストの一覧 */
    val loadedItems = arrayListOf<PropertyListResponseDto.Item>()

    /** 物件コードの一覧 */
    @JvmField var propertyCds: List<String> = emptyList()

    /** ロード済みの物件コード */
    val loadedPropertyCds = arrayListOf<PropertyListResponseDto.Item>()

    private val job = SupervisorJob()

    /**
     * Main plus the shared job, so each launch runs on the main thread and becomes a child of job.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Cancels the job itself, so any coroutine launched afterwards is cancelled at once.
     * reloadTrace cancels only the children and keeps the job usable.
     */
    final override fun cancelJobs() {
        coroutineContext.cancel()
    }

    /**
     * Drops footer rows and any other ItemVariable kinds. It is empty when no list has been posted
     * yet.
     */
    val propertyVariables: List<PropertyVariable>
        get() = itemsLiveData.value?.filterIsInstance<PropertyVariable>() ?: emptyList()

    /**
     * Rebuilt on every read by querying the mylist repository with 1. Each entry is cast to
     * ChintaiBookmarkDto, so an entry of another type throws ClassCastException.
     */
    private val bookmarkedCodes: ArrayList<String>
        get() = arrayListOf<String>().apply {
            addAll(mylistRepository.listMylists(1).map { (it as ChintaiBookmarkDto).bukkenCd })
        }

    /**
     * 初期化は setup() で行います
     */
    fun setup(
        activity: RentTraceListActivity,
        dto: RentTraceListParamDto?
    ) {
        // Runs before paramDto and flowData are read below.
        super.initialize(activity, dto)

        requestDto = ParamUtil.copyPropertyListRequestDto(paramDto.propertyRequest)

        // Each label is cast to String, so a non-String label throws.
        setPropertyCds(paramDto.labels.orEmpty().map { it as String })

        // When the parameters bring no codes, a list view is still logged, with an empty result
        // list.
        if (propertyCds.isEmpty()) {
            appsFlyerRepository.logListView(
                "040",
                flowData.prefectureCode,
                paramDto.propertyRequest,
                emptyList()
            )
        }

        val sort = requestDto.sort
        // Falls back to an empty label when the sort value has no match in sortOrderFilter1.
        sortLabelLiveData.value =
            ConditionUtil.getLabel(sort, PropertyListConditionConstants.sortOrderFilter1) ?: ""

        analytics.beaconPath = flowData.prefectureCode
        analytics.beaconSource = flowData.sessionId
        analytics.pv(requestDto)

        // Registered without a lifecycle owner, so it stays attached for the rest of this object's
        // life.
        state.observeForever(RentTraceListStateObserver(this))
    }

    fun loadMoreItems() {
        // With no codes there is nothing to fetch, and state is left as it was.
        if (propertyCds.isEmpty()) return
        state.value = State.LOADING

        launch {
            loadItems()
        }
    }

    /**
     * 最新の情報を取得し、トレース一覧を更新します。
     */
    fun reloadTrace() {
        // Stops any fetch that is still running, so its result cannot mix with the reloaded data.
        job.children.forEach { it.cancel() }
        state.value = null
        loadedItems.clear()
        loadedPropertyCds.clear()
        chunkIndex = 0
        setPropertyCds(emptyList())
        visibleFlagLiveData.value = true
        // Placeholder count until loadTrace calls setPropertyCds with the fetched codes.
        countTextLiveData.value = "--件"
        state.value = State.LOADING
        launch { loadTrace() }
    }

    fun postRequestDto() {
        requestEvent.postValue(Event(requestDto))
    }

    /**
     * Updates the count text together with the codes. For example, 12 codes give "12件", while
     * exactly 999 (the count limit requested in loadTrace) gives "999+".
     */
    fun setPropertyCds(labels: List<String>) {
        val count = labels.size
        countTextLiveData.value = when {
            count == 999 -> "999+"
            else -> "${count}件"
        }
        propertyCds = labels
    }

    /**
     * 未読状態とブックマーク状態の更新を行います
     */
    fun refreshItemStates() {
        val browseds = browsedRepository.getBrowseds2("010")
        val bookmarkedCodes = bookmarkedCodes
        // A null list stays null. Only PropertyVariable rows get new browsed, mylisted and checked
        // flags, and every other row is kept as it is.
        itemsLiveData.value = itemsLiveData.value?.map {
            when (it) {
                is PropertyVariable -> it.copy(
                    isBrowsed = browseds.contains(it.propertyCd),
                    isMylisted = bookmarkedCodes.contains(it.propertyCd),
                    isChecked = loadedPropertyCds.map { b -> b.bukkenCd }.contains(it.propertyCd)
                )
                else -> it
            }
        }
    }

    /**
     * With items null the current property rows are reused, so the footer can be swapped without
     * rebuilding the rows.
     */
    fun postItemsWithFooter(
        items: List<ItemVariable>? = null,
        footer: FooterItemVariable? = null
    ) {
        val displayItems = mutableListOf<ItemVariable>()
        displayItems.addAll(items ?: propertyVariables)
        if (footer != null) {
            displayItems.add(footer)
        }
        itemsLiveData.value = displayItems
    }

    private suspend fun loadItems() {
        // Turns the repository LiveData into a suspend call that resumes with the first non-null
        // Resource.
        val resource = suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
            val dto = PropertyListRequestDto().apply {
                gik = "1"
                type.add("040")
                sort = requestDto.sort
                // Picks one chunk of 20 codes. For example, 45 codes split into 20, 20 and 5, and
                // chunkIndex 0 requests the first 20.
                propertyCd = propertyCds.chunked(20)[chunkIndex]
            }
            rentPropertyRepository.getProperties(dto).observeForever {
                it?.let { continuation.resume(it) }
            }
        }

        // 1: 成功、-2: エラー
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // A null response or a null item list returns without posting, so state stays
                // LOADING.
                val response = resource.data as PropertyListResponseDto? ?: return
                val items = response.item ?: return

                // Numbering starts after the rows already loaded, so page headers continue across
                // chunks.
                var index = loadedItems.size
                val size = loadedItems.size
                val browseds = browsedRepository.getBrowseds2("010")
                val bookmarkedCodes = bookmarkedCodes
                val itemVariables = items.map { item ->
                    val totalCount = items.size
                    val totalPageSize = 20
                    val page = index / totalPageSize
                    val start = totalPageSize * page
                    // Example: with 20 rows already loaded and 15 new items, the first new item
                    // has index 20, page 1, start 20 and end min(40, 35) = 35.
                    val end = kotlin.math.min(start + totalPageSize, totalCount + size)
                    // Only the first row of each 20-row page after the first gets a header. In the
                    // example above that row reads "21～35件目", and all other rows get an empty
                    // string.
                    val itemCountText = if (index > 0 && index % totalPageSize == 0) {
                        "${start + 1}～${end}件目"
                    } else {
                        ""
                    }
                    index++

                    val context = getApplication<Application>()
                    PropertyVariable(
                        propertyCd = item.bukkenCd,
                        kissCd = item.getKissCd(),
                        propertyName = item.chintaiBukkenNm,
                        propertyImageUrl = item.gaikangazoB,
                        imageCount = if (!item.gazoSu.isNullOrBlank() && item.gazoSu != "0") {
                            "画像${item.gazoSu}件"
                        } else {
                            // No image count is shown when gazoSu is blank or "0".
                            null
                        },
                        access = item.getDisplayAccess(null, requestDto.walkTime),
                        address = listOfNotNull(
                            item.todofuken,
                            item.shigunku,
                            item.choson
                        ).joinToString("").orDash(),
                        rentAndManagementExpense = SpannableStringBuilder().apply {
                            SuumoViewUtil.appendBoldMonospace(
                                this,
                                item.getsugaku.orDash()
                            )
                            SuumoViewUtil.appendTextAppearance(
                                context,
                                this,
                                context.getString(R.string.label_common_rent_list_administrative_expense)
                                    .format(item.kanrihi.orDash()),
                                R.style.renttrace_management_expense_textview
                            )
                        },
                        deposit = item.shikikin.orDash(),
                        keyMoney = item.reikin.orDash(),
                        roomLayoutAndOccupiedArea = "${item.madori.orDash()} / ${item.menseki.orDash()
                            .replace("平米", "㎡")}",
                        floorAndStoryAndBuildingAge = run {
                            var buildYears = item.chikugonensuDisp
                            val floorDisp = item.kaisoDisp
                            // A missing built-years text is replaced by the built-years template
                            // filled with the hyphen string.
                            if (buildYears.isNullOrEmpty()) {
                                buildYears = context.getString(R.string.label_common_rent_built_years)
                                    .format(context.getString(R.string.label_common_rent_hyphen))
                            }
                            "${floorDisp.orDash().replace("/", " / ")} $buildYears"
                        },
                        canVisit = item.raihouyoyakuDispFlg == "1",
                        hasMovie = ParseUtil.splitIntoChunksOfThree(item.sJoho)
                            .any { it.contains("061") || it.contains("003") },
                        hasPanorama = ParseUtil.splitIntoChunksOfThree(item.sJoho).contains("080"),
                        isNew = "${item.newFlg}" == "1",
                        isBrowsed = browseds.contains(item.bukkenCd),
                        isMylisted = bookmarkedCodes.contains(item.bukkenCd),
                        isChecked = false,
                        itemCountText = itemCountText
                    )
                }
                // Appended after the mapping, so size above still held the count from before this
                // chunk.
                loadedItems.addAll(items)

                // Example: 45 codes make 3 chunks, so this is the last chunk when chunkIndex is 2
                // or more.
                val isLast = chunkIndex >= propertyCds.chunked(20).size - 1
                state.postValue(State.SUCCESS(itemVariables, isLast))
            }
            -2 -> state.postValue(State.ERROR)
        }
    }

    private suspend fun loadTrace() {
        val resource = suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
            val dto = requestDto.apply {
                gik = "1"
                nazotteKbn = "1"
                liteKbn = "1"
                touNayoseKbn = "0"
                nayoseKbn = "1"
                count = "999"
            }
            rentPropertyRepository.getPropertiesForPost(dto).observeForever {
                it?.let { continuation.resume(it) }
            }
        }

        // 1: 成功、-100 / -2: エラー
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val response = resource.data as PropertyListResponseDto? ?: return
                val items = response.item.orEmpty()
                // The fetched codes replace the old ones and update the count text before the
                // details are requested.
                setPropertyCds(items.map { it.bukkenCd })

                // No hits means there is nothing to page through. The screen gets finishedEvent
                // and an empty final SUCCESS, and no chunk is fetched.
                if (response.totalhits == 0) {
                    finishedEvent.value = Event(Unit)
                    state.postValue(State.SUCCESS(emptyList(), true))
                    return
                }

                // Sets state to LOADING again and starts the detail fetch for the chunk at
                // chunkIndex.
                loadMoreItems()
            }
            -100,
            -2 -> state.postValue(State.ERROR)
        }
    }

    companion object {}

    /**
     * The sequence the observer sees: LOADING while a fetch runs, then SUCCESS with the new rows
     * or ERROR.
     */
    sealed class State {
        /**
         * isLast tells the observer whether any code chunks remain after this one.
         */
        data class SUCCESS(val items: List<PropertyVariable>, val isLast: Boolean) : State()
        data object LOADING : State()

        data object ERROR : State()
    }
}
