/*
 * Forwards each ViewPager page selection to the activity, refreshing the page indicator first and
 * then the action footer; scroll callbacks are ignored.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import androidx.viewpager.widget.ViewPager

class SetUpAdapter4PageChangeListener(val activity: MsPropertyListGalleryActivity) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        activity.updatePageIndicator()
        activity.updateActionFooterVisibility()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
