/*
 * Toggles an expandable list group on tap, but ignores the tap while the fragment's check box is
 * checked.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity

import android.view.View
import android.widget.ExpandableListView

class MatchingConditionStationAndCityGroupClickListener(
    private val fragment: MatchingConditionStationAndCityFragment) :  ExpandableListView.OnGroupClickListener {

    override fun onGroupClick(parent: ExpandableListView, view: View?, groupPosition: Int, id: Long): Boolean {
        // Groups cannot be toggled while undecided is checked
        if (fragment.binding.checkBox.isChecked) return true
        // Returning true tells the list the click is handled, so the list does not expand or
        // collapse the group a second time.
        return if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition)
        } else {
            parent.expandGroup(groupPosition)
        }
    }
}
