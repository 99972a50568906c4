/*
 * Builds the mylist button's display values from two booleans. One says whether the property is
 * already in the mylist. The other says whether raihouyoyakuDispFlg is "1". Together they choose
 * the icon, the colour, the text size and the label, and create bundles these into one instance.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

/**
 * MylistButtonViewから使用するデータを持ったクラスです。
 *
 */
data class MylistButtonVariable(

    var text: String? = null,
    var textSize: Int? = null,
    var textColor: Int? = null,
    var resourceId: Int? = null
) {
    companion object {
        fun create(context: Application,
                          isMylist: Boolean,
                          basic: PropertyListDetailResponseDto): MylistButtonVariable
        {
            // Only the exact string "1" counts, so null or any other value gives false.
            val isRaihou = "1" == basic.raihouyoyakuDispFlg
            val resourceId = if (isMylist) R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue
            val textColor = context.getColor(if (isMylist) R.color.gl_gray5 else R.color.gl_black)
            // The raihou flag alone picks the size, whatever the mylist state is.
            val textSize = context.resources.getDimensionPixelSize(
                    if (isRaihou) R.dimen.rent_detail_firstview_add_mylist_visit_exist_text_size
                    else R.dimen.rent_detail_firstview_add_mylist_visit_none_text_size)
            // Matching on a Pair covers all four cases. For example, (true, false) gives the
            // already-added label with no line break. The else branch exists because a when over a
            // Pair is not checked for exhaustiveness.
            val text = when (Pair(isMylist, isRaihou)) {
                Pair(true, true) -> context.getString(R.string.label_activityx_rentpropertydetail_already_added_mylist_break_line)
                Pair(true, false) -> context.getString(R.string.label_activityx_rentpropertydetail_already_added_mylist)
                Pair(false, true) -> context.getString(R.string.label_activityx_rentpropertydetail_add_mylist_break_line)
                Pair(false, false)-> context.getString(R.string.label_activityx_rentpropertydetail_add_mylist)
                else -> ""
            }
            return MylistButtonVariable(text, textSize, textColor, resourceId)
        }
    }
}
