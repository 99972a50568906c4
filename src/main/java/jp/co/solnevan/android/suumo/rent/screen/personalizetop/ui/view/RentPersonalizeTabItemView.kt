/*
 * A tab view whose title style follows the view's own state: bold text when selected, and blue
 * text when enabled or gray when disabled. The setEnabled and setSelected overrides reapply the
 * style after each state change.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R

class RentPersonalizeTabItemView(context: Context) : FrameLayout(context, null) {
    val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.rent_personalize_tab_item, this)
        titleView = findViewById(android.R.id.text1)
        // Applies the initial style once the title view has been found.
        updateStyle()
    }

    fun updateStyle() {
        titleView.apply {
            typeface = if (this@RentPersonalizeTabItemView.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Both checks read the outer view's state, not the TextView's own state.
            setTextColor(ContextCompat.getColor(this@RentPersonalizeTabItemView.context, if (this@RentPersonalizeTabItemView.isEnabled) R.color.gl_blue8 else R.color.gl_gray5))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateStyle()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStyle()
    }
}
