/*
 * Shows a dialog tagged "alert", titled with the no-property string, and ignores the observed
 * value. The body text comes from the my-list buy inquiry limit message resource.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

internal class MsPropertyListNoPropertyDialogObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        AlertDialogFragmentX.Manager(
            "alert",
            activity.getString(R.string.label_common_no_property_dialog_title),
            activity.getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body)
        ).show(activity)
    }
}
