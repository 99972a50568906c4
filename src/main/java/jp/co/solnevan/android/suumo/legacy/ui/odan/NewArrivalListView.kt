/*
 * Shows one tab of the new arrival screen as a list with a 12dp footer, or that tab's own empty
 * layout when there is nothing to show. The attached NewArrivalScrollListener reads listView,
 * reportedPositions, isSelected and listener from this view to report each visible item once
 * through ActionListener.onItemViewed.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.NewArrivalListViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import calvizo.core.util.DisplayUtil

@SuppressLint("ViewConstructor")
class NewArrivalListView(
  context: NewArrivalActivity,
  val type: TabType,
  val listener: ActionListener
) : FrameLayout(context, null) {

  /**
   * view毎に閲覧済みのアイテムindexを保持する
   * スクロール中positionの変化を検知が２回以上発動するためそれを防ぐ
   */
  internal val reportedPositions = linkedSetOf<Int>()

  // databinding
  private val binding: NewArrivalListViewBinding
  val listView: ListView

  init {
    val bindingComponent = SuumoBindingComponent()
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.newarrival_newarrival_listview, this, true, bindingComponent
    )
    // The list gets an unselectable spacer footer with no data; the scroll listener subtracts
    // footerViewsCount so the footer is never reported.
    listView = binding.listView

    // for footer layout.
    listView.addFooterView(
      SuumoViewUtil.createSpaceLayout(
        ViewGroup.LayoutParams.MATCH_PARENT, context,
        DisplayUtil.dpToPx(12, context)
      ), null, false
    )
    listView.setOnScrollListener(NewArrivalScrollListener(this))
  }

  /**
   * リスト表示と空表示を切り替える
   */
  fun updateVisibility(visible: Boolean) {
    binding.listView.visibility = if (visible) View.VISIBLE else View.GONE
    // Only the empty layout for this view's own tab type is toggled; the other one stays as
    // inflated.
    when (type) {
      NewArrivalListView.TabType.Recommend ->
        binding.emptyRecommendLayout.visibility = if (visible) View.GONE else View.VISIBLE
      NewArrivalListView.TabType.Notification ->
        binding.emptyNotificationLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }
    // Clearing lets every position be reported again after the list is shown or hidden.
    reportedPositions.clear()
  }

  enum class TabType {
    Recommend,
    Notification
  }

  interface ActionListener {
    fun onItemViewed(item: NewArrivalActivity.ItemVariable)
  }
}
