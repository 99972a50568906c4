/*
 * Refills the fragment's list adapter from each emitted list. It sets history mode when the view
 * model's list type equals 3, then rebuilds the adapter's rent and sale bookmark-ID sets from
 * their stores before redrawing. Last, it loads the latest history through the view model when
 * none is cached or the new list has items.
 */
package jp.co.solnevan.android.suumo.fragment.history

import d7.BaibaiBookmarkStore
import d7.ChintaiBookmarkStore
import n9.ConnectionUtil

import java.util.HashSet

internal class HistoryTopFragmentSetViewModel12(private val fragment: HistoryTopFragment) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        val adapter = fragment.adapter
        adapter.clear()
        adapter.addAll(list)


        fragment.adapter.isHistoryMode = fragment.viewModel.listType == 3

        // The same connection state is passed to both getIds calls, so both ID sets are read under
        // one online or offline value.
        val isConnected = ConnectionUtil.isConnected(adapter.context)
        adapter.chintaiBookmarks = HashSet(ChintaiBookmarkStore(adapter.context).getIds(isConnected))
        adapter.baibaiBookmarks = HashSet(BaibaiBookmarkStore(adapter.context).getIds(isConnected))

        adapter.notifyDataSetChanged()

        val adapter_ = fragment.adapter
        adapter_.notifyDataSetChanged()

        // An empty list keeps an existing lastHistory as it is, while an empty list with nothing
        // cached still triggers a fetch.
        if (fragment.lastHistory == null || !list.isEmpty()) {
            //履歴を取得
            fragment.lastHistory = fragment.viewModel.fetchLastHistory()
        }

    }
}
