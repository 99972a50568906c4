/*
 * Backs the mylist screen: it reads the stored rent and buy bookmarks from
 * MylistPropertyRepository, refreshes them through the property list service and turns them into
 * list rows, selection state and LiveData flags that MylistActivity observes. A typical pass runs
 * onResume, then load, then fetchRemote on a main-thread coroutine, then rebuildList, which writes
 * resultState. The observer that initialize registers copies each SUCCESS into itemVariables and
 * countEvent, and the next onResume diffs itemVariables against the stored bookmarks to choose
 * between a local rebuild and a new fetch. selectedCodes, rentProperties, buyProjects and
 * projectStatusMap are shared by row building, comparison, map and beacon code. An inspection menu
 * adds or removes test bookmarks through repository fetches that are handed to result handler
 * classes.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.BuyProjectItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.CounterFooterItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.PublishHeaderItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.RentPropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.ComparisonDto
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.ComparisonParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistPropertyRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import org.apache.commons.lang3.StringUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Runs its coroutines on the main dispatcher under its own SupervisorJob, so launch bodies may set
 * LiveData.value directly and onCleared can cancel them all at once. As a DefaultLifecycleObserver
 * it acts on onResume and onDestroy of whatever owner it is registered with.
 */
@OpenForTesting
class MylistViewModel(
    application: Application,
    val mylistPropertyRepository: MylistPropertyRepository,
    val ridRepository: RidRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig,
    val historyRepository: HistoryRepository,
    val remoteConfig: RemoteConfig,
    val inquiryPresetRepository: InquiryPresetRepository
) : BaseViewModel<Parcelable>(application), DefaultLifecycleObserver, CoroutineScope {

    @VisibleForTesting
    class InquiryType

    class ReloadDataType

    /**
     * Built on every read from Dispatchers.Main and viewModelJob. Cancelling this context in
     * onCleared therefore cancels viewModelJob and every coroutine started by fetchRemote.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelJob

    /**
     * Helpers that need no instance state, so they can be called from outside without a view
     * model.
     */
    companion object {
        /**
         * 特徴カテゴリコードと表示名マップ
         */
        val featureCategoryNames = mapOf(
                "100" to "",
                "102" to "取材レポート",
                "105" to "建物の特徴",
                "106" to "室内の特徴",
                "107" to "周辺環境の特徴"
        )

        /**
         * ブックマーク種別を判定する（掲載終了分は除く）
         * @return 0=なし, 1=賃貸のみ, 2=売買の単一種別のみ, 3=複数種別
         */
        fun bookmarkKind(bookmarkDtos: ArrayList<BookmarkDto>): Int {
            // Collects the distinct type codes of the bookmarks: a rent bookmark counts as "040"
            // and a buy bookmark as its own shubetsu. For example, a rent bookmark plus a buy
            // bookmark with "010" gives the set {"040","010"} and the result 3, two "020" buys
            // give {"020"} and 2, and a list holding only ended bookmarks gives 0.
            val types = HashSet<String>()
            for (bookmark in bookmarkDtos) {
                // Only the exact value "1" is skipped; a null or any other contractFlg still
                // counts toward the set.
                if (bookmark.contractFlg == "1") continue
                if (bookmark is ChintaiBookmarkDto) {
                    types.add("040")
                } else if (bookmark is BaibaiBookmarkDto) {
                    types.add(bookmark.shubetsu)
                }
            }
            if (types.size == 0) return 0
            if (types.size > 1) return 3
            // With exactly one type left, that single element chooses 1 (rent) or 2 (any one buy
            // type).
            return if ("040" == types.iterator().next()) 1 else 2
        }

        /**
         * Builds the shikikin_reikin beacon value; for example deposit "10" and key money "5" give
         * "10_5".
         */
        fun joinWithUnderscore(a: String, b: String): String = "${a}_${b}"

        /**
         * getMapItems uses this on the API item's kKubun as its MS test, in place of isMs() on the
         * bookmark, for both the visit-reservation check and the isMs flag on the map entry.
         */
        fun hasKubun(kubun: String?): Boolean {
            // Matches whole comma-separated tokens only. For example "0,3" gives true, while "12",
            // "" and none give false.
            val parts = kubun.orEmpty().split(",".toRegex())
            return parts.contains("1") || parts.contains("2") || parts.contains("3") ||
                    parts.contains("4") || parts.contains("5")
        }
    }

    // --- UI State LiveData ---
    val itemVariables = MutableLiveData<List<ItemVariable>>()
    val headerState = MutableLiveData<Any>()
    val countState = MutableLiveData<Any>()
    val headerShown = MutableLiveData<Any>()

    /** A/Bテスト(ODAN_34914)のグループが b でない場合に true */
    val abTestVisible = MutableLiveData<Any>()
    val shareEnabled = MutableLiveData<Any>()
    val mapVisible = MutableLiveData<Any>()
    /**
     * rebuildList sets this to false whenever bookmarkKind is 1, 2 or 3, and to true when no
     * active bookmark is left; initialize starts it at true.
     */
    val selectAllEnabled = MutableLiveData<Any>()
    /**
     * Set by rebuildList: false for kind 1 (rent only) and kind 3 (several types), true for kind 2
     * and when nothing active remains.
     */
    val addEnabled = MutableLiveData<Any>()
    /**
     * Set by rebuildList: false only for kind 2 (a single buy type), true otherwise.
     */
    val deleteEnabled = MutableLiveData<Any>()
    val sortEnabled = MutableLiveData<Any>()
    val selectionVisible = MutableLiveData<Any>()
    val deleteVisible = MutableLiveData<Any>()
    val actionVisible = MutableLiveData<Any>()
    val rentEvent = MutableLiveData<Any>()
    /**
     * The compare, map and inquiry buttons all follow whether selectedCodes is non-empty through
     * updateSelectionState; initialize posts false to all three first.
     */
    val compareButtonEnabled = MutableLiveData<Any>()
    val mapButtonEnabled = MutableLiveData<Any>()
    val inquiryButtonEnabled = MutableLiveData<Any>()
    /**
     * rebuildList writes 0 for kinds 1 and 2 and 8 for kind 3, and leaves the old value when
     * nothing active remains.
     */
    val checkingState = MutableLiveData<Any>()
    /**
     * Posted rather than set by rebuildList, so it arrives on a later main-loop turn than
     * resultState. It is canSelectAll() when active rows exist and false when they don't.
     */
    val selectAllChecked = MutableLiveData<Any>()
    /**
     * Posted with Event(true) before every inspection fetch and before detail loads; postValue
     * lets it be raised from any thread.
     */
    val loadingEvent = MutableLiveData<Any>()
    val dialogEvent = MutableLiveData<Any>()
    val messageEvent = MutableLiveData<Any>()
    val navigationEvent = MutableLiveData<Any>()
    val tutorialEvent = MutableLiveData<Any>()
    /**
     * Carries an Event with a string resource id. It is written with value, so the methods that
     * set it must run on the main thread.
     */
    val errorEvent = MutableLiveData<Any>()
    val publishEndEvent = MutableLiveData<Any>()
    /**
     * Posted by toggleItemSelection when an eleventh code is refused.
     */
    val selectionLimitEvent = MutableLiveData<Any>()
    val bookmarkEvent = MutableLiveData<Any>()
    val mansionCounterEvent = MutableLiveData<Any>()
    val listEvent = MutableLiveData<Any>()
    val detailEvent = MutableLiveData<Any>()
    val mapEvent = MutableLiveData<Any>()
    val pictEvent = MutableLiveData<Any>()
    val cardEvent = MutableLiveData<Any>()
    val detailCardEvent = MutableLiveData<Any>()
    val priceEvent = MutableLiveData<Any>()
    val photoEvent = MutableLiveData<Any>()
    val galleryEvent = MutableLiveData<Any>()
    val roomEvent = MutableLiveData<Any>()
    val interiorEvent = MutableLiveData<Any>()
    val movieEvent = MutableLiveData<Any>()
    val panoramaEvent = MutableLiveData<Any>()
    /**
     * Receives an Event holding a full URL from openBuildCounter or openMansionCounter.
     */
    val urlEvent = MutableLiveData<Any>()
    /**
     * Receives the TransitionData that openComparison builds from the selected bookmarks and the
     * current sortCode.
     */
    val comparisonEvent = MutableLiveData<Any>()

    /** 点検メニューの削除メニュー表示イベント */
    val removeMenuEvent = MutableLiveData<Any>()
    /**
     * Posted by showComparisonTutorialIfNeeded when the tutorial status is 0 and at least three
     * active bookmarks exist.
     */
    val comparisonTutorialEvent = MutableLiveData<Any>()
    /**
     * Receives the combined rows instead of resultState when rebuildList runs for a page change,
     * so itemVariables and countEvent stay as they were.
     */
    val listResult = MutableLiveData<Any>()

    /** 比較チュートリアル表示イベント */
    val tutorialShowEvent = MutableLiveData<Any>()

    /** マップチュートリアル表示イベント */
    val mapTutorialEvent = MutableLiveData<Any>()
    val resetEvent = MutableLiveData<Any>()

    /** 画面状態 */
    val resultState = MutableLiveData<State>()

    // --- Screen state that DispatchingObserver kind 7 derives from resultState ---
    val contentEnabled = MutableLiveData<Boolean>()
    val hasItemsVisible = MutableLiveData<Boolean>()
    val hasMoreVisible = MutableLiveData<Boolean>()
    val headerVisible = MutableLiveData<Boolean>()
    val listVisible = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val emptyFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()
    val firstPageFlag = MutableLiveData<Boolean>()
    val refreshEnabled = MutableLiveData<Boolean>()
    val refreshFlag = MutableLiveData<Boolean>()
    val filterFlag = MutableLiveData<Boolean>()
    val sortFlag = MutableLiveData<Boolean>()
    val pendingClear = MutableLiveData<Event<Unit>?>()
    /**
     * Filled by the resultState observer with the count field of each SUCCESS, which rebuildList
     * takes from the size of the whole bookmark list.
     */
    val countEvent = MutableLiveData<Event<Int>>()
    val reloadEvent = MutableLiveData<Event<Unit>>()

    /** Items held back until the next list delivery; an error drops them. */
    val pendingItems = ArrayList<ItemVariable>()

    // --- Transitions that the list rows ask for; MylistActivity observes them ---
    val rentDetailNavigation = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    val rentInquiryNavigation = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()

    /** Buy detail of a mansion project (MS). */
    val buyDetailNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /** Buy detail of a "010" project that is not MS. */
    val domainNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /** Buy detail of every other project type (Kr). */
    val otherNavigation = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()

    /** Asks to confirm removing the rent property held in pendingPropertyCd. */
    val contractConfirmNavigation = MutableLiveData<Event<Unit>>()

    /** Asks to confirm removing the buy project held in pendingProjectCd. */
    val bookmarkConfirmNavigation = MutableLiveData<Event<Unit>>()

    /** Bulk select (the rows' check boxes) on or off; MylistActivity follows it. */
    val bulkSelectMode = MutableLiveData<Boolean>()

    // --- State fields ---
    lateinit var mylistSyncObserver: MylistSyncObserver

    /**
     * removeItem falls back to this code when it is called with null.
     */
    var lastPropertyCd: String? = null

    var pendingPropertyCd: String? = null

    var pendingProjectCd: String? = null

    /** 最後のログイン状態 */
    var telvaNix = false

    /** リロード保留フラグ */
    var reloadPending = false

    /** 初回ロード完了フラグ */
    var initialLoaded = false

    /** リスト状態コード */
    var listStatus = 0

    /** ソートコード */
    var sortCode: String = "0"

    /** 初回ロードフラグ */
    var firstLoad = true

    /** 選択中の物件コード一覧 */
    var selectedCodes = mutableListOf<String>()

    /** 掲載中のアイテム一覧 */
    val selectedItems = ArrayList<ItemVariable>()

    /** 賃貸物件データ */
    var rentProperties = emptyList<PropertyListResponseDto.Item>()

    /** 売買物件データ */
    var buyProjects = emptyList<PropertyListResponseDto.Item>()

    /** キャッシュ賃貸アイテム */
    val cachedRentItems = ArrayList<PropertyListResponseDto.Item>()

    /** キャッシュ売買アイテム */
    val cachedBuyItems = ArrayList<PropertyListResponseDto.Item>()

    /** プロジェクトコードごとの情報 map */
    val projectStatusMap = LinkedHashMap<String, String>()

    /** Items the quick-visit inspection added to the mylist. */
    val addedItems = ArrayList<PropertyListResponseDto.Item>()

    /** Rent items a bulk add put into the mylist (queued for display like addedItems). */
    val addedRentItems = ArrayList<PropertyListResponseDto.Item>()

    /** Posted when the mylist sync reports an expired login (-2). */
    val reLoginEvent = MutableLiveData<Event<Unit>>()

    /** Kind of dialog the inspection result asks for (2 after an item was added). */
    var dialogType = 0

    /**
     * A SupervisorJob, so one failing coroutine does not cancel this job or its other children.
     */
    private val viewModelJob: CompletableJob = SupervisorJob()

    /** A/Bテストグループ */
    private val abTestGroup: String by lazy {
        // Read once on first use (initialize, rebuildList or the count beacon) and kept for the
        // life of the view model, so a later remote change is not picked up. The value "b" adds
        // the counter footer row and sets abTestVisible to false.
        remoteConfig.getString("ODAN_34914")
    }

    /**
     * 反響ボタン（一覧下部）のビーコン送信
     */
    fun sendHankyoListBeacon(
            propertyCodeList: List<String> = emptyList(),
            projectCodeList: List<String> = emptyList()
    ) {
        // Each property code is added as a "bc" param and each project code as an "nc" param, in
        // list order; with both lists empty only hankyo_type is sent.
        val beaconData = BeaconData(this.javaClass)
        beaconData.addParam(Param("hankyo_type", "hankyo_mylist_btm"))
        for (code in propertyCodeList) {
            SharedHelpers.addBeaconParam("bc", code, beaconData)
        }
        for (code in projectCodeList) {
            SharedHelpers.addBeaconParam("nc", code, beaconData)
        }
        // Shares the "Hankyo" event name with sendHankyoBeacon; the hankyo_type value
        // hankyo_mylist_btm tells them apart.
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * 反響ビーコン送信
     */
    fun sendHankyoBeacon(
            hankyoType: String,
            pvType: String?,
            propertyCd: String = "",
            deposit: String = "",
            keyMoney: String = "",
            preset: String = "",
            projectCode: String = ""
    ) {
        val logParams = ArrayList<String>()
        val beaconData = BeaconData(this.javaClass)
        beaconData.addParam(Param("hankyo_type", hankyoType))
        logParams.add("hankyo_type=$hankyoType")
        // A null pvType leaves pv_type out entirely rather than sending it empty.
        if (pvType != null) {
            beaconData.addParam(Param("pv_type", pvType))
            logParams.add("pv_type=$pvType")
        }
        // The blank defaults mean that a param is left out, so a rent caller can pass propertyCd
        // and deposit while a buy caller passes only projectCode.
        if (propertyCd.isNotBlank()) {
            SharedHelpers.addBeaconParam("bc", propertyCd, beaconData)
        }
        if (projectCode.isNotBlank()) {
            SharedHelpers.addBeaconParam("nc", projectCode, beaconData)
        }
        // The pair is sent only when both parts are present; with only a deposit, no
        // shikikin_reikin param is added.
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.addParam(Param("shikikin_reikin", joinWithUnderscore(deposit, keyMoney)))
        }
        if (preset.isNotBlank()) {
            SharedHelpers.addBeaconParam("preset", preset, beaconData)
        }
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * 共有件数ビーコン送信
     */
    fun sendShareCount(checkCount: Long) {
        val beaconData = BeaconData(this.javaClass)
        beaconData.addParam(Param("check_count", checkCount.toString()))
        bkRepository.trackEventBeacon("ShareCount", beaconData)
    }

    /**
     * ビーコンデータ生成（カセットタップ計測）
     */
    fun sendTapCassetteBeacon(
            updateInfo: String,
            type: String = "020",
            propertyCd: String = "",
            deposit: String = "",
            keyMoney: String = ""
    ) {
        val beaconData = BeaconData(this.javaClass)
        // "040" maps to rent and "010" to ms, while every other value, including the default "020"
        // and "030", maps to kr.
        val cassetteType = when (type) {
            "040" -> "rent"
            "010" -> "ms"
            else -> "kr"
        }
        StringBuilder("cassette_type=$cassetteType")
        beaconData.addParam(Param("cassette_type", cassetteType))
        // koshinjoho_type is added only when updateInfo is non-blank, and bc only when propertyCd
        // is non-blank.
        if (updateInfo.isNotBlank()) {
            SharedHelpers.addBeaconParam("koshinjoho_type", updateInfo, beaconData)
        }
        if (propertyCd.isNotBlank()) {
            SharedHelpers.addBeaconParam("bc", propertyCd, beaconData)
        }
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.addParam(Param("shikikin_reikin", joinWithUnderscore(deposit, keyMoney)))
        }
        bkRepository.trackEventBeacon("TapCassette", beaconData)
    }

    /**
     * ビーコンデータ生成（ギャラリータップ計測）
     */
    fun sendTapGalleryBeacon(propertyCd: String, deposit: String, keyMoney: String) {
        // loadProjectDetail calls this with three blank strings, which sends TapGallery with no
        // params besides what BeaconData itself holds.
        val beaconData = BeaconData(this.javaClass)
        if (propertyCd.isNotBlank()) {
            SharedHelpers.addBeaconParam("bc", propertyCd, beaconData)
        }
        if (deposit.isNotBlank() && keyMoney.isNotBlank()) {
            beaconData.addParam(Param("shikikin_reikin", joinWithUnderscore(deposit, keyMoney)))
        }
        bkRepository.trackEventBeacon("TapGallery", beaconData)
    }

    /**
     * 選択中ブックマークを取得
     */
    fun getSelectedBookmarks(): ArrayList<BookmarkDto> {
        // Walks every bookmark, so the result follows repository order, not the order of
        // selection. Rent bookmarks match on bukkenCd and buy bookmarks on projectCd.
        val result = ArrayList<BookmarkDto>()
        val allBookmarks = mylistPropertyRepository.getAllBookmarks()
        for (bm in allBookmarks) {
            val code = if (bm is ChintaiBookmarkDto) {
                bm.bukkenCd
            } else {
                (bm as BaibaiBookmarkDto).projectCd
            }
            if (selectedCodes.contains(code)) {
                result.add(bm)
            }
        }
        return result
    }

    /**
     * マイリストアイテムを取得
     */
    fun getMylistItems(isRemoved: Boolean): ArrayList<ItemVariable> {
        // With sortCode "0", the rows form one mixed group in repository order (type 3). Otherwise
        // rent and buy form separate groups, each in API order.
        val result = ArrayList<ItemVariable>()
        if (sortCode == "0") {
            result.addAll(buildItemsByType(3, isRemoved))
        } else {
            // The first entry of getHistories3(17) decides which group leads: buy first when it
            // exists and is not a ChintaiHistoryDto, rent first otherwise. For example, a
            // BaibaiHistoryDto first gives buy rows then rent rows, and an empty history gives
            // rent rows first.
            val firstHistory = historyRepository.getHistories3(17).firstOrNull()
            if (firstHistory != null && firstHistory !is ChintaiHistoryDto) {
                result.addAll(buildItemsByType(2, isRemoved))
                result.addAll(buildItemsByType(1, isRemoved))
            } else {
                result.addAll(buildItemsByType(1, isRemoved))
                result.addAll(buildItemsByType(2, isRemoved))
            }
        }
        return result
    }

    /**
     * 通常ブックマーク数（非契約済み）を取得
     */
    fun countActiveBookmarks(): Int {
        // Counts only the exact value "0"; a null or any other flag is not counted. The comparison
        // and map tutorial gates use this count.
        val bookmarks = mylistPropertyRepository.getAllBookmarks()
        var count = 0
        for (b in bookmarks) {
            if (b.contractFlg == "0") count++
        }
        return count
    }

    /**
     * ログイン済ブックマーク数を取得
     */
    fun countLoggedInBookmarks(): Int {
        // A bookmark counts when isLogin is 1, whichever type it is. The row builders compare this
        // count against 50 to set isDeleteHidden.
        val bookmarks = mylistPropertyRepository.getAllBookmarks()
        if (bookmarks.isEmpty()) return 0
        var count = 0
        for (b in bookmarks) {
            if ((b is ChintaiBookmarkDto && b.isLogin == 1) || (b is BaibaiBookmarkDto && b.isLogin == 1)) {
                count++
            }
        }
        return count
    }

    /**
     * アイテムグループをタイプで構築（1=賃貸, 2=売買, 3=全て）
     */
    fun buildItemsByType(type: Int, isAll: Boolean): List<ItemVariable> {
        // Rows are filtered first by type (1 rent, 2 buy, any other value all), then by
        // contractFlg. For types 1 and 2, bookmarks the last API fetch returned come first in API
        // order, then the rest in repository order. For example, API order [B, A] and bookmarks
        // [A, B, C] give B, A, C.
        val allBookmarks = mylistPropertyRepository.getAllBookmarks()
        val filtered1 = allBookmarks.filter { bm ->
            when (type) {
                1 -> bm is ChintaiBookmarkDto
                2 -> bm is BaibaiBookmarkDto
                else -> true
            }
        }
        val filtered2 = filtered1.filter { bm ->
            val expectedFlag = if (isAll) "1" else "0"
            bm.contractFlg == expectedFlag
        }
        if (filtered2.isEmpty()) return emptyList()

        val result = ArrayList<ItemVariable>()
        if (type == 1) {
            val list = ArrayList<ItemVariable>()
            val apiOrderedCds = rentProperties.map { it.bukkenCd }
            // Computed once per group and passed to every row, where it decides isDeleteHidden.
            val loggedInCount = countLoggedInBookmarks()
            for (cd in apiOrderedCds) {
                val match = filtered2.find { (it as ChintaiBookmarkDto).bukkenCd == cd }
                if (match != null) {
                    list.add(toRentItemVariable(match as ChintaiBookmarkDto, loggedInCount))
                }
            }
            // The second pass adds bookmarks whose code is absent from the API list, for example
            // after a failed fetch left rentProperties empty, so no stored bookmark is dropped
            // from the list.
            for (bm in filtered2) {
                val apiMatch = apiOrderedCds.find { it == (bm as ChintaiBookmarkDto).bukkenCd }
                if (apiMatch.isNullOrEmpty()) {
                    list.add(toRentItemVariable(bm as ChintaiBookmarkDto, loggedInCount))
                }
            }
            result.addAll(list)
        } else if (type != 3) {
            val list = ArrayList<ItemVariable>()
            val apiOrderedCds = buyProjects.map { it.projectCd }
            val loggedInCount = countLoggedInBookmarks()
            for (cd in apiOrderedCds) {
                val match = filtered2.find { (it as BaibaiBookmarkDto).projectCd == cd }
                if (match != null) {
                    list.add(toBuyItemVariable(match as BaibaiBookmarkDto, loggedInCount))
                }
            }
            for (bm in filtered2) {
                val apiMatch = apiOrderedCds.find { it == (bm as BaibaiBookmarkDto).projectCd }
                if (apiMatch.isNullOrEmpty()) {
                    list.add(toBuyItemVariable(bm as BaibaiBookmarkDto, loggedInCount))
                }
            }
            result.addAll(list)
        } else {
            val list3 = ArrayList<ItemVariable>()
            val loggedInCount = countLoggedInBookmarks()
            // Type 3 keeps repository order and mixes both kinds; a bookmark of neither class is
            // skipped.
            for (bm in filtered2) {
                if (bm is ChintaiBookmarkDto) {
                    list3.add(toRentItemVariable(bm, loggedInCount))
                } else if (bm is BaibaiBookmarkDto) {
                    list3.add(toBuyItemVariable(bm, loggedInCount))
                }
            }
            result.addAll(list3)
        }
        return result
    }

    /**
     * 売買物件の閲覧回数ラベルを取得
     */
    fun getVisitCountLabel(bookmark: BaibaiBookmarkDto): String {
        // A "010" bookmark that is not MS returns "isKoma" before any history lookup.
        if (bookmark.shubetsu == "010" && !bookmark.isMs()) return "isKoma"

        var accessCount = ""
        // The first BaibaiHistoryDto with the same projectCd decides the label: a visit count of
        // 12 gives "over", 3 gives "3", and no match gives "0".
        for (history in historyRepository.getHistories3(16)) {
            if (history is BaibaiHistoryDto && history.projectCd == bookmark.projectCd) {
                val visitCount = history.visitCount
                accessCount = if (visitCount >= 10) "over" else visitCount.toString()
                break
            }
        }
        return accessCount.ifEmpty { "0" }
    }

    /**
     * 更新情報を取得
     */
    fun getKoshinjoho(projectCd: String): String? {
        // Returns null when the project was not in the last fetch, for example before fetchRemote
        // completes.
        return buyProjects.find { it.projectCd == projectCd }?.koshinjoho
    }

    /**
     * 点検メニューアイテムのテキストリストを返す
     */
    fun getInspectionMenuItems(): List<String> {
        // The order of this list is the position contract for onInspectionMenuSelected, which
        // indexes into it and then matches on the label text.
        return listOf(
                getViewModelString(R.string.label_mylist_inspection_add_rent_50),
                getViewModelString(R.string.label_mylist_inspection_add_rent_11),
                getViewModelString(R.string.label_mylist_inspection_add_kr_50),
                getViewModelString(R.string.label_mylist_inspection_add_kr_11),
                getViewModelString(R.string.label_mylist_inspection_add_ms_50),
                getViewModelString(R.string.label_mylist_inspection_add_ms_11),
                getViewModelString(R.string.label_mylist_inspection_add_obi),
                getViewModelString(R.string.label_mylist_inspection_add_koma),
                getViewModelString(R.string.label_mylist_inspection_add_visit),
                getViewModelString(R.string.label_mylist_inspection_add_quick_visit),
                getViewModelString(R.string.label_mylist_inspection_add_rent_no_image),
                getViewModelString(R.string.label_mylist_inspection_add_kr_no_image),
                getViewModelString(R.string.label_mylist_inspection_add_ms_no_image),
                getViewModelString(R.string.label_mylist_inspection_add_publish_end),
                getViewModelString(R.string.label_mylist_inspection_add_inquiry),
                getViewModelString(R.string.label_mylist_inspection_all_delete),
                getViewModelString(R.string.label_mylist_inspection_comparison_tutorial_show),
                getViewModelString(R.string.label_mylist_inspection_comparison_tutorial_reset),
                getViewModelString(R.string.label_mylist_inspection_map_tutorial_reset),
                getViewModelString(R.string.label_mylist_inspection_remove_menu)
        )
    }

    /**
     * 全選択状態か判定
     */
    fun canSelectAll(): Boolean {
        // True when the 10-code limit is reached or every row in selectedItems is selected. For
        // example, 15 rows with 10 selected gives true, and 3 rows with 3 selected gives true.
        return selectedCodes.size == 10 || selectedCodes.size == selectedItems.size
    }

    /**
     * 物件の建築条件付きフラグを判定
     */
    fun isKenchikuJoken(type: String, projectCd: String): Boolean {
        // Only a "030" project can be true, and only when it appears in buyProjects with
        // kenchikujokenFlg "1".
        return if (type == "030") {
            buyProjects.find { it.projectCd == projectCd }?.kenchikujokenFlg == "1"
        } else {
            false
        }
    }

    /**
     * リスト再構築と選択状態ハンドリング
     */
    fun rebuildList(isPageChanged: Boolean) {
        // Active rows (contractFlg "0") are rebuilt from the bookmarks on every call, reading
        // selectedCodes as it stands.
        val mutableList = getMylistItems(false).toMutableList()
        // On the first build only, the first ten rows are checked and their codes selected, which
        // matches the limit in toggleItemSelection; for example, 14 active rows give 10 checked
        // rows and a count beacon of 10. Setting initialLoaded here keeps onResume from sending a
        // second count beacon.
        if (firstLoad) {
            val top = mutableList.take(10)
            for (item in top) {
                if (item is RentPropertyItemVariable) {
                    item.isChecked = true
                    selectedCodes.add(item.propertyCd)
                } else if (item is BuyProjectItemVariable) {
                    item.isChecked = true
                    selectedCodes.add(item.projectCd)
                }
            }
            sendMylistCountBeacon(selectedCodes.size)
            firstLoad = false
            initialLoaded = true
        }
        // The bookmarks are read again, after the rows, to prune the selection and decide the
        // button state.
        val bookmarkList = mylistPropertyRepository.getAllBookmarks()
        // Captured before pruning, but the forced update below refreshes the buttons whatever it
        // holds.
        val hadSelected = selectedCodes.isNotEmpty()
        val allCodes = bookmarkList.filter { it.contractFlg == "0" }.mapNotNull {
            when (it) {
                is ChintaiBookmarkDto -> it.bukkenCd
                is BaibaiBookmarkDto -> it.projectCd
                else -> null
            }
        }
        // Drops codes of removed or ended bookmarks; for example, a selection [A, B] where B has
        // ended becomes [A]. A new list object replaces the old one.
        selectedCodes = selectedCodes.filter { it in allCodes }.toMutableList()
        updateSelectionState(hadSelected, true)
        val bookmarkKind = bookmarkKind(bookmarkList)
        // Kinds 1 to 3 copy the active rows into selectedItems; when nothing active remains,
        // selectedItems is not touched.
        when (bookmarkKind) {
            1, 2 -> {
                selectedItems.clear()
                selectedItems.addAll(mutableList.toMutableList())
                selectAllEnabled.value = false
                addEnabled.value = bookmarkKind != 1
                deleteEnabled.value = bookmarkKind != 2
                checkingState.value = 0
            }
            3 -> {
                selectedItems.clear()
                selectedItems.addAll(mutableList.toMutableList())
                selectAllEnabled.value = false
                addEnabled.value = false
                deleteEnabled.value = true
                checkingState.value = 8
            }
            else -> {
                selectAllEnabled.value = true
                addEnabled.value = true
                deleteEnabled.value = true
            }
        }
        // Ended rows form a second section. A PublishHeaderItemVariable is inserted at its start
        // only when that section has rows.
        val extended = getMylistItems(true).toMutableList()
        if (extended.isNotEmpty()) {
            val hasHidden = extended.any {
                (it is RentPropertyItemVariable && it.isDeleteHidden) ||
                        (it is BuyProjectItemVariable && it.isDeleteHidden)
            }
            val hasNonEmpty = mutableList.isNotEmpty()
            // The header hides delete when any ended row does, and hasSpace records whether active
            // rows come before it.
            val header = PublishHeaderItemVariable().apply {
                isDeleteHidden = hasHidden
                hasSpace = hasNonEmpty
            }
            extended.add(0, header)
        }
        // Together these mean "no active rows"; that is what SUCCESS receives as headerGone.
        val showSelectAll = mutableList.isEmpty() && extended.isNotEmpty()
        val noItems = mutableList.isEmpty() && extended.isEmpty()
        if (!showSelectAll && !noItems) {
            // This branch runs exactly when there are active rows.
            selectAllChecked.postValue(canSelectAll())
        } else {
            selectAllChecked.postValue(false)
        }
        // The footer row is added only for A/B group "b" and only when some row exists.
        val footer: List<ItemVariable> = if (abTestGroup == "b" && (mutableList.isNotEmpty() || extended.isNotEmpty())) {
            listOf(CounterFooterItemVariable())
        } else {
            emptyList()
        }
        // A page change delivers the rows through listResult and returns before resultState, so
        // the count and the header flag are not updated.
        if (isPageChanged) {
            listResult.value = mutableList + extended + footer
            return
        }
        val combined = mutableList + extended + footer
        // The count is bookmarkList.size, which covers every bookmark, ended ones included.
        this.resultState.value = State.SUCCESS(bookmarkList.size, combined, showSelectAll || noItems)
    }

    /**
     * 物件をマイリストから削除
     */
    fun removeItem(propertyCd: String?): String {
        // A null argument falls back to lastPropertyCd; when both are null nothing is removed and
        // "" is returned.
        val targetCd = propertyCd ?: lastPropertyCd
        if (targetCd != null) {
            mylistPropertyRepository.removeBookmark(targetCd)
            // Passing false removes the code from the selection and refreshes the buttons before
            // the list is rebuilt.
            toggleItemSelection(targetCd, false)
            rebuildList(false)
            sendRemoveMylistBeacon(listOf(targetCd))
        }
        return targetCd ?: ""
    }

    /**
     * 点検メニュー選択
     */
    fun onInspectionMenuSelected(position: Int) {
        // Looks up the label at position and dispatches on its text, so position must lie within
        // the list from getInspectionMenuItems.
        when (getInspectionMenuItems()[position]) {
            getViewModelString(R.string.label_mylist_inspection_add_rent_50) -> {
                // While ridRepository.isRidEnabled() is true, each data-changing item posts the
                // out-of-service error instead; inquiry recording, the tutorial items and the
                // remove-menu item run regardless.
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addRentPropertiesByCount(50)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_rent_11) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addRentPropertiesByCount(11)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_kr_50) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addPropertiesByCount(50, "020")
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_kr_11) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addPropertiesByCount(11, "020")
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_ms_50) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addPropertiesByCount(50, "010")
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_ms_11) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addPropertiesByCount(11, "010")
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_obi) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    // Asks for 100 "010" items on page 1 in a fixed city list and passes kkubun
                    // "1"; MylistResultHandler2 handles the result in its mode 1.
                    val request = PropertyListRequestDto()
                    request.count = "100"
                    request.page = "1"
                    request.type.add("010")
                    request.city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
                    loadingEvent.postValue(Event(true))
                    mylistPropertyRepository.fetchPropertiesWithKkubun(request, "1")
                            .observeForever(MylistResultHandler2(this, 1))
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_koma) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    val request = PropertyListRequestDto()
                    request.count = "100"
                    request.page = "1"
                    request.type.add("010")
                    request.city = listOf("13101", "13102", "13103", "13104", "13105", "13106", "13107", "13108", "13109", "13110", "13111", "13112", "13113", "13114", "13115", "13116", "13117", "13118", "13119", "13120", "13121", "13122", "13123", "13201", "13202", "13203", "13204", "13205", "13206", "13207", "13208", "13209", "13210", "13211", "13212", "13213", "13214", "13215", "13218", "13219", "13220", "13221", "13222", "13223", "13224", "13225", "13227", "13228", "13229", "13300", "13360", "13361", "13362", "13363", "13364", "13380", "13381", "13382", "13400", "13401", "13402", "13420", "13421")
                    loadingEvent.postValue(Event(true))
                    // The same request shape over a wider city list with kkubun "8", handled in
                    // mode 2.
                    mylistPropertyRepository.fetchPropertiesWithKkubun(request, "8")
                            .observeForever(MylistResultHandler2(this, 2))
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_visit) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addVisitProperties(false)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_quick_visit) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    addVisitProperties(true)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_rent_no_image) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    // Takes one code per prefecture from the address master and the codes of
                    // active rent bookmarks, then starts the per-city request at index 0.
                    val cityCodes = JushoMasterDao(mylistPropertyRepository.context).findAllTodofuken()
                            .mapTo(ArrayList()) { it.shikugunKukuri1Cd }
                    val rentCodes = mylistPropertyRepository.getAllBookmarks()
                            .filter { it.contractFlg == "0" }
                            .mapNotNullTo(ArrayList()) { (it as? ChintaiBookmarkDto)?.bukkenCd }
                    loadingEvent.postValue(Event(true))
                    // Posts the loading event once here, since addPropertiesByCity itself does not
                    // post it.
                    addPropertiesByCity(rentCodes, cityCodes, 0)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_kr_no_image) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    val cityCodes = JushoMasterDao(mylistPropertyRepository.context).findAllTodofuken()
                            .mapTo(ArrayList()) { it.shikugunKukuri1Cd }
                    // Collects active buy bookmarks whose type PropertyType reports as Kr and
                    // requests the four matching type codes.
                    val krCodes = mylistPropertyRepository.getAllBookmarks()
                            .filter { it.contractFlg == "0" }
                            .filter { bm ->
                                val shubetsu = (bm as? BaibaiBookmarkDto)?.shubetsu
                                PropertyType.fromValue(shubetsu).isKr()
                            }
                            .mapTo(ArrayList()) { (it as BaibaiBookmarkDto).projectCd }
                    loadingEvent.postValue(Event(true))
                    addPropertiesByCityTypes(listOf("020", "021", "011", "030"), krCodes, cityCodes, 0)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_ms_no_image) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    val cityCodes = JushoMasterDao(mylistPropertyRepository.context).findAllTodofuken()
                            .mapTo(ArrayList()) { it.shikugunKukuri1Cd }
                    val msCodes = mylistPropertyRepository.getAllBookmarks()
                            .filter { it.contractFlg == "0" }
                            .filter { bm -> (bm as? BaibaiBookmarkDto)?.isMs() == true }
                            .mapTo(ArrayList()) { (it as BaibaiBookmarkDto).projectCd }
                    loadingEvent.postValue(Event(true))
                    addPropertiesByCityTypes(listOf("010"), msCodes, cityCodes, 0)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_publish_end) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    publishEndEvent.postValue(Event(Unit))
                }
            }
            getViewModelString(R.string.label_mylist_inspection_add_inquiry) -> {
                // Keeps the rows of selectedItems whose code is in selectedCodes, records an
                // inquiry history for each (rent with "040", buy with its projectType), then
                // rebuilds the list.
                val checkedItems = selectedItems.filter {
                    if (it is RentPropertyItemVariable) selectedCodes.contains(it.propertyCd)
                    else if (it is BuyProjectItemVariable) selectedCodes.contains(it.projectCd)
                    else false
                }
                for (item in checkedItems) {
                    if (item is RentPropertyItemVariable) {
                        InquiryHistoryUtil.recordInquiryHistory(getApplication<Application>(), "040", item.propertyCd)
                    } else if (item is BuyProjectItemVariable) {
                        InquiryHistoryUtil.recordInquiryHistory(getApplication<Application>(), item.projectType, item.projectCd)
                    }
                }
                rebuildList(false)
            }
            getViewModelString(R.string.label_mylist_inspection_all_delete) -> {
                if (ridRepository.isRidEnabled()) {
                    errorEvent.value = Event(R.string.label_mylist_inspection_out_of_service)
                } else {
                    // Rent bookmarks are removed through the repository and buy bookmarks through
                    // MylistUtil.removeBaibaiBookmark; the rebuild then prunes selectedCodes.
                    val bookmarks = mylistPropertyRepository.getAllBookmarks()
                    for (b in bookmarks) {
                        if (b is ChintaiBookmarkDto) {
                            mylistPropertyRepository.removeBookmark(b.bukkenCd)
                        } else if (b is BaibaiBookmarkDto) {
                            MylistUtil.removeBaibaiBookmark(mylistPropertyRepository.context, b.projectCd)
                        }
                    }
                    rebuildList(false)
                }
            }
            getViewModelString(R.string.label_mylist_inspection_comparison_tutorial_show) -> {
                // Writes 0 under my_list_comparison_tutorial_status, the key and value that
                // showComparisonTutorialIfNeeded tests; this item also shows the tutorial at once,
                // while the next item only writes the value.
                PreferenceUtil.putInt(getApplication<Application>(), 0, "my_list_comparison_tutorial_status")
                tutorialShowEvent.postValue(Event(Unit))
            }
            getViewModelString(R.string.label_mylist_inspection_comparison_tutorial_reset) -> {
                PreferenceUtil.putInt(getApplication<Application>(), 0, "my_list_comparison_tutorial_status")
            }
            getViewModelString(R.string.label_mylist_inspection_map_tutorial_reset) -> {
                // Writing false puts the flag back into the state that galvaToIfNeeded needs
                // before it shows the map tutorial.
                preferenceConfig.putBoolean("mylist_map_tutorial_status_done", false)
            }
            getViewModelString(R.string.label_mylist_inspection_remove_menu) -> {
                removeMenuEvent.postValue(true)
            }
        }
    }

    /**
     * ビーコン送信 マイリストカウント
     */
    fun sendMylistCountBeacon(checkCount: Int?) {
        // Pairs each bookmark with its PropertyType and whether isLogin is 1, ended bookmarks
        // included; a bookmark of neither class is left out.
        val bookmarks = mylistPropertyRepository.getAllBookmarks()
        val typePairs: List<Pair<PropertyType, Boolean>> = bookmarks.mapNotNull { bm ->
            when (bm) {
                is ChintaiBookmarkDto -> Pair(PropertyType.Rent, bm.isLogin == 1)
                is BaibaiBookmarkDto -> Pair(PropertyType.fromValue(bm.shubetsu), bm.isLogin == 1)
                else -> null
            }
        }
        // MS and rent are tested with isMs() and isRent(), the other types by exact enum equality.
        // For example, two logged-out rent bookmarks and one logged-in MS give count_fr_loggedout
        // 2, count_nm_loggedin 1 and 0 for the rest.
        val count = typePairs.count { it.first.isMs() && !it.second }
        val count2 = typePairs.count { it.first.isMs() && it.second }
        val count3 = typePairs.count { it.first == PropertyType.UsedMansion && !it.second }
        val count4 = typePairs.count { it.first == PropertyType.UsedMansion && it.second }
        val count5 = typePairs.count { it.first == PropertyType.NewHouse && !it.second }
        val count6 = typePairs.count { it.first == PropertyType.NewHouse && it.second }
        val count7 = typePairs.count { it.first == PropertyType.UsedHouse && !it.second }
        val count8 = typePairs.count { it.first == PropertyType.UsedHouse && it.second }
        val count9 = typePairs.count { it.first == PropertyType.Land && !it.second }
        val count10 = typePairs.count { it.first == PropertyType.Land && it.second }
        val count11 = typePairs.count { it.first.isRent() && !it.second }
        val count12 = typePairs.count { it.first.isRent() && it.second }
        val countParams = mapOf(
            Pair("count_nm_loggedout", count),
            Pair("count_nm_loggedin", count2),
            Pair("count_um_loggedout", count3),
            Pair("count_um_loggedin", count4),
            Pair("count_nh_loggedout", count5),
            Pair("count_nh_loggedin", count6),
            Pair("count_uh_loggedout", count7),
            Pair("count_uh_loggedin", count8),
            Pair("count_la_loggedout", count9),
            Pair("count_la_loggedin", count10),
            Pair("count_fr_loggedout", count11),
            Pair("count_fr_loggedin", count12)
        )
        val beaconData = BeaconData(this.javaClass)
        val sb = ArrayList<String>()
        // Adds one bc or nc param per bookmark in repository order and builds keisai_flg from the
        // same walk; for example active, ended, active gives "1_0_1".
        for (bm in mylistPropertyRepository.getAllBookmarks()) {
            if (bm is ChintaiBookmarkDto) {
                beaconData.addParam(Param("bc", bm.bukkenCd))
            } else if (bm is BaibaiBookmarkDto) {
                beaconData.addParam(Param("nc", bm.projectCd))
            }
            // The flag is "1" only for contractFlg "0", so a null flag is reported as "0".
            val flg = if (bm.contractFlg == "0") "1" else "0"
            sb.add(flg)
        }
        countParams.entries.forEach { (key, value) -> beaconData.addParam(Param(key, value.toString())) }
        if (sb.isNotEmpty()) {
            val joined = sb.joinToString("_")
            beaconData.addParam(Param("keisai_flg", joined))
        }
        // check_count is added only when a count is given; onResume passes null.
        checkCount?.let { beaconData.addParam(Param("check_count", it.toString())) }
        // The A/B group goes in as a single key/value pair joined by BeaconUtil.joinKeyValues.
        beaconData.addParam(Param("abtestResult", BeaconUtil.joinKeyValues(mapOf("ODAN_34914" to abTestGroup))))
        // Sent as a page-view beacon, unlike the event beacons in the other send methods.
        bkRepository.trackPvBeacon(beaconData)
    }

    /**
     * 建築カウンターを開く
     */
    fun openBuildCounter() {
        // Takes the counter URL from a string resource, appends the vos query and beacon user
        // params with appendBeaconUserParam, and posts the result on urlEvent. openMansionCounter
        // follows the same steps with its own resources.
        val context = getApplication<Application>() as Context
        val vosMylistCounterBuildCounter = getApplication<Application>().getString(R.string.vos_mylist_counter_build_counter)
        val buildCounterSmpUrl = SuumoUrl.appendBeaconUserParam(context, context.getString(R.string.counter_build_smp_x_url), context.getString(R.string.url_param_vos_query, vosMylistCounterBuildCounter))
        urlEvent.postValue(Event(buildCounterSmpUrl))
    }

    /**
     * マンションカウンターを開く
     */
    fun openMansionCounter() {
        val context = getApplication<Application>() as Context
        val vosMylistCounterMansionCounter = getApplication<Application>().getString(R.string.vos_mylist_counter_mansion_counter)
        val mansionCounterSmpUrl = SuumoUrl.appendBeaconUserParam(context, context.getString(R.string.counter_mansion_smp_x_url), context.getString(R.string.url_param_vos_query, vosMylistCounterMansionCounter))
        urlEvent.postValue(Event(mansionCounterSmpUrl))
    }

    /**
     * マイリスト物件の最新情報を取得
     */
    fun fetchRemote() {
        // Collects every non-null rent code for a single rent request, which uses the current
        // sortCode.
        val allBookmarks = mylistPropertyRepository.getAllBookmarks()
        val rentCdList = ArrayList<String>()
        for (bm in allBookmarks) {
            val c = bm as? ChintaiBookmarkDto
            if (c != null) {
                val code = c.bukkenCd
                if (code != null) rentCdList.add(code)
            }
        }
        // No rent request is built when there are no rent bookmarks, so rentProperties becomes
        // empty.
        val rentRequest: PropertyListRequestDto? = if (rentCdList.isNotEmpty()) {
            val req = PropertyListRequestDto()
            req.type.add("040")
            req.propertyCd.addAll(rentCdList)
            req.count = "50"
            req.page = "1"
            req.nayoseKbn = "0"
            req.gik = "1"
            req.sort = sortCode
            req
        } else {
            null
        }
        val buyBookmarks = mylistPropertyRepository.getAllBookmarks().filterIsInstance<BaibaiBookmarkDto>()
        // Up to 64 buy bookmarks go in requests of at most 50 codes each. Above that they are split
        // into one request for isLogin 1 and one for isLogin 0. For example, 70 bookmarks split
        // 40/30 give two requests, each still with count "50".
        val buyRequests: List<PropertyListRequestDto>? = when {
            // No buy request is built without buy bookmarks; 64 or fewer go in chunks of at most
            // 50, for example 64 in two requests of 50 and 14.
            buyBookmarks.isEmpty() -> null
            buyBookmarks.size <= 64 -> buyBookmarks.chunked(50).map { chunk ->
                val req = PropertyListRequestDto()
                req.type.addAll(listOf("010", "011", "020", "021", "030"))
                req.projectCd.addAll(chunk.map { it.projectCd })
                req.count = "50"
                req.page = "1"
                req.gik = "1"
                req.sort = sortCode
                req
            }
            else -> {
                // ログイン済みと未ログインの2回に分けて取得する
                val grouped = buyBookmarks.groupBy { it.isLogin }

                // Bookmarks whose isLogin is neither 1 nor 0 are in neither group, and an empty
                // group still produces a request with no project codes.
                val logged = grouped[1] ?: emptyList()
                val nonLogged = grouped[0] ?: emptyList()
                val reqs = ArrayList<PropertyListRequestDto>()
                for (bmList in listOf(logged, nonLogged)) {
                    val req = PropertyListRequestDto()
                    req.type.addAll(listOf("010", "011", "020", "021", "030"))
                    req.projectCd.addAll(bmList.map { it.projectCd })
                    req.count = "50"
                    req.page = "1"
                    req.gik = "1"
                    req.sort = sortCode
                    reqs.add(req)
                }
                reqs
            }
        }
        // LOADING is set before the early exit as well, so an empty mylist goes from LOADING
        // straight to SUCCESS.
        resultState.value = State.LOADING
        val rentCount = rentRequest?.propertyCd?.size ?: 0
        val buyCount = buyRequests?.size ?: 0
        // rentCount counts codes and buyCount counts requests; only whether their sum is zero
        // matters.
        if (rentCount + buyCount == 0) {
            rebuildList(false)
            return
        }
        // Runs on the main dispatcher. The rent request and then each buy request suspend in turn,
        // and rentProperties and buyProjects are replaced whole before the list is rebuilt. A
        // failed request contributes an empty list, so its rows fall back to repository order.
        launch {
            rentProperties = if (rentRequest != null) loadPropertiesSuspend(rentRequest) else emptyList()
            // Results of several buy requests are concatenated in request order.
            buyProjects = buyRequests?.flatMap { loadPropertiesSuspend(it) } ?: emptyList()
            rebuildList(false)
        }
    }

    /**
     * The LiveData from fetchProperties must deliver a single value. The observer resumes the
     * continuation on every emission, and suspendCoroutine rejects a second resume.
     */
    private suspend fun loadPropertiesSuspend(request: PropertyListRequestDto): List<PropertyListResponseDto.Item> =
            suspendCoroutine { continuation ->
                mylistPropertyRepository.fetchProperties(request).observeForever { result ->
                    continuation.resume((result as? Result.Success<PropertyListResponseDto>)?.data?.item.orEmpty())
                }
            }

    /**
     * 点検：売買物件を指定件数追加
     * @param count 追加件数
     * @param type 物件種別
     */
    fun addPropertiesByCount(count: Int, type: String) {
        // Refuses when adding count would take the buy bookmarks, ended ones included, past 50.
        // For example, count 11 with 40 buy bookmarks gives a limit of 39, which is below 40, so
        // the add is refused; with 39 it goes through and reaches 50.
        val limit = 50 - count
        val allBookmarks = mylistPropertyRepository.getAllBookmarks()
        val maxCount = allBookmarks.count { it is BaibaiBookmarkDto }
        // The request asks for count items of the given type in a fixed city list;
        // MylistResultHandler2 handles it in mode 4.
        if (limit < maxCount) {
            errorEvent.value = Event(R.string.label_mylist_inspection_error_mylist_over)
            return
        }
        val request = PropertyListRequestDto()
        request.count = count.toString()
        request.page = "1"
        request.type.add(type)
        request.city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
        loadingEvent.postValue(Event(true))
        mylistPropertyRepository.fetchPropertiesWithKkubun(request)
                .observeForever(MylistResultHandler2(this, 4))
    }

    /**
     * 点検：賃貸物件を指定件数追加
     * @param count 追加件数
     */
    fun addRentPropertiesByCount(count: Int) {
        // The same 50-item guard applied to rent bookmarks; this request also sets gik "1" and is
        // handled in mode 3.
        val limit = 50 - count
        val allBookmarks = mylistPropertyRepository.getAllBookmarks()
        val maxCount = allBookmarks.count { it is ChintaiBookmarkDto }
        if (limit < maxCount) {
            errorEvent.value = Event(R.string.label_mylist_inspection_error_mylist_over)
            return
        }
        val request = PropertyListRequestDto()
        request.count = count.toString()
        request.gik = "1"
        request.page = "1"
        request.type.add("040")
        request.city = listOf("13109", "13110", "13111", "13112", "13114", "13115", "13120")
        loadingEvent.postValue(Event(true))
        mylistPropertyRepository.fetchPropertiesWithKkubun(request)
                .observeForever(MylistResultHandler2(this, 3))
    }

    /**
     * 点検：来場予約物件追加
     */
    fun addVisitProperties(isQuiet: Boolean) {
        // Has no limit check. It asks for 100 "010" items in a fixed city list and passes isQuiet
        // on to MylistPropertyListHandler.
        val request = PropertyListRequestDto()
        request.count = "100"
        request.page = "1"
        request.type.add("010")
        request.city = listOf("13101", "13102", "13103", "13104", "13105", "13106", "13107", "13108", "13113", "13118", "13121", "13122", "13123")
        loadingEvent.postValue(Event(true))
        mylistPropertyRepository.fetchPropertiesWithKkubun(request)
                .observeForever(MylistPropertyListHandler(this, isQuiet))
    }

    /**
     * 点検：画像なし売買物件を都道府県ごとに追加
     * @param type 物件種別
     * @param projectCdList 既存プロジェクトコード一覧
     * @param cityCodeList 都道府県コード
     * @param index インデックス
     */
    fun addPropertiesByCityTypes(type: List<String>, projectCdList: ArrayList<String>, cityCodeList: ArrayList<String>, index: Int) {
        // Reads cityCodeList at index, so index must be a valid position in it.
        val cityCd = cityCodeList[index]
        val newList = ArrayList<String>()
        val kukuriList = JushoMasterDao(mylistPropertyRepository.context).findKukuri3ListByCode(cityCd)
        // Each non-empty shikugunKukuri3Cd is appended to the prefecture code; for example "X"
        // with "Y" gives "XY". A null list leaves the request with an empty city list.
        if (kukuriList != null) {
            val cdList = kukuriList.map { it.shikugunKukuri3Cd }
            for (shikugun in cdList) {
                if (!shikugun.isNullOrEmpty()) {
                    newList.add(cityCd + shikugun)
                }
            }
        }
        // Sends no loading event itself, and hands the same code lists, the type list and the
        // index to MylistInspectionHandler along with the result.
        val request = PropertyListRequestDto()
        request.count = "100"
        request.page = "1"
        request.type.addAll(type)
        request.city = newList
        mylistPropertyRepository.fetchPropertiesWithKkubun(request)
                .observeForever(MylistInspectionHandler(this, projectCdList, type, index, cityCodeList))
    }

    /**
     * 点検：画像なし賃貸物件を都道府県ごとに追加
     * @param propertyCdList 既存物件コード一覧
     * @param cityCodeList 都道府県コード
     * @param index インデックス
     */
    fun addPropertiesByCity(propertyCdList: ArrayList<String>, cityCodeList: ArrayList<String>, index: Int) {
        // The rent counterpart of addPropertiesByCityTypes, building the city list the same way
        // from the entry at index.
        val cityCd = cityCodeList[index]
        val newList = ArrayList<String>()
        val kukuriList = JushoMasterDao(mylistPropertyRepository.context).findKukuri3ListByCode(cityCd)
        if (kukuriList != null) {
            val cdList = kukuriList.map { it.shikugunKukuri3Cd }
            for (shikugun in cdList) {
                if (!shikugun.isNullOrEmpty()) {
                    newList.add(cityCd + shikugun)
                }
            }
        }
        val request = PropertyListRequestDto()
        request.count = "100"
        request.page = "1"
        request.type.add("040")
        request.city = newList
        // Adds touNayoseKbn "1" and sort "19" on top of the rent type, and passes the index and
        // both lists to MylistRentInspectionHandler.
        request.touNayoseKbn = "1"
        request.sort = "19"
        mylistPropertyRepository.fetchPropertiesWithKkubun(request)
                .observeForever(MylistRentInspectionHandler(index, cityCodeList, propertyCdList, this))
    }

    /**
     * 賃貸物件詳細読み込み
     */
    fun loadPropertyDetail(propertyCd: String, deposit: String, keyMoney: String) {
        // The tap beacon goes out before the fetch starts; MylistResultHandler receives mode 2 and
        // the property code.
        sendTapGalleryBeacon(propertyCd, deposit, keyMoney)
        loadingEvent.postValue(Event(true))
        mylistPropertyRepository.fetchPropertyDetail(propertyCd)
                .observeForever(MylistResultHandler(2, propertyCd, this))
    }

    /**
     * まとめて選択を開始
     */
    fun startAddMode() {
        // MylistActivity follows bulkSelectMode to show the row check boxes; finishAddMode sets it
        // back to false.
        bulkSelectMode.value = true
    }

    /**
     * まとめて選択を終了
     */
    fun finishAddMode() {
        bulkSelectMode.value = false
    }

    /**
     * 選択有無が変わった場合にボタン状態を更新
     */
    fun updateSelectionState(hadSelection: Boolean, force: Boolean) {
        // The buttons change only when the selection goes from empty to non-empty or back, unless
        // force is true. For example, going from 1 code to 2 does nothing, while going from 1 to 0
        // disables all three. Values are set directly, so callers must be on the main thread.
        val hasSelection = selectedCodes.isNotEmpty()
        // rebuildList passes force true, so its call always refreshes the buttons.
        if (hasSelection == hadSelection && !force) return
        compareButtonEnabled.value = hasSelection
        mapButtonEnabled.value = hasSelection
        inquiryButtonEnabled.value = hasSelection
    }

    /**
     * 敷金・礼金表示テキストを生成（"-" の場合は無料表記）
     */
    fun buildDepositText(value: String, freeLabel: String): SpannableStringBuilder {
        // Only the exact text "-" is replaced by freeLabel in orange; any other value is shown in
        // black. getMapItems compares the rendered text with the same free labels to turn them
        // back into "-".
        val builder = SpannableStringBuilder()
        if (value == "-") {
            SuumoViewUtil.appendBoldMonospaceColored(builder, freeLabel, ContextCompat.getColor(getApplication<Application>(), R.color.gl_orange4))
            return builder
        }
        SuumoViewUtil.appendBoldMonospaceColored(builder, value.orDash(), ContextCompat.getColor(getApplication<Application>(), R.color.gl_black))
        return builder
    }

    /**
     * 比較チュートリアルを必要に応じて表示
     */
    fun showComparisonTutorialIfNeeded() {
        // A missing status counts as 0. This method never writes the status, so the tutorial can
        // show again until something else changes the stored value.
        if (preferenceConfig.preferences.getInt("my_list_comparison_tutorial_status", 0) == 0 && countActiveBookmarks() >= 3) {
            comparisonTutorialEvent.postValue(Event(Unit))
        }
    }

    /**
     * マップチュートリアルを必要に応じて表示
     */
    fun galvaToIfNeeded() {
        // A missing flag counts as done. When it shows the tutorial, it marks the flag done right
        // away, so it shows once until the inspection menu resets it.
        if (!preferenceConfig.getBoolean("mylist_map_tutorial_status_done", true) && countActiveBookmarks() >= 1) {
            mapTutorialEvent.postValue(Event(Unit))
            preferenceConfig.putBoolean("mylist_map_tutorial_status_done", true)
        }
    }

    /**
     * Cancelling the context cancels viewModelJob and with it any fetchRemote coroutine still
     * waiting.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * レスポンスからブックマークデータを更新し、レスポンスにない物件を掲載終了にする
     * @param projectCds 既存プロジェクトコード一覧
     * @param items レスポンスアイテム一覧
     */
    fun updateSelectedItems(projectCds: List<String>, items: List<PropertyListResponseDto.Item>) {
        // An empty response marks every given project code as ended.
        if (items.isEmpty()) {
            for (cd in projectCds) {
                mylistPropertyRepository.markBaibaiContracted(cd)
            }
            return
        }
        for (item in items) {
            // The bookmarks are read again for each item, so each refresh sees the writes made for
            // earlier items.
            val listBookmarks = mylistPropertyRepository.getAllBookmarks()
            val baibaiList = listBookmarks.filterIsInstance<BaibaiBookmarkDto>()
            if (baibaiList.isEmpty()) continue
            for (bookmark in baibaiList) {
                // Only a bookmark with isLogin 0 is refreshed from the response, and only the
                // first one with the same projectCd.
                if (bookmark.isLogin == 0 && bookmark.projectCd == item.projectCd) {
                    val converted = MylistUtil.toBaibaiBookmark(item)
                    BaibaiBookmarkDao(mylistPropertyRepository.context)
                            .refreshByProjectCode(converted, converted.isLogin == 1)
                    break
                }
            }
        }
        // Codes missing from the response are marked ended; for example, codes [A, B, C] with
        // response [A, C] mark only B.
        val responseCodes = items.map { it.projectCd }
        val removedCodes = projectCds.filter { it !in responseCodes }
        for (cd in removedCodes) {
            mylistPropertyRepository.markBaibaiContracted(cd)
        }
    }

    /**
     * Passes null instead of parcelable to the base class and needs a non-null activity, since
     * requireNotNull throws otherwise.
     */
    override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        // The sync observer is created from the activity here; load, onResume and onDestroy check
        // isInitialized before they use it.
        super.initialize(activity, null)
        val activity = requireNotNull(activity)
        mylistSyncObserver = MylistSyncObserver(activity)
        selectAllEnabled.postValue(true)
        compareButtonEnabled.postValue(false)
        mapButtonEnabled.postValue(false)
        inquiryButtonEnabled.postValue(false)
        sortEnabled.postValue(false)
        selectionVisible.postValue(true)
        mapVisible.postValue(false)
        // The initial values are posted, so they land on a later main-loop turn than any value set
        // directly in the same turn.
        abTestVisible.postValue(abTestGroup != "b")
        // Only SUCCESS states reach itemVariables and the title's count (every kept property,
        // ended ones too). LOADING and ERROR keep the previous items, which onResume then diffs
        // against.
        resultState.observeForever { state ->
            if (state is State.SUCCESS) {
                itemVariables.value = state.items
                countEvent.value = Event(state.count)
            }
        }
        // Posts false only when the product URL config is valid; otherwise removeMenuEvent keeps
        // whatever value it had.
        if (UrlCheckUtil.isProductUrlConfigValid(activity)) {
            removeMenuEvent.postValue(false)
        }
    }

    /**
     * 掲載終了のダミー物件をマイリストに追加
     * @param shubetsu 種別
     */
    fun addDummyProperty(shubetsu: String) {
        // Adds an ended test bookmark of the given type, rebuilds the list and reports the add
        // result code through errorEvent.
        val addedType: Int
        if (TextUtils.equals(shubetsu, "040")) {
            // The code is the first 12 digits of the current time in milliseconds, so it changes
            // every 10 milliseconds; this relies on that value having at least 12 digits.
            val timestamp = Date().time.toString().substring(0, 12)
            val fakeItem = PropertyListResponseDto.Item().apply {
                bukkenNm = "掲載終了物件"
                bukkenCd = timestamp
                getsugaku = "5万円"
                todofuken = "東京都"
                shigunku = "千代田区"
                choson = "有楽町"
                kanrihi = "管理費"
                shikikin = "敷金"
                reikin = "礼金"
                madori = "間取り"
                menseki = "面積"
                kotsu = "交通"
                kaisoDisp = "階建"
                chikugonensu = "1"
            }
            val bm = MylistUtil.toChintaiBookmark(fakeItem)
            addedType = MylistUtil.addChintaiBookmark(mylistPropertyRepository.context, bm)
            // The bookmark is marked ended right after it is added, so it appears under the
            // publish-end header.
            mylistPropertyRepository.markContracted(timestamp)
        } else {
            // Buy codes keep only 8 leading digits, so two buy dummies made close together share a
            // code, and the second add can then report code 1.
            val timestamp = Date().time.toString().substring(0, 8)
            val fakeItem = PropertyListResponseDto.Item().apply {
                bukkenNm = "掲載終了物件"
                bukkenCd = timestamp
                projectCd = timestamp
                this.shubetsu = shubetsu
                todofuken = "東京都"
                shigunku = "千代田区"
                choson = "有楽町"
                madori = "間取り"
                menseki = "面積"
                hanbaiki = "販売期"
                kakaku = "2000万円"
                kotsu = "交通"
            }
            addedType = mylistPropertyRepository.addBaibaiItem(fakeItem)
            mylistPropertyRepository.markBaibaiContracted(timestamp)
        }
        // listStatus 2 records a change in the number of items, the same value onResume uses.
        listStatus = 2
        rebuildList(false)
        // Result 0 posts nothing; 1, 2 and 3 map to the exists, limit and unknown messages, and
        // any other value is ignored.
        if (addedType != 0) {
            val data = errorEvent
            when (addedType) {
                1 -> data.value = Event(R.string.label_mylist_inspection_error_mylist_exist)
                2 -> data.value = Event(R.string.label_common_mylist_limit_dialog_body)
                3 -> data.value = Event(R.string.label_mylist_inspection_error_unknown)
            }
        }
    }

    /**
     * 物件リストを読み込み
     */
    fun load() {
        // The caches are cleared before every load, so openComparison and getMapItems then rely on
        // the new fetch alone.
        cachedRentItems.clear()
        cachedBuyItems.clear()
        // With rid enabled and the sync observer ready, the screen shows LOADING,
        // MylistResultHandler2 in mode 0 receives sync results, and fetchRemote runs on a later
        // main-loop turn instead of inline.
        if (ridRepository.isRidEnabled() && this::mylistSyncObserver.isInitialized) {
            resultState.value = State.LOADING
            mylistSyncObserver.observe(MylistResultHandler2(this, 0))
            // Handler.post runs fetchRemote only after the current call stack returns, so observe
            // is registered first.
            Handler(Looper.getMainLooper()).post(::fetchRemote)
            return
        }
        fetchRemote()
    }

    /**
     * 価格テキストを数値部分と単位部分で装飾して追加
     */
    fun appendPriceText(spannableStringBuilder: SpannableStringBuilder, s: String?) {
        // Tokens classed as NUMERIC or WAVY_LINE are appended in bold monospace; every other token
        // gets the price unit text style. Each token's text is cast to String.
        val tokens = PriceTextUtil.tokenizePriceText(s)
        for (pair in tokens) {
            val type = pair.second
            val text = pair.first
            if (type != PriceTextUtil.SectionType.NUMERIC && type != PriceTextUtil.SectionType.WAVY_LINE) {
                SuumoViewUtil.appendTextAppearance(getApplication<Application>(), spannableStringBuilder, text as String,
                        R.style.ui_historytopcardview_price_unit_textview)
                continue
            }
            getApplication<Application>()
            SuumoViewUtil.appendBoldMonospace(spannableStringBuilder, text as String)
        }
    }

    /**
     * Passes the current rid state to stopObserving, and does nothing if initialize never ran.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (this::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
        }
    }

    /**
     * Decides between a local rebuild and a full load, based on whether a first build happened,
     * whether the login state changed and how the stored bookmarks differ from the shown rows.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Read before the branch below can set initialLoaded, so that a resume which only now
        // completes the first load still goes on to load().
        val wasInitialLoaded = initialLoaded
        if (!initialLoaded && !firstLoad) {
            sendMylistCountBeacon(null)
            initialLoaded = true
        }
        // A change is seen when rid state differs from telvaNix; flipping telvaNix makes them
        // equal again until the next change.
        val changed = telvaNix != ridRepository.isRidEnabled()
        if (changed) {
            telvaNix = !telvaNix
            if (this::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
            }
            // A login change clears the whole selection, refreshes the buttons, stops the sync
            // observer and forces a load below.
            val hadSelection = selectedCodes.isNotEmpty()
            selectedCodes.clear()
            updateSelectionState(hadSelection, false)
            reloadPending = true
        }
        val currentItems = itemVariables.value
        // 0=変更なし, 1=掲載状態の変更あり, 2=物件の増減あり
        listStatus = if (currentItems == null) {
            // Before the first SUCCESS reaches itemVariables, there is nothing to compare, so the
            // status is 0.
            0
        } else {
            // Header and footer rows are skipped, so only property and project rows are compared,
            // keyed by code with their contractFlg.
            val oldItems = LinkedHashMap<String?, String?>()
            for (item in currentItems) {
                if (item is RentPropertyItemVariable) {
                    oldItems[item.propertyCd] = item.contractFlg
                } else if (item is BuyProjectItemVariable) {
                    oldItems[item.projectCd] = item.contractFlg
                }
            }
            val newItems = LinkedHashMap<String?, String?>()
            for (bm in mylistPropertyRepository.getAllBookmarks()) {
                if (bm is ChintaiBookmarkDto) {
                    newItems[bm.bukkenCd] = bm.contractFlg
                } else if (bm is BaibaiBookmarkDto) {
                    newItems[bm.projectCd] = bm.contractFlg
                }
            }
            // A different number of codes, or any new code, gives 2.
            if (newItems.keys.size != oldItems.keys.size) {
                2
            } else {
                var status = 0
                for (key in newItems.keys) {
                    if (key !in oldItems.keys) {
                        status = 2
                        break
                    }
                    val oldVal = oldItems[key] ?: ""
                    val newVal = newItems[key] ?: ""
                    // Same codes with a different non-empty flag give 1; for example, old {A:"0",
                    // B:"0"} and new {A:"0", B:"1"} give 1. An empty or null flag is never
                    // compared.
                    if (oldVal.isNotEmpty() && newVal.isNotEmpty() && oldVal != newVal) {
                        status = 1
                        break
                    }
                }
                status
            }
        }
        // Once a first load has happened, with no login change and no added or removed codes, the
        // list is rebuilt locally without a network fetch; status 1 also takes this path.
        if (wasInitialLoaded && listStatus != 2 && !changed) {
            rebuildList(false)
            return
        }
        load()
    }

    /**
     * 売買物件詳細読み込み
     */
    fun loadProjectDetail(projectCd: String) {
        // The tap beacon is sent with blank fields, before the checks below.
        sendTapGalleryBeacon("", "", "")
        // Returns silently, with no loading event, when the bookmark is missing or the project is
        // not in buyProjects, for example after a failed fetch.
        val bookmark = mylistPropertyRepository.findBaibaiBookmark(projectCd) ?: return
        val shubetsu = bookmark.shubetsu
        val item = buyProjects.find { it.projectCd == projectCd } ?: return
        loadingEvent.postValue(Event(true))
        // MS projects use fetchMsDetail with handler mode 0; all others use fetchKrDetail with
        // mode 1.
        if (bookmark.isMs()) {
            mylistPropertyRepository.fetchMsDetail(projectCd)
                    .observeForever(MylistDetailResultHandler(this, shubetsu, projectCd, item, 0)::invoke)
            return
        }
        // A null shubetsu throws at the !! here.
        mylistPropertyRepository.fetchKrDetail(shubetsu!!, projectCd)
                .observeForever(MylistDetailResultHandler(this, shubetsu, projectCd, item, 1)::invoke)
    }

    /**
     * 物件の選択状態を切り替え（最大10件）
     * @return 選択状態になった場合 true
     */
    fun toggleItemSelection(propertyCd: String, isChecked: Boolean): Boolean {
        // With isChecked true the code is toggled: it is removed if present, added if fewer than
        // 10 are selected, and otherwise refused with the limit event. With false it is only
        // removed. Only a new addition returns true.
        val hadSelection = selectedCodes.isNotEmpty()
        var selected = true
        if (isChecked) {
            if (selectedCodes.contains(propertyCd)) {
                selectedCodes.remove(propertyCd)
                selected = false
            } else if (selectedCodes.size < 10) {
                selectedCodes.add(propertyCd)
            } else {
                selectionLimitEvent.postValue(Event(Unit))
                selected = false
            }
        } else {
            // Removing a code that is not selected is harmless, and the result is still false.
            if (selectedCodes.contains(propertyCd)) {
                selectedCodes.remove(propertyCd)
            }
            selected = false
        }
        updateSelectionState(hadSelection, false)
        return selected
    }

    /**
     * 選択中物件の比較画面を開く
     */
    fun openComparison() {
        // Builds one ComparisonDto per selected bookmark, in repository order, and posts them
        // together with sortCode.
        val comparisonList = ArrayList<ComparisonDto>()
        for (bm in getSelectedBookmarks()) {
            val dto: ComparisonDto? = if (bm is ChintaiBookmarkDto) {
                // Looks in the last fetch first and then in the cache; when neither has the item,
                // the fields taken from the item are null or left out of the access list.
                val item = rentProperties.find { bm.bukkenCd == it.bukkenCd }
                        ?: cachedRentItems.find { bm.bukkenCd == it.bukkenCd }
                // kissCd joins kaishaCd and madoCd only when both are non-empty, for example "K1"
                // and "M2" give "K1M2"; rent always gets buttonType 1.
                ComparisonDto(
                        type = "040",
                        propertyCd = bm.bukkenCd,
                        propertyName = bm.bukkenNm,
                        propertyImageUrl = bm.kanigazo,
                        deposit = bm.shikikin.orDash(),
                        keyMoney = bm.reikin.orDash(),
                        price = bm.getsugaku,
                        kanrihi = bm.kanrihi,
                        access = listOfNotNull(item?.kotsu, item?.kotsu2, item?.kotsu3),
                        roomLayout = bm.madori,
                        buildingAge = item?.chikugonensu,
                        occupiedArea = bm.menseki,
                        kissCd = if (StringUtils.isNoneEmpty(item?.kaishaCd, item?.madoCd)) "${item?.kaishaCd}${item?.madoCd}" else "",
                        buttonType = 1
                )
            } else if (bm is BaibaiBookmarkDto) {
                val item = buyProjects.find { bm.projectCd == it.projectCd }
                        ?: cachedBuyItems.find { bm.projectCd == it.projectCd }
                // projectStatusMap supplies the quick-visit URL and also counts as a visit flag
                // below.
                val visitInfo = projectStatusMap[bm.projectCd]
                // 0=なし, 1=資料請求可, 2=来場予約可
                var inquiryStatus = 0
                // Obi projects always get 0.
                if (!bm.isObi()) {
                    val inquiredCodes = inquiryHistoryRepository.getAllInquiryHistories2().map { it.code }
                    // A "010" project already in inquiry history gets 2 when a visit can be
                    // reserved and 0 otherwise; every other case, including "010" without history,
                    // uses the document-request flag.
                    if (bm.shubetsu == "010" && inquiredCodes.contains(bm.projectCd)) {
                        if (bm.raihouyoyakuDispFlg == "1" || projectStatusMap.containsKey(bm.projectCd)) {
                            inquiryStatus = 2
                        }
                    } else {
                        inquiryStatus = if (item?.shiryoSanFlg == "1") 1 else 0
                    }
                }
                ComparisonDto(
                        type = bm.shubetsu,
                        propertyCd = bm.projectCd,
                        propertyName = bm.bukkenNm,
                        propertyImageUrl = bm.kanigazo,
                        price = bm.kakaku,
                        kanrihi = item?.kanrihi,
                        access = listOfNotNull(item?.kotsu, item?.kotsu2, item?.kotsu3),
                        salePeriod = bm.hanbaiki,
                        roomLayout = bm.madori,
                        buildingAge = if (bm.shubetsu == "020") "-" else item?.chikugonensu,
                        occupiedArea = bm.menseki,
                        landArea = bm.tochiMenseki,
                        todofuken = bm.todofuken,
                        shigunku = bm.shigunku,
                        choson = bm.choson,
                        quickVisitUrl = visitInfo,
                        buttonType = inquiryStatus,
                        isMs = bm.isMs(),
                        isFrk = bm.isFrk(),
                        isObi = bm.isObi(),
                        isConditionalLand = isKenchikuJoken(bm.shubetsu, bm.projectCd)
                )
            } else {
                null
            }
            if (dto != null) {
                comparisonList.add(dto)
            }
        }
        // The list is copied into a mutable list for ComparisonParamDto.
        comparisonEvent.postValue(Event(TransitionData(ComparisonParamDto(comparisonList.toMutableList(), sortCode))))
    }

    /**
     * 売買ブックマークから一覧アイテムを生成
     */
    fun toBuyItemVariable(bookmarkDto: BaibaiBookmarkDto, loggedInCount: Int): BuyProjectItemVariable {
        // The bookmark price "未定" is shown as "価格未定" in grey; any other price, or "-" when empty,
        // goes through appendPriceText.
        val price = if (bookmarkDto.kakaku == "未定") "価格未定" else bookmarkDto.kakaku.orDash()
        var visitCount = 0
        // visitCount comes from the first BaibaiHistoryDto with the same projectCd and stays 0
        // when there is none.
        for (history in historyRepository.getHistories3(16)) {
            if (history is BaibaiHistoryDto && history.projectCd == bookmarkDto.projectCd) {
                visitCount = history.visitCount
                break
            }
        }
        val item = buyProjects.find { it.projectCd == bookmarkDto.projectCd }
        val contains = selectedCodes.contains(bookmarkDto.projectCd)
        // Unknown type codes give an empty label.
        val typeLabel = when (bookmarkDto.shubetsu) {
            "010" -> getViewModelString(R.string.label_mylist_mylist_new_mansion)
            "011" -> getViewModelString(R.string.label_mylist_mylist_used_mansion)
            "020" -> getViewModelString(R.string.label_mylist_mylist_new_house)
            "021" -> getViewModelString(R.string.label_mylist_mylist_used_house)
            "030" -> getViewModelString(R.string.label_mylist_mylist_land)
            else -> ""
        }
        val priceBuilder = SpannableStringBuilder()
        if (price == "価格未定") {
            SuumoViewUtil.appendBoldMonospaceColored(priceBuilder, price, ContextCompat.getColor(getApplication<Application>(), R.color.color_gray_9))
        } else {
            appendPriceText(priceBuilder, price)
        }
        val address = ((bookmarkDto.todofuken ?: "") + (bookmarkDto.shigunku ?: "") + (bookmarkDto.choson ?: "")).orDash()
        val kotsu = bookmarkDto.kotsu.orDash()
        val hanbaiki = bookmarkDto.hanbaiki.orDash().trim()
        val nyukyojiki = bookmarkDto.nyukyojiki.orDash()
        // Area texts replace "平米" with "㎡"; for example "70平米" becomes "70㎡".
        val menseki = bookmarkDto.menseki.orDash().replace("平米", "㎡")
        val madori = bookmarkDto.madori.orDash()
        val chikunen = bookmarkDto.chikunen.orDash()
        val tochiMenseki = bookmarkDto.tochiMenseki.orDash().replace("平米", "㎡")
        // 0=なし, 1=資料請求可, 2=来場予約可, 3=両方
        val inquiryStatus = if (bookmarkDto.contractFlg != "1" && !bookmarkDto.isObi()) {
            // Ended or obi projects get 0. Otherwise the document-request flag comes from the API
            // item and visit only counts for MS; for example, an active MS with shiryoSanFlg "1"
            // and raihouyoyakuDispFlg "1" gives 3.
            val hasShiryo = item?.shiryoSanFlg == "1"
            val hasVisit = bookmarkDto.isMs() &&
                    (bookmarkDto.raihouyoyakuDispFlg == "1" || projectStatusMap.containsKey(bookmarkDto.projectCd))
            when {
                hasShiryo && hasVisit -> 3
                hasShiryo -> 1
                hasVisit -> 2
                else -> 0
            }
        } else {
            0
        }
        val isKenchikujoken = isKenchikuJoken(bookmarkDto.shubetsu, bookmarkDto.projectCd)
        val noKotsu = bookmarkDto.kotsu.isNullOrBlank()
        // Update info is looked up only for MS projects that are not Frk, and is null when the
        // project is absent from buyProjects.
        val koshinjoho = if (bookmarkDto.isMs() && !bookmarkDto.isFrk()) {
            getKoshinjoho(bookmarkDto.projectCd)
        } else {
            null
        }
        // A bookmark with isLogin 0 hides delete once 50 or more bookmarks are logged in; with 49
        // nothing is hidden.
        val isDeleteHidden = bookmarkDto.isLogin == 0 && loggedInCount >= 50
        // The arguments are positional, so their order must match the BuyProjectItemVariable
        // constructor.
        return BuyProjectItemVariable(bookmarkDto.contractFlg, contains, typeLabel, bookmarkDto.shubetsu,
                bookmarkDto.isFrk(), bookmarkDto.isObi(), bookmarkDto.projectCd, bookmarkDto.bukkenNm,
                bookmarkDto.kanigazo, priceBuilder, address, kotsu, hanbaiki, nyukyojiki, menseki, madori, chikunen,
                tochiMenseki, inquiryStatus, isKenchikujoken, noKotsu, koshinjoho, visitCount, bookmarkDto.isMs(),
                isDeleteHidden)
    }

    /**
     * 地図表示用アイテムを生成
     */
    fun getMapItems(): List<MylistMapDto> {
        // Uses active rows only. A row without a matching item in the last fetch or the cache is
        // left off the map, since coordinates come from that item.
        val result = ArrayList<MylistMapDto>()
        for (variable in getMylistItems(false)) {
            var dto: MylistMapDto? = null
            if (variable is RentPropertyItemVariable) {
                val item = rentProperties.find { variable.propertyCd == it.bukkenCd }
                        ?: cachedRentItems.find { variable.propertyCd == it.bukkenCd }
                if (item != null) {
                    // The free labels rendered by buildDepositText are turned back into "-"; any
                    // other text is passed as it appears.
                    val shikikin = if (variable.deposit.toString() == "敷金無料") "-" else variable.deposit.toString()
                    val reikin = if (variable.keyMoney.toString() == "礼金無料") "-" else variable.keyMoney.toString()
                    dto = MylistMapDto(
                            isChecked = variable.isChecked,
                            type = "040",
                            propertyCd = variable.propertyCd,
                            propertyName = variable.propertyName,
                            propertyImageUrl = variable.propertyImageUrl,
                            deposit = shikikin,
                            keyMoney = reikin,
                            price = item.getsugaku,
                            kanrihi = item.kanrihi,
                            roomLayout = item.madori,
                            occupiedArea = item.menseki,
                            kissCd = if (StringUtils.isNoneEmpty(item.kaishaCd, item.madoCd)) "${item.kaishaCd}${item.madoCd}" else "",
                            longitude = item.lg,
                            latitude = item.lt,
                            isDeleteHidden = variable.isDeleteHidden
                    )
                }
            } else if (variable is BuyProjectItemVariable) {
                // Buy entries take price, area and access from the API item, not from the row, so
                // they reflect the last fetch.
                val item = buyProjects.find { variable.projectCd == it.projectCd }
                        ?: cachedBuyItems.find { variable.projectCd == it.projectCd }
                if (item != null) {
                    // "未定" becomes "価格未定", as in toBuyItemVariable.
                    val price = if (item.kakaku == "未定") "価格未定" else item.kakaku.orDash()
                    // 0=なし, 1=資料請求可, 2=来場予約可, 3=両方
                    val inquiryStatus = if (variable.contractFlg != "1" && !item.isObi()) {
                        val hasShiryo = item.shiryoSanFlg == "1"
                        // Visit availability is tested with hasKubun on kKubun here, where
                        // toBuyItemVariable uses isMs() on the bookmark.
                        val hasVisit = hasKubun(item.kKubun) &&
                                (item.raihouyoyakuDispFlg == "1" || projectStatusMap.containsKey(item.projectCd))
                        when {
                            hasShiryo && hasVisit -> 3
                            hasShiryo -> 1
                            hasVisit -> 2
                            else -> 0
                        }
                    } else {
                        0
                    }
                    // Rent entries take isChecked from the row, while buy entries read
                    // selectedCodes again.
                    dto = MylistMapDto(
                            isChecked = selectedCodes.contains(variable.projectCd),
                            type = item.shubetsu,
                            propertyCd = variable.projectCd,
                            propertyName = variable.projectName,
                            propertyImageUrl = variable.projectImageUrl,
                            price = price,
                            salePeriod = item.hanbaiki.orDash().trim(),
                            roomLayout = item.madori,
                            occupiedArea = item.menseki.orDash().replace("平米", "㎡"),
                            landArea = item.tochiMenseki.orDash().replace("平米", "㎡"),
                            buildingAge = item.chikunen.orDash(),
                            buttonType = inquiryStatus,
                            access = item.kotsu.orDash(),
                            quickVisitUrl = projectStatusMap[variable.projectCd],
                            longitude = item.lg,
                            latitude = item.lt,
                            isMs = hasKubun(item.kKubun),
                            isObi = variable.isObi,
                            isConditionalLand = isKenchikuJoken(item.shubetsu, variable.projectCd),
                            isDeleteHidden = variable.isDeleteHidden
                    )
                }
            }
            if (dto != null) {
                result.add(dto)
            }
        }
        // Returns a copy of the built list.
        return result.toMutableList()
    }

    /**
     * 賃貸ブックマークから一覧アイテムを生成
     */
    fun toRentItemVariable(bookmarkDto: ChintaiBookmarkDto, loggedInCount: Int): RentPropertyItemVariable {
        // Builds one rent row from the bookmark alone; only the preset label reads other state.
        val contains = selectedCodes.contains(bookmarkDto.bukkenCd)
        val typeLabel = getViewModelString(R.string.label_mylist_mylist_rent)
        val priceBuilder = SpannableStringBuilder()
        // The monthly price is appended first, then the formatted management fee line with its own
        // text style.
        appendPriceText(priceBuilder, bookmarkDto.getsugaku.orDash())
        // The format string receives the fee, or "-" when it is empty.
        val expenseFormat = getViewModelString(R.string.label_common_rent_list_administrative_expense)
        SuumoViewUtil.appendTextAppearance(getApplication<Application>(), priceBuilder,
                String.format(expenseFormat, bookmarkDto.kanrihi.orDash()),
                R.style.newarrival_newarrivalrecommendlist_rent_management_expense_textview)
        val shikikin = buildDepositText(bookmarkDto.shikikin.orDash(), "敷金無料")
        val reikin = buildDepositText(bookmarkDto.reikin.orDash(), "礼金無料")
        val madori = bookmarkDto.madori.orDash()
        val menseki = bookmarkDto.menseki.orDash().replace("平米", "㎡")
        val chikugonensu = bookmarkDto.chikugonensu.orDash()
        // For example madori "1K", area "25平米" and age "5" give "1K / 25㎡ / 築5年"; an unknown age
        // gives "1K / 25㎡ / -".
        val detail = madori + " / " + menseki + " " +
                (if (chikugonensu == "-") "/ $chikugonensu" else "/ 築${chikugonensu}年")
        val address = ((bookmarkDto.todofuken ?: "") + (bookmarkDto.shigunku ?: "") + (bookmarkDto.choson ?: "")).orDash()
        val kotsu = bookmarkDto.kotsu.orDash()
        val kaiso = bookmarkDto.kaisoDisp.orDash()
        val raihouyoyakuDispFlg = bookmarkDto.raihouyoyakuDispFlg
        val type = "040"
        // The codes come from sJoho in groups of three characters.
        val codes = ParseUtil.splitIntoChunksOfThree(bookmarkDto.sJoho)
        val picts = ArrayList<PictsView.PictX>()
        // Rent picts are added in a fixed order: visit reservation, then movie for "061" or "003",
        // then panorama for "080".
        if (type == "040") {
            if (raihouyoyakuDispFlg == "1") {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_visit), PictsView.Pict.ORANGE))
            }
            if (codes.contains("061") || codes.contains("003")) {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_doga), PictsView.Pict.BLUE))
            }
            if (codes.contains("080")) {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_panorama), PictsView.Pict.BLUE_PANORAMA))
            }
        } else {
            if (type != "010" && codes.contains("071")) {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_3d_view), PictsView.Pict.PURPLE))
            }
            if (type != "010" && codes.contains("061")) {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_movie), PictsView.Pict.BLUE))
            }
            if (raihouyoyakuDispFlg == "1") {
                picts.add(PictsView.PictX(getViewModelString(R.string.label_common_property_feature_pict_visit), PictsView.Pict.ORANGE))
            }
        }
        // Both preset checks valid means no input is needed, neither valid means two items, and
        // exactly one valid means one item.
        val presetFlags = listOf(inquiryPresetRepository.isNameAndMailValid(), inquiryPresetRepository.isAddressValid())
        val presetLabel = when {
            presetFlags.all { it } -> getViewModelString(R.string.label_preset_input_unnecessary)
            presetFlags.none { it } -> getViewModelString(R.string.label_preset_input_two_item)
            else -> getViewModelString(R.string.label_preset_input_one_item)
        }
        // Same rule as buy rows: isLogin 0 with at least 50 logged-in bookmarks hides delete.
        val isDeleteHidden = bookmarkDto.isLogin == 0 && loggedInCount >= 50
        return RentPropertyItemVariable(bookmarkDto.contractFlg, contains, typeLabel, bookmarkDto.bukkenCd,
                bookmarkDto.bukkenNm, bookmarkDto.kanigazo, priceBuilder, shikikin, reikin, detail, address, kotsu,
                kaiso, picts, presetLabel, isDeleteHidden)
    }

    /**
     * 反響件数ビーコン送信
     */
    fun sendHankyoCount(checkCount: Long, hankyoType: String) {
        val beaconData = BeaconData(this.javaClass)
        val hankyoParam = Param("hankyo_type", hankyoType)
        beaconData.addParam(Param("check_count", checkCount.toString()))
        beaconData.addParam(hankyoParam)
        bkRepository.trackEventBeacon("HankyoCount", beaconData)
    }

    /**
     * マイリスト削除ビーコン送信
     */
    fun sendRemoveMylistBeacon(propertyCds: List<String>) {
        // An empty list sends nothing; otherwise every code, rent or buy, goes in as a "bc" param.
        if (propertyCds.isEmpty()) return
        val beaconData = BeaconData(this.javaClass)
        for (cd in propertyCds) {
            SharedHelpers.addBeaconParam("bc", cd, beaconData)
        }
        bkRepository.trackEventBeacon("RemoveMylist", beaconData)
    }

    /**
     * Screen state for resultState: ERROR and LOADING carry nothing, and only SUCCESS carries rows
     * for the initialize observer.
     */
    @VisibleForTesting
    sealed class State {
        object ERROR : State() {
            /**
             * Equality is by type, so any ERROR instance equals this object.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is ERROR
            }

            override fun hashCode(): Int = 126190688

            override fun toString(): String = "ERROR"
        }

        object LOADING : State() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is LOADING
            }

            override fun hashCode(): Int = -1469163116

            override fun toString(): String = "LOADING"
        }

        /**
         * Holds the rows, the total bookmark count and whether the header is hidden (true when no
         * active rows exist).
         */
        class SUCCESS(count: Int, items: List<ItemVariable>, headerGone: Boolean) : State() {
            val items: List<ItemVariable> = items
            val count: Int = count
            val headerGone: Boolean = headerGone

            /** The mylist is fetched in one pass (fetchRemote), so no further page follows. */
            val hasMore: Boolean = false

            /**
             * Equality covers items, count and headerGone but not hasMore, which is always false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SUCCESS) return false
                if (items != other.items) return false
                if (count != other.count) return false
                return headerGone == other.headerGone
            }

            /**
             * Combines the same three fields with 31 as multiplier, so equal instances hash alike.
             */
            override fun hashCode(): Int {
                return (items.hashCode() * 31 + count.hashCode()) * 31 + headerGone.hashCode()
            }

            override fun toString(): String = "SUCCESS(items=$items, count=$count, headerGone=$headerGone)"
        }
    }
}
