/*
 * Handles taps on the station/city screen: switching to the station tab, switching to the city
 * tab, or toggling every item at once. A tab switch goes straight through when the other tab holds
 * no selections. Otherwise it shows a confirmation dialog, and both of its buttons run callbacks
 * bound to the fragment. Either way viewModel.onTabTapped is then called with prefectureIndex. The
 * toggle-all branch sets every item first and updates the check box afterwards.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity

import android.support.v4.media.StringBuilderFormatter
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel

// mode 0: station tab, 1: city tab, otherwise: the check box toggling all items
class MatchingConditionStationAndCityClickListener(
    private val fragment: MatchingConditionStationAndCityFragment,
    private val mode: Int) :  View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.run {
                // Switching to stations while cities are chosen needs confirmation; the city
                // branch mirrors this with hasStations.
                if (viewModel.hasCities()) {
                    // Confirm the tab switch in a dialog first
                    val manager = AlertDialogFragmentX.Manager(
                            StringBuilderFormatter.appendNumber(prefectureIndex, "stationAndCitySelectedStationTab"),
                            getString(R.string.label_matching_condition_station_and_city_switch_station_tab_dialog_text),
                            getString(R.string.label_matching_condition_station_and_city_switch_tab_dialog_description))
                    // The positive button wraps a StationAndCityCallback in a
                    // NewArrivalActionLambda; the city branch uses the same pattern with its own
                    // numbers.
                    manager.setPositiveButton(
                            getString(R.string.label_matching_condition_station_and_city_switch_tab_dialog_change_button_text),
                            { NewArrivalActionLambda(6, this, StationAndCityCallback(this, 2)).invoke() })
                    // The negative button only runs a StationAndCityCallback; the city branch
                    // passes 1 instead of 0.
                    manager.setNegativeButton("キャンセル") { StationAndCityCallback(this, 0).invoke() }
                    manager.show(requireActivity())
                    // This is called when the dialog is shown, not when it is answered; false
                    // marks the station tab here, and the city branch passes true.
                    viewModel.trackResetShow(prefectureIndex, false)
                } else {
                    // With nothing to lose, the tab changes at once, with no dialog.
                    viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.Station, false)
                }
                // Runs on both paths as soon as show returns, whatever the user later chooses.
                viewModel.onTabTapped(prefectureIndex)
            }
            1 -> fragment.run {
                if (viewModel.hasStations()) {
                    // Confirm the tab switch in a dialog first
                    val manager = AlertDialogFragmentX.Manager(
                            StringBuilderFormatter.appendNumber(prefectureIndex, "stationAndCitySelectedCityTab"),
                            getString(R.string.label_matching_condition_station_and_city_switch_city_tab_dialog_text),
                            getString(R.string.label_matching_condition_station_and_city_switch_tab_dialog_description))
                    manager.setPositiveButton(
                            getString(R.string.label_matching_condition_station_and_city_switch_tab_dialog_change_button_text),
                            { NewArrivalActionLambda(7, this, StationAndCityCallback(this, 3)).invoke() })
                    manager.setNegativeButton("キャンセル") { StationAndCityCallback(this, 1).invoke() }
                    manager.show(requireActivity())
                    viewModel.trackResetShow(prefectureIndex, true)
                } else {
                    viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.City, false)
                }
                viewModel.onTabTapped(prefectureIndex)
            }
            else -> fragment.binding.run {
                // The new state is the inverse of the current one; for example, unchecked gives
                // true, so every item is applied as checked and then the box is ticked.
                val isChecking = !checkBox.isChecked
                fragment.applyAllCheckedState(isChecking)
                checkBox.isChecked = isChecking
            }
        }
    }
}
