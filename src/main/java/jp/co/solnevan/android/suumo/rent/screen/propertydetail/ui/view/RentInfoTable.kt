/*
 * Builds a framed vertical table from a mixed list of rows and sends clicks on row buttons and
 * phone rows to one listener. addRows stores the listener and walks the list in order. For each
 * row it inflates that row kind's layout, fills the head and body TextViews through bindHead and
 * bindBody, and adds a border view between consecutive rows. Each clickable view carries a string
 * tag, and onClick passes that tag to InfoTableListener.onRowButtonClick, so the tag is how the
 * caller tells clicks apart. An item that matches no row kind adds no view, but it still gets a
 * border after it.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentDetailInfoTableTelRowBinding
import jp.co.solnevan.android.suumo.databinding.RentInfoTableTextAndMapButtonRowBinding
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section.RentRecommendDetailShopInfoSection

import calvizo.core.util.DisplayUtil

import kotlin.math.roundToInt

/**
 * The table is its own click listener, so every map button, bottom button and phone row is handled
 * by onClick.
 */
class RentInfoTable(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Each addRows call replaces this listener; while it is null, clicks are dropped.
     */
    var listener: InfoTableListener? = null

    init {
        // One dp in pixels, rounded, e.g. 3 px at density 3.0. It is used as padding on every side
        // so the background drawable shows as a frame around the rows.
        val stroke = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, this.resources.displayMetrics)
            .roundToInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(stroke, stroke, stroke, stroke)
    }

    /**
     * Rows are appended to any existing children and nothing is cleared. Calling this twice stacks
     * both batches with no border between them, because a border is only added after rows that are
     * not last in their own list.
     */
    fun addRows(rows: List<Any>, listener: InfoTableListener?) {
        this.listener = listener
        rows.forEachIndexed { i, row ->
            when (row) {
                is TextRow -> {
                    val (head, body, isSelect) = row

                    LayoutInflater.from(context)
                        .inflate(R.layout.ui_rent_rentinfotable_row, this, false)
                        .also { view ->
                            addView(view)
                            // The tag is cleared here, and bindBody with isSelect true would also
                            // set it to null, so text rows never report a tag.
                            view.tag = null
                            bindHead(view, head)
                            bindBody(view, body, null, isSelect)
                        }
                }
                is TextAndMapButtonRow -> {
                    val (head, body, tag) = row


                    (DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.ui_rent_rentinfotable_text_and_map_button_row,
                        this,
                        false
                    ) as RentInfoTableTextAndMapButtonRowBinding)
                        .also { binding ->
                            addView(binding.root)

                            // This tag is set again by bindBody below, because isSelect is passed
                            // as true; that call also makes the body text selectable.
                            binding.root.tag = tag
                            bindHead(binding.root, head)
                            bindBody(binding.root, body, tag, true)
                            binding.mapButtonBinding.apply {
                                // A map-button click reaches onClick with the row's tag, because
                                // the button's root carries the same tag.
                                setClickListener(this@RentInfoTable)
                                root.tag = tag
                            }
                        }
                }
                is TextAndButtonBottomRow -> {
                    val head = row.head
                    val body = row.body
                    val buttonText = row.buttonText
                    val tag = row.tag
                    val backgroundRes = row.backgroundRes

                    LayoutInflater.from(context)
                        .inflate(R.layout.ui_rent_rentinfotable_text_and_button_bottom_row, this, false)
                        .also { view ->
                            addView(view)

                            view.tag = tag
                            bindHead(view, head)
                            // With isSelect false, bindBody leaves the row tag set just above and
                            // keeps the body not selectable.
                            bindBody(view, body, tag, false)
                            // The button is found through its tag resource string, then its tag is
                            // overwritten with the row tag, so a second lookup by the resource
                            // string would no longer find it.
                            view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button)).also {
                                it.tag = tag
                                it.text = buttonText
                                // A backgroundRes of 0 gives the button no background.
                                it.setBackgroundResource(backgroundRes)
                                it.setOnClickListener(this)
                                // Padding is set after the background because
                                // setBackgroundResource can apply the drawable's own padding; this
                                // sets 12 dp horizontal and 15 dp vertical.
                                val horizontal = DisplayUtil.dpToPx(12, context)
                                val vertical = DisplayUtil.dpToPx(15, context)
                                it.setPadding(horizontal, vertical, horizontal, vertical)
                            }
                        }
                }
                is TelRow -> {
                    DataBindingUtil.inflate<RentDetailInfoTableTelRowBinding>(
                        LayoutInflater.from(context),
                        R.layout.ui_rent_rentdetailinfotable_tel_row,
                        this,
                        false
                    ).let {
                        it as RentDetailInfoTableTelRowBinding
                        // variable is lateinit, so a TelRow whose variable was never assigned
                        // throws UninitializedPropertyAccessException here.
                        it.setVariable(row.variable)

                        it.telRow.apply {
                            // Every phone row reports the fixed tag "shopInfoTel" to the listener.
                            tag = "shopInfoTel"
                            setOnClickListener(this@RentInfoTable)
                        }
                        addView(it.root)
                    }
                }
            }

            // Borders go only between rows: three rows give row, border, row, border, row.
            if (i != rows.lastIndex) {
                LayoutInflater.from(context)
                    .inflate(R.layout.ui_rent_rentinfotable_border, this, false)
                    .also {
                        addView(it)
                    }
            }
        }
    }

    /**
     * The view must contain a TextView tagged with the head tag string (the view itself counts).
     * Otherwise the lookup returns null and setting its text throws.
     */
    fun bindHead(viewGroup: View, head: String) {
        viewGroup
            .findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_head))
            .also {
                it.text = head
            }
    }

    /**
     * The body TextView is found the same way as the head. Only when isSelect is true is the text
     * made selectable and the container's tag replaced with tag, even when tag is null.
     */
    fun bindBody(viewGroup: View, body: String, tag: String?, isSelect: Boolean) {
        viewGroup
            .findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_body))
            .also {
                it.text = body
                if (isSelect) {
                    it.setTextIsSelectable(true)
                    viewGroup.tag = tag
                }
            }
    }

    /**
     * A tag that is not a String, including no tag, is reported as null.
     */
    override fun onClick(v: View) {
        val tag = v.tag as? String

        listener?.onRowButtonClick(tag)
    }

    /**
     * addRows takes List<Any>, so this marker type is not enforced.
     */
    interface Row

    // テキストのみ表示用
    data class TextRow(
        val head: String,
        val body: String,
        val isSelect: Boolean = false
    ) : Row

    /**
     * Mutable row whose variable must be assigned before it is passed to addRows.
     */
    class TelRow : Row {
        lateinit var variable : RentRecommendDetailShopInfoSection.Variable
    }

    // サブタイトルとマップボタン表示用
    data class TextAndMapButtonRow(
        val head: String,
        val body: String,
        val tag: String
    ) : Row

    /**
     * All four strings are lateinit and must be set before addRows reads them; backgroundRes stays
     * 0 unless set.
     */
    class TextAndButtonBottomRow : Row {
        lateinit var head: String
        lateinit var body: String
        lateinit var buttonText: String
        lateinit var tag: String
        @DrawableRes
        var backgroundRes: Int = 0
    }

    /**
     * Receives the string tag of the clicked view, or null when the tag is missing or not a
     * String.
     */
    interface InfoTableListener {
        fun onRowButtonClick(tag: String?)
    }
}
