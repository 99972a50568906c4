/*
 * Reacts to layout passes for two kinds of target chosen by type. With type 0 the target is taken
 * as a HistoryTopFragment: when no parent activity exists or the first pager page is showing, and
 * a tutorial is due, a tutorial listener is attached to one list row. Any other type takes the
 * target as a RentSortPopupWindow and sets its bottom padding. The cast is unchecked, so type must
 * match the object passed in. The listener never removes itself and so runs on every layout pass;
 * the popup branch relies on isPaddingAdjusted to act only once.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.view.ViewTreeObserver
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow
import calvizo.core.util.DisplayUtil
import kotlin.math.min

class HistoryTopLayoutListener(val target: Any, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val fragment = target as HistoryTopFragment
                val parentActivity = fragment.historyListActivity
                if (parentActivity == null || parentActivity.binding.historyListViewpager.currentItem == 0) {
                    if (fragment.viewModel.shouldShowTutorial()) {
                        // Row index is 3 when publishNowShown is true and sortOrder is "0", 1 when
                        // neither holds, and 2 when exactly one holds.
                        val index = when (Pair(fragment.viewModel.publishNowShown, fragment.viewModel.sortOrder == "0")) {
                            Pair(true, true) -> 3
                            Pair(false, false) -> 1
                            else -> 2
                        }
                        // 現在選択されている履歴表示と変わっていないか
                        val focusedHistory = fragment.historyDto
                        // Proceeds only when no history is focused or the focused history's code
                        // matches the active history's code.
                        if (focusedHistory == null || HistoryTopFragment.getHistoryCode(focusedHistory) == HistoryTopFragment.getHistoryCode(fragment.viewModel.findActiveHistory())) {
                            // The row must already exist. For example, with index 3 and only 3
                            // children, no tutorial listener is attached.
                            if (fragment.listView.childCount > index) {
                                fragment.listView.getChildAt(index).viewTreeObserver.addOnGlobalLayoutListener(HistoryTopTutorialLayoutListener(fragment, index))
                            }
                        }
                    }
                }
            }

            else -> {
                val popup = target as RentSortPopupWindow
                if (!popup.isPaddingAdjusted) {
                    // The flag is set before measuring, so a popup with no room below is not
                    // measured again on later passes.
                    popup.isPaddingAdjusted = true
                    // 画面下端からはみ出さないように下の余白を調整する
                    val location = IntArray(2)
                    val binding = popup.binding
                    binding.root.getLocationOnScreen(location)
                    val top = location[1]
                    val root = binding.root
                    val height = root.height
                    val context = popup.context
                    // Example: with a 2000 px screen, top 1500 and height 400, space is 100, so
                    // the padding becomes the smaller of 8dp in pixels and 100. A space of 0 or
                    // less leaves the padding unchanged.
                    val space = DisplayUtil.getScreenHeight(context) - (top + height)
                    if (space > 0) {
                        root.setPadding(0, 0, 0, min(DisplayUtil.dpToPx(8, context), space))
                    }
                }
            }
        }
    }
}
