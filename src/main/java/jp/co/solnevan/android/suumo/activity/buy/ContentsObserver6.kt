/*
 * Mirrors the boolean into the binding's empty-state visibility, where true shows it.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class ContentsObserver6(private val activity: MsPropertyListActivity) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.binding.setEmptyVisible(show)
    }
}
