/*
 * Ignores the observed value and asks the adapter's repeat view, if present, to refresh its
 * cassette view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListCassetteObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.adapter.repeatView?.updateCassetteView()
    }
}
