/*
 * Builds a bordered vertical table, with 1dp padding, from a list of row models. addRows inflates
 * one layout per model type, finds the head, body and button views by tag strings from resources,
 * fills them, and inserts a border view between consecutive rows. Buttons send their clicks to the
 * table itself, which passes the button's tag to the single stored RowClickListener. Each call
 * appends to the existing children and replaces the listener; a model of any other InfoRow type
 * produces no row view, though a border may still follow it.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import dimen.DimensionUtil

import jp.co.solnevan.android.suumo.R

import kotlin.math.roundToInt

/**
 * 賃貸物件詳細 情報テーブル表示View
 */
class RentInfoTable (
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * テーブルRowの表示情報
     */
    interface InfoRow

    /**
     * Head-Body表示Rowの情報
     */
    class HeadBodyRow : InfoRow {
        /**
         * Both constructors set selectable, so the default of true is never what a new instance
         * keeps.
         */
        var head: String
        var body: String
        var selectable: Boolean = true
        /**
         * The two-argument form makes the body non-selectable; the three-argument form uses the
         * given selectable flag.
         */
        constructor(head: String, body: String) {
            this.head = head
            this.body = body
            this.selectable = false
        }
        constructor(head: String, body: String, selectable:Boolean) {
            this.head = head
            this.body = body
            this.selectable = selectable
        }
    }

    /**
     * Head-Body表示 + ボタン付きRowの情報
     */
    class TextAndButtonRow (
        var head: String,
        var body: String,
        var tag: String
    ) : InfoRow {
        /**
         * These defaults can be changed after construction but are read only inside addRows, so
         * changes must come before that call.
         */
        var buttonBackground: Int = R.drawable.selector_common_map_open_textview
        var selectable: Boolean = true
    }

    class BottomButtonRow (
        var head: String,
        var body: String,
        var buttonText: String
    ) : InfoRow {
        /**
         * The fixed default tag becomes both the row's and the button's tag and is what the
         * listener receives on a click, unless it is reassigned before addRows.
         */
        var tag = "featuresTenacyCondition"
        var buttonBackground: Int = R.drawable.selector_rent_green_button_gl
        var selectable: Boolean = false
    }


    private var listener: RowClickListener? = null

    init {
        //余白(アウトライン)設定
        val pixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            resources.displayMetrics
        ).roundToInt()
        // The table assigns its own layout params here; a parent that adds it with explicit params
        // replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(pixel, pixel, pixel, pixel)
    }

    /**
     * 表示する行情報を登録
     *
     * @param rows RowのModelリスト
     * @param listener ボタンのクリックリスナ
     */
    fun addRows(rows: List<InfoRow>, listener: RowClickListener?) {
        // onClick reads this field at click time, so buttons created by earlier calls also report
        // to the new listener, or to nobody if null is passed.
        this.listener = listener

        rows.forEachIndexed { index, infoRow ->
            // Modelごとにを追加
            when (infoRow) {
                is HeadBodyRow -> {
                    // Head-Body表示のRow
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_row, null)
                    // head部分設定
                    bindHead(view, infoRow.head)
                    // body部分設定
                    bindBody(view, infoRow.body, null, infoRow.selectable)
                }
                is TextAndButtonRow -> {
                    // ボタン付きのRow
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_text_and_button_row, infoRow.tag)
                    // head部分設定
                    bindHead(view, infoRow.head)
                    // body部分設定
                    bindBody(view, infoRow.body, infoRow.tag, infoRow.selectable)
                    // ボタン設定
                    view.findViewWithTag<ImageButton>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button))
                        .apply {
                            // Replacing the lookup tag with the model tag means this button can no
                            // longer be found by the button tag string, and it is the value
                            // onClick forwards.
                            tag = infoRow.tag
                            setBackgroundResource(infoRow.buttonBackground)
                            setOnClickListener(this@RentInfoTable)
                        }
                }
                is BottomButtonRow -> {
                    // 下ボタン付きのRow
                    val view = inflateRow(R.layout.ui_rent_rentinfotable_text_and_button_bottom_row, infoRow.tag)
                    // head部分設定
                    bindHead(view, infoRow.head)
                    // body部分設定
                    bindBody(view, infoRow.body, infoRow.tag, infoRow.selectable)
                    // ボタン設定
                    view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button))
                        .apply {
                            tag = infoRow.tag
                            text = infoRow.buttonText
                            setBackgroundResource(infoRow.buttonBackground)
                            // Padding is set after the background, so that 12dp horizontal and
                            // 15dp vertical win over any padding the drawable brings.
                            val leftRightPadding = DimensionUtil.dpToPx(context, 12)
                            val bottomTopPadding = DimensionUtil.dpToPx(context, 15)
                            setPadding(leftRightPadding, bottomTopPadding, leftRightPadding, bottomTopPadding)
                            setOnClickListener(this@RentInfoTable)
                        }
                }
            }

            // Row間に仕切り線を追加
            if(index != rows.lastIndex) {
                val borderView =
                    LayoutInflater.from(context).inflate(R.layout.ui_rent_rentinfotable_border, this, false)
                addView(borderView)
            }
        }
    }

    /**
     * The row is attached to the table before its tag is set; for HeadBodyRow the tag is null.
     */
    private fun inflateRow(@LayoutRes resId: Int, tag: String?): View {
        val view = LayoutInflater.from(context).inflate(resId, this, false)
        addView(view)
        view.tag = tag
        return view
    }

    /**
     * Only when selectable is true does this make the body selectable and reassign the row view's
     * tag, which can set it to null; otherwise the body keeps the layout's default selectability.
     */
    private fun bindBody(view: View, body: String, tag: String?, selectable:Boolean) {
        view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_body))
            .apply {
                text = body
                if(selectable) {
                    setTextIsSelectable(true)
                    view.tag = tag
                }
            }
    }

    private fun bindHead(view: View, head: String) {
        view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_head))
            .apply {
                text = head
        }
    }


    /**
     * A tag that is not a String reaches the listener as null, and a click with no listener is
     * ignored.
     */
    override fun onClick(v: View) {
        val tag = v.tag as? String
        listener?.onRowClick(tag)
    }

    /**
     * テーブル行のボタンクリックリスナー情報
     */
    interface RowClickListener {
        /**
         * テーブル行のボタンクリックを処理
         * @param tag ボタンに付与されているtag
         */
        fun onRowClick(tag: String?)
    }
}
