/*
 * Loads the user's rent and buy mylists and turns them into rows for a personalize mylist view,
 * published through mylistItems. On the first resume, a logged-in user gets a sync observer and a
 * posted MylistLoadTask. Otherwise both bookmark sets are fetched from the server in parallel,
 * local bookmarks are updated or deleted, and the rows are built. Each later resume reloads
 * quick-visit info instead. That reload clears reservationByProjectCd, which buildMylistItems
 * later reads. Navigation and beacon requests leave through one-shot Event LiveData fields, and
 * setUp must run before the first resume for the logged-in path to be taken.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.internal.j_2

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.service.MylistSyncService
import jp.co.solnevan.android.suumo.ui.PersonalizeMylistView
import jp.co.solnevan.android.suumo.util.MylistSyncObserver

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import task.ContinuationCallback
import task.MylistLoadTask

import repository.InquiryHistoryRepository
import repository.PersonalizeMylistRepository
import repository.RidRepository
import repository.Resource

import util.Event
import util.appendStyled
import util.appendText

import callback.ResponseCallback

import buy.BuyMylistRepository

import viewmodel.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory

import mylist.MylistRepository

import transition.TransitionData

import config.PreferenceConfig

import format.DialogUtils
import strings.StringUtils

/**
 * Acts as its own coroutine scope and as a lifecycle observer, so onResume and onDestroy only run
 * once it is added to a lifecycle. All bookmark reads and writes go through the injected
 * repositories.
 */
class PersonalizeMylistViewModel(
    application: Application,
    private val personalizeMylistRepository: PersonalizeMylistRepository,
    private val ridRepository: RidRepository,
    private val mylistRepository: MylistRepository,
    private val buyMylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val preferenceConfig: PreferenceConfig,
    private val bkRepository: BkRepository) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Holds the login state seen on the last resume. Toggling it when it differs from isLoggedIn
     * leaves the two equal again, since both are Booleans.
     */
    private var wasLoggedIn = false
    /**
     * Set on the first resume so the full bookmark load happens once. Every later resume takes the
     * quick-visit path.
     */
    private var firstResumeDone = false

    /** マイリスト同期完了を監視するオブザーバー */
    lateinit var mylistSyncObserver: MylistSyncObserver

    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()
    /**
     * Cleared at the start of every quick-visit load. buildMylistItems reads only its keys,
     * checking whether a project code is present.
     */
    var reservationByProjectCd = LinkedHashMap<String, Any>()

    /**
     * Parent job of every coroutine launched from this scope. Cancelling it in onCleared stops any
     * fetch still in flight.
     */
    private val contextElement = j_2.a() as CompletableJob
    override val coroutineContext: CoroutineContext
        get() {
            // Rebuilt on each access but always around the same job, so launch and async run on
            // the main thread and share one cancellation.
            return Dispatchers.Main.plus(contextElement)
        }

    /**
     * Receives an empty list when there are no bookmarks or no listable ones. Otherwise it gets a
     * leading dummy row, up to ten property rows and an optional more row.
     */
    val mylistItems = MutableLiveData<List<PersonalizeMylistView.ItemVariable>>()
    val syncDoneEvent = MutableLiveData<Event<Unit>>()
    val beaconFlowEvent = MutableLiveData<Event<BeaconFlowData>>()
    val rentDetailEvent = MutableLiveData<Event<TransitionData<RentDetailParamDto>>>()
    val buyDetailNcEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val buyDetailMansionEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val buyDetailOtherEvent = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var rentInquiryEvent = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()

    /**
     * The observer is created only when an activity is given. Every other use checks isInitialized
     * first, so a null activity silently falls back to the not-logged-in load.
     */
    override fun setUp(activity: BaseActivity?, bundle: Parcelable?) {
        super.setUp(activity, bundle)
        if (activity != null) {
            mylistSyncObserver = MylistSyncObserver(activity.applicationContext)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // On a login change since the last resume, observation is stopped with the new state
        // before anything else runs, including on the first resume.
        if (wasLoggedIn != isLoggedIn) {
            wasLoggedIn = !wasLoggedIn
            if (::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(isLoggedIn)
            }
        }

        if (!firstResumeDone) {
            firstResumeDone = true
            // 賃貸マイリスト、物件マイリストそれぞれの情報をリクエストしてアイテム表示する
            if (isLoggedIn && ::mylistSyncObserver.isInitialized) {
                // ログイン済
                // マイリスト同期完了監視
                mylistSyncObserver.startObserving { intent ->
                    val resultCode = intent.getIntExtra(MylistSyncService.EXTRA_RESULT, -1)
                    // A missing result extra reads as -1, and -1 does nothing. -2 posts
                    // syncDoneEvent and clears the rid. Any other code reloads quick-visit info,
                    // which then rebuilds the rows.
                    if (resultCode != -2 && resultCode != -1) {
                        loadQuickVisitInfo()
                    } else if (resultCode == -2) {
                        syncDoneEvent.value = Event(Unit)
                        ridRepository.clearRid()
                    }
                }

                // マイリスト 同期
                Handler(Looper.getMainLooper()).post(MylistLoadTask(this))
            } else {
                // 賃貸マイリスト アイテム
                val rentIdList = mylistRepository.getBookmarks(1)
                    .map {
                        (it as ChintaiBookmarkDto).bukkenCd
                    }
                // A null request means no rent bookmarks. No call is made for that side, and its
                // response stays null.
                val rentItemRequest = if (rentIdList.isNotEmpty()) {
                    PropertyListRequestDto().apply {
                        type.add("040")
                        propertyCd.addAll(rentIdList)
                        // Only one page of up to 50 is requested. A requested ID missing from
                        // the returned items is deleted below only when the page covers all IDs.
                        count = "50"
                        page = "1"
                        nayoseKbn = "0"
                    }
                } else {
                    null
                }
                // 物件マイリスト アイテム
                val buyIdList = buyMylistRepository.getBookmarks()
                    .map {
                        (it as BaibaiBookmarkDto).projectCd
                    }
                // Buy bookmarks are queried across the five buy type codes with the
                // price-undecided flags set, so undecided prices can still come back.
                val buyItemRequest = if (buyIdList.isNotEmpty()) {
                    PropertyListRequestDto().apply {
                        type.addAll(listOf(
                            "010",
                            "011",
                            "020",
                            "021",
                            "030"
                        ))
                        projectCd.addAll(buyIdList)
                        count = "50"
                        page = "1"
                        hasPriceUndecided = true
                        priceUndecided = true
                    }
                } else {
                    null
                }
                // Both requests are null exactly when both lists are empty, so the view gets an
                // empty list with no network call.
                if ((rentItemRequest?.propertyCd?.size ?: 0) + (buyItemRequest?.projectCd?.size ?: 0) == 0) {
                    // アイテムなし -> 表示更新
                    mylistItems.value = emptyList()
                } else {
                    // The two async blocks start before either is awaited, so both requests run
                    // concurrently. Every database update waits until both have finished.
                    launch {
                        val rentItemResponseAsync = rentItemRequest?.let {
                            async {
                                fetchPropertyList(it)
                            }
                        }
                        val buyItemResponseAsync = buyItemRequest?.let {
                            async {
                                fetchPropertyList(it)
                            }
                        }
                        val rentItemResponse = rentItemResponseAsync?.await()
                        val buyItemResponse = buyItemResponseAsync?.await()
                        // 賃貸・物件マイリストDB更新
                        if (rentItemRequest != null && rentItemResponse is Resource.Success) {
                            rentItemResponse.data.item?.let { list ->
                                val idListBefore = rentItemRequest.propertyCd
                                // Each returned item refreshes its stored bookmark, passing the
                                // current login state along.
                                list.forEach { itemDto ->
                                    mylistRepository.updateBookmark(itemDto, isLoggedIn)
                                }
                                // レスポンスに含まれなかった物件はマイリストから削除する
                                val rentIdListAfter = list.map {
                                    it.bukkenCd
                                }
                                // IDs that were requested but not returned count as expired, unless
                                // more than one page was needed and the page came back full. For
                                // example, requested [A, B, C] and returned [A, C] deletes B.
                                val rentIdListExpired = idListBefore.filter {
                                    (idListBefore.size <= 50 || list.size < 50) && !rentIdListAfter.contains(it)
                                }
                                rentIdListExpired.forEach {
                                    mylistRepository.deleteBookmark(it)
                                }
                            }
                        }
                        // Mirrors the rent branch for buy bookmarks. Here the delete also receives
                        // the login state.
                        if (buyItemRequest != null && buyItemResponse is Resource.Success) {
                            buyItemResponse.data.item?.let { list ->
                                val idListBefore = buyItemRequest.projectCd
                                list.forEach { itemDto ->
                                    buyMylistRepository.updateBookmark(itemDto, isLoggedIn)
                                }
                                // レスポンスに含まれなかった物件はマイリストから削除する
                                val buyIdListAfter = list.map {
                                    it.projectCd
                                }
                                val buyIdListExpired = idListBefore.filter {
                                    (idListBefore.size <= 50 || list.size < 50) && !buyIdListAfter.contains(it)
                                }
                                buyIdListExpired.forEach {
                                    buyMylistRepository.deleteBookmark(it, isLoggedIn)
                                }
                            }
                        }

                        // Runs after both updates, whatever the responses were, so the rows always
                        // reflect the database after this load.
                        buildMylistItems()
                    }
                }
            }
        } else {
            // Every resume after the first only refreshes quick-visit reservations and rebuilds
            // the rows.
            loadQuickVisitInfo()
        }
    }

    /**
     * Stops observation when the owner is destroyed, passing the current login state. Nothing
     * happens if setUp never created the observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.stopObserving(isLoggedIn)
        }
    }

    /**
     * Cancelling the job cancels the launched load coroutine and its async fetches.
     */
    override fun onCleared() {
        // cancel coroutines
        coroutineContext.cancel()
    }

    /**
     * Turns the enqueued network call into a suspension. The caller resumes only when
     * ContinuationCallback resumes the continuation with a Resource.
     */
    private suspend fun fetchPropertyList(propertyListRequestDto: PropertyListRequestDto): Resource<PropertyListResponseDto> =
        suspendCoroutine { continuation ->
            personalizeMylistRepository.getPropertyList(propertyListRequestDto).enqueue(ContinuationCallback(continuation))
        }

    /**
     * 成約済でない物件マイリストのクイック来場情報を取得する。対象がなければそのままアイテム情報を構築する
     */
    private fun loadQuickVisitInfo() {
        // Cleared first so reservations from an earlier load cannot mark a project as reserved in
        // the next build.
        reservationByProjectCd.clear()
        val projectCds = mylistRepository.getBookmarks(4)
            .map {
                it as BaibaiBookmarkDto
            }
            .filter {
                "1" != it.contractFlg
            }
            .map {
                it.projectCd
            }
        // With no buy projects to query, the rows are built at once. Otherwise the response goes
        // to a ResponseCallback created with this view model and 5.
        if (projectCds.isEmpty()) {
            buildMylistItems()
            return
        }
        personalizeMylistRepository.getQuickVisitInfo(QuickVisitInfoRequestDto(projectCds))
            .enqueue(ResponseCallback(this, 5))
    }

    /**
     * 賃貸マイリスト、物件マイリストを元にアイテム情報構築
     */
    private fun buildMylistItems() {
        val mixList = mutableListOf<PersonalizeMylistView.ItemVariable>()
        // マイリスト取得
        val bookmarks = mylistRepository.getBookmarks(3)
        if (bookmarks.isNotEmpty()) {
            // Contracted bookmarks are dropped. Eleven are kept so that a list longer than ten can
            // be detected; for example, 15 listable bookmarks map 11, show 10 and add the more
            // row.
            val rentAndBuyList = bookmarks.filterNot {
                // 成約済は除く
                "1" == it.contractFlg
            }.take(11).map {
                when (it) {
                    // 賃貸
                    is ChintaiBookmarkDto -> {
                        val bukkenCd = it.bukkenCd
                        val bukkenNm = it.bukkenNm
                        val kanigazoUrl = it.kanigazo
                        val bukkenShu = "040"
                        val bukkenShuName = "賃貸"
                        val highlighted = false
                        val getsugakuStr = it.getsugaku
                        val kanriHi = it.kanrihi
                        // The rent middle row is the monthly rent followed by the administrative
                        // expense, rendered in the management-expense style.
                        val middleRowText =  SpannableStringBuilder().apply {
                            appendText(this, getsugakuStr)
                            appendStyled(
                                application,
                                this,
                                String.format(
                                    DialogUtils.getString(this@PersonalizeMylistViewModel, R.string.label_common_rent_list_administrative_expense),
                                    DialogUtils.toDisplayString(kanriHi)
                                ),
                                R.style.ui_personalizechangetypeview_listitem_management_expense_textview
                            )
                        }
                        val middleRowTextColor = ContextCompat.getColor(application, R.color.color_red_1)

                        val bottomRowText =
                            "${it.madori}/${DialogUtils.toDisplayString(DialogUtils.formatArea(it.menseki))}"

                        // The final 1 marks every rent row. Buy rows compute this value as 0, 1 or
                        // 2 below.
                        PersonalizeMylistView.PropertyItemVariable(
                            bukkenCd,
                            bukkenNm,
                            kanigazoUrl,
                            bukkenShu,
                            bukkenShuName,
                            highlighted,
                            middleRowText,
                            middleRowTextColor,
                            bottomRowText,
                            1
                        )
                    }

                    // 物件
                    else -> {
                        it as BaibaiBookmarkDto
                        val id = it.projectCd
                        val bukkenNm = it.bukkenNm
                        val imageUrl = it.kanigazo
                        val bukkenShu = it.shubetsu
                        // Only the five known buy type codes get a label. Any other type shows an
                        // empty name.
                        val bukkenShuName = when (it.shubetsu) {
                            "010" -> "新築マンション"
                            "011" -> "中古マンション"
                            "020" -> "新築一戸建て"
                            "021" -> "中古一戸建て"
                            "030" -> "土地"
                            else -> ""
                        }
                        val highlighted = it.isMs

                        val kakaku = it.kakaku
                        val middleRowText = SpannableStringBuilder().apply {
                            // A price of exactly 未定 is shown as 価格未定. Any other value is shown
                            // through toDisplayString.
                            appendText(this, if (StringUtils.isEqual("未定", kakaku)) "価格未定" else DialogUtils.toDisplayString(kakaku))
                        }
                        val middleRowTextColor =
                            if (StringUtils.isEqual("未定", it.kakaku) || StringUtils.isEqual("価格未定", it.kakaku)) {
                                ContextCompat.getColor(application, R.color.color_gray_3)
                            } else {
                                ContextCompat.getColor(application, R.color.color_red_1)
                            }

                        // The bottom row depends on the type. New condominiums and unknown types
                        // fall back to the property name, and 平米 is rewritten as ㎡ for houses and
                        // land.
                        val bottomRowText = when (it.shubetsu) {
                            "011" ->
                                "${DialogUtils.toDisplayString(it.madori)} / ${DialogUtils.toDisplayString(it.chikunen)}"
                            "020" ->
                                "${DialogUtils.toDisplayString(it.madori)} / ${DialogUtils.toDisplayString(it.menseki).replace("平米", "㎡")}"
                            "021" ->
                                "${DialogUtils.toDisplayString(it.madori)} / ${DialogUtils.toDisplayString(it.chikunen)}"
                            "030" -> {
                                DialogUtils.toDisplayString(it.tochiMenseki).replace("平米", "㎡")
                            }
                            else -> it.bukkenNm
                        }
                        // isObi forces 0. A 010 project found in inquiry history gets 2 when
                        // raihouyoyakuDispFlg is 1 or a reservation exists, and 0 otherwise. Any
                        // other case gets 1; for example, a 021 project always gets 1 unless isObi
                        // is set.
                        val rentType = if (it.isObi) {
                            0
                        } else {
                            // Inquiry history is read again for every buy bookmark that is not
                            // isObi.
                            val inquiryHistoryList = inquiryHistoryRepository.getInquiryHistory().map { inquiryHistory ->
                                inquiryHistory.code
                            }
                            // 問い合わせ履歴のある新築マンションは来場予約の状態で判定する
                            if (it.shubetsu == "010" &&
                                inquiryHistoryList.contains(it.projectCd)) {
                                if (it.raihouyoyakuDispFlg == "1" ||
                                    reservationByProjectCd.containsKey(it.projectCd)) {
                                    2
                                } else {
                                    0
                                }
                            } else {
                                1
                            }
                        }

                        PersonalizeMylistView.PropertyItemVariable(id, bukkenNm, imageUrl, bukkenShu, bukkenShuName, highlighted, middleRowText, middleRowTextColor, bottomRowText, rentType)
                    }
                }
            }
            if (rentAndBuyList.isNotEmpty()) {
                // 賃貸物件・物件があれば
                mixList.add(PersonalizeMylistView.DummyItemVariable())
                mixList.addAll(rentAndBuyList.take(10))
                if (rentAndBuyList.size > 10) {
                    mixList.add(PersonalizeMylistView.MoreItemVariable())
                }
            }
        }
        // Assigned on every call, so an empty or all-contracted mylist clears the view.
        mylistItems.value = mixList
    }

    /**
     * The beacon's hankyo_type is hankyo_MylistCassette_ plus the type. For example, fr gives
     * hankyo_MylistCassette_fr and selects bc, while any other type selects nc. The same
     * BeaconData is then tracked to BEACON_KINESIS.
     */
    fun logHankyoClick(type: String, propertyCd: String) {
        val beaconParam = BeaconData(javaClass).apply {
            addParam(
                Param(
                    "hankyo_type",
                    "hankyo_MylistCassette_$type"
                )
            )
        }
        if ("fr" == type) {
            androidx.fragment.app.b_2.d("bc", propertyCd, beaconParam)
        } else {
            androidx.fragment.app.b_2.d("nc", propertyCd, beaconParam)
        }
        bkRepository.trackEvent("Hankyo", beaconParam, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * isNcParam takes precedence over the type. Only that branch adds an NcParam with the project
     * code; otherwise 010 goes to the mansion event and every other type to the other event.
     * postValue lets this be called from any thread.
     */
    fun requestBuyDetail(type: String, isNcParam: Boolean, projectCd: String) {
        val paramDto = BuyDetailParamDto()
        paramDto.type = type
        paramDto.projectCd = projectCd
        if (isNcParam) {
            val beaconFlowData = BeaconFlowData().apply {
                flowName = type
                flowId = BeaconParamFactory.flowIdFor(type)
                ncParam = NcParam(projectCd)
            }
            buyDetailNcEvent.postValue(Event(TransitionData(paramDto, beaconFlowData)))
        } else {
            if (type == "010") {
                val beaconFlowData = BeaconFlowData().apply {
                    flowName = type
                    flowId = BeaconParamFactory.flowIdFor(type)
                }
                buyDetailMansionEvent.postValue(Event(TransitionData(paramDto, beaconFlowData)))
            } else {
                val beaconFlowData = BeaconFlowData().apply {
                    flowName = type
                    flowId = BeaconParamFactory.flowIdFor(type)
                }
                buyDetailOtherEvent.postValue(Event(TransitionData(paramDto, beaconFlowData)))
            }
        }
    }

    /**
     * Read from ridRepository on every access, so it reflects a login or logout since the last
     * resume.
     */
    val isLoggedIn: Boolean
        get() = ridRepository.isLoggedIn
}
