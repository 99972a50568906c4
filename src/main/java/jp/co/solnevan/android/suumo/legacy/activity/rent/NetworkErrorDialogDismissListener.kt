/*
 * Closes the activity when the network error dialog is dismissed.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

class NetworkErrorDialogDismissListener(private val activity: RentPropertyDetailActivity) : () -> Unit
{
    override fun invoke()
    {
        activity.finish()
    }
}
