/*
 * Reports list items as they come into view, once per position, and only while the owning tab is
 * selected.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.widget.AbsListView
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity

class NewArrivalScrollListener(
  private val owner: NewArrivalListView
) : AbsListView.OnScrollListener {
  override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
  override fun onScroll(
    view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
  ) {

    if (owner.isSelected) {
      // prepare for footerview.
      val min = Math.min(
        firstVisibleItem + visibleItemCount,
        totalItemCount - owner.listView.footerViewsCount
      )
      // The range stops before the footer: with firstVisibleItem 3, visibleItemCount 5,
      // totalItemCount 8 and one footer, min is 7 and indices 3 to 6 are checked.
      for (index in firstVisibleItem until min) {
        if (owner.reportedPositions.contains(index).not()) {
          // Marked before the type check, so a position whose item is not an ItemVariable is
          // skipped and never checked again.
          owner.reportedPositions.add(index)
          val item =
            owner.listView.adapter.getItem(index) as? NewArrivalActivity.ItemVariable
              ?: continue
          owner.listener.onItemViewed(item)
        }
      }
    }
  }
}
