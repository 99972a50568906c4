/*
 * Hides or shows the gallery's navigation bar when the pager adapter asks for a footer toggle,
 * then passes the new state to the adapter's indicator and redraws every page.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto

class FooterToggleListener(
        override val activity: MylistKrGalleryActivity,
        override val paramDto: MylistKrGalleryParamDto
) : MylistKrGalleryPagerAdapter.ActionListener {

    override fun toggleFooter() {
        with(activity.binding) {
            navigationLayout.visibility = if (navigationLayout.isShown) View.GONE else View.VISIBLE
            // isShown is read after the change, so the flag follows the new state; it is false
            // whenever any ancestor view is hidden.
            activity.adapter.showIndicator = navigationLayout.isShown
            activity.adapter.notifyDataSetChanged()
        }
    }
}
