/*
 * Flips the activity's prevButtonLayout between shown and gone, then tells the pager adapter to
 * show captions only while it is shown and redraws the pages.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto

class MylistWelneVikRoomLayoutListener(
    override val activity: MylistWelneVikActivity,
    override val mylistWelneVikParamDto: MylistWelneVikParamDto
) : MylistWelneVikPagerAdapter.ActionListener {

    override fun toggleRoomLayoutVisibility() {
        activity.binding.prevButtonLayout.visibility =
            if (activity.binding.prevButtonLayout.isShown) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // isShown is read after the change, so captions follow the new state, and it also requires
        // every ancestor to be visible.
        activity.pagerAdapter.showCaptions = activity.binding.prevButtonLayout.isShown
        activity.pagerAdapter.notifyDataSetChanged()
    }

}
