/*
 * Turns each Boolean into a call on a newly built ProgressDialogFragmentX manager, tagged
 * "progress", that carries the my-condition progress message.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX

internal class MyConditionProgressAction(private val activity: MsPropertyListActivity) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        ProgressDialogFragmentX.Manager(
            "progress",
            activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body),
            false)
            .also {
                // A true argument calls b, a false one calls a, and both are given the activity.
                if (p1) it.b(activity)
                else it.a(activity)
            }
    }
}
