/*
 * Builds a bordered table in code. An outer vertical LinearLayout with 1dp padding wraps an inner
 * container, and setRows inflates one row layout per TextRow or ViewRow into that container. Each
 * non-null list replaces the rows shown before it.
 */
package jp.co.solnevan.android.suumo.ui.buy.krrecommendpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import util.addDivider
import jp.co.solnevan.android.suumo.R
import databinding.KrRecommendPropertyDetailInfoTableRowBinding
import databinding.KrRecommendPropertyDetailInfoTableViewRowBinding
import kotlin.math.roundToInt

/**
 * XMLの表示処理内で使用する、テーブル表示コンポーネント
 */
class KrRecommendPropertyDetailInfoTable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    internal val container = LinearLayout(context)

    /**
     * 1dp in whole pixels for this display, e.g. density 2.75 gives 2.75 and rounds to 3px; used
     * both as the outer padding and as the divider thickness.
     */
    internal val paddingPx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, resources.displayMetrics).roundToInt()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        background =
            context.getDrawable(R.drawable.shape_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        container.background =
            context.getDrawable(R.drawable.shape_ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_container)
        container.orientation = VERTICAL
        // Clips the rows to the container's outline, so their content stays inside the shape that
        // its background drawable gives it.
        container.clipToOutline = true
        addView(container)
    }

    private fun addRowView(view: View) {
        // childCount is 0 only for the first row after removeAllViews, so that row gets no
        // divider.
        if (container.childCount > 0) {
            // 2行目以降は上側に1dpの区切りを入れる
            view.addDivider(top = paddingPx)
        }
        container.addView(view)
    }

    fun setRows(rows: List<Row>?) {
        // A null list leaves the rows already shown untouched; an empty list falls through and
        // clears them.
        if (rows == null) {
            return
        }

        container.removeAllViews()

        // Rows are added in list order; a Row that is neither TextRow nor ViewRow adds nothing.
        rows.forEach { row ->
            if (row is TextRow) {
                // Inflated with this table as parent but attachToParent false, so layout params
                // come from this view while addRowView places the root in container.
                val binding =
                    DataBindingUtil.inflate<KrRecommendPropertyDetailInfoTableRowBinding>(
                        LayoutInflater.from(context),
                        R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row,
                        this,
                        false
                    )
                binding.bind(row)
                addRowView(binding.root)
            }

            if (row is ViewRow) {
                val binding =
                    DataBindingUtil.inflate<KrRecommendPropertyDetailInfoTableViewRowBinding>(
                        LayoutInflater.from(context),
                        R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row,
                        this,
                        false
                    )
                binding.bind(row)
                // row.body must not have a parent yet, since addView throws for a view that
                // already has one.
                binding.container.addView(row.body)
                addRowView(binding.root)
            }
        }
    }

    /**
     * テーブルの行インターフェース
     */
    interface Row

    /**
     * テーブルのText表示する行
     *
     * @param head 見出し
     * @param body 内容
     * @param bodyFontSizeSp 内容の文字サイズ(sp)
     */
    data class TextRow(val head: String, val body: String, val bodyFontSizeSp: Float = 14F) : Row

    /**
     * ビューを直接指定する行
     *
     * @param head 見出し
     * @param body 内容
     */
    data class ViewRow(val head: String, val body: View) : Row
}
