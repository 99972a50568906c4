/*
 * Builds a row or column of action buttons inside a LinearLayout. Each button is inflated from a
 * shared layout, styled by a numeric type, tagged with a caller-supplied string and given weighted
 * layout params. The later setters find a button again by that tag through findViewWithTag and
 * then reach its inner text view by id, so a button's tag must be set when it is added and should
 * differ from the other buttons' tags. Button height, text size and line spacing are read once
 * from styled attributes at construction and apply to every button added afterwards. Orientation
 * should be set before adding buttons, since sizing and margins read it at add time.
 */
package jp.co.solnevan.android.suumo.ui.ms

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import d5.MsInfoTableStyleable
import g0.ColorCompat
import jp.co.solnevan.android.suumo.R

class MsButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * String tags that callers pass to the add methods and the setters. Each is the class's
     * canonical name plus a suffix, and is null only if canonicalName is null. setButtonEnabled
     * compares against TEL_TAG to pick its text colors.
     */
    object ButtonTags {
        @JvmField
        val TEL_TAG: String? = MsButtonsView::class.java.canonicalName?.plus(".tel")
        @JvmField
        val INQUIRY_TAG: String? = MsButtonsView::class.java.canonicalName?.plus(".inquiry")
        @JvmField
        val VISIT_TAG: String? = MsButtonsView::class.java.canonicalName?.plus(".visit")
        @JvmField
        val QUICK_VISIT_TAG: String? = MsButtonsView::class.java.canonicalName?.plus(".quickvisit")
    }

    /**
     * Pixel height for buttons in vertical orientation, defaulting to WRAP_CONTENT when the
     * attribute is missing. Horizontal buttons ignore it.
     */
    private val buttonHeight: Int
    /**
     * Text size in pixels, or null when the attribute is absent or zero. When null, the inflated
     * layout's own size is kept.
     */
    private val textSize: Int?
    private val lineSpacing: Float

    private val inflater: LayoutInflater

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        // Turns off baseline alignment so that buttons whose text wraps to different line counts
        // are not shifted vertically to line up their first baselines.
        isBaselineAligned = false

        // Indices 0, 1 and 2 of the styleable array are read as button height, text size and extra
        // line spacing, all in pixels. The array is recycled once they are read.
        val a = context
            .obtainStyledAttributes(attrs, MsInfoTableStyleable.MsButtonsView)
        buttonHeight = a
            .getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textSizeDimension =
            a.getDimensionPixelSize(1, 0)
        textSize = if (textSizeDimension == 0) null else textSizeDimension
        lineSpacing = a
            .getDimensionPixelSize(2, 0).toFloat()
        a.recycle()

        inflater = LayoutInflater.from(context)
    }

    /**
     * Adds a visit-styled button labelled with the shared visit string. The tag and listener are
     * applied as in addButton.
     */
    fun addVisitButton(weight: Float, tag: String?, listener: OnClickListener?) {
        addButton(context.getString(R.string.label_common_buy_visit_button), BUTTON_TYPE_VISIT, weight, tag, listener)
    }

    /**
     * ボタンを追加する.
     *
     * @param text ボタン表示テキスト
     * @param weight ボタンのweight(横並びの幅均等化等に使用)
     */
    @Suppress("ComplexMethod", "LongParameterList", "NestedBlockDepth")
    fun addButton(
        text: CharSequence?,
        type: Int,
        weight: Float,
        tag: String?,
        listener: OnClickListener?
    ) {
        val height = buttonHeight

        // Inflated with this view as parent but not attached, so the root's layout attributes are
        // resolved. It is attached below with params computed here.
        val button = inflater.inflate(R.layout.ui_msbuttonsview, this, false)
        // This tag is the key every setter later uses to find the button.
        button.tag = tag
        button.setOnClickListener(listener)
        val textView: TextView = button.findViewById(R.id.ui_buy_msbuttonsview_textview)
        textView.let {
            it.text = text
            if (textSize != null) {
                // Applied in raw pixels because the attribute was read with getDimensionPixelSize.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            // Adds lineSpacing pixels between lines with a multiplier of 1, so zero leaves the
            // default spacing.
            it.setLineSpacing(lineSpacing, 1F)
            // The type picks the background selector. Any value not listed, including
            // BUTTON_TYPE_WHITE_ICON, falls to the white background with black text.
            when (type) {
                BUTTON_TYPE_VISIT -> {
                    button.setBackgroundResource(R.drawable.selector_buy_ms_visit_button)
                }
                BUTTON_TYPE_INQUIRY -> {
                    button.setBackgroundResource(R.drawable.selector_buy_ms_inquiry_button)
                }
                BUTTON_TYPE_TEL -> {
                    button.setBackgroundResource(R.drawable.selector_buy_ms_tel_button)
                }
                BUTTON_TYPE_TEL_WITH_ICON -> {
                    button.setBackgroundResource(R.drawable.selector_buy_ms_tel_button)
                    // Places the white phone icon to the left of the text at its intrinsic size.
                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawable(R.drawable.ic_common_buy_tel_white),
                        null, null, null
                    )
                }
                else -> {
                    button.setBackgroundResource(R.drawable.selector_ui_buttonsview_white_button)
                    textView.setTextColor(
                        ColorCompat.getColor(
                            context,
                            R.color.black
                        )
                    )
                }
            }
        }
        // Vertical buttons fill the width and take buttonHeight. Horizontal buttons get width 0,
        // so the weight alone divides the row. A weight of zero or below becomes 1; for example,
        // weights 2 and 0 split the row 2:1.
        if (orientation == VERTICAL) {
            addView(
                button, LayoutParams(
                    LayoutParams.MATCH_PARENT, height,
                    if (weight > 0) weight else 1f
                )
            )
        } else {
            addView(
                button, LayoutParams(
                    0, LayoutParams.WRAP_CONTENT,
                    if (weight > 0) weight else 1f
                )
            )
        }

        if (type == BUTTON_TYPE_WHITE_ICON) {
            // Marks the button as white so that setButtonEnabled switches its text between black
            // and white.
            button.setTag(jp.co.solnevan.android.suumo.R.id.ui_buttonsview_white, true)
        }

        // set margin
        (button.layoutParams as MarginLayoutParams).apply {
            // childCount already includes the new button, so the first button gets no margin and
            // each later one gets a gap before it. That gap is a top margin when vertical and a
            // left margin when horizontal.
            if (childCount > 1) {
                if (orientation == VERTICAL) {
                    setMargins(
                        0,
                        context.resources.getDimensionPixelSize(
                            R.dimen.ui_buy_msbuttonsview_buttons_vertical_margin
                        ),
                        0, 0
                    )
                } else {
                    setMargins(
                        context.resources.getDimensionPixelSize(
                            R.dimen.ui_buy_msbuttonsview_buttons_horizontal_margin
                        ),
                        0, 0, 0
                    )
                }
            }
        }
    }

    /**
     * Adds a caller-built view group as a button. The tag and listener go only on its first direct
     * TextView child, and nothing gets them if there is none. Setters that then look up the
     * standard text view id affect that TextView only if it carries that id. The group always gets
     * width 0 and weighted params whatever the orientation, and follows the same leading-margin
     * rule as addButton.
     */
    @Suppress("ComplexMethod", "LongParameterList", "NestedBlockDepth")
    fun addCustomView(
        customView: ViewGroup,
        weight: Float,
        tag: String?,
        listener: OnClickListener?
    ) {
        for (child in customView.children) {
            if (child is TextView) {
                child.tag = tag
                child.setOnClickListener(listener)
                break
            }
        }

        addView(
            customView, LayoutParams(
                0, LayoutParams.WRAP_CONTENT,
                if (weight > 0) weight else 1f
            )
        )

        // set margin
        (customView.layoutParams as MarginLayoutParams).apply {
            if (childCount > 1) {
                if (orientation == VERTICAL) {
                    setMargins(
                        0,
                        context.resources.getDimensionPixelSize(
                            R.dimen.ui_buy_msbuttonsview_buttons_vertical_margin
                        ),
                        0, 0
                    )
                } else {
                    setMargins(
                        context.resources.getDimensionPixelSize(
                            R.dimen.ui_buy_msbuttonsview_buttons_horizontal_margin
                        ),
                        0, 0, 0
                    )
                }
            }
        }
    }

    /**
     * ボタンのテキストサイズの自動調整を設定する.
     *
     * @param tag [ButtonTags]でボタンの種類を指定
     * @param autoSize ボタンサイズに合わせてサイズ変動を可能にするか
     */
    fun setAutoTextSize(tag: String?, autoSize: Boolean) {
        // Does nothing if no view has the tag or if that view lacks the standard text view.
        // Uniform mode scales the text to fit the button within the library's default bounds,
        // while NONE turns scaling off.
        val button: View? = findViewWithTag(tag)
        button?.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)?.apply {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                this,
                if (autoSize) TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM else TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
        }
    }

    /**
     * ボタンの利用可否を設定する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param enable 利用可否
     */
    fun setButtonEnabled(tag: String?, enable: Boolean) {
        // A tag that matches nothing leaves everything unchanged. A matched button always gets its
        // enabled state. Text color changes only for buttons marked white (black when enabled,
        // white when disabled) and for the TEL_TAG button (gl_white or gl_gray3). The white mark
        // is checked first, so a white TEL button uses the black and white pair.
        findViewWithTag<View>(tag)?.let {
            it.isEnabled = enable
            it.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
                .let { text ->
                    text?.apply {
                        if (it.getTag(jp.co.solnevan.android.suumo.R.id.ui_buttonsview_white) != null) {
                            setTextColor(
                                ColorCompat.getColor(
                                    context,
                                    if (enable) R.color.black else R.color.white
                                )
                            )
                        } else if (tag == ButtonTags.TEL_TAG) {
                            setTextColor(
                                ColorCompat.getColor(
                                    context,
                                    if (enable) R.color.gl_white else R.color.gl_gray3
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * ボタンの高さを変更する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param height 変更したい高さ
     */
    fun setHeight(tag: String?, height: Int) {
        findViewWithTag<View>(tag)?.let {
            val lp = it.layoutParams
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout. In horizontal mode the height starts as WRAP_CONTENT.
            lp.height = height
            it.layoutParams = lp
        }
    }

    /**
     * ボタンアイコンを設定する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param drawableResId ボタンアイコン画像リソースID
     */
    fun setIcon(tag: String?, @DrawableRes drawableResId: Int) {
        findViewWithTag<View>(tag)?.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
            ?.apply {
                // Puts the icon to the left of the text, clears the top, right and bottom
                // drawables, and spaces the icon with the shared drawable padding.
                setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawable(drawableResId), null, null, null
                )
                compoundDrawablePadding = context.resources.getDimensionPixelSize(
                    R.dimen.ui_buy_msbuttonsview_drawable_padding
                )
            }
    }

    /**
     * ボタンテキストを設定する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param text ボタンテキスト
     */
    fun setText(tag: String?, text: CharSequence?) {
        findViewWithTag<View>(tag)?.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
            ?.let {
                it.text = text
            }
    }

    /**
     * ボタンテキストのGravityを設定する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param gravity Gravity
     */
    fun setTextGravity(tag: String?, gravity: Int) {
        findViewWithTag<View>(tag)?.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
            ?.apply {
                setGravity(gravity)
            }
    }

    /**
     * ボタンテキストサイズを指定する.
     *
     * @param tag [ButtonTags]で設定したTAG
     * @param textSize テキストサイズ[dimen値]
     */
    fun setTextSize(tag: String?, textSize: Float) {
        findViewWithTag<View>(tag)?.findViewById<TextView>(R.id.ui_buy_msbuttonsview_textview)
            ?.apply {
                // The value is taken as raw pixels, so a dimension resource must be resolved to
                // pixels before it is passed in.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
    }

    /**
     * Type codes for addButton. Only the listed values are matched in its switch; any other value
     * gets the white style.
     */
    companion object {
        const val BUTTON_TYPE_TEL = 4
        const val BUTTON_TYPE_INQUIRY = 3
        const val BUTTON_TYPE_VISIT = 1
        const val BUTTON_TYPE_TEL_WITH_ICON = 5
        /**
         * Not matched in the type switch, so it gets the white style. It is checked only
         * afterwards, to set the white mark.
         */
        const val BUTTON_TYPE_WHITE_ICON = 99
    }
}
