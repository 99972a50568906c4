/*
 * Renders a list of surroundings entries as a bordered vertical stack of rows, each row an icon
 * beside a label. The constructor fixes the container's size, background, orientation and padding.
 * setItems then inflates one row per entry and picks its icon from iconResByCode by the entry's
 * code, using default when the code has no mapping. It also puts a border view between consecutive
 * rows.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import kotlin.math.roundToInt

class RentSurroundingsView : LinearLayout {

    companion object {
        // Icon for each surroundings category code
        @JvmField
        val iconResByCode = hashMapOf(
            "02060201" to R.drawable.rent_lv_1_icon_environment_shopping,
            "02060202" to R.drawable.rent_lv_1_icon_environment_supermarket,
            "02060203" to R.drawable.rent_lv_1_icon_environment_convenience_stores,
            "02060204" to R.drawable.rent_lv_1_icon_environment_drugstore,
            "02060205" to R.drawable.rent_lv_1_icon_environment_supermarket,
            "02060206" to R.drawable.rent_lv_1_icon_environment_school,
            "02060207" to R.drawable.rent_lv_1_icon_environment_school,
            "02060208" to R.drawable.rent_lv_1_icon_environment_school,
            "02060209" to R.drawable.rent_lv_1_icon_environment_child,
            "02060210" to R.drawable.rent_lv_1_icon_environment_hospital,
            "02060211" to R.drawable.rent_lv_1_icon_environment_bank,
            "02060212" to R.drawable.rent_lv_1_icon_environment_building,
            "02060213" to R.drawable.rent_lv_1_icon_environment_book,
            "02060214" to R.drawable.rent_lv_1_icon_environment_bank,
            "02060215" to R.drawable.rent_lv_1_icon_environment_building,
            "02060216" to R.drawable.rent_lv_1_icon_environment_park,
            "02060217" to R.drawable.rent_lv_1_icon_environment_building,
            "02060218" to R.drawable.rent_lv_1_icon_environment_lunch,
            "02060219" to R.drawable.rent_lv_1_icon_environment_school
        )

        // Icon used for codes without a mapping
        @JvmField
        val default = R.drawable.rent_lv_1_icon_environment_building

    }

    class Surrounding {
        lateinit var code: String
        lateinit var text: String
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // Converts 1dp to whole pixels for the padding. At density 1.5 the raw 1.5px rounds to 2,
        // and at density 2.0 it stays 2.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).roundToInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        background = context.getDrawable(R.drawable.shape_ui_rentpropertydetail_surroundingview)
        orientation = VERTICAL
        setPadding(dp, dp, dp, dp)
    }

    fun setItems(items: List<PropertyDetailResponseDto.Result.ShuhenKankyo>) {
        val inflater = LayoutInflater.from(context)
        // Rows are appended after any children already present, so a second call adds a second set
        // rather than replacing the first. An empty list adds nothing.
        items.forEachIndexed { i, it ->
            val item = inflater.inflate(R.layout.ui_rent_rentsurroundingsview_item, this, false)
            // The row layout must contain both ids, because the non-null assertions throw
            // otherwise.
            item.findViewById<ImageView>(R.id.ui_rent_rentsurroundingsview_row_icon)!!.setImageResource(iconResByCode[it.shuhenKankyoCd] ?: default)
            item.findViewById<TextView>(R.id.ui_rent_rentsurroundingsview_row_body)!!.text = it.shuhenKankyoNm
            addView(item)
            // Borders go only between rows. Three items give row, border, row, border, row, which
            // is five children in all.
            if (i != items.lastIndex) {
                addView(LayoutInflater.from(context).inflate(R.layout.ui_rent_rentsurroundingsview_border, this, false))
            }
        }
    }
}
