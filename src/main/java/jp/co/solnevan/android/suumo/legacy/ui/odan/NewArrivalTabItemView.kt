/*
 * A tab label for the new-arrival screen that shows the same title in two overlapping text views,
 * one for the selected state and one for the unselected state, plus a badge image that
 * badgeIsVisible shows or removes.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity

/**
 * There is no (Context, AttributeSet) constructor, so this view is built in code rather than
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class NewArrivalTabItemView(title: String, context: NewArrivalActivity) : FrameLayout(context, null) {

    private val titleTextView: TextView
    private val selectedTitleTextView: TextView
    private val badgeImageView: ImageView

    var badgeIsVisible: Boolean = false
        set(value) {
            badgeImageView.visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.newarrival_newarrival_tabitem, this)

        titleTextView = findViewById(R.id.newarrival_tabitem_title_textview)
        titleTextView.text = title

        selectedTitleTextView = findViewById(R.id.newarrival_tabitem_title_selected_textview)
        selectedTitleTextView.text = title

        badgeImageView = findViewById(R.id.newarrival_tabitem_badge_imageview)
    }

    /**
     * The hidden title uses INVISIBLE, not GONE, so both text views keep their space and the tab
     * size does not change when the selection flips.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        titleTextView.visibility = when (selected) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }

        selectedTitleTextView.visibility = when (selected) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }
}
