/*
 * Builds a vertical title/value table in code. Construction attaches one border view that stays
 * hidden. Each addRow call appends a row followed by another border, then reveals that first
 * border. Rows are only ever appended, so the order of calls sets the display order.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import h6.BindingComponent

import jp.co.solnevan.android.suumo.R

import p6.MsInfoTableBinding
import p6.MsInfoTableRowBinding

class MsInfoTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)
    private val binding: MsInfoTableBinding
    private var dataBindingComponent = BindingComponent()

    init {
        orientation = LinearLayout.VERTICAL
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_buy_msinfotable_border,
            this,
            true,
            dataBindingComponent
        )
        // Hidden so an empty table shows no stray line; the first addRow makes it visible.
        binding.root.visibility = View.GONE
    }

    fun setOnTableRowActionListener(listener: OnTableRowActionListener) {

    }

    fun addRow(title: String, value: String) {
        // attachToRoot is false, so the row is added explicitly below and ends up ahead of its
        // trailing border.
        val rowBinding: MsInfoTableRowBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_buy_msinfotable_row,
            this,
            false,
            dataBindingComponent
        )
        rowBinding.titleText.text = title
        rowBinding.valueText.text = value
        addView(rowBinding.root)
        // Each row gets its own trailing border, so two rows give the children border, row,
        // border, row, border.
        addView(inflater.inflate(R.layout.ui_buy_msinfotable_border, this, false))
        binding.root.visibility = View.VISIBLE
    }

    interface OnTableRowActionListener {

    }

}
