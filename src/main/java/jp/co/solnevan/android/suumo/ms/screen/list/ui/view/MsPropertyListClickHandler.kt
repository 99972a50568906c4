/*
 * Routes list-cell clicks to the activity's MsPropertyListViewModel, with the branch fixed by the
 * clickType given at construction. A clickType of 0 logs a "ConditionCell" beacon and emits a
 * transition event carrying the current parameter DTO. Any other value switches the screen to
 * LOADMORE and asks the view model for more items.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter

class MsPropertyListClickHandler(private val adapter: MsPropertyListAdapter, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val model: MsPropertyListViewModel = adapter.listener.activity.viewModel
                // The beacon's page id segment is replaced with the flow's screen id before
                // tracking.
                val beaconData = BeaconData(model::class.java).apply { replacePageIdSegment(model.flowData.screenId) }
                BkRepository.trackEventBeacon(model.bkRepository, "ConditionCell", beaconData)
                model.loadedEvent.setValue(Event(TransitionData(model.paramDto)))
            }
            else -> {
                val model: MsPropertyListViewModel = adapter.listener.activity.viewModel
                // The state is set to LOADMORE before loadItems is called.
                model.stateLiveData.setValue(MsPropertyListViewModel.State.LOADMORE)
                // Throws ClassCastException if paramDto is not a BuyListParamDto, and
                // NullPointerException if its propertyListRequestDto is null.
                val propertyListRequestDto = (model.paramDto as BuyListParamDto).propertyListRequestDto!!
                model.loadItems(propertyListRequestDto, false, false)
            }
        }
    }
}
