/*
 * Loads the user's inquiry history, fetches current listing details for its rent and buy entries,
 * and turns them into a date-grouped list of cards plus a page-view beacon. load() splits history
 * entries on type code "040" into at most two PropertyListRequestDto requests and runs them
 * together on a Main-dispatched coroutine scope. It stores the returned items in rentItems and
 * buyItems, then calls buildItems() and sendBeaconParams(). buildItems() reads the history again
 * and matches each entry against those stored items, so it must run after they are filled; an
 * entry with no matching item gets no card. The built list reaches the screen through viewState,
 * and onCleared cancels the scope's job.
 */
package jp.co.solnevan.android.suumo.viewmodel.inquiryhistory

import android.app.Application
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
import callback.ResponseCallback
import com.google.gson.internal.j_2
import common.DateUtil
import common.Event
import common.NetworkUtil
import common.ToastHelper
import compat.ColorCompat
import config.PreferenceConfig
import helper.DialogUtils
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.util.PriceTextUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.ParamHolder
import propertylist.InquiryHistoryPropertyRepository
import source.InquiryHistoryRepository
import source.Resource

/**
 * Backs the inquiry history screen as a lifecycle observer and its own coroutine scope, so
 * launched fetches share one job that onCleared can cancel.
 */
class InquiryHistoryViewModel(
    application: Application,
    private val inquiryHistoryPropertyRepository: InquiryHistoryPropertyRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig
) : BaseViewModel<Parcelable>(application), LifecycleObserver, CoroutineScope {

    /**
     * This is a getter, not an initializer, so job (declared further down) is read only when a
     * coroutine starts, after construction has finished; Main keeps every state change made inside
     * launch on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(activity: BaseActivity?, param: Parcelable?) {
        super.onCreate(activity, param)
        // The lambda turns each ViewState into the three flags: Loading makes refreshing and
        // loading true, SUCCESS with an empty list makes empty true, and Error leaves all three
        // false.
        viewState.g {
            _isRefreshing.l(it is ViewState.Loading)
            _isLoading.l(it is ViewState.Loading)
            _isEmpty.l(it is ViewState.SUCCESS && it.items.isEmpty())
        }
        // A null activity skips this connectivity check, which runs once per onCreate and not on
        // later loads.
        if (activity != null && !NetworkUtil.isConnected(activity)) {
            _isEmpty.l(false)
        }
    }

    /**
     * SUCCESS carries the full built list, which can hold date headers and a footer as well as
     * property cards, so an empty list here means the history itself was empty.
     */
    sealed class ViewState {
        object Loading : ViewState()

        data class SUCCESS(val items: List<InquiryHistoryFragment.InquiryHistoryItem>) : ViewState()

        object Error : ViewState()
    }

    var items = MutableLiveData<List<InquiryHistoryFragment.InquiryHistoryItem>>()
    private var _isLoading = MutableLiveData<Boolean>()
    private var _isRefreshing = MutableLiveData<Boolean>()
    private var _rentDetailEvent = MutableLiveData<Event<Boolean>>()
    private var _navigateEvent = MutableLiveData<Event<Unit>>()
    private var _errorEvent = MutableLiveData<Event<Unit>>()
    var _rentDetailResult = MutableLiveData<Event<ParamHolder<RentDetailParamDto>>>()
    var _buyDetailResult = MutableLiveData<Event<ParamHolder<BuyDetailParamDto>>>()
    private var _buyDetailEvent = MutableLiveData<Event<ParamHolder<BuyDetailParamDto>>>()
    private var _buyDetailRequest = MutableLiveData<Event<ParamHolder<BuyDetailParamDto>>>()
    private var _isEmpty = MutableLiveData<Boolean>()

    var viewState = MutableLiveData<ViewState>()

    /**
     * sendBeaconParams skips building and tracking the beacon while this is true.
     */
    var logSent: Boolean = false

    /**
     * These hold the latest fetched results and start empty. A response that is neither Success
     * nor EmptyResult, or one whose item list is null, leaves the previous values in place.
     */
    var rentItems = emptyList<PropertyListResponseDto.Item>()
    var buyItems = emptyList<PropertyListResponseDto.Item>()

    /**
     * Kept as a Job because coroutineContext adds it to the dispatcher and onCleared cancels the
     * scope through it.
     */
    private val job: Job = j_2.a() as Job

    /**
     * Runs load on every resume, so coming back to the screen refetches the listings and rebuilds
     * the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = load()

    fun load() {
        // takeIf yields null when there are no "040" entries, so no rent request is built. For
        // example, history [040 A, 011 B, 040 C] gives propertyCd [A, C] here and projectCd [B]
        // below. Only page "1" with count "50" is ever requested.
        val rentRequest = inquiryHistoryRepository.getHistory()
            .filter { it.type == "040" }
            .map { it.code }
            .takeIf { it.isNotEmpty() }
            ?.let { codes ->
                PropertyListRequestDto().apply {
                    type.add("040")
                    propertyCd.addAll(codes)
                    count = "50"
                    page = "1"
                    nayoseKbn = "0"
                }
            }

        // Every entry whose type is not "040" counts as buy. Its codes go into projectCd, and the
        // five buy type codes are all sent in one request.
        val buyRequest = inquiryHistoryRepository.getHistory()
            .filter { it.type != "040" }
            .map { it.code }
            .takeIf { it.isNotEmpty() }
            ?.let { codes ->
                PropertyListRequestDto().apply {
                    type.addAll(listOf("010", "011", "020", "021", "030"))
                    projectCd.addAll(codes)
                    count = "50"
                    page = "1"
                    gik = "1"
                }
            }

        // Loading is set before the branch, so both the empty path and the fetch path pass through
        // it.
        viewState.j(ViewState.Loading)

        // Each request is non-null only with at least one code, so the sum is zero only when the
        // history is empty. buildItems then produces an empty SUCCESS without any network call.
        if ((rentRequest?.propertyCd?.size ?: 0) + (buyRequest?.projectCd?.size ?: 0) == 0) {
            buildItems()
            sendBeaconParams()
            return
        }

        // Both async blocks start before the first await, so the two requests run at the same
        // time; the order of the awaits does not change the total wait.
        this.launch {
            val rentDeferred = rentRequest?.let {
                async { fetchProperties(it) }
            }
            val buyDeferred = buyRequest?.let {
                async { fetchProperties(it) }
            }
            val rentResult = rentDeferred?.await()
            val buyResult = buyDeferred?.await()
            // If either side returns EmptyResult, the whole screen goes to Error, even when the
            // other side succeeded; neither the list nor the beacon is produced.
            if (rentResult is Resource.EmptyResult || buyResult is Resource.EmptyResult) {
                viewState.j(ViewState.Error)
                return@launch
            }
            if (rentRequest != null && rentResult is Resource.Success) {
                rentResult.data.item?.let { rentItems = it }
            }
            if (buyRequest != null && buyResult is Resource.Success) {
                buyResult.data.item?.let { buyItems = it }
            }
            buildItems()
            sendBeaconParams()
        }
    }

    /**
     * Adapts the callback-style call to a suspend function: the continuation is handed to
     * ResponseCallback, and the coroutine resumes with whatever Resource is delivered through it.
     */
    private suspend fun fetchProperties(request: PropertyListRequestDto): Resource<PropertyListResponseDto> {
        return suspendCoroutine { continuation ->
            InquiryHistoryPropertyRepository.PropertyListRequest(inquiryHistoryPropertyRepository.apiClient, request)
                .call.g(ResponseCallback(continuation))
        }
    }

    /**
     * Walks the history in its stored order. A date header goes in whenever getDaysAgoLabel
     * returns text for the current and previous day counts, and prevDaysAgo starts at -1 for the
     * first entry.
     */
    fun buildItems() {
        val list = inquiryHistoryRepository.getHistory()
        val listItem = mutableListOf<InquiryHistoryFragment.InquiryHistoryItem>()
        var prevDaysAgo = -1
        list.forEach {
            val daysAgo = DateUtil.daysBetween(Date(), it.registerDate)
            val daysAgoText = DateUtil.getDaysAgoLabel(daysAgo, prevDaysAgo)
            if (!daysAgoText.isNullOrEmpty()) {
                listItem.add(InquiryHistoryFragment.DateHeaderItem(daysAgoText))
            }
            // Rent entries are matched by bukkenCd and buy entries by projectCd against the
            // fetched items. firstOrNull uses the first match, and an unmatched entry adds
            // nothing, though its date header may already have been added.
            if (it.type == "040") {
                // 賃貸
                rentItems.firstOrNull { property -> property.bukkenCd == it.code }?.let { item ->
                    val typeName = DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_rent)
                    val registDate = DateUtil.formatUpdateDateString(it.registerDate)
                    val name = item.bukkenCd
                    // Falls back to the access text when the property name is blank.
                    val nickname = item.chintaiBukkenNm.takeIf { it.isNotBlank() } ?: item.kotsu
                    val mainImage = item.kanigazo
                    val rent = item.getsugaku
                    val manageCost = item.kanrihi
                    val rentText = SpannableStringBuilder()
                    // The rent amount is tokenized so its units get the unit style, then the
                    // management-cost line is appended after it in its own style.
                    this.appendPriceText(rentText, DialogUtils.formatValue(rent))
                    val manageCostText = String.format(
                        DialogUtils.getString(this, R.string.label_common_rent_list_administrative_expense),
                        DialogUtils.formatValue(manageCost)
                    )
                    ToastHelper.appendStyled(
                        getApplication(),
                        rentText,
                        manageCostText,
                        R.style.ui_historytopcardview_rent_management_expense_textview
                    )
                    val security = DialogUtils.formatValue(item.shikikin)
                    val gratuity = DialogUtils.formatValue(item.reikin)
                    val floorPlan = DialogUtils.formatValue(item.madori)
                    // The square-metre word unit is replaced by the ㎡ sign so the floor-plan line
                    // stays short.
                    val area = DialogUtils.formatValue(item.menseki).replace("平米", "㎡")
                    val floorPlanInfo = "$floorPlan / $area"
                    // A missing address part counts as an empty string, so a card with none of
                    // them still passes one string to formatValue.
                    val address = DialogUtils.formatValue((item.todofuken ?: "") + (item.shigunku ?: "") + (item.choson ?: ""))
                    // Rent cards always pass "040" and no video code, so only the rent branch of
                    // buildPictIcons applies.
                    val pictEntries = buildPictIcons("040", item.sJoho, item.raihouyoyakuDispFlg, null)

                    listItem.add(
                        InquiryHistoryFragment.RentItem(
                            typeName,
                            registDate,
                            name,
                            nickname,
                            mainImage,
                            rentText,
                            security,
                            gratuity,
                            floorPlanInfo,
                            address,
                            pictEntries
                        )
                    )
                }
            } else {
                // 売買
                buyItems.firstOrNull { item -> item.projectCd == it.code }?.let { buy ->
                    val price = if (buy.shubetsu == "010") {
                        // New condominiums ("010") take their price from the list-display field,
                        // and other kinds from kakaku. The undecided marker becomes the fixed
                        // undecided label, which the styling step below tests for.
                        if (buy.msIchiranKakakuDisp != "未定") DialogUtils.formatValue(buy.msIchiranKakakuDisp) else "価格未定"
                    } else {
                        if (buy.kakaku != "未定") DialogUtils.formatValue(buy.kakaku) else "価格未定"
                    }
                    // An unknown kind code gives an empty type label rather than failing.
                    val typeName = when (buy.shubetsu) {
                        "010" -> DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_new_mansion)
                        "011" -> DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_used_mansion)
                        "020" -> DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_new_house)
                        "021" -> DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_used_house)
                        "030" -> DialogUtils.getString(this, R.string.label_inquiryhistory_inquriyhistorytop_land)
                        else -> ""
                    }
                    val registDate = DateUtil.formatUpdateDateString(it.registerDate)
                    val type = buy.shubetsu
                    val Kkubun: String = buy.kKubun
                    // Compares whole comma-separated tokens, so "6,2" counts as new but "12" does
                    // not; an empty kKubun is false.
                    val isNew = TextUtils.isEmpty(Kkubun).not() && Kkubun.split(",").let { list ->
                        list.contains("1") || list.contains("2") || list.contains("3") || list.contains("4") || list.contains("5")
                    }
                    val isPromotion = buy.isFrk()
                    val name = buy.projectCd
                    val nickname = buy.bukkenNm
                    val mainImage = buy.kanigazo
                    val priceText = SpannableStringBuilder()
                    // The undecided label is coloured gray as a whole, and any other price is
                    // split into number and unit sections.
                    if (price == "価格未定") {
                        ToastHelper.appendColored(priceText, price, ColorCompat.getColor(getApplication(), R.color.color_gray_3))
                    } else {
                        this.appendPriceText(priceText, price)
                    }

                    val address = DialogUtils.formatValue((buy.todofuken ?: "") + (buy.shigunku ?: "") + (buy.choson ?: ""))
                    val access = DialogUtils.formatValue(buy.kotsu)
                    // trim removes surrounding whitespace that the delivery-period value may
                    // carry.
                    val deliveryDate = DialogUtils.formatValue(buy.hanbaiki).trim()
                    val area = DialogUtils.formatValue(buy.menseki).replace("平米", "㎡")
                    val floorPlan = DialogUtils.formatValue(buy.madori)
                    val buildDate = DialogUtils.formatValue(buy.chikunen)
                    val landArea = DialogUtils.formatValue(buy.tochiMenseki).replace("平米", "㎡")
                    val pictEntries = buildPictIcons(buy.shubetsu, buy.sJoho, buy.raihouyoyakuDispFlg, buy.dogaRptCd)
                    // Taken from the raw kotsu field, not from the formatted access string above.
                    val isAccessBlank = buy.kotsu.isNullOrBlank()

                    listItem.add(
                        InquiryHistoryFragment.BuyItem(
                            typeName,
                            registDate,
                            type,
                            isNew,
                            isPromotion,
                            name,
                            nickname,
                            mainImage,
                            priceText,
                            address,
                            access,
                            deliveryDate,
                            area,
                            floorPlan,
                            buildDate,
                            landArea,
                            pictEntries,
                            isAccessBlank
                        )
                    )
                }
            }
            // Updated for every entry, including one that produced no card, so the next header
            // compares against it.
            prevDaysAgo = daysAgo
        }

        // The footer is added whenever the history has entries, even if no card matched.
        if (list.isNotEmpty()) {
            listItem.add(InquiryHistoryFragment.FooterItem())
        }
        viewState.j(ViewState.SUCCESS(listItem))
    }

    /**
     * Builds the feature icons in a fixed order. Rent gives visit, video, panorama. Buy gives 3D
     * (never for "010"), movie, visit. For example, buy type "011" whose sJoho contains "071" and
     * "061", with raihouFlg "1", gives PURPLE, BLUE, ORANGE.
     */
    fun buildPictIcons(type: String, sJohoString: String?, raihouFlg: String?, dogaRptCd: String?): List<PictsView.PictEntry> {
        val sJoho = i_2.F(sJohoString)
        val pictEntries = mutableListOf<PictsView.PictEntry>()
        if (type == "040") {
            if (raihouFlg == "1") {
                pictEntries.add(
                    PictsView.PictEntry(
                        PictsView.PictStyle.ORANGE,
                        DialogUtils.getString(this, R.string.label_common_property_feature_pict_visit)
                    )
                )
            }
            if (sJoho.contains("061") || sJoho.contains("003")) {
                pictEntries.add(
                    PictsView.PictEntry(
                        PictsView.PictStyle.BLUE,
                        DialogUtils.getString(this, R.string.label_common_property_feature_pict_doga)
                    )
                )
            }
            if (sJoho.contains("080")) {
                pictEntries.add(
                    PictsView.PictEntry(
                        PictsView.PictStyle.PANORAMA_BLUE,
                        DialogUtils.getString(this, R.string.label_common_property_feature_pict_panorama)
                    )
                )
            }
        } else {
            if (type != "010" &&
                sJoho.contains("071")
            ) {
                pictEntries.add(
                    PictsView.PictEntry(
                        PictsView.PictStyle.PURPLE,
                        DialogUtils.getString(this, R.string.label_common_property_feature_pict_3d_view)
                    )
                )
            }

            when (type) {
                "010" -> {
                    // New condominiums take the movie icon from a non-blank video code instead of
                    // the sJoho codes.
                    if (dogaRptCd.isNullOrBlank().not()) {
                        pictEntries.add(
                            PictsView.PictEntry(
                                PictsView.PictStyle.BLUE,
                                DialogUtils.getString(this, R.string.label_common_property_feature_pict_movie)
                            )
                        )
                    }
                }
                else -> {
                    if (sJoho.contains("061")) {
                        pictEntries.add(
                            PictsView.PictEntry(
                                PictsView.PictStyle.BLUE,
                                DialogUtils.getString(this, R.string.label_common_property_feature_pict_movie)
                            )
                        )
                    }
                }
            }

            if (raihouFlg == "1") {
                pictEntries.add(
                    PictsView.PictEntry(
                        PictsView.PictStyle.ORANGE,
                        DialogUtils.getString(this, R.string.label_common_property_feature_pict_visit)
                    )
                )
            }
        }

        return pictEntries
    }

    /**
     * Numeric and wavy-line sections are appended plain, and every other section from the
     * tokenizer gets the unit text style, in the tokenizer's order.
     */
    fun appendPriceText(spannableStringBuilder: SpannableStringBuilder, priceText: String?) {
        for (section in PriceTextUtil.tokenizePriceText(priceText)) {
            val type = section.second
            if (type == PriceTextUtil.SectionType.NUMERIC || type == PriceTextUtil.SectionType.WAVY_LINE) {
                ToastHelper.appendPlain(spannableStringBuilder, section.first)
            } else {
                ToastHelper.appendStyled(
                    getApplication(),
                    spannableStringBuilder,
                    section.first,
                    R.style.ui_historytopcardview_price_unit_textview
                )
            }
        }
    }

    fun sendBeaconParams() {
        // The property code parameters are sent only until the flag has been stored
        val hasParams = preferenceConfig.getBoolean("odan_needs_param", false)
        if (!logSent) {
            val param = BeaconData(InquiryHistoryViewModel::class.java)
            val keisaiFlgs = mutableListOf<String>()
            // Example: history [040 A, 011 B], with A among the fetched rent items and B missing
            // from the buy items, gives bc=A, nc=B and keisai_flg "1_0", one flag per history
            // entry in history order.
            if (!hasParams) {
                val rentCdArray = rentItems.map { it.bukkenCd }
                val buyCdArray = buyItems.map { it.projectCd }
                inquiryHistoryRepository.getHistory().forEach { history ->
                    if (history.type == "040") {
                        param.addParam(Param("bc", history.code))
                        keisaiFlgs.add(if (rentCdArray.contains(history.code)) "1" else "0")
                    } else {
                        param.addParam(Param("nc", history.code))
                        keisaiFlgs.add(if (buyCdArray.contains(history.code)) "1" else "0")
                    }
                }

                if (keisaiFlgs.isNotEmpty()) {
                    param.addParam(Param("keisai_flg", keisaiFlgs.joinToString("_")))
                }
            }
            // The page view is tracked on each call that passes the logSent check, with or without
            // the code parameters.
            bkRepository.trackPageView(param)
            if (!hasParams) {
                preferenceConfig.putBoolean("odan_needs_param", true)
            }
        }
        logSent = false
    }

    /**
     * Cancelling the context's job stops any fetch coroutine still waiting, so no list is built
     * after the ViewModel is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }
}
