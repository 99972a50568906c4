/*
 * Maps an integer selector to an action on a MsStationChoiceFragment's binding. Selectors 0 to 5
 * return a bound view, 6 turns the check-all switch on and returns Unit, and any other value turns
 * it off and then refreshes the selection.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.station.ui.fragment

import androidx.appcompat.widget.SwitchCompat
import jp.co.solnevan.android.suumo.R

class StationChoiceViewGetter(private val fragment: MsStationChoiceFragment, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> fragment.binding.overLayout
            1 -> fragment.binding.overTextView
            2 -> fragment.binding.overSwitch
            3 -> fragment.binding.listView
            4 -> fragment.binding.footerLayout
            5 -> fragment.binding.footerButton
            6 -> {
                checkAllSwitch().isChecked = true
                Unit
            }
            else -> {
                checkAllSwitch().isChecked = false
                fragment.refreshSelection(false)
            }
        }
    }

    // The fragment's check-all switch (its own reference is private).
    private fun checkAllSwitch(): SwitchCompat =
        fragment.binding.root.findViewById(R.id.over_switch)
}
