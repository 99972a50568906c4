/*
 * Each time scrolling stops, saves the horizontal maedashi list's scroll position into the
 * adapter's scrollStates under this row's position, so the row can be put back where it was.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.adapter.MyconditionAdapter

internal class MaedashiScrollListener(
  private val adapter: MyconditionAdapter,
  private val position: Int,
  private val view: MyconditionMaedashiView
) : RecyclerView.OnScrollListener() {
  /**
   * トランザクション 前画面に戻る（一覧へ戻る）際の復元用
   */
  override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // The state comes from the maedashi view's own recycler, not from rv; a missing layout
      // manager stores null.
      val layoutManager = view.binding.recyclerView.layoutManager
      val state = layoutManager?.onSaveInstanceState()
      adapter.scrollStates[position] = state
    }
  }
}
