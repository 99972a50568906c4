/*
 * A vertical LinearLayout that builds a bordered table from a list of Row values. It inflates one
 * layout per row type and puts a border view between consecutive rows. setRows fills in head and
 * body text by finding TextViews through string tags, and sends clicks on the map, bottom and
 * telephone buttons to this view's onClick. onClick forwards the tapped view's tag to the stored
 * InfoTableListener, so each tag also serves as the action identifier. setRows only appends, so a
 * second call adds rows after the existing ones.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view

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
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.ui.section.RentRecommendDetailShopInfoSection

import calvizo.core.util.DisplayUtil

import kotlin.math.roundToInt

class RentInfoTable(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        /**
         * Zero is what setBackgroundResource receives when a TextAndButtonBottomRow leaves
         * buttonBackground unset, which removes the button's background.
         */
        @DrawableRes
        val defaultButtonBackground: Int = 0
    }

    var listener: InfoTableListener? = null

    init {
        // One dp converted to pixels and rounded, for example 2.625 at density 2.625 rounds to 3,
        // then used as padding on all four sides.
        val borderMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetailinfotable)
        orientation = VERTICAL
        setPadding(borderMargin, borderMargin, borderMargin, borderMargin)
    }

    /**
     * Replaces the listener, so a null argument clears it, and appends rows without removing
     * existing child views.
     */
    fun setRows(rows: List<Row>, listener: InfoTableListener? = null) {
        this.listener = listener
        rows.forEachIndexed { index, row ->
            when (row) {
                is TextRow -> {
                    val head = row.head
                    val body = row.body
                    // Passed as bindBody's textIsSelectable flag.
                    val space = row.selectable
                    val view = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentinfotable_row, this, false).also { addView(it) }
                    // Plain rows carry no tag; when selectable, bindBody sets it to null again.
                    view.tag = null
                    bindHead(view, head)
                    bindBody(view, body, null, space)
                }
                is TextAndMapButtonRow -> {
                    val head = row.head
                    val body = row.body
                    val tag = row.tag
                    val rowBinding = DataBindingUtil.inflate<RentInfoTableTextAndMapButtonRowBinding>(
                        LayoutInflater.from(context),
                        R.layout.ui_rent_rentinfotable_text_and_map_button_row,
                        this,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    ).also { addView(it.root) }

                    rowBinding.root.apply {
                        this.tag = tag
                        bindHead(this, head)
                        // The body is selectable, so bindBody reapplies the same row tag to the
                        // root.
                        bindBody(this, body, tag, true)
                    }

                    // The row tag also goes on the button binding's root view, which is what
                    // onClick reads if that view is the one clicked.
                    rowBinding.mapButton.apply {
                        setClickListener(this@RentInfoTable)
                        root.tag = tag
                    }
                }
                is TextAndButtonBottomRow -> {
                    val head = row.head
                    val body = row.body
                    val buttonText = row.buttonText
                    val tag = row.tag
                    val buttonBg = row.buttonBackground
                    val view = LayoutInflater.from(context).inflate(R.layout.ui_rent_rentinfotable_text_and_button_bottom_row, this, false).also {
                        addView(it)
                    }
                    view.tag = tag
                    bindHead(view, head)
                    // The body is not selectable, so bindBody only sets the text and leaves the
                    // tag set above in place.
                    bindBody(view, body, tag, false)
                    // The button is looked up by its string tag before the next line overwrites
                    // that tag; a later lookup by the same tag would no longer find it.
                    val button = view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_button))
                    button.tag = tag
                    button.text = buttonText
                    // An unset buttonBackground is zero, which removes the background.
                    button.setBackgroundResource(buttonBg)
                    button.setOnClickListener(this)
                    // The padding is 12dp horizontally and 15dp vertically, applied after the
                    // background resource is set.
                    val paddingInside = DisplayUtil.dpToPx(12, context)
                    val paddingOutside = DisplayUtil.dpToPx(15, context)
                    button.setPadding(paddingInside, paddingOutside, paddingInside, paddingOutside)
                }
                is TelRow -> {
                    // The binding is inflated detached and added only after its shop info and
                    // click handling are set.
                    val telInfoRowBinding = DataBindingUtil.inflate<RentDetailInfoTableTelRowBinding>(
                        LayoutInflater.from(context),
                        R.layout.ui_rent_rentdetailinfotable_tel_row,
                        this,
                        false,
                        DataBindingUtil.getDefaultComponent()
                    )
                    telInfoRowBinding.setShopInfo(row.variable)
                    telInfoRowBinding.telNumberView.apply {
                        // The fixed tag lets the listener tell telephone taps apart from row tags.
                        tag = "shopInfoTel"
                        setOnClickListener(this@RentInfoTable)
                    }
                    addView(telInfoRowBinding.root)
                }
            }
            // Borders go only between rows: three rows get borders after rows 0 and 1, giving five
            // children in all.
            if (index != rows.lastIndex) {
                addView(LayoutInflater.from(context).inflate(R.layout.ui_rent_rentinfotable_border, this, false))
            }
        }
    }

    /**
     * The row layout must contain a TextView carrying the head tag string; findViewWithTag returns
     * null otherwise and setting the text fails.
     */
    private fun bindHead(view: View, head: String) {
        view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_head)).text = head
    }

    private fun bindBody(
        view: View,
        body: String,
        tag: Any?,
        textIsSelectable: Boolean
    ) {
        val bodyView = view.findViewWithTag<TextView>(context.getString(R.string.tag_ui_rent_rentinfotable_row_body))
        bodyView.text = body

        // Non-selectable bodies return here, so neither selectability nor the view tag is changed.
        if (!textIsSelectable) return
        bodyView.setTextIsSelectable(textIsSelectable)
        // Selectable rows get the passed tag, overwriting any tag already on the view; TextRow
        // passes null.
        view.tag = tag
    }

    override fun onClick(v: View) {
        // A tag that is not a String arrives as null.
        listener?.onTagClicked(v.tag as? String)
    }

    /**
     * Marker for the row kinds setRows handles; any other implementation adds no view but still
     * gets a border after it.
     */
    interface Row

    interface InfoTableListener {
        /**
         * アクション時コールバック（例：マップアイコン、次の画面に遷移する系のボタンのタップ）
         */
        fun onTagClicked(tag: String?)
    }

    /**
     * The two-argument constructor makes the body non-selectable.
     */
    class TextRow(val head: String, val body: String, val selectable: Boolean) : Row {
        constructor(head: String, body: String) : this(head, body, false )
    }

    class TextAndMapButtonRow(
        val head: String,
        val body: String,
        val tag: String
    ) : Row

    /**
     * All lateinit fields must be assigned before setRows reads them; otherwise it throws
     * UninitializedPropertyAccessException.
     */
    class TextAndButtonBottomRow : Row {
        lateinit var head: String
        lateinit var body: String
        lateinit var buttonText: String
        lateinit var tag: String
        @DrawableRes
        var buttonBackground: Int = defaultButtonBackground
    }

    /**
     * variable must be assigned before setRows binds it, or the read throws.
     */
    class TelRow : Row {lateinit var variable : RentRecommendDetailShopInfoSection.Variable}
}
