/*
 * Runs after a layout pass to place a one-time tutorial overlay over the my-list button of one
 * list row. The button's window position is taken from the card view. The toolbar's window top is
 * subtracted from it to get the space above the button. When that space is positive, the overlay
 * is inflated and sized from these numbers, its tap regions are wired, and it is added to the
 * activity. An impression beacon is then sent and the tutorial status is saved. The listener
 * removes itself at the end of the callback, so it runs once per registration.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListClickListener
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.history.HistoryTopCardView
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryListViewModel

class HistoryTopTutorialLayoutListener(private val fragment: HistoryTopFragment,
                                       private val position: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val listView = fragment.listView
        // getChildAt counts only the rows currently laid out on screen. It returns null when
        // position is out of range, and then no button location is read.
        val childView = listView.getChildAt(position)
        var buttonLoc: List<Int>? = null
        if (childView is HistoryTopCardView) {
            buttonLoc = childView.getMyListButtonLocation()
        }

        // If the activity or toolbar is missing, location stays [0, 0], so yOffset is 0 and the
        // button's raw y is used.
        val location = IntArray(2)
        fragment.activity?.findViewById<View>(R.id.history_list_toolbar)?.getLocationInWindow(location)

        val xLoc = buttonLoc?.getOrNull(0)
        val yLoc = buttonLoc?.getOrNull(1)
        val yOffset = location.getOrNull(1)

        if (xLoc != null && yLoc != null && yOffset != null) {
            // Example: button y 400 and toolbar y 100 give top 300. The tutorial content is then
            // 300 high and the left view is as wide as the button's x.
            val top = yLoc - yOffset
            if (top > 0) {
                fragment.historyListActivity?.let { activity ->
                    val left = xLoc
                    val height = top

                    // An overlay already held by the activity is left as it is, so a repeated
                    // layout adds no second one and sends no second beacon.
                    if (activity.coachMarkView == null) {
                        val coachMark = activity.layoutInflater.inflate(R.layout.history_top_tutorial, null)

                        coachMark.findViewById<View>(R.id.history_top_tutorial_left_view)?.layoutParams?.width = left
                        coachMark.findViewById<View>(R.id.history_top_tutorial_content)?.layoutParams?.height = height

                        // Each of the eight regions gets its own index, from 0 to 7, so
                        // HistoryListClickListener can tell which one was tapped.
                        coachMark.findViewById<View>(R.id.history_top_tutorial_top_view)?.setOnClickListener(HistoryListClickListener(activity, 0))
                        coachMark.findViewById<View>(R.id.history_top_tutorial_left_view)?.setOnClickListener(HistoryListClickListener(activity, 1))
                        coachMark.findViewById<View>(R.id.history_top_tutorial_right_view)?.setOnClickListener(HistoryListClickListener(activity, 2))
                        coachMark.findViewById<View>(R.id.history_top_tutorial_bottom_view)?.setOnClickListener(HistoryListClickListener(activity, 3))
                        coachMark.findViewById<View>(R.id.tutorial_spot_view_top)?.setOnClickListener(HistoryListClickListener(activity, 4))
                        coachMark.findViewById<View>(R.id.tutorial_spot_view_bottom)?.setOnClickListener(HistoryListClickListener(activity, 5))
                        coachMark.findViewById<View>(R.id.tutorial_spot_view_left)?.setOnClickListener(HistoryListClickListener(activity, 6))
                        coachMark.findViewById<View>(R.id.tutorial_spot_view_right)?.setOnClickListener(HistoryListClickListener(activity, 7))

                        activity.coachMarkView = coachMark
                        // The overlay is added on top of the activity's content and fills it.
                        activity.addContentView(coachMark, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))

                        val listViewModel = activity.viewModel
                        val data = BeaconData(HistoryListViewModel::class.java)
                        BkRepository.trackEventBeacon(listViewModel.bkRepository, "ImpMylistTutorial", data)
                    }
                }
                // Saved whenever top is positive, even if no overlay was added.
                // Any value but 0 marks the tutorial as shown (the view model shows it while 0).
                fragment.viewModel.preferenceConfig.preferences.edit().putInt("history_top_tutorial_status", 1).apply()
            }
        }

        (childView ?: listView).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
