/*
 * Builds a row of styled buttons that are added at runtime and sized by weight, and lets callers
 * change a button later by finding it through the String tag it was added with. The init block
 * reads height, text size, margin, width cap, line count and focusability from XML attributes
 * once. Each addButton call then inflates a button, colors it by Type, adds it with weighted
 * layout params and adds its weight to totalWeight. onMeasure uses that running total and the
 * child count to cap the row's width. setButtonEnabled, setButtonSubTag and setButtonText all find
 * their target with findViewWithTag, so each button's tag should be unique.
 */
package jp.co.solnevan.android.suumo.ms.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import calvizo.core.util.DisplayUtil

class MsButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val inflater: LayoutInflater
    /**
     * Running sum of the weights of all added buttons; nothing here ever lowers it, so views
     * removed by other means still count toward the width cap.
     */
    private var totalWeight = 0f
    private val buttonHeight: Int
    private val buttonTextSize: Int
    private val buttonsMargin: Int
    private val baseMaxWidth: Int
    private val buttonLines: Int
    private val buttonFocusable: Boolean

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        isBaselineAligned = false
        inflater = LayoutInflater.from(context)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.MsButtonView)
        // getDimensionPixelOffset returns the default as given, so with no attribute the height is
        // 44 pixels, not 44 dp.
        buttonHeight = ta.getDimensionPixelOffset(R.styleable.MsButtonView_ms_buttonHeight, 44)
        // Zero keeps the text size of the inflated button layout, because addButton overrides it
        // only when it is positive; buttonLines below works the same way.
        buttonTextSize = ta.getDimensionPixelOffset(R.styleable.MsButtonView_ms_buttonTextSize, 0)
        buttonsMargin = ta.getDimensionPixelSize(R.styleable.MsButtonView_ms_buttonsMargin, 0)
        baseMaxWidth = ta.getDimensionPixelSize(R.styleable.MsButtonView_ms_baseMaxWidth, 0)
        buttonLines = ta.getInt(R.styleable.MsButtonView_ms_buttonLines, 0)
        buttonFocusable = ta.getBoolean(R.styleable.MsButtonView_ms_buttonFocusable, true)
        ta.recycle()
    }

    /**
     * Resolves the string resource and delegates, so both overloads build and style buttons the
     * same way.
     */
    fun addButton(@StringRes res: Int, @Type type: Int, weight: Float, tag: String?, onClickListener: OnClickListener?) {
        addButton(context.getString(res), type, weight, tag, onClickListener)
    }

    fun addButton(text: String?, @Type type: Int, weight: Float, tag: String?, onClickListener: OnClickListener?) {
        val button = inflater.inflate(R.layout.ui_msbuttonview_button, this, false) as Button
        button.tag = tag
        button.setOnClickListener(onClickListener)
        button.text = text

        if (buttonTextSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize.toFloat())
        }

        // GRAY sets nothing and keeps the background and text color of the inflated layout; WHITE
        // and GREEN_BORDERED also set a text color, and GREEN_BORDERED a 40 dp minimum height.
        when (type) {
            Type.RED -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_red_button)
            }
            Type.BLUE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_blue_button)
            }
            Type.GREEN -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_green_button)
            }
            Type.WHITE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_white_button)
                button.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
            }

            Type.ORANGE -> {
                button.setBackgroundResource(R.drawable.selector_ui_ms_buttonview_orange_button)
            }
            Type.GREEN_BORDERED -> {
                button.setBackgroundResource(R.drawable.selector_common_a_button)
                button.setTextColor(ContextCompat.getColor(context, R.color.color_green_1))
                button.minHeight = DisplayUtil.dpToPx(40, context)
            }
            Type.GRAY -> {
            }
        }

        val lp: LayoutParams

        @Suppress("LiftReturnOrAssignment")
        if (orientation == VERTICAL) {
            lp = LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight, if (weight > 0) weight else 1f)
        } else {
            lp = LayoutParams(0, buttonHeight, if (weight > 0) weight else 1f)
        }
        addView(button, lp)

        // The weight is added as laid out, so a button given weight 0 counts as 1 in the width cap
        // in onMeasure too.
        totalWeight += lp.weight

        // After addView the button holds lp. Every button but the first gets buttonsMargin on its
        // left, which gives the childCount - 1 gaps that onMeasure adds in.
        val mlp = button.layoutParams as ViewGroup.MarginLayoutParams

        if (childCount > 1) {
            mlp.setMargins(buttonsMargin, 0, 0, 0)
        }

        if (type == Type.WHITE) {
            // The keyed tag tells setButtonEnabled to restore black text rather than white when
            // this button is enabled again.
            button.setTag(Tag.whiteId, true)
        }

        if (buttonLines > 0) {
            button.setLines(buttonLines)
        }

        button.isFocusable = buttonFocusable
    }

    // Limits the width to baseMaxWidth per unit of weight plus the margins between buttons
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)

        // The first check truncates totalWeight, for example 1.5 to 1, so it only prefilters; the
        // second uses the exact weight plus the gaps. With baseMaxWidth 100, two buttons of weight
        // 1 and buttonsMargin 8, max is 208: a 300 px spec becomes EXACTLY 208, and 200 px is
        // measured unchanged.
        if (baseMaxWidth > 0 && measureWidth > baseMaxWidth * totalWeight.toInt()) {
            val margin = buttonsMargin * (childCount - 1)
            val max = (baseMaxWidth * totalWeight + margin).toInt()

            if (measureWidth > max) {
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setButtonEnabled(tag: String?, enabled: Boolean) {
        // findViewWithTag searches this row and its children by equals on the tag; if nothing
        // matches, the call has no effect.
        val button = findViewWithTag<Button>(tag)
        if (button != null) {
            button.isEnabled = enabled
            if (button.getTag(Tag.whiteId) != null) {
                // Disabled buttons get gray text. Enabled ones return to black if marked WHITE and
                // to white otherwise, whatever color addButton set.
                button.setTextColor(if (enabled) ContextCompat.getColor(context, R.color.gl_black) else ContextCompat.getColor(context, R.color.gl_gray3))
            } else {
                button.setTextColor(if (enabled) ContextCompat.getColor(context, R.color.gl_white) else ContextCompat.getColor(context, R.color.gl_gray3))
            }
        }
    }

    fun setButtonSubTag(tag: String?, subTag: Any) {
        val button = findViewWithTag<Button>(tag)
        button?.setTag(subTagId, subTag)
    }

    fun setButtonText(tag: String?, text: CharSequence) {
        val button = findViewWithTag<Button>(tag)
        button?.text = text
    }

    companion object {
        /**
         * A keyed tag id, so the sub tag is stored beside the plain lookup tag instead of
         * replacing it.
         */
        private val subTagId = R.id.ui_msbuttonview_sub_tag
    }

    object Tag {
        /**
         * Ready-made tag values built from the class's canonical name; canonicalName can be null,
         * so they are nullable like addButton's tag parameter.
         */
        val setKey = MsButtonView::class.java.canonicalName?.plus(".set")
        val searchKey = MsButtonView::class.java.canonicalName?.plus(".search")
        val clearKey = MsButtonView::class.java.canonicalName?.plus(".clear")

        val conditionKey = MsButtonView::class.java.canonicalName?.plus(".condition")
        val other1Key = MsButtonView::class.java.canonicalName?.plus(".other1")
        val other2Key = MsButtonView::class.java.canonicalName?.plus(".other2")

        val whiteId = R.id.ui_msbuttonview_white
    }

    @IntDef(Type.GRAY, Type.RED, Type.BLUE, Type.GREEN, Type.WHITE, Type.ORANGE, Type.GREEN_BORDERED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val GRAY = 0
            const val RED = 1
            const val BLUE = 2
            const val GREEN = 3
            const val WHITE = 4
            const val ORANGE = 5
            const val GREEN_BORDERED = 6
        }
    }
}
