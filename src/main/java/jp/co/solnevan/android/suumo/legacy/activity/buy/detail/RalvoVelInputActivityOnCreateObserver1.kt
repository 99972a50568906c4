/*
 * Clears the activity's questionFragmentShown flag, then finishes the activity; the Unit argument
 * is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivityOnCreateObserver1(val activity: RalvoVelInputActivity) : (Unit) -> Unit {
    override fun invoke(ignored: Unit) {
        activity.questionFragmentShown = false
        activity.finish()
    }
}
