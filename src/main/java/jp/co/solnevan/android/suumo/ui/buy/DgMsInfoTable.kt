/*
 * Builds a two-column information table. Each add method inflates one row layout, puts the heading
 * into a title view whose width is forced to the shared rowWidth so headings line up, and appends
 * the row to the table container in call order. There are three row kinds: a plain text body, a
 * caller-supplied body view, and text with an optional link. rowWidth is fixed once in init from
 * the view's XML attributes.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import common.MsInfoTableStyleable
import component.BindingComponent
import databinding.DgMsInfoTableBinding
import databinding.DgMsInfoTableCustomRowBinding
import databinding.DgMsInfoTableRowBinding
import databinding.DgMsInfoTableTextAndLinkRowBinding
import dimension.DimensionUtil
import infolink.InfoLinkClickListener
import jp.co.solnevan.android.suumo.R

/**
 * MSのInfoTableのUI Widget
 */
class DgMsInfoTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val inflater = LayoutInflater.from(context)

    var rowActionListener: OnTableRowActionListener? = null

    private var binding: DgMsInfoTableBinding

    private var bindingComponent: BindingComponent = BindingComponent()

    private val table by lazy { binding.table }

    private val rowWidth: Int

    init {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_buy_dg_msinfotable, this, true, bindingComponent)
        val typedArray = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.MsInfoTable)
        // rowWidth is read from index 0 of the MsInfoTable styleable. When that attribute is
        // absent it falls back to 64 passed through DimensionUtil.toPx. Because it is a val, a
        // different width needs a new view.
        rowWidth = typedArray.getDimensionPixelSize(DEFAULT_INDEX, DimensionUtil.toPx(context, 64))
        // The TypedArray must be recycled once the width has been read, and it is not touched
        // afterwards.
        typedArray.recycle()
    }

    fun addCustomRow(head: String, bodyView: View) {
        // Inflating with this as parent but without attaching gives the row layout params for this
        // LinearLayout. The row is then added to table instead.
        val binding = DataBindingUtil.inflate<DgMsInfoTableCustomRowBinding>(inflater, R.layout.ui_buy_dg_msinfotable_custom_row, this, false, bindingComponent)
        binding.title.text = head
        val layoutParams = binding.title.layoutParams
        layoutParams.width = rowWidth
        binding.title.layoutParams = layoutParams
        // bodyView becomes a child here, so it must not already have a parent, or addView throws.
        binding.bodyContainer.addView(bodyView)
        table.addView(binding.root)
    }

    fun addRow(head: String?, body: String?) {
        val binding = DataBindingUtil.inflate<DgMsInfoTableRowBinding>(inflater, R.layout.ui_buy_dg_msinfotable_row, this, false, bindingComponent)
        binding.title.text = head
        val layoutParams = binding.title.layoutParams
        layoutParams.width = rowWidth
        binding.title.layoutParams = layoutParams
        binding.body.text = body

        table.addView(binding.root)
    }

    fun addTextAndLinkRow(head: String, body: String, link: String?, tag: String) {
        val binding = DataBindingUtil.inflate<DgMsInfoTableTextAndLinkRowBinding>(inflater, R.layout.ui_buy_dg_msinfotable_text_and_link_row, this, false, bindingComponent)
        binding.title.text = head
        val layoutParams = binding.title.layoutParams
        layoutParams.width = rowWidth
        binding.title.layoutParams = layoutParams
        binding.body.text = body
        // The link is made visible only when it has text. For a null or blank link its visibility
        // stays as the row layout defines it, and no click listener is attached.
        if (!link.isNullOrBlank()) {
            binding.link.setVisibility(VISIBLE)
            binding.link.text = link
            binding.link.setOnClickListener(InfoLinkClickListener(this, tag, 4))
        }
        table.addView(binding.root)
    }

    fun setOnTableRowActionListener(listener: DgMsInfoTable.OnTableRowActionListener) {
        rowActionListener = listener
    }

    interface OnTableRowActionListener {
        fun onRowAction(actionTag: String)
    }
}
