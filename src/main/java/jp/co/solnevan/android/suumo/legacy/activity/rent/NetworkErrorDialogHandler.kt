/*
 * Shows the network error alert with key alertBack and the network error message; pressing OK and
 * dismissing the dialog both finish the activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

class NetworkErrorDialogHandler(private val activity: RentPropertyDetailActivity) : (Unit) -> Unit
{
    override fun invoke(unit: Unit)
    {
        AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                activity.getString(R.string.msg_common_network_error_dialog_body)
        ).apply()
        {
            // Both callbacks are set inside apply, before show, so they are attached when the
            // dialog appears.
            dismissListener = NetworkErrorDialogDismissListener(activity)
            setPositiveButton("OK", NetworkErrorDialogOkAction(activity))
        }
        .show(activity)
    }
}
