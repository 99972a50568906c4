/*
 * On each page selection, marks the first property of the selected list as visible and passes the
 * pager and that list to the coordinator layout's k. It then tracks a tap on the matching tab.
 * contents and tabs are both indexed by pager position, so each must match the pager's order and
 * length, or the lookup fails.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView

class RentPersonalizeTopPageChangeListener(
        val contents: ArrayList<Pair<ViewGroup, RentPersonalizePropertyListView>>,
        val activity: RentPersonalizeTopActivity,
        val tabs: List<RentPersonalizeTopTab>
) : ViewPager.SimpleOnPageChangeListener() {

    @Suppress("DEPRECATION")
    override fun B(position: Int) {
        val list = contents[position].second
        list.notifyFirstPropertyVisible()
        // 表示中の一覧をCoordinatorLayoutのネストスクロール対象として通知
        activity.binding.coordinatorLayout.k(activity.binding.viewPager, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)

        activity.viewModel.trackTap(tabs[position])
    }
}
