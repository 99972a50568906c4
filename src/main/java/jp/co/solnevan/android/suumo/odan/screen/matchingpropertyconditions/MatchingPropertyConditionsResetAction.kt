/*
 * Runs as a clear-dialog button callback against the activity's view model. Type 0 puts every
 * search condition back to a fixed default and refreshes each matching label and slider or toggle
 * state. It then schedules a new hit count and tracks a confirmed clear. Any other type only
 * tracks a declined clear.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import jp.co.solnevan.android.suumo.odan.constants.MatchingApiRequestConstants
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView

// type 0 resets all conditions to their defaults; any other type records a cancel.
class MatchingPropertyConditionsResetAction(
    val activity: MatchingPropertyConditionsActivity,
    val type: Int
) : (() -> Unit) {
    override fun invoke() {
        activity.viewModel.apply {
            when (this@MatchingPropertyConditionsResetAction.type) {
                0 -> {
                    conditions.priceLow = "1"
                    conditions.priceHigh = "9999999"
                    updatePriceLabel()
                    // The range slider is moved to the last index of its item list; for example,
                    // ten price items put it at 9.0f.
                    priceSliderState.value =
                        MatchingPropertyConditionsSliderView.SliderItem((priceItems.size - 1).toFloat())
                    conditions.menMin = "0"
                    conditions.menMax = "9999999"
                    updateOccupiedAreaLabel()
                    occupiedAreaSliderState.value =
                        MatchingPropertyConditionsSliderView.SliderItem((occupiedAreaItems.size - 1).toFloat())

                    // Every MValue item is selected as a string, so the layout filter resets to
                    // all layouts rather than to none.
                    conditions.roomLayout = MatchingApiRequestConstants.MValue.items.map { it.toString() }
                    updateRoomLayoutLabel()

                    conditions.walkTime = ""
                    updateWalkTimeLabel()
                    walkTimeSliderState.value =
                        MatchingPropertyConditionsSingleSliderView.SingleSliderItem((walkTimeItems.size - 1).toFloat())

                    conditions.bus = "0"
                    // The toggle state is derived from conditions.bus, so the "0" just written
                    // makes it false.
                    busToggleState.value = conditions.bus == "1"

                    conditions.buildingAge = ""
                    updateBuildingAgeLabel()
                    buildingAgeSliderState.value =
                        MatchingPropertyConditionsSingleSliderView.SingleSliderItem((buildingAgeItems.size - 1).toFloat())

                    // This is called once, after all fields and states have changed, not once per
                    // field.
                    scheduleHitCount()

                    analytics.trackClearDialogAction(true)
                }
                else -> {
                    analytics.trackClearDialogAction(false)
                }
            }
        }
    }
}
