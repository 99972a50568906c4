/*
 * Shows an alert with the title and message taken from the emitted params, and finishes the
 * activity on either cancel or OK.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class DialogObserver4(private val activity: MsPropertyListActivity) :
    (MsPropertyListActivity.AlertParams) -> Unit {
    override fun invoke(dialog: MsPropertyListActivity.AlertParams) {
        // Tagged alertBack, unlike the plain alert dialogs.
        val manager = AlertDialogFragmentX.Manager("alertBack", dialog.title, dialog.message)
        manager.onCancel = DialogObserver41(activity)
        manager.setPositiveButton("OK", DialogObserver42(activity))
        manager.show(activity)
    }
}
