/*
 * Finishes the activity when invoked; it is attached as the alert-back dialog's OK action.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListAlertBackOkAction(private val activity: MsPropertyListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
