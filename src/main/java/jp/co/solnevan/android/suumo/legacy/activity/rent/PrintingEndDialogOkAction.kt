/*
 * Closes the activity when OK is pressed in the printing-end dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class PrintingEndDialogOkAction(private val activity: RentPropertyDetailActivity) : () -> Unit
{
    override fun invoke()
    {
        activity.finish()
    }
}
