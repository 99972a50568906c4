/*
 * Callback whose only effect is calling finish on the held activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivitySetUpContentIfNeeded2(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
