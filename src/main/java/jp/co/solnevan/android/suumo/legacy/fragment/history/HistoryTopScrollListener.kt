/*
 * Sends the "ImpContracted" beacon when a header row whose isPublish is false scrolls into view in
 * the history list. The fragment's impContractedSent flag is shared state: it is set after
 * sending, and any later scroll callback returns at once.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.widget.AbsListView
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class HistoryTopScrollListener(private val fragment: HistoryTopFragment) : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    override fun onScroll(view: AbsListView?, firstVisibleCell: Int, visibleCellCount: Int, totalCellCount: Int) {
        if (fragment.impContractedSent) {
            return
        }

        // Rows are clipped to the adapter rows before the footers. Example: first 6, visible 4,
        // total 10, one footer gives min(10, 9) = 9, so rows 6 to 8 are checked and footer row 9
        // is skipped.
        val firstNotVisibleCell = firstVisibleCell + visibleCellCount
        val itemCountExcludingFooter = totalCellCount - fragment.listView.footerViewsCount
        val firstIndex = firstVisibleCell
        val lastIndex = Math.min(firstNotVisibleCell, itemCountExcludingFooter)

        for (i in firstIndex until lastIndex) {
            // Rows of any other type cast to null and are ignored.
            val item = fragment.listView.adapter.getItem(i) as? HistoryTopFragment.PublishHeaderItemVariable
            // Sent when the ended section's header is in view
            if (item != null && !item.isPublish) {
                // ビーコンのイベント送信
                val model = fragment.viewModel
                val data = BeaconData(model.javaClass)
                BkRepository.trackEventBeacon(model.bkRepository, "ImpContracted", data)
                fragment.impContractedSent = true
            }
        }
    }
}
