/*
 * Renders a vertical, bordered list of surroundings rows, each with an icon chosen by item code
 * and the item's name. The init block fixes the layout parameters, background, orientation and a
 * 1dp padding. setItems then appends rows separated by border views and looks icons up in
 * SURROUNDINGS_ICONS.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import kotlin.math.roundToInt

class RentSurroundingsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Plain holder filled by RentPropertySurroundingSection; either field may be null.
     */
    class SurroundingItem {
        var code: String? = null
        var name: String? = null
    }

    init {
        // One density-independent pixel converted to whole pixels, e.g. a density of 2.625 gives
        // 2.625, rounded to 3.
        val dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetail_surroundingview)
        orientation = VERTICAL
        setPadding(dp1, dp1, dp1, dp1)
    }

    /**
     * Existing children are not removed, so each call adds after earlier rows; an empty list adds
     * nothing.
     */
    fun setItems(items: List<SurroundingItem>) {
        val inflater = LayoutInflater.from(context)
        items.forEachIndexed { i, item ->
            val row = inflater.inflate(R.layout.ui_rent_rentsurroundingsview_item, this, false)
            val iv = row.findViewById<ImageView>(R.id.ui_rent_rentsurroundingsview_row_icon)
            // A null code, or a code with no key in the map, falls back to the default icon.
            iv.setImageResource(SURROUNDINGS_ICONS[item.code] ?: R.drawable.ic_ui_rent_rentsurroundingsview_default)
            val tv = row.findViewById<TextView>(R.id.ui_rent_rentsurroundingsview_row_body)
            tv.text = item.name
            addView(row)
            // Borders go only between rows: three items give three rows and two borders.
            if (i != items.lastIndex) {
                addView(
                    LayoutInflater.from(context).inflate(R.layout.ui_rent_rentsurroundingsview_border, this, false)
                )
            }
        }
    }

    companion object {
        /**
         * Maps item codes to icon drawables; the "default" key gives the same drawable as the
         * fallback, so an item whose code is literally "default" gets it too.
         */
        val SURROUNDINGS_ICONS = hashMapOf(
            "02060201" to R.drawable.ic_ui_rent_rentsurroundingsview_060201,
            "02060202" to R.drawable.ic_ui_rent_rentsurroundingsview_060202,
            "02060203" to R.drawable.ic_ui_rent_rentsurroundingsview_060203,
            "02060204" to R.drawable.ic_ui_rent_rentsurroundingsview_060204,
            "02060205" to R.drawable.ic_ui_rent_rentsurroundingsview_060205,
            "02060206" to R.drawable.ic_ui_rent_rentsurroundingsview_060206,
            "02060207" to R.drawable.ic_ui_rent_rentsurroundingsview_060207,
            "02060208" to R.drawable.ic_ui_rent_rentsurroundingsview_060208,
            "02060209" to R.drawable.ic_ui_rent_rentsurroundingsview_060209,
            "02060210" to R.drawable.ic_ui_rent_rentsurroundingsview_060210,
            "02060211" to R.drawable.ic_ui_rent_rentsurroundingsview_060211,
            "02060212" to R.drawable.ic_ui_rent_rentsurroundingsview_060212,
            "02060213" to R.drawable.ic_ui_rent_rentsurroundingsview_060213,
            "02060214" to R.drawable.ic_ui_rent_rentsurroundingsview_060214,
            "02060215" to R.drawable.ic_ui_rent_rentsurroundingsview_060215,
            "02060216" to R.drawable.ic_ui_rent_rentsurroundingsview_060216,
            "02060217" to R.drawable.ic_ui_rent_rentsurroundingsview_060217,
            "02060218" to R.drawable.ic_ui_rent_rentsurroundingsview_060218,
            "02060219" to R.drawable.ic_ui_rent_rentsurroundingsview_060219,
            "default" to R.drawable.ic_ui_rent_rentsurroundingsview_default
        )
    }
}
