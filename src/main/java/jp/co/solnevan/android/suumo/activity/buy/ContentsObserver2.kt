/*
 * Refreshes the adapter's repeat view cassette on every emission, whatever the boolean value; it
 * does nothing when no repeat view exists.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class ContentsObserver2(private val activity: MsPropertyListActivity) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.adapter.repeatView?.refreshCassette()
    }
}
