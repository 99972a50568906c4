/*
 * Finishes the activity when the alertBack dialog is cancelled.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class DialogObserver41(private val activity: MsPropertyListActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
