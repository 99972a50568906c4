/*
 * Listens to the two-tab pager. Position 0 is the recommend tab, and any other position is the
 * notice tab. onPageScrollStateChanged sets the activity's pendingFlag when a drag starts. A swipe
 * reports that before onPageSelected, which reads the flag to choose the impression's action_type
 * and then clears it. Selecting a tab also flips the two list views' selected states and refreshes
 * the shown tab's adapter.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param

/**
 * [NewArrivalActivity.onCreate] 内のイベントハンドラ
 *
 * @param activity [NewArrivalActivity]
 */
class NewArrivalActivityOnCreate8(private val activity: NewArrivalActivity) : ViewPager.SimpleOnPageChangeListener() {
    /**
     * {@inheritDoc}
     *
     * @param position position
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                val data = BeaconData(NewArrivalActivity::class.java)
                // The value is "imp_swipe" if a drag came before this selection, and "imp_tap"
                // otherwise, for example when the page changes without a drag.
                data.addParam(Param("action_type", if (this@NewArrivalActivityOnCreate8.activity.pendingFlag) "imp_swipe" else "imp_tap"))
                BeaconTracker.trackEvent(this@NewArrivalActivityOnCreate8.activity, "ImpRecommendTab", data, 0)
                // Exactly one list view is left selected. Only the adapter of the tab now shown is
                // refreshed.
                this@NewArrivalActivityOnCreate8.activity.recommendListView.isSelected = true
                this@NewArrivalActivityOnCreate8.activity.notificationListView.isSelected = false
                this@NewArrivalActivityOnCreate8.activity.recommendAdapter.notifyDataSetChanged()
            }
            else -> {
                val data = BeaconData(NewArrivalActivity::class.java)
                data.addParam(Param("action_type", if (this@NewArrivalActivityOnCreate8.activity.pendingFlag) "imp_swipe" else "imp_tap"))
                BeaconTracker.trackEvent(this@NewArrivalActivityOnCreate8.activity, "ImpNoticeTab", data, 0)
                this@NewArrivalActivityOnCreate8.activity.notificationListView.isSelected = true
                this@NewArrivalActivityOnCreate8.activity.recommendListView.isSelected = false
                this@NewArrivalActivityOnCreate8.activity.notificationAdapter.notifyDataSetChanged()
            }
        }

        // Clearing the flag here means the next selection without a drag is logged as a tap.
        this@NewArrivalActivityOnCreate8.activity.pendingFlag = false
    }

    /** {@inheritDoc}  */
    override fun onPageScrollStateChanged(state: Int) {
        // ドラッグ開始時はスワイプによるページ切替とみなす
        if (1 == state) {
            // State 1 is ViewPager.SCROLL_STATE_DRAGGING. Settling and idle states leave the flag
            // as it is.
            this@NewArrivalActivityOnCreate8.activity.pendingFlag = true
        }
    }
}
