package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val activity: MsPriceListGalleryActivity) : ViewPager.OnPageChangeListener {
    override fun t2(position: Int, positionOffset: Float) {}

    override fun Q1(state: Int) {}

    /**
     * Only a page selection refreshes the indicator; the other two callbacks do nothing.
     */
    override fun B(position: Int) {
        activity.updatePageIndicator()
    }

}
