/*
 * Turns view model state changes into list contents and one-shot UI events, and sends a
 * SarayomiProperty tracking event after a successful load with a nonzero totalJukoDaihyo. Page "0"
 * in the request marks a first page. Loading a first page empties the list, while loading a later
 * page appends a loading footer row to propertyItems. Success shows propertyItems followed by the
 * new items, and an error on a later page shows a non-loading footer instead.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import androidx.lifecycle.Observer
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapViewModel.State
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables

class StateObserver(private val viewModel: RentPropertyListMapViewModel) :
    Observer<State?> {
    override fun onChanged(state: State?) {
        // Null states are ignored.
        state ?: return
        val isFirstPage = viewModel.requestDto.page == "0"
        // The sort event is true only while a first page is loading.
        viewModel.sortLiveData.value =
                Event(
                    state == State.LOADING && isFirstPage
                )
        val items = viewModel.itemsLiveData
        if (state is State.LOADING) {
            if (isFirstPage) {
                viewModel.updateConditionSaveButton()
                items.value = emptyList()
            } else {
                items.value = viewModel.propertyItems + RentPropertyListMapVariables.LoadMoreItemVariable(true)
            }
        } else if (state is State.SUCCESS) {
            // toMutableList copies, so propertyItems itself is not extended here.
            val newItems = viewModel.propertyItems.toMutableList()
            newItems.addAll(state.items)
            items.value = newItems
            // The error event carries true only when the request page is "1".
            viewModel.errorLiveData.value = Event(viewModel.requestDto.page == "1")
            // When totalJukoDaihyo is zero, only the history event fires and no tracking event is
            // sent.
            if (state.totalJukoDaihyo == 0) {
                viewModel.historyLiveData.value = Event(Unit)
            } else {
                val jukoInfoList: MutableList<PropertyListResponseDto.Item.JukoInfo> =
                    ArrayList()
                val variables = state.items
                // New items whose propertyCd has no JukoInfo are skipped, so jukoInfoList can be
                // shorter than state.items.
                for (variable in variables) {
                    val jukoInfo = viewModel.findJukoInfo(variable.propertyCd)
                    if (jukoInfo != null) {
                        jukoInfoList.add(jukoInfo)
                    }
                }
                val dto = viewModel.requestDto
                val totalhit = "" + state.totalJukoDaihyo
                val data = viewModel.analytics.buildBeaconData(dto)
                data.addParams(BeaconUtil.rentConditionParams(dto))
                data.addParam(
                    Param(
                        "sarayomi_type",
                        "tou"
                    )
                )
                // sarayomi_cnt is the page number minus one; page "3" gives "2".
                data.addParam(
                    Param(
                        "sarayomi_cnt",
                        (Integer.parseInt(dto.page) - 1).toString()
                    )
                )
                // totalhit is added only when the page is "1".
                if ((Integer.parseInt(dto.page) - 1 == 0)) {
                    SharedHelpers.addBeaconParam("totalhit", totalhit, data)
                }
                data.addParam(
                    BeaconUtil.buildKissParamFromJukoInfos(
                        jukoInfoList
                    )
                )
                // The current sort code goes to RentSortRecommendUtil before the event is sent to
                // the BEACON_KINESIS target.
                RentSortRecommendUtil.addSortRecommendParam(dto.sort, data)
                viewModel.analytics.repository.trackEvent(
                    "SarayomiProperty",
                    data,
                    BkRepository.Target.BEACON_KINESIS
                )
            }
        } else if (state is State.ERROR) {
            viewModel.detailLiveData.value = Event(Unit)
            // On a first page, the list is left as it is.
            if (!isFirstPage)
                items.value = viewModel.propertyItems + RentPropertyListMapVariables.LoadMoreItemVariable(false)
        }
    }
}
