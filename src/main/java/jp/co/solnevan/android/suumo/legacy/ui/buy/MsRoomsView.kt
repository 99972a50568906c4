/*
 * Inflates a grid layout and, in `setItems`, adds one row per `Room`. Each row is a title cell in
 * column 0 and a bold value cell in column 1, starting at grid row 1 so row 0 stays free. Cells
 * take their width from column weights, and half-dp margins keep them apart. The last row's two
 * cells get corner drawables, while the other rows' cells are plain white. Earlier cells are not
 * removed, so repeated calls keep adding views.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText

import calvizo.core.util.DisplayUtil

class MsRoomsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: MsRoomViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.ui_buy_msroomsview, this, true, SuumoBindingComponent()
    ) as MsRoomViewBinding

    fun setItems(items: List<Room>) {
        val padding = DisplayUtil.dpToPx(10, context)
        // Integer division: at a density giving 3 px per dp the divider is 1 px, but at 1 px per
        // dp it is 0 and the cells touch.
        val divider = DisplayUtil.dpToPx(1, context) / 2
        binding.gridLayout.apply {
            // One extra row because items go at `index + 1`; three items give a `rowCount` of 4
            // with data in rows 1 to 3.
            rowCount = items.size + 1

            items.forEachIndexed { index, room ->
                val view = TextView(context).apply {
                    text = room.title.toDisplayText()
                    // Only the final row gets the bottom-left corner drawable.
                    if (index == items.size - 1) {
                        setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_left_view)
                    } else {
                        setBackgroundColor(Color.WHITE)
                    }
                    setPadding(padding, padding, padding, padding)

                    // Zero width with weights 1 and 1.5 splits the spare width 40% to the title
                    // column and 60% to the value column.
                    layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(index + 1), GridLayout.spec(0, 1f)
                    ).also {
                        it.setGravity(Gravity.FILL_VERTICAL)
                        it.width = 0
                        it.topMargin = divider
                    }
                }
                addView(view)

                val valueView = TextView(context).apply {
                    setTextAppearance(R.style.common_bold_textview)
                    text = room.value.toDisplayText()
                    // Only the final row gets the bottom-right corner drawable.
                    if (index == items.size - 1) {
                        setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_right_view)
                    } else {
                        setBackgroundColor(Color.WHITE)
                    }
                    setPadding(padding, padding, padding, padding)

                    layoutParams = GridLayout.LayoutParams(
                        GridLayout.spec(index + 1), GridLayout.spec(1, 1.5f)
                    ).also {
                        it.setGravity(Gravity.FILL_VERTICAL)
                        it.width = 0
                        it.topMargin = divider
                        // Only value cells get a left margin, which separates the two columns.
                        it.leftMargin = divider
                    }
                }
                addView(valueView)
            }
        }
    }

    class Room {
        var title: String? = null

        var value: String? = null
    }
}
