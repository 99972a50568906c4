/*
 * Shows or hides the header as list scrolling changes direction, refreshing the bulk-select
 * underline on every scroll event.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import androidx.recyclerview.widget.RecyclerView

/**
 * 一覧のスクロール検知を行うクラス
 *
 * スクロール方向を検知して、方向が変わったときに表示を切り替える
 *
 * @param activity MylistActivityのインスタンス
 */
class MylistRecyclerScrollListener(private val activity: MylistActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // bulkSelectUnderlineの表示状態を更新
        activity.updateBulkSelectUnderline()
        val direction = dy // 縦方向の動き量
        // 方向転換されたかチェック
        if (direction != 0) {
            val scrollingDown = direction > 0
            // 方向が変わってたら
            if (activity.pendingCount > 0 != scrollingDown) {
                activity.setHeaderVisible(direction <= 0, true)
                activity.pendingCount = direction
            }
        }
    }
}
