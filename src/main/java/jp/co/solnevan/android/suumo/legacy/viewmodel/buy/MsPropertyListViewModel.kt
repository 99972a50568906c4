/*
 * Loads a paged list of properties, turns each response item into a display row, and publishes the
 * rows to the list screen through LiveData. init posts the one-shot screen events, builds the
 * header rows and sends a view beacon. reload clears the accumulated state and restarts at page
 * one through loadItems, which runs on the main dispatcher under one supervisor job and waits on
 * repository LiveData as suspend results. handleLoadResult appends each page to loadedItems, sends
 * beacons, moves the page number forward and may fetch quick visit info before setItems builds
 * numbered rows and posts State.SUCCESS. itemsLiveData holds the header, pair and footer rows, and
 * onResume and the update methods rewrite any property rows it holds from the repositories and
 * checkedProjects.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.BulkInquiryItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.ConditionItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.MenuItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.PairItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListActivity.RepeatItemVariable
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsJukatsuRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.toAreaText
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own CoroutineScope, so every launch here is a child of supervisorJob and a failing
 * child does not cancel its siblings. Of the lifecycle callbacks it overrides only onResume.
 */
@OpenForTesting
class MsPropertyListViewModel(
    application: Application,
    val context: Context,
    val propertyRepository: MsPropertyRepository,
    val jukatsuRepository: MsJukatsuRepository,
    private val buySearchHistoryRepository: BuySearchHistoryRepository,
    private val browsedRepository: BrowsedRepository,
    private val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val bkRepository: BkRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
    private val balloonRepository: MsBalloonRepository,
    private val preferenceConfig: PreferenceConfig
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver, CoroutineScope {

    /**
     * Set only by init when it is given a non-null activity; reload checks isInitialized before
     * saving search history with it.
     */
    lateinit var activity: BaseActivity

    /**
     * Each read combines the same supervisorJob with the main dispatcher, so all launches share
     * one parent and their result handlers run on the main thread, which lets handleLoadResult and
     * setItems assign LiveData values directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /**
     * Checked by getConditionText; until the master data is ready, the condition row shows an
     * error message in place of the search conditions.
     */
    val masterUpdateWrapper = MasterUpdateUtil.Wrapper()

    val conditionTextWrapper = ConditionTextUtil.Wrapper()

    /**
     * Holds the rows other than the paged results, in this order: condition, menu, repeat, bulk
     * inquiry, pair items, footer. Single rows are looked up with singleOrNull, so if two rows of
     * one kind were present the lookup would return null and the next rebuild would drop both.
     */
    val itemsLiveData = MutableLiveData<List<ItemVariable>>()
    /**
     * Posted true from onResume whenever repeatShown is set.
     */
    val repeatEvent = MutableLiveData<Event<Boolean>>()
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    /**
     * The menu, bulk inquiry, footer and map tutorial events are each posted true once by init;
     * galvaToIfNeeded posts false to the map tutorial event.
     */
    val menuEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    val bulkInquiryEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    val footerEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()
    val mapTutorialEvent: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()

    val quickVisitInfo = MutableLiveData<Any>()
    val sortCondition =  MutableLiveData<Any>()
    val mapStatus =  MutableLiveData<Any>()

    val hankyoState = MutableLiveData<Any>()

    val favoriteState = MutableLiveData<Any>()

    val compareState = MutableLiveData<Any>()

    val visitReservation = MutableLiveData<Any>()
    val inquiryState = MutableLiveData<Any>()
    val bookmarkState = MutableLiveData<Any>()

    val balloonState = MutableLiveData<Any>()
    val campaignState = MutableLiveData<Any>()

    val searchState = MutableLiveData<Any>()

    val sortEvent = MutableLiveData<Event<Boolean>>()
    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val extraEvent = MutableLiveData<Any>()

    /**
     * Goes to LOADING in reload, then to SUCCESS, FAILED or ERROR in handleLoadResult or setItems.
     */
    @VisibleForTesting
    val stateLiveData = MutableLiveData<State>()

    /**
     * Selection is tested with containsValue against projectCd, so the values must be project
     * codes; the keys are not read here. reload empties it.
     */
    val checkedProjects = LinkedHashMap<String, String>()

    /**
     * Raw response items from every page loaded since the last reload, in arrival order. Lookups
     * by projectCd take the first match.
     */
    @VisibleForTesting
    val loadedItems = ArrayList<PropertyListResponseDto.Item>()

    // key: projectCd
    // value: quick visit url and balloon resource
    val quickVisitDataMap = LinkedHashMap<String, QuickVisitData>()

    /**
     * reload with cancelJobs cancels only the children of this job, so later launches still work;
     * onCleared cancels the job itself.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()

    /**
     * Set only when a campaign response has isDisp "1". reload does not reset it, so it stays in
     * use across reloads and is shown on rows whose jukatsuSengenFlg is "1".
     */
    private var jukatsuListText: String? = null

    /**
     * Set true by init and reload. repeatGone removes the row but leaves this flag, so the next
     * onResume puts the repeat row back and posts repeatEvent again.
     */
    private var repeatShown = false

    /**
     * Reads the current rows and posts copies in which isSelected follows checkedProjects; other
     * row types pass through unchanged, and a null list posts null.
     */
    fun updateCheckedStates() {
        val items = itemsLiveData.value
        itemsLiveData.postValue(items?.map {
            when (it) {
                is PropertyItemVariable -> {
                    // For example, a row with projectCd "A1" is selected only when some value in
                    // checkedProjects equals "A1".
                    it.copy(isSelected = checkedProjects.containsValue(it.projectCd))
                }

                else -> it
            }
        })
    }

    /**
     * The default arguments read the rows already in itemsLiveData, so a caller passes only the
     * rows it wants to change. repeatItem has no default, so passing null removes the repeat row.
     * Pair items and the footer are always carried over from the current list.
     */
    fun updateItemVariables(
        conditionItem: ConditionItemVariable? = getConditionItem(),
        menuItem: MenuItemVariable? = getMenuItem(),
        repeatItem: RepeatItemVariable?,
        bulkInquiryItem: BulkInquiryItemVariable? = getBulkInquiryItem(),
    ) {
        val items = mutableListOf<ItemVariable>()

        conditionItem?.let { items.add(it) }
        menuItem?.let { items.add(it) }
        repeatItem?.let { items.add(it) }
        bulkInquiryItem?.let { items.add(it) }

        // All pair rows are kept in their current order, after the single header rows.
        items.addAll(getPairItems())
        // The footer is carried over from the current list
        itemsLiveData.value?.filterIsInstance<FooterItemVariable>()?.singleOrNull()?.let { items.add(it) }

        itemsLiveData.postValue(items)
    }

    /**
     * Unlike updateItemVariables, the footer is kept only when the caller passes it, and a
     * non-null items list replaces the current pair rows; condition, menu and repeat rows always
     * come from the current list.
     */
    fun rebuildItemList(
        bulkInquiryItem: BulkInquiryItemVariable? = getBulkInquiryItem(),
        items: List<ItemVariable>? = null,
        footerItem: FooterItemVariable? = null,
    ) {
        // The rows are built in the same order updateItemVariables uses, so the adapter sees a
        // stable layout.
        itemsLiveData.postValue(buildList<ItemVariable> {
            getConditionItem()?.let { add(it) }
            getMenuItem()?.let { add(it) }
            getRepeatItem()?.let { add(it) }
            bulkInquiryItem?.let { add(it) }
            addAll(items ?: getPairItems())
            footerItem?.let { add(it) }
        })
    }

    /**
     * Reads the mylist project codes again and marks only the row whose projectCd matches the
     * argument for the mylist animation; every other property row has isAnimMylist cleared.
     */
    fun updateSelectedProject(projectCd: String) {
        val mylists = mutableListOf<String>()
        // Each bookmark is cast to BaibaiBookmarkDto; an entry of another type would throw
        // ClassCastException.
        for (bookmark in buyMylistRepository.getBookmarks(4)) {
            bookmark as BaibaiBookmarkDto
            mylists.add(bookmark.projectCd)
        }

        itemsLiveData.postValue(itemsLiveData.value?.map {
            when (it) {
                is PropertyItemVariable -> {
                    it.copy(isMylisted = mylists.contains(it.projectCd), isAnimMylist = projectCd == it.projectCd)
                }
                else -> it
            }
        })
    }

    /**
     * Cancels the supervisor job through the context, which stops every coroutine launched by this
     * view model.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * The type value is "hankyo_list" followed by position, so a position of "2" gives
     * "hankyo_list2". Item parameters are added only when the list is non-null and non-empty.
     */
    fun sendHankyoLog(position: String, items: List<PropertyListResponseDto.Item>?) {
        val data = BeaconData(javaClass)
        data.setPageIdDomain(getScreenParam().pageIdDomain)

        if (!items.isNullOrEmpty()) {
            data.putParam(BeaconUtil.createKrSnetParam(items, false))
        }

        data.addParam(Param(KEY_HANKYO_TYPE, "hankyo_list$position"))
        bkRepository.sendEvent("Hankyo", data)
    }

    /**
     * Called only for the first page: with the response's total on success, and with -1 on any
     * failure.
     */
    private fun sendInitialFetchLog(totalHits: Int) {
        val data = BeaconData(javaClass)
        data.setPageIdDomain(getScreenParam().pageIdDomain)
        data.addParam(Param(LOG_KEY_TOTAL_HITS, totalHits.toString()))
        bkRepository.sendEvent("InitialFetch", data)
    }

    /**
     * The type value is the action followed by "_list_cassette", so an action "x" gives
     * "x_list_cassette".
     */
    fun sendKengakuLog(action: String) {
        val data = BeaconData(javaClass)
        data.setPageIdDomain(getScreenParam().pageIdDomain)
        data.addParam(Param(KEY_HANKYO_TYPE, "${action}_list_cassette"))
        bkRepository.sendEvent("Kengaku", data)
    }

    /**
     * Builds the text for the condition row from the current request and target prefecture.
     * isDrawer is true only when searchType equals 24. The !! throws if the wrapper returns null.
     */
    private fun getConditionText(): String {
        val conditionText: String
        if (!masterUpdateWrapper.isMasterReady(context)) {
            conditionText = getString(R.string.msg_fragment_common_propertylist_condition_error)
        } else {
            val param: PropertyListRequestDto? = getParam().propertyListRequestDto
            val roseCd = getScreenParam().targetPrefecture
            val isDrawer = getParam().searchType == 24
            conditionText = conditionTextWrapper.createConditionText(context, param, roseCd, false, isDrawer)!!
        }

        return conditionText
    }

    /**
     * Re-syncs every property row with the mylist, browsed and inquiry history stores after the
     * user returns to the screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        val browsed = browsedRepository.getProjectCds("020")
        val mylists = mutableListOf<String>()
        for (bookmark in buyMylistRepository.getBookmarks(4)) {
            bookmark as BaibaiBookmarkDto
            mylists.add(bookmark.projectCd)
        }
        // The value is assigned synchronously, not posted, so updateItemVariables below, whose
        // defaults read itemsLiveData.value, already sees these updated rows.
        itemsLiveData.value = itemsLiveData.value?.map {
            when (it) {
                is PropertyItemVariable -> {
                    it.copy(
                        isMylisted = mylists.contains(it.projectCd),
                        isAnimMylist = false,
                        isBrowsed = browsed.contains(it.projectCd),
                        itemStatus = getItemStatusByProjectCd(it.projectCd),
                        inquiryBalloonId = loadedItems.firstOrNull { item ->
                            item.projectCd == it.projectCd
                        }?.let { item ->
                            val status = getItemStatusByProjectCd(item.projectCd)
                            val isOpenInquiry = status == ITEM_STATUS_ONLINE_INQUIRY || status == ITEM_STATUS_ONLINE_INQUIRY_AND_VISIT
                            balloonRepository.getInquiryBalloon(isOpenInquiry)
                        },
                    )
                }
                else -> it
            }
        }

        // The condition row is rebuilt with fresh text, and the repeat row is included only while
        // repeatShown is set.
        updateItemVariables(
            ConditionItemVariable(getConditionText(), getParam().searchType),
            repeatItem = if (repeatShown) RepeatItemVariable(repeatShown) else null
        )

        if (repeatShown) {
            repeatEvent.postValue(Event(true))
        }
    }

    /**
     * Any row that is not Ms, or is Obi or Frk, gets ITEM_STATUS_NONE. Otherwise, with
     * isQuickVisit meaning the project is in the "010" inquiry history and the visit open when the
     * flag is "1" or a quick visit entry exists: set + not in history + open gives 3; set + not in
     * history + closed gives 1; set + in history + open gives 2; set + in history + closed gives
     * 0; not set + open gives 2; not set + closed gives 0.
     */
    private fun getItemStatus(item: PropertyListResponseDto.Item): Int {
        if (item.isMs() && !item.isObi() && !item.isFrk()) {
            val isSiryoSet = item.shiryoSanFlg == "1"
            val isQuickVisit = inquiryHistoryRepository.getProjectCds("010").contains(item.projectCd)
            val isOpenQuickVisit = item.raihouyoyakuDispFlg == "1" || quickVisitDataMap.containsKey(item.projectCd)
            if (isSiryoSet) {
                if (!isQuickVisit && isOpenQuickVisit) {
                    return ITEM_STATUS_ONLINE_INQUIRY_AND_VISIT
                }
                if (!isQuickVisit && !isOpenQuickVisit) {
                    return ITEM_STATUS_ONLINE_INQUIRY
                }
                if (isOpenQuickVisit) {
                    return ITEM_STATUS_ONLINE_VISIT
                }
            } else if (isOpenQuickVisit) {
                return ITEM_STATUS_ONLINE_VISIT
            }
            return ITEM_STATUS_NONE
        } else {
            return ITEM_STATUS_NONE
        }
    }

    /**
     * Returns ITEM_STATUS_NONE when no loaded item has this projectCd, for example for rows added
     * before loading finishes.
     */
    private fun getItemStatusByProjectCd(projectCd: String): Int {
        return loadedItems.firstOrNull { it.projectCd == projectCd }?.let {
            getItemStatus(it)
        } ?: ITEM_STATUS_NONE
    }

    /**
     * A null activity leaves any earlier value in place. Posts the four one-shot events, builds
     * the condition, menu, repeat and bulk inquiry rows with the repeat row shown, then sends the
     * list view beacon.
     */
    override fun init(activity: BaseActivity?, dto: BuyListParamDto?) {
        super.init(activity, dto)
        activity?.let {
            this.activity = it
        }

        mapTutorialEvent.postValue(Event(true))
        footerEvent.postValue(Event(true))
        menuEvent.postValue(Event(true))
        bulkInquiryEvent.postValue(Event(true))

        repeatShown = true
        updateItemVariables(
            ConditionItemVariable(getConditionText(), getParam().searchType),
            MenuItemVariable(true),
            RepeatItemVariable(repeatShown),
            BulkInquiryItemVariable(true)
        )
        // Registers an observer that does nothing and is never removed.
        stateLiveData.observeForever { }

        // BK項目選択
        val snet = when (getParam().searchType) {
            // The beacon parameter depends on searchType: 6 and 7 each have their own parameter
            // with kid applied, and any other value uses the plain list view parameter.
            6 -> MsParam.LIST_VIEW_SEARCH_TYPE_6.copy().kid(context)
            7 -> MsParam.LIST_VIEW_SEARCH_TYPE_7.copy().kid(context)
            else -> MsParam.LIST_VIEW.copy()
        }

        // BK送信処理
        val data = BeaconData(javaClass)
        data.setPageIdDomain(getScreenParam().pageIdDomain)
        data.addParam(snet)
        bkRepository.sendBeacon(data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Starts a fresh search. With cancelJobs, every in-flight load is cancelled first, so a late
     * page cannot be appended to the new list.
     */
    fun reload(isJukatsu: Boolean = false, cancelJobs: Boolean = false) {
        if (cancelJobs) {
            for (job in supervisorJob.children) {
                job.cancel()
            }
        }
        repeatShown = true
        updateItemVariables(
            ConditionItemVariable(getConditionText(), getParam().searchType),
            repeatItem = RepeatItemVariable(repeatShown)
        )
        // Posted before the stores are cleared. The value is applied later on the main thread, so
        // a synchronous handler set made after this call can be overwritten by it.
        stateLiveData.postValue(State.LOADING)
        loadedItems.clear()
        quickVisitDataMap.clear()
        checkedProjects.clear()
        // apply mutates the request held by the params in place, so the stored request itself now
        // asks for page "1" with photo "2".
        val requestDto = getParam().propertyListRequestDto.apply {
            page = "1"
            photo = "2"
        }
        loadItems(requestDto, isJukatsu)
        // Search history is saved only when searchType is not 24 and init has supplied an
        // activity.
        if (getParam().searchType != 24) {
            if (::activity.isInitialized) {
                buySearchHistoryRepository.save(activity, getParam())
            }
        }
    }

    /**
     * With isJukatsu, the campaign and property requests run concurrently and both are awaited, so
     * jukatsuListText is stored before handleLoadResult builds any rows.
     */
    fun loadItems(dto: PropertyListRequestDto, isJukatsu: Boolean) {
        if (isJukatsu) {
            launch {
                val jukatsuDeferred = async {
                    suspendGetJukatsuCampaign()
                }

                val propertyListDeferred = async {
                    suspendGetProperties(dto)
                }

                val jukatsuRes = jukatsuDeferred.await()
                val propertyRes = propertyListDeferred.await()
                if (jukatsuRes is Result.Success) {
                    val responseDto = jukatsuRes.data as MsJukatsuCampaignResponseDto
                    if (responseDto.isDisp() == "1") {
                        jukatsuListText = responseDto.getListText()
                    }
                }
                handleLoadResult(dto, propertyRes)
            }
        } else {
            launch {
                // suspendCoroutine does not react to cancellation, so this call still returns
                // after reload cancels the job; the isActive check drops that stale result.
                val propertyRes = suspendGetProperties(dto)
                if (isActive) {
                    handleLoadResult(dto, propertyRes)
                }
            }
        }
    }

    private suspend fun awaitJobs(jobs: Sequence<Job>) {
        for (job in jobs) {
            job.join()
        }
    }

    /**
     * Turns the repository's LiveData into a suspend result by observing it and resuming on the
     * first non-null value.
     */
    private suspend fun suspendGetJukatsuCampaign(): Result {
        return suspendCoroutine { continuation ->
            val observable = jukatsuRepository.getJukatsuCampaign()
            observable.observeForever {
                if (it != null) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * Same bridge as above for a property list page, requested with isListRequest set.
     */
    private suspend fun suspendGetProperties(dto: PropertyListRequestDto): Result {
        return suspendCoroutine { continuation ->
            val observable = propertyRepository.getPropertyList(dto, isListRequest = true)
            observable.observeForever {
                if (it != null) {
                    continuation.resume(it)
                }
            }
        }
    }

    /**
     * An Error with code 2 becomes ERROR, any other Error code becomes FAILED, and any other
     * Result type becomes ERROR. On any failure, the initial fetch log with -1 is sent only for
     * the first page.
     */
    private fun handleLoadResult(dto: PropertyListRequestDto, result: Result) {
        when (result) {
            is Result.Error -> {
                if (result.code == 2) {
                    stateLiveData.value = State.ERROR
                } else {
                    stateLiveData.value = State.FAILED
                }

                if (dto.page == "1") {
                    sendInitialFetchLog(-1)
                }
            }
            is Result.Success -> {
                val responseDto = result.data as PropertyListResponseDto
                val items = responseDto.item
                val totalhits = responseDto.totalhits

                // Captured before appending, so setItems can number rows across pages: with 20
                // items loaded and 10 new ones, the new rows get global indexes 20 to 29.
                val beforeSize = loadedItems.size

                items?.let(loadedItems::addAll)

                // The result beacon is sent only when the search matched at least one property,
                // and it includes the item parameters of this page.
                if (totalhits > 0) {
                    val tempSnet = when (getParam().searchType) {
                        6 -> MsParam.LIST_RESULT_SEARCH_TYPE_6.copy().kid(context)
                        7 -> MsParam.LIST_RESULT_SEARCH_TYPE_7.copy().kid(context)
                        else -> MsParam.LIST_RESULT.copy()
                    }
                    // BK送信処理
                    val data = BeaconData(javaClass)
                    data.setPageIdDomain(getScreenParam().pageIdDomain)
                    tempSnet.applyResponse(responseDto)
                    data.addParam(tempSnet)

                    val krsnet = BeaconUtil.createKrSnetParam(responseDto.item, false)
                    data.addParam(krsnet)
                    bkRepository.sendEvent("SarayomiProperty", data, BkRepository.Target.BEACON_KINESIS)
                }

                // For the first page only, every request parameter goes into a query string, plus
                // TA set to the target prefecture, or "00" when that is null or empty, and one
                // RNEK per station with colons removed, so "a:b" becomes "ab".
                if (dto.page == "1") {
                    // BK送信処理
                    val uInput = Uri.Builder()
                    getParam().propertyListRequestDto?.let {
                        it.toParam().forEach { param ->
                            uInput.appendQueryParameter(param.key, param.value)
                        }
                        val areaCd = getScreenParam().targetPrefecture.takeIf { !it.isNullOrEmpty() } ?: "00"
                        uInput.appendQueryParameter("TA", areaCd)
                        it.station.forEach { item ->
                            uInput.appendQueryParameter("RNEK", item.replace(":", ""))
                        }
                    }

                    // The whole query string is URL-encoded as one value. If encoding throws, the
                    // search query beacon is skipped, but the initial fetch log and the search
                    // tracking still run.
                    try {
                        val temp = uInput.build().query
                        val query: String? = if (temp != null) URLEncoder.encode(temp, "UTF-8") else null

                        val searchBeacon = BeaconData(javaClass)
                        searchBeacon.setPageIdDomain(getScreenParam().pageIdDomain)
                        val searchParam = Param("search_param", query)
                        searchBeacon.addParam(searchParam)

                        bkRepository.sendEvent("SearchQuery", searchBeacon, BkRepository.Target.BEACON_KINESIS)
                    } catch (e: UnsupportedEncodingException) {
                    }

                    sendInitialFetchLog(totalhits)
                    // Casts the first element of dto.type to String; this throws if the list is
                    // empty or the element is not a String.
                    val searchType = dto.type[0] as String
                    val ua: String = getScreenParam().targetPrefecture
                    appsFlyerRepository.trackSearch(searchType, ua, dto, items ?: emptyList())
                }

                // Moves the stored request to the next page: a null page counts as "0" and becomes
                // "1", and "1" becomes "2". A non-numeric page throws NumberFormatException.
                dto.page = ((dto.page ?: "0").toInt() + 1).toString()

                // For example, lasthit 30 with totalhits 30 marks this as the last page.
                val isLast = responseDto.lasthit >= responseDto.totalhits
                // Only Ms items that are not Obi or Frk and have no open visit flag, meaning it is
                // null, empty or "0", need quick visit info, because a flag of "1" already counts
                // as open in getItemStatus.
                if (items != null && !items.isEmpty()) {
                    val s = items.filter { item: PropertyListResponseDto.Item ->
                        item.isMs() && !item.isObi() && !item.isFrk() && (item.raihouyoyakuDispFlg.isNullOrEmpty() || item.raihouyoyakuDispFlg == "0")
                    }
                    if (!s.isEmpty()) {
                        val projectCds = s.map { it.projectCd }
                        val param = QuickVisitInfoRequestDto(projectCds, term = QuickVisitInfoRequestDto.TWO_WEEK)
                        val observable = propertyRepository.getQuickVisitInfo(param)
                        // setItems runs whatever the result, so a failed quick visit request still
                        // shows the page, only without map entries. An entry is stored only for a
                        // non-empty projectCd with flag "1" and a non-empty URL, and getItemStatus
                        // reads these entries when rows are built.
                        observable.observeForever {
                            if (it is Result.Success) {
                                val item = it.data as QuickVisitInfoResponseDto
                                item.resultList.forEach { quickVisitInfo ->
                                    if (!quickVisitInfo.projectCd.isNullOrEmpty() &&
                                        quickVisitInfo.sokujiYoyakuFlg == "1" &&
                                        !quickVisitInfo.sokujiYoyakuUrl.isNullOrEmpty()
                                    ) {
                                        quickVisitDataMap[quickVisitInfo.projectCd] = QuickVisitData(
                                            quickVisitInfo.sokujiYoyakuUrl,
                                            balloonRepository.getProjectQuickVisitBalloon(quickVisitInfo.projectCd, item),
                                        )
                                    }
                                }
                            }
                            setItems(items, totalhits, beforeSize, isLast)
                        }
                    } else {
                        setItems(items, totalhits, beforeSize, isLast)
                    }
                } else {
                    // An empty page still reports the total and isLast from the response, so the
                    // screen can tell that nothing matched or that paging has ended.
                    stateLiveData.value = State.SUCCESS(emptyList(), totalhits, isLast)
                }
            }
            else -> {
                stateLiveData.value = State.ERROR

                if (dto.page == "1") {
                    sendInitialFetchLog(-1)
                }
            }
        }
    }

    // items setter
    @VisibleForTesting
    internal fun setItems(items: List<PropertyListResponseDto.Item>, totalHits: Int, beforeSize: Int, isLast: Boolean) {
        // Builds one row per item, numbered by global index, with a border row before every tenth
        // item, and then sets SUCCESS with only this page's rows.
        val itemVariables = mutableListOf<ItemVariable>()
        val size = items.size
        items.forEachIndexed { index, item ->
            // Every tenth item is preceded by a border showing the item number range that follows
            val borderText: String? = when {
                // With global index g = index + beforeSize, a border appears only for non-zero
                // multiples of 10. For g = 10 with 25 items loaded: start 11, end min(20, 25) =
                // 20, giving "11～20件目". For g = 20 with 25 loaded: "21～25件目". For g = 20 with 21
                // loaded, start equals end and the text is "21件目".
                size == 0 || index + beforeSize <= 0 || (index + beforeSize) % 10 != 0 -> {
                    null
                }
                (index + beforeSize) / 10 * 10 + 1 >= Math.min((index + beforeSize) / 10 * 10 + 10, beforeSize + size) -> {
                    val size = (index + beforeSize) / 10 * 10 + 1
                    "${size.toString()}件目"
                }
                else -> {
                    val startSize = (index + beforeSize) / 10 * 10 + 1
                    val endSize = Math.min((index + beforeSize) / 10 * 10 + 10, beforeSize + size).toString()
                    "${startSize.toString()}～${endSize}件目"
                }
            }
            if (!borderText.isNullOrEmpty()) {
                itemVariables.add(BorderItemVariable().apply { this.itemCountText = borderText })
            }

            // The mylist and browsed stores are queried again for each item, so each row reflects
            // their state when the row is built.
            val mylistItem = buyMylistRepository.findBookmark(item.projectCd)
            val isBrowsed = browsedRepository.getProjectCds("020").contains(item.projectCd)
            val isSelected = checkedProjects.containsValue(item.projectCd)
            // The price counts as undecided when the display text is null, empty, or one of the
            // two literal strings; the row then shows "価格未定" in gray instead of the tokenized
            // price.
            val isAroundPriceEstimate = when(item.msIchiranKakakuDisp) {
                null, "", "未定", "価格未定" -> true
                else -> false
            }
            // True only when koshinjoho is non-empty and contains neither literal; in that case
            // its text is shown on the row as realestat.
            val isPossePrivate = item.koshinjoho?.let {
                when {
                    it.isEmpty() -> false
                    it.contains("価格表") -> false
                    it.contains("パノラマ") -> false
                    else -> true
                }
            } ?: false

            // True when the count text is non-blank and greater than zero; non-numeric text makes
            // toInt throw.
            val isPossePremium = item.premiumCountSmp?.let {
                it.isNotBlank() && it.toInt() > 0
            } ?: false
            // True when any entry has a premiumFreeContentKbn other than "1". The first such entry
            // supplies both the title and the image below.
            val isPosseHighPremium = item.prmDetailInfo?.firstOrNull {
                it.premiumFreeContentKbn != "1"
            } != null
            val possePhotoMainTitle = if (isPosseHighPremium) item.prmDetailInfo?.firstOrNull {
                it.premiumFreeContentKbn != "1"
            }?.premiumTitle.toDisplayText() else ""
            val kaniGazo = if (isPosseHighPremium) {
                item.prmDetailInfo?.firstOrNull {
                    it.premiumFreeContentKbn != "1"
                }?.maedashiGazoLFileNm
            } else {
                null
            }
            val address = "${item.todofuken ?: ""}${item.shigunku ?: ""}${item.choson ?: ""}"

            val isReconShown =
                item.isMs() && !item.isObi() && !item.isFrk() && item.jukatsuSengenFlg == "1"
            val buttonType = getItemStatus(item)

            // Numeric and wavy line tokens are appended bold, monospace and red, and other tokens
            // get the price unit style. A non-blank hanbaiki is trimmed and appended in
            // parentheses, so " X " adds " (X)".
            val sales =
                SpannableStringBuilder().apply {
                    when {
                        isAroundPriceEstimate ->
                            SuumoViewUtil.appendBoldMonospaceColored(
                                this,
                                "価格未定",
                                ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
                            )
                        else ->
                            PriceTextUtil.tokenizePriceText(item.msIchiranKakakuDisp).forEach {
                                when (it.second) {
                                    PriceTextUtil.SectionType.NUMERIC,
                                    PriceTextUtil.SectionType.WAVY_LINE ->
                                        SuumoViewUtil.appendBoldMonospaceColored(
                                            this,
                                            it.first as String,
                                            ContextCompat.getColor(
                                                getApplication<Application>(),
                                                R.color.color_red_1
                                            )
                                        )
                                    else ->
                                        SuumoViewUtil.appendTextAppearance(
                                            getApplication<Application>(),
                                            this,
                                            it.first as String,
                                            R.style.ms_mspropertylist_price_unit_textview
                                        )
                                }
                            }
                    }
                    if (!item.hanbaiki?.trim().isNullOrBlank()) {
                        val formatPresale = " (${item.hanbaiki?.trim()})"
                        SuumoViewUtil.appendTextAppearance(
                            getApplication<Application>(),
                            this,
                            formatPresale,
                            R.style.ms_mspropertylist_priod_textview
                        )
                    }
                } // sales

            // Each known update code maps to a fixed label; any other code, including null, gives
            // no label.
            val newUpdateFlg = when(item.newUpdateFlg) {
                "010001" -> "新着"
                "010002" -> "販売開始"
                "010003" -> "価格決定"
                "010004" -> "価格更新"
                "010005" -> "更新"
                else -> null
            }
            // The campaign text is shown only on rows where isReconShown is true, and it stays
            // null until a campaign response has set it.
            val reconohyoStatus = if (isReconShown) {
                    jukatsuListText
                } else { null }
            // The layout and area are joined as "madori / area", each passed through
            // toDisplayText.
            val propertyData = "${item.madori.toDisplayText()} / ${item.menseki.toAreaText().toDisplayText()}"
            val period = item.nyukyojiki.toDisplayText()
            val remark = item.kotoriSyunkouDisp?.trim()
            // Empty parts are dropped before joining, so with no kotsu the text is the address
            // alone.
            val access = listOf(address, item.kotsu?.trim()).filter{!it.isNullOrEmpty()}.joinToString(separator = " / ")
            val realestat = if (isPossePrivate) item.koshinjoho else null
            val reportTiles = if (isPossePremium) getApplication<SuumoApplication>().getString(R.string.label_fragment_buy_mspropertylist_report_num, item.premiumCountSmp) else null
            val possePhotoId = if (isPosseHighPremium) kaniGazo else null

            // Statuses 1 and 3 select the open inquiry balloon; the quick visit balloon comes from
            // the map filled in handleLoadResult.
            val inquiryResourceId = balloonRepository.getInquiryBalloon(buttonType == ITEM_STATUS_ONLINE_INQUIRY || buttonType == ITEM_STATUS_ONLINE_INQUIRY_AND_VISIT)
            val quickVisitBalloonId = quickVisitDataMap[item.projectCd]?.balloonResourceId

            // The arguments are positional, so their order must match the constructor. The first
            // is the global index, and the last is true only for the final search result: with
            // totalHits 25, only the row at global index 24.
            itemVariables.add(PropertyItemVariable(index + beforeSize, item.projectCd, isSelected, mylistItem != null, false, item.isMs() && !item.isObi(), item.isFrk(),
                item.bukkenNm, isBrowsed, item.kanigazoB, sales, newUpdateFlg, reconohyoStatus, propertyData, period, remark,
                access, realestat, reportTiles, isPosseHighPremium, possePhotoId, possePhotoMainTitle, buttonType,
                inquiryResourceId,
                quickVisitBalloonId,
                (index + beforeSize) == totalHits - 1
            ))
        }
        // Carries only this page's rows; the observer is expected to append them to rows from
        // earlier pages.
        stateLiveData.value = State.SUCCESS(itemVariables, totalHits, isLast)
    }

    /**
     * Runs on the main thread through launch, then rebuilds the rows without the repeat row and
     * keeps all the others.
     */
    fun repeatGone() {
        launch {
            updateItemVariables(repeatItem = null)
        }
    }

    /**
     * This and the other single-row getters return null when the list is null, when the row is
     * absent, or when more than one row of that type exists.
     */
    private fun getBulkInquiryItem(): BulkInquiryItemVariable? {
        return itemsLiveData.value?.filterIsInstance<BulkInquiryItemVariable>()?.singleOrNull()
    }

    private fun getConditionItem(): ConditionItemVariable? {
        return itemsLiveData.value?.filterIsInstance<ConditionItemVariable>()?.singleOrNull()
    }

    private fun getMenuItem(): MenuItemVariable? {
        return itemsLiveData.value?.filterIsInstance<MenuItemVariable>()?.singleOrNull()
    }

    /**
     * Returns every pair row, or an empty list when no list has been set yet.
     */
    private fun getPairItems(): List<ItemVariable> {
        return itemsLiveData.value?.filterIsInstance<PairItemVariable>() ?: emptyList()
    }

    private fun getRepeatItem(): RepeatItemVariable? {
        return itemsLiveData.value?.filterIsInstance<RepeatItemVariable>()?.singleOrNull()
    }

    /**
     * Runs only while the preference is false. It sends the tutorial beacon, posts false, and then
     * stores true, so later calls do nothing.
     */
    fun galvaToIfNeeded() {
        preferenceConfig.getBoolean("ms_propertylist_map_tutorial_showed", false).takeIf { !it }?.let {
            val data = BeaconData(javaClass)
            data.setPageIdDomain(getScreenParam().pageIdDomain)
            bkRepository.sendEvent("MapTutorial", data)
            mapTutorialEvent.postValue(Event(false))
            preferenceConfig.putBoolean("ms_propertylist_map_tutorial_showed", true)
        }
    }

    companion object {
        const val KEY_HANKYO_TYPE = "hankyo_type"
        const val LOG_KEY_TOTAL_HITS = "totalHits"

        /**
         * Results of getItemStatus. Statuses 1 and 3 both open the inquiry, and 2 and 3 both open
         * the visit.
         */
        const val ITEM_STATUS_NONE = 0
        const val ITEM_STATUS_ONLINE_INQUIRY = 1
        const val ITEM_STATUS_ONLINE_VISIT = 2
        const val ITEM_STATUS_ONLINE_INQUIRY_AND_VISIT = 3
    }

    /**
     * SUCCESS carries one page of rows, the total hit count, and whether the last page has been
     * reached.
     */
    @VisibleForTesting
    sealed class State {
        object LOADING : State()

        data class SUCCESS(val items: List<ItemVariable>, val count: Int, val isLast: Boolean) : State()
        object LOADMORE : State()
        object FAILED : State()
        object ERROR : State()
    }

    /**
     * One entry per project code in quickVisitDataMap. The URL is stored here, and setItems reads
     * the balloon id to decorate the row.
     */
    data class QuickVisitData (
        var quickVisitUrl: String? = null,
        var balloonResourceId: Int? = null
    )

}
