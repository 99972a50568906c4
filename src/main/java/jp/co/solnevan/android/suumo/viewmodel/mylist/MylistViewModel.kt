/*
 * Backs the bookmark list screen. It reads rent and buy bookmarks from the repositories, fetches
 * current listing data for them over the network, turns each bookmark into a display item, and
 * exposes the list and the state of the screen's buttons through LiveData fields. The lifecycle
 * drives the flow: initialize sets the starting flags, and onResume compares the shown bookmarks
 * with the stored ones to choose a local rebuild (reloadMylist) or a refetch (load). Without login
 * sync, load fetches rent and then buy data and hands off to loadQuickVisitInfo. selectedCodes,
 * rentItems, buyItems and inquiryCountByProject are shared state read by the item, map and
 * comparison builders and by the beacon senders.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.appcompat.widget.i_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import base.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import buy.BuyMylistRepository
import com.appsflyer.internal.h_2
import com.google.gson.internal.j_2
import common.ArrayUtils
import common.Event
import common.MylistHelper
import common.NetworkUtil
import common.ToastHelper
import compat.ColorCompat
import compat.StringUtils
import config.PreferenceConfig
import config.RemoteConfig
import coroutines.CoroutineScope
import coroutines.CoroutineUtil
import coroutines.ViewModelCoroutineContext
import coroutines.launch
import history.HistoryRepository
import inquiry.BalloonDataSource
import inquiry.InquiryHistoryRepository
import inquiry.RidRepository
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.constants.PropertyType
import jp.co.solnevan.android.suumo.dto.app.mylist.ComparisonDto
import jp.co.solnevan.android.suumo.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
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
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsListener
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import listing.PropertyListCallback
import mainloader.CoroutineScopeProvider
import master.AreaNameResolver
import mylist.MylistPropertyRepository
import mylist.MylistRepository
import mylisttask.BeaconImpTracker
import mylisttask.FetchCallback
import mylisttask.MansionsListener
import mylisttask.PrefectureListener
import mylisttask.SyncListener
import mylisttask.WardListener
import rentadd.RentAddListener
import screen.InspectionListener
import screen.ViewStateListener
import text.DialogUtils
import transition.TransitionData
import java.util.Date

/**
 * Acts as a LifecycleObserver, so its ON_RESUME and ON_DESTROY handlers run with the observed
 * lifecycle. It also acts as a CoroutineScope, so coroutines started by launch in load use the
 * coroutineContext defined below. Every repository is injected, and the list and beacon logic
 * reads them on each call instead of caching bookmarks.
 */
open class MylistViewModel(
    application: Application,
    val mylistPropertyRepository: MylistPropertyRepository,
    val ridRepository: RidRepository,
    val mylistRepository: MylistRepository,
    val buyMylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig,
    val historyRepository: HistoryRepository,
    @Suppress("UNUSED_PARAMETER") remoteConfig: RemoteConfig,
    val inquiryPresetRepository: BalloonDataSource,
) : BaseViewModel<Parcelable>(application), LifecycleObserver, CoroutineScope {

    /**
     * Any key other than these five returns null from the map, while "100" returns an empty
     * string.
     */
    companion object {
        // Section labels keyed by article type code
        val reportTypeLabels: Map<String, String> = mapOf(
            "100" to "",
            "102" to "取材レポート",
            "105" to "建物の特徴",
            "106" to "室内の特徴",
            "107" to "周辺環境の特徴"
        )
    }

    /**
     * Created once per view model and reused in every coroutineContext read, so all coroutines
     * launched from this scope share it.
     */
    val coroutineContextHolder: ViewModelCoroutineContext = j_2.a() as ViewModelCoroutineContext

    public final override fun onCleared() {
        // Passes the scope's context to CoroutineUtil.cancel when the view model is cleared, so
        // the coroutine launched in load is bound to the view model's lifetime.
        CoroutineUtil.cancel(coroutineContext)
    }

    /**
     * Rebuilt on each access from the main dispatcher supplied by CoroutineScopeProvider plus the
     * single holder. The body of launch in load therefore runs on that dispatcher, and the
     * assignments to rentItems and buyItems happen there.
     */
    final override val coroutineContext: CoroutineContext
        get() = CoroutineScopeProvider.mainDispatcher.plus(coroutineContextHolder)


    /**
     * Read in onResume to compare the displayed bookmark codes and contract flags with the stored
     * ones. A null value there means no diff is computed.
     */
    var mylistItems = MutableLiveData<List<MylistActivity.ListItem>>()
    var itemCount = MutableLiveData<Event<Int>>()
    var loadingVisible = MutableLiveData<Boolean>()
    var emptyVisible = MutableLiveData<Boolean>()
    var headerVisible = MutableLiveData<Boolean>()
    var refreshEnabled = MutableLiveData<Boolean>()
    var selectAllEnabled = MutableLiveData<Boolean>()
    var deleteEnabled = MutableLiveData<Boolean>()
    var compareEnabled = MutableLiveData<Boolean>()
    var mapButtonVisible = MutableLiveData<Boolean>()
    var inspectionEnabled = MutableLiveData<Boolean>()
    var shareEnabled = MutableLiveData<Boolean>()
    var filterVisible = MutableLiveData<Boolean>()
    var inquiryEnabled = MutableLiveData<Boolean>()
    var selectionVisible = MutableLiveData<Boolean>()
    var bulkActionVisible = MutableLiveData<Boolean>()
    var bulkDeleteVisible = MutableLiveData<Boolean>()
    var headerHeight = MutableLiveData<Int>()
    var comparisonEnabled = MutableLiveData<Boolean>()
    /**
     * Receives Event(true) just before each inspection search is enqueued.
     */
    var syncLoading = MutableLiveData<Event<Boolean>>()

    var reloadEvent = MutableLiveData<Event<Unit>>()
    var showListEvent = MutableLiveData<Event<Unit>>()
    var refreshEvent = MutableLiveData<Event<Unit>>()
    val exceedLimitEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries a string resource id. The inspection helpers and addPublishEndedProperty set it.
     */
    var errorEvent = MutableLiveData<Event<Int>>()
    var selectLimitEvent = MutableLiveData<Event<Unit>>()
    /**
     * Raised by toggleSelection when a code would be added while ten are already selected.
     */
    var selectionLimitEvent = MutableLiveData<Event<Unit>>()
    var removeEvent = MutableLiveData<Event<Unit>>()
    var navigateEvent = MutableLiveData<Event<Unit>>()
    var clearEvent = MutableLiveData<Event<Unit>>()
    var rentDetailEvent = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    var buyDetailEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var buyDetailCompareEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var buyDetailInfoEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var rentInquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    var rentGalleryEvent = MutableLiveData<Event<TransitionData<MylistRentGalleryParamDto>>>()
    var verticalPhotoEvent = MutableLiveData<Event<TransitionData<VerticalPhotoParamDto>>>()
    var verticalPhotoDetailEvent = MutableLiveData<Event<TransitionData<VerticalPhotoParamDto>>>()
    /**
     * Carries the ComparisonParamDto built by openComparison, together with the current sortCode.
     */
    var comparisonEvent = MutableLiveData<Event<TransitionData<ComparisonParamDto>>>()
    var landscapeFlag = MutableLiveData<Boolean>()
    var comparisonTutorialEvent = MutableLiveData<Event<Unit>>()
    /**
     * Receives the combined active and contracted list in place of viewState when reloadMylist is
     * called with postSnapshot set to true.
     */
    var itemsSnapshot = MutableLiveData<List<MylistActivity.ListItem>>()
    var comparisonSnapshotEvent = MutableLiveData<Event<Unit>>()
    var mapTutorialEvent = MutableLiveData<Event<Unit>>()
    var mapSnapshotEvent = MutableLiveData<Event<Unit>>()

    /**
     * "0" makes getListItems list every bookmark in stored order. Any other value lists rent and
     * buy separately and orders the two groups by the latest history entry. The value is also
     * copied into both fetch requests and into the comparison parameters.
     */
    var sortCode = "0"
    /**
     * Stays true until the first reloadMylist pre-selects up to ten items. onResume checks it
     * together with initialLoadDone to decide whether the count beacon still has to be sent.
     */
    var isFirstLoad = true
    /**
     * Holds rent bukkenCd and buy projectCd values in one list. toggleSelection caps it at ten.
     * reloadMylist replaces it with a new filtered list, so any reference to the old list taken
     * earlier no longer follows the selection.
     */
    var selectedCodes: MutableList<String> = ArrayList()
    /**
     * Refilled by reloadMylist only when the bookmark kind is 1, 2 or 3. isSelectionFull compares
     * the selection size against its size.
     */
    var displayedItems = ArrayList<MylistActivity.ListItem>()

    /**
     * Response items from the last rent fetch in load. Their order decides the order of rent items
     * in the list. The map and comparison builders look up fields here before falling back to
     * rentExtraItems.
     */
    var rentItems: List<PropertyListResponseDto.Item> = emptyList()
    var buyItems: List<PropertyListResponseDto.Item> = emptyList()
    /**
     * Cleared at the start of every load. The map and comparison builders consult it only when a
     * code is missing from rentItems or buyItems.
     */
    var rentExtraItems = ArrayList<PropertyListResponseDto.Item>()
    var buyExtraItems = ArrayList<PropertyListResponseDto.Item>()
    /**
     * Keyed by projectCd and cleared at the start of loadQuickVisitInfo. A key alone is enough to
     * turn the buy button type to 2 in toBuyItem, createMapItems and openComparison. The value is
     * passed as the quick-visit field of the map and comparison DTOs.
     */
    var inquiryCountByProject = LinkedHashMap<String, String>()
    /**
     * Used by deleteRentBookmark when it receives a null code. buySearchCode plays the same role
     * for deleteBuyBookmark.
     */
    var rentSearchCode: String? = null
    var buySearchCode: String? = null

    // 0: unchanged, 1: publish status changed, 2: bookmark set changed
    var diffState: Int = 0
    /**
     * Holds the last seen value of isRidEnabled. onResume flips it when the login state differs,
     * and that clears the selection and forces load.
     */
    var wasSyncEnabled = false
    /**
     * Set to true by onResume whenever the login state has changed since the last resume.
     */
    var refreshPending = false
    /**
     * Becomes true once the count beacon has been sent, either by the first reloadMylist or by
     * onResume. onResume takes the local rebuild path only when it was already true at the start
     * of that resume.
     */
    var initialLoadDone = false
    /**
     * Created in initialize only when an activity is passed. load, onResume and onDestroy check
     * isInitialized first, so a view model set up without an activity always takes the fetch path
     * in load.
     */
    lateinit var mylistSyncObserver: MylistSyncObserver

    /**
     * Re-read from ridRepository on every access, so two reads within one method can differ if the
     * login state changes in between.
     */
    val isRidEnabled: Boolean
        get() = ridRepository.isLoggedIn()

    /**
     * Loading is set before each load. SUCCESS is set by reloadMylist when no snapshot is
     * requested. Idle is not set anywhere in this class.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        // items holds the active items followed by the contracted section. count is the number of
        // all stored bookmarks, contracted ones included. headerGone is true exactly when there
        // are no active items.
        data class SUCCESS(
            val items: List<MylistActivity.ListItem>,
            val count: Int,
            val headerGone: Boolean
        ) : ViewState()
    }

    var viewState = MutableLiveData<ViewState>()

    /**
     * Turns the enqueue-and-callback request into a suspend call. The coroutine stays suspended
     * until the continuation passed to FetchCallback is resumed. A null result is treated by load
     * as an empty item list.
     */
    suspend fun fetchPropertyList(propertyListRequestDto: PropertyListRequestDto): PropertyListResponseDto? =
        suspendCoroutine { continuation ->
            MylistPropertyRepository.PropertyListTask(
                mylistPropertyRepository.propertyListService,
                propertyListRequestDto
            ).call.enqueue(FetchCallback(continuation))
        }

    /**
     * Sends a "Hankyo" beacon containing only what was supplied. hankyo_type and pv_type are added
     * when not null. The bc, nc and preset keys are passed to the helper only for non-blank
     * values. shikikin_reikin is added only when both deposit and key money are non-blank, so a
     * deposit on its own contributes nothing.
     */
    fun eventHankyo(
        hankyoType: String? = null,
        pvType: String? = null,
        propertyCd: String = "",
        deposit: String = "",
        keyMoney: String = "",
        preset: String = "",
        projectCode: String = ""
    ) {
        val paramTexts = ArrayList<String>()
        val beaconData = BeaconData(javaClass)
        if (hankyoType != null) {
            beaconData.add(Param("hankyo_type", hankyoType))
            paramTexts.add("hankyo_type=$hankyoType")
        }
        if (pvType != null) {
            beaconData.add(Param("pv_type", pvType))
            paramTexts.add("pv_type=$pvType")
        }
        if (propertyCd.isNotBlank()) {
            androidx.fragment.app.b_2.d("bc", propertyCd, beaconData)
        }
        if (projectCode.isNotBlank()) {
            androidx.fragment.app.b_2.d("nc", projectCode, beaconData)
        }
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.add(Param("shikikin_reikin", joinDepositKeyMoney(deposit, keyMoney)))
        }
        if (preset.isNotBlank()) {
            androidx.fragment.app.b_2.d("preset", preset, beaconData)
        }
        bkRepository.send("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * hankyo_type is always sent. The helper is called once per code, with bc for property codes
     * and nc for project codes, so a repeated code is passed twice and empty lists add nothing
     * beyond hankyo_type.
     */
    fun eventHankyoBulk(
        hankyoType: String,
        propertyCodeList: List<String> = emptyList(),
        projectCodeList: List<String> = emptyList()
    ) {
        val beaconData = BeaconData(javaClass)
        beaconData.add(Param("hankyo_type", hankyoType))
        for (code in propertyCodeList) {
            androidx.fragment.app.b_2.d("bc", code, beaconData)
        }
        for (code in projectCodeList) {
            androidx.fragment.app.b_2.d("nc", code, beaconData)
        }
        bkRepository.send("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * Sends "TapGallery" with the same bc and shikikin_reikin rules as eventHankyo. No target
     * argument is given, unlike the Hankyo beacons.
     */
    fun eventTapGallery(propertyCd: String, deposit: String, keyMoney: String) {
        val beaconData = BeaconData(javaClass)
        if (propertyCd.isNotBlank()) {
            androidx.fragment.app.b_2.d("bc", propertyCd, beaconData)
        }
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.add(Param("shikikin_reikin", joinDepositKeyMoney(deposit, keyMoney)))
        }
        bkRepository.send("TapGallery", beaconData)
    }

    /**
     * Returns null when there are no buy bookmarks, so load skips the buy fetch. Otherwise it
     * requests the five buy type codes that toBuyItem labels (new mansion through land) for every
     * bookmarked projectCd, 50 per page, first page, sorted by sortCode. Each bookmark is cast to
     * BaibaiBookmarkDto, so any other type from getAllBookmarks throws ClassCastException.
     */
    fun createBuyListRequest(): PropertyListRequestDto? {
        val projectCds = buyMylistRepository.getAllBookmarks().map { (it as BaibaiBookmarkDto).projectCd }
        return if (projectCds.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                projectCd.addAll(projectCds)
                count = "50"
                page = "1"
                gik = "1"
                sort = sortCode
            }
        } else {
            null
        }
    }

    /**
     * Keeps stored bookmarks of every kind whose code is in selectedCodes, matching rent by
     * bukkenCd and buy by projectCd. The result follows repository order, not the order of
     * selection. Contracted bookmarks are included if their code is still selected.
     */
    fun getSelectedBookmarks(): List<BookmarkDto> =
        mylistRepository.getBookmarks(3).filter { dto ->
            selectedCodes.contains(
                if (dto is ChintaiBookmarkDto) dto.bukkenCd else (dto as BaibaiBookmarkDto).projectCd
            )
        }

    // 0: none, 1: rent only, 2: a single buy type, 3: mixed types (contracted entries ignored)
    fun resolveBookmarkKind(bookmarkDtos: List<BookmarkDto>): Int {
        // For example, one rent bookmark plus one contracted "010" bookmark gives the set {"040"}
        // and result 1. "010" together with "011" gives two codes and result 3. Several "021"
        // bookmarks collapse into one code and give 2. An empty list, or one with only contracted
        // entries, gives 0.
        val types = HashSet<String>()
        for (dto in bookmarkDtos) {
            if ("1" == dto.contractFlg) {
                continue
            }
            if (dto is ChintaiBookmarkDto) {
                types.add("040")
                continue
            }
            if (dto is BaibaiBookmarkDto) {
                types.add(dto.shubetsu)
            }
        }
        return when {
            types.size == 0 -> 0
            types.size > 1 -> 3
            "040" != types.iterator().next() -> 2
            else -> 1
        }
    }

    /**
     * When sortCode is not "0", the newest entry of getHistories(17) decides the order. If there
     * is no history, or the newest entry is a rent history, rent items come before buy items. The
     * contracted flag is passed through, so the active and contracted sections are ordered the
     * same way.
     */
    fun getListItems(contracted: Boolean): List<MylistActivity.ListItem> {
        val list = ArrayList<MylistActivity.ListItem>()
        if (sortCode == "0") {
            list.addAll(getListItemsByType(3, contracted))
        } else {
            // The most recently viewed kind is listed first
            val latest = historyRepository.getHistories(17).firstOrNull()
            if (latest != null && latest !is ChintaiHistoryDto) {
                list.addAll(getListItemsByType(2, contracted))
                list.addAll(getListItemsByType(1, contracted))
            } else {
                list.addAll(getListItemsByType(1, contracted))
                list.addAll(getListItemsByType(2, contracted))
            }
        }
        return list
    }

    /**
     * Counts only bookmarks whose contractFlg is exactly "0". Both tutorial checks rely on this
     * count.
     */
    fun countPublishedBookmarks(): Int =
        mylistRepository.getBookmarks(3).filter { it.contractFlg == "0" }.size

    // type 1: rent, 2: buy, 3: all
    fun getListItemsByType(type: Int, contracted: Boolean): List<MylistActivity.ListItem> {
        // Keeps contractFlg "1" for the contracted section and "0" for the active one, so a
        // bookmark with any other flag value appears in neither section.
        val bookmarks = mylistRepository.getBookmarks(type).filter {
            (if (contracted) "1" else "0") == it.contractFlg
        }
        if (bookmarks.isEmpty()) {
            return emptyList()
        }
        val result = ArrayList<MylistActivity.ListItem>()
        if (type != 1) {
            if (type != 3) {
                // Items in response order first, then bookmarks missing from the response
                val items = ArrayList<MylistActivity.ListItem>()
                // Fetched projects come first, in response order, then any bookmarks the response
                // lacked, in stored order. For example, response [B, A] with bookmarks [A, B, C]
                // gives B, A, C. A code that appears twice in the response produces two items.
                // Every bookmark must be a BaibaiBookmarkDto, or the casts throw.
                val codes = buyItems.map { it.projectCd }
                for (code in codes) {
                    val dto = bookmarks.firstOrNull { (it as BaibaiBookmarkDto).projectCd == code }
                    if (dto != null) {
                        items.add(toBuyItem(dto as BaibaiBookmarkDto))
                    }
                }
                for (dto in bookmarks) {
                    val code = codes.firstOrNull { it == (dto as BaibaiBookmarkDto).projectCd }
                    if (code.isNullOrEmpty()) {
                        items.add(toBuyItem(dto as BaibaiBookmarkDto))
                    }
                }
                result.addAll(items)
            } else {
                // The combined list ignores rentItems and buyItems and keeps repository order.
                // Bookmarks that are neither rent nor buy are skipped.
                val items = ArrayList<MylistActivity.ListItem>()
                for (dto in bookmarks) {
                    if (dto is ChintaiBookmarkDto) {
                        items.add(toRentItem(dto))
                        continue
                    }
                    if (dto is BaibaiBookmarkDto) {
                        items.add(toBuyItem(dto))
                    }
                }
                result.addAll(items)
            }
        } else {
            val items = ArrayList<MylistActivity.ListItem>()
            // Same ordering rule as the buy branch, matched by bukkenCd against rentItems. Every
            // bookmark must be a ChintaiBookmarkDto, or the casts throw.
            val codes = rentItems.map { it.bukkenCd }
            for (code in codes) {
                val dto = bookmarks.firstOrNull { (it as ChintaiBookmarkDto).bukkenCd == code }
                if (dto != null) {
                    items.add(toRentItem(dto as ChintaiBookmarkDto))
                }
            }
            for (dto in bookmarks) {
                val code = codes.firstOrNull { it == (dto as ChintaiBookmarkDto).bukkenCd }
                if (code.isNullOrEmpty()) {
                    items.add(toRentItem(dto as ChintaiBookmarkDto))
                }
            }
            result.addAll(items)
        }
        return result
    }

    /**
     * Returns "isKoma" for a "010" bookmark that is not Ms. Otherwise it uses the first buy
     * history entry with the same projectCd: 12 visits gives "over", 3 gives "3", and no matching
     * history gives "0". A stored count of 0 also yields "0", because toString already produces
     * it.
     */
    fun getVisitCountLabel(dto: BaibaiBookmarkDto): String {
        if (dto.shubetsu == "010" && !dto.isMs()) {
            return "isKoma"
        }
        var label = ""
        for (history in historyRepository.getHistories(16)) {
            if (history !is BaibaiHistoryDto) {
                continue
            }
            if (history.projectCd != dto.projectCd) {
                continue
            }
            val visitCount = history.visitCount
            label = if (visitCount >= 10) "over" else visitCount.toString()
            break
        }
        return if (label.isEmpty()) "0" else label
    }

    /**
     * Runs as the last step of load's coroutine. Quick-visit data from the previous load is
     * dropped first. With no buy bookmarks the list is rebuilt at once. Otherwise the request for
     * every bookmarked projectCd is handed to RentConditionsListener, and no rebuild happens in
     * this method.
     */
    fun loadQuickVisitInfo() {
        inquiryCountByProject.clear()
        val projectCds = buyMylistRepository.getBookmarksByOrder(4).map { (it as BaibaiBookmarkDto).projectCd }
        if (projectCds.isEmpty()) {
            reloadMylist(false)
            return
        }
        val quickVisitInfoRequestDto = QuickVisitInfoRequestDto(projectCds)
        MylistPropertyRepository.QuickVisitInfoTask(
            mylistPropertyRepository.quickVisitService,
            quickVisitInfoRequestDto
        ).call.enqueue(RentConditionsListener(this, 2))
    }

    /**
     * Rent counterpart of createBuyListRequest: type "040" with every bookmarked bukkenCd, 50 per
     * page, plus nayoseKbn "0". It returns null when there are no rent bookmarks.
     */
    fun createRentRequest(): PropertyListRequestDto? {
        val bukkenCds = mylistRepository.getBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }
        return if (bukkenCds.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(bukkenCds)
                count = "50"
                page = "1"
                nayoseKbn = "0"
                gik = "1"
                sort = sortCode
            }
        } else {
            null
        }
    }

    /**
     * Builds the shikikin_reikin beacon value by passing deposit, "_" and keyMoney to
     * StringUtils.concat in that order.
     */
    fun joinDepositKeyMoney(deposit: String, keyMoney: String): String =
        StringUtils.concat(deposit, "_", keyMoney)

    /**
     * Returns koshinjoho from the first buy response item with that projectCd, or null when the
     * project was not in the last fetch. toBuyItem uses it only for Ms bookmarks that are not Frk.
     */
    fun findUpdateInfo(projectCd: String): String? =
        buyItems.firstOrNull { it.projectCd == projectCd }?.koshinjoho

    /**
     * Returns 22 inspection menu labels in a fixed order. A label's position in this list is the
     * only link between that label and the menu entry it stands for.
     */
    fun getInspectionMenuLabels(): List<String> = listOf(
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_50),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_11),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_kr_50),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_kr_11),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_50),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_11),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_obi),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_koma),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_visit),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_quick_visit),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_no_image),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_kr_no_image),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_no_image),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_frk),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_frk_ms),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_publish_end),
        DialogUtils.getString(this, R.string.label_mylist_inspection_add_inquiry),
        DialogUtils.getString(this, R.string.label_mylist_inspection_all_delete),
        DialogUtils.getString(this, R.string.label_mylist_inspection_comparison_tutorial_show),
        DialogUtils.getString(this, R.string.label_mylist_inspection_comparison_tutorial_reset),
        DialogUtils.getString(this, R.string.label_mylist_inspection_map_tutorial_reset),
        DialogUtils.getString(this, R.string.label_mylist_inspection_remove_menu)
    )

    /**
     * True when ten codes are selected, which matches the cap in toggleSelection, or when every
     * displayed item is selected. For example, three displayed items with three selected gives
     * true. reloadMylist calls it only when at least one active item exists.
     */
    fun isSelectionFull(): Boolean =
        selectedCodes.size == 10 || selectedCodes.size == displayedItems.size

    /**
     * Only type "030", labelled as land in toBuyItem, can be flagged. The flag is kenchikujokenFlg
     * "1" on the first buy response item with that projectCd, so a project missing from the last
     * fetch gives false.
     */
    fun hasBuildingConditionFlag(type: String, projectCd: String): Boolean {
        if (type == "030") {
            val item = buyItems.firstOrNull { it.projectCd == projectCd }
            if (item?.kenchikujokenFlg == "1") {
                return true
            }
        }
        return false
    }

    /**
     * Splits on commas and looks for an element exactly equal to "1" through "5". "2,7" gives
     * true. "10,12" gives false, because "10" is not "1". An empty string splits to [""] and gives
     * false.
     */
    fun hasTargetKubun(kKubun: String): Boolean {
        val list = listOf(*Regex(",").split(kKubun, 0).toTypedArray())
        return list.contains("1") || list.contains("2") || list.contains("3") || list.contains("4") ||
                list.contains("5")
    }

    /**
     * Rebuilds the whole screen from stored bookmarks without any network call. It reuses the last
     * fetched rentItems and buyItems only for ordering. Each call re-reads the repository for both
     * sections and for getBookmarks(3).
     */
    fun reloadMylist(postSnapshot: Boolean = false) {
        val activeItems = getListItems(false).toMutableList()
        // On the first call only, up to ten active items are marked checked, both on the item
        // objects and in selectedCodes. With fewer than ten items all of them are selected. The
        // count beacon then reports how many were selected.
        if (isFirstLoad) {
            // The first ten items start out selected
            for (item in activeItems.take(10)) {
                if (item is MylistActivity.RentPropertyItem) {
                    item.isChecked = true
                    selectedCodes.add(item.propertyCd)
                    continue
                }
                if (item is MylistActivity.BuyProjectItem) {
                    item.isChecked = true
                    selectedCodes.add(item.projectCd)
                }
            }
            sendMylistCountBeacon(selectedCodes.size)
            isFirstLoad = false
            initialLoadDone = true
        }
        val bookmarks = mylistRepository.getBookmarks(3)
        // hadSelection is captured before pruning. The selection is then cut down to codes of
        // published bookmarks: selected [A, B] with B now contracted or deleted leaves [A]. The
        // forced update refreshes the three selection flags either way.
        val hadSelection = selectedCodes.isNotEmpty()
        val publishedCodes = bookmarks.filter { it.contractFlg == "0" }.mapNotNull { dto ->
            when (dto) {
                is ChintaiBookmarkDto -> dto.bukkenCd
                is BaibaiBookmarkDto -> dto.projectCd
                else -> null
            }
        }
        selectedCodes = selectedCodes.filter { publishedCodes.contains(it) }.toMutableList()
        updateSelectionState(hadSelection, true)
        // Kind 0 (nothing published) passes true for select-all, delete and compare and leaves
        // displayedItems as it was. Kind 3 refills displayedItems, passes false for select-all and
        // delete, true for compare, and header height 8. Kind 1 passes true only for compare, kind
        // 2 only for delete, both with header height 0.
        val kind = resolveBookmarkKind(bookmarks)
        if (kind != 1 && kind != 2) {
            if (kind != 3) {
                selectAllEnabled.j(true)
                deleteEnabled.j(true)
                compareEnabled.j(true)
            } else {
                displayedItems.clear()
                displayedItems.addAll(activeItems.toMutableList())
                selectAllEnabled.j(false)
                deleteEnabled.j(false)
                compareEnabled.j(true)
                headerHeight.j(8)
            }
        } else {
            displayedItems.clear()
            displayedItems.addAll(activeItems.toMutableList())
            selectAllEnabled.j(false)
            deleteEnabled.j(kind != 1)
            compareEnabled.j(kind != 2)
            headerHeight.j(0)
        }
        // When contracted items exist, a ContractEndedHeaderItem goes first in that section. Its
        // argument says whether active items come before it.
        val contractedItems = getListItems(true).toMutableList()
        if (contractedItems.isNotEmpty()) {
            contractedItems.add(0, MylistActivity.ContractEndedHeaderItem(activeItems.isNotEmpty()))
        }
        val onlyContracted = activeItems.isEmpty() && contractedItems.isNotEmpty()
        val allEmpty = activeItems.isEmpty() && contractedItems.isEmpty()
        // Comparison is enabled only when active items exist and isSelectionFull holds. It is
        // disabled when the list is empty or holds only contracted items.
        if (!onlyContracted && !allEmpty) {
            comparisonEnabled.l(isSelectionFull())
        } else {
            comparisonEnabled.l(false)
        }
        // With postSnapshot the combined list goes to itemsSnapshot and viewState is not set in
        // this call.
        if (postSnapshot) {
            itemsSnapshot.j(activeItems + contractedItems)
        } else {
            viewState.j(
                ViewState.SUCCESS(activeItems + contractedItems, bookmarks.size, onlyContracted || allEmpty)
            )
        }
    }

    /**
     * Adds one bc or nc per stored bookmark, contracted ones included. keisai_flg is built in the
     * same order with "1" for published and "0" for anything else, so flags "0", "1", "0" give
     * "1_0_1". check_count is left out when null, which is how onResume calls it.
     */
    fun sendMylistCountBeacon(checkCount: Int?) {
        val beaconData = BeaconData(javaClass)
        val publishFlags = ArrayList<String>()
        for (dto in mylistRepository.getBookmarks(3)) {
            if (dto is ChintaiBookmarkDto) {
                beaconData.add(Param("bc", dto.bukkenCd))
            } else if (dto is BaibaiBookmarkDto) {
                beaconData.add(Param("nc", dto.projectCd))
            }
            publishFlags.add(if (dto.contractFlg == "0") "1" else "0")
        }
        if (publishFlags.isNotEmpty()) {
            beaconData.add(Param("keisai_flg", publishFlags.joinToString("_")))
        }
        if (checkCount != null) {
            beaconData.add(Param("check_count", checkCount.toString()))
        }
        bkRepository.sendPageView(beaconData)
    }

    /**
     * Handles the single prefecture at prefectureCodes[index], so index must be inside the list.
     * Each non-empty shikugunKukuri3Cd is prefixed with the prefecture code (code P with city C
     * gives "PC"). A null city list sends an empty city filter. The listener receives the index,
     * the full code list and the results.
     */
    fun requestRentByPrefecture(results: List<String>, prefectureCodes: List<String>, index: Int) {
        val todofukenCd = prefectureCodes[index]
        val cityCodes = ArrayList<String>()
        val cities = AreaNameResolver(mylistPropertyRepository.context).findByTodofuken(todofukenCd)
        if (cities != null) {
            for (code in cities.map { it.shikugunKukuri3Cd }) {
                if (!code.isNullOrEmpty()) {
                    cityCodes.add(todofukenCd + code)
                }
            }
        }
        val dto = PropertyListRequestDto()
        dto.count = "100"
        dto.page = "1"
        dto.type.add("040")
        dto.city = cityCodes
        dto.touNayoseKbn = "1"
        dto.sort = "19"
        mylistPropertyRepository.searchPropertyList(dto)
            .enqueue(PrefectureListener(this, index, prefectureCodes, results))
    }

    /**
     * Builds city codes the same way as requestRentByPrefecture, but uses the given types and sets
     * no sort or touNayoseKbn. WardListener receives the same index, code list and results.
     */
    fun requestBuyByPrefecture(
        types: List<String>,
        results: List<String>,
        prefectureCodes: List<String>,
        index: Int
    ) {
        val todofukenCd = prefectureCodes[index]
        val cityCodes = ArrayList<String>()
        val cities = AreaNameResolver(mylistPropertyRepository.context).findByTodofuken(todofukenCd)
        if (cities != null) {
            for (code in cities.map { it.shikugunKukuri3Cd }) {
                if (!code.isNullOrEmpty()) {
                    cityCodes.add(todofukenCd + code)
                }
            }
        }
        val dto = PropertyListRequestDto()
        dto.count = "100"
        dto.page = "1"
        dto.type.addAll(types)
        dto.city = cityCodes
        mylistPropertyRepository.searchPropertyList(dto)
            .enqueue(WardListener(this, results, types, index, prefectureCodes))
    }

    /**
     * Searches one fixed city list for the given types, with count 300 and isBulk set.
     * PropertyListCallback receives the results list and 3.
     */
    fun requestBuyInTokyo(types: List<String>, results: List<String>) {
        val dto = PropertyListRequestDto()
        dto.count = "300"
        dto.page = "1"
        dto.type.addAll(types)
        dto.city = listOf(
            "13101", "13102", "13103", "13104", "13105", "13106", "13107",
            "13108", "13109", "13110", "13111", "13112", "13113", "13114", "13115", "13116", "13117", "13118",
            "13119", "13120", "13121", "13122", "13123", "13201", "13202", "13203", "13204", "13205", "13206",
            "13207", "13208", "13209", "13210", "13211", "13212", "13213", "13214", "13215", "13218", "13219",
            "13220", "13221", "13222", "13223", "13224", "13225", "13227", "13228", "13229", "13300", "13360",
            "13361", "13362", "13363", "13364", "13380", "13381", "13382", "13400", "13401", "13402", "13420",
            "13421"
        )
        mylistPropertyRepository.searchPropertyList(dto, isBulk = true)
            .enqueue(PropertyListCallback(this, results, 3))
    }

    /**
     * Updates the three selection flags only when the selection changes between empty and
     * non-empty, judged against hadSelection taken before the change, or when force is set.
     * Otherwise it does nothing, so callers must capture hadSelection before changing
     * selectedCodes.
     */
    fun updateSelectionState(hadSelection: Boolean, force: Boolean = false) {
        val hasSelection = selectedCodes.isNotEmpty()
        if (hasSelection != hadSelection || force) {
            selectionVisible.j(hasSelection)
            bulkActionVisible.j(hasSelection)
            bulkDeleteVisible.j(hasSelection)
        }
    }

    fun setMapButtonVisible(visible: Boolean) {
        mapButtonVisible.l(visible)
    }

    fun setInspectionEnabled(enabled: Boolean) {
        inspectionEnabled.l(enabled)
    }

    /**
     * A value of exactly "-" is shown as freeLabel in orange, and anything else is shown in black.
     * toRentItem passes the normalized deposit or key money here, and createMapItems turns the
     * free label text back into "-".
     */
    fun createDepositText(value: String, freeLabel: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (value == "-") {
            ToastHelper.appendColored(builder, freeLabel, ColorCompat.getColor(application, R.color.gl_orange4))
        } else {
            ToastHelper.appendColored(
                builder,
                DialogUtils.valueOrHyphen(value),
                ColorCompat.getColor(application, R.color.gl_black)
            )
        }
        return builder
    }

    fun setFilterVisible(visible: Boolean) {
        filterVisible.l(visible)
    }

    /**
     * Fires only when the stored tutorial status is 0, which is also the default for a missing
     * key, and at least three bookmarks are published. This method does not change the status.
     */
    fun showComparisonTutorialIfNeeded() {
        if (preferenceConfig.preferences.getInt("my_list_comparison_tutorial_status", 0) == 0 &&
            countPublishedBookmarks() >= 3
        ) {
            comparisonTutorialEvent.l(Event(Unit))
        }
    }

    final override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        // super.initialize runs first. The sync observer is created only when an activity is
        // passed, and that later decides whether load can take the sync path.
        super.initialize(activity, parcelable)

        if (activity != null) {
            mylistSyncObserver = MylistSyncObserver(activity.applicationContext)
        }

        // Starting values: select-all and inspection are true; selection, bulk action, bulk
        // delete, map button and refresh are false.
        selectAllEnabled.l(true)
        selectionVisible.l(false)
        bulkActionVisible.l(false)
        bulkDeleteVisible.l(false)
        mapButtonVisible.l(false)
        inspectionEnabled.l(true)
        refreshEnabled.l(false)

        viewState.g(ViewStateListener(this, 2))

        // landscapeFlag is set only when landscape is not allowed. Otherwise this method leaves it
        // without a value.
        if (activity != null && !NetworkUtil.isLandscapeAllowed(activity)) {
            landscapeFlag.l(false)
        }
    }

    /**
     * The done flag defaults to true, so the map tutorial event fires only when the preference
     * holds false and at least one bookmark is published. It then stores true, so it does not fire
     * again until the flag is false once more.
     */
    fun galvaToIfNeeded() {
        if (preferenceConfig.getBoolean("mylist_map_tutorial_status_done", true)) {
            return
        }
        if (countPublishedBookmarks() >= 1) {
            mapTutorialEvent.l(Event(Unit))
            preferenceConfig.putBoolean("mylist_map_tutorial_status_done", true)
        }
    }

    /**
     * Refuses when the new items would take buy bookmarks past 50. With count 11, 39 existing
     * bookmarks pass (50 - 11 = 39 is not less than 39) and 40 fail. Otherwise it searches for
     * count items of propertyType in a fixed city list and hands the response to
     * InspectionListener.
     */
    fun addBuyInspectionProperties(propertyType: String, count: Int) {
        if (50 - count < mylistRepository.getBookmarks(2).size) {
            errorEvent.j(Event(R.string.label_mylist_inspection_error_mylist_over))
            return
        }
        val dto = PropertyListRequestDto()
        dto.count = count.toString()
        dto.page = "1"
        dto.type.add(propertyType)
        dto.city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
        syncLoading.l(Event(true))
        mylistPropertyRepository.searchPropertyList(dto).enqueue(InspectionListener(this, 3))
    }

    /**
     * Adds one sample bookmark and rebuilds the list before any error is shown. Rent uses the
     * first 12 digits of the 13-digit epoch-millisecond string as bukkenCd, which changes every 10
     * ms. Buy uses the first 8 digits, which change every 100,000 ms, as both bukkenCd and
     * projectCd, so two buy additions that close together get the same code. Only the buy entry
     * sets contractFlg "1".
     */
    fun addPublishEndedProperty(shubetsu: String) {
        val result: Int
        if (TextUtils.equals(shubetsu, "040")) {
            val code = Date().time.toString().substring(0, 12)
            val dto = PropertyListDetailResponseDto()
            dto.bukkenNm = "掲載終了物件"
            dto.bukkenCd = code
            dto.getsugaku = "5万円"
            dto.todofuken = "東京都"
            dto.shigunku = "千代田区"
            dto.choson = "有楽町"
            dto.kanrihi = "管理費"
            dto.shikikin = "敷金"
            dto.reikin = "礼金"
            dto.madori = "間取り"
            dto.menseki = "面積"
            dto.kotsu = "交通"
            dto.kaisoDisp = "階建"
            dto.chikugoNensu = "1"
            result = MylistHelper.addBookmark(mylistRepository.context, dto)
            mylistRepository.notifyAdded(code)
        } else {
            val code = Date().time.toString().substring(0, 8)
            val dto = BaibaiHistoryDto()
            dto.bukkenNm = "掲載終了物件"
            dto.bukkenCd = code
            dto.projectCd = code
            dto.shubetsu = shubetsu
            dto.contractFlg = "1"
            dto.todofuken = "東京都"
            dto.shigunku = "千代田区"
            dto.choson = "有楽町"
            dto.madori = "間取り"
            dto.menseki = "面積"
            dto.hanbaiki = "販売期"
            dto.kakaku = "2000万円"
            dto.kotsu = "交通"
            dto.registDate = Date().time
            dto.updateDate = Date().time
            dto.displayDate = Date().time
            result = buyMylistRepository.add(dto)
            buyMylistRepository.notifyAdded(code, isRidEnabled)
        }
        // diffState 2 marks the bookmark set as changed. Results 1, 2 and 3 map to the
        // already-exists, limit and unknown messages, and any other result shows nothing.
        diffState = 2
        reloadMylist(false)
        when (result) {
            1 -> errorEvent.j(Event(R.string.label_mylist_inspection_error_mylist_exist))
            2 -> errorEvent.j(Event(R.string.label_common_mylist_limit_dialog_body))
            3 -> errorEvent.j(Event(R.string.label_mylist_inspection_error_unknown))
        }
    }

    /**
     * Applies the same 50-bookmark check as addBuyInspectionProperties, counted over rent
     * bookmarks. The "040" search uses the same fixed city list, and RentAddListener receives the
     * response.
     */
    fun addRentInspectionProperties(count: Int) {
        if (50 - count < mylistRepository.getBookmarks(1).size) {
            errorEvent.j(Event(R.string.label_mylist_inspection_error_mylist_over))
            return
        }
        val dto = PropertyListRequestDto()
        dto.count = count.toString()
        dto.gik = "1"
        dto.page = "1"
        dto.type.add("040")
        dto.city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
        syncLoading.l(Event(true))
        mylistPropertyRepository.searchPropertyList(dto).enqueue(RentAddListener(this, 2))
    }

    /**
     * Requests 100 "010" items from a fixed city list with no bookmark count check. flag is passed
     * on to MansionsListener.
     */
    fun addMansionInspectionProperties(flag: Boolean) {
        val dto = PropertyListRequestDto()
        dto.count = "100"
        dto.page = "1"
        dto.type.add("010")
        dto.city = listOf(
            "13101", "13102", "13103", "13104", "13105", "13106", "13107",
            "13108", "13113", "13118", "13121", "13122", "13123"
        )
        syncLoading.l(Event(true))
        mylistPropertyRepository.searchPropertyList(dto).enqueue(MansionsListener(this, flag))
    }

    fun load() {
        // The extra lists are cleared on both paths, so fallback lookups only see entries added
        // after this load started.
        rentExtraItems.clear()
        buyExtraItems.clear()

        // When logged in with an observer: Loading is set, observing starts with reloadMylist as
        // the callback, and SyncListener is posted to the main looper, so it runs on a later pass
        // of the main loop rather than inside this call.
        if (isRidEnabled && this::mylistSyncObserver.isInitialized) {
            viewState.j(ViewState.Loading)
            mylistSyncObserver.startObserving { reloadMylist() }
            Handler(Looper.getMainLooper()).post(SyncListener(this))
        } else {
            val rentRequest = createRentRequest()
            val buyRequest = createBuyListRequest()
            viewState.j(ViewState.Loading)

            // Counts the codes in both requests: 2 rent and 3 buy codes give 5. Zero means both
            // requests are null, so the list is rebuilt from storage with no fetch.
            val totalCount = (rentRequest?.propertyCd?.size ?: 0) + (buyRequest?.projectCd?.size ?: 0)

            if (totalCount == 0) {
                reloadMylist(false)
            } else {
                // Rent is fetched first, then buy, one after the other in the same coroutine. A
                // null response or null items gives an empty list, and the list then falls back to
                // bookmark order. loadQuickVisitInfo continues the chain only after both fetches
                // return.
                launch {
                    rentItems = rentRequest?.let { request ->
                        fetchPropertyList(request)?.items
                    } ?: emptyList()
                    buyItems = buyRequest?.let { request ->
                        fetchPropertyList(request)?.items
                    } ?: emptyList()
                    loadQuickVisitInfo()
                }
            }
        }
    }

    /**
     * Numeric and wavy-line tokens are appended as plain text. Every other token gets the
     * price-unit style, so only units and other non-number text are restyled.
     */
    fun appendPriceText(spannableStringBuilder: SpannableStringBuilder, priceText: String?) {
        val tokens = PriceTextUtil.tokenizePriceText(priceText)
        for (token in tokens) {
            val sectionType = token.second
            if (sectionType != PriceTextUtil.SectionType.NUMERIC && sectionType != PriceTextUtil.SectionType.WAVY_LINE) {
                ToastHelper.appendStyled(
                    application,
                    spannableStringBuilder,
                    token.first,
                    R.style.ui_historytopcardview_price_unit_textview
                )
                continue
            }
            ToastHelper.appendText(spannableStringBuilder, token.first)
        }
    }

    // Returns whether the property ends up selected
    fun toggleSelection(checked: Boolean, propertyCd: String): Boolean {
        // checked set to true acts as a toggle. A selected code is removed and false is returned.
        // An unselected code is added while fewer than ten are selected. At ten, the limit event
        // fires and false is returned, so an eleventh toggle leaves ten codes. checked set to
        // false always removes the code and returns false.
        val hadSelection = selectedCodes.isNotEmpty()
        var selected = true
        if (checked) {
            if (selectedCodes.contains(propertyCd)) {
                selectedCodes.remove(propertyCd)
                selected = false
            } else if (selectedCodes.size < 10) {
                selectedCodes.add(propertyCd)
            } else {
                selectionLimitEvent.l(Event(Unit))
                selected = false
            }
        } else {
            if (selectedCodes.contains(propertyCd)) {
                selectedCodes.remove(propertyCd)
            }
            selected = false
        }
        updateSelectionState(hadSelection)
        return selected
    }

    /**
     * Builds one ComparisonDto per selected bookmark, in repository order. Item fields come from
     * the last fetch and then the extra lists. For a property missing from both, those fields stay
     * null while the bookmark's own fields are still used.
     */
    fun openComparison() {
        val comparisonDtos = ArrayList<ComparisonDto>()
        for (dto in getSelectedBookmarks()) {
            val comparisonDto: ComparisonDto? = if (dto is ChintaiBookmarkDto) {
                // Rent entries use type "040", hyphen-normalized deposit and key money, and button
                // type 1. The shop code is built only when both kaishaCd and madoCd are present,
                // and is empty otherwise.
                val item = rentItems.firstOrNull { dto.bukkenCd == it.bukkenCd }
                    ?: rentExtraItems.firstOrNull { dto.bukkenCd == it.bukkenCd }
                val shikikin = DialogUtils.valueOrHyphen(dto.shikikin)
                val reikin = DialogUtils.valueOrHyphen(dto.reikin)
                val kotsuList = listOfNotNull(item?.kotsu, item?.kotsu2, item?.kotsu3)
                val shopCode = if (ArrayUtils.allNotEmpty(item?.kaishaCd, item?.madoCd)) {
                    h_2.b(item?.kaishaCd, item?.madoCd)
                } else {
                    ""
                }
                ComparisonDto(
                    "040", dto.bukkenCd, dto.bukkenNm, dto.kanigazo, shikikin, reikin, dto.getsugaku,
                    dto.kanrihi, kotsuList, null, dto.madori, item?.chikugonensu, dto.menseki, null, null, null,
                    null, null, shopCode, 1, false, false, false, false
                )
            } else if (dto is BaibaiBookmarkDto) {
                val item = buyItems.firstOrNull { dto.projectCd == it.projectCd }
                    ?: buyExtraItems.firstOrNull { dto.projectCd == it.projectCd }
                val kotsuList = listOfNotNull(item?.kotsu, item?.kotsu2, item?.kotsu3)
                // "020" entries always show "-" for building age. Other buy types take it from the
                // fetched item, which may be null.
                val chikugonensu = if (dto.shubetsu == "020") "-" else item?.chikugonensu
                val quickVisitInfo = inquiryCountByProject[dto.projectCd]
                // Buy button type: 0 for obi entries. A "010" project already in the inquiry
                // history gets 2 when the visit flag is "1" or a quick-visit entry exists, and 0
                // otherwise. All other cases give 1, so an "011" project gets 1 even after an
                // inquiry.
                var buttonType = 0
                if (!dto.isObi()) {
                    val inquiredCodes = inquiryHistoryRepository.getAll().map { it.code }
                    if (dto.shubetsu == "010" && inquiredCodes.contains(dto.projectCd)) {
                        if (dto.raihouyoyakuDispFlg == "1" || inquiryCountByProject.containsKey(dto.projectCd)) {
                            buttonType = 2
                        }
                    } else {
                        buttonType = 1
                    }
                }
                ComparisonDto(
                    dto.shubetsu, dto.projectCd, dto.bukkenNm, dto.kanigazo, null, null, dto.kakaku,
                    item?.kanrihi, kotsuList, dto.hanbaiki, dto.madori, chikugonensu, dto.menseki,
                    dto.tochiMenseki, dto.todofuken, dto.shigunku, dto.choson, quickVisitInfo, null, buttonType,
                    dto.isMs(), dto.isFrk(), dto.isObi(), hasBuildingConditionFlag(dto.shubetsu, dto.projectCd)
                )
            } else {
                null
            }
            if (comparisonDto != null) {
                comparisonDtos.add(comparisonDto)
            }
        }
        comparisonEvent.l(Event(TransitionData(ComparisonParamDto(comparisonDtos.toMutableList(), sortCode))))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Stops observing with the current login state. The call is skipped when initialize never
        // created the observer.
        if (this::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.stopObserving(isRidEnabled)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // This local copy is taken before the beacon step and is the value the final branch reads.
        // A resume that sends the pending count beacon here therefore still goes through load.
        val initialLoadDone = this.initialLoadDone
        if (!initialLoadDone && !isFirstLoad) {
            sendMylistCountBeacon(null)
            this.initialLoadDone = true
        }

        // On a login-state change, wasSyncEnabled is flipped to match, the observer is stopped,
        // the selection is cleared with its flags updated, and refreshPending is set.
        val syncChanged = wasSyncEnabled != isRidEnabled
        if (syncChanged) {
            wasSyncEnabled = !wasSyncEnabled
            if (this::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(isRidEnabled)
            }
            val hadSelection = selectedCodes.isNotEmpty()
            selectedCodes.clear()
            updateSelectionState(hadSelection)
            refreshPending = true
        }

        val currentItems = mylistItems.d()
        // Gives 0 when nothing is displayed yet, 2 when the code sets differ in size or a stored
        // code is not displayed, and 1 when a code's contract flag changed with both flags
        // non-empty. Displayed {A:"0", B:"0"} against stored {A:"0", B:"1"} gives 1; against
        // {A:"0", C:"0"} gives 2. Rent and buy codes share one map, so equal codes collapse into
        // one key.
        val switchToRemote = if (currentItems != null) {
            val currentCodes = LinkedHashMap<String, String>()
            for (item in currentItems) {
                when (item) {
                    is MylistActivity.RentPropertyItem -> {
                        currentCodes[item.propertyCd] = item.contractFlg
                    }
                    is MylistActivity.BuyProjectItem -> {
                        currentCodes[item.projectCd] = item.contractFlg
                    }
                }
            }
            val storedCodes = LinkedHashMap<String, String>()
            for (bookmark in mylistRepository.getBookmarks(3)) {
                when (bookmark) {
                    is ChintaiBookmarkDto -> {
                        storedCodes[bookmark.bukkenCd] = bookmark.contractFlg
                    }
                    is BaibaiBookmarkDto -> {
                        storedCodes[bookmark.projectCd] = bookmark.contractFlg
                    }
                }
            }
            if (storedCodes.keys.size != currentCodes.keys.size) {
                2
            } else {
                var foundDiff = 0
                for (code in storedCodes.keys) {
                    if (!currentCodes.keys.contains(code)) {
                        foundDiff = 2
                        break
                    }
                    val oldFlag = currentCodes[code] ?: ""
                    val newFlag = storedCodes[code] ?: ""
                    if (oldFlag.isNotEmpty() && newFlag.isNotEmpty() && oldFlag != newFlag) {
                        foundDiff = 1
                        break
                    }
                }
                foundDiff
            }
        } else {
            0
        }

        // The result is kept in diffState with the same meaning as that field's codes.
        diffState = switchToRemote

        // load runs when the bookmark set changed (2), when the login state changed, or when the
        // initial load had not finished at the start of this resume. A flag-only change (1) and no
        // change both rebuild from local data.
        if (initialLoadDone && switchToRemote != 2 && !syncChanged) {
            reloadMylist()
        } else {
            load()
        }
    }

    /**
     * "未定" becomes "価格未定" in gray. Any other price is normalized and tokenized. Areas have "平米"
     * replaced with "㎡". visitCount is taken from the first buy history entry with the same
     * projectCd, and is 0 when none exists.
     */
    fun toBuyItem(bookmarkDto: BaibaiBookmarkDto): MylistActivity.BuyProjectItem {
        val kakakuRaw = bookmarkDto.kakaku
        val priceText = if (kakakuRaw == "未定") {
            "価格未定"
        } else {
            DialogUtils.valueOrHyphen(kakakuRaw)
        }

        var visitCount = 0
        for (dto in historyRepository.getHistories(16)) {
            if (dto is BaibaiHistoryDto && dto.projectCd == bookmarkDto.projectCd) {
                visitCount = dto.visitCount
                break
            }
        }

        val contractFlg = bookmarkDto.contractFlg
        val selected = selectedCodes.contains(bookmarkDto.projectCd)
        // A shubetsu outside the five buy codes gets an empty tag.
        val typeLabel = when (bookmarkDto.shubetsu) {
            "010" -> DialogUtils.getString(
                this,
                R.string.label_mylist_mylist_new_mansion
            )
            "011" -> DialogUtils.getString(
                this,
                R.string.label_mylist_mylist_used_mansion
            )
            "020" -> DialogUtils.getString(
                this,
                R.string.label_mylist_mylist_new_house
            )
            "021" -> DialogUtils.getString(
                this,
                R.string.label_mylist_mylist_used_house
            )
            "030" -> DialogUtils.getString(
                this,
                R.string.label_mylist_mylist_land
            )
            else -> ""
        }

        val isFrk = bookmarkDto.isFrk()
        val isObi = bookmarkDto.isObi()
        val projectCode = bookmarkDto.projectCd
        val name = bookmarkDto.bukkenNm
        val type = bookmarkDto.shubetsu
        val imageUrl = bookmarkDto.kanigazo

        val priceSpannable = SpannableStringBuilder()
        if (priceText == "価格未定") {
            ToastHelper.appendColored(
                priceSpannable,
                priceText,
                ColorCompat.getColor(
                    application,
                    R.color.color_gray_9
                )
            )
        } else {
            appendPriceText(priceSpannable, priceText)
        }

        val pref = bookmarkDto.todofuken ?: ""
        val ward = bookmarkDto.shigunku ?: ""
        val town = bookmarkDto.choson ?: ""
        val address = DialogUtils.valueOrHyphen(pref + ward + town)
        val transport = DialogUtils.valueOrHyphen(bookmarkDto.kotsu)
        val deliveryTime = DialogUtils.valueOrHyphen(bookmarkDto.hanbaiki).trim()
        val campusInfo = DialogUtils.valueOrHyphen(bookmarkDto.nyukyojiki)
        val floorInfo = DialogUtils.valueOrHyphen(bookmarkDto.menseki)
            .replace("平米", "㎡")
        val structureInfo = DialogUtils.valueOrHyphen(bookmarkDto.madori)
        val buildingInfo = DialogUtils.valueOrHyphen(bookmarkDto.chikunen)
        val landInfo = DialogUtils.valueOrHyphen(bookmarkDto.tochiMenseki)
            .replace("平米", "㎡")

        // 0 for contracted or obi entries. 2 for Ms entries whose visit flag is "1" or that have a
        // quick-visit entry. 1 otherwise. Unlike openComparison, the inquiry history is not
        // checked here.
        val buttonType = when {
            bookmarkDto.contractFlg == "1" || bookmarkDto.isObi() -> 0
            bookmarkDto.isMs() &&
                    (
                            bookmarkDto.raihouyoyakuDispFlg == "1" || inquiryCountByProject.containsKey(bookmarkDto.projectCd)
                            ) -> 2
            else -> 1
        }

        val hasBukkenjokenFlg = hasBuildingConditionFlag(
            bookmarkDto.shubetsu,
            bookmarkDto.projectCd
        )
        // Checks the raw kotsu before normalization, so an empty transport is detected even though
        // access shows "-".
        val isTransportEmpty = bookmarkDto.kotsu.isNullOrBlank()
        // The entry date note exists only for Ms entries that are not Frk. It is null when the
        // project was not in the last buy fetch.
        val bukkenjokenNote = if (bookmarkDto.isMs() && !bookmarkDto.isFrk()) {
            findUpdateInfo(bookmarkDto.projectCd)
        } else {
            null
        }

        return MylistActivity.BuyProjectItem(
            contractFlg = contractFlg,
            isChecked = selected,
            tag = typeLabel,
            rawType = type,
            isFrk = isFrk,
            isObi = isObi,
            projectCd = projectCode,
            projectName = name,
            projectImageUrl = imageUrl,
            price = priceSpannable,
            address = address,
            access = transport,
            delivery = deliveryTime,
            campus = campusInfo,
            floor = floorInfo,
            structure = structureInfo,
            building = buildingInfo,
            land = landInfo,
            buttonType = buttonType,
            hasBukkenjokenFlg = hasBukkenjokenFlg,
            emptyTransport = isTransportEmpty,
            entryDate = bukkenjokenNote,
            visitCount = visitCount,
            isMsProperty = bookmarkDto.isMs()
        )
    }

    /**
     * Only active items with a matching fetched entry produce a map DTO, so bookmarks missing from
     * both the last fetch and the extra lists are left off the map. Rent DTOs always carry button
     * type 0 and take checked from the item, while buy DTOs read checked from selectedCodes.
     */
    fun createMapItems(): List<MylistMapDto> {
        val mapDtos = ArrayList<MylistMapDto>()
        for (listItem in getListItems(false)) {
            var buttonType = 1
            var mapDto: MylistMapDto? = null
            if (listItem is MylistActivity.RentPropertyItem) {
                val item = rentItems.firstOrNull { listItem.propertyCd == it.bukkenCd }
                    ?: rentExtraItems.firstOrNull { listItem.propertyCd == it.bukkenCd }
                if (item != null) {
                    // Turns the free labels back into "-", which reverses createDepositText. Any
                    // other value stays as the text shown on the item.
                    val deposit = if (listItem.deposit.toString() == "敷金無料") {
                        "-"
                    } else {
                        listItem.deposit.toString()
                    }
                    val keyMoney = if (listItem.keyMoney.toString() == "礼金無料") {
                        "-"
                    } else {
                        listItem.keyMoney.toString()
                    }
                    val shopCode = if (ArrayUtils.allNotEmpty(item.kaishaCd, item.madoCd)) {
                        h_2.b(item.kaishaCd, item.madoCd)
                    } else {
                        ""
                    }
                    mapDto = MylistMapDto(
                        listItem.isChecked, "040", listItem.propertyCd, listItem.propertyName,
                        listItem.propertyImageUrl, deposit, keyMoney, item.getsugaku, item.kanrihi, null,
                        item.madori, item.menseki, null, null, 0, null, null, shopCode, item.lg, item.lt,
                        false, false, false, false
                    )
                }
            } else if (listItem is MylistActivity.BuyProjectItem) {
                val item = buyItems.firstOrNull { listItem.projectCd == it.projectCd }
                    ?: buyExtraItems.firstOrNull { listItem.projectCd == it.projectCd }
                if (item != null) {
                    val price = if (item.kakaku == "未定") "価格未定" else DialogUtils.valueOrHyphen(item.kakaku)
                    val checked = selectedCodes.contains(listItem.projectCd)
                    val shubetsu = item.shubetsu
                    val hanbaiki = DialogUtils.valueOrHyphen(item.hanbaiki).trim()
                    val menseki = DialogUtils.valueOrHyphen(item.menseki).replace("平米", "㎡")
                    val tochiMenseki = DialogUtils.valueOrHyphen(item.tochiMenseki).replace("平米", "㎡")
                    val chikunen = DialogUtils.valueOrHyphen(item.chikunen)
                    val madori = item.madori
                    // Button type is 0 for contracted or obi entries. Otherwise it is 2 when
                    // kKubun holds a code from 1 to 5 together with visit flag "1", or when a
                    // quick-visit entry exists, because && binds tighter than ||. Anything else
                    // keeps 1.
                    if (listItem.contractFlg != "1" && !item.isObi()) {
                        if (hasTargetKubun(item.kKubun) && item.raihouyoyakuDispFlg == "1" ||
                            inquiryCountByProject.containsKey(item.projectCd)
                        ) {
                            buttonType = 2
                        }
                    } else {
                        buttonType = 0
                    }
                    val access = DialogUtils.valueOrHyphen(item.kotsu)
                    val quickVisitInfo = inquiryCountByProject[listItem.projectCd]
                    mapDto = MylistMapDto(
                        checked, shubetsu, listItem.projectCd, listItem.projectName, listItem.projectImageUrl,
                        null, null, price, null, hanbaiki, madori, menseki, tochiMenseki, chikunen, buttonType,
                        access, quickVisitInfo, null, item.lg, item.lt, hasTargetKubun(item.kKubun),
                        listItem.isFrk, listItem.isObi, hasBuildingConditionFlag(item.shubetsu, listItem.projectCd)
                    )
                }
            }
            if (mapDto != null) {
                mapDtos.add(mapDto)
            }
        }
        return mapDtos.toMutableList()
    }

    /**
     * The rent text is the normalized getsugaku, tokenized like buy prices and followed by the
     * formatted management fee in its own style. Deposit and key money go through
     * createDepositText, so "-" shows the free label.
     */
    fun toRentItem(bookmarkDto: ChintaiBookmarkDto): MylistActivity.RentPropertyItem {
        val contractFlg = bookmarkDto.contractFlg
        val selected = selectedCodes.contains(bookmarkDto.bukkenCd)
        val rentLabel = DialogUtils.getString(
            this,
            R.string.label_mylist_mylist_rent
        )
        val code = bookmarkDto.bukkenCd
        val name = bookmarkDto.bukkenNm
        val kanigazo = bookmarkDto.kanigazo
        val getsugaku = bookmarkDto.getsugaku
        val kanrihi = bookmarkDto.kanrihi

        val rentPriceBuilder = SpannableStringBuilder()
        val formattedRent = DialogUtils.valueOrHyphen(getsugaku)
        appendPriceText(rentPriceBuilder, formattedRent)

        val app = application
        val managementFee = DialogUtils.valueOrHyphen(kanrihi)
        val managementText = String.format(
            DialogUtils.getString(
                this,
                R.string.label_common_rent_list_administrative_expense
            ),
            managementFee
        )
        ToastHelper.appendStyled(
            app,
            rentPriceBuilder,
            managementText,
            R.style.newarrival_newarrivalrecommendlist_rent_management_expense_textview
        )

        val shikikinRaw = DialogUtils.valueOrHyphen(bookmarkDto.shikikin)
        val shikikinSpannable = createDepositText(
            shikikinRaw,
            "敷金無料"
        )

        val reikinRaw = DialogUtils.valueOrHyphen(bookmarkDto.reikin)
        val reikinSpannable = createDepositText(
            reikinRaw,
            "礼金無料"
        )

        val madori = DialogUtils.valueOrHyphen(bookmarkDto.madori)
        val menseki = DialogUtils.valueOrHyphen(bookmarkDto.menseki)
            .replace("平米", "㎡")
        // A building age of "5" becomes "/ 築5年". The hyphen case skips the "築" and "年" wrapping.
        val chikugoRaw = DialogUtils.valueOrHyphen(bookmarkDto.chikugonensu)
        val chikugoStr = if (chikugoRaw == "-") {
            h_2.b(
                "/ ",
                chikugoRaw
            )
        } else {
            StringUtils.concat(
                "/ 築",
                chikugoRaw,
                "年"
            )
        }
        val propertyInfo = androidx.fragment.app.a_2.e(
            madori, " / ", menseki, " ", chikugoStr
        )

        val pref = bookmarkDto.todofuken ?: ""
        val ward = bookmarkDto.shigunku ?: ""
        val town = bookmarkDto.choson ?: ""
        val address = DialogUtils.valueOrHyphen(pref + ward + town)
        val transport = DialogUtils.valueOrHyphen(bookmarkDto.kotsu)
        val movingCost = DialogUtils.valueOrHyphen(bookmarkDto.kaisoDisp)

        val sJoho = bookmarkDto.sJoho
        val raihouyoyakuDispFlg = bookmarkDto.raihouyoyakuDispFlg
        val featureList = i_2.F(sJoho)

        val pictItems = ArrayList<PictsView.PictEntry>()
        if ("040" == "040") {
            // Picts are added in a fixed order: the visit pict when raihouyoyakuDispFlg is "1",
            // the movie pict when feature "061" or "003" is present, and the panorama pict for
            // "080".
            if (raihouyoyakuDispFlg == "1") {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.ORANGE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_visit
                        )
                    )
                )
            }
            if (featureList.contains("061") || featureList.contains("003")) {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.BLUE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_doga
                        )
                    )
                )
            }
            if (featureList.contains("080")) {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.PANORAMA_BLUE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_panorama
                        )
                    )
                )
            }
        } else {
            if ("040" != "010" && featureList.contains("071")) {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.PURPLE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_3d_view
                        )
                    )
                )
            }
            if ("040" != "010" && featureList.contains("061")) {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.BLUE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_movie
                        )
                    )
                )
            }
            if (raihouyoyakuDispFlg == "1") {
                pictItems.add(
                    PictsView.PictEntry(
                        style = PictsView.PictStyle.ORANGE,
                        text = DialogUtils.getString(
                            this,
                            R.string.label_common_property_feature_pict_visit
                        )
                    )
                )
            }
        }

        // Both presets present gives the not-needed label. Exactly one gives the one-item label.
        // Neither gives the two-item label.
        val flags = listOf(
            inquiryPresetRepository.hasFirstPreset(),
            inquiryPresetRepository.hasSecondPreset()
        )
        val presetText = when {
            flags.all { it } -> DialogUtils.getString(
                this,
                R.string.label_preset_input_unnecessary
            )
            flags.any { it } -> DialogUtils.getString(
                this,
                R.string.label_preset_input_one_item
            )
            else -> DialogUtils.getString(
                this,
                R.string.label_preset_input_two_item
            )
        }

        return MylistActivity.RentPropertyItem(
            contractFlg = contractFlg,
            isChecked = selected,
            tag = rentLabel,
            propertyCd = code,
            propertyName = name,
            propertyImageUrl = kanigazo,
            rent = rentPriceBuilder,
            deposit = shikikinSpannable,
            keyMoney = reikinSpannable,
            structure = propertyInfo,
            address = address,
            access = transport,
            purchaseReservation = movingCost,
            pictureUrls = pictItems,
            presetData = presetText
        )
    }

    /**
     * Falls back to buySearchCode when code is null. With both null, nothing is deleted and "" is
     * returned. Otherwise it deletes the bookmark, removes the code from the selection with
     * toggleSelection(false, ...), and rebuilds from local data.
     */
    fun deleteBuyBookmark(code: String?): String {
        val target = code ?: buySearchCode
        if (target != null) {
            buyMylistRepository.delete(target)
            toggleSelection(false, target)
            reloadMylist()
        }
        return target ?: ""
    }

    /**
     * Same steps as deleteBuyBookmark, using mylistRepository and rentSearchCode.
     */
    fun deleteRentBookmark(code: String?): String {
        val target = code ?: rentSearchCode
        if (target != null) {
            mylistRepository.delete(target)
            toggleSelection(false, target)
            reloadMylist()
        }
        return target ?: ""
    }

    /**
     * check_count is added before hankyo_type, so the parameters appear in that order in the
     * beacon data.
     */
    fun eventHankyoCount(count: Long, hankyoType: String) {
        val beaconData = BeaconData(javaClass)
        val param = Param("hankyo_type", hankyoType)
        beaconData.add(Param("check_count", count.toString()))
        beaconData.add(param)
        bkRepository.send("HankyoCount", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * cassette_type is "ms" only when rawType matches PropertyType.NewMansion, "kr" for any other
     * buy type including unknown codes, and "fr" for rent. button_type is "0" only for a buy item
     * with button type 0. Items of any other class send nothing.
     */
    fun eventMyListCassetteImp(item: MylistActivity.ListItem) {
        val beaconData = BeaconData(javaClass)
        val code: String
        if (item !is MylistActivity.RentPropertyItem) {
            if (item !is MylistActivity.BuyProjectItem) {
                return
            }
            val rawType = item.rawType
            val propertyType = PropertyType.values().firstOrNull { it.code == rawType }
            if ((propertyType ?: PropertyType.None) == PropertyType.NewMansion) {
                androidx.fragment.app.b_2.d("cassette_type", "ms", beaconData)
            } else {
                androidx.fragment.app.b_2.d("cassette_type", "kr", beaconData)
            }
            beaconData.add(Param("nc", item.projectCd))
            beaconData.add(Param("button_type", if (item.buttonType == 0) "0" else "1"))
            code = item.projectCd
        } else {
            beaconData.add(Param("cassette_type", "fr"))
            beaconData.add(Param("bc", item.propertyCd))
            beaconData.add(Param("button_type", "1"))
            code = item.propertyCd
        }
        // Each cassette is reported once
        if (BeaconImpTracker.sentCodes.contains(code)) {
            return
        }
        beaconData.params.joinToString("&") { it.toString() }
        bkRepository.send("MyListCassetteImp", beaconData, BkRepository.Target.BEACON)
        // The code is recorded only after sending. The set lives in BeaconImpTracker and is not
        // cleared here, and it is keyed by the bare code, so a rent and a buy entry with the same
        // code share one slot.
        BeaconImpTracker.sentCodes.add(code)
    }

    /**
     * Sends "ShareCount" with check_count only and no target argument.
     */
    fun eventShareCount(count: Long) {
        val beaconData = BeaconData(javaClass)
        beaconData.add(Param("check_count", count.toString()))
        bkRepository.send("ShareCount", beaconData)
    }

    fun eventTapCassette(
        updateInfo: String,
        type: String = "020",
        propertyCd: String = "",
        deposit: String = "",
        keyMoney: String = ""
    ) {
        val beaconData = BeaconData(javaClass)
        // "040" maps to rent, "010" to ms, and every other code to kr, including the default
        // "020". koshinjoho_type and bc are added only when non-blank, and shikikin_reikin only
        // when both amounts are present.
        val cassetteType = when (type) {
            "040" -> "rent"
            "010" -> "ms"
            else -> "kr"
        }
        StringBuilder(h_2.b("cassette_type=", cassetteType))
        beaconData.add(Param("cassette_type", cassetteType))
        if (updateInfo.isNotBlank()) {
            androidx.fragment.app.b_2.d("koshinjoho_type", updateInfo, beaconData)
        }
        if (propertyCd.isNotBlank()) {
            androidx.fragment.app.b_2.d("bc", propertyCd, beaconData)
        }
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.add(Param("shikikin_reikin", joinDepositKeyMoney(deposit, keyMoney)))
        }
        bkRepository.send("TapCassette", beaconData, BkRepository.Target.BEACON)
    }
}
