/*
 * Each time the Unit event fires, shows an alert that pairs the no-property title with the buy
 * inquiry limit body string.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class DialogObserver3(private val activity: MsPropertyListActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val title = activity.getString(R.string.label_common_no_property_dialog_title)
        val message = activity.getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body)
        // Uses the same alert tag as the my-list limit dialog.
        AlertDialogFragmentX.Manager("alert", title, message).show(activity)
    }
}
