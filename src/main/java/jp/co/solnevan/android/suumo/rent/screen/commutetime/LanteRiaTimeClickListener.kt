/*
 * Handles taps on one control of the activity, chosen by the index fixed at construction. Indices
 * 0 and 1 ask the activity's view model to fetch the station list, with a launch action that
 * carries that index. Any other index appends a new default Destination and publishes it, with its
 * position, as a one-shot Event.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables

class LanteRiaTimeClickListener(private val activity: LanteRiaTimeActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.viewModel.apply {
                    fetchStationList(LanteRiaTimeLaunchAction(this, 0))
                }
            }
            1 -> {
                activity.viewModel.apply {
                    fetchStationList(LanteRiaTimeLaunchAction(this, 1))
                }
            }
            else -> {
                activity.viewModel.apply {
                    destinations.add(LanteRiaTimeViewModel.Destination())
                    // After the add, indices.last is the new element's index; with two
                    // destinations already present, it is 2.
                    destinationVariableData.setValue(
                        Event(LanteRiaTimeVariables.DestinationVariable(destinations.indices.last, destinations.last()))
                    )
                }
            }
        }

    }
}
