/*
 * Lists the five property types offered on the property-type page. Each entry pairs a string
 * resource and a drawable resource with a fixed code string. values() returns the entries in
 * declaration order, so reordering them reorders any list built from values(). The codes are plain
 * Strings, so any comparison against them is an exact match that includes the leading zero.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

import androidx.annotation.IdRes

import jp.co.solnevan.android.suumo.R

enum class MatchingConditionPropertyType(
    @IdRes
    val titleResId: Int,
    @IdRes
    val imageResId: Int,
    val propertyType: String
) {
    /**
     * Every entry has a distinct code; a duplicate would make a code-to-entry lookup ambiguous.
     */
    NEW_HOUSE(
        R.string.label_matching_condition_property_type_list_item_new_house_text,
        R.drawable.odan_lv1_icon_normal_48px_color_newkd,
        "020"
    ),
    USED_HOUSE(
        R.string.label_matching_condition_property_type_list_item_used_house_text,
        R.drawable.odan_lv1_icon_normal_48px_color_usedkd,
        "021"
    ),
    NEW_MANSION(
        R.string.label_matching_condition_property_type_list_item_new_mansion_text,
        R.drawable.odan_lv1_icon_normal_48px_color_newms,
        "010"
    ),
    USED_MANSION(
        R.string.label_matching_condition_property_type_list_item_used_mansion_text,
        R.drawable.odan_lv1_icon_normal_48px_color_usedms,
        "011"
    ),
    LAND(
        R.string.label_matching_condition_property_type_list_item_land_text,
        R.drawable.odan_lv1_icon_normal_48px_color_land,
        "030"
    )
}
