/*
 * Each time the Unit event fires, shows a master-data update notice whose OK button restarts the
 * app.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class DialogObserver5(private val activity: MsPropertyListActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val message = activity.getString(R.string.msg_setting_settingtop_master_messeage)

        // Tagged masterUpdateConfirm, and only a message string is given for the body.
        val manager: AlertDialogFragmentX.Manager = AlertDialogFragmentX.Manager("masterUpdateConfirm", "", message)
        // Unlike the alertBack dialog, no cancel action is set.
        manager.setPositiveButton("OK", DialogObserver51(activity))
        manager.show(activity)
    }
}
