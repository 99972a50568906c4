/*
 * Rebuilds the shop appeal container. After setting the binding variable, it clears the old child
 * views and adds one RentShopAppealPointView per appeal point, so repeated calls do not stack
 * duplicates.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.ui.adapter.ListItemClickListener
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView

/**
 * 店舗アピールセクション - ViewModelデータバインディング
 */
internal class ShopAppealBinder(val activity: RentPropertyDetailActivity) :
        (RentPropertyDetailActivity.ShopAppealSection) -> Unit {
    override fun invoke(section: RentPropertyDetailActivity.ShopAppealSection) {
        // For DataBinding
        activity.binding.setShopAppealVariable(section.variable)

        // Setup Views
        activity.binding.shopAppealContainer.removeAllViews()
        for (point in section.variable.appealPoints) {
            val view = RentShopAppealPointView(activity, null).apply {
                binding.setAppealPoint(point)
                // The link's ListItemClickListener gets id 3, the point view itself as its target
                // and no item.
                binding.appealPointLink.setOnClickListener(ListItemClickListener(3, this, null))
            }
            activity.binding.shopAppealContainer.addView(view)
        }
    }
}
