/*
 * Observer that copies the Boolean carried by each event onto the fragment's checkbox checked
 * state.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import event.Event

internal class SetViewModelCheckedObserver(private val fragment: KrRecommendPropertyDetailDialogFragment) :
    (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        fragment.binding.checkBox.isChecked = event.value
    }
}
