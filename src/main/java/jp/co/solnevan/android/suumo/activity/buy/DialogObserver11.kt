/*
 * Finishes the activity; it serves as the progress dialog's cancel action.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class DialogObserver11(private val activity: MsPropertyListActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
