/*
 * Flips the bus code on the working conditions, mirrors it to the bus LiveData and asks for a new
 * hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalToggleView

class WalkTimeToggleListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalToggleView.ActionListener {
    override fun onToggle() {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        // Only "1" turns into "0"; any other value, null included, becomes "1".
        vm.conditions.bus = if (vm.conditions.bus == "1") "0" else "1"
        vm._bus.value = vm.conditions.bus == "1"
        vm.scheduleHitCountUpdate()
    }
}
