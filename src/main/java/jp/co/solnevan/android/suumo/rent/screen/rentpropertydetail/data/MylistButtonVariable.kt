/*
 * Describes how the mylist button is drawn: its label, text size, text color and icon. create
 * picks each value from two inputs: whether the property is already in the mylist, and whether
 * raihouyoyakuDispFlg allows the visit display. The mylist state picks the active or inactive icon
 * and a gray or black text color. The visit flag picks between the two text size dimensions and,
 * in the label, the line-break form.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

data class MylistButtonVariable(
        var text: String? = null,
        var textSize: Int? = null,
        var textColor: Int? = null,
        var resourceId: Int? = null
) {
    companion object {
        fun create(context: Application, isMylist: Boolean, basic: PropertyListDetailResponseDto) =
            MylistButtonVariable().apply {
                text = null
                textSize = null
                textColor = null
                resourceId = null

                // Only the exact string "1" counts as true; null or any other value gives false.
                val isYoyakuDispOK = "1" == basic.raihouyoyakuDispFlg

                resourceId = if (isMylist) {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active
                } else {
                    R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue
                }

                textColor = if (isMylist) {
                    context.getColor(R.color.gl_gray5)
                } else {
                    context.getColor(R.color.gl_black)
                }

                // getDimensionPixelSize turns the dimension into whole pixels for the current
                // screen density.
                textSize = context.resources.getDimensionPixelSize(
                        if (isYoyakuDispOK) {
                            R.dimen.rent_detail_firstview_add_mylist_visit_exist_text_size
                        } else {
                            R.dimen.rent_detail_firstview_add_mylist_visit_none_text_size
                        })

                // Pair compares by value, so each branch matches one Boolean combination. For
                // example, a property not in the mylist with flag "1" gets the inactive blue icon,
                // black text, the visit-exist size and the add label with a line break.
                text = when (Pair(isMylist, isYoyakuDispOK)) {
                    Pair(true, true) -> context.getString(R.string.label_activityx_rentpropertydetail_already_added_mylist_break_line)
                    Pair(true, false) -> context.getString(R.string.label_activityx_rentpropertydetail_already_added_mylist)
                    Pair(false, true) -> context.getString(R.string.label_activityx_rentpropertydetail_add_mylist_break_line)
                    Pair(false, false) -> context.getString(R.string.label_activityx_rentpropertydetail_add_mylist)
                    else -> ""
                }
            }
    }
}
