/*
 * Mirrors the boolean into the binding's progress indicator visibility, where true shows it.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class ContentsObserver5(private val activity: MsPropertyListActivity) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.binding.setProgressVisible(show)
    }
}
