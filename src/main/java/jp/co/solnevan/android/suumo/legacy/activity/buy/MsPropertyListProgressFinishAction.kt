/*
 * Finishes the activity when invoked; it is set as the progress dialog's listener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListProgressFinishAction(private val activity: MsPropertyListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
