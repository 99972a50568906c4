/*
 * Starts the master update through MasterUpdateUtil, passing null as the second argument; it
 * serves as the confirm dialog's OK action.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil

internal class MsPropertyListMasterUpdateAction(private val activity: MsPropertyListActivity) : Function0<Unit> {
    override fun invoke() {
        MasterUpdateUtil.startUpdate(activity, null)
    }
}
