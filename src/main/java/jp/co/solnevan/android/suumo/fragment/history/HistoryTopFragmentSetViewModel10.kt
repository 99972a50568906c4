/*
 * Shows or hides the fragment's error layout from an observed Boolean. Each time the value is
 * true, it also shows a short toast with the common network-error message from resources. A false
 * value only hides the layout and shows no toast.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.view.View
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import n9.ToastHelper

internal class HistoryTopFragmentSetViewModel10(private val fragment: HistoryTopFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding.historyHistorytopErrorLayout.visibility = if (it) View.VISIBLE else View.GONE
        if (it) {
            ToastHelper.show(fragment.context, fragment.getString(R.string.msg_common_network_error_dialog_body), Toast.LENGTH_SHORT)
        }
    }
}
