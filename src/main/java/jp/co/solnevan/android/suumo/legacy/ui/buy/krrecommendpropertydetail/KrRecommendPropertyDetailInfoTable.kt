/*
 * Builds a bordered table of head/body rows. The outer view is padded 1dp around an inner
 * container that clips to its outline. setRows rebuilds that container, inflating a text-row or
 * view-row layout for each entry and giving each row after the first a 1dp top margin as a
 * separator.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailInfoTableRowBinding
import jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailInfoTableViewRowBinding
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import kotlin.math.roundToInt

class KrRecommendPropertyDetailInfoTable : LinearLayout {

    sealed interface Row

    data class TextRow(
        val head: String,
        val body: String,
        val bodyFontSizeSp: Float = 14f,
    ) : Row

    /**
     * body is placed inside the row's bodyContainer, so it must have no parent yet; addView throws
     * IllegalStateException otherwise.
     */
    data class ViewRow(
        val head: String,
        val body: View,
    ) : Row

    private val container = LinearLayout(context)

    // 1dp 相当の px。行間の区切り線と外枠の幅に使う
    private val dividerHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
    ).roundToInt()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        background = context.getDrawable(R.drawable.shape_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable)
        orientation = VERTICAL
        // The 1dp padding on every side shows this view's background as a frame around the
        // container.
        setPadding(dividerHeight, dividerHeight, dividerHeight, dividerHeight)

        container.apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = context.getDrawable(R.drawable.shape_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_container)
            orientation = VERTICAL
            clipToOutline = true
        }
        addView(container)
    }

    fun setRows(rows: List<Row>?) {
        // A null list leaves the current rows in place; an empty list clears them.
        rows ?: return
        container.removeAllViews()
        rows.forEach { row ->
            if (row is TextRow) {
                // Inflated with this as parent but not attached, so the root gets LinearLayout
                // params able to hold a margin.
                KrRecommendPropertyDetailInfoTableRowBinding.inflate(
                    LayoutInflater.from(context), this, false
                ).apply {
                    setRow(row)
                    val view = this.root
                    // Counting the container's children skips the margin for the first row, so
                    // three rows get two separators.
                    if (container.childCount > 0) {
                        view.setViewMargins(top = dividerHeight)
                    }
                    container.addView(view)
                }
            }
            if (row is ViewRow) {
                KrRecommendPropertyDetailInfoTableViewRowBinding.inflate(
                    LayoutInflater.from(context), this, false
                ).apply {
                    setRow(row)
                    bodyContainer.addView(row.body)
                    val view = this.root
                    if (container.childCount > 0) {
                        view.setViewMargins(top = dividerHeight)
                    }
                    container.addView(view)
                }
            }
        }
    }
}
