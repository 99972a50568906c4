/*
 * Each time the Unit event fires, shows an alert using the my-list limit title and body strings;
 * the event carries no data.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class DialogObserver2(private val activity: MsPropertyListActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val title = activity.getString(R.string.label_common_mylist_limit_dialog_title)
        val message = activity.getString(R.string.label_common_mylist_limit_dialog_body)
        // The tag alert is also used by the no-property dialog in this package.
        AlertDialogFragmentX.Manager("alert", title, message).show(activity)
    }
}
