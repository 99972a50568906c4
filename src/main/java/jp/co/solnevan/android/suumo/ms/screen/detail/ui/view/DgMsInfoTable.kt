/*
 * Builds a two-column label/value table by appending rows to the inner table layout. Each add call
 * inflates one row layout, and rows appear in call order. Every row's head text view is forced to
 * headerWidth, which init reads once from the suumo_ms_headerWidth attribute, so the heads line up
 * as a column. Text-and-link rows report taps to actionListener with the tag given when the row
 * was added.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableCustomRowBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableRowBinding
import jp.co.solnevan.android.suumo.databinding.DgMsInfoTableTextAndLinkRowBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import calvizo.core.util.DisplayUtil

class DgMsInfoTable @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  private val inflater = LayoutInflater.from(context)
  /**
   * Assigned in the init block. That block runs after binding is inflated, because Kotlin runs
   * property initializers and init blocks in declaration order.
   */
  private val headerWidth: Int
  var actionListener: ActionListener? = null
  /**
   * Lazy, so the id lookup happens on the first row add, after binding has been assigned.
   */
  private val table: LinearLayout by lazy { binding.root.findViewById<LinearLayout>(R.id.table) }
  private val bindingComponent = SuumoBindingComponent()
  private val binding =
    DataBindingUtil.inflate(
      inflater,
      R.layout.ui_buy_dg_msinfotable,
      this,
      true,
      bindingComponent
    ) as DgMsInfoTableBinding

  /**
   * Wraps a view supplied by the caller in a row with a fixed-width head. The view is added to
   * bodyLayout, so it must not already have a parent.
   */
  fun addCustomRow(bodyView: View, head: String) {
    // Inflated against this only to get layout parameters (attachToRoot is false), then added to
    // table instead.
    val childBinding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.ui_buy_dg_msinfotable_custom_row,
        this,
        false,
        bindingComponent
      ) as DgMsInfoTableCustomRowBinding
    childBinding.headTextView.text = head
    childBinding.headTextView.layoutParams = childBinding.headTextView.layoutParams.apply {
      width = headerWidth
    }
    childBinding.bodyLayout.addView(bodyView)
    table.addView(childBinding.root)
  }

  fun addRow(head: String?, body: String?) {
    val childBinding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.ui_buy_dg_msinfotable_row,
        this,
        false,
        bindingComponent
      ) as DgMsInfoTableRowBinding
    childBinding.headTextView.text = head
    childBinding.headTextView.layoutParams = childBinding.headTextView.layoutParams.apply {
      width = headerWidth
    }
    childBinding.bodyTextView.text = body
    table.addView(childBinding.root)
  }

  fun addTextAndLinkRow(head: String, body: String, linkText: String?, tag: String) {
    val childBinding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.ui_buy_dg_msinfotable_text_and_link_row,
        this,
        false,
        bindingComponent
      ) as DgMsInfoTableTextAndLinkRowBinding
    childBinding.headTextView.text = head
    childBinding.headTextView.layoutParams = childBinding.headTextView.layoutParams.apply {
      width = headerWidth
    }
    childBinding.bodyTextView.text = body
    // When linkText is null or blank, the link view stays as the layout defines it and gets no
    // click handler, so this row's tag is never reported.
    if (!linkText.isNullOrBlank()) {
      childBinding.linkTextView.isVisible = true
      childBinding.linkTextView.text = linkText
      childBinding.linkTextView.setOnClickListener {
        actionListener?.onRowActionClicked(tag)
      }
    }
    table.addView(childBinding.root)
  }

  fun setOnTableRowActionListener(listener: ActionListener) {
    this.actionListener = listener
  }

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.MsInfoTable)
    // Falls back to 64dp converted to pixels when the attribute is not set. The typed array is
    // recycled right after it is read.
    headerWidth = array.getDimensionPixelSize(
      R.styleable.MsInfoTable_suumo_ms_headerWidth,
      DisplayUtil.dpToPx(64, context)
    )
    array.recycle()
  }

  interface ActionListener {
    fun onRowActionClicked(tag: String)
  }
}
