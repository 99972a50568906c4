/*
 * OK action for the not-found alert. It copies the fragment's arguments, or uses an empty Bundle
 * when there are none, and dismisses the tagged dialog only if a "tag" string is present.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import util.DialogUtils

internal class NotFoundOkAction(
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
