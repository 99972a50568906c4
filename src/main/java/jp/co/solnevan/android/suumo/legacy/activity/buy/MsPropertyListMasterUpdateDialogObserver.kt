/*
 * Opens a confirm dialog tagged "masterUpdateConfirm" with an empty title and the master update
 * message. Pressing OK runs MsPropertyListMasterUpdateAction, which starts the update. The
 * observed value is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

internal class MsPropertyListMasterUpdateDialogObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        AlertDialogFragmentX.Manager("masterUpdateConfirm", "", activity.getString(R.string.msg_setting_settingtop_master_messeage))
            .apply { setPositiveButton("OK", MsPropertyListMasterUpdateAction(activity)) }
            .show(activity)
    }
}
