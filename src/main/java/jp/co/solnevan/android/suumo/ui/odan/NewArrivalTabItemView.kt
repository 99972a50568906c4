/*
 * Shows a tab's title and an optional badge. The same title is set on two text views at
 * construction, and selection decides which one is visible. The badge is shown or hidden through
 * badgeIsVisible.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import jp.co.solnevan.android.suumo.R

/**
 * タブアイテム
 */
@SuppressLint("ViewConstructor")
class NewArrivalTabItemView(context: Context, title: String) : FrameLayout(context, null) {
    private val titleTextView: TextView
    private val selectedTitleTextView: TextView
    private val badgeImageView: ImageView

    var badgeIsVisible: Boolean = false
        set(value) {
            // GONE removes the badge from layout when false. Until this setter is first called,
            // the badge's visibility comes from the layout file.
            badgeImageView.visibility = if (value) VISIBLE else GONE
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.newarrival_newarrival_tabitem, this)
        titleTextView = this.findViewById(R.id.newarrival_tabitem_title_textview)
        titleTextView.text = title
        selectedTitleTextView = this.findViewById(R.id.newarrival_tabitem_title_selected_textview)
        selectedTitleTextView.text = title
        badgeImageView = this.findViewById(R.id.newarrival_tabitem_badge_imageview)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // INVISIBLE keeps the hidden title's space, so swapping titles on selection does not
        // resize the tab.
        titleTextView.visibility = if (selected) INVISIBLE else VISIBLE
        selectedTitleTextView.visibility = if (selected) VISIBLE else INVISIBLE
    }

}
