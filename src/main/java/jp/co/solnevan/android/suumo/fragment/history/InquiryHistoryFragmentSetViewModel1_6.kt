/*
 * Shows a short toast with the common network-error dialog body string on each Unit event,
 * differing from the update-error handler only in the string resource.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import util.ToastHelper

internal class InquiryHistoryFragmentSetViewModel1_6 constructor(
    private val fragment: InquiryHistoryFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        ToastHelper.showToast(
            fragment.context,
            fragment.getString(R.string.msg_common_network_error_dialog_body),
            Toast.LENGTH_SHORT
        )
    }
}
