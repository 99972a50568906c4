/*
 * Builds the mansion personalize history list and raises navigation and beacon events for it. On
 * resume, nothing is shown unless a saved or latest search condition exists. The first such resume
 * syncs the locally stored history with a property-list request, then calls refreshQuickVisit.
 * Later resumes only call refreshQuickVisit. refreshQuickVisit fetches quick-visit eligibility and
 * then calls loadHistoryItems, which maps the histories to view items posted to historyItems.
 * Coroutines run on the main dispatcher under one Job that cancel() stops.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import da.ContinuationCallback

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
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
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeHistoryView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import n8.InquiryHistoryRepository
import n8.Resource

import n9.DateUtil
import n9.Event
import n9.appendText

import o8.BalloonRepository
import o8.BuyMylistRepository
import o8.PersonalizeHistoryRepository

import p8.BuyHistoryRepository

import p9.BaseViewModel

import l6.PreferenceConfig

import r8.MyconditionRepository

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory

import u8.SearchHistoryRepository

import w8.TransitionData

/**
 * マンション パーソナライズ履歴カセットのViewModel
 */
open class MsPersonalizeHistoryViewModel(
    application: Application,
    private val personalizeHistoryRepository: PersonalizeHistoryRepository,
    private val historyRepository: BuyHistoryRepository,
    private val mylistRepository: BuyMylistRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    preferenceConfig: PreferenceConfig,
    private val bkRepository: BkRepository,
    private val balloonRepository: BalloonRepository
) : BaseViewModel<Parcelable>(application), CoroutineScope, LifecycleObserver {


    // 履歴リスト
    val historyItems = MutableLiveData<List<MsPersonalizeHistoryView.HistoryItemVariable>>()
    // リフレッシュ
    val refreshEvent = MutableLiveData<Event<Unit>>()
    // ビーコン送信
    val beaconEvent = MutableLiveData<Event<BeaconFlowData>>()

    // 画面遷移
    val buyDetailEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    /**
     * Fired by openBuyDetail when isSoku is false; its beacon flow carries no NcParam, unlike
     * buyDetailEvent.
     */
    val buyDetailNoNcEvent: MutableLiveData<Event<TransitionData<BuyDetailParamDto>>> = MutableLiveData()
    var ralvoVelEvent = MutableLiveData<Event<TransitionData<RalvoVelInputParamDto>>>()
    var buyInquiryEvent = MutableLiveData<Event<TransitionData<BuyInquiryInputParamDto>>>()
    var buyVisitEvent = MutableLiveData<Event<TransitionData<BuyVisitParamDto>>>()
    var msQuickVisitEvent = MutableLiveData<Event<TransitionData<MsQuickVisitParamDto>>>()

    /**
     * Set only by loadHistoryItems, and every call to it shown here passes true.
     */
    var isSokuTab = false

    /**
     * Makes the property-list sync in onResume run once per instance; it is set only after a
     * condition exists.
     */
    private var loaded = false // 初回読み込み済みフラグ
    /**
     * When non-null, these are inserted into every Kengaku beacon right after hankyo_type.
     */
    var beaconParams: List<Param>? = null // ビーコンパラメータ
    /**
     * Cleared at the start of refreshQuickVisit and set only on a successful response, so a failed
     * request leaves it null for findQuickVisitResult and the balloon lookup.
     */
    private var quickVisitInfo: QuickVisitInfoResponseDto? = null // 即時予約情報


    /**
     * Parent Job of every coroutine launched from this scope, so cancelling it stops them all.
     */
    private val viewModelCoroutineContext: Job = Job()

    /**
     * Combines the main dispatcher with the Job, so the launch in onResume resumes on the main
     * thread.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelCoroutineContext


    /**
     * ケンガクビーコン飛ばすやつ
     */
    fun trackKengaku(projectCd: String, isSoku: Boolean, partsType: Int?) {

        // For example, isSoku true gives hankyo_type "soku_personalize_HistoryCassette", and false
        // gives "kengaku_personalize_HistoryCassette".
        val hankyoType = if (isSoku) "soku" else "kengaku"
        // Parameter order is hankyo_type, then any beaconParams, then nc, then parts_type; the
        // event goes to the BEACON_KINESIS target.
        bkRepository.trackEvent(
            "Kengaku", BeaconData(javaClass)
                .add(Param("hankyo_type", hankyoType + "_" + "personalize_" + "HistoryCassette"))
                .also { p ->
                    beaconParams?.let { p.addAll(it) }
                }
                .add(Param("nc", projectCd))
                .add(Param("parts_type", balloonRepository.toPartsType(partsType)))
            ,
            target = BkRepository.Target.BEACON_KINESIS
        )
    }

    /**
     * Clears the cached quick-visit info, asks the server only for eligible projects, and always
     * ends in loadHistoryItems(true), whether the request ran, succeeded or failed.
     */
    fun refreshQuickVisit() {
        quickVisitInfo = null
        // 即時予約資格判定

        val list = historyRepository.historyList.filterIsInstance<BaibaiHistoryDto>().filter {
            // Only uncontracted mansion histories are candidates for quick visit.
            it.contractFlg == "0" && it.isMs
        }

        // With no candidates no request is made and the list is rebuilt with quickVisitInfo still
        // null.
        if (list.isEmpty()) {
            loadHistoryItems(true)
        } else {
            // 来邸予約表示フラグが立っていないもの
            val enableCheckList = list.filter {
                // A null, empty or "0" display flag counts as not yet shown; histories with any
                // other value are left out of the request.
                it.raihouyoyakuDispFlg.isNullOrEmpty() || it.raihouyoyakuDispFlg == "0"
            }

            val projects = enableCheckList.map { it.projectCd }
            if (projects.isNotEmpty()) {
                val request = QuickVisitInfoRequestDto(
                    projects,
                    period = QuickVisitInfoRequestDto.TWO_WEEK
                )
                // The callback rebuilds the list in every case; only a Resource.Success updates
                // quickVisitInfo.
                personalizeHistoryRepository.requestQuickVisitInfo(request).call.enqueue { result ->
                    if (result is Resource.Success) {
                        quickVisitInfo = result.data
                    }
                    loadHistoryItems(true)
                }
            } else {
                loadHistoryItems(true)
            }
        }
    }

    /**
     * Returns the first result for the project whose sokujiYoyakuFlg is "1" and whose URL is
     * non-empty. It returns null when no info, no resultList or no such entry exists.
     */
    fun findQuickVisitResult(projectCd: String): QuickVisitInfoResponseDto.Result? {
        return quickVisitInfo?.let { info ->
            info.resultList?.find {
                it.projectCd == projectCd && it.sokujiYoyakuFlg == "1" && !it.sokujiYoyakuUrl.isNullOrEmpty()
            }
        }
    }

    fun openBuyDetail(isSoku: Boolean, projectCd: String) {
        // 詳細画面
        val paramDto = BuyDetailParamDto().apply {
            // "010" is the same type code that onResume and loadHistoryItems use as the shubetsu
            // filter.
            type = "010"
            this.projectCd = projectCd
        }

        // isSoku picks the event: the NC variant adds NcParam(projectCd) to the beacon flow, while
        // both share the same detail parameters.
        if (isSoku) {
            // ~NCありパターン~
            val beaconFlowId = BeaconFlowData().apply {
                flowName = "010"
                flowId = BeaconParamFactory.getDomain(flowName)
                ncParam = NcParam(projectCd)
            }
            buyDetailEvent.value = Event(TransitionData(paramDto, beaconFlowId))
        } else {
            // ~NCなしパターン~
            val beaconFlowId = BeaconFlowData().apply {
                flowName = "010"
                flowId = BeaconParamFactory.getDomain(flowName)
            }
            buyDetailNoNcEvent.value = Event(TransitionData(paramDto, beaconFlowId))
        }
    }

    /**
     * Bookmarked uncontracted project codes decide the mylist icon. The first 20 uncontracted
     * histories of shubetsu "010", in repository order, become view items.
     */
    fun loadHistoryItems(isSoku: Boolean) {

        // お気に入りプロジェクトコードを抽出
        val projects = mylistRepository.getBookmarks(4).filter { it.contractFlg == "0" }
            .map { it as BaibaiBookmarkDto }.map { it.projectCd }
        // 表示対象
        val historyItems = historyRepository.historyList
            .mapNotNull { it as? BaibaiHistoryDto }
            .mapNotNull { if (it.contractFlg == "0" && it.shubetsu == "010") it else null }
            .take(20)
        // ビューアイテム作成

        val result = historyItems.map { history ->
            val projectCd = history.projectCd
            val bukkenMeisho = history.bukkenNm
            val departureDate = history.kanigazo
            val isMs = history.isMs
            val price = SpannableStringBuilder().apply {
                // An empty or null price, or "未定", is shown as "価格未定"; any other text is shown
                // unchanged.
                appendText((history.kakaku ?: "").let { if (it.isEmpty() || it == "未定") "価格未定" else it })
            }
            // Gray for an undecided or missing price and red otherwise; for example, a null kakaku
            // becomes "" and gets gray.
            val priceTextColor =
                if ((history.kakaku ?: "").let { it.isEmpty() || it == "未定" || it == "価格未定" }) {
                    ContextCompat.getColor(getApplication<Application>(), R.color.gl_gray7)
                } else {
                    ContextCompat.getColor(getApplication<Application>(), R.color.color_red_1)
                }
            val bukkenName = history.bukkenNm
            val myListResId =
                if (projects.contains(history.projectCd)) R.drawable.btn_ui_buy_mspersonalizetop_mylist_on else R.drawable.btn_ui_buy_mspersonalizetop_mylist_off
            // ボタン種別
            val buttonResId = if (history.isObi) {
                // Button code: an obi history gives 0. A project absent from the type-"010" raiho
                // histories gives 1. Otherwise it gives 2 when its display flag is "1" or a
                // quick-visit result exists, else 0.
                0
            } else {
                // The raiho history list is filtered and mapped again for each of the up to 20
                // items.
                if (inquiryHistoryRepository.raihoHistories.filter { it.type == "010" }.map { it.code }
                        .contains(history.projectCd)) {
                    if (history.raihouyoyakuDispFlg == "1" ||
                        (findQuickVisitResult(history.projectCd) != null)
                    ) {
                        2
                    } else {
                        0
                    }
                } else {
                    1
                }
            }

            val icon = balloonRepository.getIconResId(history.isMs)
            // quickVisitInfo may be null here, for example right after refreshQuickVisit cleared
            // it and found no candidates.
            val balloon = balloonRepository.getQuickVisitBalloonId(
                history.projectCd,
                quickVisitInfo
            )

            MsPersonalizeHistoryView.HistoryItemVariable(projectCd,
                bukkenMeisho,
                departureDate,
                isMs,
                price,
                priceTextColor,
                bukkenName,
                myListResId,
                buttonResId,
                icon,
                balloon)
        }

        this.isSokuTab = isSoku
        // postValue is used because this runs from the network callback as well as from the main
        // thread.
        this.historyItems.postValue(result)
    }

    /**
     * 画面表示
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        // 条件がない場合
        if ((myconditionRepository.myCondition
                ?: searchHistoryRepository.latestCondition) ==
            null) {
            // loaded stays false here, so the first-time sync still runs on a later resume once a
            // condition exists.
            historyItems.postValue(emptyList())
            return
        }

        // 初回表示時
        if (!loaded) {
            // Set before the request finishes, so a failed sync is not retried on later resumes.
            loaded = true

            // 履歴の物件を対象に物件情報をリクエスト
            val propParams = historyRepository
                .historyList
                .mapNotNull { it as? BaibaiHistoryDto }
                .mapNotNull { if (it.contractFlg == "0" && it.shubetsu == "010") it else null }

            val projects = propParams.map { it.projectCd }
            // With no matching histories the request is null, the result is null, and the launch
            // block skips straight to refreshQuickVisit.
            val request = if (projects.isNotEmpty()) {
                PropertyListRequestDto().apply {
                    type.addAll(listOf("010"))
                    projectCd.addAll(projects)
                    page = "1"
                    // Only page "1" with a count of "50" is requested, with undecided prices
                    // included.
                    count = "50"
                    hasPriceUndecided = true
                    priceUndecided = true
                }
            } else {
                null
            }

            launch {
                val result = request?.let {
                    async {
                        // Bridges the enqueue callback API into the coroutine by handing the
                        // continuation to ContinuationCallback.
                        suspendCoroutine<Resource<PropertyListResponseDto>> { continuation ->
                            personalizeHistoryRepository.fetchPropertyList(it).call
                                .enqueue(ContinuationCallback(continuation))
                        }
                    }
                }?.await()

                // The local store is reconciled only on a successful response; on any other result
                // it is left untouched.
                if (request != null && result != null && result is Resource.Success) {
                    val success = result as Resource.Success<PropertyListResponseDto>
                    val existProjects = ArrayList<String>()
                    success.data.item?.let { props ->
                        props.forEach { prop ->
                            val store = historyRepository.store
                            // Each returned property is converted and, if a stored row with that
                            // project code exists, overwrites it by project_cd. The stored
                            // registration, display and update dates are kept. Properties without
                            // a stored row are not inserted.
                            val orig = DateUtil.toBaibaiHistoryDto(prop)
                            val oldData = store.find(orig.projectCd)
                            if (oldData != null) {
                                orig.run {
                                    registDate = oldData.registDate
                                    displayDate = oldData.displayDate
                                    updateDate = oldData.updateDate
                                    store.edit().run {
                                        where = "project_cd=?"
                                        whereArgs = arrayOf(orig.projectCd)
                                        update(orig.toContentValues())
                                    }
                                }
                            }
                            // Every returned project code is recorded, whether or not it was found
                            // in the store.
                            existProjects.add(prop.projectCd)
                        }
                    }

                    // レスポンスに含まれない履歴を削除する
                    val deleteProject =
                        projects.filterTo(ArrayList()) { !existProjects.contains(it) }
                    // Requested projects missing from the response are removed from the history;
                    // for example, requesting A, B and C and getting only A removes B and C.
                    deleteProject.forEach {
                        historyRepository.remove(it)
                    }
                }
                // Runs after success and failure alike, so the list is always built once the sync
                // attempt ends.
                refreshQuickVisit()
            }

        } else {
            // 2回目以降の表示時に即時予約のみ更新する
            refreshQuickVisit()
        }
    }

    final override fun cancel() {
        // Cancelling the combined context cancels its Job, which stops any pending launch or async
        // work from onResume.
        coroutineContext.cancel()
    }

}
