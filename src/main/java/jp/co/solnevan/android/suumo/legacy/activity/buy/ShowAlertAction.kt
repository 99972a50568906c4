/*
 * For each message, builds an AlertDialogFragmentX manager tagged "alert" that carries the
 * message, then calls c on it with the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

internal class ShowAlertAction(private val activity: MsPropertyListActivity) : (String) -> Unit {

    override fun invoke(message: String) {
        AlertDialogFragmentX.Manager(
            "alert",
            "",
            message,
            8,
        ).also {
            it.c(activity)
        }
    }
}
