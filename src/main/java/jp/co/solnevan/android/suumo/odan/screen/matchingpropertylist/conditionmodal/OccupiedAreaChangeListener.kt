/*
 * Maps the area range slider's two indexes to area choices and writes their codes to the working
 * conditions as menMin and menMax. It then publishes the range label and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView

class OccupiedAreaChangeListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalSliderView.OnConditionChangeListener {
    override fun onRangeChanged(min: Int, max: Int) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val item = MatchingPropertyListConditionModalSliderView.SliderLabelItem()
        // An unknown min index changes nothing. An unknown max index leaves menMin already written
        // but publishes no label and no hit count update.
        vm.occupiedAreaItems.getOrNull(min)?.also { low ->
            if (low.code == "0") {
                item.topMinText = low.label
            } else {
                item.topMinText = low.label + vm.getViewModelString(R.string.label_matching_property_conditions_over)
            }
            vm.conditions.menMin = low.code
            vm.occupiedAreaItems.getOrNull(max)?.also { high ->
                if (high.code == "9999999") {
                    item.topMaxText = high.label
                } else {
                    item.topMaxText = high.label + vm.getViewModelString(R.string.label_matching_property_conditions_under)
                }
                vm.conditions.menMax = high.code
                vm._occupiedAreaLabel.value = item
                vm.scheduleHitCountUpdate()
            }
        }
    }
}
