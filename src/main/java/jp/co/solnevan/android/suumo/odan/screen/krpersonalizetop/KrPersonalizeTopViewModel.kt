/*
 * Builds and serves the state of the personalized buy-property top screen: the ordered list of
 * cassettes and the data each cassette shows. load asks the recommend API for the cassette order,
 * then loads recommended properties per cassette, and afterwards the search history, browsing
 * history, mylist and matching-condition data, all wired through chained LiveData observers.
 * insertCassetteList2 rebuilds the cassette list whenever recommended properties arrive, adding
 * the header and confirm cassettes from current state. The inner listener classes turn taps and
 * impressions from the cassette views into navigation, mylist changes and beacons, and use sets to
 * log each impression only once. initialize must run first, because it creates the router and
 * starts load, and load sets initialLoaded, the page-load id attached to most beacons.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.normalizeParentheses
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.DateProvider
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.data.KrPersonalizeTopSearchHistory
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopOneFeedRecommendRepository
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopRecommendRepository
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopSearchHistoryRepository
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendPropertyItemView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopOneFeedRecommendTitleView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Extends BaseViewModel and is its own CoroutineScope, whose context is cancelled in onCleared;
 * the MV modal code launches in viewModelScope instead.
 */
@OpenForTesting
class KrPersonalizeTopViewModel(
    application: Application,
    val useCase: KrPersonalizeTopUseCase,
    private val historyRepository: BuyHistoryRepository,
    private val searchHistoryRepository: KrPersonalizeTopSearchHistoryRepository,
    val analytics: KrPersonalizeTopAnalytics,
    val myListRepository: BuyMylistRepository,
    val browsedRepository: BrowsedRepository,
    private val permissionWrapper: PermissionUtilWrapper,
    val remoteConfig: RemoteConfig,
    private val matchingConditionUtil: MatchingConditionUtil,
    val matchingPropertySaveConditionUtil: MatchingPropertySaveConditionUtil,
    private val krPersonalizeTopOneFeedRecommendRepository: KrPersonalizeTopOneFeedRecommendRepository,
    private val krPersonalizeTopRecommendRepository: KrPersonalizeTopRecommendRepository,
    private val beaconRepository: BeaconRepository,
    private val dateProvider: DateProvider,
) : BaseViewModel<Parcelable>(application), CoroutineScope {

    /**
     * The Application, used directly for preferences, colours and resources in priceColor,
     * showMvModal and getHeaderCassette.
     */
    private val appContext = application

    /**
     * Set in initialize. Code that reads router must not run before it.
     */
    lateinit var router: KrPersonalizeTopRouter
    /**
     * Parent job of this class's own scope; as a SupervisorJob, a failing child does not cancel
     * the other children, and onCleared cancels it along with every coroutine launched in this
     * scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * The last history passed to onSearchHistoryLoaded.
     */
    var selectedSearchHistory: KrPersonalizeTopSearchHistory? = null
    /**
     * Last condition given to onMatchingConditionLoaded; the next call compares its request with
     * this one to see whether the condition changed.
     */
    var matchingConditionParam: MatchingConditionParamDto? = null
    /**
     * When still true after the reset checks in onSearchHistoryLoaded, the history's count is
     * forced to 0, so no new-arrival badge shows; onMatchingConditionLoaded clears it when the
     * shown item isn't a MATCHING one.
     */
    var isNewArrivalsViewed: Boolean = false
    var isFloatVisible: Boolean = false
    /**
     * Single slot for a cassette loaded with isRent = true; each such load overwrites it, and the
     * one-feed tap handlers look properties up here only.
     */
    var recommendItem: RecommendItem? = null
    var isMvShown = false

    /**
     * Cleared by KrPersonalizeTopAction (its modal check, after a returning activity result)
     * before it decides whether to schedule the MV modal.
     */
    var isModalBlocked = false

    /**
     * The MV modal's switch that KrPersonalizeTopAction reads as config.modalFlag.isEnabled().
     */
    @JvmField val config = Config()

    inner class Config {
        /**
         * On under the matching-property pattern "B", the pattern under which this screen offers
         * the matching condition that the MV modal promotes.
         */
        @JvmField val modalFlag = ModalFlag()
    }

    inner class ModalFlag {
        fun isEnabled(): Boolean = "B" == matchingConditionPattern
    }
    /**
     * Set after a one-feed detail screen is opened from onDetailTapped.
     */
    var isTransitioned = false
    /**
     * Set as soon as the recommend API answers, even with a failure or no cassettes; until then
     * getConfirmConditionCassette always offers the confirm cassette when types exist.
     */
    var isRecommendLoaded = false
    /**
     * Only its second element's size is read, by getConfirmConditionCassette; a null pair counts
     * the same as two or more recommended properties.
     */
    var pendingPair: Pair<KrPersonalizeTopApiCommonData.Cassette?, List<PropertyListResponseDto.Item>?>? = null

    /**
     * True when load starts and false once the first cassette list is published, whether or not
     * the API call succeeded.
     */
    val showLoading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * First set by load from the API order plus the mylist cassette, then rewritten by
     * insertCassetteList2; adapter positions index into this list.
     */
    val cassetteTypes: MutableLiveData<List<KrPersonalizeTopActivity.CassetteTypeEnum>> = MutableLiveData()
    /**
     * Each history property paired with whether it is currently bookmarked, built by
     * createHistoryItems.
     */
    val historyLiveData: MutableLiveData<List<Pair<PropertyListResponseDto.Item, Boolean>>> = MutableLiveData()
    val myListLiveData: MutableLiveData<List<PropertyListResponseDto.Item>> = MutableLiveData()
    /**
     * New-arrival count for the pattern-B matching condition, null when the count request fails.
     */
    val matchingCountLiveData: MutableLiveData<Int?> = MutableLiveData()
    val showInspectionMenu: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * cassetteUpdatedEvent below is this same LiveData object, so a post here reaches the
     * observers of both.
     */
    val mylistUpdatedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val cassetteUpdatedEvent: LiveData<Event<Unit>> = mylistUpdatedEvent
    /**
     * A null text tells the view that no matching float should be shown.
     */
    private val _matchingFloatText: MutableLiveData<Event<String?>> = MutableLiveData()
    val matchingFloatText: LiveData<Event<String?>> = _matchingFloatText
    private val _matchingConditionItem: MutableLiveData<Event<KrPersonalizeTopMatchingConditionViewX.Item>> =
        MutableLiveData()
    val matchingConditionItem: LiveData<Event<KrPersonalizeTopMatchingConditionViewX.Item>> = _matchingConditionItem
    private val _mvModalEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val mvModalEvent: LiveData<Event<Boolean>> = _mvModalEvent
    /**
     * Posted through updateSearchHistoryItem, which also decides isSameData and whether the float
     * impression logs again.
     */
    private val _searchHistoryItem: MutableLiveData<KrPersonalizeTopSearchHistoryView.SearchHistoryItem?> =
        MutableLiveData()
    val searchHistoryItem: LiveData<KrPersonalizeTopSearchHistoryView.SearchHistoryItem?> = _searchHistoryItem
    val permissionEvent: MutableLiveData<Event<Any>> = MutableLiveData()

    /**
     * Labels of cassettes whose creation beacon has been sent, so sendCassetteCreated fires once
     * per label for this ViewModel.
     */
    val loggedCassetteNames = mutableListOf<String>()
    /**
     * Holds "FloatButton" and "MatchingFloatButton" once their impressions are sent; removing a
     * name lets sendFloatButtonLog send that impression again.
     */
    private val floatLogNames = mutableListOf<String>()
    /**
     * Accumulates across loadHistory calls through replaceItems; entries no longer returned
     * remain, but createHistoryItems shows only those still in the history repository.
     */
    val historyItems = ArrayList<PropertyListResponseDto.Item>()
    /**
     * Shared by all recommend cassettes, so a property shown in two cassettes logs its impression
     * only for the first one.
     */
    private val loggedRecommendCodes = LinkedHashSet<String>()
    /**
     * (property position, photo position) pairs whose one-feed photo impression has been sent.
     */
    val sentBeaconKeys = HashSet<Pair<Int, Int>>()
    /**
     * Cleared on each mylist result and handed as the same instance to myListLiveData, so
     * observers hold a list that later loads change in place.
     */
    val myListItems = ArrayList<PropertyListResponseDto.Item>()
    private val cassetteKinds = mutableListOf<String>()
    private val oneFeedRecommendItems = ArrayList<RecommendItem>()
    private val itemVariables = ArrayList<KrPersonalizeTopActivity.RecommendItemVariable>()
    /**
     * One entry per recommend cassette, kept in the API's cassette order by
     * loadRecommendProperties; getRecommendItemVariable relies on that order.
     */
    val recommendItems = ArrayList<RecommendItem>()
    /**
     * The recommend cassettes of the latest API answer, the reference order used for sorting
     * recommendItems.
     */
    private var recommendCassettes: List<KrPersonalizeTopApiCommonData.Cassette> = emptyList()
    var cassetteEnabled = true
    /**
     * Indexed by a cassette's place among the one-feed cassettes in getOneFeedItemVariable;
     * getConfirmConditionCassette compares its size against 50.
     */
    private var itemVariablesList: List<KrPersonalizeTopActivity.RecommendItemVariable> = ArrayList()
    private val oneFeedRecommendItemVariables = ArrayList<KrPersonalizeTopActivity.RecommendItemVariable>()

    /**
     * The listeners are created once, so their impression sets last as long as the ViewModel.
     */
    val memoryViewActionListener = MatchingConditionSearchHistoryViewActionListener()
    val myListViewActionListener = MyListViewActionListener()
    val historyViewActionListener = HistoryViewActionListener()
    val recommendViewActionListener = RecommendViewActionListener()
    val oneFeedRecommendViewActionListener = OneFeedRecommendViewActionListener()
    val oneFeedAdapterListener = KrPersonalizeTopOneFeedRecommendViewAdapterListener()

    /**
     * The remote values are read on first access and then fixed for the ViewModel's lifetime.
     */
    private val oneFeedRecommendPattern: String by lazy { RemoteConfig.getRemoteString("ODAN_34681") }
    private val recommendPattern: String by lazy { RemoteConfig.getRemoteString("AKRTP03_LOGIC_EH") }
    /**
     * Compared with "B" by loadMatchingCondition and ModalFlag to switch on the matching-condition
     * cassette item.
     */
    val matchingConditionPattern: String by lazy { RemoteConfig.getRemoteString("ODAN_MATCHING_PROPERTY_VISIBILITY") }

    /**
     * Page-load id: the beacon user uuid, or empty, followed by the epoch seconds at load time;
     * user "abc" at second 1234 gives "abc1234".
     */
    var initialLoaded = ""

    /**
     * paramDto is ignored and super receives null; a null activity makes requireNotNull throw
     * IllegalArgumentException before the router exists.
     */
    override fun initialize(activity: BaseActivity?, paramDto: Parcelable?) {
        super.initialize(activity, null)
        val act = requireNotNull(activity)
        // The router must exist before load and before any listener navigates; the lateinit
        // property throws if it is read earlier.
        router = KrPersonalizeTopRouter(act)
        load()
        // The inspection menu is offered only when the product URL config check fails.
        showInspectionMenu.setValue(Event(!UrlCheckUtil.isProductUrlConfigValid(act)))
    }

    /**
     * Cancels the job in coroutineContext and with it this class's own scope; viewModelScope work
     * is cancelled by the framework.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * Each call registers new forever observers on fresh LiveData objects, so every call triggers
     * its own full chain of requests and callbacks.
     */
    fun load() {
        showLoading.setValue(Event(true))
        val useCase = useCase
        // Records the stored matching condition's updatedDate on the use case before any request
        // is built.
        useCase.matchingConditionId = matchingConditionUtil.updatedDate()

        // Two intermediate LiveData objects split the chain: apiResult carries the API order,
        // cassetteTypesResult the order with the mylist cassette added.
        val cassetteTypesResult = MutableLiveData<List<KrPersonalizeTopActivity.CassetteTypeEnum>>()
        val apiResult = MutableLiveData<List<KrPersonalizeTopActivity.CassetteTypeEnum>>()
        val histories = useCase.historyRepository.getKrHistories()
        // Inquiry histories are kept only when their property type is a buy (Kr) type.
        val inquiries = useCase.inquiryHistoryRepository.getAllValidInquiryHistories2().filter {
            PropertyType.fromValue(it.type).isKr()
        }
        // The cassette order comes from the recommend API, asked with the input properties built
        // from the histories; each recommend cassette then loads its properties.
        useCase.inputBukkenRepository.loadInputBukkens(histories, ArrayList(inquiries)).observeForever { bukkensResult ->
            @Suppress("UNCHECKED_CAST")
            val inputBukkens = (bukkensResult as? Result.Success<KrPersonalizeTopApiCommonData.InputBukkens>)?.data
                ?: KrPersonalizeTopApiCommonData.createInputBukkens(emptyList(), emptyList())
            // The matching condition is sent only when stored types exist; otherwise the request
            // carries null.
            val condition = if (matchingConditionUtil.hasTypes()) matchingConditionUtil.load() else null
            // initialLoaded is read when this callback runs; the beacon id is assigned only at the
            // end of load, so a callback that fires during registration sees the previous value,
            // which is empty on the first load.
            krPersonalizeTopRecommendRepository.loadRecommendations(
                condition, inputBukkens, useCase.buildSearchQuery(), ArrayList(), initialLoaded, null
            ).observeForever { result ->
                val response = (result as? Result.Success<*>)?.data as? KrPersonalizeTopRecommendResponseDto
                // A failed response yields no cassettes, and the screen still goes on to publish a
                // list that holds only the mylist cassette.
                val cassettes = response?.contents?.cassettes.orEmpty()
                isRecommendLoaded = true
                recommendCassettes = cassettes.filter { it.cassetteType == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE.label }
                // Cleared before the new loads start, so a repeated load does not keep the
                // previous response's cassettes.
                recommendItems.clear()
                // isRent is false, so every cassette's result is added to recommendItems rather
                // than the single recommendItem slot.
                recommendCassettes.forEach { loadRecommendProperties(it, it.cassetteBukkens, false) }
                // Cassette types with labels that no enum value matches are dropped, keeping the
                // API's order for the rest.
                apiResult.setValue(cassettes.mapNotNull { cassette ->
                    KrPersonalizeTopActivity.CassetteTypeEnum.values().firstOrNull { it.label == cassette.cassetteType }
                })
            }
        }
        // addMyListCassette places the mylist cassette relative to the search-history and header
        // cassettes; see its examples.
        apiResult.observeForever { types ->
            cassetteTypesResult.setValue(types.toMutableList().apply { addMyListCassette() })
        }
        // Publishing here ends the loading state and starts the per-cassette loads; the search
        // history is loaded only when the API order contains its cassette.
        cassetteTypesResult.observeForever { types ->
            cassetteTypes.setValue(types)
            showLoading.setValue(Event(false))
            if (types.contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE)) {
                loadSearchHistory()
            }
            loadHistory()
            loadMyList()
            loadMatchingCondition()
        }

        // The beacon user data may be missing, in which case the id is just the epoch seconds.
        val beaconUserData = BeaconManagerX.getUserData(beaconRepository.mContext)
        val userUuid = beaconUserData?.beaconUserUuid
        val unixTime = Date().toInstant().epochSecond
        initialLoaded = (userUuid ?: "") + unixTime
        analytics.sendLoadCassettes(initialLoaded)
    }

    /**
     * Chooses between three outcomes from the pattern and the stored types: the full condition
     * item under pattern B, only a float text otherwise, or a null float text when no types are
     * stored.
     */
    fun loadMatchingCondition() {
        val useCase = useCase
        val preCondition = useCase.matchingPropertyConditionUtil.loadCondition()
        val isPatternB = "B" == matchingConditionPattern
        val conditionTextUtil = useCase.matchingPropertyListConditionTextUtil
        val bukkenTypeUtil = useCase.matchingConditionUtil
        val model = analytics

        // Pattern B with types posts an item built from the condition description, whether a
        // pre-condition exists and whether a saved condition exists.
        if (isPatternB && bukkenTypeUtil.hasTypes()) {
            val matchingFloatItem = KrPersonalizeTopMatchingConditionViewX.Item(
                conditionTextUtil.describeCondition(bukkenTypeUtil.load()),
                preCondition != null,
                matchingPropertySaveConditionUtil.loadCondition() != null
            )

            _matchingConditionItem.postValue(Event(matchingFloatItem))

            // The new-arrival count is fetched only for a pre-condition; its request copies the
            // stored request into a count request and overrides updatedRange.
            if (preCondition != null) {
                val countResult = MutableLiveData<Int?>()
                val countRequest =
                    MatchingPropertyConditionUtil.toCountRequest(preCondition.matchingPropertyListRequestDto)
                countRequest.updatedRange = "8"
                useCase.matchingPropertyListCountRepository.fetchCount(countRequest).observeForever { result -> countResult.setValue((result as? Result.Success)?.data) }
                countResult.observeForever { count -> matchingCountLiveData.setValue(count) }
            }

            // The "onbo" impression is always sent under pattern B, and the PreCondition and
            // MyCondition impressions only when those conditions exist.
            model.sendMatchingSearchImpression(initialLoaded, "onbo")
            if (preCondition != null) {
                model.sendMatchingSearchImpression(initialLoaded, "PreCondition")
            }
            if (matchingPropertySaveConditionUtil.loadCondition() != null) {
                model.sendMatchingSearchImpression(initialLoaded, "MyCondition")
            }
            return
        }
        // Without pattern B, stored types only produce the float text and the "onbo" impression.
        if (bukkenTypeUtil.hasTypes()) {
            val bukkenType = conditionTextUtil.describeCondition(bukkenTypeUtil.load())
            _matchingFloatText.postValue(Event(bukkenType))
            model.sendMatchingSearchImpression(initialLoaded, "onbo")
            return
        }
        // No types: the float is hidden and its impression name is cleared, so a later matching
        // float logs its impression again.
        _matchingFloatText.postValue(Event(null))
        floatLogNames.remove("MatchingFloatButton")
    }

    /**
     * Loads the bookmarked properties for the mylist cassette; bookmarks whose contractFlg is "1"
     * are skipped.
     */
    fun loadMyList() {
        val useCase = useCase
        val resultLiveData = MutableLiveData<Any?>()
        val myListResult = useCase.mylistRepository.getBaibaiBookmarks().filterNot { it.contractFlg == "1" }
        val projectCodes = myListResult.map { it.projectCd }

        // With no codes left no request is made and the cassette receives an empty list.
        if (projectCodes.isEmpty()) {
            resultLiveData.setValue(listOf<PropertyListResponseDto.Item>())
        } else {
            // Requests at most 50 properties of the four listed types, including those whose price
            // is undecided.
            val request = PropertyListRequestDto().also {
                it.type.addAll(listOf("011", "020", "021", "030"))
                it.projectCd.addAll(projectCodes)
                it.count = "50"
                it.hasPriceUndecided = true
                it.priceUndecided = true
            }
            // Results follow the bookmark order; codes the server no longer returns are marked
            // ended and left out.
            useCase.personalizeHistoryRepository.loadProperties(request).observeForever {
                // Handler mode 0 is the mylist mode; the history load passes 1.
                KrPersonalizeTopResultHandler(useCase, ArrayList(projectCodes), resultLiveData, 0).invoke(it)
            }
        }

        // Clearing before replaceItems makes the list exactly the latest result rather than a
        // merge.
        resultLiveData.observeForever { items ->
            myListItems.clear()
            @Suppress("UNCHECKED_CAST")
            replaceItems(myListItems, (items as List<PropertyListResponseDto.Item>?).orEmpty())
            myListLiveData.setValue(myListItems)
        }
    }

    /**
     * Loads properties for the browsing-history cassette from the same request shape as
     * loadMyList, skipping histories whose contractFlg is "1".
     */
    fun loadHistory() {
        val useCase = useCase
        val resultLiveData = MutableLiveData<Any?>()
        val rirekiResult = useCase.historyRepository.getKrHistories().filterNot { it.contractFlg == "1" }
        val projectCodes = rirekiResult.map { it.projectCd }

        val request = PropertyListRequestDto().also {
            it.type.addAll(listOf("011", "020", "021", "030"))
            it.projectCd.addAll(projectCodes)
            it.count = "50"
            it.hasPriceUndecided = true
            it.priceUndecided = true
        }

        // Codes the server no longer returns are marked ended; createHistoryItems orders the rest.
        useCase.personalizeHistoryRepository.loadProperties(request).observeForever {
            KrPersonalizeTopResultHandler(useCase, ArrayList(projectCodes), resultLiveData, 1).invoke(it)
        }

        // Merges the result into historyItems, then rebuilds the displayed list in history order
        // with bookmark flags.
        resultLiveData.observeForever { items ->
            @Suppress("UNCHECKED_CAST")
            replaceItems(historyItems, (items as List<PropertyListResponseDto.Item>?).orEmpty())
            historyLiveData.setValue(createHistoryItems(historyItems))
        }
    }

    /**
     * Loads the properties behind one cassette's codes and stores them either in recommendItems
     * or, for isRent, in recommendItem; every result ends by rebuilding the cassette list.
     */
    fun loadRecommendProperties(
        _recommendItem: KrPersonalizeTopApiCommonData.Cassette?,
        bukkens: List<KrPersonalizeTopApiCommonData.Cassette.CassetteBukken>,
        isRent: Boolean
    ) {
        val useCase = useCase
        val loadKarigurashiResult = MutableLiveData<List<PropertyListResponseDto.Item>>()
        val loadKarigurashiPropertyType = listOf(
            PropertyType.UsedMansion.value,
            PropertyType.NewHouse.value,
            PropertyType.UsedHouse.value,
            PropertyType.Land.value
        )

        // Each cassette property's nc value is used as the project code for the lookup.
        val realPropertyCodes = bukkens.map { it.nc }
        useCase.krPersonalizeTopRecommendRepository.loadCassetteData(ArrayList<String?>(realPropertyCodes), loadKarigurashiPropertyType).observeForever { result ->
            @Suppress("UNCHECKED_CAST")
            loadKarigurashiResult.setValue((result as? Result.Success<List<PropertyListResponseDto.Item>>)?.data.orEmpty())
        }
        // A null cassette stores nothing but still rebuilds the cassette list.
        loadKarigurashiResult.observeForever { items ->
            if (_recommendItem != null) {
                val item = RecommendItem(_recommendItem, items)
                if (isRent) {
                    recommendItem = item
                } else {
                    recommendItems.add(item)
                    // Results arrive in any order, so the list is re-sorted by each cassette's
                    // place in recommendCassettes, and cassettes not found go last; with cassettes
                    // [A, B] and B answering first, the list ends as [A, B].
                    recommendItems.sortBy { recommendCassettes.indexOf(it.cassette).let { i -> if (i < 0) Int.MAX_VALUE else i } }
                }
            }
            // insertCassetteList2 does nothing until cassetteTypes has a value.
            insertCassetteList2()
        }
    }

    /**
     * Opens the matching property list through the router's activity, so it needs initialize to
     * have run.
     */
    fun showMatchingPropertyList() {
        val activity = router.activity
        val intent = Intent(activity, MatchingPropertyListActivity::class.java)
        // Fresh beacon flow data and the source screen name travel in the intent; the tap beacon
        // is sent after the screen starts.
        BeaconFlowManager.putFlowData(intent, BeaconFlowData())
        intent.putExtra("key_from_screen_name", "Plcm2_personalize")
        activity.startActivity(intent)
        analytics.sendMatchingSearchTap(initialLoaded, "onbo")
    }

    /**
     * Shows the MV modal through showMvModal (which stores "mv_modal") and hides it delayMs later
     * (ShowMvModal.kt); if cancelled during the delay, the hide event is never posted.
     */
    fun showMvModalDelayed(delayMs: Long) {
        // The hide is scheduled in viewModelScope after the show call returns.
        showMvModal(delayMs)
        viewModelScope.launch {
            delay(delayMs)
            _mvModalEvent.setValue(Event(false))
        }
    }

    /**
     * Posts the show event from a coroutine, records the "mv_modal" preference as true and sends
     * the banner impression beacon on every call.
     */
    fun showMvModal(_propertyId: Long) {
        viewModelScope.launch {
            _mvModalEvent.setValue(Event(true))
        }
        PreferenceUtil.putBoolean(appContext, "mv_modal", true)
        val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
        analytics.bkRepository.trackEventBeacon("MVBannerImpression", data)
    }

    /**
     * Rebuilds the cassette list from the current one: it keeps the API cassettes, puts the header
     * cassette first and the confirm cassette last. Because header and confirm are stripped first,
     * repeated calls do not duplicate them.
     */
    fun insertCassetteList2() {
        val cassette = cassetteTypes.value ?: return
        // NONE entries are dropped here as well, since isApiCassette excludes them; the mylist
        // cassette is kept.
        val result = cassette.filterTo(mutableListOf()) { it.isApiCassette() }
        // Example: [MY_LIST, RECOMMEND] with stored types becomes [MATCHING_CONDITION, MY_LIST,
        // RECOMMEND] or, when the confirm cassette applies, [MATCHING_CONDITION, MY_LIST,
        // RECOMMEND, CONFIRM_CONDITION].
        getHeaderCassette()?.apply {
            result.add(0, this)
        }
        getConfirmConditionCassette()?.let {
            result.add(it)
        }
        cassetteTypes.setValue(result)
    }

    /**
     * An item equal to the current one is flagged isSameData; a different item clears the float
     * impression name, so the float logs its impression again for the new item.
     */
    fun updateSearchHistoryItem(item: KrPersonalizeTopSearchHistoryView.SearchHistoryItem?) {
        val current = _searchHistoryItem.value
        if (current != null && current == item) {
            item.isSameData = true
        } else {
            floatLogNames.remove("FloatButton")
        }
        // postValue delivers on the main thread later, so two quick posts can reach observers as
        // only the last.
        _searchHistoryItem.postValue(item)
    }

    /**
     * Builds the MATCHING search-history item from a matching condition, unless that same
     * condition is already shown, in which case only the beacons are sent and the current item is
     * re-posted.
     */
    fun onMatchingConditionLoaded(dto: MatchingConditionParamDto) {
        // Compares the request DTOs by equality; with no previous condition, any non-null request
        // counts as changed.
        val isSameCondition =
            matchingConditionParam?.matchingPropertyListRequestDto == dto.matchingPropertyListRequestDto
        matchingConditionParam = dto
        val currentType = _searchHistoryItem.value?.historyType
        if (currentType == KrPersonalizeTopSearchHistoryView.SearchHistoryType.MATCHING) {
            if (isSameCondition) {
                analytics.sendSearchQuery(dto.matchingPropertyListRequestDto)
                val cassetteType = KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE
                if (!loggedCassetteNames.contains(cassetteType.label)) {
                    analytics.sendCassetteCreated(cassetteType.label, initialLoaded)
                    loggedCassetteNames.add(cassetteType.label)
                }
                // Re-posting the current item makes updateSearchHistoryItem flag it as the same
                // data.
                updateSearchHistoryItem(_searchHistoryItem.value)
                return
            }
        } else {
            // Any shown item that is not a MATCHING one, or no item at all, resets the
            // new-arrivals flag; a changed MATCHING condition keeps it.
            isNewArrivalsViewed = false
        }

        val requestDto = dto.matchingPropertyListRequestDto
        val useCase = useCase
        val type = KrPersonalizeTopSearchHistoryView.SearchHistoryType.MATCHING
        // Request type 7 matches the area-search check that onSearchHistoryLoaded applies to sort
        // orders 2 and 7.
        val item = KrPersonalizeTopSearchHistoryView.SearchHistoryItem(type, 7)
        val texts = useCase.matchingPropertyListConditionTextUtil.describeRequest(requestDto)
        item.historyType = type
        item.requestType = 7
        item.isAreaSearch = true
        val context = useCase.context
        item.titleText = context.getString(R.string.label_ui_personalizesearchhistoryview_search_history_title)
        item.titleTextForFloat = context.getString(R.string.label_ui_personalizenewarrivalfloatview_search_history_title)
        item.floatType = "PreCondition"
        // describeRequest must return at least three entries: type, area and condition text, each
        // of which may be null.
        item.typeText = texts[0].orEmpty()
        item.areaText = texts[1].orEmpty()
        item.conditionText = texts[2].orEmpty()

        val countResult = MutableLiveData<Int?>()
        // The count request is a copy with updatedRange overridden, so the condition stored in
        // matchingConditionParam keeps its own range.
        val request = requestDto.copy(updatedRange = "8")
        useCase.matchingPropertyListCountRepository.fetchCount(MatchingPropertyConditionUtil.toCountRequest(request)).observeForever { result -> countResult.setValue((result as? Result.Success)?.data) }
        // A failed count is shown as 0 with the badge hidden; a count of 5 sets newArrivalCount 5
        // and shows the badge.
        countResult.observeForever { count ->
            item.newArrivalCount = count ?: 0
            item.isShowNewArrival = (count ?: 0) != 0
            updateSearchHistoryItem(item)
            analytics.sendSearchQuery(dto.matchingPropertyListRequestDto)
        }
    }

    /**
     * The search-history cassette: the latest saved condition or used-condo/house search with its
     * server count (no history leaves the cassette empty).
     */
    fun loadSearchHistory() {
        searchHistoryRepository.loadSearchHistory().observeForever { result ->
            ((result as? Result.Success<*>)?.data as? KrPersonalizeTopSearchHistory)?.let { onSearchHistoryLoaded(it) }
        }
    }

    /**
     * Turns a loaded history into the search-history cassette item, posts it and sends the query,
     * new-arrival and cassette-created beacons.
     */
    fun onSearchHistoryLoaded(history: KrPersonalizeTopSearchHistory) {
        selectedSearchHistory = history
        // Before any item is shown, the current type counts as MATCHING, which resets the
        // new-arrivals flag.
        val currentType = _searchHistoryItem.value?.historyType
            ?: KrPersonalizeTopSearchHistoryView.SearchHistoryType.MATCHING
        if (currentType == KrPersonalizeTopSearchHistoryView.SearchHistoryType.MATCHING ||
            isNewArrivalsViewed && history.pinned
        ) {
            isNewArrivalsViewed = false
        }
        // The count is zeroed on the history object itself, so later readers of
        // selectedSearchHistory also see 0.
        if (isNewArrivalsViewed) {
            history.count = 0
        }

        val useCase = useCase
        val item = KrPersonalizeTopSearchHistoryView.SearchHistoryItem(
            KrPersonalizeTopSearchHistoryView.SearchHistoryType.SEARCH,
            history.sortOrder
        )
        // An enabled history is shown as a recent search, a disabled one as a saved condition; the
        // title and float type follow the same choice.
        item.historyType = if (history.enabled) {
            KrPersonalizeTopSearchHistoryView.SearchHistoryType.SEARCH
        } else {
            KrPersonalizeTopSearchHistoryView.SearchHistoryType.SAVE
        }
        val context = useCase.context
        item.titleText = context.getString(
            if (history.enabled) R.string.label_ui_personalizesearchhistoryview_search_history_title
            else R.string.label_ui_personalizesearchhistoryview_mycondition_title
        )
        item.titleTextForFloat = context.getString(
            if (history.enabled) R.string.label_ui_personalizenewarrivalfloatview_search_history_title
            else R.string.label_ui_personalizenewarrivalfloatview_mycondition_title
        )
        item.floatType = if (history.enabled) "PreCondition" else "MyCondition"

        val types = history.requestDto?.type
        if (types != null) {
            val size = types.size
            // The plural flag is on when the request holds more than one property type.
            val texts = ConditionTextUtil.buildConditionStrings(
                context,
                history.requestDto,
                history.label,
                size > 1,
                false
            )
            item.typeText = texts[0].orEmpty()
            // Only sort orders 2 and 7 mark the item as an area search.
            item.isAreaSearch = history.sortOrder == 2 || history.sortOrder == 7
            item.areaText = texts[1].orEmpty()
            item.conditionText = texts[2].orEmpty()
            // 一括検索または賃貸(040)の場合は賃貸用の文言
            val isRentLabel = if (size > 1) {
                true
            } else {
                TextUtils.equals("040", history.requestDto?.type?.get(0))
            }
            if (isRentLabel) {
                item.newArrivalText = context.resources
                    .getString(R.string.label_ui_personalizesearchhistoryview_new_arrivals_rent)
                item.newArrivalTextForFloat = context.resources
                    .getString(R.string.label_ui_personalizenewarrivalfloatview_new_arrivals_rent)
            } else {
                item.newArrivalText = context.resources
                    .getString(R.string.label_ui_personalizesearchhistoryview_new_arrivals_buy)
                item.newArrivalTextForFloat = context.resources
                    .getString(R.string.label_ui_personalizenewarrivalfloatview_new_arrivals_buy)
            }
            // The badge count is set only when the request has types, but the visibility below
            // follows history.count in every case.
            item.newArrivalCount = history.count
        }
        item.isShowNewArrival = history.count != 0
        updateSearchHistoryItem(item)

        val request = history.requestDto
        if (request != null) {
            // The beacon query is built from the request's parameters; with no parameters the
            // query is null and the beacon carries a null value.
            val builder = Uri.Builder()
            for (param in request.toParam()) {
                builder.appendQueryParameter(param.name, param.value)
            }
            // An encoding failure skips only this beacon; the item has already been posted.
            try {
                val query = if (builder.build().query != null) {
                    URLEncoder.encode(builder.build().query, "UTF-8")
                } else null
                val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                data.addParam(Param("search_param", query))
                analytics.bkRepository.trackEventBeacon("SearchQuery", data)
            } catch (e: UnsupportedEncodingException) {
            }
        }
        // The new-arrival beacon uses the count after the possible zeroing above.
        if (history.count > 0) {
            analytics.sendExistsNewArrival(initialLoaded, history.enabled)
        }
        val cassetteType = KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE
        if (!loggedCassetteNames.contains(cassetteType.label)) {
            analytics.sendCassetteCreated(cassetteType.label, initialLoaded)
            loggedCassetteNames.add(cassetteType.label)
        }
    }

    /**
     * Matching answers bring the condition card and take precedence over the banner preference.
     * The appeal is shown only while the preference is false or unset.
     */
    fun getHeaderCassette(): KrPersonalizeTopActivity.CassetteTypeEnum? {
        when {
            useCase.matchingConditionUtil.hasTypes() ->
                return KrPersonalizeTopActivity.CassetteTypeEnum.MATCHING_CONDITION
            !PreferenceUtil.getBoolean(appContext, "house_registration_appeal_banner", false) ->
                return KrPersonalizeTopActivity.CassetteTypeEnum.REGISTRATION_APPEAL
            else -> return null
        }
    }

    /**
     * Returns the confirm cassette only when stored types exist and either the recommend API has
     * not answered yet or the results look thin.
     */
    fun getConfirmConditionCassette(): KrPersonalizeTopActivity.CassetteTypeEnum? {
        if (!useCase.matchingConditionUtil.hasTypes()) {
            return null
        }
        if (!isRecommendLoaded) {
            return KrPersonalizeTopActivity.CassetteTypeEnum.CONFIRM_CONDITION
        }
        // おすすめが2件以上かつ1feedが50件未満なら表示しない
        val recommendSize = pendingPair?.second?.size
        // Examples: 1 recommended property and 10 one-feed items shows it; 3 and 10 hides it; 3
        // and 50 shows it; a null size with 10 hides it.
        if ((recommendSize == null || recommendSize > 1) && itemVariablesList.size < 50) {
            return null
        }
        return KrPersonalizeTopActivity.CassetteTypeEnum.CONFIRM_CONDITION
    }

    /**
     * Orders the loaded items by the history repository's order, skips histories whose contractFlg
     * is "1" and those with no loaded item, keeps at most 20 and pairs each with its bookmark
     * state.
     */
    fun createHistoryItems(
        items: List<PropertyListResponseDto.Item>
    ): List<Pair<PropertyListResponseDto.Item, Boolean>> {
        val bookmarkCodes = myListRepository.getBaibaiBookmarks().map { it.projectCd }
        return historyRepository.getKrHistories().asSequence()
            .filter { it.contractFlg != "1" }
            .mapNotNull { history -> items.firstOrNull { it.projectCd == history.projectCd } }
            .take(20)
            .map { item -> item to bookmarkCodes.contains(item.projectCd) }
            .toList()
    }

    /**
     * logInfo must hold at least two entries; the first's value "Plcm2Search" marks the matching
     * float, and the second is passed on to the beacon.
     */
    fun sendFloatButtonLog(logInfo: ArrayList<Pair<String, String>>) {
        val isMatching = logInfo[0].second == "Plcm2Search"
        if (isMatching) {
            if (!floatLogNames.contains("MatchingFloatButton")) {
                analytics.sendSearchFloatImpression(logInfo[0].second, logInfo[1].second)
                floatLogNames.add("MatchingFloatButton")
            }
        } else if (!floatLogNames.contains("FloatButton")) {
            analytics.sendSearchFloatImpression(logInfo[0].second, logInfo[1].second)
            floatLogNames.add("FloatButton")
            floatLogNames.remove("MatchingFloatButton")
        }
    }

    /**
     * position is a place in cassetteTypes; it is turned into the cassette's ordinal among the
     * one-feed cassettes, so with [MY_LIST, ONE_FEED_PROPERTY, ONE_FEED_BOARDER] position 2 reads
     * itemVariablesList[1], and a position that is not a one-feed cassette gives null.
     */
    fun getOneFeedItemVariable(position: Int): KrPersonalizeTopActivity.RecommendItemVariable? {
        val cassettes = cassetteTypes.value ?: return null
        val oneFeedPositions = cassettes.mapIndexedNotNull { index, type ->
            index.takeIf {
                type == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_PROPERTY ||
                    type == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE_ONE_FEED_BOARDER
            }
        }
        val variable = itemVariablesList.getOrNull(oneFeedPositions.indexOf(position))
        // Property variables are refreshed in place on each call: bookmark state from the mylist,
        // and a viewed label that overrides the new label.
        if (variable is KrPersonalizeTopOneFeedRecommendPropertyItemView.PropertyItemVariable) {
            variable.isMyListed = myListRepository.findBookmarkByCode(variable.projectCd) != null
            val isBrowsed = browsedRepository.getBrowseds2("020").any { it == variable.projectCd }
            // The new label survives only while the property is unbrowsed; once viewed replaces
            // it, a later call cannot restore it.
            val isNew = variable.tagResourceId == R.drawable.odan_label_new
            val label = when {
                isBrowsed -> R.drawable.odan_label_viewed
                isNew -> R.drawable.odan_label_new
                else -> null
            }
            variable.tagResourceId = label
            variable.isTagless = label == null
        }
        return variable
    }

    /**
     * An undecided price ("未定") is shown as TARGET_TEXT; any other text is shown unchanged.
     */
    fun priceText(text: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        appContext
        SuumoViewUtil.appendText(
            builder,
            if (StringUtils.equals("未定", text)) TARGET_TEXT else text.orEmpty()
        )
        return builder
    }

    /**
     * Undecided prices, in either spelling, are grey; all others are red.
     */
    fun priceColor(text: String): Int {
        return if (StringUtils.equals("未定", text) || StringUtils.equals(TARGET_TEXT, text)) {
            ContextCompat.getColor(appContext, R.color.color_gray_3)
        } else ContextCompat.getColor(appContext, R.color.color_red_1)
    }

    /**
     * position is a place in cassetteTypes, turned into the cassette's ordinal among the recommend
     * cassettes and used to index recommendItems, so it relies on recommendItems being in API
     * order.
     */
    fun getRecommendItemVariable(
        position: Int
    ): Triple<KrPersonalizeTopApiCommonData.Cassette, List<KrPersonalizeTopRecommendView.ItemVariable>, Boolean>? {
        val cassettes = cassetteTypes.value ?: return null
        val recommendPositions = cassettes.mapIndexedNotNull { index, type ->
            index.takeIf { type == KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE }
        }
        val recommendItem = recommendItems.getOrNull(recommendPositions.indexOf(position)) ?: return null
        val cassette = recommendItem.cassette
        // The pattern is the part after the first "_", or the whole value when there is none;
        // "A_C" gives "C". B and C build the buy layout, and C alone also uses the main-image flag
        // and another empty-favourite icon.
        val isBuy = listOf("B", "C").contains(recommendPattern.substringAfter("_"))
        if (isBuy) {
            val items = recommendItem.items
            val cassetteBukkens = cassette.cassetteBukkens
            val isBuyC = "C" == recommendPattern.substringAfter("_")
            val groupedMylist = myListRepository.getBaibaiBookmarks().map { it.projectCd }
            val history = browsedRepository.getBrowseds2("020")
            val variables = items.map { item ->
                val pair = findMainImage(item, cassetteBukkens.firstOrNull { it.nc == item.projectCd })
                KrPersonalizeTopRecommendView.ItemVariable(
                    item.projectCd,
                    pair.first,
                    isBuyC && pair.second,
                    PropertyType.fromValue(item.shubetsu).typeName,
                    priceText(item.kakaku),
                    priceColor(item.kakaku),
                    madoriText(item),
                    areaText(item),
                    accessText(item),
                    if (isBuyC) {
                        if (groupedMylist.contains(item.projectCd)) R.drawable.btn_ui_personalize_mylist_on
                        else R.drawable.odan_icon_on_off_24px_favorite_inactive_blueinnershadow
                    } else {
                        if (groupedMylist.contains(item.projectCd)) R.drawable.btn_ui_personalize_mylist_on
                        else R.drawable.btn_ui_personalize_mylist_off
                    },
                    if (history.contains(item.projectCd)) {
                        R.drawable.odan_personalize_readed
                    } else R.drawable.odan_personalize_unread,
                    true
                )
            }
            // The third value is false for the buy layout and true for the other layout.
            return Triple(cassette, variables, false)
        }
        val groupedMylist = myListRepository.getBaibaiBookmarks().map { it.projectCd }
        val history = browsedRepository.getBrowseds2("020")

        // The other layout always uses the thumbnail image and never flags a main image.
        val variables = recommendItem.items.map {
            KrPersonalizeTopRecommendView.ItemVariable(
                it.projectCd,
                it.kanigazoB,
                false,
                PropertyType.fromValue(it.shubetsu).typeName,
                priceText(it.kakaku),
                priceColor(it.kakaku),
                madoriText(it),
                areaText(it),
                accessText(it),
                if (groupedMylist.contains(it.projectCd)) {
                    R.drawable.btn_ui_personalize_mylist_on
                } else {
                    R.drawable.btn_ui_personalize_mylist_off
                },
                if (history.contains(it.projectCd)) {
                    R.drawable.odan_personalize_readed
                } else R.drawable.odan_personalize_unread,
                false
            )
        }
        return Triple(cassette, variables, true)
    }

    /**
     * Looks for the photo that the cassette chose for this property: with bukkenCd "100" and
     * gazoId "0001" it returns the first of sGazo1 to sGazo18 that contains "100_0001", flagged
     * true. Otherwise it returns the thumbnail, flagged false.
     */
    fun findMainImage(
        resItem: PropertyListResponseDto.Item,
        cassetteItem: KrPersonalizeTopApiCommonData.Cassette.CassetteBukken?
    ): Pair<String?, Boolean> {
        return if (resItem.bukkenCd != null && cassetteItem != null && cassetteItem.gazoId.isNotEmpty()) {
            val imageMainUrl = resItem.bukkenCd + "_" + cassetteItem.gazoId
            listOfNotNull(
                resItem.sGazo1,
                resItem.sGazo2,
                resItem.sGazo3,
                resItem.sGazo4,
                resItem.sGazo5,
                resItem.sGazo6,
                resItem.sGazo7,
                resItem.sGazo8,
                resItem.sGazo9,
                resItem.sGazo10,
                resItem.sGazo11,
                resItem.sGazo12,
                resItem.sGazo13,
                resItem.sGazo14,
                resItem.sGazo15,
                resItem.sGazo16,
                resItem.sGazo17,
                resItem.sGazo18,
            ).firstOrNull {
                it.contains(imageMainUrl)
            }?.apply {
                return this to true
            }
            Pair(resItem.kanigazoB, false)
        } else {
            Pair(resItem.kanigazoB, false)
        }
    }

    /**
     * Type "030" shows nothing, "020" only the layout, and other types the layout followed by the
     * building age, separated by "/".
     */
    fun madoriText(item: PropertyListResponseDto.Item): String {
        return if (item.shubetsu == "030") {
            ""
        } else if (item.shubetsu == "020") {
            item.madori.toDisplayText().orEmpty()
        } else {
            val madori = item.madori.toDisplayText().orEmpty()
            val chikunen = if (item.chikunen.isNullOrBlank()) {
                "-"
            } else {
                // chikunen must be a year-and-month text ending in "月"; "01日" is added so it
                // parses as the first day of that month.
                val dateFormat = DateTimeFormatter.ofPattern("yyyy年M月dd日")
                try {
                    // The age is measured up to today's date on the device, so the same data reads
                    // differently over time.
                    val period =
                        Period.between(LocalDate.parse("${item.chikunen}01日", dateFormat), LocalDate.now())
                    val years = period.years
                    val months = period.months
                    // 3 years 0 months gives "築3年", 0 years 5 months gives "築5ヶ月" and 2 years 4
                    // months gives "築2年4ヶ月"; under a month, or an unparseable value, gives "-".
                    if (years == 0 && months == 0) {
                        "-"
                    } else if (years != 0 && months == 0) {
                        "築${years}年"
                    } else if (years == 0) {
                        "築${months}ヶ月"
                    } else {
                        "築${years}年${months}ヶ月"
                    }
                } catch (e: DateTimeParseException) {
                    "-"
                }
            }
            "$madori/${chikunen}"
        }
    }

    /**
     * Type "011" shows only the floor area and "030" only the land area; other types show floor
     * area and land area prefixed with "土地", joined by "/", with "-" for a blank part.
     */
    fun areaText(it: PropertyListResponseDto.Item): String {
        return when (it.shubetsu) {
            "011" -> {
                it.menseki.normalizeParentheses().toDisplayText().orEmpty()
                    .convertBukkenTypeForAnalyticValue()
            }
            "030" -> {
                it.tochiMenseki.normalizeParentheses().toDisplayText()
                    .orEmpty().convertBukkenTypeForAnalyticValue()
            }
            else -> {
                "${
                    if (it.menseki.isNullOrBlank()) "-" else it.menseki.normalizeParentheses().toDisplayText()
                        .orEmpty().convertBukkenTypeForAnalyticValue()
                }/${
                    if (it.tochiMenseki.isNullOrBlank()) "-" else "土地${
                        it.tochiMenseki.normalizeParentheses()
                            .toDisplayText()
                            .orEmpty().convertBukkenTypeForAnalyticValue()
                    }"
                }"
            }
        }
    }

    /**
     * Unless ekiCd1 is "99999", a text with exactly one 「」 pair such as "線「A」歩5分" becomes "A駅
     * 歩5分"; any other text is returned as it is, and null becomes empty.
     */
    fun accessText(it: PropertyListResponseDto.Item): String {
        val kotsu = it.kotsu.orEmpty()
        if (it.ekiCd1 != "99999") {
            // 「駅名」が1組だけの場合は「駅名駅 残り」の形式にする
            if (kotsu.count { c -> c == '「' } == 1 && kotsu.count { c -> c == '」' } == 1) {
                val result = Regex("^.*「(.+)」(.+)$").find(kotsu)
                if (result != null) {
                    val station = result.groupValues.getOrNull(1)
                    val rest = result.groupValues.getOrNull(2)
                    if (!station.isNullOrBlank() && !rest.isNullOrBlank()) {
                        return station + "駅 " + rest
                    }
                }
            }
        }
        return kotsu
    }

    /**
     * Labels of the seven inspection menu entries, in a fixed order.
     */
    fun inspectionMenuItems(): List<String> {
        return listOf(
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_condition_save),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_condition_delete),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_mvbanner),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_appeal),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_remoteconfig),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_onbo_reset),
            getViewModelString(R.string.label_ui_krpersonalizetop_inspection_remove_menu)
        )
    }

    /**
     * Pairs a cassette with its loaded properties; items is a var so the property list can be
     * swapped without rebuilding the pair.
     */
    data class RecommendItem(
        val cassette: KrPersonalizeTopApiCommonData.Cassette,
        var items: List<PropertyListResponseDto.Item>
    )

    inner class HistoryViewActionListener : KrPersonalizeTopHistoryView.ActionListener {
        /**
         * Codes whose history impression has been sent; it lasts as long as this listener, which
         * is created once per ViewModel.
         */
        val loggedProjectCodes = LinkedHashSet<String>()
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel

        /**
         * Sends each property's impression once; position is one-based.
         */
        fun onHistoryItemImpression(projectCode: String, position: Int) {
            // add returns false for a code already present, which stops a second beacon for the
            // same property.
            if (!loggedProjectCodes.add(projectCode)) return
            val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
            data.addParam(Param("nc", projectCode))
            data.addParam(Param("cassette_position", position.toString()))
            data.addParam(Param("page_load_id", initialLoaded))
            analytics.bkRepository.trackEvent("HistoryBukkenImpression", data, BkRepository.Target.BEACON_KINESIS)
        }
    }

    inner class KrPersonalizeTopOneFeedRecommendViewAdapterListener :
        KrPersonalizeTopOneFeedRecommendPropertyItemView.ActionListener {
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel

        /**
         * Toggles the tapped one-feed property in the buy mylist, as the recommend cassette does.
         */
        override fun onFavoriteTapped(projectCode: String) {
            // Only properties in the recommendItem slot can be toggled; a code that is not found
            // does nothing.
            val item = recommendItem?.items?.firstOrNull { it.projectCd == projectCode } ?: return
            if (myListRepository.findBookmarkByCode(projectCode) != null) {
                myListRepository.removeMylist(projectCode)
            } else {
                // Status 0 also logs the add; status 2 opens the router's limit dialog and returns
                // before the update event; any other status only posts the update event.
                when (myListRepository.getItemMylistStatus(item)) {
                    0 -> analytics.sendAddMylist("OneFeedRecommend", projectCode, "OneFeedCassette", initialLoaded)
                    2 -> {
                        router.showMylistLimitDialog()
                        return
                    }
                }
            }
            // Posting this event also notifies cassetteUpdatedEvent observers, since both names
            // refer to one LiveData.
            mylistUpdatedEvent.postValue(Event(Unit))
        }

        /**
         * position is the photo's index in the property's sGazoList; scroll_id sends it one-based,
         * and the photo's four-digit id is added only when its file name has one.
         */
        override fun onDetailTapped(position: Int, projectCode: String) {
            val recommendItem = recommendItem ?: return
            val item = recommendItem.items.firstOrNull { it.projectCd == projectCode } ?: return
            val param = BuyDetailParamDto()
            param.type = item.shubetsu
            param.projectCd = item.projectCd
            param.recommnendRuleId = analytics.recommendParam.value
            val gazoId = data_kodawari_id(item.sGazoList.getOrNull(position))
            val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
            data.addParam(Param("cassette_type", "OneFeedCassette"))
            data.addParam(Param("nc", item.projectCd))
            data.addParam(analytics.commonParam)
            data.addParam(Param("scroll_id", (position + 1).toString()))
            if (gazoId.isNotEmpty()) {
                data.addParam(Param("gazo_id", gazoId))
            }
            data.addParam(Param("page_load_id", initialLoaded))
            analytics.bkRepository.trackEvent(
                "TabHome_TapPlcm2RecommendCassette",
                data,
                BkRepository.Target.BEACON_KINESIS
            )
            // The unread-tap beacon is decided before navigation, while the property is still not
            // in the browsed list.
            if (!browsedRepository.getBrowseds2("020").contains(item.projectCd)) {
                analytics.sendNoreadTap(initialLoaded)
            }
            val flowData = BeaconFlowData()
            flowData.propertyType(item.shubetsu)
            flowData.domain(BeaconUtil.normalizeCategoryCode(item.shubetsu))
            router.openPropertyDetail(TransitionData(param, flowData))
            // Set after the router opens the detail screen, so a failing transition leaves it
            // false.
            isTransitioned = true
        }
    }

    inner class MatchingConditionSearchHistoryViewActionListener : KrPersonalizeTopSearchHistoryView.ActionListener {
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel

        /**
         * Builds list parameters from a copy of the history's request, so adding new-arrival codes
         * does not change the stored history.
         */
        fun createBuyListParam(history: KrPersonalizeTopSearchHistory, withNewArrivals: Boolean): BuyListParamDto {
            val param = BuyListParamDto()
            val request = ParamUtil.copyPropertyListRequestDto(history.requestDto)
            param.propertyListRequestDto = request
            if (request != null && withNewArrivals) {
                // New-arrival codes are added only for a single property type, and only when not
                // already present, so repeated calls do not add duplicates.
                if (request.type.isNotEmpty() && request.type.size == 1) {
                    // 物件種別ごとの新着条件を追加する
                    when (request.type[0]) {
                        "011" -> if (!request.others.contains("027")) request.others.add("027")
                        "020" -> if (!request.others.contains("016")) request.others.add("016")
                        "021" -> if (!request.others.contains("019")) request.others.add("019")
                        "030" -> if (!request.others.contains("015")) request.others.add("015")
                    }
                }
            }
            param.searchType = history.sortOrder
            // More than one property type marks the search as a bulk search.
            param.isBulkSearch = param.propertyListRequestDto.type.size > 1
            // Search type 8 carries commute fields taken from the history's recordedAt, areaCode
            // and keyword.
            if (8 == param.searchType) {
                param.commuteStationNm = history.recordedAt
                param.commuteTime = history.areaCode
                param.transferNumber = history.keyword
            }
            return param
        }
    }

    inner class MyListViewActionListener : KrPersonalizeTopMyListView.ActionListener {
        /**
         * Codes whose mylist impression has been sent, kept for this listener's lifetime.
         */
        val loggedProjectCodes = LinkedHashSet<String>()
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel

        /**
         * Sends each property's impression once; listPosition is one-based.
         */
        fun sendBeaconIfNeeded(listPosition: Int, projectCode: String) {
            if (loggedProjectCodes.add(projectCode)) {
                analytics.sendMylistBukkenImpression(listPosition, projectCode, initialLoaded)
            }
        }
    }

    inner class OneFeedRecommendViewActionListener : KrPersonalizeTopOneFeedRecommendTitleView.ActionListener {
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel
    }

    inner class RecommendViewActionListener : KrPersonalizeTopRecommendView.ActionListener {
        val viewModel: KrPersonalizeTopViewModel get() = this@KrPersonalizeTopViewModel

        /**
         * Sends a recommended property's impression once per project code. tag_position is the
         * cassette's one-based place among the recommend cassettes, cassette_position the
         * property's one-based place in its cassette; the image id is picked as the tap does.
         */
        fun sendBeacon(cassette: KrPersonalizeTopApiCommonData.Cassette, projectCode: String) {
            val tagIndex = recommendItems.indexOfFirst { it.cassette.key == cassette.key }
            val recommendItem = recommendItems.getOrNull(tagIndex) ?: return
            val propertyItem = recommendItem.items.firstOrNull { it.projectCd == projectCode } ?: return
            // The code is recorded only after the cassette and property are found, so a property
            // that has not loaded yet can still log later.
            if (!loggedRecommendCodes.add(projectCode)) return
            val cassetteBukken = cassette.cassetteBukkens.firstOrNull { it.nc == projectCode }
            val mainImage = findMainImage(propertyItem, cassetteBukken)
            // A matched main image uses the cassette's gazoId; otherwise the id is taken from the
            // thumbnail's file name, or is empty.
            val gazoId = if (mainImage.second) cassetteBukken?.gazoId.orEmpty() else data_kodawari_id(propertyItem.kanigazoB)
            analytics.sendRecommendBukkenImpression(
                projectCode,
                cassette.tagParam,
                tagIndex + 1,
                recommendItem.items.indexOf(propertyItem) + 1,
                initialLoaded,
                gazoId,
                mainImage.second
            )
        }
    }

    companion object {
        private const val TARGET_TEXT = "価格未定"

        /**
         * Removes a trailing area in 坪 and the "(登記)" and "(実測)" notes; "100.00m2(30.25坪)" becomes
         * "100.00m2".
         */
        private fun String.convertBukkenTypeForAnalyticValue(): String {
            var res = this@convertBukkenTypeForAnalyticValue.replace("\\(?(\\d+(?:\\.\\d+)?)\\)?坪\\)".toRegex(), "")
            res = res.replace("(登記)", "")
            return res.replace("(実測)", "")
        }

        /**
         * The cassettes that come from the cassette order, i.e. all but the header (appeal /
         * matching condition) and the confirm cassette that insertCassetteList2 puts back itself.
         */
        fun KrPersonalizeTopActivity.CassetteTypeEnum.isApiCassette(): Boolean = this !in listOf(
            KrPersonalizeTopActivity.CassetteTypeEnum.NONE,
            KrPersonalizeTopActivity.CassetteTypeEnum.REGISTRATION_APPEAL,
            KrPersonalizeTopActivity.CassetteTypeEnum.MATCHING_CONDITION,
            KrPersonalizeTopActivity.CassetteTypeEnum.CONFIRM_CONDITION
        )

        /**
         * Inserts the mylist cassette right after the search-history cassette; otherwise after a
         * leading appeal or matching header; otherwise at the front. [SEARCH_HISTORY, RECOMMEND]
         * becomes [SEARCH_HISTORY, MY_LIST, RECOMMEND], and an empty list becomes [MY_LIST].
         */
        fun MutableList<KrPersonalizeTopActivity.CassetteTypeEnum>.addMyListCassette() {
            when {
                contains(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE) ->
                    add(
                        indexOf(KrPersonalizeTopActivity.CassetteTypeEnum.SEARCH_HISTORY_CASSETTE) + 1,
                        KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE
                    )

                listOf(
                    KrPersonalizeTopActivity.CassetteTypeEnum.REGISTRATION_APPEAL,
                    KrPersonalizeTopActivity.CassetteTypeEnum.MATCHING_CONDITION
                ).contains(getOrNull(0)) ->
                    add(1, KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE)

                else ->
                    add(0, KrPersonalizeTopActivity.CassetteTypeEnum.MY_LIST_CASSETTE)
            }
        }

        /**
         * Merges by project code: items with a code in newItems are removed and all new items are
         * appended, so [A, B] with [B', C] becomes [A, B', C], and entries absent from newItems
         * stay.
         */
        fun replaceItems(
            list: ArrayList<PropertyListResponseDto.Item>,
            newItems: List<PropertyListResponseDto.Item>
        ) {
            val projectCodes = newItems.map { it.projectCd }
            list.removeAll { projectCodes.contains(it.projectCd) }
            list.addAll(newItems)
        }

        /**
         * Takes the second "_"-separated part of the file name without its extension and returns
         * it only when it is exactly four digits, so "x/abc_1234_y.jpg" gives "1234"; null or any
         * other shape gives "".
         */
        fun data_kodawari_id(_gazoUri: String?): String {
            if (_gazoUri != null) {
                // ファイル名を取り出す
                val uriList = File(_gazoUri).nameWithoutExtension.split("_")
                val fileName = if (1 < uriList.size) uriList[1] else ""
                val dataKodawariId = if (Regex("^\\d{4}$").matches(fileName)) fileName else null

                if (dataKodawariId != null) {
                    return dataKodawariId
                }
            }
            return ""
        }
    }
}
