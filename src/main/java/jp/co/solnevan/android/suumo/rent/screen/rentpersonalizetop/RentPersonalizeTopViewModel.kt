/*
 * Builds the state for a personalized rental top screen. It reads bookmarked, browsed and retained
 * property codes from local repositories, fetches all of their listings in one suspended request,
 * and deletes local entries the response no longer contains. From the fetched items it picks up to
 * three distinct pickup properties. The shared fields (item lists, pickup fields, recommendation
 * data and photo caches) are turned into cassette LiveData lists by refreshCassettes, which
 * carries over photo state already loaded for the same property. Taps on photos, inquiry, mylist
 * and banner buttons become one-shot Event values on navigation LiveData.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getFormattedString
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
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
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePickup
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePickupVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePropertyListItemVariable
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeOrderRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeSearchHistoryRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeTopPickupVisibilityRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own CoroutineScope, so the coroutines it launches run on the main dispatcher and are
 * tied to this view model's lifetime through job.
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
    val analytics: RentPersonalizeTopAnalytics
) : BaseViewModel<Parcelable?>(application), CoroutineScope {

    /**
     * Built again on each access from Dispatchers.Main and job. Because job is a SupervisorJob,
     * one failing child coroutine does not cancel the others. Since this is a getter, job is read
     * on use, so declaring it further down is harmless.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val job: CompletableJob = SupervisorJob()

    /**
     * Cancels every coroutine launched in this scope, such as the requestProperties call started
     * from init, before the base class cleanup runs.
     */
    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Result of requestProperties. The three pickup items are nullable and always different
     * properties, and the two lists are capped at 10 and 20 items.
     */
    data class PropertyInfo(
        val retentionItem: PropertyListResponseDto.Item?,
        val threeVisitItem: PropertyListResponseDto.Item?,
        val pickupMylistItem: PropertyListResponseDto.Item?,
        val mylistItem: List<PropertyListResponseDto.Item>,
        val historyItem: List<PropertyListResponseDto.Item>
    )

    val propertyUpdateLiveData = MutableLiveData<Unit>()

    /**
     * Set to true once at the end of init, after combinedLiveData has been wired up.
     */
    val initDoneLiveData = MutableLiveData<Boolean>()

    /**
     * 各カセットのデータが揃うまでtrueとなるLiveData。
     */
    val combinedLiveData = MediatorLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    val mylistMessageLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Wrapped in Event so each retention item is consumed once by observers. Any emission also
     * marks the retention source as loaded for combinedLiveData.
     */
    val retentionLiveData: MutableLiveData<Event<PropertyListResponseDto.Item>> = MutableLiveData()
    /**
     * Keeps the last pickup set. updatePickups reads its photos back so that a rebuild does not
     * drop photo state that is already loaded.
     */
    val pickupLiveData: MutableLiveData<RentPersonalizePickupView.ItemVariable?> = MutableLiveData()

    /**
     * The four cassette lists are nullable, but the update methods below always assign a non-null
     * list, possibly empty. Each assignment counts as "loaded" for combinedLiveData.
     */
    val mylistCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>?>()

    val historyCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>?>()

    val recommendCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>?>()

    val newArrivalCassetteLiveData = MutableLiveData<List<RentPersonalizePropertyListItemVariable>?>()

    /**
     * One-shot signals for the screen. Most are sent with postValue, which may be called from any
     * thread; photoListLiveData is set with value and so must be set on the main thread.
     */
    val searchStatusLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val searchNavigationLiveData: MutableLiveData<Event<TransitionData<RentListParamDto>>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val detailNavigationLiveData: MutableLiveData<Event<TransitionData<RentDetailParamDto>>> = MutableLiveData()
    val inquiryNavigationLiveData: MutableLiveData<Event<Pair<TransitionData<RentInquiryInputParamDto>, Boolean>>> = MutableLiveData()
    val carouselLiveData: MutableLiveData<Event<Pair<String, Int>>> = MutableLiveData()
    val photoListLiveData: MutableLiveData<Event<TransitionData<RentListPhotoParamDto>>> = MutableLiveData()

    val hikkoshiUrlLiveData: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * navigateToSearchList does nothing while this is null, because it takes the beacon prefecture
     * from it.
     */
    var searchHistory: RentPersonalizeSearchHistoryRepository.SearchHistory? = null

    /**
     * Read by updatePickups and getPickupByType. A null field means that pickup slot is shown
     * empty.
     */
    var retentionPickup: RentPersonalizePickup? = null
    var threeVisitPickup: RentPersonalizePickup? = null
    var mylistPickup: RentPersonalizePickup? = null

    /**
     * Source lists for the recommend and new-arrival cassettes. findItemInTab looks items up here
     * for those tabs.
     */
    var recommendData: RentPersonalizeRecommendRepository.RecommendData? = null
    var newRecommendData: RentPersonalizeRecommendRepository.RecommendData? = null

    var isHistoryLoaded = false
    var isMylistLoaded = false
    var isRetentionLoaded = false
    var isPickupLoaded = false
    var isRecommendLoaded = false
    var isNewRecommendLoaded = false
    var isSearchHistoryLoaded = false

    // 各カセットに対応するアイテムリスト
    var historyItems: List<PropertyListResponseDto.Item> = emptyList()
    /**
     * Kept at most 10 long: requestProperties caps the list, and toggleMylist prepends and then
     * takes 10.
     */
    var mylistItems: List<PropertyListResponseDto.Item> = emptyList()

    /**
     * 写真情報の取得を開始済みのbukkenCd一覧。
     */
    val loadedPhotoPropertyCds = ArrayList<String>()

    /**
     * 物件詳細情報のキャッシュ
     */
    val itemCache = LinkedHashMap<String, PropertyDetailResponseDto.Result>()

    /** 送信済みのカセットタイプを記録 */
    val reportedCassetteTypes = LinkedHashSet<String>()

    val trackedPropertyCds = LinkedHashSet<String>()

    data class PropertyType(
            val history: String,
            val historyCount: String,
            val inquiryHistory: String,
            val inquiryHistoryCount: String,
            val isRent: Boolean
    )

    data class QueryParameter(
            val propertyType: PropertyType,
            val historyDtos: ArrayList<HistoryDto>,
            val inquiryHistoryDtos: ArrayList<InquiryHistoryDto>
    )

    /**
     * The intent argument is ignored and null is passed to the base init.
     */
    override fun init(activity: BaseActivity?, intent: Parcelable?) {
        super.init(activity, null)

        // 各LiveDataから値が発行されたかを監視する
        val retentionLoaded = retentionLiveData.map { false }
        // Each source is mapped to a constant false. A mapped LiveData holds null until its source
        // emits, and false afterwards, so the mapped value records whether the source has emitted.
        val pickupLoaded = pickupLiveData.map { false }
        val cassetteLiveData = listOf(
                mylistCassetteLiveData,
                historyCassetteLiveData,
                recommendCassetteLiveData,
                newArrivalCassetteLiveData
        ).map { liveData -> liveData.map { false } }

        // Six sources in total: retention, pickup and the four cassettes.
        val observeList: List<LiveData<Boolean>> = listOf(retentionLoaded, pickupLoaded) + cassetteLiveData

        // いずれかのLiveDataから値が発行されたら、全て揃ったかを再計算する
        observeList.forEach { source ->
            combinedLiveData.addSource(source) {
                // Stays true while any source has not emitted yet (value null is not false).
                // Example: once retention and pickup have emitted but one cassette list is still
                // unset, this is true; after all six have emitted it becomes false.
                combinedLiveData.value = observeList.any { it.value != false }
            }
        }

        // Set up front because addSource callbacks run only on emissions, and the mediator would
        // otherwise hold no value until the first one.
        combinedLiveData.value = true
        initDoneLiveData.value = true
        // Runs on the main dispatcher. It suspends while the property list loads and does not
        // block init.
        launch { requestProperties() }
    }

    fun navigateToDetail(
            propertyCd: String,
            optionCode: String? = null,
            optionName: String? = null,
            isPickupCassette: Boolean = false
    ) {
        // Only pickup-cassette navigation carries a log type. Every other caller passes null.
        val logType = if (isPickupCassette) "mypage_pickup_cassette" else null
        val paramDto = RentDetailParamDto(propertyCd, false, null, false, optionCode, optionName, 0, logType)
        // The prefecture is passed as returned here, while navigateToInquiry replaces a null
        // prefecture with an empty string.
        val flowData = BeaconFlowData().prefecture(preferenceConfig.prefecture())
        detailNavigationLiveData.postValue(Event(TransitionData(paramDto, flowData)))
    }

    fun navigateToInquiry(
            item: PropertyListResponseDto.Item,
            hankyoType: String,
            contentPair: Pair<String, String?> = "01" to null,
            isFromPickup: Boolean = false
    ) {
        // Sends the inquiry analytics event first, then builds the input parameters and beacon
        // flow, and posts them together with isFromPickup.
        val prefecture = preferenceConfig.prefecture()
        val bukkenCd: String = item.bukkenCd
        val kissCd: String = item.kissCd
        analytics.trackHankyo(prefecture, hankyoType, bukkenCd, kissCd)

        val inputParam = RentInquiryInputParamDto()
        inputParam.propertyCds = listOf(item.bukkenCd)
        // contentPair defaults to key "01" with no extra request text. onPhotoInquiryClick passes
        // "02" together with a fixed text.
        inputParam.contentKey = contentPair.first
        inputParam.otherRequest = contentPair.second
        inputParam.hankyoType = hankyoType

        val kissParam = KissParam()
        kissParam.add(KissParam.Entry(item.bukkenCd, item.kissCd))
        val flowData = BeaconFlowData().kiss(kissParam).prefecture(prefecture ?: "")
        inquiryNavigationLiveData.postValue(Event(Pair(TransitionData(inputParam, flowData), isFromPickup)))
    }

    /**
     * マイリスト・閲覧履歴・リテンションの物件情報を取得し、ピックアップ対象を決定する。
     */
    suspend fun requestProperties(): PropertyInfo {
        // Only the first retained code is considered, and only when the retention pickup is
        // visible. Otherwise retention takes no part in the request or the pruning.
        val retentionPropertyCd = if (pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.RETENTION)) {
            retentionRepository.getPropertyCds().firstOrNull()
        } else {
            null
        }

        // Reads page 1 of bookmarks and keeps entries whose contractFlg is "0". The cast throws
        // ClassCastException if the repository returns any other DTO type.
        val mylistPropertyCds = mylistRepository.getBookmarks(1)
                .map { it as ChintaiBookmarkDto }
                .filter { it.contractFlg == "0" }
                .map { it.bukkenCd }

        val histories = historyRepository.getHistories(1)
                .map { it as ChintaiHistoryDto }
                .filter { it.contractFlg == "0" }
        val historyPropertyCds = histories.map { it.bukkenCd }

        // 3回以上閲覧した物件
        val threeVisitPropertyCds = histories.filter { it.getVisitCountSum() >= 3 }.map { it.bukkenCd }

        // Order is mylist, then history, then retention. A code that is both bookmarked and
        // browsed appears twice. For example, 2 bookmarks, 3 histories and a retention code give 6
        // codes, and count "6".
        val propertyCds = mylistPropertyCds + historyPropertyCds + listOf(retentionPropertyCd).filterNotNull()
        // With nothing stored locally, an all-empty result is returned without a network request.
        if (propertyCds.isEmpty()) {
            return PropertyInfo(null, null, null, emptyList(), emptyList())
        }

        val requestDto = PropertyListRequestDto()
        requestDto.type.add("040")
        requestDto.propertyCd = propertyCds
        requestDto.count = propertyCds.size.toString()
        requestDto.nayoseKbn = "0"
        requestDto.gik = "1"

        // Suspends until the repository LiveData emits a resource.
        val resource = suspendLoadProperties(requestDto)
        // On any status other than 1, an empty result is returned before the pruning below, so a
        // failed request never deletes local bookmarks, histories or retention codes.
        if (resource.status != 1) {
            return PropertyInfo(null, null, null, emptyList(), emptyList())
        }
        val items: List<PropertyListResponseDto.Item> = resource.data?.item ?: emptyList()

        // 取得できなかったリテンション物件は削除する
        if (retentionPropertyCd != null && items.none { it.bukkenCd == retentionPropertyCd }) {
            retentionRepository.removePropertyCds(listOf(retentionPropertyCd))
        }

        // 取得できなかったマイリスト・閲覧履歴の物件は削除する
        val responsePropertyCds = items.map { it.bukkenCd }
        // Bookmarks and histories whose codes are missing from the response are deleted locally,
        // one call per code.
        mylistPropertyCds.filter { !responsePropertyCds.contains(it) }
                .forEach { mylistRepository.deleteBookmark(it) }
        historyPropertyCds.filter { !responsePropertyCds.contains(it) }
                .forEach { historyRepository.deleteHistory(it) }

        // Items keep the local order of their codes, not the response order, and are then capped
        // at 10 and 20.
        val pickedMylistItems = filterItemsByPropertyCds(items, mylistPropertyCds).take(10)
        val pickedHistoryItems = filterItemsByPropertyCds(items, historyPropertyCds).take(20)

        // When retentionPropertyCd is null no item matches, so retentionItem is null.
        val retentionItem = items.firstOrNull { it.bukkenCd == retentionPropertyCd }
        val inquiredPropertyCds = inquiryHistoryRepository.getInquiryHistories().map { it.code }

        // Chosen from the 20 capped history items. The first one that was viewed at least three
        // times, is not the retention item, and has no inquiry history is picked.
        val threeVisitItem = if (pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.THREE_VISIT)) {
            pickedHistoryItems.firstOrNull {
                threeVisitPropertyCds.contains(it.bukkenCd) &&
                        retentionItem?.bukkenCd != it.bukkenCd &&
                        !inquiredPropertyCds.contains(it.bukkenCd)
            }
        } else {
            null
        }

        // Also excludes the three-visit item, so the three pickups never show the same property.
        val pickupMylistItem = if (pickupVisibilityRepository.isVisible(RentPersonalizeTopPickupType.MYLIST)) {
            pickedMylistItems.firstOrNull {
                retentionItem?.bukkenCd != it.bukkenCd &&
                        threeVisitItem?.bukkenCd != it.bukkenCd &&
                        !inquiredPropertyCds.contains(it.bukkenCd)
            }
        } else {
            null
        }

        return PropertyInfo(retentionItem, threeVisitItem, pickupMylistItem, pickedMylistItems, pickedHistoryItems)
    }

    /**
     * Turns the LiveData result of loadPropertyList into a suspend call. The coroutine resumes
     * with the resource that the observer receives.
     */
    private suspend fun suspendLoadProperties(requestDto: PropertyListRequestDto): Resource<PropertyListResponseDto> =
            suspendCoroutine { continuation ->
                rentPropertyRepository.loadPropertyList(requestDto).observeForever { resource ->
                    continuation.resume(resource)
                }
            }

    fun createPickupVariable(
            mylistRefs: List<String>,
            pickup: RentPersonalizePickup,
            labelType: RentPersonalizePickupVariable.LabelType,
            photo: RentJukoCassetteViewHolder.PhotoVariable?
    ): RentPersonalizePickupVariable {
        // The mylist flag is computed from the current bookmark codes, not from the pickup itself.
        val variable = RentPersonalizePickupVariable(
                getApplication<Application>(),
                pickup,
                mylistRefs.contains(pickup.item.bukkenCd),
                labelType
        )
        // 同じ物件の写真情報がある場合は再利用
        if (photo != null && pickup.item.bukkenCd == photo.propertyCd) {
            variable.photo = photo
        }
        return variable
    }

    fun navigateToSearchList(listParam: RentListParamDto) {
        // Without a stored search history, no navigation is posted.
        val history = searchHistory ?: return
        val flowData = BeaconFlowData()
                .searchPrefecture(history.prefecture)
                .rentSearchType(BeaconUtil.toRentSearchType(listParam.searchType))
        searchNavigationLiveData.postValue(Event(TransitionData(listParam, flowData)))
    }

    fun onPhotoClick(propertyCd: String, tab: RentPersonalizeTopTab, position: Int) {
        // Codes that are not in the tab's current source list are ignored.
        val item = findItemInTab(propertyCd, tab) ?: return
        navigateToListPhoto(item, position, true)
    }

    fun navigateToListPhoto(item: PropertyListResponseDto.Item, position: Int, fromCassette: Boolean) {
        // The detail cache is filled only by loadPhotoDetail. Without an entry, the photo list
        // gets an empty gazoList and a null address.
        val detail = itemCache[item.bukkenCd]
        val bukkenCd: String = item.bukkenCd
        val gazoList = detail?.gazoList ?: emptyList()
        val summary = RentListPhotoParamDto.PropertySummary(
                item.kanigazoB,
                item.madorigazoB,
                item.getsugaku,
                item.kanrihi,
                detail?.jushoTotalDisp
        )
        val flow = RentListPhotoParamDto.Flow.Normal(item)
        val photoPosition = RentJukoUtil.getPhotoPosition(position, detail?.gazoList)
        val paramDto = RentListPhotoParamDto(
                bukkenCd,
                gazoList,
                summary,
                flow,
                photoPosition,
                fromCassette,
                RentListPhotoParamDto.LogParams.PERSONALIZE
        )
        val flowData = BeaconFlowData()
                .kiss(BeaconUtil.buildKissParam(listOf(item)))
                .prefecture(preferenceConfig.prefecture())
        // Set synchronously with value, so this must be called on the main thread.
        photoListLiveData.value = Event(TransitionData(paramDto, flowData))
    }

    fun toggleMylist(item: PropertyListResponseDto.Item, mylistType: String) {
        // The result code of addMylist decides the branch: 0 adds, 1 removes, 2 posts a message
        // event, and any other value does nothing.
        when (mylistRepository.addMylist(item)) {
            0 -> {
                // Example: with 10 items already, the new item goes to the front and the former
                // tenth is dropped.
                mylistItems = (listOf(item) + mylistItems).take(10)
                // Called in each changing branch because refreshCassettes rereads bookmarks, so
                // mylist flags on every cassette and pickup follow the change.
                refreshCassettes()
                val bukkenCd: String = item.bukkenCd
                analytics.trackAddMylist(mylistType, bukkenCd)
            }
            1 -> {
                // 登録済みの場合は削除する
                val bukkenCd: String = item.bukkenCd
                mylistRepository.removeMylist(bukkenCd)
                mylistItems = mylistItems.filter { it.bukkenCd != item.bukkenCd }
                refreshCassettes()
                val removedBukkenCd: String = item.bukkenCd
                analytics.trackRemoveMylist(mylistType, removedBukkenCd)
            }
            2 -> mylistMessageLiveData.postValue(Event(Unit))
        }
    }

    fun onPhotoExpandClick(propertyCd: String, tab: RentPersonalizeTopTab) {
        // Uses the tab's current cassette list. Nothing happens when the property is not shown or
        // has no photo.
        val variable = getTabLiveData(tab).value?.firstOrNull { it.propertyCd == propertyCd } ?: return
        val photo = variable.photo ?: return
        handlePhotoExpand(
                photo,
                { isExpanded ->
                    val liveData = getTabLiveData(tab)
                    // The variable is changed in place and the same list is assigned again,
                    // because observers are notified only on assignment.
                    liveData.value?.firstOrNull { it.propertyCd == propertyCd }?.photo?.isExpanded = isExpanded
                    liveData.value = liveData.value
                },
                { onPhotoClick(propertyCd, tab, 0) }
        )
    }

    fun handlePhotoExpand(
            photo: RentJukoCassetteViewHolder.PhotoVariable,
            configurePhotoCarousel: (Boolean) -> Unit,
            showListPhoto: () -> Unit
    ) {
        // Once a detail load has been started for a code, later taps only toggle the carousel and
        // never load again.
        val propertyCd = photo.propertyCd
        if (loadedPhotoPropertyCds.contains(propertyCd)) {
            configurePhotoCarousel(!photo.isExpanded)
            return
        }
        // The branches below run only when the photo is collapsed. A missing gazoList triggers a
        // detail load. If shouldShowListPhoto holds, the photo list opens instead of the carousel
        // toggling.
        if (!photo.isExpanded) {
            val gazoList = photo.gazoList
            if (gazoList == null) {
                loadPhotoDetail(propertyCd, configurePhotoCarousel, showListPhoto)
                return
            }
            if (RentJukoUtil.shouldShowListPhoto(gazoList)) {
                showListPhoto()
                return
            }
        }
        // Reached when the photo is expanded (it collapses) or when it is collapsed with a
        // gazoList that does not need the list view (it expands).
        configurePhotoCarousel(!photo.isExpanded)
    }

    private fun loadPhotoDetail(
            propertyCd: String,
            configurePhotoCarousel: (Boolean) -> Unit,
            showListPhoto: () -> Unit
    ) {
        // Collapses the carousel while the detail loads. The code is recorded before the request,
        // so taps during the load do not start a second one.
        configurePhotoCarousel(false)
        loadedPhotoPropertyCds.add(propertyCd)
        // On a result, the detail is cached for navigateToListPhoto and the carousel is expanded.
        // A resource without a result changes nothing, but the code stays recorded.
        rentPropertyRepository.loadPropertyDetail(propertyCd).observeForever { resource ->
            val result = resource.data?.result ?: return@observeForever
            itemCache[propertyCd] = result
            configurePhotoCarousel(true)
        }
    }

    /**
     * The when covers all pickup types, so a new enum value fails to compile until it is handled
     * here.
     */
    fun getPickupByType(type: RentPersonalizeTopPickupType): RentPersonalizePickup? {
        return when (type) {
            RentPersonalizeTopPickupType.RETENTION -> retentionPickup
            RentPersonalizeTopPickupType.THREE_VISIT -> threeVisitPickup
            RentPersonalizeTopPickupType.MYLIST -> mylistPickup
        }
    }

    /**
     * [bukkenCd] と [tab] から、対象となる物件情報を [historyItems]/[mylistItems]/[recommendData]/[newRecommendData] より取得する。
     */
    fun findItemInTab(
            bukkenCd: String,
            tab: RentPersonalizeTopTab
    ): PropertyListResponseDto.Item? {
        return when (tab) {
            RentPersonalizeTopTab.HISTORY -> historyItems.firstOrNull { it.bukkenCd == bukkenCd }
            RentPersonalizeTopTab.MYLIST -> mylistItems.firstOrNull { it.bukkenCd == bukkenCd }
            RentPersonalizeTopTab.RECOMMEND -> recommendData?.items?.firstOrNull { it.bukkenCd == bukkenCd }
            RentPersonalizeTopTab.NEW_RECOMMEND -> newRecommendData?.items?.firstOrNull { it.bukkenCd == bukkenCd }
        }
    }

    /**
     * [tab] に対応する [MutableLiveData] を取得する。
     */
    fun getTabLiveData(tab: RentPersonalizeTopTab): MutableLiveData<List<RentPersonalizePropertyListItemVariable>?> {
        return when (tab) {
            RentPersonalizeTopTab.HISTORY -> historyCassetteLiveData
            RentPersonalizeTopTab.MYLIST -> mylistCassetteLiveData
            RentPersonalizeTopTab.RECOMMEND -> recommendCassetteLiveData
            RentPersonalizeTopTab.NEW_RECOMMEND -> newArrivalCassetteLiveData
        }
    }

    fun onHikkoshiBannerClick() {
        // Opens the campaign URL with a query parameter built from string resources that marks
        // this screen as the origin.
        hikkoshiUrlLiveData.postValue(
                Event(
                        UrlUtil.appendQuery(
                                getString(R.string.hikkoshi_campaign_url),
                                getFormattedString(
                                        R.string.url_param_suit_query,
                                        getString(R.string.url_param_vos_value_hikkoshi_banner_from_rentpersonalizetop)
                                )
                        )
                )
        )
    }

    fun onInquiryClick(propertyCd: String, tab: RentPersonalizeTopTab) {
        val item = findItemInTab(propertyCd, tab) ?: return
        // Each tab supplies its own inquiry type, so analytics can tell the cassettes apart.
        navigateToInquiry(item, tab.hankyoTypeCarousel)
    }

    fun onPhotoInquiryClick(propertyCd: String, tab: RentPersonalizeTopTab) {
        val item = findItemInTab(propertyCd, tab) ?: return
        // Photo inquiries use content key "02" with a fixed request text, instead of the default
        // "01" with no text.
        navigateToInquiry(
                item,
                tab.hankyoTypeCarouselPhoto,
                "02" to "\u5199\u771f\u3092\u3082\u3063\u3068\u898b\u305f\u3044"
        )
    }

    fun onMylistClick(propertyCd: String, tab: RentPersonalizeTopTab) {
        val item = findItemInTab(propertyCd, tab) ?: return
        // Each tab supplies its own mylist type, which toggleMylist passes on to analytics.
        toggleMylist(item, tab.mylistTypeCarousel)
    }

    fun updatePhotoPosition(propertyCd: String, tab: RentPersonalizeTopTab, pagePosition: Int, pageOffset: Int) {
        val liveData = getTabLiveData(tab)
        // The variables are changed in place, but map returns a new list, and assigning it
        // notifies observers even though the same variable objects are kept.
        liveData.value = liveData.value?.toMutableList()?.map { variable ->
            if (variable.propertyCd == propertyCd) {
                val photo = variable.photo
                photo.pagePosition = pagePosition
                photo.pageOffset = pageOffset
            }
            variable
        }
    }

    /**
     * ピックアップと各カセットを更新する。
     */
    fun refreshCassettes() {
        // マイリスト
        val mylistRefs = mylistRepository.getBookmarks(1).map { item -> (item as ChintaiBookmarkDto).bukkenCd }

        // ピックアップ
        updatePickups(mylistRefs)

        // マイリストのカセット
        updateMylistCassette()

        // 閲覧履歴のカセット
        updateHistoryCassette(mylistRefs)

        // アルゴリズムレコメンドのカセット更新
        updateRecommendCassettes(mylistRefs)
    }

    /**
     * [historyItems] から [historyCassetteLiveData] を作り直す。
     *
     * @param mylistRefs マイリスト参照
     */
    fun updateHistoryCassette(mylistRefs: List<String>) {
        // Each history item gets its own mylist flag from mylistRefs. Photo state is copied from
        // the cassette with the same property code in the list shown before.
        val historyCassettes = historyItems.map { item ->
            val cassette = RentPersonalizePropertyListItemVariable(
                    getApplication<Application>(),
                    item,
                    null,
                    mylistRefs.contains(item.bukkenCd),
                    false
            )

            // 取得済みの写真情報を引き継ぐ
            historyCassetteLiveData.value?.firstOrNull { it.propertyCd == item.bukkenCd }
                    ?.photo?.also { cassette.photo = it }

            cassette
        }

        // Sends the cassette beacon only for a non-empty list. trackCassetteCreated further limits
        // it to once per cassette type.
        if (historyCassettes.isNotEmpty()) {
            trackCassetteCreated("HistoryCassette")
        }
        // Always assigns a list, even an empty one, so the history source counts as loaded for
        // combinedLiveData.
        historyCassetteLiveData.value = historyCassettes
    }

    /**
     * [mylistItems] から [mylistCassetteLiveData] を作り直す。
     */
    fun updateMylistCassette() {
        // Every mylist cassette is flagged as mylisted without checking bookmarks, because
        // mylistItems holds only bookmarked properties.
        val mylistCassettes = mylistItems.map { item ->
            val cassette = RentPersonalizePropertyListItemVariable(
                    getApplication<Application>(),
                    item,
                    null,
                    true,
                    true
            )

            // 取得済みの写真情報を引き継ぐ
            mylistCassetteLiveData.value?.firstOrNull { it.propertyCd == item.bukkenCd }
                    ?.photo?.also { cassette.photo = it }

            cassette
        }

        if (mylistCassettes.isNotEmpty()) {
            trackCassetteCreated("MylistCassette")
        }
        mylistCassetteLiveData.value = mylistCassettes
    }

    /**
     * Each slot is rebuilt only when its pickup field is set, reusing the photo of the same slot
     * from the last value.
     */
    fun updatePickups(mylistRefs: List<String>) {
        var retentionPickupVariable: RentPersonalizePickupVariable? = null
        var threeVisitPickupVariable: RentPersonalizePickupVariable? = null
        var favoritePickupVariable: RentPersonalizePickupVariable? = null

        val retention = retentionPickup
        if (retention != null) {
            retentionPickupVariable = createPickupVariable(
                    mylistRefs,
                    retention,
                    RentPersonalizePickupVariable.LabelType.RETENTION,
                    pickupLiveData.value?.retention?.photo
            )
        }
        val threeVisit = threeVisitPickup
        if (threeVisit != null) {
            threeVisitPickupVariable = createPickupVariable(
                    mylistRefs,
                    threeVisit,
                    RentPersonalizePickupVariable.LabelType.THREE_VISIT,
                    pickupLiveData.value?.threeVisit?.photo
            )
        }
        val mylist = mylistPickup
        if (mylist != null) {
            favoritePickupVariable = createPickupVariable(
                    mylistRefs,
                    mylist,
                    RentPersonalizePickupVariable.LabelType.MYLIST,
                    pickupLiveData.value?.mylist?.photo
            )
        }
        // A new ItemVariable is assigned even when all three slots are null, which still counts as
        // the pickup emission for combinedLiveData.
        pickupLiveData.value = RentPersonalizePickupView.ItemVariable(
                retentionPickupVariable,
                threeVisitPickupVariable,
                favoritePickupVariable
        )
    }

    /**
     * [recommendData]/[newRecommendData] から [recommendCassetteLiveData]/[newArrivalCassetteLiveData] を作り直す。
     * レコメンドのコンテンツと物件情報は同じインデックス同士を組み合わせる。
     *
     * @param mylistRefs マイリスト参照
     */
    fun updateRecommendCassettes(mylistRefs: List<String>) {
        // アルゴリズムレコメンドカセット
        val contentsAndItems =
            (recommendData?.contents ?: emptyList()) zip (recommendData?.contents?.let { recommendData?.items }
                    ?: recommendData?.items ?: emptyList())
        // zip pairs contents and items by index and stops at the shorter list. For example, 5
        // contents and 3 items give 3 cassettes, and null recommendData gives an empty list.
        recommendCassetteLiveData.value = contentsAndItems.map { (contents, item) ->
            val cassette = RentPersonalizePropertyListItemVariable(
                    getApplication<Application>(),
                    item,
                    contents.pictNm(),
                    mylistRefs.contains(item.bukkenCd),
                    false
            )

            // Reads the previous list before the new value is assigned, so photo state moves over
            // to the cassette with the same property code.
            recommendCassetteLiveData.value?.firstOrNull { it.propertyCd == cassette.propertyCd }
                ?.photo?.also { cassette.photo = it }

            cassette
        }.also {
            // Sends the beacon only for a non-empty list, using the type string that
            // trackCassetteCreated deduplicates on.
            if (it.isNotEmpty()) {
                trackCassetteCreated("RentRecommendCassette")
            }
        }

        // 新着おすすめ
        newArrivalCassetteLiveData.value =
                newRecommendData?.items?.map { item ->
                    RentPersonalizePropertyListItemVariable(
                            getApplication<Application>(),
                            item,
                            null,
                            mylistRefs.contains(item.bukkenCd),
                            false
                    ).also {
                        // Copies the photo from the old cassette for the same property. When
                        // newRecommendData is null, the LiveData is set to an empty list, not
                        // null.
                        newArrivalCassetteLiveData.value?.firstOrNull { old -> old.propertyCd == item.bukkenCd }?.also { old ->
                            old.photo?.also { photo -> it.photo = photo }
                        }
                    }
                }?.also {
                    if (it.isNotEmpty()) {
                        trackCassetteCreated("NewArrivalRecommendCassette")
                    }
                } ?: emptyList()
    }

    /**
     * カセット表示時にBeaconを送信する（各カセットタイプごとに1回のみ）
     * @param cassetteType カセットタイプ（"HistoryCassette", "MylistCassette" など）
     */
    fun trackCassetteCreated(cassetteType: String) {
        // Example: refreshCassettes may run many times, but each cassette type is reported only on
        // its first non-empty build.
        if (cassetteType in reportedCassetteTypes) {
            return
        }

        analytics.trackCassetteCreated(cassetteType)
        // The type is recorded only after the analytics call returns, so if that call throws, a
        // later build tries again.
        reportedCassetteTypes.add(cassetteType)
    }

    companion object {
        /**
         * The keys are the same cassette type strings passed to trackCassetteCreated.
         */
        val CASSETTE_TYPE_TABS = mapOf(
                "HistoryCassette" to RentPersonalizeTopTab.HISTORY,
                "MylistCassette" to RentPersonalizeTopTab.MYLIST,
                "NewArrivalRecommendCassette" to RentPersonalizeTopTab.NEW_RECOMMEND,
                "RentRecommendCassette" to RentPersonalizeTopTab.RECOMMEND
        )

        /**
         * Returns null when the history has no stored request. The search target name and codes
         * are copied only for searchType 3; other types keep the defaults of RentListParamDto.
         */
        fun createListParam(history: RentPersonalizeSearchHistoryRepository.SearchHistory): RentListParamDto? {
            val requestDto = history.requestDto ?: return null
            val listParam = RentListParamDto(0, requestDto)
            listParam.searchType = history.searchType
            if (listParam.searchType == 3) {
                listParam.searchTarget = history.searchTarget
                listParam.searchTargetName = history.searchTargetName
                listParam.searchTargetCode = history.searchTargetCode
            }
            return listParam
        }

        /**
         * [propertyCds] の順に、対応する物件情報を [items] から抜き出す。
         */
        fun filterItemsByPropertyCds(
                items: List<PropertyListResponseDto.Item>,
                propertyCds: List<String>
        ): List<PropertyListResponseDto.Item> {
            // Output follows the order of propertyCds. Codes missing from items are dropped, and
            // repeated codes yield repeated items. Example: items [A, B, C] with codes [C, X, A]
            // give [C, A].
            return propertyCds.mapNotNull { propertyCd -> items.firstOrNull { it.bukkenCd == propertyCd } }
        }
    }
}
