/*
 * Builds a vertical, bordered table of head/body rows inside this LinearLayout, where a row can
 * also carry a button. setRows inflates one child layout per Row type, fills it through bindHead
 * and bindBody, and puts a border view between consecutive rows. Each button is given its row's
 * tag string. Clicks go through onClick to the InfoTableListener stored by the latest setRows
 * call, which receives that tag.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil
import kotlin.math.roundToInt

/**
 * 項目とその内容を表示するテーブル
 */
class RentInfoTable(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private var listener: InfoTableListener? = null

    init {
        // One dp is converted to pixels and rounded, so a density of 2.625 gives 3 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Rows are appended after any children already present and nothing is removed, so a second
     * call leaves both sets of rows. The listener replaces any earlier one, and null makes button
     * clicks do nothing.
     */
    fun setRows(rows: List<Row>, listener: InfoTableListener?) {
        this.listener = listener
        // Row is not sealed, so a Row of any other type matches no branch and adds no view, though
        // a border may still be added for it.
        rows.forEachIndexed { index, row ->
            when (row) {
                is TextRow -> {
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_row, null)

                    bindHead(view, row.head)
                    bindBody(view, row.body, null, row.bodySelectable)
                }
                is TextAndButtonRow -> {
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_text_and_button_row, row.tag)

                    bindHead(view, row.head)
                    bindBody(view, row.body, row.tag, row.bodySelectable)
                    // The button is found by the shared tag resource string before that tag is
                    // overwritten with the row's own tag, which onClick later reads.
                    val button = view.findViewWithTag<ImageButton>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button))
                    button.tag = row.tag
                    button.setBackgroundResource(row.buttonBackgroundRes)
                    button.setOnClickListener(this)
                }
                is TextAndButtonBottomRow -> {
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_text_and_button_bottom_row, row.buttonTag)

                    bindHead(view, row.head)
                    bindBody(view, row.body, row.buttonTag, row.bodySelectable)
                    val button = view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button))
                    button.tag = row.buttonTag
                    button.text = row.buttonText
                    // A value of 0, the default in TextAndButtonBottomRow, removes any background.
                    button.setBackgroundResource(row.buttonBackgroundRes)
                    button.setOnClickListener(this)

                    // This padding is applied after setBackgroundResource so that the background
                    // drawable's own padding does not override it.
                    val paddingH = DisplayUtil.dpToPx(12, context)
                    val paddingV = DisplayUtil.dpToPx(15, context)
                    button.setPadding(paddingH, paddingV, paddingH, paddingV)

                }
            }

            // Borders go only between rows. Three rows get borders after indexes 0 and 1, a single
            // row gets none, and an empty list adds nothing.
            if (index != rows.lastIndex) {
                addView(LayoutInflater.from(context).inflate(R.layout.ui_rent_rentinfotable_border, this, false)) // add Border
            }
        }
    }

    private fun inflateRow(@LayoutRes nextRow: Int, tag: String?): View {
        val inflate = LayoutInflater.from(context).inflate(nextRow, this, false)
        addView(inflate)
        // The tag is set after addView, and bindBody may replace it again for selectable rows.
        inflate.tag = tag
        return inflate
    }

    private fun bindBody(view: View, body: String?, tag : String?, bodySelectable: Boolean) {
        // Body and head children are found by tag string resources, so every row layout must
        // contain views tagged with these strings.
        val bodyView = view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_body))
        bodyView.text = body
        if (bodySelectable) {
            bodyView.setTextIsSelectable(true)
            // For selectable rows the row view's tag is reset to the given tag, which is null for
            // a TextRow.
            view.tag = tag
        }
    }

    private fun bindHead(view: View, head: String?) {
        view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_head)).text = head
    }

    override fun onClick(v: View) {
        // The listener is copied into a local so the null check smart-casts. A clicked view whose
        // tag is not a String reports null.
        val listener = listener
        if (listener != null) {
            val tag = v.tag as? String
            listener.onButtonClick(tag)
        }
    }

    /**
     * 1つの項目を示すためのインターフェース
     */
    interface Row

    class TextRow : Row {
        val head: String
        val body: String
        val bodySelectable: Boolean

        constructor(head: String, body: String) {
            this.head = head
            this.body = body
            bodySelectable = false
        }

        // 3つ目の引数を渡すと本文が選択可能になる
        constructor(head: String, body: String, dummy: Int) {
            this.head = head
            this.body = body
            bodySelectable = true
        }
    }

    class TextAndButtonRow internal constructor(val head: String, val body: String, val tag: String, @DrawableRes val buttonBackgroundRes: Int) : Row {
        /**
         * This is always true, so the body text of these rows is always selectable.
         */
        val bodySelectable: Boolean = true
    }

    /**
     * Every property is mutable and optional. Unset text fields bind as null, and an unset
     * background resource is 0.
     */
    class TextAndButtonBottomRow : Row {
        var head : String? = null
        var body : String? = null
        var buttonText : String? = null
        var buttonTag : String? = null
        @DrawableRes
        var buttonBackgroundRes : Int = 0
        var bodySelectable: Boolean = false
    }

    interface InfoTableListener {
        fun onButtonClick(tag: String?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
