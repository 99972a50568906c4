/*
 * Builds the personalize top screen's tabs from the list of tab kinds that are available. Each
 * kind is paired with a title and its prebuilt property list view. Those views become the
 * activity's pager pages, listeners for page and scroll changes are attached to drive impression
 * checks, and one TabLayout tab is added per entry. The same tabs list feeds the adapter, both
 * listeners and the TabLayout, so their indices line up.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeTabItemView

class PersonalizeTabsSetup(
    private val historyListView: RentPersonalizePropertyListView,
    private val mylistView: RentPersonalizePropertyListView,
    private val recommendListView: RentPersonalizePropertyListView,
    private val newRecommendListView: RentPersonalizePropertyListView,
    private val activity: RentPersonalizeTopActivity,
    private val pickupView: RentPersonalizePickupView,
    private val searchConditionView: RentPersonalizeSearchConditionView,
    private val tabLayout: TabLayout,
) : (List<RentPersonalizeTopTab>) -> Unit {
    /**
     * Listeners and tabs are only ever added here, never removed, so a second invoke would stack
     * them on top of the first.
     */
    override fun invoke(availableTabs: List<RentPersonalizeTopTab>) {
        // 表示するタブの順にタイトルと物件リストを対応付ける
        val viewByTab = mapOf(
            RentPersonalizeTopTab.HISTORY to ("閲覧履歴" to historyListView),
            RentPersonalizeTopTab.MYLIST to ("お気に入り" to mylistView),
            RentPersonalizeTopTab.RECOMMEND to ("おすすめ" to recommendListView),
            RentPersonalizeTopTab.NEW_RECOMMEND to ("新着" to newRecommendListView),
        )
        // The order follows availableTabs, not the map. A kind with no map entry is dropped. For
        // example, [RECOMMEND, HISTORY] gives the pages おすすめ then 閲覧履歴. An empty list leaves no
        // pages and no tabs.
        val tabs = availableTabs
            .mapNotNull { viewByTab[it] }

        // The pages are the list views themselves, in tabs order. The adapter is kept on the
        // activity and also set on the pager.
        activity.pagerAdapter = RentPersonalizeTopActivity.StaticPagerAdapter(ArrayList<ViewGroup>(tabs.map { it.second }))
        activity.binding.viewPager.adapter = activity.pagerAdapter

        activity.binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // 選択されたタブの物件リストへ通知
                tabs[position].second.checkFirstPropertyShown()
            }
        })

        activity.binding.appBarLayout.addOnOffsetChangedListener(
            ImpressionTracker(tabs, activity, pickupView, searchConditionView),
        )

        tabs.forEach {
            val tab = tabLayout.newTab().apply {
                text = it.first
                customView = RentPersonalizeTabItemView(activity)
            }
            // Only the first tab added is selected, because tabCount is 0 only at that point.
            tabLayout.addTab(tab, tabLayout.tabCount == 0)
        }

        // 先頭タブの物件リストへ通知
        tabs.firstOrNull()?.second?.checkFirstPropertyShown()
    }
}
