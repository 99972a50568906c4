/*
 * Reports a network error as a short toast rather than a dialog, each time the Unit event fires.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import n9.ToastHelper

internal class DialogObserver6(private val activity: MsPropertyListActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        ToastHelper.show(
            activity,
            activity.getString(R.string.msg_common_network_error_dialog_body),
            Toast.LENGTH_SHORT
        )
    }
}
