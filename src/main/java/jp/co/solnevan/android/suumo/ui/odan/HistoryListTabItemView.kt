/*
 * Shows a tab title in two TextViews and swaps which one is visible when the selected state
 * changes. Both views get the same title at construction.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import jp.co.solnevan.android.suumo.R

/**
 * 物件情報閲覧履歴一覧タブのアイテムView
 */
@SuppressLint("ViewConstructor")
class HistoryListTabItemView(context: Context,
                             title: String
) : FrameLayout(context, null) {

    //---------------------------------------
    // MARK: - Properties
    //---------------------------------------
    private val titleView: TextView = LayoutInflater.from(context).inflate(R.layout.history_list_tabitem, this).findViewById<TextView>(R.id.history_list_title_textview).apply { text = title }
    /**
     * findViewById finds this view because titleView's initializer runs first and has already
     * inflated the layout into this FrameLayout.
     */
    private val selectedTitleView: TextView = findViewById<TextView>(R.id.history_list_title_selected_textview).apply { text = title }

    //---------------------------------------
    // MARK: - Super Class
    //---------------------------------------
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // INVISIBLE rather than GONE keeps both titles measured, so toggling selection does not
        // change the tab's size.
        titleView.visibility = if (selected) View.INVISIBLE else View.VISIBLE
        selectedTitleView.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
