/*
 * Backs a list of bookmarked properties and publishes its rows through items. On each resume it
 * either starts a sync and waits for its result, or checks the bookmarks against a property-list
 * request, or only refreshes quick-visit data; every path ends in updateItems. quickVisitInfo,
 * isLoaded and wasLoggedIn carry state from one resume to the next. The sync path needs setup to
 * have received an activity first, because the observer is only created there.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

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
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.service.MylistSyncService
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView.DummyItemVariable
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView.ItemVariable
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView.MoreItemVariable
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeMylistView.PropertyItemVariable
import jp.co.solnevan.android.suumo.util.MylistSyncObserver

import ka.h1_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import repository.InquiryHistoryRepository
import repository.RidRepository
import repository.Resource

import common.Event
import common.appendText

import mylist.BalloonRepository
import mylist.BuyMylistRepository
import mylist.PersonalizeMylistRepository

import base.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil

import transition.TransitionData

import callback.ResponseCallback

import formatter.formatMadori

import condition.MyconditionRepository

import history.SearchHistoryRepository

import config.PreferenceConfig

class MsPersonalizeMylistViewModel(
    application: Application,
    private val personalizeMylistRepository: PersonalizeMylistRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val ridRepository: RidRepository,
    private val mylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    preferenceConfig: PreferenceConfig,
    private val bkRepository: BkRepository,
    private val balloonRepository: BalloonRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {

    /**
     * Only assigned in setup when an activity is given, so every use checks isInitialized first.
     */
    lateinit var mylistSyncObserver: MylistSyncObserver
    /**
     * Extra beacon parameters placed after hankyo_type in trackHankyoEvent; null adds none.
     */
    var paramList: List<Param>? = null

    val items = MutableLiveData<List<ItemVariable>>()

    val syncFinishEvent = MutableLiveData<Event<Unit>>()
    val beaconFlowEvent = MutableLiveData<Event<BeaconFlowData>>()
    val ncDetailResult = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    val detailResult = MutableLiveData<Event<TransitionData<BuyDetailParamDto>>>()
    var ralvoVelInputResult = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyInquiryInputResult: MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>> =
        MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitResult: MutableLiveData<Event<TransitionData<BuyVisitParamDto>>> =
        MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitResult: MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>> =
        MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    /**
     * Cleared at the start of each loadQuickVisitInfo, so after a failed request updateItems finds
     * no quick-visit result for any project.
     */
    private var quickVisitInfo: QuickVisitInfoResponseDto? = null
    /**
     * Set by the first full load in onResume; while true, later resumes only refresh quick-visit
     * info.
     */
    private var isLoaded = false
    private var wasLoggedIn = false

    private val viewModelCoroutineContext: h1_2 =
        j_2.a() as h1_2

    override fun setup(activity: BaseActivity?, intent: Parcelable?) {
        super.setup(activity, intent)
        if (activity != null) {
            mylistSyncObserver = MylistSyncObserver(activity.applicationContext)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main.plus(viewModelCoroutineContext)

    override fun onCleared() {
        // Cancels the job held in the combined context, if there is one, so a pending loadLocal
        // stops when the ViewModel is cleared.
        coroutineContext.cancel()
    }

    fun trackHankyoEvent(projectCd: String, isSokujiHankyoBtn: Boolean, partsType: Int?) {
        val method = if (isSokujiHankyoBtn) "soku" else "kengaku"
        val params = BeaconData(javaClass)
        params.add(Param("hankyo_type", "${method}_personalize_MylistCassette"))
        // Parameters are added in this order: hankyo_type, then any paramList entries, then nc,
        // then parts_type.
        paramList?.let { params.addAll(it) }
        params.add(Param("nc", projectCd))
        params.add(Param("parts_type", balloonRepository.getPartsType(partsType)))
        bkRepository.trackEvent("Kengaku", params, BkRepository.Target.BEACON_KINESIS)
    }

    fun loadQuickVisitInfo() {
        quickVisitInfo = null
        // Only bookmarks whose contractFlg is "0" are kept; the cast expects every bookmark to be
        // a BaibaiBookmarkDto.
        val items = mylistRepository.getBookmarks(4)
            .map { it as BaibaiBookmarkDto }.filter { it.contractFlg == "0" }
        if (items.isEmpty()) {
            // With no eligible bookmarks, an empty list is published and neither the request nor
            // updateItems runs.
            this.items.j(emptyList<ItemVariable>())
            return
        }
        // Quick-visit info is requested only for projects whose raihouyoyakuDispFlg is null, empty
        // or "0"; for projects flagged "1", the status logic in updateItems never checks for a
        // quick-visit result.
        val projectCdList = items.filter {
            it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0"
        }.map {
            it.projectCd
        }
        if (projectCdList.isNotEmpty()) {
            val quickVisitInfoRequestDto =
                QuickVisitInfoRequestDto(projectCdList, term = QuickVisitInfoRequestDto.TWO_WEEK)

            // Success and failure both end in updateItems, so the list is rebuilt either way; only
            // success stores the response first.
            personalizeMylistRepository.getQuickVisitInfo(quickVisitInfoRequestDto).call
                .enqueue { response ->
                    if (response is Resource.Success) {
                        quickVisitInfo = response.data
                        updateItems()
                    } else {
                        updateItems()
                    }
                }
        } else {
            updateItems()
        }
    }

    /**
     * Matches only an entry with sokujiYoyakuFlg "1" and a non-empty sokujiYoyakuUrl; null when no
     * info is loaded, resultList is null, or nothing matches.
     */
    fun findQuickVisitResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        return quickVisitInfo?.let {
            return it.resultList?.find {
                it.projectCd == projectCd && it.sokujiYoyakuFlg == "1" && !it.sokujiYoyakuUrl.isNullOrEmpty()
            }
        }
    }

    /**
     * Both branches send the same parameters with type "010"; isMs picks which LiveData receives
     * them and whether the beacon flow carries an NcParam.
     */
    fun openDetail(isMs: Boolean, projectCd: String) {
        val params = BuyDetailParamDto().apply {
            type = "010"
            this.projectCd = projectCd
        }
        if (isMs) {
            val flowData = BeaconFlowData().apply {
                flowName = "010"
                flowId = BeaconUtil.getDomain(flowName)
                ncParam = NcParam(projectCd)
            }
            ncDetailResult.l(Event(TransitionData(params, flowData)))
        } else {
            val flowData = BeaconFlowData().apply {
                flowName = "010"
                flowId = BeaconUtil.getDomain(flowName)
            }
            detailResult.l(Event(TransitionData(params, flowData)))
        }
    }

    private fun updateItems() {
        // take(11) keeps one more than the ten rows shown, so the size check below can tell
        // whether more exist; e.g. 15 eligible bookmarks become 11 items, then 10 rows plus a
        // MoreItemVariable.
        val propertyItems =
            mylistRepository.getBookmarks(4).filter { it.contractFlg == "0" }
                .take(11).map { it as BaibaiBookmarkDto }.map {
                    // Price text falls back to "価格未定" when kakaku is null, empty or "未定"; red is
                    // used only for a real price, so a kakaku of "価格未定" is shown unchanged but in
                    // gray7.
                    PropertyItemVariable(
                        it.projectCd,
                        it.bukkenNm,
                        it.kanigazo,
                        it.isMs(),
                        SpannableStringBuilder().also { spannable ->
                            val price = it.kakaku.takeUnless { it.isNullOrEmpty() || it == "未定" } ?: "価格未定"
                            spannable.appendText(price)
                        },
                        it.kakaku.takeIf { !it.isNullOrEmpty() && it != "未定" && it != "価格未定" }
                            ?.let { ContextCompat.getColor(context, R.color.color_red_1) }
                            ?: ContextCompat.getColor(context, R.color.gl_gray7),
                        it.madori.formatMadori(),
                        if (it.isObi()) {
                            // Status value: 0 for obi items. For other items it is 1 when the
                            // project is not in inquiry history. An inquired project gets 2 when
                            // raihouyoyakuDispFlg is "1" or a quick-visit result exists, and 0
                            // otherwise.
                            0
                        } else {
                            if (inquiryHistoryRepository.getInquiryHistories().map {
                                    it.code
                                }.contains(it.projectCd)) {
                                if (it.raihouyoyakuDispFlg == "1") 2 else {
                                    if (findQuickVisitResult(it.projectCd) != null) 2 else 0
                                }
                            } else {
                                1
                            }
                        },
                        balloonRepository.getBalloonType(it.isMs()),
                        balloonRepository.getQuickVisitBalloonType(it.projectCd, quickVisitInfo)
                    )
                }
        val newItems = ArrayList<ItemVariable>()
        if (propertyItems.isNotEmpty()) {
            // The dummy row heads the list only when there is at least one property row.
            newItems.add(DummyItemVariable())
            newItems.addAll(propertyItems.take(10))
            // 10件を超える場合は末尾に「もっと見る」の項目を追加する
            if (propertyItems.size > 10) {
                newItems.add(MoreItemVariable())
            }
        }
        items.j(newItems)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (this::mylistSyncObserver.isInitialized) {
            mylistSyncObserver.stopObserving(isLoggedIn())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Flips the flag to match the current login state and stops any running sync observation.
        // isLoaded is cleared, so the full load runs again for the new login state.
        if (wasLoggedIn != isLoggedIn()) {
            wasLoggedIn = !wasLoggedIn
            isLoaded = false
            if (this::mylistSyncObserver.isInitialized) {
                mylistSyncObserver.stopObserving(isLoggedIn())
            }
        }

        // A saved condition takes priority over search history; with neither, the list is emptied
        // and isLoaded stays unchanged, so the full load runs once a condition exists.
        val data = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition()
        if (data == null) {
            items.j(emptyList<ItemVariable>())
            return
        }

        if (!isLoaded) {
            isLoaded = true
            // When logged in, the sync result drives the reload; without an observer, a logged-in
            // user takes the request path below instead.
            if (isLoggedIn() && this::mylistSyncObserver.isInitialized) {
                // 同期結果に応じて一覧を更新する
                mylistSyncObserver.startObserving { intent ->
                    val result = intent.getIntExtra(MylistSyncService.EXTRA_RESULT, -1)
                    // getIntExtra gives -1 when the extra is missing, and -1 does nothing; -2
                    // emits syncFinishEvent and logs out; any other value reloads the list.
                    if (result != -2 && result != -1) {
                        loadQuickVisitInfo()
                    } else if (result == -2) {
                        syncFinishEvent.j(Event(Unit))
                        ridRepository.logout()
                    }
                }
                // Posting to the main looper starts the sync after this onResume returns, with the
                // observer already registered.
                Handler(Looper.getMainLooper()).post {
                    MylistSyncService.startSync(context)
                }
            } else {
                // Requests every bookmarked projectCd with type "010", count 50, page 1, including
                // price-undecided properties; no bookmarks yields null.
                val requestDto =
                    mylistRepository.getBookmarks(4)
                        .map { (it as BaibaiBookmarkDto).projectCd }.let {
                            if (it.isNotEmpty()) PropertyListRequestDto().apply {
                                type.addAll(listOf("010"))
                                projectCd.addAll(it)
                                count = "50"
                                page = "1"
                                hasPriceUndecided = true
                                priceUndecided = true
                            } else {
                                null
                            }
                        }
                if (requestDto?.projectCd?.size ?: 0 == 0) {
                    items.j(emptyList<ItemVariable>())
                } else {
                    launch {
                        loadLocal(requestDto)
                    }
                }
            }
        } else {
            loadQuickVisitInfo()
        }
    }

    fun isLoggedIn(): Boolean = ridRepository.isLoggedIn()

    /**
     * Turns the callback-based call into a suspend call; ResponseCallback receives the
     * continuation to resume.
     */
    private suspend fun fetchPropertyList(requestDto: PropertyListRequestDto): Resource<PropertyListResponseDto> =
        suspendCoroutine { cont ->
            personalizeMylistRepository.getPropertyList(requestDto).call.enqueue(ResponseCallback(cont))
        }

    private suspend fun CoroutineScope.loadLocal(requestDto: PropertyListRequestDto?) {
        val result = requestDto?.let {
            // Using async followed directly by await means execution continues only after the
            // fetch returns.
            async {
                fetchPropertyList(it)
            }.await()
        }
        val items = (result as? Resource.Success<PropertyListResponseDto>)?.data?.item

        // Bookmarks are matched to the response: each returned item updates its bookmark, and any
        // requested projectCd that is missing is removed. E.g. a request for A, B and C answered
        // with A and C updates A and C and removes B.
        if (requestDto != null && items != null) {
            val oldProjectCdList = requestDto.projectCd
            val newProjectCdList = items.map {
                mylistRepository.update(it, isLoggedIn())
                return@map it.projectCd
            }
            oldProjectCdList.filter { !newProjectCdList.contains(it) }.forEach {
                mylistRepository.remove(it, isLoggedIn())
            }
            loadQuickVisitInfo()
        } else {
            // After a failure or a response with no items, rows are rebuilt from the stored
            // bookmarks without a quick-visit request.
            updateItems()
        }
    }
}
