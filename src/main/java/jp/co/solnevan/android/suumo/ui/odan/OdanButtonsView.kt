/*
 * Builds a horizontal row of buttons. Each button is a FrameLayout inflated from one layout and
 * holds a TextView label, and callers change it later through the string tag they gave it when it
 * was added. addButton sizes each button by weight and styles it by one of the three type
 * constants. The other methods find the button with findViewWithTag and change its enabled state,
 * label, visibility or start icon. Text size, spacing and focusability are read once from styled
 * attributes in the constructor and applied inside addButton.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import common.MsInfoTableStyleable
import compat.ColorCompat
import jp.co.solnevan.android.suumo.R

/** タグで識別するボタンを横並びで表示する Viewクラス. */
@SuppressLint("CustomViewStyleable")
class OdanButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Each tag is the canonical class name plus a suffix, so it is unlikely to equal a tag set
     * elsewhere. addButton and setButtonEnabled compare against these tags with == to pick label
     * colors for the share, comparison and inquiry buttons.
     */
    object ButtonTags {
        val inquiryTag = "${OdanButtonsView::class.java.canonicalName}.inquiry"
        val shareTag = "${OdanButtonsView::class.java.canonicalName}.share"
        val comparisonTag = "${OdanButtonsView::class.java.canonicalName}.comparison"
    }

    /**
     * Left margin in pixels, put before every button except the first; it is 0 when the attribute
     * is absent.
     */
    private var buttonMargin: Int = 0
    /**
     * Label size in pixels; 0 (attribute absent) keeps the layout's own text size, because
     * addButton only overrides it when the value is positive.
     */
    private var textSize: Int = 0
    private var inflater: LayoutInflater? = null

    /**
     * Applied to each label TextView as it is added; defaults to true.
     */
    private var focusable = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        isBaselineAligned = false

        inflater = LayoutInflater.from(getContext())

        // Attributes are read by index into MsInfoTableStyleable.OdanButtonsView, so indices 1, 3
        // and 4 must stay in step with the order of that array.
        val ts = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.OdanButtonsView)
        textSize = ts.getDimensionPixelOffset(3, 0)
        buttonMargin = ts.getDimensionPixelSize(4, 0)
        val bottomMargin = ts.getDimensionPixelSize(0, 0)

        val horizontalAlignment = ts.getInt(2, 0)

        focusable = ts.getBoolean(1, true)
        ts.recycle()
    }

    /** 与えられたtextResIdをボタンのラベルテキストとし、ボタンを追加する. */
    fun addButton(textResId: Int, type: Int, weight: Float, tag: String?, onClickListener: OnClickListener?) {
        // The string is resolved first, so an invalid textResId throws before anything is inflated
        // or added.
        val text = getContext().getString(textResId)
        inflater?.let {
            // Inflated with this view as parent but not attached, so addView below adds it exactly
            // once with weighted params.
            val layout = it.inflate(R.layout.ui_odanbuttonsview_button, this, false)
            layout as FrameLayout
            val textView = layout.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            layout.tag = tag
            layout.setOnClickListener(onClickListener)
            textView.text = text

            if (textSize > 0) {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textSize.toFloat(),

                )
            }
            // A type other than the three constants leaves the layout's own background and text
            // color unchanged.
            when (type) {
                BUTTON_TYPE_RED -> layout.setBackgroundResource(R.drawable.btn_common_red_normal)
                BUTTON_TYPE_WHITE -> {
                    layout.setBackgroundResource(R.drawable.btn_common_white_normal)
                    // White buttons tagged share or comparison get color_black_3 text; every other
                    // white button gets black.
                    if (tag == OdanButtonsView.ButtonTags.shareTag || tag == OdanButtonsView.ButtonTags.comparisonTag) {
                        textView.setTextColor(ColorCompat.getColor(context, R.color.color_black_3))
                    } else {
                        textView.setTextColor(ColorCompat.getColor(context, R.color.black))
                    }
                }
                BUTTON_TYPE_ORANGE -> layout.setBackgroundResource(R.drawable.btn_common_orange_normal)
            }

            // A width of 0 with a weight splits the row's free width in proportion, so weights 2
            // and 1 give two thirds and one third. A weight of 0 or below is treated as 1, so
            // buttons added with 0 share the width equally.
            addView(layout, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (weight > 0.0) weight else 1.0f))

            // addView has already set LinearLayout.LayoutParams, which is a MarginLayoutParams, so
            // the cast holds. childCount already counts this button, so childCount > 1 means it is
            // not the first and it gets buttonMargin on its left.
            val params = layout.layoutParams as MarginLayoutParams
            if (childCount > 1) {
                params.setMargins(buttonMargin, 0, 0, 0)
            }
            textView.isFocusable = focusable
        }
    }

    /** タグを指定してボタンが有効かどうかを返します. */
    fun isButtonEnabled(tag: String?): Boolean {
        // findViewWithTag matches by equals and searches this view and its descendants. A null tag
        // or no match gives false, and with duplicate tags the first match found wins.
        val layout = findViewWithTag<View>(tag)
        return if (layout != null) {
            layout.isEnabled
        } else false
    }

    /** タグを指定してボタンの状態を設定します. */
    fun setButtonEnabled(tag: String?, type: Int, enabled: Boolean) {
        // type must be the one the button was added with, because it decides which background is
        // restored on enable; passing another type gives the button that type's look. Disabled
        // buttons of every type share one disabled background.
        val findView = findViewWithTag<View>(tag)
        if (findView != null) {
            val layout = findView as View
            // A disabled view does not fire the click listener that addButton set on it.
            layout.isEnabled = enabled
            when (type) {
                // Red buttons keep their text color in both states.
                BUTTON_TYPE_RED -> {
                    layout.setBackgroundResource(
                        if (enabled) {
                            R.drawable.btn_common_red_normal
                        } else {
                            R.drawable.odan_mylist_footer_disabled
                        }
                    )
                }
                BUTTON_TYPE_WHITE -> {
                    layout.setBackgroundResource(
                        if (enabled) {
                            R.drawable.btn_common_white_normal
                        } else {
                            R.drawable.odan_mylist_footer_disabled
                        }
                    )
                    val text = layout.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
                    // When disabled, share and comparison labels turn gl_gray3, and other white
                    // labels turn white on the disabled background.
                    if (tag == OdanButtonsView.ButtonTags.shareTag ||
                        tag == OdanButtonsView.ButtonTags.comparisonTag
                    ) {
                        text.setTextColor(
                            ColorCompat.getColor(
                                context,
                                if (enabled) {
                                    R.color.color_black_3
                                } else {
                                    R.color.gl_gray3
                                }
                            )
                        )
                    } else {
                        text.setTextColor(
                            ColorCompat.getColor(
                                context,
                                if (enabled) {
                                    R.color.black
                                } else {
                                    R.color.white
                                }
                            )
                        )
                    }
                }
                BUTTON_TYPE_ORANGE -> {
                    layout.setBackgroundResource(
                        if (enabled) {
                            R.drawable.btn_common_orange_normal
                        } else {
                            R.drawable.odan_mylist_footer_disabled
                        }
                    )
                    val text = layout.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
                    // Only the inquiry button's label changes color; other orange labels keep
                    // theirs.
                    if (tag == OdanButtonsView.ButtonTags.inquiryTag) {
                        text.setTextColor(
                            ColorCompat.getColor(
                                context,
                                if (enabled) {
                                    R.color.white
                                } else {
                                    R.color.gl_gray3
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /** タグを指定してボタンのラベルテキストを設定します.. */
    fun setButtonText(tag: String?, text: CharSequence?) {
        // Changes the label only; an unknown or null tag does nothing.
        var layout = findViewWithTag<View>(tag)
        if (layout != null) {
            layout = layout as View
            val textView = layout.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            textView.text = text
        }
    }

    /** タグを指定してボタンの可視性を設定します. */
    fun setButtonVisibility(tag: String?, visibility: Int) {
        // With GONE the button leaves the weight split and the others share its width. Each later
        // button still keeps the left margin it got in addButton.
        val layout = findViewWithTag<View>(tag)
        if (layout != null) {
            layout.visibility = visibility
        }
    }

    /** アイコンを表示する場合に使用します. */
    fun setIcon(tag: String?, iconResId: Int, padding: Int = 0) {
        // iconResId 0 removes any icon; otherwise the drawable is placed at the label's left at
        // its intrinsic size. padding is applied in both cases, so clearing with the default also
        // resets the gap to 0.
        val findView = findViewWithTag<View>(tag)
        findView?.let {
            val textView = it.findViewById<TextView>(R.id.ui_odan_odanbuttonsview_textview)
            if (iconResId == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                val icon = ColorCompat.getDrawable(context, iconResId)
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            textView.setCompoundDrawablePadding(padding)
        }
    }

    /**
     * Button type values passed to addButton and setButtonEnabled.
     */
    companion object {
        const val BUTTON_TYPE_RED = 0x00000001
        const val BUTTON_TYPE_WHITE = 0x00000002
        const val BUTTON_TYPE_ORANGE = 0x00000003
    }
}
