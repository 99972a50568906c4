/*
 * Applies a state change to the station/city fragment's views, choosing the work by mode. Mode 0
 * highlights one of the two tab views, and mode 1 shows either the station list or the city list.
 * The remaining mode redraws both lists, resets the undecided state and then applies both of those
 * steps for the selected tab.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity

import android.view.View
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided

// mode 0: tab highlight, 1: list visibility, otherwise: selected tab change
class MatchingConditionStationAndCityStateHandler(
    private val fragment: MatchingConditionStationAndCityFragment,
    private val mode: Int) :  (Any?) -> Unit {

    /**
     * The type of payload depends on mode: Boolean for modes 0 and 1, SelectedTab otherwise. A
     * mismatched value throws ClassCastException.
     */
    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                // true activates clearTextView and deactivates headerTextView, and false does the
                // reverse.
                val isActiveLeftTab = payload as Boolean
                fragment.run {
                    val activatingTab = if (isActiveLeftTab) binding.clearTextView else binding.headerTextView
                    activateTab(activatingTab)
                    val deactivatingTab = if (isActiveLeftTab) binding.headerTextView else binding.clearTextView
                    deactivateTab(deactivatingTab)
                }
            }
            1 -> {
                val isActiveLeftTab = payload as Boolean
                fragment.binding.run {
                    // Both views are set every time, so exactly one list is visible.
                    stationListView.visibility = if (isActiveLeftTab) View.VISIBLE else View.GONE
                    cityRecyclerView.visibility = if (isActiveLeftTab) View.GONE else View.VISIBLE
                }
            }
            else -> {
                val tab = payload as MatchingConditionViewModel.SelectedTab
                fragment.run {
                    // Both lists are refreshed and the undecided state is replaced with a new
                    // instance before the tab is applied, so no earlier state carries over.
                    refreshStationList(true)
                    refreshCityList(true)
                    binding.run {
                        setUndecided(MatchingConditionStationAndCityUndecided())
                        when (tab) {
                            // Station gives the same result as true in modes 0 and 1, and City
                            // gives the same result as false.
                            MatchingConditionViewModel.SelectedTab.Station -> {
                                cityRecyclerView.visibility = View.GONE
                                stationListView.visibility = View.VISIBLE
                                activateTab(clearTextView)
                                deactivateTab(headerTextView)
                            }
                            MatchingConditionViewModel.SelectedTab.City -> {
                                cityRecyclerView.visibility = View.VISIBLE
                                stationListView.visibility = View.GONE
                                activateTab(headerTextView)
                                deactivateTab(clearTextView)
                            }
                        }
                    }
                }
            }
        }
    }
}
