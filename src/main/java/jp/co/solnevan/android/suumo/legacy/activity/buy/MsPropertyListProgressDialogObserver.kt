/*
 * Shows a progress dialog when the observed Boolean is true and dismisses it when it is false. The
 * shown dialog's listener is MsPropertyListProgressFinishAction, which finishes the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX

internal class MsPropertyListProgressDialogObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        if(it as Boolean) {
            ProgressDialogFragmentX.Manager()
                .apply { listener = MsPropertyListProgressFinishAction(activity) }
                .show(activity)
        } else {
            // Dismissal builds a new Manager and does not reuse the one that showed the dialog.
            ProgressDialogFragmentX.Manager().dismiss(activity)
        }
    }
}
