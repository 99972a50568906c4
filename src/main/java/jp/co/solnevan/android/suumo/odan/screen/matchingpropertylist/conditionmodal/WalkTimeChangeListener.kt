/*
 * Turns a walk time slider position into a choice and stores its code. It shows the label in the
 * single slider's text and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView

class WalkTimeChangeListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalSingleSliderView.OnConditionChangeListener {
    override fun onValueChanged(value: Int) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val item = MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem()
        // An index outside the list returns early, leaving the conditions and the label unchanged.
        val choice = vm.walkTimeItems.value.getOrNull(value) ?: return
        item.topMaxText = choice.label
        vm.conditions.walkTime = choice.code
        vm._walkTimeLabel.value = item
        vm.scheduleHitCountUpdate()
    }
}
