/*
 * Holds the current search-history entry and turns taps on its cassettes into a beacon log plus a
 * list transition. load runs on each ON_RESUME and writes the repository result into
 * searchHistoryLiveData, or null on failure. onCassetteTapped and buildSearchParam both read that
 * same LiveData value, so taps before a successful load do nothing. A tap logs one of three beacon
 * events, chosen by the cassette kind and by whether the entry is a search history. It then posts
 * a BuyListParamDto to sortedListTransitionData for a recent-property cassette, with the sort
 * forced, or to listTransitionData otherwise.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPersonalizeSearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MsPersonalizeSearchHistoryViewModel(
    mApplication: Application,
    private val personalizeSearchHistoryRepository: MsPersonalizeSearchHistoryRepository,
    private val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig
) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {

    /**
     * Items attached to every beacon sent from onCassetteTapped; when null, the beacon is sent
     * without an item list.
     */
    var itemList: List<Any?>? = null
    /**
     * This class only ever resets the flag to false, in load, and never sets it true itself.
     */
    var isFirstLoad = false

    val searchHistoryLiveData = MutableLiveData<MsPersonalizeSearchHistoryView.SearchHistory?>()
    val conditionLiveData = MutableLiveData<Any?>()
    val listTransitionData = MutableLiveData<TransitionData<BuyListParamDto>>()
    val sortedListTransitionData = MutableLiveData<TransitionData<BuyListParamDto>>()
    val recentLiveData = MutableLiveData<Any?>()
    val pendingLiveData = MutableLiveData<Any?>()

    fun onCassetteTapped(isRecentPropertyCassette: Boolean) {
        // Guard: with no loaded entry, or an entry without propertyListRequest, the tap sends no
        // log and posts no transition.
        searchHistoryLiveData.value?.let {
            if (it.propertyListRequest == null) return
        } ?: return

        // Recent-property taps share one event name and use action_type to tell history from saved
        // condition; other taps pick a different event name instead.
        if (isRecentPropertyCassette) {
            searchHistoryLiveData.value?.let {
                val beaconActionTarget = if (it.isSearchHistory)
                    "tap_HistoryCassette_history"
                else
                    "tap_HistoryCassette_Condition"
                val data = BeaconData(javaClass)
                itemList?.let { data.addItemList(it) }
                BeaconLogHelper.addParam("action_type", beaconActionTarget, data)
                bkRepository.sendLog("TabHome_TapNewArrivalCassette", data, BkRepository.Target.BEACON_KINESIS)
            }
        } else {
            if (searchHistoryLiveData.value?.isSearchHistory == true) {
                val data = BeaconData(javaClass)
                itemList?.let { l -> data.addItemList(l) }
                bkRepository.sendLog("TabHome_TapPreConditionCassette", data, BkRepository.Target.BEACON_KINESIS)
            } else {
                val data = BeaconData(javaClass)
                itemList?.let { l -> data.addItemList(l) }
                bkRepository.sendLog("TabHome_TapMyConditionCassette", data, BkRepository.Target.BEACON_KINESIS)
            }
        }
        searchHistoryLiveData.value?.let { searchHistory ->
            val param = buildSearchParam(searchHistory)

            if (isRecentPropertyCassette) {
                // Only recent-property taps override the sort taken from the entry's request,
                // before the transition is built.
                param.propertyListRequestDto.sort = "11"
            }
            // Both branches build the same flow data; they differ only in which LiveData receives
            // the transition, so the view can tell a sorted list from a plain one.
            if (isRecentPropertyCassette) {
                val baseData = BeaconFlowData().apply {
                    categoryType = BeaconUtil.toCategoryType(param.propertyListRequestDto.type)
                    targetPrefecture = searchHistory.conditionText
                }
                sortedListTransitionData.value = TransitionData(param, baseData)
            } else {
                val baseData = BeaconFlowData().apply {
                    categoryType = BeaconUtil.toCategoryType(param.propertyListRequestDto.type)
                    targetPrefecture = searchHistory.conditionText
                }
                listTransitionData.value = TransitionData(param, baseData)
            }
        }
    }

    /**
     * Puts the entry's request and search type into a new param. The commute fields are read from
     * searchHistoryLiveData, not from item, so they follow the currently loaded entry. A missing
     * search type becomes 0, which skips the commute branch.
     */
    fun buildSearchParam(item: MsPersonalizeSearchHistoryView.SearchHistory): BuyListParamDto {
        return BuyListParamDto().apply {
            propertyListRequestDto = item.propertyListRequest
            val st = searchHistoryLiveData.value?.searchType ?: 0
            searchType = st
            // search type 8 carries the commute conditions
            if (8 == st) {
                commuteStationNm = searchHistoryLiveData.value?.sortOrder
                commuteTime = searchHistoryLiveData.value?.keyword
                transferNumber = searchHistoryLiveData.value?.displayTitle
            }
        }
    }

    /**
     * Any non-success result clears the entry to null, which makes onCassetteTapped ignore taps
     * until a later success arrives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        personalizeSearchHistoryRepository.loadSearchHistory().observeForever { result ->
            if (result is Result.Success) {
                // isFirstLoad drops to false only on a successful result whose data is selected;
                // the entry is published in either case.
                if (isFirstLoad && result.data.isSelected) {
                    isFirstLoad = false
                }
                searchHistoryLiveData.value = result.data
            } else {
                searchHistoryLiveData.value = null
            }
        }
    }
}
