/*
 * Builds the browsing-history top screen from the rent and buy histories stored on the device.
 * requestPropertyListApi fetches current listing data for every stored code, with both requests
 * running at once. It then deletes histories the API no longer returns and rewrites the stored
 * rows with the fresh data. Finally it calls refreshList, which turns histories into cards through
 * buildItems, loadItems, toRentItem and toBuyItem, drops bookmarks for histories no longer in
 * listing, sets the visibility LiveData from getHistoryKind and posts UiState.SUCCESS.
 * rentProperties, buyProperties, bookmarkedCodes, reservations and sortOrder are read while cards
 * are built, so they must be set before refreshList runs.
 */
package jp.co.solnevan.android.suumo.viewmodel.history

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beaconutil.BeaconUserDataHelper
import callback.AddToMylistCallback
import com.google.gson.internal.j_2
import common.DateUtil
import common.Event
import common.NetworkUtil
import common.PictsFactory
import common.ToastHelper
import coroutine.ContinuationCallback
import format.DialogUtils
import history.BuyHistoryRepository
import history.HistoryPropertyRepository
import history.HistoryRepository
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.UiStateObserver
import jp.co.solnevan.android.suumo.constants.PropertyType
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.history.HistoryTopFragment.BuyProjectItem
import jp.co.solnevan.android.suumo.fragment.history.HistoryTopFragment.ListItem
import jp.co.solnevan.android.suumo.fragment.history.HistoryTopFragment.PublishHeaderItem
import jp.co.solnevan.android.suumo.fragment.history.HistoryTopFragment.RentPropertyItem
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import ka.h1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mylist.MylistRepository
import preference.PreferenceConfig
import resource.Resource
import text.TextUtil
import transition.TransitionData

/**
 * 閲覧履歴トップのViewModel
 */
class HistoryTopViewModel(application: Application,
                          val historyPropertyRepository: HistoryPropertyRepository,
                          val historyRepository: HistoryRepository,
                          val buyHistoryRepository: BuyHistoryRepository,
                          val mylistRepository: MylistRepository,
                          val bkRepository: BkRepository,
                          val preferenceConfig: PreferenceConfig) :
    BaseViewModel<Parcelable>(application), LifecycleObserver, CoroutineScope {
    /**
     * Constants shared by every instance: the city filter, the initial sort id and the bookmark
     * cap used by isAddable.
     */
    companion object {
        /**
         * addToMylist sends these codes unchanged as the city filter of its list request; the
         * property type exposes them only as a read-only List.
         */
        @JvmField
        val CITY_CODES: List<String> = mutableListOf(
                "13109",
                "13110",
                "13111",
                "13112",
                "13114",
                "13115",
                "13120")

        /**
         * Initial value of sortOrder; buildItems returns one mixed list only while sortOrder still
         * equals this id, and otherwise groups rent and buy items.
         */
        private const val SORT_ID = "0"

        /**
         * ブックマークの最大数
         */
        private const val MAX_SIZE = 10
    }

    /** 表示項目リスト */
    var items = MutableLiveData<List<ListItem>>()

    /** ブックマークされた物件コード */
    var bookmarkedCodes = mutableListOf<String>()

    /** 掲載中のリスト項目のスナップショット */
    var snapshotItems = ArrayList<ListItem>()

    /** 売買物件リストAPIのレスポンス項目 */
    var buyProperties = listOf<PropertyListResponseDto.Item>()

    /** 賃貸物件リストAPIのレスポンス項目 */
    var rentProperties = listOf<PropertyListResponseDto.Item>()

    /** ブックマークが存在する場合はtrue */
    var hasItems = MutableLiveData<Boolean>()

    /** trueの場合、hasItemsを強制的に更新する */
    var forceUpdate: Boolean = false

    /**
     * Set true by initialize, and by refreshList when there is no history or more than one kind;
     * false when only one kind exists.
     */
    var isMylistVisible = MutableLiveData<Boolean>()

    /**
     * refreshList posts false for rent-only history (kind 1) and true in every other case.
     */
    var isRentVisible = MutableLiveData<Boolean>()

    /**
     * refreshList posts true for rent-only history (kind 1), false for a single buy kind (kind 2),
     * and true otherwise.
     */
    var isBuyVisible = MutableLiveData<Boolean>()

    /** 項目が存在しない場合はtrue */
    var isEmptyVisible = MutableLiveData<Boolean>()

    /** ヘッダの見え方 */
    var headerVisibility = MutableLiveData<Int>()

    /** フッターの表示・非表示切り替え */
    var isFooterVisible = MutableLiveData<Boolean>()

    /** プログレス表示 */
    var isProgressVisible = MutableLiveData<Boolean>()

    /** ボトム部分の表示/非表示切り替え */
    var isBottomVisible = MutableLiveData<Boolean>()

    /** 掲載中ヘッダを追加した場合はtrue */
    var hasPublishNowHeader = false

    var refreshEvent = MutableLiveData<Event<Unit>>()

    /**
     * Written only at the end of refreshList: false when no in-listing items remain, otherwise the
     * current isAddable value.
     */
    var canInquire = MutableLiveData<Boolean>()

    var rentInquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()

    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()

    /** UI表示状態 */
    var uiState = MutableLiveData<UiState>()

    /** API通信時ローディングイベント */
    var loadingEvent = MutableLiveData<Event<Boolean>>()

    var dialogEvent = MutableLiveData<Event<Boolean>>()

    /** タイトル */
    var titleText = MutableLiveData<String>()

    /**
     * Set true by initialize when an activity is given and NetworkUtil reports no connection.
     */
    var networkErrorVisible = MutableLiveData<Boolean>()

    /** エラーメッセージイベント */
    var errorMessageEvent = MutableLiveData<Event<Int>>()

    /**
     * Parent job of every coroutine launched from this scope; cancelling coroutineContext in
     * onCleared cancels it.
     */
    private val job = j_2.a() as h1_2

    /**
     * Coroutines start on the main thread, so LiveData writes inside launch blocks run on the main
     * thread while the repository tasks do their own work.
     */
    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + job
        }

    /**
     * Cancels the job so launched request coroutines stop once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        // Cancels the Job held in the context; later launch calls on this scope start already
        // cancelled.
        coroutineContext.cancel()
    }

    /** ソート順 */
    var sortOrder: String = SORT_ID

    /** 来訪予約された物件一覧 */
    var reservations = mutableMapOf<String, String>()

    /**
     * Shows the mylist area and the progress indicator and starts with no bookmarks; refreshList
     * later posts the progress indicator as hidden.
     */
    override fun initialize(activity: BaseActivity?, extra: Parcelable?) {
        super.initialize(activity, extra)
        isMylistVisible.value = true
        hasItems.value = false
        isProgressVisible.value = true

        // observeForever delivers every later uiState value to UiStateObserver, whatever the
        // lifecycle state.
        uiState.observeForever(UiStateObserver(this))

        activity?.apply {
            // The connectivity check runs only when an activity is passed in; with a null activity
            // networkErrorVisible stays unset.
            if (!NetworkUtil.isConnected(this)) {
                networkErrorVisible.value = true
            }
        }
    }

    /**
     * 物件リストAPIを呼び出し、結果を返す。
     */
    private suspend fun requestPropertyList(targetRequestDto: PropertyListRequestDto): Resource<PropertyListResponseDto> {
        // Bridges the callback task to a suspend call: ContinuationCallback resumes the coroutine
        // with the task's Resource, which the caller then checks for Resource.Error.
        return suspendCoroutine { cont ->
            val request = HistoryPropertyRepository.Request(
                    historyPropertyRepository.context, targetRequestDto)
            request.task.execute(ContinuationCallback(cont))
        }
    }

    //region common
    /**
     * ブックマーク有無が変わった場合、または強制更新時にhasItemsを更新する。
     * @param isEmpty 変更前にブックマークが存在した場合はtrue
     */
    fun updateHasItems(isEmpty: Boolean) {
        // Despite its name this is true when at least one bookmark exists, and it is compared
        // against the caller's earlier bookmark state.
        val isEmptyCurrentType = bookmarkedCodes.isNotEmpty()

        // Posts only when the bookmark state changed or forceUpdate is set. For example, an
        // earlier state of true and a current state of false posts false. forceUpdate is cleared
        // after it is used.
        if (isEmptyCurrentType != isEmpty || forceUpdate) {
            hasItems.postValue(isEmptyCurrentType)
            forceUpdate = false
        }
    }

    /**
     * Builds the shikikin_reikin beacon param, where "-" counts as absent. For example, deposit
     * "-" with key money "1ヶ月" gives "0_1", and neither being "-" gives "1_1".
     */
    fun createShikikinParam(deposit: String, keyMoney: String): Param {
        val key = "shikikin_reikin"
        val shikikinParam = if (deposit == "-") "0" else "1"
        val reikinParam = if (keyMoney == "-") "0" else "1"
        val value = "${shikikinParam}_$reikinParam"

        return Param(key, value)
    }
    //endregion

    /**
     * チュートリアル未表示で、最初の掲載中の履歴がブックマークされていない場合はtrueを返す。
     */
    fun shouldShowTutorial(): Boolean {
        // Any stored status other than 0 suppresses the tutorial; when the key is missing the
        // default is 0.
        if (preferenceConfig.preferences.getInt("history_top_tutorial_status", 0) != 0) {
            return false
        }

        // Checks the first in-listing history against the bookmarks of its kind: rent by bukkenCd
        // in the list for 1, buy by projectCd in the list for 2. With no such history, or another
        // DTO type, it counts as bookmarked, so no tutorial is shown.
        val isBookmarked = when (val dto = findFirstUncontracted()) {
            is ChintaiHistoryDto -> mylistRepository.getBookmarks(1)
                    .filterIsInstance<ChintaiBookmarkDto>()
                    .map { it.bukkenCd }
                    .contains(dto.bukkenCd)
            is BaibaiHistoryDto -> mylistRepository.getBookmarks(2)
                    .filterIsInstance<BaibaiBookmarkDto>()
                    .map { it.projectCd }
                    .contains(dto.projectCd)
            else -> true
        }

        return !isBookmarked
    }

    /**
     * Refuses the request when the stored histories plus the requested count exceed 50. For
     * example, 45 stored plus 11 requested is 56 and posts the error, while 39 plus 11 is allowed.
     * Otherwise it requests page 1 with max items of the given type and hands the result to
     * AddToMylistCallback.
     */
    fun addToMylist(propertyType: String, max: Int) {
        val oldCount = historyRepository.getAllHistories(17).size
        val totalCount = oldCount + max
        if (totalCount > 50) {
            errorMessageEvent.postValue(Event(R.string.label_mylist_inspection_error_mylist_over))
            return
        }

        val targetRequestDto = PropertyListRequestDto()
        val selectedType: MutableList<String> = targetRequestDto.type
        selectedType.add(propertyType)
        targetRequestDto.count = max.toString()
        targetRequestDto.page = "1"
        targetRequestDto.city = CITY_CODES
        // Set with .value, so this method must be called on the main thread.
        loadingEvent.value = Event(true)

        val request = HistoryRepository.Request(historyRepository.context, targetRequestDto, "")
        val task = request.task
        task.execute(AddToMylistCallback(this, propertyType))
    }

    /**
     * Splits the price text into sections with PriceTextUtil: numeric and wavy-line sections are
     * appended plain, and every other section gets the price-unit text style.
     */
    fun appendPriceText(spannableStringBuilder: SpannableStringBuilder, priceText: String?) {
        fun append(builder: SpannableStringBuilder, string: String?, sectionType: PriceTextUtil.SectionType) {
            when (sectionType) {
                PriceTextUtil.SectionType.NUMERIC,
                PriceTextUtil.SectionType.WAVY_LINE -> {
                    ToastHelper.appendPlain(builder, string)
                }
                else -> {
                    ToastHelper.appendStyled(getApplication<Application>(),
                            builder,
                            string,
                            R.style.ui_historytopcardview_price_unit_textview)
                }
            }
        }
        PriceTextUtil.tokenizePriceText(priceText).forEach {
            append(spannableStringBuilder, it.first, it.second)
        }
    }

    /**
     * Maps a buy history to a card. It reads bookmarkedCodes, buyProperties and reservations, so
     * those must be current when it is called.
     */
    fun toBuyItem(historyDto: BaibaiHistoryDto): BuyProjectItem {
        // The raw value "未定" becomes "価格未定". The price builder below renders that text in gray
        // instead of tokenizing it.
        val priceStr = if (historyDto.kakaku == "未定") {
            "価格未定"
        } else {
            DialogUtils.orDash(historyDto.kakaku)
        }

        // The visit count comes from the first matching entry in the buy history repository, and
        // is 0 when none matches.
        val kengakuCount = buyHistoryRepository.getAllHistories()
                .filterIsInstance<BaibaiHistoryDto>()
                .firstOrNull { it.projectCd == historyDto.projectCd }
                ?.visitCount ?: 0

        // The listing item from the last successful buy API response; only its nyukyojiki is used,
        // for chikunen.
        val match = buyProperties.find { it.projectCd == historyDto.projectCd }

        return BuyProjectItem(
                contractFlg = historyDto.contractFlg,
                bookmarked = bookmarkedCodes.contains(historyDto.projectCd),
                type = historyDto.shubetsu,
                shubetsuName = when (historyDto.shubetsu) {
                    "010" -> DialogUtils.getString(this, R.string.label_history_historytop_new_mansion)
                    "011" -> DialogUtils.getString(this, R.string.label_history_historytop_used_mansion)
                    "020" -> DialogUtils.getString(this, R.string.label_history_historytop_new_house)
                    "021" -> DialogUtils.getString(this, R.string.label_history_historytop_used_house)
                    "030" -> DialogUtils.getString(this, R.string.label_history_historytop_land)
                    else -> ""
                },
                displayDate = DateUtil.formatUpdateDateString(historyDto.displayDate),
                isOrb = historyDto.isFrk,
                isObi = historyDto.isObi,
                projectCd = historyDto.projectCd,
                bukkenNm = historyDto.bukkenNm,
                kanigazoUrl = historyDto.kanigazo,
                price = SpannableStringBuilder().also {
                    if (priceStr == "価格未定") {
                        ToastHelper.appendColored(it, priceStr, ContextCompat.getColor(getApplication<Application>(), R.color.color_gray_3))
                    } else {
                        appendPriceText(it, priceStr)
                    }
                },
                address = DialogUtils.orDash((historyDto.todofuken ?: "") +
                        (historyDto.shigunku ?: "") +
                        (historyDto.choson ?: "")),
                rosen = historyDto.kotsu ?: "",
                eki = DialogUtils.orDash(historyDto.hanbaiki).trim(),
                chikunen = DialogUtils.orDash(match?.nyukyojiki),
                menseki = DialogUtils.formatArea(DialogUtils.orDash(historyDto.menseki)),
                madori = DialogUtils.orDash(historyDto.madori),
                kenchikuNensu = BeaconUserDataHelper.formatBuildingAge(DialogUtils.orDash(historyDto.chikunen)),
                tochiMenseki = DialogUtils.formatArea(DialogUtils.orDash(historyDto.tochiMenseki)),
                reserveFlag = if (historyDto.contractFlg != "1" && !historyDto.isObi) {
                    // The reserve button state is 0 (hidden) when contractFlg is "1" or isObi is
                    // set. Otherwise it is 2 (reservation in progress) when isMs is set and either
                    // raihouyoyakuDispFlg is "1" or reservations has the projectCd, else 1 (button
                    // shown). For example, isMs with flag "0" and no reservation gives 1.
                    if (historyDto.isMs && (historyDto.raihouyoyakuDispFlg == "1" || reservations.containsKey(historyDto.projectCd))) {
                        // 来訪予約中
                        2
                    } else {
                        // ボタン表示
                        1
                    }
                } else {
                    // 非表示
                    0
                },
                picts = PictsFactory.build(getApplication<Application>(), historyDto.shubetsu, historyDto.sJoho,
                        historyDto.raihouyoyakuDispFlg, historyDto.dogaRptCd),
                kengakuCount = kengakuCount,
                isLDS = historyDto.isMs
        )
    }

    /**
     * Maps a rent history to a card. The administrative fee is formatted into its resource string
     * and appended after the rent with its own style.
     */
    fun toRentItem(historyDto: ChintaiHistoryDto): RentPropertyItem {
        val administrativeExpense = java.lang.String.format(
                DialogUtils.getString(this, R.string.label_common_rent_list_administrative_expense),
                DialogUtils.orDash(historyDto.kanrihi))
        return RentPropertyItem(
                contractFlg = historyDto.contractFlg,
                bookmarked = bookmarkedCodes.contains(historyDto.bukkenCd),
                shubetsuName = DialogUtils.getString(this, R.string.label_history_historytop_rent),
                displayDate = DateUtil.formatUpdateDateString(historyDto.displayDate),
                bukkenCd = historyDto.bukkenCd,
                bukkenNm = historyDto.bukkenNm,
                kanigazoUrl = historyDto.kanigazo,
                price = SpannableStringBuilder().apply {
                    // The monthly rent is tokenized like any price, so its unit sections are
                    // styled.
                    appendPriceText(this, DialogUtils.orDash(historyDto.getsugaku))
                    ToastHelper.appendStyled(getApplication<Application>(),
                            this,
                            administrativeExpense,
                            R.style.ui_historytopcardview_rent_management_expense_textview)
                },
                senzai = DialogUtils.orDash(historyDto.shikikin),
                shikibiki = DialogUtils.orDash(historyDto.reikin),
                spec = "${DialogUtils.orDash(historyDto.madori)} / " +
                        DialogUtils.orDash(historyDto.menseki).replace("平米", "㎡"),
                address = DialogUtils.orDash((historyDto.todofuken ?: "") +
                        (historyDto.shigunku ?: "") +
                        (historyDto.choson ?: "")),
                picts = PictsFactory.build(getApplication<Application>(), "040", historyDto.sJoho,
                        historyDto.raihouyoyakuDispFlg, null)
        )
    }

    /**
     * 物件CDが一致する履歴を削除し、リストを更新する。
     * @param code 物件CD
     */
    fun removeBookmark(code: String) {
        // The labeled run block lets return@loop stop the forEach at the first match, so only the
        // first history with this code is deleted, through the rent or buy repository as its type
        // dictates.
        run loop@{
            historyRepository.getAllHistories(17).forEach {
                when (it) {
                    is ChintaiHistoryDto -> {
                        if (it.bukkenCd == code) {
                            historyRepository.deleteChintai(it.bukkenCd)
                            return@loop
                        }
                    }
                    is BaibaiHistoryDto -> {
                        if (it.projectCd == code) {
                            buyHistoryRepository.deleteBaibai(it.projectCd)
                            return@loop
                        }
                    }
                }
            }
        }

        // Runs even when no history matched, so the list is rebuilt either way.
        refreshList()
    }

    //region log
    fun logHankyoHistory(hankyoType: String?) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("hankyo_type", "hankyo_history_btm"))

        bkRepository.trackEvent("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * pv_type comes from formatPvType, so a count of 0 sends a null value.
     */
    fun logHankyoPv(hankyoType: String, count: Int) {
        val pvParam = Param("pv_type", formatPvType(count))

        val beaconData = BeaconData(javaClass)
                .addParam(Param("hankyo_type", hankyoType))
                .addParam(pvParam)

        bkRepository.trackEvent("Hankyo", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * Examples: 0 gives null, 3 gives "3", and 10 or more gives "over"; a negative count gives its
     * own digits.
     */
    fun formatPvType(count: Int): String? {
        if (count == 0) {
            return null
        }

        return if (count < 10) count.toString() else "over"
    }

    /**
     * Sends the count and type as a HankyoCount beacon event.
     */
    fun logHankyoCount(count: Long, hankyoType: String) {
        val beaconData = BeaconData(javaClass)
        beaconData.addParam(Param("check_count", count.toString()))
        beaconData.addParam(Param("hankyo_type", hankyoType))

        bkRepository.trackEvent("HankyoCount", beaconData, BkRepository.Target.BEACON)
    }

    /**
     * Same pv_type rule as logHankyoPv, under the Kengaku event with a fixed hankyo_type.
     */
    fun logKengakuPv(count: Int) {
        val pvParam = Param("pv_type", formatPvType(count))

        val beaconData = BeaconData(javaClass)
                .addParam(Param("hankyo_type", "kengaku_cassettein_ms"))
                .addParam(pvParam)

        bkRepository.trackEvent("Kengaku", beaconData, BkRepository.Target.BEACON)
    }
    //endregion

    /**
     * contractFlgが"0"の最初の履歴を取得する
     */
    fun findFirstUncontracted(): HistoryDto? {
        // Repository order decides which history is first; a contractFlg that is neither "0" nor
        // "1" is skipped here.
        return historyRepository.getAllHistories(17)
                .firstOrNull { "0" == it.contractFlg }
    }

    /**
     * 指定した種別の物件を探す
     */
    fun findHistoryByType(type: Int, code: String): HistoryDto? {
        // Delegates directly to the history repository.
        return historyRepository.getHistory(type, code)
    }

    /**
     * = 0 : 種別なし
     * = 1 : 賃貸のみ
     * = 2 : 売買1種別のみ
     * = 3 : 複数種別
     */
    fun getHistoryKind(): Int {
        // Collects the distinct kind codes of histories whose contractFlg is not "1": "040" for
        // every rent history and the shubetsu for buy histories.
        val propertyKinds = mutableSetOf<String>()
        val historiesWithoutSpamPromise = historyRepository.getAllHistories(17)

        // Histories with any contractFlg other than "1", including unexpected values, are counted.
        historiesWithoutSpamPromise.forEach {
            if (it.contractFlg == "1") {
                return@forEach  // NOTE: ここからリターンしているのでcontinueと同じ効果
            }

            when (it) {
                is ChintaiHistoryDto -> propertyKinds.add("040")
                is BaibaiHistoryDto -> propertyKinds.add(it.shubetsu)
            }
        }

        return when {
            propertyKinds.isEmpty() -> 0 // 種別なし
            propertyKinds.size > 1 -> 3 // 複数種別
            // Reached only when exactly one kind exists. For example, {"040"} gives 1 and {"011"}
            // gives 2, while {"010","011"} already returned 3 above.
            propertyKinds.iterator().next() == "040" -> 1 // 賃貸のみ
            else -> 2 // 売買1種別のみ
        }
    }

    /**
     * 履歴からリスト項目を生成する。
     * @param isContracted trueの場合、掲載終了の一覧を返す。
     */
    fun buildItems(isContracted: Boolean): List<ListItem> {
        // Builds in-listing or ended cards. In grouped mode the first entry of the list for 17
        // decides the group order: a first history that is not rent puts the 16 group before the 1
        // group.
        val items = mutableListOf<ListItem>()

        if (sortOrder == SORT_ID) {
            items.addAll(loadItems(17, isContracted))
        } else {
            val first = historyRepository.getAllHistories(17).firstOrNull()

            if (first != null && first !is ChintaiHistoryDto) {
                // 売買優先
                items.addAll(loadItems(16, isContracted))
                items.addAll(loadItems(1, isContracted))
            } else {
                // 賃貸優先もしくは閲覧履歴件数 == 0
                items.addAll(loadItems(1, isContracted))
                items.addAll(loadItems(16, isContracted))
            }
        }

        return items
    }

    fun loadItems(detectListType: Int, isContracted: Boolean): List<ListItem> {
        // Keeps only "1" entries for ended or only "0" entries for in-listing, and returns an
        // empty list at once when nothing remains.
        val target = historyRepository.getAllHistories(detectListType).filter {
            if (isContracted) {
                it.contractFlg == "1"
            } else {
                it.contractFlg == "0"
            }
        }.takeIf { it.isNotEmpty() } ?: return emptyList()

        val result = mutableListOf<ListItem>()

        when (detectListType) {
            1 -> {
                // The 1 list is ordered by the last rent API response first, then the histories
                // that response lacked, in repository order. For example, API order [B, A] with
                // histories [A, C, B] gives B, A, C. Every entry is cast to ChintaiHistoryDto.
                val rentLastItem = mutableListOf<ListItem>()
                rentProperties.map { it.bukkenCd }.forEach { bukkenCd ->
                    target.firstOrNull { (it as ChintaiHistoryDto).bukkenCd == bukkenCd }
                            ?.let {
                                rentLastItem.add(toRentItem(it as ChintaiHistoryDto))
                            }
                }
                target.forEach { dto ->
                    if (rentProperties.map { it.bukkenCd }
                                    .firstOrNull { it == (dto as ChintaiHistoryDto).bukkenCd }.isNullOrEmpty()) {
                        rentLastItem.add(toRentItem(dto as ChintaiHistoryDto))
                    }
                }
                result.addAll(rentLastItem)
            }
            17 -> {
                val allItems = mutableListOf<ListItem>()
                // The mixed list keeps repository order and silently skips DTO types other than
                // the two handled.
                target.forEach {
                    when (it) {
                        is ChintaiHistoryDto -> allItems.add(toRentItem(it))
                        is BaibaiHistoryDto -> allItems.add(toBuyItem(it))
                    }
                }
                result.addAll(allItems)
            }
            else -> {
                // Any other list type, 16 here, follows the rent rule using projectCd and
                // buyProperties, and casts every entry to BaibaiHistoryDto.
                val baibaiLastItem = mutableListOf<ListItem>()
                buyProperties.map { it.projectCd }.forEach { projectCd ->
                    target.firstOrNull { (it as BaibaiHistoryDto).projectCd == projectCd }
                            ?.let {
                                baibaiLastItem.add(toBuyItem((it as BaibaiHistoryDto))) }
                }
                target.forEach { dto ->
                    if (buyProperties.map { it.projectCd }
                                    .firstOrNull { it == (dto as BaibaiHistoryDto).projectCd }.isNullOrEmpty()) {
                        baibaiLastItem.add(toBuyItem(dto as BaibaiHistoryDto))
                    }
                }
                result.addAll(baibaiLastItem)
            }
        }

        return result
    }

    /**
     * Menu labels in fixed order: rent add entries, ended rent add entries, tutorial reset, then
     * the delete entries.
     */
    fun getInspectionMenuItems(): List<String> {
        return listOf(
                // 賃貸
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_50),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_11),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_50),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_11),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_kr_50),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_kr_11),
                // 賃貸(掲載終了)
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_rent_publish_end),
                DialogUtils.getString(this, R.string.label_mylist_inspection_add_ms_publish_end),
                // チュートリアルリセット
                DialogUtils.getString(this, R.string.label_history_historytop_inspection_reset_tutorial),
                // 履歴削除
                DialogUtils.getString(this, R.string.label_mylist_inspection_all_delete),
                DialogUtils.getString(this, R.string.label_mylist_inspection_remove_menu)
        )
    }

    /** ブックマークが最大数、または掲載中の全件に達している場合はtrue */
    val isAddable: Boolean
        get() = MAX_SIZE == bookmarkedCodes.size ||
                bookmarkedCodes.size == snapshotItems.size

    /**
     * Builds one request per side from every stored code, each for count "50" on page 1. A side
     * with no codes gets a null request and is not sent. A null sort falls back to the current
     * sortOrder.
     */
    fun requestPropertyListApi(sort: String?) {
        val rentPropertyCds = historyRepository.getAllHistories(1)
                .map { (it as ChintaiHistoryDto).bukkenCd }
        val rentRequestDto: PropertyListRequestDto? = if (rentPropertyCds.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(rentPropertyCds)
                count = "50"
                page = "1"
                nayoseKbn = "0"
                gik = "1"
                this.sort = sort ?: sortOrder
            }
        } else {
            null
        }

        val projectCds = buyHistoryRepository.getAllHistories()
                .map { (it as BaibaiHistoryDto).projectCd }
        val buyRequestDto: PropertyListRequestDto? = if (projectCds.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                projectCd.addAll(projectCds)
                count = "50"
                page = "1"
                gik = "1"
                this.sort = sort ?: sortOrder
            }
        } else {
            null
        }

        // Loading is posted before the zero check, so even the no-request path moves on to the
        // SUCCESS that refreshList posts.
        uiState.postValue(UiState.Loading)

        // Counts the codes being sent; with none, no network call is made.
        val size = (rentRequestDto?.propertyCd?.size ?: 0) + (buyRequestDto?.projectCd?.size ?: 0)
        if (size == 0) {
            //NOTE:
            // 物件数0件なら賃貸・売買各々のAPI通信をしないので、ここでnullチェックして
            // refreshを直接行います。
            refreshList()
            return
        }

        // Both requests start before either is awaited, so they run at the same time; results are
        // awaited rent first, then buy.
        launch {
            val rentDeferred = rentRequestDto?.let { async { requestPropertyList(it) } }
            val buyDeferred = buyRequestDto?.let { async { requestPropertyList(it) } }
            val rentResult = rentDeferred?.await()
            val buyResult = buyDeferred?.await()

            // An error on either side posts UiState.Error and stops, so nothing is deleted or
            // refreshed and sortOrder keeps its old value. Only when neither side failed is a
            // non-null sort saved.
            if (!((rentResult is Resource.Error) ||
                            (buyResult is Resource.Error))) {
                sort?.let { sortOrder = it }
            } else {
                uiState.postValue(UiState.Error)
                return@launch
            }

            // APIのレスポンスに含まれない物件の履歴を端末のDBから削除する
            if (rentRequestDto != null && rentResult is Resource.Success) {
                // Codes sent but not returned are deleted as stale. For example, sending [A, B, C]
                // and receiving [A, C] deletes B. A null item list deletes nothing and leaves
                // rentProperties as it was.
                rentResult.data.item?.let { items ->
                    rentRequestDto.propertyCd
                            .subtract(items.mapNotNull { it.bukkenCd }.toSet())
                            .forEach {
                                historyRepository.deleteStaleChintai(it)
                            }
                    // Replaced only on a successful, non-null response; loadItems orders rent
                    // cards by this list.
                    rentProperties = items
                }
            }

            if (buyRequestDto != null && buyResult is Resource.Success) {
                // Same stale-deletion rule for buy projects, matched by projectCd.
                buyResult.data.item?.let { items ->
                    buyRequestDto.projectCd
                            .subtract(items.mapNotNull { it.projectCd }.toSet())
                            .forEach {
                                buyHistoryRepository.deleteStaleBaibai(it)
                            }
                    buyProperties = items
                }
            }

            // Pairs each returned item with its stored display date; sortedBy then puts items with
            // no stored history, a null date, first.
            val items = mutableListOf<Pair<PropertyListResponseDto.Item, Long?>>()

            rentProperties.forEach { item ->
                items.add(Pair(item, historyRepository.getHistory(1, item.bukkenCd)?.displayDate))
            }

            buyProperties.forEach { item ->
                items.add(Pair(item, historyRepository.getHistory(16, item.projectCd)?.displayDate))
            }

            items.sortedBy { it.second }.forEach {
                // A shubetsu that matches no PropertyType becomes None; anything for which
                // isChintai is false takes the buy path.
                val propertyType = PropertyType.values().find { type -> type.code == it.first.shubetsu } ?: PropertyType.None
                if (propertyType.isChintai()) {
                    listOf(it.first).map { item ->
                        Pair(item, historyRepository.chintaiStore.find(item.bukkenCd)?.displayDate)
                    }.sortedBy { pair -> pair.second }.map { pair -> pair.first }.map { result ->
                        ChintaiHistoryDto().apply {
                            // Marks the rewritten row as in listing, because the API returned it.
                            this.contractFlg = "0"
                            this.bukkenCd = result.bukkenCd
                            this.getsugaku = result.getsugaku
                            this.kanrihi = result.kanrihi
                            this.shikikin = result.shikikin
                            this.reikin = result.reikin
                            this.madori = result.madori
                            this.menseki = result.menseki
                            this.kanigazo = result.kanigazoB
                            // A newFlg of 0 is stored as an empty string, and any other value as
                            // its digits.
                            this.flgNew = if (result.newFlg == 0) "" else result.newFlg.toString()
                            // The name falls back to the kotsu text when the rent property name is
                            // blank.
                            this.bukkenNm = if (TextUtil.isNotBlank(result.chintaiBukkenNm)) result.chintaiBukkenNm else result.kotsu
                            this.todofuken = result.todofuken
                            this.shigunku = result.shigunku
                            this.choson = result.choson
                            this.raihouyoyakuDispFlg = result.raihouyoyakuDispFlg  // 来訪予約
                            this.sJoho = result.sJoho
                            this.dogaUrl = result.dogaUrl // 動画
                            this.kaishaCd = result.kaishaCd
                            this.madoCd = result.madoCd
                        }
                    }.forEach { dto ->
                        val store = historyRepository.chintaiStore
                        val editor = store.createEditor()
                        // Rows that are not already stored are skipped, so this step only updates
                        // and never inserts.
                        val prevDto = store.find(dto.bukkenCd) ?: return@forEach
                        // Keeps the registration date, display date and visit counts from the
                        // stored row; only updateDate is set to now.
                        dto.registDate = prevDto.registDate
                        dto.updateDate = System.currentTimeMillis()
                        dto.displayDate = prevDto.displayDate
                        dto.visitCount = prevDto.visitCount
                        dto.detailVisitCount = prevDto.detailVisitCount
                        // The update is limited to the row whose bukken_cd matches.
                        editor.selection = "bukken_cd=?"
                        editor.selectionArgs = arrayOf(dto.bukkenCd)
                        editor.update(dto.toContentValues())
                    }
                } else {
                    listOf(it.first).map { item ->
                        Pair(item, buyHistoryRepository.baibaiStore.find(item.projectCd)?.displayDate)
                    }.sortedBy { pair -> pair.second }.forEach { pair ->
                        val store = buyHistoryRepository.baibaiStore
                        // The buy row is rebuilt from the API item by DateUtil.toBaibaiHistoryDto;
                        // unlike the rent path, detailVisitCount is not copied over.
                        val dto = DateUtil.toBaibaiHistoryDto(pair.first)
                        val editor = store.createEditor()
                        val prevDto = store.find(dto.projectCd) ?: return@forEach
                        dto.registDate = prevDto.registDate
                        dto.updateDate = System.currentTimeMillis()
                        dto.displayDate = prevDto.displayDate
                        dto.visitCount = prevDto.visitCount
                        editor.selection = "project_cd=?"
                        editor.selectionArgs = arrayOf(dto.projectCd)
                        editor.update(dto.toContentValues())
                    }
                }
            }

            // Runs after all stale deletions and row updates, so the rebuilt list sees the
            // rewritten data.
            refreshList()
        }
    }

    /**
     * Rebuilds everything shown. It is called from the main-thread coroutine and from
     * removeBookmark, and it sets canInquire with .value, so it needs the main thread.
     */
    fun refreshList() {
        val uncontracted = buildItems(isContracted = false).toMutableList()
        // Bookmark state captured before pruning, so updateHasItems can compare the old state with
        // the new one.
        val currentHasItems = bookmarkedCodes.isNotEmpty()

        val items = historyRepository.getAllHistories(17)
                .filter { it.contractFlg == "0" }
                .mapNotNull { dto ->
                    when (dto) {
                        is ChintaiHistoryDto -> dto.bukkenCd
                        is BaibaiHistoryDto -> dto.projectCd
                        else -> null
                    }
                }

        // 掲載中の履歴に存在しないブックマークは除外する
        bookmarkedCodes = bookmarkedCodes.filter { items.contains(it) }.toMutableList()
        // Forces hasItems to be posted even when the bookmark state did not change.
        forceUpdate = true
        updateHasItems(currentHasItems)

        // 0 is no history, 1 is rent only, 2 is a single buy kind, and 3 is several kinds; each
        // case sets its own group of visibility flags.
        val kind = getHistoryKind()
        if (kind == 0) {
            isMylistVisible.postValue(true)
            isRentVisible.postValue(true)
            isBuyVisible.postValue(true)
            isEmptyVisible.postValue(true)
            isProgressVisible.postValue(false)
            isBottomVisible.postValue(false)

        } else if (kind == 1 || kind == 2) {
            // For one kind the header is shown and the footer hidden, and the rent and buy flags
            // are set as opposites.
            val isRent = (1 == kind)
            isMylistVisible.postValue(false)
            isRentVisible.postValue(!isRent)
            isBuyVisible.postValue(isRent)
            isEmptyVisible.postValue(false)
            headerVisibility.postValue(View.VISIBLE)
            isFooterVisible.postValue(false)
            isProgressVisible.postValue(false)
            isBottomVisible.postValue(true)
        } else {
            // 複数種別が登録されている場合
            isMylistVisible.postValue(true)
            isRentVisible.postValue(true)
            isBuyVisible.postValue(true)
            isEmptyVisible.postValue(false)
            headerVisibility.postValue(View.GONE)
            isFooterVisible.postValue(true)
            isProgressVisible.postValue(false)
            isBottomVisible.postValue(true)
        }

        // The snapshot is refreshed only when history exists; with kind 0 the previous snapshot
        // stays and still feeds isAddable.
        if (kind != 0) {
            // 掲載中のリスト項目をスナップショットとして保持
            snapshotItems.clear()
            snapshotItems.addAll(uncontracted)
        }

        // True when there are no in-listing items.
        val isPublished = uncontracted.isEmpty()
        val last = buildItems(isContracted = true).toMutableList()

        val isContracted = last.isNotEmpty()
        if (isContracted) {
            val lastConstraintManageLabel = DialogUtils.getString(this, R.string.label_history_historytop_publication_end)
            // The ended group gets a leading header; its second argument is true when in-listing
            // items exist.
            last.add(0, PublishHeaderItem(false, !isPublished, true, lastConstraintManageLabel))
        }

        // The in-listing header is added only when both groups are non-empty.
        if (!isPublished && isContracted) {
            val publishNowLabel = if (isContracted) DialogUtils.getString(this, R.string.label_history_historytop_publication_now) else ""
            uncontracted.add(0, PublishHeaderItem(true, false, isContracted, publishNowLabel))
            hasPublishNowHeader = true
        }

        // With no in-listing items, whether or not ended ones exist, inquiry is disabled;
        // otherwise it follows isAddable.
        val isContractFinished = uncontracted.isEmpty() && last.isNotEmpty()
        val allDeleted = uncontracted.isEmpty() && last.isEmpty()
        if (isContractFinished || allDeleted) {
            canInquire.value = false
        } else {
            canInquire.value = isAddable
        }

        // Posts the in-listing cards, including any header, followed by the ended cards;
        // headerGone is true when no in-listing item exists.
        uiState.postValue(UiState.SUCCESS(uncontracted + last, isContractFinished || allDeleted))
    }

    /**
     * Loading is posted before the list requests, Error when either request fails, and SUCCESS
     * with the final items from refreshList.
     */
    sealed class UiState {
        object Loading : UiState()

        data class SUCCESS(val items: List<ListItem>, val headerGone: Boolean) : UiState()

        object Error : UiState()
    }
}
