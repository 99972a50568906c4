/*
 * Shows a history tab title in two stacked text views, one plain and one with the selected look,
 * and the standard selected state picks which one is visible.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity

/**
 * 履歴一覧のタブアイテム
 */
@Suppress("ViewConstructor")
@SuppressLint("ViewConstructor")
internal class HistoryListTabItemView(
  context: HistoryListActivity,
  title: String
) : FrameLayout(context, null) {

  private val titleView: TextView
  private val selectedTitleView: TextView

  init {
    LayoutInflater.from(context).inflate(R.layout.history_list_tabitem, this)
    titleView = findViewById(R.id.history_list_title_textview)
    titleView.text = title
    selectedTitleView = findViewById(R.id.history_list_title_selected_textview)
    selectedTitleView.text = title
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    // INVISIBLE rather than GONE keeps both views laid out, so the tab keeps its size when
    // selection changes.
    titleView.visibility = if (selected) View.INVISIBLE else View.VISIBLE
    selectedTitleView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
  }
}
