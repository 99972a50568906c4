/*
 * Shows a short toast with the network-error update dialog body string on each Unit event, using
 * the fragment's context and string resources.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import util.ToastHelper

internal class InquiryHistoryFragmentSetViewModel1_5 constructor(
    private val fragment: InquiryHistoryFragment
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        ToastHelper.showToast(
            fragment.context,
            fragment.getString(R.string.msg_common_network_error_update_dialog_body),
            Toast.LENGTH_SHORT
        )
    }
}
