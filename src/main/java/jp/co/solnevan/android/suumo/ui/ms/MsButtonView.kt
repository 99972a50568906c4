/*
 * Lays out a row of buttons inflated from a shared layout, sizing them by weight and styling them
 * from integer style codes. Height, text size, gap, width cap per unit of weight, line count and
 * focusability are read once from XML in init and then applied to each button that addButton adds.
 * addButton also sums the weights into totalWeight, which onMeasure uses to shrink the row down to
 * the cap. setButtonEnabled, setButtonText and setButtonSubTag find buttons again by the String
 * tag they were added with. setButtonEnabled also reads a white-style marker set in addButton to
 * choose the text color.
 */
package jp.co.solnevan.android.suumo.ui.ms

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import util.DimensionUtil

class MsButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Sum of every added button's weight; addButton only adds to it, and onMeasure reads it.
     */
    private var totalWeight = 0f

    private val buttonHeight: Int

    private val buttonTextSize: Int

    private val buttonMargin: Int

    private val maxButtonWidth: Int

    @JvmField
    val buttonFocusable: Boolean

    private val buttonLines: Int

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        isBaselineAligned = false

        // Attributes are read by index within R.styleable.MsButtonView. Defaults are raw pixels,
        // so an unset height gives 44 px whatever the density. Zero for text size, width cap or
        // lines turns that feature off.
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.MsButtonView
        )

        buttonHeight = array.getDimensionPixelOffset(2, 44)
        buttonTextSize =
            array.getDimensionPixelOffset(4, 0)
        buttonMargin = array.getDimensionPixelSize(5, 0)
        maxButtonWidth = array.getDimensionPixelSize(0, 0)
        buttonLines = array.getInt(3, 0)
        buttonFocusable = array.getBoolean(1, true)

        // The TypedArray must not be read after recycling, which is why every value is copied into
        // a field first.
        array.recycle()
    }

    fun addButtonByResId(
        resId: Int, style: Int, weight: Float, tag: String?,
        listener: OnClickListener?
    ) {
        // Resolves the string resource, then does exactly what addButton does.
        addButton(this.context.getString(resId), style, weight, tag, listener)
    }

    fun addButton(
        text: CharSequence?, style: Int, weight: Float, tag: String?,
        listener: OnClickListener?
    ) {
        // Inflated without attaching, so that addView below can supply layout params built from
        // buttonHeight and the weight.
        val button = (inflater.inflate(
            R.layout.ui_msbuttonview_button, this, false
        ) as Button)
        button.setTag(tag)
        button.setOnClickListener(listener)
        button.setText(text)

        // Applied in pixels and only when an attribute gave a size; otherwise the layout's own
        // size stays.
        if (buttonTextSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        }

        // A code outside the six constants leaves the inflated background and text color
        // unchanged. Only WHITE and NETGREEN change the text color, and only NETGREEN sets a 40 dp
        // minimum height.
        when (style) {
            STYLE_RED -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_red_button)
            }
            STYLE_BLUE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_blue_button)
            }
            STYLE_GREEN -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_green_button)
            }
            STYLE_WHITE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_white_button)
                button.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.gl_black
                    )
                )
            }
            STYLE_ORANGE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_orange_button)
            }
            STYLE_NETGREEN -> {
                button.setBackgroundResource(R.drawable.selector_common_a_button)
                button.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_green_1
                    )
                )
                button.setMinHeight(DimensionUtil.dpToPx(getContext(), 40))
            }
        }

        // weight がついていればついたまま、ついていないば1をセットする
        val buttonWeight = (if (weight > 0) weight else 1f)

        // Vertical rows fill the width; horizontal rows use width 0 so the weight alone divides
        // the space.
        if (orientation == VERTICAL) {
            addView(button, LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight, buttonWeight))
        } else {
            addView(button, LayoutParams(0, buttonHeight, buttonWeight))
        }

        totalWeight = totalWeight + buttonWeight

        val buttonParams = button.getLayoutParams() as MarginLayoutParams

        // Only buttons after the first get a left margin, which puts gaps between buttons but none
        // at the row's start.
        if (getChildCount() > 1) {
            buttonParams.setMargins(buttonMargin, 0, 0, 0)
        }

        // Marks white buttons so setButtonEnabled can keep their enabled text black instead of
        // white.
        if (style == STYLE_WHITE) button.setTag(R.id.ui_msbuttonview_white, true)

        if (buttonLines > 0) button.setLines(buttonLines)

        button.isFocusable = this.buttonFocusable
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The cap applies only when maxButtonWidth is set. For example, with a cap of 200, two
        // buttons of weight 1 and a margin of 10, totalWeight is 2 and width is 410. An available
        // 600 is measured at exactly 410. An available 405 passes the first check (over 400) but
        // not the second, so normal measuring applies. An available 400 fails the first check.
        if (maxButtonWidth > 0 && measuredWidth > maxButtonWidth * totalWeight.toInt()) {
            val width =
                (maxButtonWidth * totalWeight + (childCount - 1) * buttonMargin).toInt()
            if (measuredWidth > width) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
                return
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setButtonEnabled(tag: String?, enabled: Boolean) {
        // Finds the first descendant whose tag equals this string; an unknown tag does nothing.
        val button = findViewWithTag<Button>(tag)
        if (button != null) {
            button.setEnabled(enabled)
            // Enabled white-style buttons get black text and all others white; every disabled
            // button gets gray3.
            val tag = button.getTag(R.id.ui_msbuttonview_white)
            if (tag != null) {
                button.setTextColor(
                    ContextCompat.getColor(
                        context,
                        (if (enabled) R.color.gl_black else R.color.gl_gray3)
                    )
                )
            } else {
                button.setTextColor(
                    ContextCompat.getColor(
                        context,
                        (if (enabled) R.color.gl_white else R.color.gl_gray3)
                    )
                )
            }
        }
    }

    fun setButtonText(tag: String?, text: CharSequence) {
        val textView = findViewWithTag<Button>(tag)
        // A missing button is ignored silently, as in the other tag-based setters.
        textView?.text = text
    }

    fun setButtonSubTag(tag: String?, subTag: Any) {
        val view = findViewWithTag<Button>(tag)
        // Stored under a separate key, so the primary tag used for lookups stays intact.
        view?.setTag(R.id.ui_msbuttonview_sub_tag, subTag)
    }

    /**
     * タグキー
     */
    object TagKeys {
        /**
         * Each key is the class's canonical name plus a suffix, giving distinct strings that can
         * be passed as addButton tags.
         */
        @JvmField
        val setKey: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".set")

        /**
         * 検索する
         */
        @JvmField
        val searchKey: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".search")

        /**
         * 条件を削除
         */
        @JvmField
        val clearKey: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".clear")

        /**
         * 特定の条件を利用する
         */
        @JvmField
        val conditionKey: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".condition")

        /**
         * その他1
         */
        @JvmField
        val other1Key: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".other1")

        /**
         * その他2
         */
        @JvmField
        val other2Key: String? =
            MsButtonView::class.java.getCanonicalName()?.plus(".other2")
    }

    companion object {
        /**
         * Codes matched in addButton's when; any other value gets no styling.
         */
        const val STYLE_RED: Int = 1

        const val STYLE_BLUE: Int = 2

        const val STYLE_GREEN: Int = 3

        const val STYLE_WHITE: Int = 4

        const val STYLE_ORANGE: Int = 5

        const val STYLE_NETGREEN: Int = 6
    }
}
