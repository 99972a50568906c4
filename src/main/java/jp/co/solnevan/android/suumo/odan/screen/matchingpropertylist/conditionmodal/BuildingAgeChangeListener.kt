/*
 * Turns a building age slider position into a choice from the view model's list. It stores that
 * choice's code on the working conditions, shows its label and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView

class BuildingAgeChangeListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalSingleSliderView.OnConditionChangeListener {
    override fun onValueChanged(value: Int) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
        // An index outside the list returns here, before the conditions or the label change.
        val choice = vm.buildingAgeItems.value.getOrNull(value) ?: return
        item.topMaxText = choice.label
        vm.conditions.buildingAge = choice.code
        vm._buildingAgeLabel.value = item
        vm.scheduleHitCountUpdate()
    }
}
