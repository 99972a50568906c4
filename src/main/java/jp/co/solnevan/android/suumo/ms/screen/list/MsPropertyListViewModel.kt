/*
 * Backs a paged property list screen: it fetches result pages from the property repository, turns
 * each item into row models and publishes them through itemsLiveData, then requests
 * recommendations and appends those rows. attachActivity must run first, because it builds the
 * header rows and registers the observers that turn each State posted to stateLiveData into rows.
 * reload clears every buffer and starts again from page 1. handleResult advances the request's
 * page and passes the page to addPropertyItems, which posts SUCCESS; loadRecommendItems passes its
 * result to ListResultHandler. Repository LiveData results are bridged into main-thread coroutines
 * that are children of job, and the send methods report views, impressions and taps as beacons.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.salesforce.marketingcloud.SharedHelpers
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendRequestDto.FilterParameter
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendRequestDto.InputBukken
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendRequestDto.SearchQuery
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.BulkInquiryItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.ConditionItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.InquiredPropertyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.ItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.MenuItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.PairItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.PairRecommendItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendHeaderItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RecommendLoadingItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.RepeatItemVariable
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.ZeroItemVariable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Acts as a lifecycle observer, whose onResume refreshes per-row flags, and as a CoroutineScope
 * whose launches run on the main dispatcher under job.
 */
@OpenForTesting
open class MsPropertyListViewModel(
    application: Application,
    val context: Context,
    val propertyRepository: MsPropertyRepository,
    val jukatsuRepository: MsJukatsuRepository,
    val buySearchHistoryRepository: BuySearchHistoryRepository,
    val browsedRepository: BrowsedRepository,
    val buyMylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val bkRepository: BkRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    val balloonRepository: MsBalloonRepository,
    val preferenceConfig: PreferenceConfig,
    val beaconRepository: BeaconRepository
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver, CoroutineScope {

    var activity: MsPropertyListActivity? = null
    /**
     * Hit count of the latest response. It is reset to 0 by reload and sent as totalhit in the
     * recommend request.
     */
    var totalHits = 0
    /**
     * These three codes are cleared together in reload, so they never outlive the result set they
     * were read from.
     */
    var lastLoadedProjectCd: String? = null
    var lastHitProjectCd: String? = null
    var lastRecommendProjectCd: String? = null
    /**
     * Decides whether the header rows include the RepeatItemVariable; reload and attachActivity
     * set it to true.
     */
    var repeatItemShown = false
    /**
     * Label shown on rows whose jukatsuSengenFlg is "1"; while it is null, those rows get no
     * label.
     */
    var jukatsuLabel: String? = null
    /**
     * Records whether reload interrupted a LOADMORE state before replacing it with LOADING.
     */
    var isLoadingMore: Boolean = false
    /**
     * Records whether reload interrupted a LOADRECOMMEND state in the same way.
     */
    var isLoadingRecommend: Boolean = false

    /**
     * Consulted by getConditionText to choose between the condition title and the error text.
     */
    val masterUpdateWrapper = MasterUpdateUtil.Wrapper()

    val conditionTextWrapper = ConditionTextUtil.Wrapper()

    /**
     * The full row list the screen shows. Each change assigns a new list, and the typed getters
     * below read their rows from the current value.
     */
    val itemsLiveData = MutableLiveData<List<ItemVariable>>()

    val conditionEvent = MutableLiveData<Event<Boolean>>()

    val scrollEvent = MutableLiveData<Event<Int>>()

    val refreshEvent = MutableLiveData<Event<Boolean>>()

    val mapTutorialEvent = MutableLiveData<Event<Boolean>>()

    val toastEvent = MutableLiveData<Event<Boolean>>()

    val errorEvent = MutableLiveData<Event<Unit>>()

    val navigateEvent = MutableLiveData<Event<Any>>()

    val dialogEvent = MutableLiveData<Event<MsPropertyListActivity.AlertBackDialogVariable>>()

    val reloadEvent = MutableLiveData<Event<Unit>>()

    val busyEvent = MutableLiveData<Event<Unit>>()

    val loadedEvent = MutableLiveData<Event<TransitionData<*>>>()

    val selectedEvent = MutableLiveData<Event<TransitionData<*>>>()

    val bookmarkEvent = MutableLiveData<Event<TransitionData<*>>>()

    val inquiryEvent = MutableLiveData<Event<TransitionData<*>>>()

    val mapEvent = MutableLiveData<Event<TransitionData<*>>>()

    val filterEvent = MutableLiveData<Event<TransitionData<*>>>()

    val sortEvent = MutableLiveData<Event<TransitionData<*>>>()

    val layoutEvent = MutableLiveData<Event<TransitionData<*>>>()

    val footerEvent = MutableLiveData<Event<TransitionData<*>>>()

    /**
     * Each value posted to stateLiveData stands for a loading phase or a result; the observers
     * registered in attachActivity react to it.
     */
    @VisibleForTesting
    sealed class State {
        data object LOADING : State()

        data object LOADMORE : State()

        data object LOADRECOMMEND : State()

        // count is the total hit count, items holds only the rows built from the latest page, and
        // isLast is true once lasthit has reached totalhits.
        class SUCCESS(val count: Int, val items: List<ItemVariable>, val isLast: Boolean) : State() {
            /**
             * Two SUCCESS values are equal only when items, count and isLast all match. hashCode
             * combines the same three fields, so it agrees with this equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SUCCESS) return false

                if (this.items != other.items) {
                    return false
                }
                if (this.count != other.count) return false
                if (this.isLast != other.isLast) return false

                return true
            }

            override fun hashCode(): Int {
                var result = items.hashCode()
                result = 31 * result + count
                result = 31 * result + isLast.hashCode()
                return result
            }

            override fun toString() = "SUCCESS(items=$items, count=$count, isLast=$isLast)"
        }

        data object FAILED : State()

        // Carries the recommend pair rows. The COMPLETED observer in attachActivity passes them to
        // rebuildItemList.
        class COMPLETED(val recommends: List<PairRecommendItemVariable>) : State() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is COMPLETED) return false

                if (this.recommends != other.recommends) return false

                return true
            }

            override fun hashCode(): Int {
                return recommends.hashCode()
            }

            override fun toString() = "COMPLETED(recommends=$recommends)"
        }

        data object ERROR : State()
    }

    /**
     * Written both with value (main thread) and with postValue (from repository callbacks).
     * Because the posted values arrive later, they are seen after any value set directly in the
     * meantime.
     */
    val stateLiveData = MutableLiveData<State>()
    /**
     * Keyed by Int, but every lookup goes by value through containsValue against a project code.
     * reload clears it.
     */
    val bookmarkedProjects = linkedMapOf<Int, String?>()
    /**
     * Every list item loaded since the last reload, in page order. Its size before a page is
     * appended is the row index of that page's first item.
     */
    val loadedItems = mutableListOf<PropertyListResponseDto.Item>()
    /**
     * A key present here makes getItemStatus treat that list item as open for quick visit,
     * whatever the stored value. getQuickVisitData returns the value.
     */
    val quickVisitMap = linkedMapOf<String, QuickVisitData?>()
    /**
     * Recommend counterparts of loadedItems and quickVisitMap. They are read whenever a lookup is
     * made with isRecommend = true.
     */
    val recommendItems = mutableListOf<PropertyListResponseDto.Item>()
    val quickVisitRecommendMap = linkedMapOf<String, QuickVisitData?>()

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings or the scope.
     * reload(cancelJobs = true) cancels only the children.
     */
    val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCleared() {
        // Cancels job through the context. Any later launch in this scope starts already
        // cancelled.
        coroutineContext.cancel()
    }

    /**
     * Throws on every call. attachActivity sets up the base class through super.initialize, which
     * does not go through this override.
     */
    override fun initialize(activity: BaseActivity?, paramDto: BuyListParamDto?) {
        throw NullPointerException()
    }

    /**
     * Returns 0 to 3. Bit 2 means the item is open for quick visit, either because
     * raihouyoyakuDispFlg is "1" or because its code is a key in the chosen map. Bit 1 means
     * shiryoSanFlg is "1" and the code is not among the valid "010" inquiry histories. Rows that
     * are not MS, or that are obi, get 0. For example, shiryoSanFlg "1", not yet inquired and
     * raihouyoyakuDispFlg "1" gives 3, while the same item after an inquiry gives 2.
     */
    fun getItemStatus(item: PropertyListResponseDto.Item, recommend: Boolean): Int {
        if (!item.isMs() || item.isObi()) return 0
        val isShiryoSan = item.shiryoSanFlg == "1"
        // Queries the inquiry history repository once per call, so building a page runs this query
        // once per row.
        val isBooked = inquiryHistoryRepository.getValidInquiryHistoryCodes2("010").contains(item.projectCd)
        // Recommend rows are checked against quickVisitRecommendMap and list rows against
        // quickVisitMap, because the same project can appear in both with different data.
        val isInSorayoyaku = item.raihouyoyakuDispFlg == "1" ||
            (if (recommend) quickVisitRecommendMap else quickVisitMap).containsKey(item.projectCd)

        return when {
            !isShiryoSan -> {
                when {
                    !isInSorayoyaku -> 0
                    else -> 2
                }
            }
            isBooked -> {
                when {
                    !isInSorayoyaku -> 0
                    else -> 2
                }
            }
            else -> {
                when {
                    !isInSorayoyaku -> 1
                    else -> 3
                }
            }
        }
    }

    /**
     * Returns the title built from the current request and prefecture when the wrapper reports a
     * forced master update as required; otherwise returns the condition-error string. The !!
     * throws if the builder returns null.
     */
    fun getConditionText(): String {
        if (masterUpdateWrapper.isForcedMasterUpdateRequired(context)) {
            return conditionTextWrapper.buildConditionTitle(
                context,
                paramDto.propertyListRequestDto,
                flowData.prefectureCode,
                false,
                paramDto.searchType == 24
            )!!
        }
        return getViewModelString(R.string.msg_fragment_common_propertylist_condition_error)
    }

    /**
     * True when any stored inquiry history has type "010", the same type getItemStatus uses for
     * its booked check.
     */
    fun hasRalvoVelHistory(): Boolean {
        return inquiryHistoryRepository.getAllInquiryHistories2().any { it.type == "010" }
    }

    override fun onResume(owner: LifecycleOwner) {
        // 閲覧済み・お気に入りの確認
        val browsedProjectCodes = browsedRepository.getBrowseds2("020")
        val mylistProjectCodes = buyMylistRepository.getMylistsByType(4).map { (it as BaibaiBookmarkDto).projectCd }

        // Only property and recommend rows are copied; every other row keeps its instance.
        // isAnimMylist is reset so that no star animation replays on return.
        itemsLiveData.value = itemsLiveData.value?.map { item ->
            when (item) {
                is PropertyItemVariable -> {
                    item.copy(
                        isMylisted = mylistProjectCodes.contains(item.projectCd),
                        isAnimMylist = false,
                        isBrowsed = browsedProjectCodes.contains(item.projectCd),
                        buttonType = findItemByProjectCd(item.projectCd, false)?.let { getItemStatus(it, false) } ?: 0,
                        quickVisitBalloonId = getQuickVisitBalloonId(item.projectCd, false)
                    )
                }
                is RecommendItemVariable ->
                    item.copy(
                        isMylisted = mylistProjectCodes.contains(item.projectCd),
                        isAnimMylist = false,
                        isBrowsed = browsedProjectCodes.contains(item.projectCd),
                        buttonType = findItemByProjectCd(item.projectCd, true)?.let { getItemStatus(it, true) } ?: 0,
                        quickVisitBalloonId = getQuickVisitBalloonId(item.projectCd, true)
                    )
                else -> item
            }
        }

        // ヘッダー更新
        updateItems(
            conditionItem = ConditionItemVariable(getConditionText(), paramDto.searchType),
            repeatItem = if (repeatItemShown) RepeatItemVariable(true) else null
        )

        // Launched rather than called directly, so the favorite flags are applied after the list
        // assigned above, in a later main-thread turn.
        launch {
            updateFavoriteFlags()
        }
    }

    // Variableの取得
    val bulkInquiryItem: BulkInquiryItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<BulkInquiryItemVariable>()?.singleOrNull()

    /**
     * Each getter returns null when the current list has no such row or has more than one of that
     * type, because it relies on singleOrNull.
     */
    val conditionItem: ConditionItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<ConditionItemVariable>()?.singleOrNull()

    val inquiredPropertyItem: InquiredPropertyItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<InquiredPropertyItemVariable>()?.singleOrNull()

    val menuItem: MenuItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<MenuItemVariable>()?.singleOrNull()

    /**
     * List getters return an empty list instead of null when itemsLiveData has no value yet.
     */
    val pairItems: List<PairItemVariable>
        get() = itemsLiveData.value?.filterIsInstance<PairItemVariable>() ?: emptyList()

    val pairRecommendItems: List<PairRecommendItemVariable>
        get() = itemsLiveData.value?.filterIsInstance<PairRecommendItemVariable>() ?: emptyList()

    val repeatItem: RepeatItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<RepeatItemVariable>()?.singleOrNull()

    val zeroItem: ZeroItemVariable?
        get() = itemsLiveData.value?.filterIsInstance<ZeroItemVariable>()?.singleOrNull()

    // レコメンド見出しの位置（無い場合は-1）
    val recommendHeaderIndex: Int?
        get() = itemsLiveData.value?.indexOfFirst { it is RecommendHeaderItemVariable }

    // 問い合わせ状態に応じた吹き出しを取得
    fun getQuickVisitBalloonId(projectCd: String, isRecommend: Boolean): Int? {
        // Returns null when the code is not in the chosen buffer, so callers can show no balloon.
        val item = findItemByProjectCd(projectCd, isRecommend) ?: return null
        val status = getItemStatus(item, isRecommend)
        // Statuses 1 and 3 both have the shiryoSan-not-inquired bit set, so the repository is
        // asked for the inquired form of the balloon.
        val isInquired = status == 1 || status == 3
        return balloonRepository.getInquiryBalloonIcon(isInquired)
    }

    /**
     * Searches linearly and returns the first match; duplicate codes after the first are never
     * returned.
     */
    fun findItemByProjectCd(projectCd: String, isRecommend: Boolean): PropertyListResponseDto.Item? {
        return if (isRecommend) {
            recommendItems.find { it.projectCd == projectCd }
        } else {
            loadedItems.find { it.projectCd == projectCd }
        }
    }

    /**
     * Re-reads the type-4 mylist entries and refreshes the isMylisted flag of every row.
     * isAnimMylist is true only on the row whose code was passed in, so only the tapped star
     * animates.
     */
    fun updateBookmarkedProjects(projectCd: String) {
        // The cast throws ClassCastException if type 4 ever returns something other than
        // BaibaiBookmarkDto.
        buyMylistRepository.getMylistsByType(4).map { (it as BaibaiBookmarkDto).projectCd }.let { bookmarkedCodes ->
            itemsLiveData.value = itemsLiveData.value?.map { item ->
                when (item) {
                    is PropertyItemVariable ->
                        item.copy(
                            isMylisted = bookmarkedCodes.contains(item.projectCd),
                            isAnimMylist = projectCd == item.projectCd
                        )
                    is RecommendItemVariable ->
                        item.copy(
                            isMylisted = bookmarkedCodes.contains(item.projectCd),
                            isAnimMylist = projectCd == item.projectCd
                        )
                    else -> item
                }
            }
        }
    }

    /**
     * Sets isChecked on property and recommend rows from the values held in bookmarkedProjects.
     * Rows for codes not held there become unchecked.
     */
    fun updateFavoriteFlags() {
        itemsLiveData.value = itemsLiveData.value?.map { item ->
            when (item) {
                is PropertyItemVariable -> item.copy(isChecked = bookmarkedProjects.containsValue(item.projectCd))
                is RecommendItemVariable -> item.copy(isChecked = bookmarkedProjects.containsValue(item.projectCd))
                else -> item
            }
        }
    }

    /**
     * Restarts the list from page 1. It cancels in-flight loads if asked, shows the header rows,
     * records which loading phase was interrupted, clears every per-result buffer, then loads and
     * saves the search history.
     */
    fun reload(isFirst: Boolean = false, cancelJobs: Boolean = false) {
        if (cancelJobs) {
            // Cancels only the children of job, so job stays active and the load launched below
            // can still run.
            job.children.forEach { it.cancel() }
        }
        repeatItemShown = true
        totalHits = 0

        // The menu, zero and bulk rows keep their current instances through updateItems' defaults,
        // while the condition and repeat rows are rebuilt.
        updateItems(
            conditionItem = ConditionItemVariable(getConditionText(), paramDto.searchType),
            repeatItem = RepeatItemVariable(repeatItemShown)
        )

        // ローディング状態を設定
        isLoadingMore = stateLiveData.value == State.LOADMORE
        isLoadingRecommend = stateLiveData.value == State.LOADRECOMMEND
        stateLiveData.value = State.LOADING

        loadedItems.clear()
        quickVisitMap.clear()
        lastLoadedProjectCd = null
        lastHitProjectCd = null
        lastRecommendProjectCd = null
        recommendItems.clear()
        quickVisitRecommendMap.clear()
        bookmarkedProjects.clear()

        // リクエストの再設定
        val requestDto = paramDto.propertyListRequestDto.apply {
            page = "1"
            photo = "2"
        }

        loadItems(requestDto, isFirst, false)

        // 検索履歴の保存
        if (paramDto.searchType != 24) {
            // Nothing is saved while no activity is attached.
            activity?.let {
                buySearchHistoryRepository.saveSearchHistory(it, paramDto)
            }
        }
    }

    /**
     * Bridges the repository's LiveData into a suspend call. It must run on the main thread
     * because observeForever requires that, and coroutines in this scope run on Dispatchers.Main.
     */
    suspend fun suspendGetProperties(
        propertyListRequestDto: PropertyListRequestDto
    ): Result<PropertyListResponseDto> {
        // Suspends until the LiveData delivers a result and resumes with it; the observer is
        // registered with no owner.
        return suspendCoroutine { cont ->
            MsPropertyRepository.fetchPropertyList(propertyRepository, propertyListRequestDto, 0).observeForever { result ->
                cont.resume(result)
            }
        }
    }

    /**
     * Has the same LiveData bridge as suspendGetProperties, applied to the campaign fetch.
     */
    suspend fun suspendGetJukatsuCampaign(): Result<MsJukatsuCampaignResponseDto> {
        return suspendCoroutine { cont ->
            jukatsuRepository.getCampaignLiveData().observeForever { result ->
                cont.resume(result)
            }
        }
    }

    /**
     * Has the same bridge again, applied to the quick visit info fetch.
     */
    suspend fun suspendGetQuickVisitInfos(
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ): Result<QuickVisitInfoResponseDto> {
        return suspendCoroutine { cont ->
            propertyRepository.getQuickVisitInfoLiveData(quickVisitInfoRequestDto).observeForever { result ->
                cont.resume(result)
            }
        }
    }

    /**
     * Builds a recommend request from what is already loaded. The first five MS, non-obi items are
     * the input, the current search conditions are the query, and every loaded MS, non-obi code is
     * excluded. The state is set to LOADRECOMMEND before the request goes out.
     */
    fun loadRecommendItems() {
        stateLiveData.value = State.LOADRECOMMEND

        // Uses the same filter as getItemStatus' first check, so obi and non-MS rows never seed or
        // filter recommendations.
        val msItems = loadedItems.filter { it.isMs() && !it.isObi() }
        val bukkens = msItems
            .take(5)
            .map { InputBukken.Bukken(it.projectCd) }

        val search = paramDto.propertyListRequestDto.let { pl ->
            // デフォルトソート時のSORT値を取得する
            pl.msDefaultSortEnabled = true
            val sort = pl.toParam().find { it.name == "SORT" }?.value
            pl.msDefaultSortEnabled = false

            // Looks up the prefecture from flowData's code, and the result supplies both the area
            // code and the prefecture code.
            val prefecture = Prefectures.findByCode(flowData.prefectureCode)
            SearchQuery(
                se = "010",
                ar = prefecture.areaCode,
                ta = prefecture.code,
                sc = pl.city.ifEmpty { null },
                e = pl.station.ifEmpty { null }?.map { s -> s.replace(":", "") },
                fw = if (pl.query.isEmpty()) {
                    null
                } else {
                    pl.query.joinToString(" ")
                },
                sort = sort,
                kamin = pl.price.getOrNull(0),
                kamax = pl.price.getOrNull(1),
                km = if (pl.hasPriceUndecided && pl.priceUndecided) "1" else "0",
                menmin = pl.area.getOrNull(0),
                menmax = pl.area.getOrNull(1),
                m = pl.roomLayout.ifEmpty { null },
                et = pl.walkTime,
                bf = if (pl.includeBus) "1" else "0",
                jokyo = pl.propertyStatus.ifEmpty { null },
                nyukyo = pl.occupancyDate,
                sjoken = pl.others.ifEmpty { null },
                totalhit = totalHits.toString()
            )
        }

        // 一覧に表示済みの物件はレコメンドから除外する
        val flyCodes: MutableList<String> = mutableListOf()

        // Takes every MS code, not just the five used as input, so no recommendation repeats an
        // item already shown. Items without a code are skipped.
        msItems.forEach {
            it.projectCd?.let { code ->
                flyCodes.add(code)
            }
        }

        // Without beacon user data, the request carries an empty uuId.
        val beaconUserData = BeaconManagerX.getUserData(beaconRepository.mContext)
        // レコメンド物件情報の取得
        val param = MsPropertyListRecommendRequestDto(
            uuId = beaconUserData?.beaconUserUuid ?: "",
            inputBukkens = listOf(InputBukken(bukkens = bukkens)),
            searchQueries = listOf(search),
            filterParameters = listOf(FilterParameter(flyCodes))
        )
        // ListResultHandler kind 1 hands the recommendations on to loadRecommend, or completes with none
        propertyRepository.getRecommendLiveData(param).observeForever(Observer { ListResultHandler(this, 1)(it) })
    }

    /**
     * Turns one page response into state changes and beacons. Errors post ERROR (code 2) or
     * FAILED. A success appends the items, sends impression and, on page 1, query and
     * initial-fetch beacons, advances the request's page, and then posts the page's rows.
     */
    fun handleResult(
        propertyListRequestDto: PropertyListRequestDto,
        result: Result<PropertyListResponseDto>,
        isQuickVisitLoad: Boolean
    ) {
        // Page-1 failures also send InitialFetch with -1, so a failed first load is reported as
        // well as a successful one.
        if (result is Result.Error) {
            if (result.code == 2) {
                stateLiveData.postValue(State.ERROR)
            } else {
                stateLiveData.postValue(State.FAILED)
            }

            if (propertyListRequestDto.page == "1") {
                // 初期読込み失敗イベント
                sendInitialFetchBeacon(-1)
            }

            return
        } else if (result !is Result.Success) {
            stateLiveData.postValue(State.ERROR)
            if (propertyListRequestDto.page == "1") {
                // 初期読込み失敗イベント
                sendInitialFetchBeacon(-1)
            }
            return
        }

        // The !! throws if a Success carries no data.
        val responseDto = result.data!!
        val list = responseDto.item
        val hit = responseDto.totalhits
        // Taken before addAll, so it is the row index of this page's first item; for example, 20
        // after two pages of 10.
        val defaultItemLimit = loadedItems.size
        totalHits = hit
        if (list != null && list.isNotEmpty()) {
            loadedItems.addAll(list)
        }

        // The param is chosen by searchType: 6 and 7 add kid through setKid, and any other type
        // gets PARAM_27 without it.
        if (hit > 0) {
            val param = when (paramDto.searchType) {
                6 -> MsParam.PARAM_25.copyParams().apply { setKid(context) }
                7 -> MsParam.PARAM_26.copyParams().apply { setKid(context) }
                else -> MsParam.PARAM_27.copyParams()
            }
            val beaconData = BeaconData(javaClass).apply {
                replacePageIdSegment(flowData.screenId)
                addParam(param.also { it.setPropertyImpressions(responseDto) })
                addParam(BeaconUtil.buildKrSnetParam(responseDto.item, false))
            }
            bkRepository.trackEvent("SarayomiProperty", beaconData, BkRepository.Target.BEACON_KINESIS)
        }

        if (propertyListRequestDto.page == "1") {
            // 検索クエリ送信イベント
            Uri.Builder().apply {
                // Reads the request held by paramDto, which may be a different object from the
                // propertyListRequestDto passed in.
                paramDto.propertyListRequestDto?.let {
                    it.toParam().forEach { param ->
                        appendQueryParameter(param.name, param.value)
                    }
                    val prefectureCode = flowData.prefectureCode
                    appendQueryParameter("TA", if (prefectureCode.isNullOrEmpty()) "00" else prefectureCode)
                    it.station.forEach { s ->
                        appendQueryParameter("RNEK", s.replace(":", ""))
                    }
                }
            }.also { builder: Uri.Builder ->
                try {
                    // The built query is URL-encoded once more as a whole, so it travels as a
                    // single search_param value; a null query is sent as null.
                    val query = builder.build().run {
                        if (null != query) {
                            URLEncoder.encode(query, "UTF-8")
                        } else {
                            null
                        }
                    }

                    val beaconData = BeaconData(javaClass).apply {
                        replacePageIdSegment(flowData.screenId)
                        addParam(Param("search_param", query))
                    }
                    bkRepository.trackEvent("SearchQuery", beaconData, BkRepository.Target.BEACON_KINESIS)
                } catch (e: UnsupportedEncodingException) {
                }
            }

            sendInitialFetchBeacon(hit)
            // type[0] throws if the request's type list is empty.
            appsFlyerRepository.logListView(
                propertyListRequestDto.type[0],
                flowData.prefectureCode,
                propertyListRequestDto,
                list ?: emptyList()
            )
        }

        // BuyListParamDtoのページ情報を更新
        val page = propertyListRequestDto.page
        // Advances the shared request so the next load fetches the following page. A null page
        // counts as "0" and becomes "1", and "3" becomes "4". A page that is not numeric throws
        // NumberFormatException.
        val nextPage = ((page ?: "0").toInt() + 1).toString()

        propertyListRequestDto.page = nextPage

        // もう取るものがない
        val isLast = responseDto.lasthit >= responseDto.totalhits

        if (list != null && list.isNotEmpty()) {
            // 来訪予約表示のない新築物件のみ速訪可否を取得する
            val msItems = list.filter { it.isMs() && !it.isObi() }
                .filterNot { !it.raihouyoyakuDispFlg.isNullOrEmpty() && it.raihouyoyakuDispFlg != "0" }
            if (msItems.isNotEmpty()) {
                // 速訪URLの取得
                propertyRepository.getQuickVisitInfoLiveData(
                    QuickVisitInfoRequestDto(
                        projectCds = msItems.map { it.projectCd },
                        daysCount = QuickVisitInfoRequestDto.TWO_WEEK
                    )
                ).observeForever {
                    addPropertyItems(list, hit, defaultItemLimit, isLast)
                }
            } else {
                addPropertyItems(list, hit, defaultItemLimit, isLast)
            }
        } else {
            // An empty page still posts SUCCESS, with no rows and the response's hit count.
            stateLiveData.postValue(State.SUCCESS(hit, emptyList(), isLast))
        }
    }

    /**
     * The first load also fetches the campaign, for the label of the rows that declare it; later
     * loads fetch the page alone. The coroutines are children of job, so reload(cancelJobs = true)
     * and onCleared cancel them.
     */
    fun loadItems(propertyListRequestDto: PropertyListRequestDto, isFirst: Boolean, isQuickVisitLoad: Boolean) {
        if (isFirst) {
            launch {
                // Calls the two-argument loadItems with this view model, inside a child coroutine
                // of job.
                loadItems(this@MsPropertyListViewModel, propertyListRequestDto)
            }
            return
        }
        launch {
            val result = suspendGetProperties(propertyListRequestDto)
            // A page load cancelled by reload(cancelJobs = true) leaves its late result unhandled.
            if (isActive) {
                handleResult(propertyListRequestDto, result, isQuickVisitLoad)
            }
        }
    }

    /**
     * Makes the whole text bold monospace gray when the price is "価格未定". Otherwise each section
     * returned by the tokenizer is either red bold monospace (numbers and the wave) or in the unit
     * style, and a non-empty schedule is appended as " (schedule)" in the period style.
     */
    fun buildPriceText(price: String, schedule: String?): SpannableStringBuilder {
        val text = SpannableStringBuilder()
        if (price == "価格未定") {
            SuumoViewUtil.appendBoldMonospaceColored(
                text, price, ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
            )
        } else {
            // 価格テキストを区分ごとに連結する
            PriceTextUtil.tokenizePriceText(price).forEach { pair ->
                val sectionText = pair.first
                val type = pair.second
                // 数字と～の場合は赤色
                if (type != PriceTextUtil.SectionType.NUMERIC
                    && type != PriceTextUtil.SectionType.WAVY_LINE) {
                    SuumoViewUtil.appendTextAppearance(
                        getApplication(), text, sectionText,
                        R.style.ms_mspropertylist_price_unit_textview
                    )
                } else {
                    SuumoViewUtil.appendBoldMonospaceColored(
                        text, sectionText, ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
                    )
                }
            }
        }

        // 販売時期を付与
        if (!schedule.isNullOrEmpty()) {
            SuumoViewUtil.appendTextAppearance(
                getApplication(), text, " ($schedule)",
                R.style.ms_mspropertylist_priod_textview
            )
        }

        return text
    }

    /**
     * Reads from the recommend map or the list map; it returns null both for an absent code and
     * for a code stored with a null value.
     */
    fun getQuickVisitData(projectCd: String, isRecommend: Boolean): QuickVisitData? {
        return if (isRecommend) {
            quickVisitRecommendMap[projectCd]
        } else {
            quickVisitMap[projectCd]
        }
    }

    /**
     * Joins layout and area as "layout / area", shortening the area text first; orDash fills in
     * whichever side is missing.
     */
    fun buildMadoriMenseki(madori: String?, menseki: String?): String {
        return "${madori.orDash()} / ${menseki.shortenSquareMeters().orDash()}"
    }

    /**
     * Must be called before the list is used: it sets up the base class, keeps the activity, shows
     * the initial header rows, wires the state observers and sends the page-view beacon. The cast
     * throws ClassCastException for any other activity type.
     */
    fun attachActivity(activity: BaseActivity, paramDto: BuyListParamDto) {
        super.initialize(activity, paramDto)
        this.activity = activity as MsPropertyListActivity

        // The map tutorial event starts as true here; galvaTo later posts false after showing the
        // tutorial once.
        mapTutorialEvent.value = Event(true)

        refreshEvent.value = Event(true)

        repeatItemShown = true

        // 初期ロード開始
        updateItems(
            ConditionItemVariable(getConditionText(), this.paramDto.searchType),
            MenuItemVariable(true, true),
            RepeatItemVariable(repeatItemShown),
            null,
            null
        )

        // Registered before StateObserver, so a COMPLETED state first rebuilds the list with the
        // recommend rows.
        stateLiveData.observeForever { state ->
            if (state is State.COMPLETED) {
                rebuildItemList(pairRecommendItems = state.recommends)
            }
        }
        // Each state's rows (loading, results, zero hits, errors; COMPLETED again, to the same list)
        stateLiveData.observeForever(StateObserver(this))

        // Chooses the page-view param by searchType, in the same way as handleResult: 6 and 7 add
        // kid, and any other type uses PARAM_3.
        val param = when (this.paramDto.searchType) {
            6 -> MsParam.PARAM_1.copyParams().apply { setKid(context) }
            7 -> MsParam.PARAM_2.copyParams().apply { setKid(context) }
            else -> MsParam.PARAM_3.copyParams()
        }
        val beaconData = BeaconData(javaClass).apply {
            replacePageIdSegment(flowData.screenId)
            addParam(param)
        }
        bkRepository.trackPv(beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * Rebuilds the whole list in a fixed order: condition, menu, repeat, zero, bulk, then the pair
     * rows with the inquired-property row, then the footer, the recommend loading row and the
     * recommend pairs. Each default is the current row, so passing null drops that row, and
     * footer, loading and pair rows are always kept as they are.
     */
    fun updateItems(
        conditionItem: ConditionItemVariable? = this.conditionItem,
        menuItem: MenuItemVariable? = this.menuItem,
        repeatItem: RepeatItemVariable? = this.repeatItem,
        zeroItem: ZeroItemVariable? = this.zeroItem,
        bulkInquiryItem: BulkInquiryItemVariable? = this.bulkInquiryItem
    ) {
        // Every read inside this block sees the previous list, because the new list is assigned
        // only after apply returns.
        itemsLiveData.value = mutableListOf<ItemVariable>().apply {
            conditionItem?.also { add(it) }
            menuItem?.also { add(it) }
            repeatItem?.also { add(it) }
            zeroItem?.also { add(it) }
            bulkInquiryItem?.also { add(it) }
            // With no pairs, the inquired-property row follows the header rows directly.
            if (pairItems.isEmpty()) {
                inquiredPropertyItem?.also { add(it) }
            } else {
                var firstInquiredPropertyItemFlag = true
                val lastIndex = pairItems.size - 1
                pairItems.forEachIndexed { index, pairItem ->
                    add(pairItem)
                    // 反響済み物件表示
                    if (firstInquiredPropertyItemFlag && (index == 9 || index == lastIndex)) {
                        inquiredPropertyItem?.also { add(it) }
                        firstInquiredPropertyItemFlag = false
                    }
                }
            }
            itemsLiveData.value?.filterIsInstance<FooterItemVariable>()?.singleOrNull().also {
                if (it != null) {
                    add(it)
                }
            }
            itemsLiveData.value?.filterIsInstance<RecommendLoadingItemVariable>()?.singleOrNull().also {
                if (it != null) {
                    add(it)
                }
            }
            addAll(pairRecommendItems)
        }
    }

    /**
     * Has the same order as updateItems, but pairs and recommend pairs default to the current rows
     * while footer and recommend loading default to null. A call that passes only
     * pairRecommendItems, as the COMPLETED observer does, therefore removes the footer and the
     * loading row.
     */
    fun rebuildItemList(
        zeroItem: ZeroItemVariable? = this.zeroItem,
        bulkInquiryItem: BulkInquiryItemVariable? = this.bulkInquiryItem,
        pairItems: List<PairItemVariable>? = null,
        inquiredPropertyItem: InquiredPropertyItemVariable? = this.inquiredPropertyItem,
        footerItem: FooterItemVariable? = null,
        recommendLoadingItem: RecommendLoadingItemVariable? = null,
        pairRecommendItems: List<PairRecommendItemVariable>? = null
    ) {
        itemsLiveData.value = mutableListOf<ItemVariable>().apply {
            conditionItem?.also { add(it) }
            menuItem?.also { add(it) }
            repeatItem?.also { add(it) }
            zeroItem?.also { add(it) }
            bulkInquiryItem?.also { add(it) }
            // Passing an empty list, not null, clears the pair rows.
            val pairs = pairItems ?: this@MsPropertyListViewModel.pairItems
            if (pairs.isEmpty()) {
                inquiredPropertyItem?.also { add(it) }
            } else {
                var firstInquiredPropertyItemFlag = true
                val lastIndex = pairs.size - 1
                pairs.forEachIndexed { index, pairItem ->
                    add(pairItem)
                    // 反響済み物件表示
                    if (firstInquiredPropertyItemFlag && (index == 9 || index == lastIndex)) {
                        inquiredPropertyItem?.also { add(it) }
                        firstInquiredPropertyItemFlag = false
                    }
                }
            }
            footerItem?.also { add(it) }
            recommendLoadingItem?.also { add(it) }
            addAll(pairRecommendItems ?: this@MsPropertyListViewModel.pairRecommendItems)
        }
    }

    /**
     * Builds one PropertyItemVariable per item, numbering rows from defaultItemLimit and adding a
     * count border before each row whose index is a positive multiple of 10. It then posts SUCCESS
     * with only these new rows. Repositories are queried for every item, so the cost grows with
     * page size.
     */
    fun addPropertyItems(list: List<PropertyListResponseDto.Item>, totalHit: Int, defaultItemLimit: Int, isLast: Boolean) {
        val items = ArrayList<ItemVariable>()
        val itemCount = list.size
        var index = defaultItemLimit
        for (item in list) {
            // 10件ごとに件数の区切りを入れる
            val borderText = if (itemCount != 0 && index > 0 && index % 10 == 0) {
                // Since index is a multiple of 10 here, start is index + 1. With defaultItemLimit
                // 20 and 15 items, index 20 gives 21～30件目 (end min(30, 35)), and index 30 gives
                // 31～35件目.
                val start = index / 10 * 10 + 1
                val end = min(index / 10 * 10 + 10, defaultItemLimit + itemCount)
                // When only one row remains, for example 31 rows loaded at index 30, start equals
                // end and the single form "31件目" is used.
                if (start >= end) {
                    "${start}件目"
                } else {
                    "${start}\uff5e${end}件目"
                }
            } else {
                null
            }
            if (borderText != null) {
                items.add(BorderItemVariable(borderText))
            }

            val bookmark = buyMylistRepository.findBookmarkByCode(item.projectCd)
            // The browsed list is re-read for every item in the page.
            val isBrowsed = browsedRepository.getBrowseds2("020").any { it == item.projectCd }
            val isSelected = bookmarkedProjects.containsValue(item.projectCd)
            // The same three undecided forms (null or empty, "未定", "価格未定") are mapped to "価格未定"
            // below, so buildPriceText applies its gray form.
            val isPriceUndecided =
                item.msIchiranKakakuDisp.isNullOrEmpty()
                        || item.msIchiranKakakuDisp == "未定"
                        || item.msIchiranKakakuDisp == "価格未定"
            // Shows update info only when present and mentioning neither 価格表 nor パノラマ.
            val isPriceAnnotation =
                !item.koshinjoho.isNullOrEmpty()
                        && !item.koshinjoho.contains("価格表")
                        && !item.koshinjoho.contains("パノラマ")
            // A missing or non-numeric count counts as 0, so such items are never partners.
            val reportCount = item.premiumCountSmp?.toIntOrNull() ?: 0
            // Takes the first premium entry whose premiumFreeContentKbn is not "1"; a partner
            // needs both such an entry and a positive report count.
            val premiumInfo = item.prmDetailInfo?.firstOrNull { it.premiumFreeContentKbn != "1" }
            val isPartner = reportCount > 0 && premiumInfo != null
            // Address parts that are null are skipped, so the address is never the text "null".
            val address = "${item.todofuken ?: ""}${item.shigunku ?: ""}${item.choson ?: ""}"
            val jukatsu: Boolean =
                item.isMs() && !item.isObi() && item.jukatsuSengenFlg == "1"
            val status = getItemStatus(item, false)
            // The same rule getQuickVisitBalloonId uses, so room layout rows and the balloon
            // agree.
            val quickVisitAvailable = status == 1 || status == 3

            val roomLayoutItems = item.madoriMaedashiInfos?.map { extra ->
                val (priceText, color) = when (val kakakuDisp = extra.kakakuDisp) {
                    // Each room layout price uses the same undecided rule as the row's main price:
                    // gray for undecided, red otherwise.
                    null, "", "未定", "価格未定" -> "価格未定" to R.color.gl_gray7
                    else -> kakakuDisp to R.color.color_red_1
                }
                val text = SpannableStringBuilder()
                SuumoViewUtil.appendBoldMonospaceColored(
                    text, priceText, ContextCompat.getColor(getApplication<Application>(), color)
                )
                PropertyItemVariable.RoomLayoutItem(
                    extra.madoriGazoUrl,
                    extra.madoriDispAll,
                    extra.mensekiDisp.shortenSquareMeters(),
                    text,
                    quickVisitAvailable
                )
            } ?: emptyList()

            val reportNumText = getApplication<SuumoApplication>()
                .getString(R.string.label_fragment_buy_mspropertylist_report_num, reportCount)

            items.add(
                PropertyItemVariable(
                    index,
                    item.projectCd,
                    isSelected,
                    bookmark != null,
                    false,
                    item.isMs() && !item.isObi(),
                    item.bukkenNm,
                    isBrowsed,
                    item.kanigazoB,
                    buildPriceText(
                        if (isPriceUndecided) "価格未定" else item.msIchiranKakakuDisp, item.hanbaiki?.trim()
                    ),
                    getPriorityLabel(item.newUpdateFlg),
                    if (jukatsu) jukatsuLabel else null,
                    buildMadoriMenseki(item.madori, item.menseki),
                    item.nyukyojiki.orDash(),
                    item.kotoriSyunkouDisp?.trim(),
                    listOf(address, item.kotsu?.trim()).filter { !it.isNullOrEmpty() }.joinToString(" / "),
                    if (isPriceAnnotation) item.koshinjoho else null,
                    roomLayoutItems,
                    reportNumText,
                    isPartner,
                    if (isPartner) premiumInfo?.maedashiGazoLFileNm else null,
                    if (isPartner) premiumInfo?.premiumTitle.orDash() else "",
                    isPartner && premiumInfo?.kigyoKokokuFlg == "1",
                    status,
                    balloonRepository.getInquiryBalloonIcon(quickVisitAvailable),
                    quickVisitMap[item.projectCd]?.balloonResourceId,
                    index == totalHit - 1
                )
            )

            index++
        }
        stateLiveData.postValue(State.SUCCESS(totalHit, items, isLast))
    }

    /**
     * Sends a Hankyo beacon. The KrSnet param is added when items is non-empty, the recIds and
     * recommendRecIds are merged into one NcParam, and hankyo_type "hankyo_list" + position is
     * set; position "2" gives "hankyo_list2".
     */
    fun sendHankyoBeacon(
        items: List<PropertyListResponseDto.Item>? = null,
        position: String,
        recIds: List<String>? = null,
        recId: String? = null,
        recommendRecIds: ArrayList<String>? = null
    ) {
        val beaconData = BeaconData(javaClass)
        beaconData.replacePageIdSegment(flowData.screenId)
        if (!items.isNullOrEmpty()) {
            beaconData.addParam(BeaconUtil.buildKrSnetParam(items, false))
        }
        // An empty merge becomes null, so no NcParam is added when neither list has entries.
        val ncIds = ArrayList<String>().apply {
            recIds?.let { addAll(it) }
            recommendRecIds?.let { addAll(it) }
        }.ifEmpty { null }
        if (ncIds != null) {
            val ncParam = NcParam()
            ncIds.map { ncParam.add(NcParam.Entry(it)) }
            beaconData.addParam(ncParam)
        }
        // Only when items is non-null: one "recid" param with an empty value per recIds entry, and
        // one carrying recId per recommendRecIds entry.
        if (items != null) {
            recIds?.forEach { _ ->
                SharedHelpers.addBeaconParam("recid", "", beaconData)
            }
            recommendRecIds?.forEach { _ ->
                SharedHelpers.addBeaconParam("recid", recId, beaconData)
            }
        }
        SharedHelpers.addBeaconParam("hankyo_type", "hankyo_list$position", beaconData)
        bkRepository.trackEventBeacon("Hankyo", beaconData)
    }

    /**
     * Sent when the recommend header comes into view, with the codes of the recommended items.
     */
    fun sendBeaconEventRecommendImpression() {
        val beaconData = BeaconData(javaClass)
        beaconData.replacePageIdSegment(flowData.screenId)
        // Adds one NcParam per recommended code, in recommendItems order; items without a code are
        // skipped.
        recommendItems.forEach { item ->
            item.projectCd?.let { beaconData.addParam(NcParam(it)) }
        }
        bkRepository.trackEventBeacon("RecommendImpression", beaconData)
    }

    /**
     * Sent once for each recommend row that comes into view. position counts from 1 at the first
     * recommend row; visiblePicts are the pict texts the row shows.
     */
    fun sendBeaconEventRecommendPosition(position: Int, visiblePicts: List<String>?) {
        val beaconData = BeaconData(javaClass)
        beaconData.replacePageIdSegment(flowData.screenId)
        beaconData.addParam(Param("position", position.toString()))
        // The picts param is sent comma-joined and is left out entirely when the list is null or
        // empty.
        if (!visiblePicts.isNullOrEmpty()) {
            beaconData.addParam(Param("picts", visiblePicts.joinToString(",")))
        }
        bkRepository.trackEventBeacon("RecommendPosition", beaconData)
    }

    /**
     * hits carries the total hit count of a first page. handleResult passes -1 when that first
     * page fails.
     */
    fun sendInitialFetchBeacon(hits: Int) {
        val beaconData = BeaconData(javaClass).apply {
            replacePageIdSegment(flowData.screenId)
            addParam(Param("totalHits", hits.toString()))
        }
        bkRepository.trackEventBeacon("InitialFetch", beaconData)
    }

    /**
     * hankyo_type is action + "_list" + position. The NcParam is added only when a recId is given.
     */
    fun sendKengakuBeacon(action: String, position: String, recId: String?) {
        val beaconData = BeaconData(javaClass)
        beaconData.replacePageIdSegment(flowData.screenId)
        if (recId != null) {
            beaconData.addParam(NcParam(recId))
        }
        SharedHelpers.addBeaconParam("hankyo_type", "${action}_list$position", beaconData)
        bkRepository.trackEventBeacon("Kengaku", beaconData)
    }

    fun galvaTo() {
        // Runs only while the stored flag is false. It sends the MapTutorial beacon, posts false
        // to mapTutorialEvent and stores true, so later calls do nothing.
        preferenceConfig.getBoolean("ms_propertylist_map_tutorial_showed", false).takeUnless { it }?.also {
            // マップチュートリアル表示イベント
            val beaconData = BeaconData(javaClass).apply {
                replacePageIdSegment(flowData.screenId)
            }
            bkRepository.trackEventBeacon("MapTutorial", beaconData)
            mapTutorialEvent.value = Event(false)

            // 表示済みとして保存
            preferenceConfig.putBoolean("ms_propertylist_map_tutorial_showed", true)
        }
    }

    /**
     * The URL of a quick visit and the balloon resource drawn on its row. addPropertyItems reads
     * balloonResourceId from quickVisitMap.
     */
    data class QuickVisitData(
        val quickVisitUrl: String?,
        val balloonResourceId: Int?
    )

    companion object {
        // 新着・更新ラベル
        @JvmStatic
        fun getPriorityLabel(newUpdateFlg: String?): String? {
            // A null flag gives no label.
            val f = newUpdateFlg ?: return null
            val list = listOf(
                    "010001",
                    "010002",
                    "010003",
                    "010004",
                    "010005"
            )

            return when {
                // Codes outside the list give index -1 and so return null. For example, "010003"
                // maps to "価格決定", while "020001" gets no label.
                list.indexOf(f) !in (0..5) -> null
                else -> newUpdateFlg
            }?.let {
                when (it) {
                    "010001" -> "新着"
                    "010002" -> "販売開始"
                    "010003" -> "価格決定"
                    "010004" -> "価格更新"
                    "010005" -> "更新"
                    else -> f
                }
            }
        }
    }
}
