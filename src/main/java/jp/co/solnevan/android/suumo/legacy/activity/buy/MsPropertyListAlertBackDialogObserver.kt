/*
 * Shows an alert dialog tagged "alertBack" whose title and message come from the observed
 * AlertBackDialogVariable. Both dismissing the dialog and pressing OK finish the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

internal class MsPropertyListAlertBackDialogObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast throws ClassCastException if any other type is emitted.
        val variable = it as MsPropertyListActivity.AlertBackDialogVariable
        AlertDialogFragmentX.Manager("alertBack", variable.title, variable.message)
            .apply {
                listener = MsPropertyListAlertBackDismissListener(activity)
                setPositiveButton("OK", MsPropertyListAlertBackOkAction(activity))
            }
            .show(activity)
    }
}
