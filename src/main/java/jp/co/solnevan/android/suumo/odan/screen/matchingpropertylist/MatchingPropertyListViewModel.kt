package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.SpannableStringBuilder
import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalType
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil

/**
 * The matched properties: fetches the list for the request page by page and tells the screen
 * its state.
 */
class MatchingPropertyListViewModel(
    application: Application,
    val useCase: MatchingPropertyListUseCase,
    @JvmField val analytics: MatchingPropertyListAnalytics,
    val bkRepository: BkRepository,
    val mylistRepository: BuyMylistRepository,
    private val browsedRepository: BrowsedRepository,
) : BaseViewModel<MatchingPropertyListRequestDto>(application), DefaultLifecycleObserver {

    sealed class State {
        object LOADING : State()
        object LOADMORE : State()
        object CONVERTERROR : State()
        object ERROR : State()
        object FAILED : State()

        /**
         * A page of the list: page is the page number (0 when nothing matched).
         */
        data class SUCCESS(
            val page: Int,
            val items: List<MatchingPropertyListActivity.ItemVariable>,
            val isLastPage: Boolean,
        ) : State()
    }

    var requestDto: MatchingPropertyListRequestDto? = null
    var screenName = ""
    var searchId = ""
    var currentPage = 0
    lateinit var router: MatchingPropertyListRouter

    val state = MutableLiveData<State>()
    val itemList = MutableLiveData<List<MatchingPropertyListActivity.ItemVariable>>()
    /** Posted when a page of rows arrives: the screen shows the list (its callback 2). */
    val totalCount = MutableLiveData<Unit>()
    val conditionItems = MutableLiveData<List<Any>>()
    val conditionText = MutableLiveData<Pair<String, String>>()
    val conditionModal = MutableLiveData<Pair<MatchingPropertyListRequestDto, MatchingPropertyListConditionModalType>>()
    /** True while the first page loads. */
    val loadingLiveData = MutableLiveData<Event<Boolean>>()
    /** Shows the matching notification (the screen's callback 10), once per new condition date. */
    val isLoading = MutableLiveData<Event<Boolean>>()
    /** The server's hit count, shown in the title. */
    val transitionEvent = MutableLiveData<Event<Int>>()
    /** Shows (true) or hides the error panel with its retry button (the binding's menuVisible). */
    val messageEvent = MutableLiveData<Event<Boolean>>()
    /** Shows (true) or hides the no-result panel with its change-conditions button (conditionsVisible). */
    val errorEvent = MutableLiveData<Event<Boolean>>()
    val clearListEvent = MutableLiveData<Event<Unit>>()
    val floatingSortEvent = MutableLiveData<Event<Boolean>>()
    val showSortModalEvent = MutableLiveData<Event<Pair<String, Map<String, String>>>>()
    val startKnrEvent = MutableLiveData<Event<Unit>>()
    val startKnrUpdateEvent = MutableLiveData<Event<MatchingPropertyListActivity.AlertBackDialogVariable>>()
    val startDetailEvent = MutableLiveData<Event<Unit>>()
    /** The screen opens the sort dialog from this; the sort row's tap posts it as showSortModalEvent. */
    val startSearchEvent get() = showSortModalEvent
    val masterUpdateErrorEvent = MutableLiveData<Event<Unit>>()
    val saveConditionCompleteEvent = MutableLiveData<Event<Unit>>()

    /**
     * The mylist is full (the add returned 2): the screen shows the limit dialog.
     */
    val closeEvent = MutableLiveData<Event<Unit>>()

    /**
     * The fetched properties of the pages shown so far.
     */
    val responseItems = ArrayList<MatchingPropertyListResponseDto.Item>()
    val suggestParams = ArrayList<MatchingPropertySuggestParamDto>()

    /**
     * Lowest hit count a type-1 (narrowing) suggestion must keep to stay in suggestParams.
     */
    var minHitCount = 0
    val sentSuggestImpressions = HashSet<Int>()
    val sentPropertyImpressions = HashSet<Int>()

    fun initScreenName(name: String) {
        screenName = name
    }

    override fun initialize(activity: BaseActivity?, paramDto: MatchingPropertyListRequestDto?) {
        super.initialize(activity, paramDto)
        activity?.let { router = MatchingPropertyListRouter(it).apply { resultHandler = ::applyAreaResult } }
        requestDto = paramDto
    }

    fun updateItems(items: List<MatchingPropertyListActivity.ItemVariable>) {
        itemList.value = items
    }

    /**
     * True when the property is in the buy browsed list.
     */
    fun hasBrowsed(projectCd: String): Boolean = browsedRepository.getBrowseds2("020").contains(projectCd)

    private fun isMylisted(projectCd: String): Boolean = mylistRepository.findBookmarkByCode(projectCd) != null

    /**
     * Re-posts the list with each property's mylist state read again from the bookmarks.
     */
    fun updateMylistState() {
        itemList.value = itemList.value.orEmpty().map {
            if (it is MatchingPropertyListActivity.PropertyItemVariable) it.copy(isMyListed = isMylisted(it.projectCd)) else it
        }
    }

    /**
     * Fetches the first page again; with more false the shown list is replaced.
     */
    fun fetchList(more: Boolean) {
        val request = requestDto ?: return convertCondition()
        if (!more) {
            request.page = "1"
            responseItems.clear()
            // the conditions row's text: the request's area, then its other conditions; its buttons
            val textUtil = MatchingPropertyListConditionTextUtil(getApplication(), JushoMasterDao(getApplication()), EnsenEkiMasterDao(getApplication()))
            val texts = textUtil.describeRequest(request)
            conditionText.value = Pair(texts[1].orEmpty(), texts[2].orEmpty())
            conditionItems.value = conditionButtons(textUtil.describeConditions(request))
        }
        state.value = if (more) State.LOADMORE else State.LOADING
        if (!more) {
            errorEvent.value = Event(false)
            messageEvent.value = Event(false)
        }
        loadingLiveData.value = Event(!more)
        useCase.fetchMatchingPropertyList(request).observeForever(Observer { applyResult(it) })
    }

    /**
     * Opened with no request (from the personalised top): the server converts the saved matching
     * answers into the list's conditions, which are saved and then fetched.
     */
    fun convertCondition() {
        state.value = State.LOADING
        val uuId = BeaconManagerX.getUserData(getApplication())?.beaconUserUuid.orEmpty()
        val key = DefaultDomainService.MATCHING_CONDITION_CONVERT_KEY.getDisplayText(getApplication())
        useCase.convertCondition(ApiUtil.createSignedTriple(key, uuId), uuId).observeForever(Observer { result ->
            val converted = (result as? Result.Success)?.data
            if (converted == null) {
                state.value = State.CONVERTERROR
                messageEvent.value = Event(true)
                return@Observer
            }
            val request = useCase.createRequest(converted, uuId)
            requestDto = request
            useCase.saveMatchingCondition(request)
            fetchList(false)
        })
    }

    /**
     * Fetches the next page.
     */
    fun loadMore() {
        val request = requestDto ?: return
        request.page = ((request.page.toIntOrNull() ?: 1) + 1).toString()
        fetchList(true)
    }

    fun applyResult(result: Any?) {
        loadingLiveData.value = Event(false)
        if (result !is Result.Success<*>) {
            state.value = State.ERROR
            messageEvent.value = Event(true)
            return
        }
        val data = result.data as? MatchingPropertyListResponseDto
        if (data == null) {
            state.value = State.FAILED
            messageEvent.value = Event(true)
            return
        }
        searchId = data.searchId
        val page = requestDto?.page?.toIntOrNull() ?: 1
        val fetched = data.item.orEmpty()
        responseItems.addAll(fetched)
        val isLastPage = responseItems.size >= data.totalhits || fetched.isEmpty()
        val items = responseItems.mapIndexed { index, item ->
            toItemVariable(index, item, isLastPage && index == responseItems.lastIndex)
        }
        transitionEvent.value = Event(data.totalhits)
        // the sort row above the properties, labelled with the request's order
        val sortRow = MatchingPropertyListActivity.SortItemVariable(MatchingPropertyListConditionConstants.sortOrders[requestDto?.sort ?: "0"] ?: "並び替え")
        itemList.value = if (items.isEmpty()) items else listOf(sortRow) + items
        if (data.totalhits == 0) errorEvent.value = Event(true) else totalCount.value = Unit
        state.value = State.SUCCESS(if (data.totalhits == 0) 0 else page, items, isLastPage)
        showNotificationOnNewConditionDate()
    }

    /**
     * Shows the matching notification when the condition date differs from the one saved when it
     * was last shown, saves that date and sends the impression. An unset date is never saved, so
     * the check repeats on the next success.
     */
    private fun showNotificationOnNewConditionDate() {
        val conditionDate = useCase.matchingConditionUtil.updatedDate()
        if (PreferenceUtil.getLong(getApplication(), "notification_condition_date") == conditionDate) return
        isLoading.value = Event(true)
        conditionDate?.let { PreferenceUtil.putLong(getApplication(), "notification_condition_date", it) }
        analytics.trackNotificationImpression()
    }

    /**
     * Applies the list like applyResult, then shows the suggestions still held in suggestParams
     * above the properties, in priority order.
     */
    fun applySuggestResult(result: Any?) {
        applyResult(result)
        val suggestions = suggestParams.sortedBy { it.priority }.mapIndexed { index, param ->
            val key = param.suggestSearch.suggestParams.keys.firstOrNull().orEmpty()
            MatchingPropertyListActivity.SuggestItemVariable(
                suggestType = param.suggestSearch.suggestType,
                suggestParamsKey = key,
                prefixText = "",
                conditionText = key,
                hitCount = param.hitCount,
                suggestPosition = 1,
                position = index,
            )
        }
        itemList.value = suggestions + itemList.value.orEmpty()
    }

    private fun toItemVariable(position: Int, item: MatchingPropertyListResponseDto.Item, isLast: Boolean) =
        MatchingPropertyListActivity.PropertyItemVariable(
            position,
            item.projectCd,
            item.shubetsu.orEmpty(),
            PropertyType.fromValue(item.shubetsu)?.name.orEmpty(),
            isMylisted(item.projectCd),
            null,
            item.kikaku?.contains("N021001") == true,
            item.bukkenNm.orEmpty(),
            item.kanigazoB,
            SpannableStringBuilder(item.kakaku.orEmpty()),
            listOfNotNull(item.madori, item.chikunen).joinToString(" / "),
            item.menseki.orEmpty(),
            item.tochiMenseki.orEmpty(),
            listOfNotNull(
                listOfNotNull(item.todofuken, item.shigunku, item.choson).joinToString(""),
                item.kotsu,
            ).joinToString(" "),
            item.newUpdateFlg == "1",
            item.kenchikujokenFlg == "1",
            ArrayList(),
            isLast,
        )

    /**
     * The conditions row's buttons, one a modal type: the request's value in bold, or the type's
     * name when it is unset; the tag is the type's ordinal. texts are describeConditions' words.
     */
    private fun conditionButtons(texts: List<String>) = listOf(
        Triple(MatchingPropertyListConditionModalType.Type, texts[0], R.string.label_ui_matchingpropertylist_condition_modal_type),
        Triple(MatchingPropertyListConditionModalType.Price, texts[1], R.string.label_ui_matchingpropertylist_condition_modal_price),
        Triple(MatchingPropertyListConditionModalType.RoomLayout, texts[3], R.string.label_ui_matchingpropertylist_condition_modal_room_layout),
        Triple(MatchingPropertyListConditionModalType.WalkTime, texts[4], R.string.label_ui_matchingpropertylist_condition_modal_walk_time),
        Triple(MatchingPropertyListConditionModalType.OccupiedArea, texts[2], R.string.label_ui_matchingpropertylist_condition_modal_area),
        Triple(MatchingPropertyListConditionModalType.BuildAge, texts[5], R.string.label_ui_matchingpropertylist_condition_modal_build_age),
    ).map { (type, text, name) ->
        Triple(text.isNotEmpty(), text.ifEmpty { getApplication<Application>().getString(name) }, type.ordinal)
    }

    fun showConditionModal() {
        requestDto?.let { conditionModal.value = Pair(it, MatchingPropertyListConditionModalType.Condition) }
    }

    /**
     * Opens the area screen through the router, whose result goes to applyAreaResult.
     */
    fun goToMatchingPropertyConditionsAreaActivity() {
        val activity = router.activity
        val intent = Intent(activity, MatchingPropertyConditionsAreaActivity::class.java)
        intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, requestDto)
        router.activityResultLauncher.launch(intent)
    }

    /**
     * The area screen's result: with RESULT_OK and an area, its prefectures and cities (the
     * prefecture code before each city code) go into the request, which is saved and fetched from
     * page 1. A cancel or a result with no area leaves the list as it is.
     */
    fun applyAreaResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val area = result.data?.getParcelableExtraCompat(MatchingConditionArea::class.java) ?: return
        val request = requestDto ?: return
        request.prefectures = area.prefectureList.map { it.prefectureCode }
        request.cities = area.prefectureList.flatMap { prefecture ->
            prefecture.cities?.map { prefecture.prefectureCode + it }.orEmpty()
        }
        request.page = "1"
        useCase.saveMatchingCondition(request)
        fetchList(false)
    }
}
