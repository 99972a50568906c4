/*
 * Forwards each emitted message string unchanged to the activity's static showMessage helper.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class DialogObserver73(private val activity: MsPropertyListActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        MsPropertyListActivity.showMessage(activity, message)
    }
}
