/*
 * Shows or dismisses a progress dialog on the activity as the boolean changes.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX

internal class DialogObserver1(private val activity: MsPropertyListActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        // A fresh manager is built on each call, so none is kept between show and dismiss.
        val manager = ProgressDialogFragmentX.Manager()
        if (show) {
            // Cancelling the progress dialog finishes the activity.
            manager.onCancel = DialogObserver11(activity)
            manager.show(activity)
        } else {
            manager.dismiss(activity)
        }
    }
}
