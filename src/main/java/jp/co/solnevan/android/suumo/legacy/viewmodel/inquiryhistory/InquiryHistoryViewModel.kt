/*
 * Drives the inquiry history list screen: it reads the stored valid inquiry histories, splits them
 * into rent entries (type "040") and purchase entries, fetches current property data for each
 * group, and turns the matches into date-divider, card and footer items. load is the entry point
 * and runs on every resume. It posts LOADING to state and awaits both fetches together on the
 * main-thread coroutine scope. It then either posts ERROR, or stores the responses in rentItems
 * and buyItems before buildHistoryItems posts SUCCESS and sendBeacon sends a tracking beacon
 * through trackPvBeacon. buildHistoryItems and sendBeacon re-read the history list and look up
 * rentItems and buyItems by code, so a history with no fetched item gets no card.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.observer.DispatchingObserver
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.inquiryhistory.InquiryHistoryPropertyRepository
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import calvizo.core.util.StringUtil
import java.util.Date

/**
 * 問い合わせ履歴トップ画面（InquiryHistoryFragment）のViewモデルクラス
 */
class InquiryHistoryViewModel(
    application: Application,
    val inquiryHistoryPropertyRepository : InquiryHistoryPropertyRepository,
    val inquiryHistoryRepository : InquiryHistoryRepository,
    val bkRepository : BkRepository,
    val preferenceConfig : PreferenceConfig
) : BaseViewModel<Parcelable>(application), LifecycleObserver, CoroutineScope {
    // Posted from [state]: the list is shown unless loading failed
    val contentVisible = MutableLiveData<Boolean>()
    // Event(true) while loading, Event(false) otherwise
    val progressEvent = MutableLiveData<Event<Boolean>>()
    // False once loading ends with no history, which shows the search button
    val loadingVisible = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any>>()
    val errorEvent = MutableLiveData<Event<Unit>>()
    // Transitions of a tapped card: rent, new condominium, new house ("010") and the other types
    val rentLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val ncLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val domainLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val otherLiveData = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * Set by searchButtonAction with a new Event on each tap.
     */
    val searchEvent = MutableLiveData<Event<Unit>>()
    
    /**
     * Set to LOADING by load, then to ERROR or SUCCESS; initialize attaches its observer.
     */
    val state = MutableLiveData<State>()
    /**
     * When true, the next sendBeacon call sends nothing; sendBeacon resets it to false either way.
     */
    var isBeaconSuppressed = false

    // 賃貸・物件APIで取得した物件リスト
    var rentItems: List<PropertyListResponseDto.Item> = emptyList()

    // 購入系の物件APIで取得した物件リスト
    var buyItems: List<PropertyListResponseDto.Item> = emptyList()

    private val inquiryUrlSame = MutableLiveData<Boolean>()

    /**
     * Recomputed on each access from the main dispatcher and job, so every coroutine launched here
     * runs on the main thread as a child of the SupervisorJob; job being declared below works
     * because the getter is only read after construction.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so a later load can still
     * start.
     */
    private val job = SupervisorJob()

    override fun onCleared() {
        // Cancels job and with it every coroutine started by load.
        coroutineContext.cancel()
    }

    override fun initialize(activity: BaseActivity?, parcelable: Parcelable?) {
        // The parcelable argument is not forwarded; super receives null.
        super.initialize(activity, null)
        // state is observed without a lifecycle owner, so this observer stays attached for the
        // ViewModel's lifetime.
        state.observeForever(DispatchingObserver(this, 5))
        activity?.let {
            if (!UrlCheckUtil.isInquiryUrlSame(it)) {
                inquiryUrlSame.value = false
            }
        }
    }

    /**
     * 物件詳細情報の非同期処理
     */
    private suspend fun suspendLoadProperties(dto: PropertyListRequestDto): Result<PropertyListResponseDto> {
        // Bridges the repository's LiveData into a suspend call: the coroutine stays suspended
        // until the first non-null Result arrives, and null emissions are ignored. observeForever
        // must be called on the main thread, which the Main dispatcher of this scope provides.
        return suspendCoroutine { continuation ->
            val result = inquiryHistoryPropertyRepository.loadProperties(dto)
            result.observeForever { r ->
                if (r != null) {
                    continuation.resume(r)
                }
            }
        }
    }

    /**
     * 価格の文言を構築.
     */
    fun appendPriceText(
        spannableStringBuilder: SpannableStringBuilder,
        priceString: String?
    ) {
        // The price string is split into typed sections; numeric and wavy-line sections are
        // appended in bold monospace, and every other section gets the price-unit text style.
        val priceStrings = PriceTextUtil.tokenizePriceText(priceString)
        for (priceStringGroup in priceStrings) {
            when (priceStringGroup.second) {
                PriceTextUtil.SectionType.NUMERIC,
                PriceTextUtil.SectionType.WAVY_LINE -> {
                    SuumoViewUtil.appendBoldMonospace(spannableStringBuilder, priceStringGroup.first)
                }
                else -> {
                    SuumoViewUtil.appendTextAppearance(getApplication(), spannableStringBuilder,
                        priceStringGroup.first,
                        R.style.ui_historytopcardview_price_unit_textview)
                }
            }
        }
    }

    /**
     * 購入系物件の価格の文言を構築（価格未定はグレーで表示）
     */
    fun buildBuyPriceText(price: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // Only the exact text "価格未定" takes the gray path; buildHistoryItems maps a "未定" price to
        // this text, so an undecided price is shown gray instead of being tokenized.
        if (price == "価格未定") {
            SuumoViewUtil.appendBoldMonospaceColored(builder, price,
                ContextCompat.getColor(getApplication(), R.color.color_gray_3))
        } else {
            appendPriceText(builder, price)
        }
        return builder
    }

    /**
     * 物件種別ごとのピクトリストを組み立てる
     */
    fun buildPicts(
        type: String,
        sJoho: String?,
        raiHouYoyakuDispFlg: String?,
        dougaRptCd: String?
    ): List<PictsView.PictX> {
            // Feature codes are matched as whole elements of the list from splitIntoChunksOfThree,
            // never as substrings of sJoho.
            val sJohoList = ParseUtil.splitIntoChunksOfThree(sJoho)
            val pictxList: MutableList<PictsView.PictX> = mutableListOf()

            // Rent cards get pictograms in the order visit, video, panorama; other types get 3D
            // VR, movie, visit. The returned list keeps the order they are added.
            if (type == "040") {
                // 来訪ピクト(橙)
                if (raiHouYoyakuDispFlg == "1") {
                    pictxList.add(
                            PictsView.PictX(
                                getViewModelString(R.string.label_common_property_feature_pict_visit),
                                    PictsView.Pict.ORANGE
                            )
                    )
                }

                // 動画ピクト(青)
                if (sJohoList.contains("061") || sJohoList.contains("003")) {
                    // Either "061" or "003" gives the rent video pictogram, which uses the
                    // pict_doga label, not the pict_movie label used for other types.
                    pictxList.add(
                            PictsView.PictX(
                                getViewModelString(R.string.label_common_property_feature_pict_doga),
                                    PictsView.Pict.BLUE
                            )
                    )
                }

                // 360パノラマピクト(青)
                if (sJohoList.contains("080")) {
                    pictxList.add(
                            PictsView.PictX(
                                getViewModelString(R.string.label_common_property_feature_pict_panorama),
                                    PictsView.Pict.BLUE_PANORAMA
                            )
                    )
                }
            } else {
                // 3D VRピクト(紫)
                // sJohoに3D VRを表す"071"があったら、3D VRの小ピクトを表示
                if (type != "010" && sJohoList.contains("071"))
                    // New condominiums ("010") never get the 3D VR pictogram, even with "071" in
                    // sJoho.
                    pictxList.add(
                        PictsView.PictX(
                            getViewModelString(R.string.label_common_property_feature_pict_3d_view),
                                PictsView.Pict.PURPLE
                        )
                    )

                // 動画ピクト(青)
                if (type == "010") { // 新築マンション
                    // A null dougaRptCd makes ?.isBlank() yield null, which is not false, so null
                    // and blank codes both skip the pictogram; sJoho is not consulted for "010".
                    if (dougaRptCd?.isBlank() == false) {
                        // 動画番組コードが存在するとき
                        pictxList.add(
                                PictsView.PictX(
                                    getViewModelString(R.string.label_common_property_feature_pict_movie),
                                        PictsView.Pict.BLUE
                                )
                        )
                    }
                } else { // 新築マンション以外
                    // Other purchase types show the movie pictogram only for "061"; unlike rent,
                    // "003" does not count here.
                    if (sJohoList.contains("061")) {
                        pictxList.add(
                                PictsView.PictX( getViewModelString(R.string.label_common_property_feature_pict_movie),
                                        PictsView.Pict.BLUE
                                )
                        )
                    }
                }

                // 来訪ピクト(橙)
                if (raiHouYoyakuDispFlg == "1") {
                    pictxList.add(
                            PictsView.PictX(
                                getViewModelString(R.string.label_common_property_feature_pict_visit),
                                    PictsView.Pict.ORANGE
                            )
                    )
                }
            }
            return pictxList
    }

    /**
     * 賃貸・物件APIを叩き、全ての問い合わせ履歴のデータを取得。
     */
    fun load() {
        // 全ての問い合わせ履歴を取得
        val historyList = ArrayList(inquiryHistoryRepository.getAllValidInquiryHistories2())
        // 賃貸の問い合わせ履歴
        val rentHistoryList = historyList.filter { it.type == "040" }
        // 賃貸の物件コードを一覧化
        val rentCordList = rentHistoryList.map { it.code }
        // リクエスト用Dtoに設定
        val rentRequestDto: PropertyListRequestDto? =
            if (!rentCordList.isNullOrEmpty()) {
                // Rent histories are requested by property code under type "040", asking for page
                // 1 with a count of 50.
                PropertyListRequestDto().apply {
                    type.add("040")
                    propertyCd.addAll(rentCordList)
                    count = "50"
                    page = "1"
                    nayoseKbn = "0"
                }
            } else {
                null
            }

        // The history list is read a second time for the purchase group; every entry not typed
        // "040" goes here, whatever its type.
        val buyHistoryList = ArrayList(inquiryHistoryRepository.getAllValidInquiryHistories2())
        // 購入系の問い合わせ履歴
        val buyHistoryList2 = buyHistoryList.filter { it.type != "040" }
        // 購入系の物件コードを一覧化
        val buyCordList = buyHistoryList2.map { it.code }
        // リクエスト用Dtoに設定
        val buyRequestDto: PropertyListRequestDto? =
            if (!buyCordList.isNullOrEmpty()) {
                // Purchase histories are requested by project code across the five purchase types,
                // again page 1 with count 50 and gik set to "1".
                PropertyListRequestDto().apply {
                    type.addAll(listOf("010", "011", "020", "021", "030"))
                    projectCd.addAll(buyCordList)
                    count = "50"
                    page = "1"
                    gik = "1"
                }
            } else {
                null
            }

        // LOADING is posted before the empty check, so even the no-history path passes through
        // LOADING before SUCCESS.
        state.value = State.LOADING
        // 賃貸・購入両方共、物件１件も無ければここで終了
        val totalPropertyCd = (rentRequestDto?.propertyCd?.size ?: 0) + (buyRequestDto?.projectCd?.size ?: 0)
        if (totalPropertyCd == 0) {
            buildHistoryItems()
            sendBeacon()
            return
        }

        // Runs on the main dispatcher, so state is set on the main thread after the awaits.
        launch {
            // Job の実行
            val rentResponseAsync = if (rentRequestDto != null) async { suspendLoadProperties(rentRequestDto) } else null
            val buyResponseAsync = if (buyRequestDto != null) async { suspendLoadProperties(buyRequestDto) } else null

            // Job の完了待ちと、結果の取得（エラーの場合はエラー状態にして処理を終了する）
            val rentResult = rentResponseAsync?.await()
            val buyResult = buyResponseAsync?.await()
            // An error from either request ends the load with ERROR: rentItems, buyItems and the
            // shown list keep their previous values and no beacon is sent.
            if (rentResult is Result.Error || buyResult is Result.Error) {
                state.value = State.ERROR
            } else {
                // A successful response with a null item list leaves the previous rentItems in
                // place rather than clearing it.
                if (rentRequestDto != null && rentResult is Result.Success) {
                    val dto = rentResult.data as PropertyListResponseDto

                    // 最新の賃貸リストを保持
                    dto.item?.let { list ->
                        rentItems = list
                    }
                }
                // Same rule for purchases: buyItems is replaced only by a non-null item list.
                if (buyRequestDto != null && buyResult is Result.Success) {
                    val dto = buyResult.data as PropertyListResponseDto
                    // 最新の購入リストを保持
                    dto.item?.let { list ->
                        buyItems = list
                    }
                }

                // フロントの変数を構築
                buildHistoryItems()
                // The beacon is sent after the list is built, so its flags see the new rentItems
                // and buyItems.
                sendBeacon()
            }
        }
    }

    /**
     * 問い合わせ履歴表示用の変数を構築する
     */
    fun buildHistoryItems() {
        // Cards follow the order of the histories returned here; rentItems and buyItems are only
        // looked up by code, so load must fill them first.
        val allValidHistories = inquiryHistoryRepository.getAllValidInquiryHistories2()
        val fragmentItems = ArrayList<Any>()

        // 直前の履歴の経過日数
        var previousDaysBefore = -1
        for (history in allValidHistories) {
            // 現在から登録日までの経過日数を算出
            val daysBefore = HistoryUtil.daysBetween(Date(), history.registerDate)
            // ヘッダー表示が必要な場合はヘッダーを追加
            val recencyLabel: String? = if (daysBefore != previousDaysBefore) {
                // Starting from -1, the first history compares against getRecencyLabel(-1). E.g.
                // day counts 0, 0, 3 test for a header at the first 0, skip the second 0, and at 3
                // add one only if its label differs from the label for 0.
                val label = HistoryUtil.getRecencyLabel(daysBefore)
                // ラベルが空、または直前の履歴と同じラベルの場合はヘッダーを出さない
                if (!StringUtil.isEmpty(label) && label != HistoryUtil.getRecencyLabel(previousDaysBefore)) {
                    label
                } else {
                    null
                }
            } else {
                null
            }
            recencyLabel?.let {
                if (it.isNotEmpty()) {
                    val dateDividerVariable = InquiryHistoryFragment.DateDividerItemVariable()
                    dateDividerVariable.dateText = it
                    fragmentItems.add(dateDividerVariable)
                }
            }

            // 賃貸物件の場合
            if (history.type == "040") {
                // 賃貸物件変数のセットアップ
                val rentItem = rentItems.firstOrNull { it.bukkenCd == history.code }

                // Rent histories match fetched items by bukkenCd; a history with no match produces
                // no card.
                if (rentItem != null) {
                    val mediaKindText = getViewModelString(R.string.label_inquiryhistory_inquriyhistorytop_rent)
                    val dateText = HistoryUtil.formatDisplayTime(history.registerDate)
                    val propertyCode = rentItem.bukkenCd
                    // A blank rent property name falls back to the kotsu text.
                    val propertyName = if (rentItem.chintaiBukkenNm!!.isBlank()) {
                        rentItem.kotsu!!
                    } else {
                        rentItem.chintaiBukkenNm
                    }
                    val mainImageSrc = rentItem.kanigazo
                    // The rent text is the tokenized monthly price followed by the formatted admin
                    // fee in its own style.
                    val rentUnitPrice = SpannableStringBuilder().also {
                        val priceString = rentItem.getsugaku.orDash()
                        appendPriceText(it, priceString)
                        val adminFeeText = String.format(
                            getViewModelString(R.string.label_common_rent_list_administrative_expense),
                            rentItem.kanrihi.orDash())
                        SuumoViewUtil.appendTextAppearance(getApplication(), it, adminFeeText,
                            R.style.ui_historytopcardview_rent_management_expense_textview)
                    }
                    val shikikinString = rentItem.shikikin.orDash()
                    val reikinString = rentItem.reikin.orDash()
                    // The layout text joins madori and menseki with " / ", with "平米" replaced by
                    // "㎡" in the area.
                    val layoutString = rentItem.madori.orDash() + " / " +
                            rentItem.menseki.orDash().replace("平米", "㎡")

                    val address = rentItem.todofuken.orEmpty() +
                            rentItem.shigunku.orEmpty() +
                            rentItem.choson.orEmpty()
                    val addressString = address.orDash()
                    // Passes null for the video code because the "040" branch of buildPicts does
                    // not read it.
                    val pictXs = buildPicts("040", rentItem.sJoho, rentItem.raihouyoyakuDispFlg, null)

                    val item = InquiryHistoryFragment.RentPropertyItemVariable(
                        typeName = mediaKindText,
                        displayDate = dateText,
                        propertyCd = propertyCode,
                        propertyName = propertyName,
                        propertyImageUrl = mainImageSrc,
                        rentAndManagementExpense = rentUnitPrice,
                        deposit = shikikinString,
                        keyMoney = reikinString,
                        roomLayoutAndOccupiedArea = layoutString,
                        address = addressString,
                        featurePicts = pictXs)
                    fragmentItems.add(item)
                }
            }
            // 購入系物件変数のセットアップ
            else {
                // Purchase histories match fetched items by projectCd, not bukkenCd.
                val buyItem = buyItems.firstOrNull { it.projectCd == history.code }
                if (buyItem != null) {
                    // Type "010" takes its price from msIchiranKakakuDisp and other types from
                    // kakaku. "未定" in either becomes "価格未定", which buildBuyPriceText shows in
                    // gray, while any other value is tokenized as a price.
                    val priceString = if (buyItem.shubetsu == "010") {
                        if (buyItem.msIchiranKakakuDisp == "未定") {
                            "価格未定"
                        } else {
                            buyItem.msIchiranKakakuDisp.orDash()
                        }
                    } else if (buyItem.kakaku == "未定") {
                        "価格未定"
                    } else {
                        buyItem.kakaku.orDash()
                    }
                    // An unknown shubetsu gets an empty type name.
                    val mediaKindText = when (buyItem.shubetsu) {
                        "010" ->{ getViewModelString(
                            R.string.label_inquiryhistory_inquriyhistorytop_new_mansion)}
                        "011" ->{ getViewModelString(
                            R.string.label_inquiryhistory_inquriyhistorytop_used_mansion)}
                        "020" ->{ getViewModelString(
                            R.string.label_inquiryhistory_inquriyhistorytop_new_house)}
                        "021" ->{ getViewModelString(
                            R.string.label_inquiryhistory_inquriyhistorytop_used_house)}
                        "030" ->{ getViewModelString(
                            R.string.label_inquiryhistory_inquriyhistorytop_land)}

                        else -> {""}
                    }
                    val dateText = HistoryUtil.formatDisplayTime(history.registerDate)

                    // True when any comma-separated element of kKubun is exactly "1" to "5"; e.g.
                    // "0,3" gives true, "12" gives false as a single element, and an empty value
                    // gives false.
                    val kK_KUBUN = !TextUtils.isEmpty(buyItem.kKubun) && buyItem.kKubun.split(",").let {
                        it.contains("1") || it.contains("2") || it.contains("3") || it.contains("4") || it.contains("5")
                    }

                    // Arguments are positional, so their order must match the
                    // BuyProjectItemVariable constructor.
                    val item = InquiryHistoryFragment.BuyProjectItemVariable(
                        mediaKindText, //タイプ名
                        dateText,
                        buyItem.shubetsu, //種別
                        kK_KUBUN, //kKubunに1〜5のいずれかを含むか
                        buyItem.isFrk(),
                        buyItem.projectCd, //物件コード
                        buyItem.bukkenNm, //物件名称
                        buyItem.kanigazo,//画像
                        buildBuyPriceText(priceString),
                        (buyItem.todofuken.orEmpty() + buyItem.shigunku.orEmpty() + buyItem.choson.orEmpty()).orDash(), //住所
                        buyItem.kotsu.orDash(), //交通
                        buyItem.hanbaiki.orDash().trim(), // 販売期
                        buyItem.menseki.orDash().replace("平米", "㎡"), // 面積
                        buyItem.madori.orDash(), // 間取り
                        buyItem.chikunen.orDash(), // 築年
                        buyItem.tochiMenseki.orDash().replace("平米", "㎡"), // 土地面積
                        buildPicts(buyItem.shubetsu, buyItem.sJoho, buyItem.raihouyoyakuDispFlg,buyItem.dogaRptCd), //ピクトリスト
                        buyItem.kotsu.isNullOrBlank() // 交通情報が空か
                    )
                    fragmentItems.add(item)
                }
            }
            // Updated for every history, including those whose card was skipped, so the next
            // divider check compares with this history's day count.
            previousDaysBefore = daysBefore
        }

        // 1件もない場合はfooterは出さない
        if (allValidHistories.isNotEmpty()) {
            // The footer depends on there being histories, not on any card having matched.
            val footer = InquiryHistoryFragment.FooterItemVariable()
            fragmentItems.add(footer)
        }
        // Posts the finished list and replaces LOADING; no other method here sets SUCCESS.
        state.value = State.SUCCESS(items = fragmentItems)
    }

    /** The search button of the empty list opens the home screen. */
    fun searchButtonAction() {
        searchEvent.value = Event(Unit)
    }

    /**
     * ・Beacon用の掲載有無フラグを構築
     * ・Beaconを送信
     */
    fun sendBeacon() {
        // The flag starts false, so the first beacon sent carries per-history parameters; once it
        // is stored as true, later beacons carry none.
        val odanNeedsParam = preferenceConfig.getBoolean("odan_needs_param", false)
        // A suppressed call sends nothing, and the flag is cleared at the end, so one suppression
        // skips only the next call.
        if (!isBeaconSuppressed) {
            val beaconData = BeaconData(InquiryHistoryViewModel::class.java)
            val relationExistenceList = arrayListOf<String>()
            if (!odanNeedsParam) {
                val rentItemCodes = rentItems.map { it.bukkenCd }
                val buyItemCodes = buyItems.map { it.projectCd }
                val allValidHistories = inquiryHistoryRepository.getAllValidInquiryHistories2()
                // One code parameter per history, in history order: "bc" for rent and "nc"
                // otherwise. Each is paired with "1" or "0" for whether the fetched data holds
                // that code.
                for (history in allValidHistories) {
                    when (history.type) {
                        "040" -> {
                            beaconData.addParam(Param("bc", history.code))
                            relationExistenceList.add(if (rentItemCodes.contains(history.code)) "1" else "0")
                        }
                        else -> {
                            beaconData.addParam(Param("nc", history.code))
                            relationExistenceList.add(if (buyItemCodes.contains(history.code)) "1" else "0")
                        }
                    }
                }
                if (relationExistenceList.isNotEmpty()) {
                    // E.g. a fetched rent history followed by an unfetched purchase history gives
                    // keisai_flg "1_0"; with no histories the parameter is left out.
                    beaconData.addParam(Param("keisai_flg", relationExistenceList.joinToString("_")))
                }
            }
            // Beaconトラッキング
            bkRepository.trackPvBeacon(beaconData)

            // The flag is stored only after a beacon with parameters has been passed to
            // trackPvBeacon.
            if (!odanNeedsParam) {
                // フラグをオンにし、次回以降はパラメータ無しのBeaconを送信する
                preferenceConfig.putBoolean("odan_needs_param", true)
            }
        }
        isBeaconSuppressed = false
    }

    /**
     * Each ON_RESUME of a lifecycle this object observes runs a full reload, so returning to the
     * screen fetches property data again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    fun onResume() {
        load()
    }

    @VisibleForTesting
    sealed class State {
        object LOADING : State()
        object ERROR : State()
        data class SUCCESS(val items: List<Any>) : State()
    }
}
