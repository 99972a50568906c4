/*
 * Forwards horizontal scrolls of the mylist to the view's sendImpressions, passing its shared
 * sent-code set; a callback with zero dx sends nothing.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * マイリストのスクロールリスナークラス
 */
class MylistScrollListener(private val view: PersonalizeMylistView) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (dx != 0) {
      val rv = view.binding.recyclerView
      view.sendImpressions(rv, view.impressedPropertyCds, view.viewModel)
    }
  }

}
