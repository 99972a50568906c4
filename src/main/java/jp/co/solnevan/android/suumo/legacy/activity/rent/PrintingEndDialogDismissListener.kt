/*
 * Closes the activity when the printing-end dialog is dismissed.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class PrintingEndDialogDismissListener(private val activity: RentPropertyDetailActivity) : () -> Unit
{
    override fun invoke()
    {
        activity.finish()
    }
}
