/*
 * Hands each new property list to the activity's adapter for display.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class ContentsObserver1(private val activity: MsPropertyListActivity) :
    (List<MsPropertyItemViewModel>) -> Unit {
    override fun invoke(list: List<MsPropertyItemViewModel>) {
        activity.adapter.submitList(list)
        // Makes every row rebind, not only the rows whose items changed.
        activity.adapter.notifyDataSetChanged()
    }
}
