/*
 * Each time the Unit event fires, it shows the inquiry-limit message from resources in an
 * AlertDialogFragmentX built through its Manager on the fragment's activity. requireActivity
 * throws if the fragment is not attached at that moment.
 */
package jp.co.solnevan.android.suumo.fragment.history

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class HistoryTopFragmentSetViewModel14(private val fragment: HistoryTopFragment) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        val msg = fragment.getString(R.string.msg_common_property_inquiry_limit_dialog_body)
        AlertDialogFragmentX
                .Manager("alert", "", msg, 8)
                .show(fragment.requireActivity())
    }
}
