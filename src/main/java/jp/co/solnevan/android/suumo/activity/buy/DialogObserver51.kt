/*
 * Restarts the app from the activity, passing null as the second argument.
 */
package jp.co.solnevan.android.suumo.activity.buy

import n9.ActivityUtils

internal class DialogObserver51(private val activity: MsPropertyListActivity) : () -> Unit {
    override fun invoke() {
        ActivityUtils.restartApp(activity, null)
    }
}
