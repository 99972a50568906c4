/*
 * Drives a paged property list screen: reloadList resets state and calls loadItems, which fetches
 * a page (optionally together with a campaign lookup), and handleListResponse turns each result
 * into a LoadState, sends beacons and, on success, either requests quick-visit info or calls
 * setResultItems to build the content cells. All cells live in listItems as one list: header cells
 * (condition, menu, repeat, bulk inquiry), then content cells, then an optional footer. Every
 * header or flag change builds a fresh list from the current one and passes it back through
 * listItems.l. items, quickVisitDataMap and checkedProjects are state shared by getItemStatus,
 * setResultItems and onResume, and reloadList clears all three before a new first page. init fills
 * the header cells, registers the observer on loadState and stores the activity that reloadList
 * needs to save search history.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.internal.j_2
import d5.DialogUtils
import g0.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.AlertBackDialogVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.BulkInquiryItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.ConditionItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.ContentItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.ListItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.MenuItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity.RepeatItemVariable
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import ka.CoroutineScope
import ka.f_2
import ka.h1_2
import ka.y_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import n8.BrowsedRepository
import n8.InquiryHistoryRepository
import n8.Resource
import n9.ActivityUtils
import n9.Event
import n9.SearchHistoryTextUtil
import n9.SpannableStringBuilderUtil
import na.l_2
import o8.BalloonRepository
import o8.BuyMylistRepository
import o8.BuySearchHistoryRepository
import o8.JukatsuRepository
import o8.MsPropertyRepository
import p9.BaseViewModel
import q9.LoadStateObserver
import q9.Param2
import q9.PickupSaveCallback
import q9.PropertyListContinuationObserver
import q9.PropertyListObserver
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import t7.IntentExtras
import w8.TransitionData
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 物件一覧画面のViewModel
 */
open class MsPropertyListViewModel(
    application: Application,
    val context: Context,
    val propertyRepository: MsPropertyRepository,
    val jukatsuRepository: JukatsuRepository,
    val buySearchHistoryRepository: BuySearchHistoryRepository,
    val browsedRepository: BrowsedRepository,
    val buyMylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val bkRepository: BkRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    val balloonRepository: BalloonRepository
) : BaseViewModel<BuyListParamDto>(application), LifecycleObserver, CoroutineScope {

    // 変数
    var isRepeatVisible: Boolean = false
    /**
     * Campaign list text, set only by loadItems when the campaign result is a Success whose
     * isDisp() is "1". setResultItems puts it on cells of jukatsu items, so those cells get no
     * text while it is null. reloadList does not clear it.
     */
    var jukatsuListText: String? = null
    /**
     * Set by init only when a non-null activity is passed; reloadList checks isInitialized before
     * saving search history.
     */
    lateinit var activity: BaseActivity
    /**
     * getConditionText uses isAvailable(context) on this helper to choose between the built
     * condition text and a fixed error string.
     */
    var activityUtils: ActivityUtils.Helper = ActivityUtils.Helper()
    var conditionTextUtil: SearchHistoryTextUtil.Builder = SearchHistoryTextUtil.Builder()
    /**
     * The whole list of cells shown by the screen, in the order condition, menu, repeat, bulk
     * inquiry, content cells, footer; the getters below read single cells back out of it by type.
     */
    var listItems: MutableLiveData<List<ListItemVariable>> = MutableLiveData()
    /**
     * Fired with true by onResume, but only while isRepeatVisible is set.
     */
    var refreshEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var scrollPositionEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    var initEnabledEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var initVisibleEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var initActiveEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var loadingEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var closeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    var backEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    var alertBackDialogEvent: MutableLiveData<Event<AlertBackDialogVariable>> = MutableLiveData()
    val finishEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    var retryEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    var listTransitionEvent: MutableLiveData<Event<TransitionData<BuyListParamDto>>> = MutableLiveData()
    var detailTransitionEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    var bukkenDetailTransitionEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    var premiumDetailTransitionEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    var galleryTransitionEvent: MutableLiveData<Event<TransitionData<MsPropertyListGalleryParamDto>>> = MutableLiveData()
    var ralvoVelTransitionEvent: MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>> = MutableLiveData()
    var buyInquiryTransitionEvent: MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>> = MutableLiveData()
    var visitTransitionEvent: MutableLiveData<Event<TransitionData<BuyVisitParamDto>>> = MutableLiveData()
    var quickVisitTransitionEvent: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>> = MutableLiveData()
    /**
     * List state: init registers a LoadStateObserver on it, reloadList passes Loading, and
     * handleListResponse and setResultItems pass Error, Empty or SUCCESS, the last carrying only
     * the newly built page of cells.
     */
    var loadState: MutableLiveData<LoadState> = MutableLiveData()
    /**
     * Checked items keyed by Int with the projectCd as value; lookups use containsValue, so a
     * projectCd counts as checked under any key. reloadList clears it.
     */
    var checkedProjects: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Every item fetched since the last reloadList, with pages appended in arrival order. Its size
     * before an append is the offset that numbers the next page's cells, and
     * getItemStatusByProject and onResume search it by projectCd.
     */
    var items: ArrayList<PropertyListResponseDto.Item> = ArrayList()
    /**
     * Quick-visit data keyed by projectCd. A key present here makes getItemStatus treat the item
     * as visitable, and its balloonResourceId goes on the item's cell. reloadList clears it.
     */
    var quickVisitDataMap: LinkedHashMap<String, QuickVisitData> = LinkedHashMap()
    /**
     * The one job shared by this scope: coroutineContext adds it, reloadList walks the elements of
     * job.g(), and onCleared passes the context that holds it to y_2.b.
     */
    val job: h1_2 = j_2.a() as h1_2

    /**
     * Recomputed on each read as l_2.a plus job, so every read yields a context carrying the same
     * job.
     */
    final override val coroutineContext: CoroutineContext
        get() = l_2.a.plus(job)

    // ヘッダセル 更新
    fun updateHeaderCells(
        condition: ConditionItemVariable? = getConditionCell(),
        option: MenuItemVariable? = getOptionCell(),
        repeat: RepeatItemVariable? = null,
        tail: BulkInquiryItemVariable? = getTailCell()
    ) {
        // The defaults read the current condition, menu and bulk-inquiry cells, but repeat
        // defaults to null, so a call that omits repeat drops the repeat cell from the list.
        setHeaderCells(condition, option, repeat, tail)
    }

    // セル再構築
    fun rebuildCells(
        tail: BulkInquiryItemVariable? = getTailCell(),
        contents: List<ContentItemVariable>? = null,
        footer: FooterItemVariable? = null
    ) {
        // Builds a new list from the current cells. Condition, menu and the repeat cell found by
        // getJukatsuCell are kept. Tail and footer are included only as passed, so omitting footer
        // drops the existing one. When contents is null, the current content cells are kept.
        listItems.l(ArrayList<ListItemVariable>().apply {
            getConditionCell()?.let { add(it) }
            getOptionCell()?.let { add(it) }
            getJukatsuCell()?.let { add(it) }
            tail?.let { add(it) }
            addAll(contents ?: getExtraCells())
            footer?.let { add(it) }
        })
    }

    /**
     * Handles one page result. A Success appends the items, sends the beacons, advances
     * requestDto.page, and ends either in the quick-visit request or in setResultItems.
     */
    fun handleListResponse(requestDto: PropertyListRequestDto, result: Resource<*>) {
        val target = BkRepository.Target.BEACON_KINESIS
        // EmptyResult is checked before Success. There, code 2 is treated as an error rather than
        // an empty list, and on page "1" both failure paths send InitialFetch with -1.
        if (result is Resource.EmptyResult) {
            if (result.code == 2) {
                loadState.j(LoadState.Error)
            } else {
                loadState.j(LoadState.Empty)
            }
            if (requestDto.page == "1") {
                sendInitialFetchBeacon(-1)
            }
        } else if (result !is Resource.Success) {
            loadState.j(LoadState.Error)
            if (requestDto.page == "1") {
                sendInitialFetchBeacon(-1)
            }
        } else {
            val response = result.data as PropertyListResponseDto
            val responseItems = response.item
            val totalhits = response.totalhits
            // Taken before appending, so it is the list position of this page's first item; with
            // 20 items already held, the new page numbers from 20.
            val offset = items.size
            if (!responseItems.isNullOrEmpty()) {
                items.addAll(responseItems)
            }
            // The reading event goes out on every page that has hits, not only the first. Only
            // searchType 6 and 7 get a param with kid(context) applied.
            if (totalhits > 0) {
                val msParam = when (getParamDto().searchType) {
                    6 -> IntentExtras.EVENT_LIST_MORE_STATION.copy().kid(context)
                    7 -> IntentExtras.EVENT_LIST_MORE_AREA.copy().kid(context)
                    else -> IntentExtras.EVENT_LIST_MORE_OTHER.copy()
                }
                val beaconData = BeaconData(javaClass)
                beaconData.setDomain(getFlowData().domain)
                msParam.setPropertyListResponse(response)
                beaconData.params.add(msParam)
                beaconData.params.add(BeaconParamFactory.createKrSnetParam(response.item, false))
                bkRepository.sendEvent("SarayomiProperty", beaconData, target)
            }
            // Reporting done only for the first page: the search query, InitialFetch with the real
            // totalhits, and the AppsFlyer list view, which reads requestDto.type[0] and so needs
            // a non-empty type.
            if (requestDto.page == "1") {
                val builder = Uri.Builder()
                val propertyListRequestDto = getParamDto().propertyListRequestDto
                // The query is rebuilt from the screen's request params, plus TA, which falls back
                // to "00" when there is no target prefecture, plus one RNEK entry per station with
                // colons removed, e.g. "a:b" becomes "ab".
                if (propertyListRequestDto != null) {
                    for (param in propertyListRequestDto.toParam()) {
                        builder.appendQueryParameter(param.name, param.value)
                    }
                    val prefecture = getFlowData().targetPrefecture
                    builder.appendQueryParameter("TA", if (prefecture.isNullOrEmpty()) "00" else prefecture)
                    for (code in propertyListRequestDto.station) {
                        builder.appendQueryParameter("RNEK", code.replace(":", ""))
                    }
                }
                try {
                    // The whole query string is encoded again, so its & and = separators become
                    // %26 and %3D. With no params the query is null, and search_param is sent as
                    // null.
                    val encodedQuery: String? = if (builder.build().query != null) {
                        URLEncoder.encode(builder.build().query, "UTF-8")
                    } else {
                        null
                    }
                    val beaconData = BeaconData(javaClass)
                    beaconData.setDomain(getFlowData().domain)
                    beaconData.params.add(Param("search_param", encodedQuery))
                    bkRepository.sendEvent("SearchQuery", beaconData, target)
                } catch (e: UnsupportedEncodingException) {
                    // 何もしない
                }
                sendInitialFetchBeacon(totalhits)
                appsFlyerRepository.logListView(
                    requestDto.type[0],
                    getFlowData().targetPrefecture,
                    requestDto,
                    response.item ?: emptyList()
                )
            }
            // Advances the page on the same request object, so the next load asks for the
            // following page: "1" becomes "2", and a null page is read as "0" and becomes "1".
            val page = (requestDto.page ?: "0").toInt() + 1
            requestDto.page = page.toString()
            // It is the last page when lasthit reaches totalhits, e.g. lasthit 30 of totalhits 30.
            // An empty page still reports SUCCESS, with no cells but the same totals.
            val isLast = response.lasthit >= response.totalhits
            if (responseItems.isNullOrEmpty()) {
                loadState.j(LoadState.SUCCESS(emptyList(), totalhits, isLast))
            } else {
                // クイック来訪の対象になる物件を抽出
                val msItems = responseItems.filter {
                    // Quick-visit candidates are MS items that are neither obi nor frk and whose
                    // raihouyoyakuDispFlg is empty or "0". This excludes every item whose flag is
                    // "1", which getItemStatus already counts as visitable.
                    it.isMs() && !it.isObi() && !it.isFrk() &&
                        (it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0")
                }
                if (msItems.isNotEmpty()) {
                    val msProjectCds = msItems.map { it.projectCd }
                    val quickVisitInfoRequestDto = QuickVisitInfoRequestDto(
                        msProjectCds,
                        period = QuickVisitInfoRequestDto.TWO_WEEK
                    )
                    // On this path the cells are not built here. The request's g receives a
                    // PickupSaveCallback holding this page's items, totals, offset and isLast, and
                    // setResultItems is not called directly.
                    propertyRepository.getQuickVisitInfo(quickVisitInfoRequestDto)
                        .g(PickupSaveCallback(this, responseItems, totalhits, offset, isLast))
                } else {
                    // With no candidates, the cells are built at once from the current
                    // quickVisitDataMap.
                    setResultItems(responseItems, totalhits, offset, isLast)
                }
            }
        }
    }

    /**
     * リスト再読み込み
     * @param withCampaign trueの場合、じゅ活キャンペーン情報も併せて取得する
     * @param cancelRunning trueの場合、実行中の子ジョブをキャンセルする
     */
    fun reloadList(withCampaign: Boolean = false, cancelRunning: Boolean = false) {
        // Runs f0(null) on each element returned by job.g() before the reload starts.
        if (cancelRunning) {
            for (child in job.g()) {
                child.f0(null)
            }
        }
        // The header is rebuilt with fresh condition text and a visible repeat cell;
        // updateHeaderCells keeps the current menu and bulk-inquiry cells.
        isRepeatVisible = true
        updateHeaderCells(
            condition = ConditionItemVariable(getConditionText(), getParamDto().searchType),
            repeat = RepeatItemVariable(isRepeatVisible)
        )
        // State is reset before the request. Items, quick-visit data and checks are emptied, so
        // offsets restart at 0 and no stale status or check carries into the new list.
        loadState.l(LoadState.Loading)
        items.clear()
        quickVisitDataMap.clear()
        checkedProjects.clear()
        // apply edits the screen's own request object and returns it, so the page reset, the photo
        // value and the sort flag stay in the param DTO that later pages use.
        val requestDto = getParamDto().propertyListRequestDto.apply {
            page = "1"
            photo = "2"
            msDefaultSortEnabled = true
        }
        // 一覧データ取得
        loadItems(requestDto, withCampaign)
        // The default-sort flag is set true for the loadItems call above and reset right after it,
        // so the object carries false for later pages.
        requestDto.msDefaultSortEnabled = false
        // 検索条件を履歴に保存
        if (getParamDto().searchType != 24) {
            // Search history is saved only when searchType is not 24 and only after init has
            // stored an activity.
            if (::activity.isInitialized) {
                buySearchHistoryRepository.addHistory(activity, getParamDto())
            }
        }
    }

    // プロジェクト選択
    fun markProjectSelected(projectCd: String) {
        // Every bookmark from getBookmarks(4) is cast to BaibaiBookmarkDto, so each must be one.
        // Only the cell whose projectCd matches gets isSelected true; every other property cell is
        // reset to false. Bookmark flags are refreshed at the same time.
        val bookmarkedProjectCds = buyMylistRepository.getBookmarks(4).map { (it as BaibaiBookmarkDto).projectCd }
        listItems.l(listItems.d()?.map { cell ->
            if (cell is PropertyItemVariable) {
                cell.copy(
                    isBookmarked = bookmarkedProjectCds.contains(cell.projectCd),
                    isSelected = projectCd == cell.projectCd
                )
            } else {
                cell
            }
        })
    }

    /**
     * 反響Beacon（一覧）
     */
    fun sendHankyoBeacon(list: List<PropertyListResponseDto.Item>?, position: String) {
        // The item param is added only for a non-empty list. hankyo_type is "hankyo_list" followed
        // by position exactly as given, e.g. "_top" gives "hankyo_list_top".
        val beaconData = BeaconData(javaClass)
        beaconData.setDomain(getFlowData().domain)
        if (!list.isNullOrEmpty()) {
            beaconData.addKrSnetParam(BeaconParamFactory.createKrSnetParam(list, false))
        }
        beaconData.params.add(Param("hankyo_type", "hankyo_list$position"))
        bkRepository.sendEvent("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * 初回取得完了 Beacon
     * @param totalHits 総件数
     */
    fun sendInitialFetchBeacon(totalHits: Int) {
        // totalHits is sent as text. handleListResponse passes -1 for a failed or empty first page
        // and the real total otherwise.
        val beaconData = BeaconData(javaClass)
        beaconData.setDomain(getFlowData().domain)
        beaconData.params.add(Param("totalHits", totalHits.toString()))
        bkRepository.sendEvent("InitialFetch", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * 見学 Beacon
     */
    fun sendKengakuBeacon(action: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.setDomain(getFlowData().domain)
        // hankyo_type is the action followed by "_list_cassette", e.g. "tel" gives
        // "tel_list_cassette".
        beaconData.params.add(Param("hankyo_type", "${action}_list_cassette"))
        bkRepository.sendEvent("Kengaku", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * 物件のステータスを返却
     *
     * @param item 物件
     * @return 0〜3のステータス値
     */
    fun getItemStatus(item: PropertyListResponseDto.Item): Int {
        // Only MS items that are neither obi nor frk can get a nonzero status. With shiryoSanFlg
        // "1": inquired and visitable gives 2, visitable only gives 3, inquired only gives 0, and
        // neither gives 1. Without that flag: visitable gives 2, else 0. Visitable means
        // raihouyoyakuDispFlg "1" or a quickVisitDataMap entry, so the status can change once
        // quick-visit data arrives.
        val ms = item.isMs()
        val status = 0
        if (ms && !item.isObi() && !item.isFrk()) {
            val isShiryoSan = item.shiryoSanFlg == "1"
            // Inquiry history is read on every call, so statuses recomputed in onResume pick up
            // inquiries made since the cell was built.
            val inquiredProjectCds = inquiryHistoryRepository.getProjectCds("010")
            val isInquired = inquiredProjectCds.contains(item.projectCd)
            val canVisit = item.raihouyoyakuDispFlg == "1" || quickVisitDataMap.containsKey(item.projectCd)

            return if (isShiryoSan) {
                if (isInquired && canVisit) {
                    2
                } else if (isInquired || canVisit) {
                    if (!isInquired && canVisit) {
                        3
                    } else {
                        0
                    }
                } else {
                    1
                }
            } else {
                if (canVisit) 2 else status
            }
        }
        return status
    }

    /**
     * Uses the first fetched item with this projectCd; a projectCd not in items gives 0.
     */
    fun getItemStatusByProject(projectCd: String): Int {
        val item: PropertyListResponseDto.Item? = items.firstOrNull {
            it.projectCd == projectCd
        }
        return if (item == null) {
            0
        } else {
            getItemStatus(item)
        }
    }

    // 条件テキスト取得
    fun getConditionText(): String {
        val conditionText: String
        // The condition text is built only when activityUtils reports the context as available;
        // otherwise the fixed error string is returned.
        if (activityUtils.isAvailable(context)) {
            val propertyListRequestDto = getParamDto().propertyListRequestDto
            val prefecture = getFlowData().targetPrefecture
            val isSearchType24 = getParamDto().searchType == 24
            conditionText = conditionTextUtil.createConditionText(context, propertyListRequestDto, prefecture, false, isSearchType24)
        } else {
            conditionText = DialogUtils.getString(this, R.string.msg_fragment_common_propertylist_condition_error)
        }
        return conditionText
    }

    // 一括問い合わせセル
    fun getTailCell(): BulkInquiryItemVariable? {
        // singleOrNull gives null when there is no bulk-inquiry cell, when there is more than one,
        // and when listItems has no value yet.
        val iterable: Iterable<BulkInquiryItemVariable>? = listItems.d()?.filterIsInstance<BulkInquiryItemVariable>()
        return iterable?.singleOrNull()
    }

    /**
     * On each resume, every property cell is rebuilt with current bookmark, browsed and status
     * values and with isSelected cleared, so changes made elsewhere show up. The balloon id is set
     * only for cells whose projectCd is in items, with status 1 or 3 as the target test, as in
     * setResultItems; other cells get null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        val browseds = browsedRepository.getBrowseds("020")
        val bookmarkedProjectCds = buyMylistRepository.getBookmarks(4).map { (it as BaibaiBookmarkDto).projectCd }
        listItems.l(listItems.d()?.map { cell ->
            if (cell is PropertyItemVariable) {
                cell.copy(
                    isBookmarked = bookmarkedProjectCds.contains(cell.projectCd),
                    isSelected = false,
                    isBrowsed = browseds.contains(cell.projectCd),
                    status = getItemStatusByProject(cell.projectCd),
                    balloonResourceId = items.firstOrNull {
                        it.projectCd == cell.projectCd
                    }?.let {
                        val status = getItemStatusByProject(it.projectCd)
                        balloonRepository.getBalloonResourceId(status == 1 || status == 3)
                    }
                )
            } else {
                cell
            }
        })
        // The repeat cell is kept only while isRepeatVisible is set; with it set, refreshEvent
        // fires as well.
        updateHeaderCells(
            condition = ConditionItemVariable(getConditionText(), getParamDto().searchType),
            repeat = if (isRepeatVisible) RepeatItemVariable(isRepeatVisible) else null
        )
        if (isRepeatVisible) {
            refreshEvent.l(Event(true))
        }
    }

    // 条件
    fun getConditionCell(): ConditionItemVariable? {
        // Same rule as getTailCell: null when the cell is absent, duplicated, or no list exists
        // yet.
        val iterable: Iterable<ConditionItemVariable>? = listItems.d()?.filterIsInstance<ConditionItemVariable>()
        return iterable?.singleOrNull()
    }

    // オプション
    fun getOptionCell(): MenuItemVariable? {
        // Null when there is no menu cell, more than one, or no list yet.
        val iterable: Iterable<MenuItemVariable>? = listItems.d()?.filterIsInstance<MenuItemVariable>()
        return iterable?.singleOrNull()
    }

    fun getExtraCells(): List<ContentItemVariable> {
        // Keeps the content cells in order; with no list yet, the result is an empty list.
        val iterable = listItems.d()
        return iterable?.filterIsInstance<ContentItemVariable>() ?: emptyList()
    }

    /**
     * Returns the repeat cell; rebuildCells places it third among the header cells.
     */
    fun getJukatsuCell(): RepeatItemVariable? {
        val iterable: Iterable<RepeatItemVariable>? = listItems.d()?.filterIsInstance<RepeatItemVariable>()
        return iterable?.singleOrNull()
    }

    /**
     * super.init runs before anything reads getParamDto or getFlowData. The header is then set
     * with all four header cells, LoadStateObserver(this, 0) is registered through loadState.g,
     * and a page view is sent with a param chosen by searchType, where only 6 and 7 apply
     * kid(context).
     */
    final override fun init(activity: BaseActivity?, paramDto: BuyListParamDto?) {
        // 親クラスのメソッド呼出
        super.init(activity, paramDto)

        // 画面(Activity)保持
        if (activity != null) {
            this.activity = activity
        }

        initActiveEvent.l(Event(true))
        initEnabledEvent.l(Event(true))
        initVisibleEvent.l(Event(true))

        isRepeatVisible = true
        // 各セルにデータをセット
        setHeaderCells(
            ConditionItemVariable(getConditionText(), getParamDto().searchType),
            MenuItemVariable(true),
            RepeatItemVariable(isRepeatVisible),
            BulkInquiryItemVariable(true)
        )
        loadState.g(LoadStateObserver(this, 0))

        val msParam = when (getParamDto().searchType) {
            6 -> IntentExtras.PV_LIST_STATION.copy().kid(context)
            7 -> IntentExtras.PV_LIST_AREA.copy().kid(context)
            else -> IntentExtras.PV_LIST_OTHER.copy()
        }
        val beaconData = BeaconData(javaClass)
        beaconData.setDomain(getFlowData().domain)
        beaconData.params.add(msParam)
        bkRepository.sendPageView(beaconData, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * With withCampaign, both requests are started inside one f_2.c block, and their results are
     * read through E in order, campaign first; the list result then goes to handleListResponse
     * inside that same block. Without it, the list request's g receives a PropertyListObserver
     * holding this ViewModel and requestDto.
     */
    fun loadItems(requestDto: PropertyListRequestDto, withCampaign: Boolean) {
        if (withCampaign) {
            f_2.c(this) {
                // じゅ活キャンペーンと物件一覧を並行して取得
                val jukatsuAsync = f_2.a(this) {
                    // suspendCoroutine keeps this block suspended until the continuation handed to
                    // Param2 is resumed; if it is never resumed, this block never completes.
                    suspendCoroutine<Resource<*>> { continuation ->
                        jukatsuRepository.getJukatsuCampaign().g(Param2(continuation))
                    }
                }
                val propertiesAsync = f_2.a(this) {
                    suspendCoroutine<Resource<*>> { continuation ->
                        propertyRepository.getPropertyList(requestDto).g(PropertyListContinuationObserver(continuation))
                    }
                }
                // 各処理の終了を待機
                val campaignResult = jukatsuAsync.E()
                val propertiesResult = propertiesAsync.E()
                // jukatsuListText changes only for a Success whose isDisp() is "1". Any other
                // outcome keeps the previous text, and the list result is handled either way.
                if (campaignResult is Resource.Success) {
                    if ((campaignResult.data as MsJukatsuCampaignResponseDto).isDisp() == "1") {
                        jukatsuListText = (campaignResult.data as MsJukatsuCampaignResponseDto).listText
                    }
                }
                handleListResponse(requestDto, propertiesResult)
            }
        } else {
            f_2.c(this) {
                propertyRepository.getPropertyList(requestDto)
                    .g(PropertyListObserver(this@MsPropertyListViewModel, requestDto))
            }
        }
    }

    /**
     * Builds one page of content cells, numbered from offset, and inserts a border cell before
     * each item whose position is a nonzero multiple of 10. Example: offset 10 with 5 items gives
     * from 11 and to min(20, 15) = 15, so "11～15件目"; offset 20 with 1 item gives from 21 and to
     * 21, so "21件目".
     */
    fun setResultItems(list: List<PropertyListResponseDto.Item>, totalCount: Int, offset: Int, isLast: Boolean) {
        val cells = ArrayList<ContentItemVariable>()
        val size = list.size
        var position = offset
        for (item in list) {
            // 10件ごとの区切り
            val border: String? = if (size != 0 && position > 0 && position % 10 == 0) {
                val from = position / 10 * 10 + 1
                val to = min(from + 9, offset + size)
                if (from >= to) "${from}件目" else "${from}～${to}件目"
            } else {
                null
            }
            border?.let {
                cells.add(BorderItemVariable(it))
            }
            // Bookmark and browsed lookups run for each item, so the browsed list is fetched once
            // per item.
            val bookmark = buyMylistRepository.getBookmark(item.projectCd)
            val browseds = browsedRepository.getBrowseds("020")
            val isBrowsed = browseds.any { it == item.projectCd }
            // The checked state comes from the values of checkedProjects, which reloadList clears.
            val isChecked = checkedProjects.containsValue(item.projectCd)
            // A missing price, or either 未定 text, is shown as 価格未定 in gray and skips the price
            // tokenizer.
            val isUndecided = item.msIchiranKakakuDisp.isNullOrEmpty() ||
                item.msIchiranKakakuDisp == "未定" ||
                item.msIchiranKakakuDisp == "価格未定"

            val koshinjoho = item.koshinjoho
            // Update info is shown only when it is present and contains neither 価格表 nor パノラマ.
            val showKoshinjoho = !koshinjoho.isNullOrEmpty() &&
                !koshinjoho.contains("価格表") &&
                !koshinjoho.contains("パノラマ")

            // プレミアム件数
            val premiumCountSmp = item.premiumCountSmp
            // When not blank, premiumCountSmp must parse as an integer; a report label appears
            // only for a count above 0.
            val hasReport = !premiumCountSmp.isNullOrBlank() && premiumCountSmp.toInt() > 0
            // The premium teaser uses the first detail entry whose premiumFreeContentKbn is not
            // "1". With none, hasPremium is false, no image is set and the title is empty.
            val premiumDetailInfo = item.prmDetailInfo?.firstOrNull {
                it.premiumFreeContentKbn != "1"
            }
            val hasPremium = premiumDetailInfo != null

            // 所在地
            val address = "${item.todofuken ?: ""}${item.shigunku ?: ""}${item.choson ?: ""}"

            // じゅ活判定
            val isJukatsu = item.isMs() && !item.isObi() && !item.isFrk() && item.jukatsuSengenFlg == "1"

            // Status drives both the status field and the balloon: statuses 1 and 3 are balloon
            // targets, the same test onResume uses.
            val status = getItemStatus(item)
            val isBalloonTarget = status == 1 || status == 3
            val projectCd = item.projectCd

            val isBookmarked = bookmark != null
            val isMsNotObi = item.isMs() && !item.isObi()
            val isFrk = item.isFrk()
            val bukkenNm = item.bukkenNm

            // 画像URL
            val imageUrl = if (item.kanigazoB.isNullOrEmpty()) item.kanigazo else item.kanigazoB

            // 価格文言
            val price = if (isUndecided) "価格未定" else item.msIchiranKakakuDisp
            val hanbaiki = item.hanbaiki?.trim()
            val priceText = SpannableStringBuilder()
            if (price == "価格未定") {
                SpannableStringBuilderUtil.appendWithColor(
                    priceText, price, ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
                )
            } else {
                // Numeric and wavy-line sections are drawn in red and all other sections in the
                // unit style, in the tokenizer's order.
                for (section in PriceTextUtil.tokenizePriceText(price)) {
                    val type = section.b
                    if (type != PriceTextUtil.SectionType.NUMERIC && type != PriceTextUtil.SectionType.WAVY_LINE) {
                        SpannableStringBuilderUtil.appendWithStyle(
                            getApplication<Application>(), priceText, section.a as String,
                            R.style.ms_mspropertylist_price_unit_textview
                        )
                    } else {
                        SpannableStringBuilderUtil.appendWithColor(
                            priceText, section.a as String,
                            ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
                        )
                    }
                }
            }
            // The trimmed sales period, if any, is appended as " (period)" in its own style.
            if (!hanbaiki.isNullOrEmpty()) {
                SpannableStringBuilderUtil.appendWithStyle(
                    getApplication<Application>(),
                    priceText,
                    " ($hanbaiki)",
                    R.style.ms_mspropertylist_priod_textview
                )
            }

            // 新着・更新ラベル
            val newUpdateLabel = when (item.newUpdateFlg) {
                "010001" -> "新着"
                "010002" -> "販売開始"
                "010003" -> "価格決定"
                "010004" -> "価格更新"
                "010005" -> "更新"
                else -> null
            }
            // Jukatsu text needs both a jukatsu item (MS, not obi, not frk, jukatsuSengenFlg "1")
            // and a text loaded together with the campaign.
            val jukatsuText = if (isJukatsu) jukatsuListText else null
            val madoriMenseki =
                "${DialogUtils.toDisplayText(item.madori)} / ${DialogUtils.toDisplayText(DialogUtils.formatMenseki(item.menseki))}"
            val nyukyojiki = DialogUtils.toDisplayText(item.nyukyojiki)
            val kotoriSyunkou = item.kotoriSyunkouDisp?.trim()
            // The address (three parts, with null taken as empty) and the trimmed traffic text are
            // joined by " / " with empty parts skipped, so a missing address leaves just the
            // traffic text.
            val access = mutableListOf(address, item.kotsu?.trim())
                .filter { !it.isNullOrEmpty() }
                .joinToString(" / ")

            val koshinjohoText = if (showKoshinjoho) item.koshinjoho else null

            val reportNum = if (hasReport) {
                getApplication<SuumoApplication>().getString(
                    R.string.label_fragment_buy_mspropertylist_report_num,
                    item.premiumCountSmp
                )
            } else {
                null
            }

            val premiumImage = if (hasPremium && premiumDetailInfo != null) premiumDetailInfo.maedashiGazoLFileNm else null
            val premiumTitle = if (hasPremium) DialogUtils.toDisplayText(premiumDetailInfo?.premiumTitle) else ""

            // バルーン
            val balloonResourceId = balloonRepository.getBalloonResourceId(isBalloonTarget)
            // The quick-visit balloon is null unless the map has this projectCd.
            val quickVisitData = quickVisitDataMap[item.projectCd]
            val quickVisitBalloonResourceId = quickVisitData?.balloonResourceId
            // isSelected starts false. The last argument marks the cell holding the final hit,
            // e.g. position 29 when totalCount is 30.
            cells.add(
                PropertyItemVariable(
                    position, projectCd, isChecked, isBookmarked, false, isMsNotObi, isFrk,
                    bukkenNm, isBrowsed, imageUrl, priceText, newUpdateLabel, jukatsuText, madoriMenseki, nyukyojiki,
                    kotoriSyunkou, access, koshinjohoText, reportNum, hasPremium, premiumImage, premiumTitle, status,
                    balloonResourceId, quickVisitBalloonResourceId, position == totalCount - 1
                )
            )

            // position keeps counting across pages because it starts at offset.
            position++
        }
        // Only this page's cells are passed, with totalCount and isLast from the response.
        loadState.j(LoadState.SUCCESS(cells, totalCount, isLast))
    }

    // チェック状態の再反映
    fun applyFavoriteFlags() {
        // Rewrites only isChecked on property cells, from checkedProjects; all other fields and
        // cells stay as they are.
        listItems.l(listItems.d()?.map { cell ->
            if (cell is PropertyItemVariable) {
                cell.copy(isChecked = checkedProjects.containsValue(cell.projectCd))
            } else {
                cell
            }
        })
    }

    /**
     * ヘッダセル更新
     */
    fun setHeaderCells(
        condition: ConditionItemVariable?,
        option: MenuItemVariable?,
        repeat: RepeatItemVariable?,
        tail: BulkInquiryItemVariable?
    ) {
        // Header cells are taken as given, with nulls omitted, while content cells and the single
        // footer are copied from the current list, so header updates leave the page content alone;
        // if the list holds two footers, both are dropped.
        listItems.l(ArrayList<ListItemVariable>().apply {
            condition?.let { add(it) }
            option?.let { add(it) }
            repeat?.let { add(it) }
            tail?.let { add(it) }
            addAll(getExtraCells())
            listItems.d()?.filterIsInstance<FooterItemVariable>()?.singleOrNull()?.let { add(it) }
        })
    }

    public final override fun onCleared() {
        // Passes the context holding job to y_2.b.
        y_2.b(coroutineContext)
    }

    fun resetHeaderCells() {
        // Runs updateHeaderCells inside an f_2.c block on this scope. With repeat null, the repeat
        // cell is dropped, while the current condition, menu and bulk-inquiry cells stay.
        f_2.c(this) {
            updateHeaderCells(repeat = null)
        }
    }

    /**
     * 物件リスト状態
     */
    sealed class LoadState {
        /** エラー */
        object Error : LoadState()

        /** データ件数0件 */
        object Empty : LoadState()

        /** ローディング中 */
        object Loading : LoadState()

        object Idle : LoadState()

        /**
         * 成功
         * @param items 物件情報
         * @param count 総件数
         * @param isLast 最終ロードフラグ
         */
        data class SUCCESS(val items: List<ContentItemVariable>, val count: Int, val isLast: Boolean) : LoadState()
    }

    /**
     * クイック来訪データ
     */
    data class QuickVisitData(
        /** クイック来訪URL */
        var quickVisitUrl: String? = null,

        /** バルーンリソース */
        var balloonResourceId: Int? = null
    )
}
