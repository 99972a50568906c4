/*
 * Hands the observed list to the adapter and then forces a full redraw with notifyDataSetChanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListSubmitObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast to List<Nothing> is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        activity.adapter.submitList(it as List<Nothing>)
        activity.adapter.notifyDataSetChanged()
    }
}
