/*
 * Toggles one room layout code in the working conditions and keeps the list sorted. It then
 * redraws the rows and asks for a new hit count.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView

class RoomLayoutActionListener(private val view: MatchingPropertyListConditionModalView) : MatchingPropertyListConditionModalRoomLayoutView.ActionListener {
    override fun onCodeSelected(code: String) {
        val vm = MatchingPropertyListConditionModalView.viewModelOf(view)
        val conditions = vm.conditions
        val layout = conditions.roomLayout.toMutableList()
        if (layout.contains(code)) {
            layout.remove(code)
        } else {
            layout.add(code)
        }
        // Sorting makes the stored list independent of tap order: tapping "3" and then "1" stores
        // ["1", "3"]. The sort is by string, so "10" comes before "2".
        layout.sort()
        conditions.roomLayout = layout
        vm.publishRoomLayout()
        vm.scheduleHitCountUpdate()
    }
}
