/*
 * Keeps the pager in step with the tabs: selecting a tab shows the page at the same index, while
 * unselect, reselect and a null tab are ignored.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import com.google.android.material.tabs.TabLayout

class RentPersonalizeTopTabListener(
        val activity: RentPersonalizeTopActivity
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        /* NOP */
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        /* NOP */
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {

            // 選択されたタブから選択された内容を表示
            activity.binding.viewPager.setCurrentItem(tab.position)
        }
    }
}
