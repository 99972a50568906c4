/*
 * Shows a dialog tagged "alert" with the my-list limit title and body strings on every emission.
 * The observed value is ignored, and no button action or listener is set.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

internal class MsPropertyListLimitDialogObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        AlertDialogFragmentX.Manager(
            "alert",
            activity.getString(R.string.label_common_mylist_limit_dialog_title),
            activity.getString(R.string.label_common_mylist_limit_dialog_body)
        ).show(activity)
    }
}
