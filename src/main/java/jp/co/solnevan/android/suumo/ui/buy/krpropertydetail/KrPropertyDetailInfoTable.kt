/*
 * Shows a list of row items as a framed table. The outer layout is padded by one border width so
 * its background shows as a frame, and an inner clipped layout holds the rows. setRows empties the
 * inner layout, then inflates and binds one row per TextRow or ViewRow and appends it via addRow,
 * which borders every row after the first.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import util.applyBorder
import jp.co.solnevan.android.suumo.R
import kotlin.math.roundToInt
import databinding.KrPropertyDetailInfoTableRowBinding
import databinding.KrPropertyDetailInfoTableViewRowBinding

/**
 * 詳細テーブル
 */
class KrPropertyDetailInfoTable @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null)
  : LinearLayout(context, attrs) {
  // BIND DATA
  interface RowItem

  data class TextRow(
    val head: String,
    val body: String,
    val bodyFontSizeSp: Float = 14f,
  ): RowItem

  data class ViewRow(
    val head: String,
    val body: View,
  ): RowItem

  // VIEWS
  private val contentLayout = LinearLayout(context)

  // VALUES
  private val borderWidthPx =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    background = context.getDrawable(R.drawable.shape_ui_buy_krpropertydetail_krpropertydetailinfotable)
    orientation = VERTICAL
    // The padding is 1dp rounded to whole pixels, e.g. 3 px at density 3.0 or 2 px at density 1.5,
    // so a frame of that width stays visible around the inner layout.
    setPadding(borderWidthPx, borderWidthPx, borderWidthPx, borderWidthPx)

    contentLayout.apply {
      layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
      background = context.getDrawable(R.drawable.shape_ui_buy_krpropertydetail_krpropertydetailinfotable_container)
      orientation = VERTICAL
      clipToOutline = true
    }
    addView(contentLayout)
  }

  private fun addRow(child: View) {
    // Only rows added after the first get applyBorder; the first row is left as inflated.
    if (contentLayout.childCount > 0) {
      child.applyBorder(width = borderWidthPx)
    }
    contentLayout.addView(child)
  }

  fun setRows(rows: List<RowItem>?) {
    // A null list leaves the current rows in place, while an empty list clears them all.
    rows ?: return
    contentLayout.removeAllViews()

    rows.forEach {
      if (it is TextRow) {
        // Inflating with this table as parent but without attaching gives the row its layout
        // params; addRow does the attaching.
        DataBindingUtil.inflate<KrPropertyDetailInfoTableRowBinding>(
          LayoutInflater.from(context),
          R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_row,
          this,
          false
        ).apply {
          bind(it)
        }.also {
          addRow(it.root)
        }

      }
      if (it is ViewRow) {
        DataBindingUtil.inflate<KrPropertyDetailInfoTableViewRowBinding>(
          LayoutInflater.from(context),
          R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_view_row,
          this,
          false
        ).apply {
          bind(it)
          // The caller's body view goes straight into the row's container, so it must not already
          // have a parent.
          container.addView(it.body)
        }.also {
          addRow(it.root)
        }
      }
    }
  }
}
