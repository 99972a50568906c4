/*
 * Runs the rent personalize top screen: it reads the stored mylist, history, retention and inquiry
 * data, fetches current listings for those property codes, and exposes pickups and four tab
 * cassettes through LiveData. Control starts in initialize, which launches init. init waits until
 * the tab order is known, either from requestContentsOrder or from the default tabs, then launches
 * loadHistory and loadProperties. loadProperties fills the shared state (the three pickups,
 * mylistItems, historyItems, recommend and newRecommendData), and refreshCassettes rebuilds every
 * cassette from that state, keeping photos that were already loaded. User actions emit
 * Event-wrapped TransitionData on the event LiveData fields for the screen to navigate, and
 * analytics beacons go out through analytics, most of them at most once per cassette type.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.app.Application
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizeSearchConditionVariable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickup
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickupVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeOrderRepository
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeSearchHistoryRepository
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeTopPickupVisibilityRepository
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderRequestDto
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.Calendar
import java.util.Date

/**
 * Each coroutine this class launches runs on the main dispatcher under supervisorJob. Because that
 * job is a SupervisorJob, a failing child such as requestContentsOrder does not cancel init or
 * loadProperties running beside it.
 */
@OpenForTesting
class RentPersonalizeTopViewModel(
    application: Application,
    val rentPropertyRepository: RentPropertyRepository,
    val personalizeOrderRepository: RentPersonalizeOrderRepository,
    val personalizeRecommendRepository: RentPersonalizeRecommendRepository,
    val personalizeSearchHistoryRepository: RentPersonalizeSearchHistoryRepository,
    val historyRepository: HistoryRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    val retentionRepository: RentInquiryRetentionRepository,
    val mylistRepository: MylistRepository,
    val beaconRepository: BeaconRepository,
    val inquiryCountRepository: RentInquiryCountRepository,
    val preferenceConfig: PreferenceConfig,
    val pickupVisibilityRepository: RentPersonalizeTopPickupVisibilityRepository,
    val launchRecommendDateRepository: RentLaunchRecommendDateRepository,
    val analytics: RentPersonalizeTopAnalytics,
) : BaseViewModel<Parcelable>(application), CoroutineScope {
    /**
     * This is the parent of every launch and async started in this class, because coroutineContext
     * below adds it to Dispatchers.Main.
     */
    val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /**
     * loadHistory sets this to the search condition variable, or to null when there is no history
     * or loading fails. No other shown method writes it.
     */
    val mylistSourceLiveData = MutableLiveData<Any>()
    /**
     * init posts true just before loadProperties starts, and loadProperties posts false after
     * refreshCassettes has rebuilt every cassette.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * initialize wires this to six sources. It stays true while any of them has not yet produced a
     * value and turns false once all six have.
     */
    val cassettesLiveData = MediatorLiveData<Boolean>()
    /**
     * Set at the end of loadProperties to open the recommendation cards, unless they were already
     * launched on the same calendar day.
     */
    val recommendDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val mylistToastEvent = MutableLiveData<Event<Unit>>()
    val detailLiveData = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * updatePickupCassettes reads the current value back so that it can carry each pickup's loaded
     * photo into the new variables.
     */
    val pickupsLiveData = MutableLiveData<RentPersonalizePickupView.ItemVariable>()
    /**
     * Each of the four cassette lists is reached by tab through getTabLiveData. Its previous value
     * is read on rebuild so that loaded photos are kept for the same property code.
     */
    val mylistCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>>()
    val historyCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>>()
    val recommendCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>>()
    val newRecommendCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>>()
    val historyDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val searchResultEvent = MutableLiveData<Event<TransitionData<*>>>()
    val mylistDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    val propertyDetailEvent = MutableLiveData<Event<TransitionData<*>>>()
    /**
     * The Boolean is the sendBeacon flag passed to openInquiryInput, delivered together with the
     * transition.
     */
    val inquiryInputEvent = MutableLiveData<Event<Pair<TransitionData<*>, Boolean>>>()
    val transitionEvent = MutableLiveData<Any>()
    val photoListEvent = MutableLiveData<Event<TransitionData<*>>>()
    val campaignUrlEvent = MutableLiveData<Event<String>>()
    val transitionLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val conditionsTransition = MutableLiveData<Event<TransitionData<*>>>()

    /** 表示するタブ (コンテンツ順序) */
    val pickupItemsState = MutableLiveData<List<RentPersonalizeTopTab>>()

    /** インプレッション送信済みのピックアップ種別 */
    val impressedPickupTypes = LinkedHashSet<RentPersonalizeTopPickupType>()

    /**
     * Set by loadHistory and handed back to getSearchHistory on the next load. openSearchResults
     * does nothing while this is null.
     */
    var searchHistory: RentPersonalizeSearchHistoryRepository.SearchHistory? = null
    /**
     * loadProperties rebuilds the three pickups on each run. A pickup is null when
     * requestProperties found no matching candidate or its type is hidden.
     */
    var retentionPickup: RentPersonalizePickup? = null
    var threeVisitPickup: RentPersonalizePickup? = null
    var mylistPickup: RentPersonalizePickup? = null
    /**
     * Cached by loadProperties. A later run reuses it only when newRecommendData is also non-null;
     * otherwise both are fetched again.
     */
    var recommend: Recommend? = null
    var newRecommendData: RentPersonalizeRecommendRepository.RecommendData? = null
    /**
     * Holds at most 10 items, whether it was set by loadProperties or updated by toggleMylist. The
     * newest addition sits at the head.
     */
    var mylistItems = listOf<PropertyListResponseDto.Item>()
    /**
     * Holds at most 20 items in history order. findRecommend uses its first entry.
     */
    var historyItems = listOf<PropertyListResponseDto.Item>()

    var isPickupsLoaded = false
    var isMylistLoaded = false
    var isHistoryLoaded = false
    var isRecommendLoaded = false
    var isNewRecommendLoaded = false
    var isInquiryLoaded = false
    /**
     * Makes the TabHome_ExistsNewArrival beacon in loadHistory go out at most once per view model
     * instance.
     */
    var isSearchLoaded = false
    var job: Job? = null

    // 写真の取得を開始済みの物件コード
    val loadingPhotoCds = arrayListOf<String>()
    /**
     * Property details keyed by property code, filled when fetchCarouselPhotos loads a detail.
     * openPhotoList reads the gazoList and address from it, falling back to empty or null when
     * nothing has been fetched for that code.
     */
    val propertyDetails = linkedMapOf<String, PropertyDetailResponseDto.Result>()
    /**
     * Cassette type names already reported by reportCassetteCreated, so that each type is tracked
     * at most once per instance.
     */
    val reportedCassetteTypes = LinkedHashSet<String>()
    val trackedPropertyCds = LinkedHashSet<String>()

    /**
     * Result of requestProperties: up to three distinct pickup candidates and the mylist (at most
     * 10) and history (at most 20) lists built from the same response.
     */
    data class PropertyInfo(
        val retentionItem: PropertyListResponseDto.Item?,
        val threeVisitItem: PropertyListResponseDto.Item?,
        val pickupMylistItem: PropertyListResponseDto.Item?,
        val mylistItem: List<PropertyListResponseDto.Item>,
        val historyItem: List<PropertyListResponseDto.Item>
    )

    /**
     * Keys for one property category in the contents-order request. history and inquiryHistory
     * name the InputBukken entries, the two count fields name the aggregation counts, and isRent
     * decides whether items are sent by bc with "040" or by nc with their own type.
     */
    data class PropertyType(
        val history: String,
        val historyCount: String,
        val inquiryHistory: String,
        val inquiryHistoryCount: String,
        val isRent: Boolean
    )

    /**
     * Pairs one PropertyType with the view and inquiry records that requestContentsOrder sends
     * under its keys.
     */
    data class QueryParameter(
        val propertyType: PropertyType,
        val historyDtos: ArrayList<HistoryDto>,
        val inquiryHistoryDtos: ArrayList<InquiryHistoryDto>
    )

    /**
     * Recommendation state. cards feeds the recommendation cards screen, tab feeds the RECOMMEND
     * cassette, and ruleId goes with the cards transition.
     */
    data class Recommend(
        val cards: List<PropertyListResponseDto.Item>?,
        val tab: RentPersonalizeRecommendRepository.RecommendData?,
        val ruleId: String?
    ) {
        // Cards exclude any property already inquired about or in the mylist. For example,
        // listItems with codes A, B and C, inquired [B] and mylist [C] give cards [A]. When every
        // item is excluded, cards becomes null and no cards screen opens. The tab copy keeps only
        // the first 10 recommendItems.
        constructor(
            recommendData: RentPersonalizeRecommendRepository.RecommendData,
            inquiredPropertyCds: ArrayList<String>,
            mylistPropertyCds: ArrayList<String>
        ) : this(
            // 問い合わせ済み・お気に入り済みの物件を除いたカード
            recommendData.listItems
                .filter { item -> !(inquiredPropertyCds + mylistPropertyCds).contains(item.bukkenCd) }
                .ifEmpty { null },
            recommendData.copy(recommendItems = recommendData.recommendItems.take(10)),
            recommendData.ruleId
        )
    }

    /**
     * 閲覧履歴、お気に入りから物件情報を取得する
     * @return 要素分岐した物件情報
     */
    suspend fun requestProperties(): PropertyInfo {
        // A retention candidate exists only while the RETENTION pickup is visible, and only the
        // first retained code is used.
        val currentRetentionCd = if (pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.RETENTION)) {
            retentionRepository.loadRetainedPropertyCds().firstOrNull()
        } else null

        // Every record is cast to ChintaiBookmarkDto, so a record of another type throws
        // ClassCastException. Only records with contractFlg "0" are requested.
        val mylistDtos = mylistRepository.listMylists(1).map { it as ChintaiBookmarkDto }
        val mylistCds = mylistDtos.filter { it.contractFlg == "0" }.map { it.bukkenCd }
        // History records get the same cast and the same contractFlg filter. Their visit counts
        // decide the three-visit candidates below.
        val historyDtos = historyRepository.getHistories3(1).map { it as ChintaiHistoryDto }.filter { it.contractFlg == "0" }
        val historyCds = historyDtos.map { it.bukkenCd }
        // 3回以上閲覧した物件
        val carouselVisitedCds = historyDtos.filter { it.visitCountSum >= 3 }.map { it.bukkenCd }

        // Codes are requested in the order mylist, history, retention. With none at all, no
        // request is made and an empty PropertyInfo comes back.
        val requestCds = mylistCds + historyCds + listOfNotNull(currentRetentionCd)
        if (requestCds.isEmpty()) {
            return PropertyInfo(null, null, null, emptyList(), emptyList())
        }

        // count matches the number of codes. For example, 2 mylist codes, 3 history codes and one
        // retention code give count "6".
        val requestDto = PropertyListRequestDto().apply {
            type.add("040")
            propertyCd = requestCds
            count = requestCds.size.toString()
            nayoseKbn = "0"
            gik = "1"
        }

        // Suspends until the repository LiveData emits its first resource, and that first resource
        // alone decides the outcome.
        val resource = suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
            rentPropertyRepository.getProperties(requestDto).observeForever { continuation.resume(it) }
        }
        // 1: 取得成功
        if (resource.status != Resource.Status.SUCCESS) {
            // Any status other than SUCCESS returns an empty PropertyInfo without touching the
            // stored mylist, history or retention data.
            return PropertyInfo(null, null, null, emptyList(), emptyList())
        }

        // A SUCCESS with no item list counts as zero responses, so every requested code is treated
        // as missing in the clean-up below.
        val responses: List<PropertyListResponseDto.Item> = resource.data?.item ?: emptyList()

        // A retained code that the response no longer returns is removed from the retention
        // repository.
        if (currentRetentionCd != null && responses.none { item -> item.bukkenCd == currentRetentionCd }) {
            retentionRepository.removePropertyCds(listOf(currentRetentionCd))
        }

        // Stored codes missing from the response are cleaned up. For example, mylist [A, B] with a
        // response holding only A removes B from the mylist, and a missing history code is marked
        // contracted.
        val remainingCds: ArrayList<String> = ArrayList<String>(responses.map<PropertyListResponseDto.Item, String> { item -> item.bukkenCd })
        for (cd in mylistCds.filter { !remainingCds.contains(it) }) {
            mylistRepository.removeChintai(cd)
        }
        for (cd in historyCds.filter { !remainingCds.contains(it) }) {
            historyRepository.markContracted(cd)
        }

        // filterItemsByCds keeps the order of the stored codes, not the response order, before the
        // lists are cut to 10 and 20 items.
        val mylistItems: List<PropertyListResponseDto.Item> = filterItemsByCds(responses, mylistCds)
            .take(10)
        val historyItems: List<PropertyListResponseDto.Item> = filterItemsByCds(responses, historyCds)
            .take(20)

        // Null when there is no retention code or the response lacked it.
        val retentionItem = responses.firstOrNull { item -> item.bukkenCd == currentRetentionCd }
        // Properties with a valid inquiry are excluded from the three-visit and mylist pickups.
        val inquiredCds = inquiryHistoryRepository.getAllValidInquiryHistories2().map { it.code }

        // Takes the first history item, in history order, that was viewed at least 3 times, is not
        // the retention pickup and has no inquiry. Only the first 20 history items are searched.
        val threeVisitItem = if (pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.THREE_VISIT)) {
            historyItems.firstOrNull { item ->
                item.bukkenCd in carouselVisitedCds && item.bukkenCd != retentionItem?.bukkenCd && item.bukkenCd !in inquiredCds
            }
        } else null

        // The mylist pickup skips the retention and three-visit properties as well as inquired
        // ones, so the three pickups never share a property code.
        val mylistPickupVisible = pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.MYLIST)

        return PropertyInfo(
            retentionItem,
            threeVisitItem,
            if (mylistPickupVisible) {
                mylistItems.firstOrNull { item ->
                    item.bukkenCd != retentionItem?.bukkenCd &&
                            item.bukkenCd != threeVisitItem?.bukkenCd &&
                            item.bukkenCd !in inquiredCds
                }
            } else null,
            mylistItems,
            historyItems
        )
    }

    /**
     * Maps each tab to its cassette LiveData. loadCarouselPhotos uses it to find a cassette's
     * current variables.
     */
    fun getTabLiveData(tab: RentPersonalizeTopTab): MutableLiveData<List<RentPersonalizePropertyListItemVariable>> = when (tab) {
        RentPersonalizeTopTab.HISTORY -> historyCassetteLiveData
        RentPersonalizeTopTab.MYLIST -> mylistCassetteLiveData
        RentPersonalizeTopTab.RECOMMEND -> recommendCassetteLiveData
        RentPersonalizeTopTab.NEW_RECOMMEND -> newRecommendCassetteLiveData
    }

    /**
     * Returns the pickup currently held for the given type, or null when there is none.
     */
    fun getPickup(type: RentPersonalizeTopPickupType): RentPersonalizePickup? = when (type) {
        RentPersonalizeTopPickupType.RETENTION -> retentionPickup
        RentPersonalizeTopPickupType.THREE_VISIT -> threeVisitPickup
        RentPersonalizeTopPickupType.MYLIST -> mylistPickup
    }

    /**
     * Looks a property code up among the items behind the given tab. Both recommend tabs search
     * listItems, and null means the code is absent or that tab's data is not loaded.
     */
    fun findItem(propertyCd: String, tab: RentPersonalizeTopTab): PropertyListResponseDto.Item? = when (tab) {
        RentPersonalizeTopTab.HISTORY -> findItemByBukkenCd(propertyCd, historyItems)
        RentPersonalizeTopTab.MYLIST -> findItemByBukkenCd(propertyCd, mylistItems)
        RentPersonalizeTopTab.RECOMMEND -> recommend?.tab?.listItems?.let { findItemByBukkenCd(propertyCd, it) }
        RentPersonalizeTopTab.NEW_RECOMMEND -> newRecommendData?.listItems?.let { findItemByBukkenCd(propertyCd, it) }
    }

    /**
     * Appends the formatted query parameter to the campaign URL string and emits the result for
     * the screen to open.
     */
    fun openMovingCampaign() {
        campaignUrlEvent.value = Event(
            UrlUtil.appendQuery(
                getViewModelString(R.string.hikkoshi_campaign_url),
                getViewModelFormattedString(
                    R.string.url_param_suit_query,
                    getViewModelString(R.string.url_param_vos_value_hikkoshi_banner_from_rentpersonalizetop)
                )
            )
        )
    }

    // ---- pickup variable factory ----

    fun createPickupVariable(
        items: List<String>,
        pickup: RentPersonalizePickup,
        labelType: RentPersonalizePickupVariable.LabelType,
        existingPhoto: RentJukoCassetteViewHolder.PhotoVariable?
    ): RentPersonalizePickupVariable {
        // The mylist flag is true when the pickup's property code is in items.
        return RentPersonalizePickupVariable(
            getApplication(),
            pickup,
            items.contains(pickup.item.bukkenCd),
            labelType
        ).apply {
            // A loaded photo is carried over only when it belongs to the same property, so a
            // pickup that switched to another property does not show the old photo.
            if (existingPhoto != null && pickup.item.bukkenCd == existingPhoto.propertyCd) {
                photo = existingPhoto
            }
        }
    }

    // ---- shared open actions ----

    fun openPropertyDetail(
        propertyCd: String,
        recommendRuleId: String? = null,
        recommendPictId: String? = null,
        pageType: String? = null
    ) {
        // The prefecture code is read from preferences on each call, and an empty string is the
        // default when none is stored.
        propertyDetailEvent.value = Event(
            TransitionData(
                RentDetailParamDto(
                    propertyCd = propertyCd,
                    recommendRuleId = recommendRuleId,
                    recommendPictId = recommendPictId,
                    pageType = pageType
                ),
                BeaconFlowData().apply { prefectureCode = preferenceConfig.getString("prefecture_cd", "") }
            )
        )
    }

    fun openInquiryInput(
        items: PropertyListResponseDto.Item?,
        eventSrcId: String,
        propsSuf: Pair<String, String?> = "01" to null,
        sendBeacon: Boolean = false,
    ) {
        // An unknown property (not in the cassette's items) opens nothing.
        val property = items ?: return
        // eventSrcId serves as the hankyo type both in the analytics call and in the inquiry
        // parameters.
        val hankyoType = eventSrcId
        val attr = propsSuf
        val prefectureCd = preferenceConfig.getString("prefecture_cd", "")
        val propertyCd = property.bukkenCd
        val kissCd = property.getKissCd()

        // The analytics request is tracked before the event is set, so it is recorded even if no
        // observer handles the transition.
        analytics.trackHankyoRequest(prefectureCd, propertyCd, kissCd, hankyoType)
        inquiryInputEvent.value = Event(
            TransitionData(
                RentInquiryInputParamDto(
                    propertyCds = listOf(property.bukkenCd),
                    contentKey = attr.first,
                    otherRequest = attr.second,
                    hankyoType = hankyoType,
                ),
                BeaconFlowData().apply {
                    kissParam = KissParam().apply {
                        add(KissParam.Entry(property.bukkenCd, property.getKissCd()))
                    }
                    // An empty string replaces a null prefecture code in the flow data.
                    prefectureCode = prefectureCd ?: ""
                }
            ) to sendBeacon
        )
    }

    /**
     * Uses postValue, unlike the other open actions. The photo list and address come from
     * propertyDetails, so they are empty or null unless fetchCarouselPhotos has already loaded
     * this property.
     */
    fun openPhotoList(item: PropertyListResponseDto.Item, index: Int, isFromDetail: Boolean) {
        val gazoList = propertyDetails[item.bukkenCd]?.gazoList ?: emptyList()
        val jushoTotalDisp = propertyDetails[item.bukkenCd]?.jushoTotalDisp
        photoListEvent.postValue(
            Event(
                TransitionData(
                    RentListPhotoParamDto(
                        propertyCd = item.bukkenCd,
                        gazoList = gazoList,
                        propertySummary = RentListPhotoParamDto.PropertySummary(
                            item.kanigazoB,
                            item.madorigazoB,
                            item.getsugaku,
                            item.kanrihi,
                            jushoTotalDisp
                        ),
                        flow = RentListPhotoParamDto.Flow.Normal(item),
                        index = RentJukoUtil.findOriginalIndex(index, propertyDetails[item.bukkenCd]?.gazoList),
                        isShowDetail = isFromDetail,
                        logParams = RentListPhotoParamDto.LogParams.PERSONALIZE
                    ),
                    BeaconFlowData().apply {
                        kissParam = BeaconUtil.buildKissParam(listOf(item))
                        prefectureCode = preferenceConfig.getString("prefecture_cd", "")
                    }
                )
            )
        )
    }

    /**
     * Does nothing without a loaded search history. The history's prefecture code fills both
     * sourceId and prefectureCode, and the search type comes from the list type of param.
     */
    fun openSearchResults(param: RentListParamDto) {
        val history = searchHistory ?: return
        val flow = BeaconFlowData().apply {
            sourceId = history.prefectureCd
            prefectureCode = history.prefectureCd
            searchType = BeaconUtil.searchMethodParam(param.listType).value
        }
        searchResultEvent.value = Event(TransitionData(param, flow))
    }

    // ---- carousel click ----

    fun openCarouselDetail(propertyCd: String, tab: RentPersonalizeTopTab) {
        // A carousel tap opens the inquiry input with the tab's carousel hankyo type, and not the
        // property detail.
        val item = findItem(propertyCd, tab) ?: return
        openInquiryInput(item, tab.hankyoTypeCarousel)
    }

    fun openCarouselPhotos(propertyCd: String, tab: RentPersonalizeTopTab) {
        val item = findItem(propertyCd, tab) ?: return
        // A photo tap also opens the inquiry input, with content key "02" and the request text
        // shown, and it does not send the beacon.
        openInquiryInput(item, tab.hankyoTypeCarouselPhoto, "02" to "写真をもっと見たい", sendBeacon = false)
    }

    /**
     * Opens the photo list for the tapped image. Lookup is by tab, so a code missing from that
     * tab's items does nothing.
     */
    fun openPhotosByCd(propertyCd: String, tab: RentPersonalizeTopTab, imageIndex: Int) {
        val item = findItem(propertyCd, tab) ?: return
        openPhotoList(item, imageIndex, true)
    }

    /**
     * Toggles the mylist for the carousel property, using the tab's carousel mylist type for
     * analytics.
     */
    fun toggleCarouselMylist(propertyCd: String, tab: RentPersonalizeTopTab) {
        val item = findItem(propertyCd, tab) ?: return
        toggleMylist(item, tab.mylistTypeCarousel)
    }

    // ---- cassette tap ----

    fun trackTapPropertyHistoryCassette(propertyCd: String) = trackTapCassette(RentPersonalizeTopTab.HISTORY, propertyCd)

    fun trackTapPropertyMylistCassette(propertyCd: String) = trackTapCassette(RentPersonalizeTopTab.MYLIST, propertyCd)

    fun trackTapPropertyRentRecommendCassette(propertyCd: String) = trackTapCassette(RentPersonalizeTopTab.RECOMMEND, propertyCd)

    fun trackTapPropertyNewRecommendCassette(propertyCd: String) = trackTapCassette(RentPersonalizeTopTab.NEW_RECOMMEND, propertyCd)

    /**
     * Sends one TapCassette beacon carrying the tab's cassette type and the property code as bc.
     */
    private fun trackTapCassette(tab: RentPersonalizeTopTab, propertyCd: String) {
        val data = RentPersonalizeTopAnalytics.createBeaconData()
        data.addParam(Param("cassette_type", tab.cassetteType.value))
        data.addParam(Param("bc", propertyCd))
        analytics.bkRepository.trackEventBeacon("TapCassette", data)
    }

    // ---- mylist ----

    fun toggleMylist(target: PropertyListResponseDto.Item?, mylistType: String) {
        // A null item does nothing. addChintaiItem's return value picks the branch, and values
        // other than 0, 1 and 2 do nothing.
        val item = target ?: return

        val mylistState = mylistRepository.addChintaiItem(item)

        when (mylistState) {
            // 追加
            0 -> {
                // The new item goes to the front and the list is cut to 10. For example, with 10
                // items A..J, adding K gives K, A..I.
                mylistItems = (listOf(item) + mylistItems).take(10)
                refreshCassettes()
                analytics.trackMylistAdded(mylistType, item.bukkenCd)
            }

            // 削除
            1 -> {
                // The repository entry is removed explicitly and the in-memory list drops every
                // item with that code.
                mylistRepository.removeChintai(item.bukkenCd)
                mylistItems = mylistItems.filter { it.bukkenCd != item.bukkenCd }
                refreshCassettes()
                analytics.trackMylistRemoved(mylistType, item.bukkenCd)
            }

            2 -> {
                // Any value of 2 only shows the toast. The lists and cassettes stay unchanged.
                mylistToastEvent.value = Event(Unit)
            }
        }
    }

    // ---- cassette updates ----

    fun refreshCassettes() {
        // Reads the mylist codes fresh from the repository, so after a toggle every cassette's
        // mylist flag matches the stored state. All four updates share this one list.
        val mylistCds = mylistRepository.listMylists(1).mapTo(ArrayList<String>()) { (it as ChintaiBookmarkDto).bukkenCd }
        updatePickupCassettes(mylistCds)
        updateMylistCassette()
        updateHistoryCassette(mylistCds)
        updateRecommendCassettes(mylistCds)
    }

    /**
     * Each pickup that exists becomes a variable with its mylist flag and previous photo. Missing
     * pickups stay null in the posted item.
     */
    fun updatePickupCassettes(mylistCds: List<String>) {
        val retention = retentionPickup?.let { pickup ->
            createPickupVariable(
                mylistCds,
                pickup,
                RentPersonalizePickupVariable.LabelType.RETENTION,
                pickupsLiveData.value?.retention?.photo
            )
        }
        val threeVisit = threeVisitPickup?.let { pickup ->
            createPickupVariable(
                mylistCds,
                pickup,
                RentPersonalizePickupVariable.LabelType.THREE_VISIT,
                pickupsLiveData.value?.threeVisit?.photo
            )
        }
        val mylist = mylistPickup?.let { pickup ->
            createPickupVariable(
                mylistCds,
                pickup,
                RentPersonalizePickupVariable.LabelType.MYLIST,
                pickupsLiveData.value?.mylist?.photo
            )
        }
        // All three pickups are posted together as one value, so the view always receives a
        // consistent set.
        pickupsLiveData.postValue(RentPersonalizePickupView.ItemVariable(retention, threeVisit, mylist))
    }

    /**
     * Where the other cassettes pass whether a code is in the mylist, this passes true for every
     * item.
     */
    fun updateMylistCassette() {
        val variables = mylistItems.map { item ->
            RentPersonalizePropertyListItemVariable(
                getApplication(),
                item,
                null,
                true,
                true
            ).apply {
                // Reuses the photo from the previous list for the same property code so that a
                // rebuild does not reload photos already fetched.
                mylistCassetteLiveData.value
                    ?.firstOrNull { it.propertyCd == item.bukkenCd }
                    ?.photo
                    ?.let { existingPhoto -> photo = existingPhoto }
            }
        }
        // An empty list is still posted, but the creation report is sent only for a non-empty
        // cassette, and only once per type.
        if (variables.isNotEmpty()) reportCassetteCreated("MylistCassette")
        mylistCassetteLiveData.postValue(variables)
    }

    /**
     * The mylist flag of each history item comes from the freshly read mylist codes.
     */
    fun updateHistoryCassette(mylistCds: ArrayList<String>) {
        val variables = historyItems.map { item ->
            RentPersonalizePropertyListItemVariable(
                getApplication(),
                item,
                null,
                mylistCds.contains(item.bukkenCd),
                false
            ).apply {
                historyCassetteLiveData.value
                    ?.firstOrNull { it.propertyCd == item.bukkenCd }
                    ?.photo
                    ?.let { existingPhoto -> photo = existingPhoto }
            }
        }
        if (variables.isNotEmpty()) reportCassetteCreated("HistoryCassette")
        historyCassetteLiveData.postValue(variables)
    }

    /**
     * The RECOMMEND cassette uses recommendItems, which the Recommend constructor cuts to 10, and
     * labels each item with its pict name. When recommend or its tab is null, an empty list is
     * posted.
     */
    fun updateRecommendCassettes(mylistCds: List<String>) {
        val recs = recommend
        val recommendVariables = recs?.tab?.recommendItems?.map { recommendItemDto ->
            RentPersonalizePropertyListItemVariable(
                getApplication(),
                recommendItemDto.listResponseItem,
                recommendItemDto.recommendItem?.pictNm(),
                mylistCds.contains(recommendItemDto.listResponseItem.bukkenCd),
                false
            ).apply {
                // propertyCd is copied to a local first because inside apply the lambda's it
                // refers to the old variable.
                val cd = propertyCd
                recommendCassetteLiveData.value
                    ?.firstOrNull { it.propertyCd == cd }
                    ?.photo
                    ?.let { existingPhoto -> photo = existingPhoto }
            }
        } ?: emptyList()
        if (recommendVariables.isNotEmpty()) reportCassetteCreated("RentRecommendCassette")
        recommendCassetteLiveData.postValue(recommendVariables)

        // The NEW_RECOMMEND cassette uses listItems, which loadProperties has already cleared of
        // recommended properties.
        val newRecommendVariables = newRecommendData?.listItems?.map { item ->
            RentPersonalizePropertyListItemVariable(
                getApplication(),
                item,
                null,
                mylistCds.contains(item.bukkenCd),
                false
            ).apply {
                newRecommendCassetteLiveData.value
                    ?.firstOrNull { it.propertyCd == item.bukkenCd }
                    ?.photo
                    ?.let { existingPhoto -> photo = existingPhoto }
            }
        } ?: emptyList()
        if (newRecommendVariables.isNotEmpty()) reportCassetteCreated("NewArrivalRecommendCassette")
        newRecommendCassetteLiveData.postValue(newRecommendVariables)
    }

    /**
     * カセットが生成されたことを1回だけレポートする。
     */
    fun reportCassetteCreated(cassetteType: String) {
        // The type is recorded after tracking, so a repeated call sends nothing.
        if (cassetteType in reportedCassetteTypes) return
        analytics.trackCassetteCreated(cassetteType)
        reportedCassetteTypes += cassetteType
    }

    /**
     * Impression of the mylist / history tab's properties, which the tab's list sends once, on its
     * first end-reach: one "bc" per property, in list order (the beacons the other personalize
     * tops send for these cassettes).
     */
    fun sendMylistImpression(items: List<PropertyListResponseDto.Item>) = sendPropertiesImpression("MylistImpression", items)

    fun sendHistoryImpression(items: List<PropertyListResponseDto.Item>) = sendPropertiesImpression("HistoryImpression", items)

    /**
     * Sends one event with a bc parameter for each item in list order. An empty list still sends
     * the event, with no bc.
     */
    private fun sendPropertiesImpression(event: String, items: List<PropertyListResponseDto.Item>) {
        val data = RentPersonalizeTopAnalytics.createBeaconData()
        items.forEach { data.params.add(Param("bc", it.bukkenCd)) }
        analytics.bkRepository.trackEventBeacon(event, data)
    }

    // ---- photo loading ----

    fun loadCarouselPhotos(propertyCd: String, tab: RentPersonalizeTopTab) {
        // Works only for a property already shown in the tab's cassette with a photo variable. Any
        // missing step returns without effect.
        val items = getTabLiveData(tab).value ?: return
        val item = items.firstOrNull { it.propertyCd == propertyCd } ?: return
        val existingPhoto = item.photo ?: return
        // The carousel configuration is a no-op here. When the detail has no images, the fallback
        // opens the photo list at index 0.
        fetchCarouselPhotos(
            variable = existingPhoto,
            configurePhotoCarousel = {},
            showListPhoto = { openPhotosByCd(propertyCd, tab, 0) },
        )
    }

    /**
     * カセットの写真データを取得し、カルーセル表示 or 一覧写真遷移を行う。
     * @param configurePhotoCarousel 写真カルーセルの表示設定を行うコールバック
     * @param showListPhoto 一覧写真画面へ遷移するコールバック（表示できる画像がない場合）
     */
    fun fetchCarouselPhotos(
        variable: RentJukoCassetteViewHolder.PhotoVariable,
        configurePhotoCarousel: (isGone: Boolean) -> Unit,
        showListPhoto: () -> Unit,
    ) {
        val propertyCd = variable.propertyCd
        // Once loading has started for a code, later calls only configure the carousel, because
        // codes are never removed from this list here.
        if (loadingPhotoCds.contains(propertyCd)) {
            configurePhotoCarousel(!variable.isGone)
            return
        }
        // A visible photo with any gazoList skips straight to configuring the carousel at the end.
        if (variable.isGone) {
            val gazoList = variable.gazoList
            // Without a gazoList, the carousel is shown as loading and the property's detail is
            // fetched once.
            if (gazoList == null) {
                configurePhotoCarousel(false)
                loadingPhotoCds.add(propertyCd)
                // The observer stays attached, so each later emission carrying data stores the
                // detail again and repeats the same choice. Emissions with null data are skipped.
                rentPropertyRepository.getPropertyDetail(propertyCd).observeForever { resource ->
                    val result = resource.data ?: return@observeForever
                    propertyDetails[propertyCd] = result
                    // A detail with no image URLs opens the photo list instead of the carousel.
                    if (RentJukoUtil.hasNoImageUrls(result.gazoList.orEmpty())) {
                        showListPhoto()
                    } else {
                        configurePhotoCarousel(false)
                    }
                }
                return
            } else if (RentJukoUtil.hasNoImageUrls(gazoList)) {
                showListPhoto()
                return
            }
        }
        configurePhotoCarousel(!variable.isGone)
    }

    // ---- helpers ----

    companion object {
        /**
         * Maps the cassette names from the contents-order response to tabs. The same strings name
         * the cassettes in reportCassetteCreated.
         */
        @JvmField
        val CASSETTE_TYPE_TABS: Map<String, RentPersonalizeTopTab> = mapOf(
            "HistoryCassette" to RentPersonalizeTopTab.HISTORY,
            "MylistCassette" to RentPersonalizeTopTab.MYLIST,
            "NewArrivalRecommendCassette" to RentPersonalizeTopTab.NEW_RECOMMEND,
            "RentRecommendCassette" to RentPersonalizeTopTab.RECOMMEND
        )

        /**
         * Returns null when the history has no request DTO. The commute station, time and transfer
         * count are copied only for list type 3.
         */
        fun toRentListParam(history: RentPersonalizeSearchHistoryRepository.SearchHistory): RentListParamDto? {
            val requestDto = history.propertyListRequestDto ?: return null
            return RentListParamDto(
                propertyListRequestDto = requestDto,
            ).apply {
                listType = history.searchType
                if (listType == 3) {
                    commuteStationNm = history.commuteStationNm
                    commuteTime = history.commuteTime
                    transferNumber = history.transferNumber
                }
            }
        }

        /**
         * The result follows the order of cds. Codes with no item are skipped, and a repeated code
         * yields its item again. For example, cds [B, X, A] over items A and B give [B, A].
         */
        fun filterItemsByCds(items: List<PropertyListResponseDto.Item>, cds: List<String>): ArrayList<PropertyListResponseDto.Item> {
            return cds.mapNotNullTo(ArrayList()) { cd -> items.firstOrNull { it.bukkenCd == cd } }
        }
    }

    /**
     * The incoming data is not passed on, and super receives null.
     */
    override fun initialize(activity: BaseActivity?, data: Parcelable?) {
        super.initialize(activity, null)

        // The six sources are detailLiveData, pickupsLiveData and the four cassette lists, each
        // mapped to true once it has a value.
        val sources: List<LiveData<Boolean>> = listOf(
            detailLiveData.map { true },
            pickupsLiveData.map { true },
        ) + listOf(mylistCassetteLiveData, historyCassetteLiveData, recommendCassetteLiveData, newRecommendCassetteLiveData)
            .map { it.map { true } }
        // 各カセットLiveData を監視対象に
        sources.forEach { source ->
            cassettesLiveData.addSource(source) {
                // Recomputed on every source emission. While any source, detailLiveData included,
                // has no value yet, the result stays true.
                cassettesLiveData.value = sources.any { it.value != true }
            }
        }
        // Starts as true before any source has emitted.
        cassettesLiveData.postValue(true)
        // Loading runs on the main dispatcher under supervisorJob.
        launch { init() }
    }

    /**
     * コンテンツ順序の取得を待ってから検索履歴と物件を読み込む.
     */
    private suspend fun init() {
        // Suspends until pickupItemsState first emits, from either requestContentsOrder or the
        // default tabs set below.
        suspendCoroutine<Unit> {
            // The observer is attached before either branch sets the tab order, so whichever
            // emission comes first resumes init.
            pickupItemsState.observeForever { _ ->
                it.resume(Unit)
            }
            // With a beacon user UUID, the tab order is requested in its own child coroutine.
            // Without one, the default tabs are set at once.
            val userUuid = BeaconManagerX.getUserData(beaconRepository.mContext)?.beaconUserUuid
            if (userUuid != null) {
                launch {
                    requestContentsOrder(userUuid)
                }
            } else {
                pickupItemsState.value = RentPersonalizeTopActivity.tabs
            }
        }

        // History and properties load only after the tab order is known. Each runs in its own
        // launched job, and the loading flag is posted first.
        loadHistory()
        loadingLiveData.postValue(true)
        loadProperties()
    }

    /**
     * 閲覧履歴・お気に入りから物件を取得し、ピックアップと各カセットを作り直す.
     */
    fun loadProperties(): Job =
        launch {
            val propertyInfo = requestProperties() // 閲覧履歴、お気に入りから物件情報を取得する

            // 各ピックアップ物件の問い合わせ人数 (取得できなければ 0)
            val pickupCds = listOfNotNull(propertyInfo.retentionItem, propertyInfo.threeVisitItem, propertyInfo.pickupMylistItem)
                .map { it.bukkenCd }
            // Inquiry counts are requested only when at least one pickup exists. A pickup missing
            // from the result gets a count of 0.
            val inquiryCounts = if (pickupCds.isNotEmpty()) inquiryCountRepository.getInquiryCount(pickupCds) else null
            val countOf = { item: PropertyListResponseDto.Item ->
                inquiryCounts?.resultList?.firstOrNull { it.bukkenCd == item.bukkenCd }?.jukoHankyoCnt ?: 0
            }

            // Each pickup pairs its item with its inquiry count.
            retentionPickup = propertyInfo.retentionItem?.let { RentPersonalizePickup(it, countOf(it)) }
            threeVisitPickup = propertyInfo.threeVisitItem?.let { RentPersonalizePickup(it, countOf(it)) }
            mylistPickup = propertyInfo.pickupMylistItem?.let { RentPersonalizePickup(it, countOf(it)) }

            mylistItems = propertyInfo.mylistItem
            historyItems = propertyInfo.historyItem

            // Recommendations need both a latest search request and at least one history item. The
            // history check is what keeps findRecommend's first() from throwing.
            val recommendRequestDto =
                personalizeSearchHistoryRepository.getLatestSearchHistory()?.propertyListRequestDto
            val iRecommend: Deferred<Recommend?>
            val recommendData: Deferred<RentPersonalizeRecommendRepository.RecommendData?>
            if (recommendRequestDto != null && historyItems.isNotEmpty()) {
                // Cached data is reused only when both parts are present. Otherwise both are
                // requested concurrently under this launch.
                if (recommend != null && newRecommendData != null) {
                    iRecommend = async { recommend }
                    recommendData = async { newRecommendData }
                } else {
                    iRecommend = async { findRecommend() }
                    recommendData = async { newArrivalRecommend(recommendRequestDto, propertyInfo) }
                }
            } else {
                iRecommend = async { null }
                recommendData = async { null }
            }
            // Both results are awaited before any cassette is rebuilt.
            recommend = iRecommend.await()
            // Drop properties that are already part of the current recommendation
            newRecommendData = recommendData.await()?.let {
                val recommendBukkenCodes = recommend?.tab?.listItems?.map { it.bukkenCd } ?: emptyList()
                it.withItems(it.listItems
                    .filter { !recommendBukkenCodes.contains(it.bukkenCd) }
                    .map { RentPersonalizeRecommendRepository.RecommendData.RecommendDto(null, it) })
            }

            // Rebuilds pickups and cassettes from the new state before the loading flag is
            // cleared.
            refreshCassettes()
            loadingLiveData.postValue(false)

            // The cards screen opens only when recommend has cards.
            recommend?.cards?.let {
                // A stored value of 0 means no launch date, and then the cards always open.
                val prefLaunchDate = preferenceConfig.preferences.getLong("rent_launch_recommend_date", 0L)
                // Skip opening the recommendation when the stored launch date is today
                if (prefLaunchDate != 0L) {
                    val cal1 = Calendar.getInstance()
                    cal1.setTime(Date(prefLaunchDate))
                    val cal2 = Calendar.getInstance()
                    cal2.setTime(Date())
                    // The stored date and now count as the same day when era, year and day of year
                    // match in the default Calendar's time zone. This method only reads the date
                    // and never writes it.
                    val sameDay =
                        ((cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)) &&
                                (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
                                (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)))
                    if (sameDay) return@let
                }
                recommendDetailEvent.setValue(Event(TransitionData(RentPropertyCardsParamDto(it, recommend?.ruleId))))
            }
        }

    /**
     * 先頭物件のおすすめ物件を取得する.
     */
    private suspend fun findRecommend(): Recommend? =
        historyItems.first().bukkenCd.let { bukkenCd ->
            personalizeRecommendRepository.getRecommends(bukkenCd).getOrNull()?.let {
                // Built only when recommendations load; historyItems must be non-empty before
                // this, since first() throws otherwise.
                Recommend(
                    it,
                    inquiryHistoryRepository.getValidInquiryHistoryCodes2("040"),
                    mylistRepository.listMylists(1)
                        .mapNotNullTo(ArrayList()) { bookmarkDto -> (bookmarkDto as? ChintaiBookmarkDto)?.bukkenCd }
                )
            }
        }

    /**
     * レコメンドAPIのリクエストデータを組み立ててリクエストし、結果を現在のタブに反映します。
     */
    suspend fun requestContentsOrder(uuid: String) {
        // リポジトリコール、メンバ参照を一旦ローカルにコピーしてContentsOrderのリクエストボディを作る
        val histories = historyRepository.getHistories3(16)
        // getHistories3(16) supplies the non-rent view records, each later cast to
        // BaibaiHistoryDto. All inquiry histories are read once and split by type below.
        val inquiryHistories = inquiryHistoryRepository.getAllInquiryHistories2()

        // The rent category is the only one with isRent true, so its items are sent by bc with
        // "040".
        val chintaiType = PropertyType(
            history = "fr_pv",
            historyCount = "fr_pv",
            inquiryHistory = "fr_cv",
            isRent = true,
            inquiryHistoryCount = "fr_cv"
        )

        // Rent views come from their own getHistories3 call rather than from the list above, which
        // is read as BaibaiHistoryDto only.
        val chintaiUamaxHistories = historyRepository.getHistories3(1)
        // Inquiries of type "040" form the rent inquiry list.
        val chitaiUamaxInquiryHistories = inquiryHistories
            .filterTo(ArrayList()) { "040" == it.type }
        val chintaiItem = QueryParameter(
            propertyType = chintaiType,
            historyDtos = chintaiUamaxHistories,
            inquiryHistoryDtos = chitaiUamaxInquiryHistories
        )

        val chintaiIkkoukenType = PropertyType(
            history = "kr_pv",
            historyCount = "kr_pv",
            inquiryHistory = "kr_cv",
            isRent = false,
            inquiryHistoryCount = "kr_cv"
        )

        // Views whose shubetsu is not "010", and inquiries whose type is neither "040" nor "010",
        // form the second category. A record that is not a BaibaiHistoryDto throws
        // ClassCastException here.
        val chintaiIkkoukenHistories = histories.filterTo(ArrayList()) { shumoku -> (shumoku as BaibaiHistoryDto).shubetsu != "010" }
        val chintaiIkkoukenInquiryHistories =
            inquiryHistories.filterTo(ArrayList()) { shumoku -> shumoku.type != "040" && shumoku.type != "010" }
        val chintaiIkkoukenItem = QueryParameter(
            propertyType = chintaiIkkoukenType,
            historyDtos = chintaiIkkoukenHistories,
            inquiryHistoryDtos = chintaiIkkoukenInquiryHistories
        )

        val manshonType = PropertyType(
            history = "ms_pv",
            historyCount = "ms_pv",
            inquiryHistory = "ms_cv",
            isRent = false,
            inquiryHistoryCount = "ms_cv"
        )
        // Views with shubetsu "010", and inquiries of type "010", form the third category.
        val manshonHistories = histories.filterTo(ArrayList()) { shumoku -> (shumoku as BaibaiHistoryDto).shubetsu == "010" }
        val manshonInquiryHistories = inquiryHistories.filterTo(ArrayList()) { shumoku -> shumoku.type == "010" }
        val manshonItem = QueryParameter(
            propertyType = manshonType,
            historyDtos = manshonHistories,
            inquiryHistoryDtos = manshonInquiryHistories
        )

        // This order fixes the order of both the input entries and the count entries in the
        // request.
        val queryParameters: List<QueryParameter> = listOf(chintaiItem, chintaiIkkoukenItem, manshonItem)

        // Each type gives at most two entries, one for views under history and one for inquiries
        // under inquiryHistory. An empty list adds no entry. For example, 7 views and no inquiries
        // give one entry holding 5 items.
        val inputBukkens = queryParameters.flatMap { queryParameter ->
            val results = mutableListOf<RentContentsOrderRequestDto.InputBukken>()
            if (queryParameter.historyDtos.isNotEmpty()) {
                // Only the first five records in repository order are sent for each list.
                val bukkens = if (queryParameter.propertyType.isRent) {
                    queryParameter.historyDtos.take(5).map {
                        // isRent is true only for chintaiType, so only the getHistories3(1) list
                        // reaches this cast.
                        val chintaiHistoryDto = it as ChintaiHistoryDto
                        RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                            nc = null,
                            bc = chintaiHistoryDto.bukkenCd,
                            se = "040",
                            storage_register_datetime = RentContentsOrderRequestDto.dateFormatter.format(chintaiHistoryDto.updateDate)
                        )
                    }
                } else {
                    // Non-rent items are sent by project code with their own shubetsu as se, while
                    // rent items use bc with "040".
                    queryParameter.historyDtos
                        .take(5)
                        .map {
                            val history = it as BaibaiHistoryDto
                            RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                                nc = history.projectCd,
                                bc = null,
                                se = history.shubetsu,
                                storage_register_datetime = RentContentsOrderRequestDto.dateFormatter.format(history.updateDate)
                            )
                        }
                }
                // The entry is named by the category's history key, for example "fr_pv" for rent
                // views.
                results.add(RentContentsOrderRequestDto.InputBukken(queryParameter.propertyType.history, bukkens))
            }
            if (queryParameter.inquiryHistoryDtos.isNotEmpty()) {
                val bukkens = if (queryParameter.propertyType.isRent) {
                    queryParameter.inquiryHistoryDtos.take(5).map {
                        RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                            nc = null,
                            bc = it.code,
                            se = "040",
                            storage_register_datetime = RentContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                        )
                    }
                } else {
                    queryParameter.inquiryHistoryDtos.take(5).map {
                        RentContentsOrderRequestDto.HistoryInquiryBukkenInfo(
                            nc = it.code,
                            bc = null,
                            se = it.type,
                            storage_register_datetime = RentContentsOrderRequestDto.dateFormatter.format(it.registerDate)
                        )
                    }
                }
                // Inquiry entries are named by the inquiryHistory key, for example "kr_cv" for the
                // second category.
                results.add(RentContentsOrderRequestDto.InputBukken(queryParameter.propertyType.inquiryHistory, bukkens))
            }
            results
        }

        // The latest search request becomes a query string through Uri.Builder. Without one, the
        // query is an empty string.
        val params = personalizeSearchHistoryRepository.getLatestSearchHistory()?.propertyListRequestDto
        val rawQuery = run {
            if (params != null) {
                val uriBuilder = Uri.Builder()
                params.toParam().forEach {
                    uriBuilder.appendQueryParameter(it.name, it.value)
                }
                uriBuilder.build().query
            } else {
                ""
            }
        }
        val addSearchQuery =
            mutableListOf(RentContentsOrderRequestDto.SearchQuery(rawQuery))

        // Each category always adds two counts, even for empty lists, so the request carries six
        // counts. They hold the full list sizes, not the five sent: 7 views give a count of "7".
        val aggregationParameters = queryParameters.flatMap { queryParameter ->
            listOf(
                RentContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                    count_type = queryParameter.propertyType.historyCount,
                    count = queryParameter.historyDtos.size.toString()
                ),
                RentContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount(
                    count_type = queryParameter.propertyType.inquiryHistoryCount,
                    count = queryParameter.inquiryHistoryDtos.size.toString()
                )
            )
        }
        // The four parts are sent as one request, and a null response is treated the same as an
        // empty cassette list.
        val addExtendParameter = mutableListOf(RentContentsOrderRequestDto.ExtendParameter(aggregationParameters))
        // リポジトリコールをしてレコメンドAPIのContentsOrderを取得する
        val contentsOrderResponse = personalizeOrderRepository.getContentsOrder(
            RentContentsOrderRequestDto(
                uu_id = uuid,
                inputBukkens = inputBukkens,
                searchQueries = addSearchQuery,
                extendParameters = addExtendParameter
            )
        )

        // レコメンドAPIのContentsOrderの結果を取得してピックアップアイテムをセットする
        val chronusCassette = contentsOrderResponse?.contents?.getOrNull(0)?.cassettes ?: emptyList()
        // Only the first content's cassettes are used. When there are none, the default tabs apply
        // and no order beacon is sent.
        if (chronusCassette.isNotEmpty()) {
            // レコメンドAPIのContentsOrderのアナリティクス情報を保存する
            analytics.contentsOrder = contentsOrderResponse
            // アナリティクスの情報を更新する
            val data = RentPersonalizeTopAnalytics.createBeaconData()
            // The order beacon carries the meta parameters plus one cassette_type per cassette,
            // added through SharedHelpers.addBeaconParam.
            data.addParams(analytics.getMetaBeaconParams())
            chronusCassette.forEach {
                SharedHelpers.addBeaconParam("cassette_type", it, data)
            }
            analytics.bkRepository.trackEvent(
                "TabHome_CassetteOrder",
                data,
                BkRepository.Target.BEACON_KINESIS
            )

            // Cassettes with no entry in CASSETTE_TYPE_TABS are dropped, and the order of the rest
            // is kept.
            pickupItemsState.value = chronusCassette.mapNotNull { CASSETTE_TYPE_TABS[it] }
        } else {
            // The default tabs also resume init when the response has no cassettes.
            pickupItemsState.value = RentPersonalizeTopActivity.tabs
        }
    }

    /**
     * 新着物件データ取得.
     */
    private suspend fun newArrivalRecommend(
        rentPropertyListRequest: PropertyListRequestDto,
        propertyInfo: PropertyInfo
    ): RentPersonalizeRecommendRepository.RecommendData? {
        // Requests 20 new arrivals, then drops any already in the history, so fewer than 20 may
        // remain; each kept item is wrapped with a null first argument.
        return personalizeRecommendRepository.getRecommendsNewArrival(
            rentPropertyListRequest,
            20
        ).getOrNull()?.let { newArrival ->
            propertyInfo.historyItem.map { it.bukkenCd }.let { savedProperty ->
                newArrival.withItems(newArrival.listItems.filterNot { savedProperty.contains(it.bukkenCd) }
                    .map { RentPersonalizeRecommendRepository.RecommendData.RecommendDto(null, it) })
            }
        }
    }

    /**
     * 検索条件履歴の読み込み.
     */
    fun loadHistory(): Job = launch {
        // The current searchHistory is passed to the repository, and the result replaces it on
        // success, even when that result is null.
        when (val result = personalizeSearchHistoryRepository.getSearchHistory(searchHistory)) {
            is Result.Success -> {
                val history = result.data
                searchHistory = history
                // A successful load with no history clears the condition view and skips every
                // beacon below.
                if (history == null) {
                    mylistSourceLiveData.value = null
                    return@launch
                }
                // Builds a query from the request parameters. When there is no request DTO the
                // query is null, and so is the beacon parameter.
                val propertyDtoParams = Uri.Builder().apply {
                    history.propertyListRequestDto?.toParam()?.forEach {
                        appendQueryParameter(it.name, it.value)
                    }
                }
                try {
                    // The query from Uri.Builder is URL-encoded again before it is sent as
                    // search_param.
                    val param = propertyDtoParams.build().query?.let { URLEncoder.encode(it, "UTF-8") }
                    analytics.bkRepository.trackEventBeacon(
                        "SearchQuery",
                        RentPersonalizeTopAnalytics.createBeaconData().apply { addParam(Param("search_param", param)) }
                    )
                } catch (e: UnsupportedEncodingException) {
                    // 検索パラメータの送信に失敗、この場合は送信せず無視する
                }
                // Reported on each successful load that has a history, though
                // reportCassetteCreated sends it only once.
                reportCassetteCreated("SearchHistoryCassette")

                val context = getApplication<Application>()
                val conditionTexts = ConditionTextUtil.buildConditionStrings(
                    context,
                    history.propertyListRequestDto,
                    history.prefectureCd,
                    false,
                    false
                )
                // The title depends on whether the entry comes from history or is a saved
                // condition.
                val title = context.getString(
                    if (history.isHistory) R.string.label_rent_rentpersonalizetop_search_history_title
                    else R.string.label_rent_rentpersonalizetop_mycondition_title
                )
                // 検索種別 2 はエリア、それ以外は沿線・駅のアイコン
                mylistSourceLiveData.value = RentPersonalizeSearchConditionVariable(
                    title,
                    if (history.searchType == 2) R.drawable.rent_lv_1_icon_normal_18_px_area
                    else R.drawable.rent_lv_1_icon_normal_18_px_station,
                    conditionTexts[1],
                    toDisplayText(conditionTexts[2]),
                    history.newArrivalCount.toString(),
                    history.newArrivalCount == 0
                )
                // Tracked only for a non-zero new-arrival count, and only on the first such load.
                if (history.newArrivalCount != 0 && !isSearchLoaded) {
                    analytics.bkRepository.trackEventBeacon(
                        "TabHome_ExistsNewArrival",
                        RentPersonalizeTopAnalytics.createBeaconData()
                    )
                    isSearchLoaded = true
                }
            }
            // 取得できなければ null.
            else -> {
                // A failed load also clears the stored history, which makes openSearchResults a
                // no-op.
                searchHistory = null
                mylistSourceLiveData.value = null
            }
        }
    }

}

/**
 * Returns the first item whose code matches, or null. findItem uses it for every tab.
 */
fun findItemByBukkenCd(bukkenCd: String, items: List<PropertyListResponseDto.Item>): PropertyListResponseDto.Item? =
    items.firstOrNull { it.bukkenCd == bukkenCd }
