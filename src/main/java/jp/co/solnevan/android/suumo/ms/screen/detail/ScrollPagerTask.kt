/*
 * Expands the app bar and, when a list position is pending in the activity's selectedPage, scrolls
 * the current tab's RecyclerView to it.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R

class ScrollPagerTask(val activity: MsPropertyDetailActivity) : Runnable {
    override fun run() {
        activity.appBarLayout.setExpanded(true)

        val adapter = activity.viewPager.adapter as MsPropertyDetailActivity.TabLayoutPagerAdapter?
        val count = activity.pages.size
        val currentItem = activity.viewPager.currentItem

        // Scroll the current tab's list to the pending position once its view exists, then clear it
        if (activity.selectedPage >= 0 && adapter != null && count > currentItem) {
            val currentFragment = adapter.instantiateItem(activity.viewPager, currentItem) as Fragment
            // Leaves selectedPage set when the fragment has no view yet, so a later run can still
            // apply it.
            if (currentFragment.view == null) {
                return
            }
            val recyclerView = currentFragment.view?.findViewById<View>(R.id.recyclerView)
            if (recyclerView is RecyclerView) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.scrollToPositionWithOffset(activity.selectedPage, 0)
            }

            // Cleared even when no RecyclerView is found, so a pending position is used at most
            // once.
            activity.selectedPage = -1
        }
    }
}
