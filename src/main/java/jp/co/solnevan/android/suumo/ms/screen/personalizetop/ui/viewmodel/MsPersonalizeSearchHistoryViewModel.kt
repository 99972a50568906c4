/*
 * Turns the latest search history entry into a property list search when the user taps its
 * cassette. load runs on each resume while this object is registered as a lifecycle observer, and
 * it stores each successful repository result in searchHistoryLiveData. onSearchHistoryTapped
 * reads that stored value and sends a tap beacon whose event name depends on the tap target and
 * the entry's visible flag. It then builds a BuyListParamDto through buildBuyListParam and posts
 * it, wrapped in TransitionData, to historySearchLiveData or conditionSearchLiveData for the view
 * to navigate.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeSearchHistoryRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView

@OpenForTesting
open class MsPersonalizeSearchHistoryViewModel(
    mApplication: Application,
    val personalizeSearchHistoryRepository: MsPersonalizeSearchHistoryRepository,
    val bkRepository: BkRepository,
    val preferenceConfig: PreferenceConfig
) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {
    var loaded = false

    val searchHistoryLiveData: MutableLiveData<MsPersonalizeSearchHistoryView.SearchHistory> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val conditionSearchLiveData: MutableLiveData<TransitionData<BuyListParamDto>> = MutableLiveData()
    val historySearchLiveData: MutableLiveData<TransitionData<BuyListParamDto>> = MutableLiveData()
    // Search top of the fixed prefecture, prefecture choice, and the search conditions screen
    val fixedPrefectureEvent = MutableLiveData<TransitionData<*>>()
    val prefectureSelectEvent = MutableLiveData<TransitionData<*>>()
    val conditionButtonEvent = MutableLiveData<TransitionData<*>>()
    val errorLiveData = MutableLiveData<Any>()
    val mylistLiveData = MutableLiveData<Any>()
    /**
     * Only the IParam elements of this list are added to tap beacons; elements of other types are
     * dropped, and null adds no conditions at all.
     */
    var selectedConditions: ArrayList<*>? = null

    fun onSearchHistoryTapped(forHistory: Boolean) {
        // Nothing is tracked or posted unless a history value has loaded and carries a request,
        // because the list search is built from that request.
        if (searchHistoryLiveData.value?.propertyListRequest == null) {
            return
        }

        when (forHistory) {
            true -> searchHistoryLiveData.value?.also {
                // A visible entry is logged as a history tap and any other entry as a condition
                // tap, both under the same event name.
                val actionType = if (it.visible) "tap_HistoryCassette_history" else "tap_HistoryCassette_Condition"
                val beaconData = BeaconData(javaClass).apply {
                    selectedConditions?.let { addParams(it.filterIsInstance<IParam>()) };
                    SharedHelpers.addBeaconParam("action_type", actionType, this)
                }
                bkRepository.trackEvent(
                        "TabHome_TapNewArrivalCassette",
                        beaconData,
                        BkRepository.Target.BEACON_KINESIS
                )
            }
            false -> {
                // For a condition tap the event name alone carries the difference: visible true
                // gives TabHome_TapPreConditionCassette, while false or a missing value gives
                // TabHome_TapMyConditionCassette.
                when (searchHistoryLiveData.value?.visible) {
                    true -> BeaconData(javaClass).apply {
                        selectedConditions?.let { addParams(it.filterIsInstance<IParam>()) }
                    }.also { beaconData ->
                        bkRepository.trackEvent(
                                "TabHome_TapPreConditionCassette",
                                beaconData,
                                BkRepository.Target.BEACON_KINESIS
                        )
                    }
                    else -> BeaconData(javaClass).apply {
                        selectedConditions?.let { addParams(it.filterIsInstance<IParam>()) }
                    }.also { beaconData ->
                        bkRepository.trackEvent(
                                "TabHome_TapMyConditionCassette",
                                beaconData,
                                BkRepository.Target.BEACON_KINESIS
                        )
                    }
                }
            }
        }

        // Both targets receive the same BeaconFlowData, with screenId set to the request type
        // normalized by BeaconUtil and sourceId set to the entry's conditionName; only the history
        // path also changes the sort.
        searchHistoryLiveData.value?.also {
            val paramDto = buildBuyListParam(it)
            if (forHistory) {
                paramDto.propertyListRequestDto.sort = "11" // 履歴からの検索はソート順を変更
            }
            if (forHistory) {
                historySearchLiveData.value = TransitionData(paramDto, BeaconFlowData().also { bfd ->
                    bfd.screenId = BeaconUtil.normalizeCategoryCodes(paramDto.propertyListRequestDto.type)
                    bfd.sourceId = it.conditionName
                    bfd.prefectureCode = it.conditionName
                })
            } else {
                conditionSearchLiveData.value = TransitionData(paramDto, BeaconFlowData().also { bfd ->
                    bfd.screenId = BeaconUtil.normalizeCategoryCodes(paramDto.propertyListRequestDto.type)
                    bfd.sourceId = it.conditionName
                    bfd.prefectureCode = it.conditionName
                })
            }
        }
    }

    /**
     * The request comes from the given entry, but searchType and the commute fields are read from
     * the current searchHistoryLiveData value rather than from the argument, and searchType falls
     * back to 0 when no value is set.
     */
    fun buildBuyListParam(searchHistory: MsPersonalizeSearchHistoryView.SearchHistory): BuyListParamDto {
        val buyListParam = BuyListParamDto()
        buyListParam.propertyListRequestDto = ParamUtil.copyPropertyListRequestDto(searchHistory.propertyListRequest)

        buyListParam.searchType = searchHistoryLiveData.value?.hitCount ?: 0
        if (8 == buyListParam.searchType) { // 通勤検索の[駅名/時間/乗換回数]の設定処理
            // For any searchType other than 8, these three fields keep whatever BuyListParamDto
            // gives them on construction.
            buyListParam.commuteStationNm = searchHistoryLiveData.value?.description
            buyListParam.commuteTime = searchHistoryLiveData.value?.url
            buyListParam.transferNumber = searchHistoryLiveData.value?.title
        }
        return buyListParam
    }

    /**
     * Runs each time the owner resumes once this object is added as its observer. A failed or
     * non-success result leaves the previous history value in place, so taps keep using the last
     * loaded entry.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        personalizeSearchHistoryRepository.loadSearchHistory().observeForever { result ->
            if (result is Result.Success) {
                searchHistoryLiveData.value = result.data
            }
        }
    }
}
