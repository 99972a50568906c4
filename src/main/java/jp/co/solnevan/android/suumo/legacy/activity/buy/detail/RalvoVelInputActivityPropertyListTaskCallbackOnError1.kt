/*
 * Error callback that only finishes the activity it was built with.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivityPropertyListTaskCallbackOnError1(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
