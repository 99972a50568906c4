/*
 * Callback that only finishes the activity it was constructed with.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivitySetUpContentIfNeeded3(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
