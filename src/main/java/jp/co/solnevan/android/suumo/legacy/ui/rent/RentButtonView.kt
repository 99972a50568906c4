/*
 * Provides a button-like LinearLayout that wraps a single TextView carrying the label, the text
 * colors, the size and a leading icon. Every public property stores its value and also pushes it
 * straight into that TextView. The init block inflates the layout and looks up the TextView before
 * it applies the XML attributes through those same setters, because the setters need the TextView
 * to exist. Enabled state is mirrored onto the TextView as well.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import kotlin.jvm.JvmOverloads

@OpenForTesting
open class RentButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The setter takes a color resource ID, but the getter returns the resolved current ARGB
     * color, so reading a value and writing it back is not a round trip.
     */
    @ColorRes
    var textColor: Int
        get() = textView.currentTextColor
        set(value) {
            textColors = ContextCompat.getColorStateList(context, value)
        }

    /**
     * A property initializer does not run the setter, so this default reaches the TextView only
     * when init assigns textColors.
     */
    var textColors: ColorStateList? = ContextCompat.getColorStateList(context, R.color.white)
        set(value) {
            textView.setTextColor(value)
            field = value
        }

    var text: CharSequence? = null
        set(value) {
            textView.text = value
            field = value
        }

    /**
     * A null value is stored but leaves the TextView's current size untouched; non-null values go
     * through TextView.setTextSize and are therefore treated as sp.
     */
    var textSize: Float? = null
        set(value) {
            if (value != null) {
                textView.textSize = value
            }
            field = value
        }


    @DrawableRes
    var icon: Int = -1
        set(value) {
            // Negative values, including the default -1, clear the icon.
            val icon = if (0 <= value) {
                ContextCompat.getDrawable(context, value)
            } else {
                null
            }
            // The drawable goes in the start (left) slot at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            field = value
        }

    private val textView: TextView

    init {
        View.inflate(context, R.layout.ui_rent_rentbuttonview, this)
        textView = findViewById(R.id.ui_rent_rentbuttonview_textview)
        textView.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.ui_rent_rentbuttonsview_drawable_padding)

        // Attributes are resolved against defStyleAttr and defStyleRes, and the TypedArray is
        // recycled once everything has been read.
        context.obtainStyledAttributes(attrs, R.styleable.RentButtonView, defStyleAttr, defStyleRes).also {
            icon = it.getResourceId(R.styleable.RentButtonView_suumo_rent_buttonIcon, -1)
            text = it.getString(R.styleable.RentButtonView_suumo_rent_buttonText)
            // A missing color attribute falls back to white, the same value as the property
            // default.
            textColors = it.getColorStateList(R.styleable.RentButtonView_suumo_rent_buttonTextColor) ?:
                    ContextCompat.getColorStateList(context, R.color.white)
            // A preset of 0 means unset and switches on uniform auto-sizing, while any other value
            // is used as a fixed size, so 14 gives 14sp.
            val textSizePreset = it.getInt(R.styleable.RentButtonView_suumo_rent_buttonViewTextSize, 0)
            if (textSizePreset != 0) {
                textSize = textSizePreset.toFloat()
            } else {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
            it.recycle()
        }
    }

    /**
     * Passing enabled down lets the color state list show its disabled colors on the label.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
    }
}
