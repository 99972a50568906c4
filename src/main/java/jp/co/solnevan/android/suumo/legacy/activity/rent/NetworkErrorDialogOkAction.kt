/*
 * Closes the activity when OK is pressed in the network error dialog.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class NetworkErrorDialogOkAction(private val activity: RentPropertyDetailActivity) : () -> Unit
{
    override fun invoke()
    {
        activity.finish()
    }
}
