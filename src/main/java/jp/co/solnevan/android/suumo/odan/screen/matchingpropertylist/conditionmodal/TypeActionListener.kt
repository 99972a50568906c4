/*
 * Toggles one type code in the working conditions and keeps the list sorted like room layouts. It
 * then redraws the type rows and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView

class TypeActionListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalTypeView.ActionListener {
    override fun onTypeSelected(code: String) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val conditions = vm.conditions
        val types = conditions.types.toMutableList()
        if (types.contains(code)) {
            types.remove(code)
        } else {
            types.add(code)
        }
        types.sort()
        conditions.types = types
        vm.publishTypes()
        // mutableEnabled turns false when the last type is unchecked, and true again once any type
        // is checked.
        vm.mutableEnabled.value = vm.conditions.types.isNotEmpty()
        vm.scheduleHitCountUpdate()
    }
}
