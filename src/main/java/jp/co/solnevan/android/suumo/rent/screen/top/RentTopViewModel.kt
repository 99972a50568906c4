/*
 * Backs the rent top screen: it exposes LiveData fields the screen observes and runs its loads as
 * coroutines in its own scope. Property searches go through suspendLoadProperties, which turns the
 * repository's LiveData result into a suspending call. updateRetention and updateSearchHistory
 * each build or take a request, await the result and publish it to retentionState or
 * searchHistoryItem. The companion builds a property list search request and wraps it with beacon
 * flow data into an event. All coroutines share one supervisor job, which is cancelled when the
 * ViewModel is cleared.
 */
package jp.co.solnevan.android.suumo.rent.screen.top

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DateProvider
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.top.data.RetentionState
import jp.co.solnevan.android.suumo.rent.screen.top.data.SearchHistoryItemVariable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 賃貸TOP画面ViewModel
 */
class RentTopViewModel(
        application: Application,
        private val appsFlyerRepository: AppsFlyerRepository,
        val retentionRepository: RentInquiryRetentionRepository,
        private val rentPropertyRepository: RentPropertyRepository,
        val searchHistoryRepository: SearchHistoryRepository,
        val areaTodofukenMappingDao: AreaTodofukenMappingDao,
        private val dateProvider: DateProvider,
        private val masterUpdateUtil: MasterUpdateUtil.Wrapper,
        val preferenceConfig: PreferenceConfig,
        val analytics: RentTopAnalytics,
) : BaseViewModel<FlowTypeParamDto>(application), CoroutineScope {

    val propertyListLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val resourceLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val errorLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val searchResultLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val visibilityLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val titleLiveData = MutableLiveData<Event<String?>>()
    val countLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val navigationLiveData = MutableLiveData<Event<TransitionData<*>>>()
    val clickEventLiveData = MutableLiveData<Event<TransitionData<*>>>()

    val dialogLiveData = MutableLiveData<Event<TransitionData<*>>>()

    /** 選択中の都道府県名 */
    val prefectureLabel = MutableLiveData<String?>()

    /** 選択中の都道府県に路線図がないとき true */
    val railwayMapDisabled = MutableLiveData<Boolean>()

    /** リテンションセクションの状態変更を通知するLiveData */
    val retentionState = MutableLiveData<RetentionState>()

    /** 履歴セクションの状態変更を通知するLiveData */
    val searchHistoryItem = MutableLiveData<SearchHistoryItemVariable>()

    val bannerLiveData = MutableLiveData<Int>()

    val messageLiveData = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<Boolean>()

    /** 選択物件 */
    var selectedProperty: PropertyListResponseDto.Item? = null

    /** 登録された検索条件 */
    var jokenHistory: ChintaiJokenHistoryDto? = null

    var initialLoadDone = false

    /** リテンションImpressionを送信済かどうか */
    private var retentionImpressionSent = false

    /** Coroutines Job */
    private val supervisorJob: CompletableJob = SupervisorJob()
    var retentionJob: Job? = null
    var searchHistoryJob: Job? = null

    /**
     * Coroutines start on the main thread, which the LiveData value assignments and observeForever
     * below require. The SupervisorJob keeps a failure in one launched job from cancelling its
     * siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /**
     * Cancelling the context cancels the supervisor job and every job launched from it, including
     * one still suspended in suspendLoadProperties.
     */
    override fun onCleared() = coroutineContext.cancel()

    companion object {
        /** [RentListParamDto]に変換して返す */
        fun createRentListEvent(
                caller: Int,
                flowId: String,
        ): Event<TransitionData<RentListParamDto>> {
            val param = RentListParamDto(caller, createRentListRequest())
            // The caller's flowId becomes the flow's session id, and it travels with the param in
            // the returned event.
            val flow = BeaconFlowData().apply { sessionId = flowId }
            return Event(TransitionData(param, flow))
        }

        /** [PropertyListRequestDto]を作成して返す */
        fun createRentListRequest(): PropertyListRequestDto =
            PropertyListRequestDto().apply {
                type.add("040")
                touNayoseKbn = "1"
                sort = "25"
            }
    }

    /** 物件データを非同期で取得する */
    suspend fun suspendLoadProperties(request: PropertyListRequestDto): Resource<PropertyListResponseDto> =
        suspendCancellableCoroutine { cont ->
            val observer =
                Observer<Resource<PropertyListResponseDto>> { resource ->
                    if (cont.isActive) {
                        // The first non-null resource resumes the call, whatever its status. After
                        // that the continuation is no longer active, so later emissions are
                        // ignored instead of resuming a second time, which would throw.
                        resource?.let { cont.resume(it) }
                    }
                }
            // observeForever registers without a lifecycle owner, so the result arrives even when
            // no screen is observing.
            rentPropertyRepository.getProperties(request).observeForever(observer)
        }

    /** リテンションを更新する */
    fun updateRetention(propertyCd: String): Job =
        launch {
            // リテンション登録済物件の物件検索を行う
            val request =
                    PropertyListRequestDto().apply {
                        type.add("040")
                        this.propertyCd = listOf(propertyCd)
                    }
            val response = suspendLoadProperties(request)
            // A failed search hides the section but keeps the stored property code, unlike the
            // empty-result case below, which deletes it.
            if (response.status != Resource.Status.SUCCESS) {
                retentionState.value = RetentionState.GONE
                return@launch
            }
            // Only the first item is used. Null data, a null item list and an empty list all fall
            // into the removal branch.
            val item = response.data?.item?.firstOrNull()

            if (item == null) {
                // レスポンスがない
                // もしくは配列が空だった場合
                // => retentionテーブル削除、ビュー非表示
                retentionRepository.removePropertyCds(listOf(propertyCd))
                retentionState.value = RetentionState.GONE
                return@launch
            }

            // The found item is kept so that code outside this method can act on the shown
            // property.
            selectedProperty = item
            retentionState.value = RetentionState.ENABLED
            // The impression is tracked once per ViewModel instance, even when updateRetention
            // runs several times.
            if (!retentionImpressionSent) {
                analytics.trackImpression()
                retentionImpressionSent = true
            }
        }

    /** 検索履歴を更新する */
    fun updateSearchHistory(request: PropertyListRequestDto, criteria: String?): Job =
        launch {
            val response = suspendLoadProperties(request)
            // Unlike retention, a failed search leaves searchHistoryItem unchanged rather than
            // hiding anything.
            if (response.status != Resource.Status.SUCCESS) return@launch

            // A missing total also returns without touching the history section.
            val totalJukoDaihyo = response.data?.totalJukoDaihyo ?: return@launch
            // The total is passed as text into the string resource. For example, a total of 12
            // becomes "12" inside the label. criteria must be non-null by this point.
            searchHistoryItem.value =
                    SearchHistoryItemVariable(getViewModelFormattedString(
                        R.string.label_ui_rent_renttopsearchhistoryview_text,
                        totalJukoDaihyo.toString(),
                    ), criteria!!)
        }
}
