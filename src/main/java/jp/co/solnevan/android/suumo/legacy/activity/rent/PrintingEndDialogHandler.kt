/*
 * Shows the printing-end alert with key alertBack and the printing-end message; both the OK button
 * and dismissal finish the activity, matching the network error dialog handler.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX

class PrintingEndDialogHandler(private val activity: RentPropertyDetailActivity) : (Unit) -> Unit
{
    override fun invoke(unit: Unit)
    {
        AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                activity.getString(R.string.msg_common_printing_end_property_dialog_body)
        ).apply()
        {
            // Set inside apply, before show, so both callbacks are attached when the dialog
            // appears.
            dismissListener = PrintingEndDialogDismissListener(activity)
            setPositiveButton("OK", PrintingEndDialogOkAction(activity))
        }
        .show(activity)
    }
}
