/*
 * Finishes the activity when invoked; it is set as the alert-back dialog's dismiss listener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListAlertBackDismissListener(private val activity: MsPropertyListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
