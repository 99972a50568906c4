/*
 * Observer that shows each emitted message in an alert dialog tagged "alert" on the list activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

class AlertMessageObserver(val activity: MsPropertyListActivity) : (String) -> (Unit) {

    override operator fun invoke(message: String) {
        val manager = AlertDialogFragmentX.Manager("alert", "", message, 8)
        // No listeners are attached, so the activity stays open afterwards.
        manager.show(activity)
    }
}
