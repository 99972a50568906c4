/*
 * Shows a bordered table whose rows each pair a heading with either a text value or any
 * caller-supplied view. The outer layout draws the border background with 1dp padding, and an
 * inner vertical container holds the rows and clips them to its own background outline. Callers
 * hand a list of rows to setRows, which empties the container and inflates one row binding per
 * entry in list order. Every row after the first is pushed down by the same 1dp gap, so the border
 * shows between rows.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailInfoTableRowBinding
import jp.co.solnevan.android.suumo.databinding.KrPropertyDetailInfoTableViewRowBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import kotlin.math.roundToInt

class KrPropertyDetailInfoTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val container: LinearLayout = LinearLayout(context)
    /**
     * 1dp converted to pixels and rounded, e.g. density 2.75 gives 2.75 and so 3px. It serves as
     * both the outer padding and the gap between rows.
     */
    private val paddingPx: Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        background = context.getDrawable(R.drawable.shape_ui_buy_krpropertydetail_krpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

        container.apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            background = context.getDrawable(R.drawable.shape_ui_buy_krpropertydetail_krpropertydetailinfotable_container)
            orientation = VERTICAL
            // Clips each row to the outline of the container's background, so row backgrounds
            // cannot paint outside its shape.
            clipToOutline = true
        }
        addView(container)
    }

    /**
     * Only TextRow and ViewRow are handled by setRows; any other implementation matches no branch
     * and is left out without an error.
     */
    interface Row

    /**
     * The body view is placed inside the row layout, so it must not have a parent when setRows
     * runs, because ViewGroup.addView rejects a child that already has one.
     */
    data class ViewRow(
        val head: String,
        val body: View,
    ) : Row

    data class TextRow(
        val head: String,
        val body: String,
        val bodyFontSizeSp: Float = 14f,
    ) : Row

    /**
     * A null list leaves the current rows as they are, while an empty list clears the table.
     */
    fun setRows(rows: List<Row>?) {
        if (rows == null) return
        container.apply {
            removeAllViews()
            rows.forEach { item ->
                when (item) {
                    is TextRow -> {
                        // The outer table is passed only so that LinearLayout params are
                        // generated; attaching is false because the row is added to the inner
                        // container afterwards.
                        KrPropertyDetailInfoTableRowBinding
                            .inflate(LayoutInflater.from(context), this@KrPropertyDetailInfoTable, false)
                            .apply {
                                setTextRow(item)
                            }
                            .also { binding ->
                                val row = binding.root
                                // childCount and addView refer to the container here, so the first
                                // row has no top margin and three rows get two gaps.
                                if (childCount > 0) row.setViewMargins(top = paddingPx)
                                addView(row)
                            }
                    }

                    is ViewRow -> {
                        KrPropertyDetailInfoTableViewRowBinding
                            .inflate(LayoutInflater.from(context), this@KrPropertyDetailInfoTable, false)
                            .apply {
                                setViewRow(item)
                                rowLayout.addView(item.body)
                            }
                            .also { binding ->
                                val row = binding.root
                                if (childCount > 0) row.setViewMargins(top = paddingPx)
                                addView(row)
                            }
                    }
                }
            }
        }
    }
}
