/*
 * Handles taps on a recommended property card, choosing by an integer action code whether to page
 * the image carousel forward or pass a detail or favorite tap, with the item's project code, to
 * the item view's action listener.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.view.View
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendItemBinding

class PropertyItemClickListener(
    val itemView: KrPersonalizeTopOneFeedRecommendPropertyItemView,
    val binding: KrPersonalizeTopOneFeedRecommendItemBinding,
    val action: Int,
) : View.OnClickListener {

    /**
     * Swaps the argument order and fixes the action at 0, the picture-tap case.
     */
    constructor(
        binding: KrPersonalizeTopOneFeedRecommendItemBinding,
        itemView: KrPersonalizeTopOneFeedRecommendPropertyItemView,
    ) : this(itemView, binding, 0)

    override fun onClick(v: View) {
        binding.apply {
            when (action) {
                // Tapped picture: move to the next image if there is one
                0 -> {
                    // Advances only while a next page exists: with three image URLs and current
                    // item 2, 3 < 3 fails and the pager stays put; a null item or URL list counts
                    // as zero images.
                    if (thumbnailPager.currentItem + 1 < (item?.propertyImageUrl?.size ?: 0)) {
                        thumbnailPager.setCurrentItem(thumbnailPager.currentItem + 1, true)
                    }
                }

                // Tapped detail button
                1 -> {
                    // A missing item or project code is passed on as an empty string rather than
                    // null.
                    val projectCode = item?.projectCd ?: ""
                    itemView.actionListener.onDetailTapped(thumbnailPager.currentItem, projectCode)
                }

                // Tapped favorite button
                else -> {
                    // Every action value other than 0 and 1 is treated as a favorite tap.
                    val projectCode = item?.projectCd ?: ""
                    itemView.actionListener.onFavoriteTapped(projectCode)
                }
            }
        }
    }
}
