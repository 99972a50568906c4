/*
 * Callback that finishes the list activity, used as the alert's dismiss listener.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

class FinishOnDismissListener(val activity: MsPropertyListActivity) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}
