/*
 * Finishes the activity passed in at construction each time it is invoked.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivityRequestPropertyList2(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
