/*
 * Lays out room label and value pairs as a two-column grid inside an inflated layout, one grid row
 * per item starting at row 1. Labels sit in column 0 and values, in bold, in column 1. The last
 * row uses corner-shaped backgrounds on both sides, while the other rows are plain white. setItems
 * adds views without removing earlier ones.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import d5.toDisplayText
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import p6.MsRoomsViewBinding
import vb.DimensionUtil

/**
 * 部屋に関する共通Viewです。
 */
class MsRoomsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: MsRoomsViewBinding

    /** @suppress */
    private var dataBindingComponent: BindingComponent

    init {
        dataBindingComponent = BindingComponent()

        val inflater = LayoutInflater.from(context)
        // The layout is attached to this FrameLayout immediately, so the grid exists before
        // setItems runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_msroomsview, this, true, dataBindingComponent)
    }

    /**
     * 部屋データをViewに設定します。
     * @param items 部屋データ
     */
    fun setItems(items: List<RoomItem>) {
        val padding = DimensionUtil.dpToPx(context, 10)
        // This is half of one dp in pixels, using integer division: if dpToPx returns 3 it is 1,
        // and if it returns 1 it is 0. It serves as the thin gap between cells.
        val topMargin = DimensionUtil.dpToPx(context, 1) / 2
        val container = binding.gridLayout
        // Item i goes into row i + 1, so the count covers rows 0 through items.size; for example,
        // 4 items need 5 rows.
        container.rowCount = (items.size + 1)
        for ((i, item) in items.withIndex()) {
            with(TextView(container.context)) {
                text = item.label.toDisplayText()
                if (i == (items.size - 1)) {
                    setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_left_view)
                } else {
                    setBackgroundColor(Color.WHITE)
                }
                setPadding(padding, padding, padding, padding)
                // The label cell goes in column 0 with weight 1. With width 0 set below, free
                // width is split by weight against column 1's 1.5, roughly 40% to 60%.
                val rowSpecs: GridLayout.Spec = GridLayout.spec(i.plus(1))
                val columnSpecs: GridLayout.Spec = GridLayout.spec(0, 1f)
                layoutParams = GridLayout.LayoutParams(rowSpecs, columnSpecs).apply {
                    a()
                    width = 0
                    this.topMargin = topMargin
                }
                container.addView(this)
            }
            with(TextView(container.context)) {
                setTextAppearance(R.style.common_bold_textview)
                text = item.value.toDisplayText()
                if (i == (items.size - 1)) {
                    setBackgroundResource(R.drawable.shape_ui_buy_msroomsview_corner_bottom_right_view)
                } else {
                    setBackgroundColor(Color.WHITE)
                }
                setPadding(padding, padding, padding, padding)
                val rowSpecs: GridLayout.Spec = GridLayout.spec(i.plus(1))
                // A weight of 1.5 gives the value column the larger share of the width.
                val columnSpecs: GridLayout.Spec = GridLayout.spec(1, 1.5f)
                layoutParams = GridLayout.LayoutParams(rowSpecs, columnSpecs).apply {
                    a()
                    width = 0
                    this.topMargin = topMargin
                    // The left margin uses the same half-dp value to separate the value cell from
                    // its label.
                    leftMargin = topMargin
                }
                container.addView(this)
            }
        }
    }

    /**
     * 部屋に関するデータです。
     * @suppress
     */
    class RoomItem {

        /**
         * ラベル
         */
        var label: String? = null
        /**
         * 値
         */
        var value: String? = null
    }
}
