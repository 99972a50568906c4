/*
 * Lays out a two-column grid of title and value text cells, one row per Room, inside the layout
 * inflated into this frame. setItems builds two TextViews for each room and places them in the
 * binding's itemsLayout. Both columns take width 0 with weights 1 and 1.88, so the weights split
 * the width between them. The 1dp margins between cells leave thin gaps, and the last row uses
 * bottom-corner drawables in place of a plain white background.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import calvizo.core.util.DisplayUtil

/**
 * タイトル - 値のペアを持つ、要素数が可変の長方形のView
 */
class MsRoomsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true and a SuumoBindingComponent, so the layout is already a
     * child of this view; setItems only reads itemsLayout from it.
     */
    val binding: MsRoomViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.ui_buy_msroomsview,
        this,
        true,
        SuumoBindingComponent()
    )

    fun setItems(items: List<Room>) {
        // The dp values are converted once per call: 8dp of padding inside every cell and a 1dp
        // gap between cells.
        val padding = DisplayUtil.dpToPx(8, context)
        val strokeWidth = DisplayUtil.dpToPx(1, context)
        val lineSpacing = DisplayUtil.dpToPx(3, context).toFloat()

        val itemsLayout = binding.itemsLayout
        // One row more than there are rooms, and rooms start at row 1, so row 0 is never filled
        // here. For example, 3 rooms give rowCount 4 and use rows 1 to 3.
        itemsLayout.rowCount = items.size + 1

        items.forEachIndexed { index, room ->
            val row = index + 1

            // タイトル
            TextView(itemsLayout.context).apply {
                text = orDash(room.label)
                textSize = 13f
                setLineSpacing(lineSpacing, 1f)
                gravity = Gravity.CENTER_VERTICAL
                // Only the last room's title gets the bottom-left corner shape; every other title
                // cell is plain white.
                if (index == items.size - 1) {
                    setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_left_view)
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gl_white))
                }
                setPadding(padding, padding, padding, padding)
            }.also {
                // Width 0 with weight 1 lets the column weight alone decide the title column's
                // share of the width.
                it.layoutParams = GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(0, 1f)).apply {
                    this.setGravity(Gravity.FILL)
                    width = 0
                    // The first room row sits flush with the top; each later row is pushed down by
                    // the 1dp gap.
                    if (index == 0) this.topMargin = 0 else this.topMargin = strokeWidth
                }
            }.also {
                itemsLayout.addView(it)
            }

            // 値
            TextView(itemsLayout.context).apply {
                setTypeface(null, Typeface.BOLD)
                text = orDash(room.value)
                textSize = 13f
                setLineSpacing(lineSpacing, 1f)
                gravity = Gravity.CENTER_VERTICAL
                if (index == items.size - 1) {
                    setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_right_view)
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gl_white))
                }
                setPadding(padding, padding, padding, padding)
            }.also {
                // Weight 1.88 against the title's 1 gives the value column about 1.88 / 2.88,
                // roughly 65%, of the width.
                it.layoutParams = GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(1, 1.88f)).apply {
                    this.setGravity(Gravity.FILL)
                    width = 0
                    if (index == 0) this.topMargin = 0 else this.topMargin = strokeWidth
                    // The left margin opens the 1dp gap between the title and value cells.
                    leftMargin = strokeWidth
                }

            }.also {
                itemsLayout.addView(it)
            }
        }
    }

    /**
     * A plain mutable holder; either field may be null, and both go through orDash before display.
     */
    class Room {
        var label: String? = null
        var value: String? = null
    }
}
