/*
 * Observer that shows the progress dialog on true and dismisses it on false.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX

class ProgressDialogObserver(val activity: MsPropertyListActivity) : (Boolean) -> (Unit) {

    override operator fun invoke(it: Boolean) {
        val body = activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body)
        // A new manager is built on every call, each time with the same "progress" tag and the
        // same body text.
        val manager = ProgressDialogFragmentX.Manager("progress", body, false)
        when (it) {
            true -> manager.show(activity)
            false -> manager.dismiss(activity)
        }
    }
}
