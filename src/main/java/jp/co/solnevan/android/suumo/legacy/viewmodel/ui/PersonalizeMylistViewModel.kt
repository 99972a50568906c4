/*
 * Builds the personalized mylist cassette: it loads bookmarked rental and sale properties from the
 * server, reconciles the local bookmark tables with the responses, fetches quick-visit info, and
 * then turns the bookmarks into view items posted on propertyItems. When
 * ridRepository.isRidEnabled() is true, only the sale list is loaded, and MylistSyncObserver
 * callbacks rerun getShiryoSanFlg. Taps become one-shot Event values on the transition LiveData,
 * and beacons go through bkRepository. buildPropertyItems reads the shared state in
 * propertyListItems and reservedProjects, so it must run after both are filled; loadQuickVisitInfo
 * guarantees this by calling it last.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.InquiryHistoryDto
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeMylistView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistSyncObserver
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * Acts as its own CoroutineScope and as a LifecycleObserver, so onResume and onDestroy run on the
 * owner's lifecycle events once it is registered.
 */
@OpenForTesting
class PersonalizeMylistViewModel(
    application: Application,
    private val personalizeMylistRepository: PersonalizeMylistRepository,
    private val ridRepository: RidRepository,
    val mylistRepository: MylistRepository,
    private val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    val preferenceConfig: PreferenceConfig,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Assigned only in initialize when an activity is passed, so every use first checks
     * isInitialized.
     */
    lateinit var mylistSyncObserver: MylistSyncObserver
    /**
     * True once observe has been registered for the current login state; onResume resets it when
     * that state flips so the observer is registered again.
     */
    private var syncRequested: Boolean = false
    /**
     * Last seen value of isRidEnabled(), compared in onResume to detect a login change.
     */
    private var ridLoggedIn: Boolean = false

    /**
     * Final cassette content; an empty list means nothing to show. Values are posted, so writers
     * may run off the main thread.
     */
    val propertyItems = MutableLiveData<List<PersonalizeMylistView.ItemVariable>>()
    val initialItems = MutableLiveData<List<PersonalizeMylistView.ItemVariable>>()
    /**
     * Set to true once, right after the sync observer is first registered.
     */
    val refreshState = MutableLiveData<Boolean>()
    val mylistSyncEvents = MutableLiveData<Event<Any>>()
    // Tap on the cassette's "all" link: opens the mylist screen with this flow data.
    val mylistTransition = MutableLiveData<Event<BeaconFlowData>>()
    /**
     * navigateToDetail writes exactly one of these three per tap.
     */
    val detailTransition = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val newBuildingTransition = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val otherTransition = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val rentInquiryEvents = MutableLiveData<Event<Any>>()
    val ralvoVelEvents = MutableLiveData<Event<Any>>()
    val buyInquiryEvents = MutableLiveData<Event<Any>>()
    val errorEvents = MutableLiveData<Event<Any>>()
    val toastEvents = MutableLiveData<Event<Any>>()

    // Quick-visit URL by project, for projects that take quick visit reservations.
    val reservedProjects = mutableMapOf<String, String>()
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Items from the last successful sale-list response; buildPropertyItems reads their
     * shiryoSanFlg, and the list stays empty until a response succeeds.
     */
    private var propertyListItems: List<PropertyListResponseDto.Item> = emptyList()

    /**
     * The Main dispatcher keeps observeForever and LiveData setValue calls on the main thread,
     * where both must run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Turns the repository's LiveData into a suspend call that resumes with the first non-null
     * Result; null emissions are skipped, and the observer stays attached afterwards.
     */
    private suspend fun suspendLoadProperties(
        propertyListRequestDto: PropertyListRequestDto
    ): Result<PropertyListResponseDto> {
        return suspendCoroutine { continuation ->
            val result = personalizeMylistRepository.fetchProperties(propertyListRequestDto)
            result.observeForever { it?.let { response -> continuation.resume(response) } }
        }
    }

    override fun onCleared()
    {
        // Cancelling the job cancels every coroutine launched from this scope.
        coroutineContext.cancel()
    }

    /**
     * The incoming requestData is ignored; the base class always receives null.
     */
    override fun initialize(activity: BaseActivity?, requestData: Parcelable?) {
        super.initialize(activity, null)
        if (activity != null) {
            mylistSyncObserver = MylistSyncObserver(activity)
        }
    }

    /**
     * Tags the beacon with hankyo_type "hankyo_MylistCassette_<type>" and attaches the property
     * code under "bc" for type "fr" and under "nc" otherwise. For example, type "tel" with code
     * "X1" gives "hankyo_MylistCassette_tel" plus nc=X1, sent as the "Hankyo" event.
     */
    fun sendHankyoBeacon(
        type: String,
        propertyCd: String
    ) {
        val data = BeaconData(javaClass).apply {
            addParam(Param("hankyo_type", "hankyo_MylistCassette_$type"))
        }
        if ("fr" == type) {
            SharedHelpers.addBeaconParam("bc", propertyCd, data)
        } else {
            SharedHelpers.addBeaconParam("nc", propertyCd, data)
        }

        bkRepository.trackEvent(
            "Hankyo",
            data,
            BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Returns null when there are no sale bookmarks, so callers skip the network. Otherwise it
     * asks for page 1 with up to 50 results across five type codes. Each entry is cast to
     * BaibaiBookmarkDto, so an entry of another type throws.
     */
    fun buildBuyRequest(): PropertyListRequestDto? {
        val buyProjectCds = buyMylistRepository.getBaibaiMylists().map { mylist ->
            (mylist as BaibaiBookmarkDto).projectCd
        }
        return if (buyProjectCds.isNotEmpty()) {
            PropertyListRequestDto().apply {
                type.addAll(listOf("010", "011", "020", "021", "030"))
                this.projectCd.addAll(buyProjectCds)
                this.count = "50"
                this.page = "1"
                hasPriceUndecided = true
                priceUndecided = true
            }
        } else {
            null
        }
    }

    /**
     * Clearing first keeps entries from an earlier load out of this build. Bookmarks with
     * contractFlg "1" are excluded from the request.
     */
    fun loadQuickVisitInfo() {
        reservedProjects.clear()
        val projects = mylistRepository.listMylists(4).map {
            it as BaibaiBookmarkDto
        }.filter { it.contractFlg != "1" }.map { it.projectCd }
        // With nothing to query, the items are built right away with an empty reservedProjects.
        if (projects.isEmpty()) {
            buildPropertyItems()
        } else {
            personalizeMylistRepository.fetchQuickVisitInfo(QuickVisitInfoRequestDto(projects))
                .observeForever { result ->
                    result ?: return@observeForever
                    // Only a Success fills the map; a failure still falls through to
                    // buildPropertyItems. An entry is kept only when sokujiYoyakuFlg is "1" and
                    // both the code and the URL are non-empty. If a project code repeats,
                    // associate keeps the last URL.
                    if (result is Result.Success) {
                        reservedProjects.putAll(
                            result.data?.resultList.orEmpty()
                                .filter { "1" == it.sokujiYoyakuFlg && !it.projectCd.isNullOrEmpty() && !it.sokujiYoyakuUrl.isNullOrEmpty() }
                                .associate { it.projectCd!! to it.sokujiYoyakuUrl!! }
                        )
                    }
                    buildPropertyItems()
                }
        }
    }

    /**
     * Refreshes propertyListItems from the sale list only. On failure it keeps the old value and
     * still calls loadQuickVisitInfo. With no sale bookmarks, it posts an empty list without
     * touching rental bookmarks.
     */
    fun getShiryoSanFlg() {
        buildBuyRequest()?.takeIf { it.projectCd.size > 0 }?.let {
            launch {
                val buyResponseAsync = async {
                    suspendLoadProperties(it)
                }
                val response = buyResponseAsync.await()

                if (response is Result.Success) {
                    response.data?.item?.let { propertyListItems = it }
                }
                loadQuickVisitInfo()
            }
        } ?: run {
            propertyItems.postValue(emptyList())
        }
    }

    /**
     * The branches are checked in order, so isChintai wins whatever the type. For example,
     * isChintai=false with type "011" goes to otherTransition, and type "010" goes to
     * newBuildingTransition. Only the rental flow data carries an NcParam with the code.
     */
    fun navigateToDetail(
        type: String,
        projectCd: String,
        isChintai: Boolean
    ) {
        val buyParamDto = BuyDetailParamDto().apply {
            this.type = type
            this.projectCd = projectCd
        }

        when {
            isChintai -> {
                val data = BeaconFlowData().apply {
                    pageType = type
                    screenId = BeaconUtil.normalizeCategoryCode(type)
                    ncParam = NcParam(projectCd)
                }
                // setValue requires the main thread, so this must be called from a UI callback.
                detailTransition.setValue(Event(TransitionData(buyParamDto, data)))
            }
            type == "010" -> {
                val data = BeaconFlowData().apply {
                    pageType = type
                    screenId = BeaconUtil.normalizeCategoryCode(type)
                }
                newBuildingTransition.setValue(Event(TransitionData(buyParamDto, data)))
            }
            else -> {
                val data = BeaconFlowData().apply {
                    pageType = type
                    screenId = BeaconUtil.normalizeCategoryCode(type)
                }
                otherTransition.setValue(Event(TransitionData(buyParamDto, data)))
            }
        }
    }

    @VisibleForTesting
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Guards against the case where initialize never received an activity.
        if (this::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
        }
    }

    /**
     * On a login-state change, it flips ridLoggedIn, clears syncRequested and stops the old
     * observer. When rid is enabled, it loads the sale list now and registers the sync callback
     * once. Otherwise it loads rental and sale lists directly and reconciles the local tables.
     */
    @VisibleForTesting
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (ridLoggedIn != ridRepository.isRidEnabled()) {
            ridLoggedIn = !ridLoggedIn
            syncRequested = false
            if (this::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(ridRepository.isRidEnabled())
            }
        }
        if (ridRepository.isRidEnabled() && this::mylistSyncObserver.isInitialized) {
            // Runs on every resume, even when the observer is already registered.
            getShiryoSanFlg()
            if (!syncRequested) {
                syncRequested = true
                mylistSyncObserver.observe { getShiryoSanFlg() }
                // Posting defers the refresh flag until the current main-thread message has
                // finished.
                Handler(Looper.getMainLooper()).post {
                    refreshState.setValue(true)
                }
            }
        } else {
            // The rental request uses type "040" with the bookmarked property codes, page 1, up to
            // 50 results and nayoseKbn "0".
            val rentProjectCds = mylistRepository.listMylists(1)
                .map {
                    (it as ChintaiBookmarkDto).bukkenCd
                }
            val rentDto = if (rentProjectCds.isNotEmpty()) {
                PropertyListRequestDto().apply {
                    type.add("040")
                    propertyCd.addAll(rentProjectCds)
                    this.count = "50"
                    this.page = "1"
                    nayoseKbn = "0"
                }
            } else {
                null
            }
            val buyDto = buildBuyRequest()
            // With no rental and no sale bookmarks, an empty list is posted and no request is
            // made.
            if (((rentDto?.propertyCd?.size ?: 0) + (buyDto?.projectCd?.size ?: 0)) == 0) {
                propertyItems.postValue(emptyList())
            } else {
                // Both requests start before either is awaited, so they run concurrently; a
                // missing request yields a null response.
                launch {
                    val rentResponseAsync = rentDto?.let {
                        async {
                            suspendLoadProperties(it)
                        }
                    }
                    val buyResponseAsync = buyDto?.let {
                        async {
                            suspendLoadProperties(it)
                        }
                    }
                    val rentResponse = rentResponseAsync?.await()
                    val buyResponse = buyResponseAsync?.await()

                    // On a rental Success, every returned item overwrites its local bookmark, and
                    // any requested code missing from the response is removed. For example, a
                    // request for A, B, C answered with A, C removes B.
                    var isPropertyRes =
                        rentDto != null && rentResponse is Result.Success
                    if (isPropertyRes) {
                        (rentResponse as Result.Success<PropertyListResponseDto>).data?.item?.let { list ->
                            list.forEach {
                                mylistRepository.mChintaiBookmarkDao.updateFromBookmark(
                                    MylistUtil.toChintaiBookmark(it),
                                    ridRepository.isRidEnabled()
                                )
                            }
                            rentDto?.let { dto ->
                                dto.propertyCd.filter { code ->
                                    list.map { it.bukkenCd }.contains(code)
                                        .not()
                                }.forEach { mylistRepository.removeChintai(it) }
                            }
                        }
                    }
                    // Sale reconciliation follows the same rule, keyed by projectCd. It also
                    // stores the returned list for the shiryoSanFlg lookup.
                    isPropertyRes = buyDto != null && buyResponse is Result.Success
                    if (isPropertyRes) {
                        (buyResponse as Result.Success<PropertyListResponseDto>).data?.item?.let { list ->
                            list.forEach {
                                buyMylistRepository.baibaiBookmarkDao.update(
                                    MylistUtil.toBaibaiBookmark(it)
                                )
                            }
                            buyDto?.let { dto ->
                                dto.projectCd.filter { code ->
                                    list.map { it.projectCd }.contains(code).not()
                                }.forEach {
                                    buyMylistRepository.baibaiBookmarkDao.deleteByProjectCode(
                                        it,
                                        ridRepository.isRidEnabled()
                                    )
                                }
                            }
                            propertyListItems = list
                        }
                    }
                    // Runs even when both requests failed, so the cassette is still rebuilt from
                    // the local bookmarks.
                    loadQuickVisitInfo()
                }
            }
        }
    }

    /**
     * Contracted bookmarks (contractFlg "1") are dropped, and 11 are taken so the code can tell
     * whether more than 10 exist. For example, 15 bookmarks with 2 contracted leave 13. Taking 11
     * then gives a DummyItemVariable, 10 property items and a MoreItemVariable. With no usable
     * bookmarks, an empty list is posted.
     */
    fun buildPropertyItems() {
        ArrayList<PersonalizeMylistView.ItemVariable>().apply {
            mylistRepository.listMylists(3).filterIsInstance<BookmarkDto>().takeIf { it.isNotEmpty() }?.let {
                it.filter { it.contractFlg != "1" }.take(11).toViewDataList().takeIf { it.isNotEmpty() }?.let {
                    add(PersonalizeMylistView.DummyItemVariable())
                    addAll(it.take(10))
                    if (it.size > 10) {
                        add(PersonalizeMylistView.MoreItemVariable())
                    }
                }
            }

            // postValue is used because this runs from LiveData observers and coroutines as well
            // as directly.
            propertyItems.postValue(this)
        }
    }

    /**
     * Rental bookmarks always get type "040" and buttonType 1. Every other entry is cast to
     * BaibaiBookmarkDto, so any other BookmarkDto subtype throws.
     */
    private fun List<BookmarkDto>.toViewDataList(): List<PersonalizeMylistView.PropertyItemVariable> =
        map {
            if (it is ChintaiBookmarkDto) {
                PersonalizeMylistView.PropertyItemVariable(
                    propertyCd = it.bukkenCd,
                    propertyName = it.bukkenNm,
                    imageUrl = it.kanigazo,
                    type = "040",
                    typeName = "賃貸",
                    isMs = false,
                    priceText = SpannableStringBuilder().apply {
                        // The monthly amount is bold, followed by the management-fee label styled
                        // separately. A missing fee shows orDash's value.
                        SuumoViewUtil.appendBoldMonospace(this, it.getsugaku)
                        SuumoViewUtil.appendTextAppearance(
                            getApplication<Application>(),
                            this,
                            String.format(
                                getViewModelString(R.string.label_common_rent_list_administrative_expense),
                                it.kanrihi.orDash()
                            ),
                            R.style.ui_personalizechangetypeview_listitem_management_expense_textview
                        )
                    },
                    priceColor = ContextCompat.getColor(
                        getApplication<Application>(),
                        R.color.color_red_1
                    ),
                    subText = "${it.madori}/${it.menseki.shortenSquareMeters().orDash()}",
                    buttonType = 1
                )
            } else {
                // For sale items, typeName and subText depend on shubetsu. An unknown code gets an
                // empty typeName and falls back to the property name as subText.
                it as BaibaiBookmarkDto
                PersonalizeMylistView.PropertyItemVariable(
                    propertyCd = it.projectCd,
                    propertyName = it.bukkenNm,
                    imageUrl = it.kanigazo,
                    type = it.shubetsu,
                    typeName = when (it.shubetsu) {
                        "010" -> "新築マンション"
                        "011" -> "中古マンション"
                        "020" -> "新築一戸建て"
                        "021" -> "中古一戸建て"
                        "030" -> "土地"
                        else -> ""
                    },
                    isMs = it.isMs(),
                    priceText = SpannableStringBuilder().apply {
                        // A kakaku of "未定" is shown as "価格未定"; any other value is shown through
                        // orDash.
                        SuumoViewUtil.appendBoldMonospace(
                            this,
                            if (StringUtils.equals("未定", it.kakaku)) "価格未定" else it.kakaku.orDash()
                        )
                    },
                    priceColor =
                    if (!StringUtils.equals("未定", it.kakaku) &&
                        !StringUtils.equals("価格未定", it.kakaku)
                    ) {
                        // Red is used unless kakaku equals either undecided string; those two
                        // cases are grey.
                        ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
                    } else {
                        ContextCompat.getColor(getApplication<Application>(), R.color.color_gray_3)
                    },
                    subText = when (it.shubetsu) {
                        "011" -> "${it.madori.orDash()} / ${it.chikunen.orDash()}"

                        "020" -> "${it.madori.orDash()} / ${it.menseki.orDash().replace(
                            "平米",
                            "㎡"
                        )}"

                        "021" -> "${it.madori.orDash()} / ${it.chikunen.orDash()}"

                        "030" -> it.tochiMenseki.orDash().replace("平米", "㎡")

                        else -> it.bukkenNm
                    },
                    buttonType = if (!it.isObi()) {
                        // 問い合わせ履歴のコード一覧を取得
                        var list: List<String> = inquiryHistoryRepository.getAllInquiryHistories2().map { history ->
                            (history as InquiryHistoryDto).code
                        }
                        // Only when isObi() is false: shubetsu "010" with the projectCd in the
                        // inquiry history gives 2 if raihouyoyakuDispFlg is "1" or a quick-visit
                        // URL exists, else 0. Inquiry histories are read again for every item.
                        if (it.shubetsu == "010" && list.contains(it.projectCd)) {
                            if (it.raihouyoyakuDispFlg == "1" || reservedProjects.containsKey(it.projectCd)) {
                                2
                            } else {
                                0
                            }
                        } else {
                            // All other cases, including "010" without an inquiry, give 1 when the
                            // matching response item has shiryoSanFlg "1". With no match, or
                            // before any response, they give 0.
                            val result = propertyListItems.firstOrNull { item ->
                                (it.projectCd == item.projectCd)
                            }
                            if ("1" == result?.shiryoSanFlg) {
                                1
                            } else {
                                0
                            }
                        }
                    } else {
                        // isObi() items never get a button.
                        0
                    }
                )
            }
        }.toMutableList()
}
