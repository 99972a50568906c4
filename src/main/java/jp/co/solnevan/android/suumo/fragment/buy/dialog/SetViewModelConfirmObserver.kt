/*
 * Observer that puts the checkbox state and the "projectCd" argument into a Bundle and sets it as
 * the "isChecked" fragment result on the parent FragmentManager.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.os.Bundle
import event.Event

internal class SetViewModelConfirmObserver(private val fragment: KrRecommendPropertyDetailDialogFragment) :
    (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        fragment.parentFragmentManager.apply {
            Bundle().also {
                it.putBoolean("isChecked", fragment.binding.checkBox.isChecked)
                val args =
                    Bundle().also { it -> fragment.arguments?.also { args -> it.putAll(args) } }
                it.putString("projectCd", args.getString("projectCd"))
            }
                .let { this.setFragmentResult("isChecked", it) }
        }
        // The result is set first, and the dialog is dismissed only after that; the event's Unit
        // value is never read.
        fragment.dismiss()
    }
}
