/*
 * Wraps one inflated TextView in a LinearLayout and pushes each property through its setter
 * straight into that TextView. Property initializers only fill backing fields, so the constructor
 * body assigns the properties again from the styled attributes once the TextView has been found.
 * Only from that point does the TextView pick the values up. The enabled state is mirrored onto
 * the TextView as well.
 */
package jp.co.solnevan.android.suumo.rent.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * 賃貸画面用の共通ボタンView
 */
@OpenForTesting
class RentButtonView : LinearLayout
{
    val textView: TextView

    @DrawableRes
    var icon: Int = -1
        set(value) {
            field = value
            // A negative value clears the start drawable; any other value is loaded as a drawable
            // and placed at the start with its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                if(value >= 0) ContextCompat.getDrawable(context, value) else null,
                null,
                null,
                null
            )
        }

    var text: CharSequence? = null
        set(value) {
            field = value
            textView.text = value
        }

    var textColors: ColorStateList? = ContextCompat.getColorStateList(context, R.color.white)
        set(value) {
            field = value
            textView.setTextColor(value)
        }

    // Reads the colour the TextView currently resolves for its own state, not a value kept in this
    // view.
    @get:ColorInt
    val textColor: Int
        get() { return textView.currentTextColor }

    var textSize:Float? = null
        set(value) {
            field = value
            if (value != null) {
                // TextView.setTextSize(float) treats the value as sp; assigning null leaves the
                // current size untouched.
                textView.setTextSize(value)
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.ui_rent_rentbuttonview, this)
        textView = findViewById(R.id.ui_rent_rentbuttonview_textview)
        textView.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.ui_rent_rentbuttonview_drawable_padding)

        val array = context.obtainStyledAttributes(attrs, R.styleable.RentButtonView, defStyleAttr, defStyleRes)

        // When the attribute is absent, the default is the current -1, so the setter clears any
        // icon.
        icon = array.getResourceId(R.styleable.RentButtonView_suumo_rent_buttonIcon, icon)
        text = array.getString(R.styleable.RentButtonView_suumo_rent_buttonText)
        val tintList = array.getColorStateList(R.styleable.RentButtonView_suumo_rent_buttonTextColor)
        textColors = tintList ?: ContextCompat.getColorStateList(context, R.color.white)

        // A size of 0 or a missing attribute turns on uniform auto-sizing instead; e.g. 14 sets 14
        // sp and skips auto-sizing.
        if (array.getInt(R.styleable.RentButtonView_suumo_rent_buttonViewTextSize, 0) != 0) {
            textSize = array.getInt(R.styleable.RentButtonView_suumo_rent_buttonViewTextSize, 0).toFloat()
        } else {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }

        array.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the TextView's enabled state in step, so state-based text colours resolve against
        // the same state as this view.
        textView.isEnabled = enabled
    }

    fun setTextColor(@ColorRes value: Int) {
        textColors = ContextCompat.getColorStateList(context, value)
    }
}
