/*
 * Handles taps on the rent property list screen. With a kind of 0 it refreshes the list, first
 * loading the other-pickup section when a stored preference allows it. With any other kind it
 * records a MapTap beacon and posts a transition carrying the current list type and request to the
 * view model's retryRequest.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

// Click handler for the property list; [kind] 0 reloads the list, any other value opens the map.
class RentPropertyListClickListener(
    val activity: RentPropertyListActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?): Unit {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                // The preference defaults to false when it is absent, so the other-pickup load
                // runs only when the flag was stored as true.
                val flag = viewModel.preferenceConfig.getBoolean("rent_list_other_pickup_show_flag", false)
                if (flag) {
                    viewModel.loadOtherPickup()
                }
                // loadItems(true) runs whatever the flag is, and it runs after loadOtherPickup
                // when that call is made.
                viewModel.loadItems(true)
            }
            else -> {
                val viewModel = activity.viewModel
                val analytics = viewModel.analytics
                val payload: BeaconData = RentPropertyListAnalytics.createBeaconData()
                val flowData: BeaconFlowData? = analytics.flowData
                // If flowData is null, a null searchType is passed to prefectureParams.
                payload.params.addAll(BeaconUtil.prefectureParams(flowData?.searchType))
                BkRepository.trackEventBeacon(analytics.repository, "MapTap", payload)
                // This cast throws ClassCastException if paramDto is not a RentListParamDto.
                val listType = (viewModel.paramDto as RentListParamDto).listType
                val property = viewModel.requestDto
                val data = TransitionData(RentListParamDto(listType, property, "60"))
                viewModel.retryRequest.postValue(Event(data))
                Unit
            }
        }
    }
}
