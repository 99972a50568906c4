/*
 * Forwards each page selection from a ViewPager to the gallery activity so it refreshes its
 * controls and page label; scroll callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val activity: MsPriceListGalleryActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        activity.updatePageIndicator()
    }

}
