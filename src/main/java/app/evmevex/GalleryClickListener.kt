package app.evmevex

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity

/**
 * Click listener of the price list gallery's controls. Kind 0 closes the screen, kind 1 steps back
 * one page and any other kind steps forward; the page indicator is refreshed after each step.
 */
class GalleryClickListener(
    private val activity: MsPriceListGalleryActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                activity.viewPager.currentItem = activity.viewPager.currentItem - 1
                activity.updatePageIndicator()
            }
            else -> {
                activity.viewPager.currentItem = activity.viewPager.currentItem + 1
                activity.updatePageIndicator()
            }
        }
    }
}
