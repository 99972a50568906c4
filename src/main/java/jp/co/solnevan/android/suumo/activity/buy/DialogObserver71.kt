/*
 * Passes each loading flag to the activity's static helper that sets the menu loading state.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class DialogObserver71(private val activity: MsPropertyListActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        MsPropertyListActivity.setMenuLoading(activity, show)
    }
}
