/*
 * Wraps a single inflated TextView in a LinearLayout and forwards text, size, a leading icon,
 * colors and the enabled state to it. The init block reads four styled attributes (icon, text,
 * color list, integer size) and routes each through the matching property setter, so XML and code
 * follow the same rules. When no size attribute is given, the TextView gets uniform auto-sizing
 * instead of a fixed size.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import compat.ColorCompat

import jp.co.solnevan.android.suumo.R

import styleable.MsInfoTableStyleable

open class RentButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0 ) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val textView: TextView

    open var text: CharSequence? = null
        set(value) {
            textView.text = value
            field = value
        }
    open var textSize: Float? = null
        set(value) {
            value?.let {
                textView.textSize = it
            }
            field = value
        }

    /**
     * A value of -1, or any negative value, clears the drawable; only the left compound slot is
     * set, and the other three are always cleared.
     */
    open var icon: Int = -1
        set(value) {
            val drawable = if (value >= 0) ColorCompat.getDrawable(context, value) else null
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            field = value
        }

    // 文字色のデフォルトは白
    open var textColors: ColorStateList? = ColorCompat.getColorStateList(context, R.color.white)
        set(value) {
            textView.setTextColor(value)
            field = value
        }

    /**
     * The setter takes a color resource id and resolves it through textColors, but the getter
     * returns the TextView's current color int, so reading back does not give the id that was set.
     */
    open var textColor: Int
        set(value) {
            textColors = ColorCompat.getColorStateList(context, value)
        }
        get() {
            return textView.currentTextColor
        }

    init {
        View.inflate(context, R.layout.ui_rent_rentbuttonview, this)
        textView = findViewById(R.id.ui_rent_rentbuttonview_textview)

        // アイコンとの間隔
        textView.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.ui_rent_rentbuttonsview_drawable_padding)
        // Indices 0 to 3 below are icon, text, color list and size, in the order of the styleable
        // array.
        val a = context.obtainStyledAttributes(attrs, MsInfoTableStyleable.RentButtonView, defStyleAttr, defStyleRes)

        // アイコン
        icon = a.getResourceId(0, -1)
        // 文字列
        text = a.getString(1)
        // 文字色設定チェック
        val textColors = a.getColorStateList(2)
        // The property initializer does not run the setter, so this assignment is what actually
        // pushes a color (white when the attribute is absent) into the TextView.
        this.textColors = textColors ?: ColorCompat.getColorStateList(context, R.color.white)
        // A size of 0 counts as unset; a non-zero value goes through TextView.textSize, which
        // treats it as scaled pixels, and auto-size is then left off.
        val textSizeA = a.getInt(3, 0)
        if (textSizeA != 0) {
            textSize = textSizeA.toFloat()
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }
        a.recycle()
    }

    /**
     * Passing the state down lets the TextView's state-list colors switch to their disabled
     * entries.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
    }
}
