/*
 * Drives the map view of a property search. refresh resets the per-search caches and fetches the
 * first page through MsPropertyRepository, and each reply goes to an
 * MsPropertyListMapResultHandler that is given this view model. buildSuccessState turns response
 * items into map pins and carousel cards and posts them as a State; a DispatchingObserver on state
 * turns each State into the events the activity observes. updateFavoriteFlags, updateBookmarkFlags
 * and onResume keep the card flags in step with the repositories by copying each Property into a
 * rebuilt items list. initialize must run first, because refresh dereferences paramDto with !!.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import android.app.Application
import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.observer.DispatchingObserver

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyQuestionnaireParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.Item
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.MapPin
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.State

import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MsPropertyListMapViewModel(
    application: Application,
    private val context: Context,
    val propertyRepository: MsPropertyRepository,
    private val buySearchHistoryRepository: BuySearchHistoryRepository,
    val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    val balloonRepository: MsBalloonRepository,
    val analytics: MsPropertyListMapAnalytics
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver, CoroutineScope {
    val navigateToDetailEvent = MutableLiveData<Any>()

    /** Asks the activity to confirm a master update (ListMapActivityFunction1 kind 15). */
    val masterUpdateEvent = MutableLiveData<Event<Unit>>()

    // Posted by the activity's carousel/pin listeners, handled by its handle* functions.
    /** The favourite limit was reached. */
    val mylistOverflowEvent = MutableLiveData<Event<Unit>>()

    /** More than ten properties were checked for a bulk inquiry. */
    val hankyoCountOverEvent = MutableLiveData<Event<Unit>>()

    val msPropertyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    val propertyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    val contactedPropertyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /** One-property inquiry (Ms). */
    val ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    /** Ms contact (bulk inquiry of the checked properties). */
    val msContactEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    /** One-property inquiry (distributed properties). */
    val buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()

    val visitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()

    val quickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    // Posted by DispatchingObserver kind 8 from [state] (registered in initialize); the activity
    // observes them.
    /** True while the first page loads (progress dialog). */
    val loadingEvent = MutableLiveData<Event<Boolean>>()

    /** Hides the error view (false shows it: the first page failed). */
    val emptyViewEvent = MutableLiveData<Event<Boolean>>()

    /** Hides the empty view (false shows it: nothing was found). */
    val errorViewEvent = MutableLiveData<Event<Boolean>>()

    /** Total hits for the title; -1 while loading or after a failed first page. */
    val countEvent = MutableLiveData<Event<Int>>()

    /** The first page arrived. */
    val firstLoadedEvent = MutableLiveData<Event<Unit>>()

    /** Every pin loaded so far; a new search starts from an empty list. */
    val pinList = MutableLiveData<List<MapPin>>()

    /** The search could not be made (a dialog that closes the screen). */
    val alertBackDialogEvent = MutableLiveData<Event<MsPropertyListMapVariables.AlertBackDialogVariable>>()

    /** A later page failed to load. */
    val loadMoreErrorEvent = MutableLiveData<Event<Unit>>()

    /** A new search started (the carousel is shown again). */
    val resetEvent = MutableLiveData<Event<Boolean>>()

    /** Empty-list button: open the conditions screen (MsPropertyListMapClickListener). */
    val conditionTransition = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()

    /** Opens the quality questionnaire. */
    val questionnaireEvent = MutableLiveData<Event<TransitionData<BuyQuestionnaireParamDto>>>()
    val navigateToInquiryEvent = MutableLiveData<Any>()
    val navigateToKengakuEvent = MutableLiveData<Any>()
    val navigateToLoginEvent = MutableLiveData<Any>()
    val showErrorEvent = MutableLiveData<Any>()
    val showToastEvent = MutableLiveData<Any>()
    val scrollToPositionEvent = MutableLiveData<Any>()
    val selectedPinCode = MutableLiveData<Any>()
    val cameraPosition = MutableLiveData<Any>()
    val emptyViewVisible = MutableLiveData<Any>()
    val loadMoreVisible = MutableLiveData<Any>()
    /**
     * refresh sets LOADING synchronously. buildSuccessState uses postValue, so SUCCESS is
     * delivered on a later main-thread pass.
     */
    val state = MutableLiveData<State>()
    /**
     * A card counts as checked when its project code is among this map's values; the keys are
     * never read here. refresh clears the map.
     */
    val projectFlags = mutableMapOf<Int, String>()
    /**
     * onResume takes the last entry with a matching project code, so a later response for the same
     * code wins. refresh clears the list.
     */
    val responseItems = mutableListOf<PropertyListResponseDto.Item>()
    /**
     * Keyed by project code. Having an entry enables the quick-visit button case and supplies the
     * card's balloon resource id. refresh clears the map.
     */
    val quickVisitData = mutableMapOf<String, MsPropertyListMapVariables.QuickVisitData>()
    /**
     * Each refresh increments this counter. A reply is handled only while the generation captured
     * by loadItems still equals it.
     */
    private var loadGeneration = 0
    /**
     * Parent of every coroutine launched here. As a SupervisorJob, one failing child does not
     * cancel the others; refresh(true) cancels all of its children.
     */
    private val job = SupervisorJob()
    val markers = MutableLiveData<Any>()
    val items = MutableLiveData<List<Item>>()
    /**
     * initialize sets this with a plain cast, which throws if the activity is null or of another
     * type.
     */
    private var activity: MsPropertyListMapActivity? = null
    val selectedIndex = MutableLiveData<Any>()
    val totalCount = MutableLiveData<Any>()
    val hankyoEnabled = MutableLiveData<Event<Boolean>>()
    val listVisibleEvent = MutableLiveData<Event<Boolean>>()
    val mapVisibleEvent = MutableLiveData<Event<Boolean>>()
    val progressVisible = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<Any>()
    val toastMessage = MutableLiveData<Any>()

    /**
     * Drops any LoadMore entry from the published list; yields an empty list while items has never
     * been set.
     */
    internal val propertyItems: List<Item.Property>
        get() = items.value?.filterIsInstance<Item.Property>() ?: emptyList()

    /**
     * Launched blocks run on the main dispatcher, so they may set LiveData values directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        @JvmStatic
        @JvmOverloads
        fun MsPropertyListMapViewModel.publishItems(
            list: List<Item>? = null,
            loadMore: Item.LoadMore? = null
        ) {
            // With no list, the current property cards are republished. Any earlier LoadMore is
            // dropped because propertyItems filters it out, and at most one LoadMore is appended
            // at the end. For example, items [P1, P2, LoadMore] republished with no arguments
            // become [P1, P2].
            items.value = (list ?: propertyItems).toMutableList().apply {
                loadMore?.let { add(it) }
            }
        }
    }

    override fun initialize(activity: BaseActivity?, dto: BuyListParamDto?) {
        super.initialize(activity, dto)
        this.activity = activity as MsPropertyListMapActivity
        hankyoEnabled.value = Event(true)
        listVisibleEvent.value = Event(true)
        mapVisibleEvent.value = Event(true)
        // Each state is turned into the screen's events; pages are appended to items and pins.
        state.observeForever(DispatchingObserver(this, 8))
        // Sends one page-view beacon each time initialize runs.
        analytics.bkRepository.trackPvBeacon(MsPropertyListMapAnalytics.createBeaconData())
    }

    /** The condition the screen was opened with, changed in place by sorting. */
    fun currentCondition(): BuyListParamDto = paramDto

    fun refresh(newSearch: Boolean) {
        if (newSearch) {
            // Cancels every child of job, including loads still in flight. Those coroutines only
            // register an observer, so the generation check is what actually drops stale replies.
            val iterator = job.children.iterator()
            while (iterator.hasNext()) {
                iterator.next().cancel()
            }
        }
        // setValue delivers LOADING to the DispatchingObserver immediately, before the caches
        // below are cleared.
        state.value = State.LOADING
        // After this increment, replies to any earlier loadItems call fail the generation check.
        loadGeneration++
        responseItems.clear()
        quickVisitData.clear()
        projectFlags.clear()
        // This request object lives inside paramDto, so setting page and photo changes it in place
        // for later loads too.
        val requestDto = paramDto!!.propertyListRequestDto
        requestDto.page = "1"
        requestDto.photo = "2"
        loadItems(requestDto)
        // Search history is saved on every refresh except when searchType is 24, and only while an
        // activity is attached.
        if (paramDto!!.searchType != 24) {
            activity?.let { buySearchHistoryRepository.saveSearchHistory(it, paramDto!!) }
        }
    }

    fun loadItems(requestDto: PropertyListRequestDto) {
        // The generation is captured before launch. Later pages loaded with loadItems, without a
        // refresh, keep the same generation and are accepted.
        val generation = loadGeneration
        launch {
            // observeForever keeps the handler attached without a lifecycle owner; results reach
            // state through it, not through this coroutine. A reply to a request made before the
            // last refresh is dropped.
            MsPropertyRepository.fetchPropertyList(propertyRepository, requestDto, 2).observeForever(Observer { if (generation == loadGeneration) MsPropertyListMapResultHandler(2, this@MsPropertyListMapViewModel, requestDto).invoke(it) })
        }
    }

    /**
     * Maps one page of response items. For each item it queries the mylist, inquiry-history and
     * balloon repositories. Using postValue lets it run off the main thread.
     */
    fun buildSuccessState(
        items: List<PropertyListResponseDto.Item>,
        totalCount: Int,
        defaultRange: Int,
        fromStart: Boolean,
        toEnd: Boolean
    ) {
        val mapPins = mutableListOf<MapPin>()
        val propertyItems = mutableListOf<Item.Property>()
        // Pins and cards are built in the same loop, so index i refers to the same property in
        // both lists.
        items
            .forEachIndexed { index, item ->
                val mylist = buyMylistRepository.findBookmarkByCode(item.projectCd)
                mapPins.add(
                    MapPin(
                        projectCd = item.projectCd,
                        longitude = item.lg,
                        latitude = item.lt
                    )
                )
                propertyItems.add(
                    Item.Property(
                        projectCd = item.projectCd,
                        isChecked = projectFlags.containsValue(item.projectCd),
                        isMylisted = mylist != null,
                        projectName = item.bukkenNm,
                        thumbnailUrl = item.kanigazoB,
                        price = item.msIchiranKakakuDisp.orDefaultPrice(),
                        priceColor = when {
                            // A null, empty, "未定" or "価格未定" price all become "価格未定" and are shown
                            // in gray; any other price is shown in red.
                            item.msIchiranKakakuDisp.orDefaultPrice() == "価格未定" -> ContextCompat.getColor(context, R.color.gl_gray7)
                            else -> ContextCompat.getColor(context, R.color.color_red_1)
                        },
                        roomLayout = "${item.madori.orDash()} / ${item.menseki.shortenSquareMeters().orDash()}",
                        salePeriod = item.hanbaiki?.trim(),
                        access = item.kotsu?.trim(),
                        buttonType = Item.Property.resolveButtonType(
                            item,
                            shouldShowInquiry = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010").contains(item.projectCd),
                            shouldShowQuickVisit = quickVisitData.containsKey(item.projectCd)
                        ),
                        inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(true),
                        quickVisitBalloonId = quickVisitData[item.projectCd]?.balloonResourceId,
                        // defaultRange is the position of the first item within the whole result
                        isLast = defaultRange + index == (totalCount - 1)
                    )
                )
            }
        // fromStart and toEnd describe the whole page and are passed through as the state's
        // isFirst and isLast, separate from each card's isLast.
        state.postValue(
            State.SUCCESS(
                pins = mapPins,
                items = propertyItems,
                count = totalCount,
                isFirst = fromStart,
                isLast = toEnd
            )
        )
    }

    /**
     * Refreshes only isChecked from projectFlags. Non-property entries pass through unchanged, and
     * a null items value stays null.
     */
    fun updateFavoriteFlags() {
        items.value = items.value?.map {
            if (it is Item.Property) {
                it.copy(
                    isChecked = projectFlags.containsValue(it.projectCd)
                )
            } else {
                it
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Bookmark codes are read once per call; the cast throws if any entry is not a
        // BaibaiBookmarkDto.
        val bookmarkCodes = buyMylistRepository.getMylistsByType(4)
            .map { (it as BaibaiBookmarkDto).projectCd }

        // Rebuilds every card from the repository state at resume time: favourite flag, button
        // type and inquiry balloon.
        items.value = items.value?.map {
            if (it is Item.Property) {
                // Inquiry history is queried again for each card rather than once per call.
                val hadInquiry = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010").contains(it.projectCd)
                val hadAppliedQuickVisit = quickVisitData.containsKey(it.projectCd)
                // A code with no loaded response keeps its button type.
                val property = responseItems.lastOrNull { item -> item.projectCd == it.projectCd }
                it.copy(
                    isMylisted = bookmarkCodes.contains(it.projectCd),
                    buttonType = if (property == null) it.buttonType else Item.Property.resolveButtonType(property, hadInquiry, hadAppliedQuickVisit),
                    inquiryBalloonId = balloonRepository.getInquiryBalloonIcon(true)
                )
            } else {
                it
            }
        }
    }

    /**
     * Same bookmark lookup as onResume, but only isMylisted is updated; button types and balloons
     * are left alone.
     */
    fun updateBookmarkFlags() {
        val bookmarkCodes = buyMylistRepository.getMylistsByType(4)
            .map { (it as BaibaiBookmarkDto).projectCd }

        items.value = items.value?.map {
            if (it is Item.Property) {
                it.copy(
                    isMylisted = bookmarkCodes.contains(it.projectCd)
                )
            } else {
                it
            }
        }
    }
}

// An empty or undecided price is shown as "価格未定"
private fun String?.orDefaultPrice(): String {
    // Null is treated as an empty string, so it also falls into the undecided case.
    val price = this ?: ""
    // Example: "" gives "価格未定", while "3000万円" is returned unchanged.
    return if (price.isEmpty() || price == "未定" || price == "価格未定") "価格未定" else price
}
