/*
 * Observer that shows an alert dialog built from the emitted title and message, and finishes the
 * list activity when the dialog is dismissed or OK is pressed.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

class AlertBackDialogObserver(val activity: MsPropertyListActivity) : (MsPropertyListActivity.AlertBackDialogVariable) -> (Unit) {

    override operator fun invoke(dialog: MsPropertyListActivity.AlertBackDialogVariable) {
        val manager = AlertDialogFragmentX.Manager("alertBack", dialog.title, dialog.message, 8)
        // This is set before show, so leaving the dialog either way ends the activity.
        manager.dismissListener = FinishOnDismissListener(activity)
        manager.setPositiveButton("OK", FinishOnOkClickListener(activity))

        manager.show(activity)
    }
}
