/*
 * A tab label whose text style follows the view's state: bold when selected, blue when enabled and
 * gray when disabled. Each setter override calls super first and then restyles, and init applies
 * the starting style.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R

class RentPersonalizeTabItemView(context: Context) : FrameLayout(context, null) {
    /**
     * inflate with this as root attaches the layout and returns this view, so findViewById finds
     * text1 among the inflated children.
     */
    private val titleView: TextView = LayoutInflater.from(context).inflate(R.layout.rent_personalize_tab_item, this)
            .findViewById(android.R.id.text1)

    init {
        updateStyle()
    }

    private fun updateStyle() {
        titleView.typeface = if (isSelected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        titleView.setTextColor(ContextCompat.getColor(context, if (isEnabled) R.color.gl_blue8 else R.color.gl_gray5))
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first, so isEnabled already holds the new value when updateStyle reads it.
        super.setEnabled(enabled)
        updateStyle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStyle()
    }
}
