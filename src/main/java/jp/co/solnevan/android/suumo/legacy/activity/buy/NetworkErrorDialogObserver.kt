/*
 * Observer that, on each Unit event, shows the common network-error text as a toast rather than as
 * a dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class NetworkErrorDialogObserver(val activity: MsPropertyListActivity) : (Unit) -> (Unit) {

    override operator fun invoke(it: Unit) {
        val message = activity.getString(R.string.msg_common_network_error_dialog_body)
        SuumoViewUtil.showToast(activity, 0, message)
    }
}
