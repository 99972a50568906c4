/*
 * Observer that shows an alert tagged "notFoundError" with the
 * msg_common_printing_end_property_dialog_body text. Its OK button is bound to NotFoundOkAction.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import event.Event

internal class SetViewModelNotFoundObserver(private val fragment: KrRecommendPropertyDetailDialogFragment) :
    (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        val activity = fragment.activity
        // fragment.activity is null when the fragment is not attached; in that case no alert is
        // built or shown.
        if (activity != null) {
            AlertDialogFragmentX.Manager(
                tag = "notFoundError",
                message = fragment.getString(R.string.msg_common_printing_end_property_dialog_body)
            )
                .apply {
                    setPositiveButton(
                        fragment.getString(R.string.label_common_ok_button),
                        NotFoundOkAction(fragment, activity)
                    )
                    show(activity)
                }
        }
    }
}
