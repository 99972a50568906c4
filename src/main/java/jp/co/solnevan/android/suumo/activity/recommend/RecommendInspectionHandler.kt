/*
 * Handles a choice from the inspection menu by its index: each matching label either changes
 * fields of the activity's first list item and resubmits the rebuilt item variables to the
 * adapter, or hides the inspection menu.
 */
package jp.co.solnevan.android.suumo.activity.recommend

import android.view.View

import jp.co.solnevan.android.suumo.R

internal class RecommendInspectionHandler(private val activity: RecommendListActivity) : (Int) -> Unit {
    override fun invoke(which: Int) {
        // which must be a valid index into inspectionItems; an out-of-range index throws before
        // any label is compared.
        val selectedItem = activity.inspectionItems[which]

        if (selectedItem == activity.getString(R.string.label_recommend_list_replace_no_image)) {
            // Only items[0] is changed, so activity.items must not be empty for any of the replace
            // options.
            activity.items[0].kanigazo = ""
            activity.items[0].kanigazoB = ""
            activity.adapter.submitList(activity.buildItemVariables(activity.items))
        } else if (selectedItem == activity.getString(R.string.label_recommend_list_replace_land)) {
            // Nothing changes, not even the list, unless the first item's shubetsu is exactly
            // "030".
            if (activity.items[0].shubetsu == "030") {
                activity.items[0].kenchikujokenFlg = "1"
                activity.adapter.submitList(activity.buildItemVariables(activity.items))
            }
        } else if (selectedItem == activity.getString(R.string.label_recommend_list_replace_ms_frk)) {
            if (activity.isKrType) {
                // The code is appended, not set, so choosing this option twice appends "N021001"
                // twice.
                activity.items[0].kikaku = activity.items[0].kikaku.orEmpty() + "N021001"
                activity.adapter.submitList(activity.buildItemVariables(activity.items))
            }
        } else if (selectedItem == activity.getString(R.string.label_recommend_list_remove_menu)) {
            // Only hides the menu; the items and the adapter are left as they are.
            activity.binding.inspectionMenu.visibility = View.GONE
        }
    }
}
