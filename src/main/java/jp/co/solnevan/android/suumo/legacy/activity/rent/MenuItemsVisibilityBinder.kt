/*
 * Hides the toolbar's mylist and share menu items when the flag is true and shows them when it is
 * false, so the two items always share one visibility.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.R

internal class MenuItemsVisibilityBinder(
    private val activity: RentPropertyDetailActivity,
) : (Boolean) -> Unit {
    override fun invoke(isMylisted: Boolean) {
        activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist)
            .setVisible(!isMylisted)
        activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_share)
            .setVisible(!isMylisted)
    }
}
