/*
 * Callback that finishes the list activity when the alert's OK button is clicked.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

class FinishOnOkClickListener(val activity: MsPropertyListActivity) : () -> Unit {

    override operator fun invoke() {
        activity.finish()
    }
}
