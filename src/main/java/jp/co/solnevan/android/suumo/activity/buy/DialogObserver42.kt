/*
 * Finishes the activity when the alertBack dialog's OK button is tapped.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class DialogObserver42(private val activity: MsPropertyListActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
