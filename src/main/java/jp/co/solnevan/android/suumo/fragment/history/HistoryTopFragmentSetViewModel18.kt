/*
 * Drives the fragment's historyList view from an observed Boolean. On false it loads the view
 * model's historyItems into the list, subscribes HistoryTopFragmentSetViewModel18Item to item taps
 * and makes the list visible. On true it only hides the list.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.view.View

import d5.DialogUtils

internal class HistoryTopFragmentSetViewModel18(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (!it) {
            fragment.binding.historyList.setItems(fragment.viewModel.historyItems)
            DialogUtils.observeSafe(fragment.binding.historyList.onTapItem, fragment, HistoryTopFragmentSetViewModel18Item(fragment))
        }
        fragment.binding.historyList.visibility = if (it) View.GONE else View.VISIBLE
    }
}
