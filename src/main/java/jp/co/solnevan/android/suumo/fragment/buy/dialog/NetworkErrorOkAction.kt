/*
 * Positive-button action for the network error alert: reads the "tag" string from a copy of the
 * fragment's arguments and dismisses the dialog with that tag through DialogUtils.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import util.DialogUtils

internal class NetworkErrorOkAction(
    private val fragment: KrRecommendPropertyDetailDialogFragment,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        val args = Bundle().also { it -> fragment.arguments?.also { args -> it.putAll(args) } }
        val tag = args.getString("tag")
        if (tag != null) {
            DialogUtils.dismissDialog(activity, tag)
        }
    }
}
