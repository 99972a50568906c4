/*
 * Drives a map-based property search screen. refresh resets the per-search caches and the
 * request's page, and loadItems fetches one page of properties. For that page it reports beacon
 * and result-count analytics, looks up quick-visit availability when any project qualifies, and
 * posts LOADING, SUCCESS, ERROR or FAILED to state. Each SUCCESS carries the map pins and list
 * rows built from that page only, while loadedResponses and quickVisitData accumulate across pages
 * until the next refresh. A generation counter lets refresh(true) make callbacks from earlier
 * loads return early. postItems fills items, and onResume, refreshFavorites and
 * refreshBookmarkFlags rewrite its Property rows with current bookmark, inquiry and quick-visit
 * data.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.toAreaText
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.data.MsPropertyListMapVariables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs its own coroutines as a CoroutineScope and re-syncs row flags in onResume as a lifecycle
 * observer; refresh and loadItems dereference getArgument() and getCommonParam() with !!, so they
 * throw if those return null.
 */
class MsPropertyListMapViewModel constructor(
    application: Application,
    val context: Context,
    val propertyRepository: MsPropertyRepository,
    val buySearchHistoryRepository: BuySearchHistoryRepository,
    val buyMylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val balloonRepository: MsBalloonRepository,
    val analytics: MsPropertyListMapAnalytics,

    ) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver, CoroutineScope {

    /**
     * Parent of every launch in this class: as a SupervisorJob, a failing child does not cancel
     * its siblings, and refresh(true) and awaitJobs act on its children.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Every launch runs on the main dispatcher, so loadItems and its LiveData callbacks read and
     * write the plain lists and counter below from the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelJob

    /**
     * Set only when initialize receives a non-null activity; refresh checks isInitialized before
     * using it for search history.
     */
    lateinit var activity: BaseActivity

    @JvmField
    val toastEvent = MutableLiveData<Any?>()

    @JvmField
    val items = MutableLiveData<List<MsPropertyListMapVariables.Item>?>()

    @JvmField
    val mapPins = MutableLiveData<Any?>()

    @JvmField
    val quickVisitInfo = MutableLiveData<Any?>()

    @JvmField
    val loadingEvent = MutableLiveData<Event<Boolean>>()

    @JvmField
    val errorEvent = MutableLiveData<Event<Boolean>>()

    @JvmField
    val reloadEvent = MutableLiveData<Event<Boolean>>()

    @JvmField
    val selectionEvent = MutableLiveData<Any?>()

    @JvmField
    val bookmarkUpdates = MutableLiveData<Any?>()

    @JvmField
    val balloonData = MutableLiveData<Any?>()

    @JvmField
    val centerLocation = MutableLiveData<Any?>()

    @JvmField
    val zoomLevel = MutableLiveData<Any?>()

    @JvmField
    val selectedPin = MutableLiveData<Any?>()

    @JvmField
    val mapBounds = MutableLiveData<Any?>()

    @JvmField
    val cameraMoves = MutableLiveData<Any?>()

    @JvmField
    val navigationEvent = MutableLiveData<Any?>()

    @JvmField
    val dialogEvent = MutableLiveData<Any?>()

    @JvmField
    val scrollPosition = MutableLiveData<Any?>()

    @JvmField
    val filterState = MutableLiveData<Any?>()

    @JvmField
    val sortState = MutableLiveData<Any?>()

    @JvmField
    val errorState = MutableLiveData<Any?>()

    /**
     * Main output of loading: refresh sets LOADING, then loadItems and postSuccessState post
     * SUCCESS, ERROR or FAILED.
     */
    @JvmField
    val state = MutableLiveData<Any?>()
    /**
     * Checked by value, not by key, when deciding isFavorite; cleared on every refresh.
     */
    private val favoriteProjects: MutableMap<String?, Any?> = LinkedHashMap()
    /**
     * Raw rows from every page loaded since the last refresh, in load order; its size before
     * appending gives a page's global index offset, and onResume looks up rows here to re-resolve
     * status.
     */
    private val loadedResponses: MutableList<PropertyListResponseDto.Item> = ArrayList()
    /**
     * Quick-visit URL and balloon per project code, filled only for entries with flag "1" and a
     * non-empty URL; a project's presence here marks it as quick-visit.
     */
    private val quickVisitData = LinkedHashMap<String?, MsPropertyListMapVariables.QuickVisitData>()
    /**
     * Bumped by refresh(true); each load captures the value at start and its callbacks return
     * early once it differs, so stale pages cannot post state or write into the cleared caches.
     */
    private var loadGeneration = 0

    override fun initialize(
        activity: BaseActivity?,
        argument: BuyListParamDto
    ) {
        super.initialize(activity, argument)
        if (activity != null) {
            this.activity = activity
        }
        // Seeds the three one-shot events with true before any load.
        loadingEvent.value = Event(true)
        errorEvent.value = Event(true)
        reloadEvent.value = Event(true)
        state.observeForever { }
        analytics.sendPageView()
    }

    /**
     * Returns a fresh list of only the Property rows currently in items, dropping LoadMore and
     * other row kinds; empty when items has no value.
     */
    fun getProperties(): List<MsPropertyListMapVariables.Item> {
        val properties: MutableList<MsPropertyListMapVariables.Item> = ArrayList()
        val itemList = items.value
        if (itemList != null) {
            properties.addAll(itemList.filterIsInstance<MsPropertyListMapVariables.Item.Property>())
        }
        return properties
    }

    /**
     * Suspends until the child coroutines of viewModelJob finish, joining them one by one; a child
     * that is already finished or cancelled returns at once.
     */
    suspend fun awaitJobs() {
        val children = viewModelJob.children
        for (child in children) {
            child.join()
        }
    }

    /**
     * Starts a new search from page 1. With cancel true, the generation bump and child
     * cancellation make any in-flight load drop its results; with false, an earlier load can still
     * post into the caches cleared here.
     */
    fun refresh(cancel: Boolean) {
        if (cancel) {
            loadGeneration++
            for (child in viewModelJob.children) {
                child.cancel(null)
            }
        }
        // setValue must run on the main thread, so refresh has to be called from it.
        state.setValue(MsPropertyListMapVariables.State.LOADING)
        loadedResponses.clear()
        quickVisitData.clear()
        favoriteProjects.clear()
        // apply mutates the argument's own request object, so the page and photo set here and the
        // page increments in loadItems persist across calls.
        val request = getArgument()!!.propertyListRequestDto.apply {
            page = "1"
            photo = "2"
        }
        loadItems(request)
        // Searches with searchType 24 are not saved to search history.
        if (getArgument()!!.searchType != HIGH_VALUE_JUMP_SEARCH) {
            if (::activity.isInitialized) {
                buySearchHistoryRepository.saveHistory(activity, getArgument())
            }
        }
    }

    /**
     * Fetches the page named by request.page; on success the request is mutated so that passing
     * the same object again fetches the next page.
     */
    fun loadItems(request: PropertyListRequestDto) {
        // Captured before launching so both the list callback and the quick-visit callback can
        // compare it with the current generation.
        val generation = loadGeneration
        launch {
            propertyRepository.getPropertyList(request, isMap = true).observeForever { data ->
                if (generation != loadGeneration) return@observeForever
                // A null emission throws here.
                val result = data!!
                if (result is Result.Error) {
                    // Error code 2 maps to ERROR and any other code to FAILED; on page 1 a result
                    // count of -1 is reported for either.
                    if (result.code == 2) {
                        state.postValue(MsPropertyListMapVariables.State.ERROR)
                    } else {
                        state.postValue(MsPropertyListMapVariables.State.FAILED)
                    }
                    if (request.page == "1") {
                        analytics.sendResultCount(-1)
                    }
                } else if (result is Result.Success) {
                    val item = result.data as PropertyListResponseDto

                    val body: List<PropertyListResponseDto.Item>? = item.item
                    val totalHits = item.totalhits

                    // Offset of this page in the whole result, taken before appending: with 20
                    // rows already loaded, this page's third row has global index 22.
                    val startIndex = loadedResponses.size
                    if (body?.isNotEmpty() == true) {
                        loadedResponses.addAll(body)
                    }

                    // Sends one SarayomiProperty beacon per page with that page's project codes;
                    // it is still sent, with no codes, when the body is null.
                    if (totalHits > 0) {
                        val list = MsPropertyListMapAnalytics.newBeaconData()
                        val params = NcParam()
                        item.item?.let { projects ->
                            projects.forEach { project ->
                                params.add(NcParam.Entry(project.projectCd))
                            }
                        }

                        list.addParam(params)
                        BkRepository.sendEvent(analytics.bkRepository, "SarayomiProperty", list)
                    }

                    var isFirstPage = false
                    // First page only, so the search query and total result count are reported
                    // once per search.
                    if (request.page == "1") {
                        val ta = getCommonParam()!!.ta
                        val builder = Uri.Builder()
                        // The query is rebuilt from the request's own parameters, plus TA (00 when
                        // the common param is null or empty), plus one RNEK per station with
                        // colons removed, so a:b becomes ab.
                        for (field in request.toParam()) {
                            builder.appendQueryParameter(field.name, field.value)
                        }

                        if (ta.isNullOrEmpty()) {
                            builder.appendQueryParameter("TA", "00")
                        } else {
                            builder.appendQueryParameter("TA", ta)
                        }

                        request.station
                            .forEach { value ->
                                builder.appendQueryParameter(
                                    "RNEK", value.replace(":", "")
                                )
                            }


                        try {
                            // The already-encoded query string is URL-encoded again as a whole
                            // before going into search_param; if the charset is unsupported the
                            // beacon is skipped, but the result count below is still sent.
                            val query = if (builder.build().query != null) URLEncoder.encode(
                                builder.build().query,
                                "UTF-8"
                            ) else null

                            val list2 = MsPropertyListMapAnalytics.newBeaconData()
                            list2.addParam(Param("search_param", query))
                            BkRepository.sendEvent(analytics.bkRepository, "SearchQuery", list2)
                        } catch (e: UnsupportedEncodingException) {
                        }

                        analytics.sendResultCount(totalHits)
                        isFirstPage = true
                    }

                    // Advances the request to the next page: a null page counts as 0 and becomes
                    // 1, and 1 becomes 2; a non-numeric page throws.
                    val pageIndex = (request.page ?: "0").toInt()
                    request.page = (pageIndex + 1).toString()
                    // With lasthit 40 and totalhits 40 this is the last page; lasthit 20 of 40 is
                    // not.
                    val isLastPage = item.lasthit >= item.totalhits

                    // A null body and an empty body both post SUCCESS with no pins or rows but
                    // keep the total and page flags.
                    if (body == null) {
                        state.postValue(
                            MsPropertyListMapVariables.State.SUCCESS(
                                emptyList(), emptyList(), totalHits, isFirstPage, isLastPage
                            )
                        )
                    } else if (body.isEmpty()) {
                        state.postValue(
                            MsPropertyListMapVariables.State.SUCCESS(
                                emptyList<MsPropertyListMapVariables.MapPin>(),
                                emptyList<MsPropertyListMapVariables.Item.Property>(), totalHits,
                                isFirstPage, isLastPage
                            )
                        )
                    } else {
                        // Quick-visit info is only requested for MS properties without a visit reservation flag
                        val validItems = body
                            .filter { candidate: PropertyListResponseDto.Item ->
                                (candidate.isMs) && (candidate.isObi.not()) && (candidate.isFrk.not()) && (candidate.raihouyoyakuDispFlg.isNullOrEmpty() || candidate.raihouyoyakuDispFlg == "0")
                            }
                        // If no row qualifies, the quick-visit request is skipped and rows are
                        // built directly.
                        if (validItems.isNotEmpty()) {
                            val code =
                                validItems.map { it.projectCd }
                            val request2 =
                                QuickVisitInfoRequestDto(
                                    code,
                                    range = QuickVisitInfoRequestDto.TWO_WEEK
                                )
                            // postSuccessState runs after any quick-visit result, success or not;
                            // a failed lookup only means no row is marked quick-visit.
                            propertyRepository.fetchQuickVisitInfo(request2).observeForever { data2 ->
                                if (generation != loadGeneration) return@observeForever
                                if (data2 is Result.Success) {
                                    val quickVisitResponse = data2.data as QuickVisitInfoResponseDto
                                    for (vo in quickVisitResponse.resultList) {
                                        val projectCd = vo.projectCd
                                        // A later entry for the same project code overwrites an
                                        // earlier one.
                                        if (!projectCd.isNullOrEmpty() && vo.sokujiYoyakuFlg == "1") {
                                            val sokujiYoyakuUrl =
                                                vo.sokujiYoyakuUrl
                                            if (!sokujiYoyakuUrl.isNullOrEmpty()) {
                                                val icon =
                                                    balloonRepository.getProjectQuickVisitBalloon(
                                                        projectCd, quickVisitResponse
                                                    )
                                                val qvd =
                                                    MsPropertyListMapVariables.QuickVisitData()
                                                qvd.url = sokujiYoyakuUrl
                                                qvd.balloon = icon
                                                quickVisitData[projectCd] = qvd
                                            }
                                        }
                                    }

                                }
                                postSuccessState(
                                    body, totalHits, startIndex, isFirstPage, isLastPage
                                )
                            }
                        } else {
                            postSuccessState(
                                body, totalHits, startIndex, isFirstPage, isLastPage
                            )
                        }
                    }
                } else {
                    // Any result that is neither Error nor Success is treated as ERROR.
                    state.postValue(MsPropertyListMapVariables.State.ERROR)
                    if (request.page == "1") {
                        analytics.sendResultCount(-1)
                    }
                }
            }
        }
    }

    /**
     * Builds one map pin and one Property row per raw item of this page only, then posts them with
     * the page flags; earlier pages are not repeated in the posted lists.
     */
    private fun postSuccessState(
        list: List<PropertyListResponseDto.Item>,
        totalHits: Int,
        startIndex: Int,
        isFirstPage: Boolean,
        isLastPage: Boolean
    ) {


        val pins: MutableList<MsPropertyListMapVariables.MapPin> = ArrayList()
        val properties: MutableList<MsPropertyListMapVariables.Item.Property> = ArrayList()

        for (i in list.indices) {
            val item = list[i]
            val mylist = buyMylistRepository.findBookmark(item.projectCd)
            val projectCode = item.projectCd

            val lg = item.lg
            val lt = item.lt
            val pin = MsPropertyListMapVariables.MapPin()
            pin.projectCd = projectCode
            pin.lg = lg
            pin.lt = lt
            // Every item gets a pin, with its coordinates copied as they are.
            pins.add(pin)

            // Bookmark state comes from the mylist lookup, inquiry state from the inquiry
            // history's list for "010", and quick-visit state from quickVisitData, which is filled
            // before this call.
            val isFavorite = favoriteProjects.containsValue(item.projectCd)
            val isBookmarked = mylist != null
            val isInquired = inquiryHistoryRepository.getInquiredProjectCds("010").contains(item.projectCd)
            val isQuickVisit = quickVisitData.containsKey(item.projectCd)
            val inquiryBalloon = balloonRepository.getInquiryBalloon(true)
            val quickVisitBalloon = quickVisitData[item.projectCd]?.balloon
            // True only for the row at global index totalHits - 1: with 25 hits and startIndex 20,
            // that is row i = 4.
            val isLastItem = startIndex + i == totalHits - 1

            // Price shows as "価格未定" in gray when it is empty or one of the two undecided markers,
            // otherwise as given in red; layoutArea joins the layout and area text with a slash.
            properties.add(
                MsPropertyListMapVariables.Item.Property(
                    projectId = item.projectCd,
                    isFavorite = isFavorite,
                    isBookmarked = isBookmarked,
                    name = item.bukkenNm,
                    imageUrl = item.kanigazoB,
                    price = item.msIchiranKakakuDisp.let { price -> if (price.isNullOrEmpty() || price == "未定" || price == "価格未定") "価格未定" else price },
                    priceColor = item.msIchiranKakakuDisp.let { price -> if (price.isNullOrEmpty() || price == "未定" || price == "価格未定") ContextCompat.getColor(context, R.color.gl_gray7) else ContextCompat.getColor(context, R.color.color_red_1) },
                    layoutArea = "${toDisplayText(item.madori)} / ${toDisplayText(toAreaText(item.menseki))}",
                    lastUpdated = item.hanbaiki?.trim(),
                    transportDetail = item.kotsu?.trim(),
                    status = MsPropertyListMapVariables.Item.Property.resolveStatus(
                        item, isInquired, isQuickVisit
                    ),
                    balloon = inquiryBalloon,
                    quickVisitBalloon = quickVisitBalloon,
                    withFollowUp = isLastItem
                )
            )
        }
        state.postValue(
            MsPropertyListMapVariables.State.SUCCESS(
                pins, properties, totalHits, isFirstPage, isLastPage
            )
        )

    }

    /**
     * Updates only isFavorite on Property rows, using favoriteProjects' values; other rows, and a
     * null items value, are left as they are.
     */
    fun refreshBookmarkFlags() {
        items.value =
            items.value?.map {
                when (it) {
                    is MsPropertyListMapVariables.Item.Property -> {
                        it.copy(isFavorite = favoriteProjects.containsValue(it.projectId))
                    }

                    else -> it
                }
            }
    }

    /**
     * Re-syncs Property rows on returning to the screen: bookmark state from the mylist, inquiry
     * balloon, and status re-resolved from the raw row.
     */
    override fun onResume(owner: LifecycleOwner) {
        val projectCodes = buyMylistRepository.getBookmarks(4)
            .map { bookmarkDto -> (bookmarkDto as BaibaiBookmarkDto).projectCd }
        items.value = items.value?.map {
            when (it) {
                is MsPropertyListMapVariables.Item.Property -> {
                    val isBookmarked = projectCodes.contains(it.projectId)
                    // lastOrNull picks the most recently loaded raw row for the project; when none
                    // exists, for example after refresh cleared loadedResponses, the old status is
                    // kept.
                    val loadedResponse =
                        loadedResponses.lastOrNull { response -> response.projectCd == it.projectId }
                    val isInquired =
                        inquiryHistoryRepository.getInquiredProjectCds("010").contains(it.projectId)
                    val isQuickVisit = quickVisitData.containsKey(it.projectId)
                    val inquiryBalloon =
                        balloonRepository.getInquiryBalloon(true)
                    it.copy(
                        isBookmarked = isBookmarked,
                        status = if (loadedResponse == null) it.status else MsPropertyListMapVariables.Item.Property.resolveStatus(
                            loadedResponse,
                            isInquired,
                            isQuickVisit
                        ),
                        balloon = inquiryBalloon
                    )
                }

                else -> it
            }
        }
    }

    /**
     * Like onResume but updates only isBookmarked, leaving status and balloons untouched.
     */
    fun refreshFavorites() {
        val projectCodes =
            buyMylistRepository.getBookmarks(4)
                .map { bookmarkDto -> (bookmarkDto as BaibaiBookmarkDto).projectCd }
        items.value = items.value?.map {
            when (it) {
                is MsPropertyListMapVariables.Item.Property -> {
                    val isBookmarked = projectCodes.contains(it.projectId)
                    it.copy(isBookmarked = isBookmarked)
                }

                else -> it
            }
        }
    }

    /**
     * Replaces items with mapped, or with the current Property rows when mapped is null, then
     * appends loadMore when given; for example, items [P1, P2, LoadMore] becomes [P1, P2] after
     * postItems().
     */
    fun postItems(
        mapped: List<MsPropertyListMapVariables.Item>? = null,
        loadMore: MsPropertyListMapVariables.Item.LoadMore? = null
    ) {
        val newItems: MutableList<MsPropertyListMapVariables.Item> = ArrayList()
        newItems.addAll(mapped ?: getProperties())
        loadMore?.let { newItems.add(it) }
        items.value = newItems
    }


    companion object {
        private const val HIGH_VALUE_JUMP_SEARCH = 24
    }
}
