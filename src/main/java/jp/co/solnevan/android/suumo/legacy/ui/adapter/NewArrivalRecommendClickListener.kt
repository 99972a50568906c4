/*
 * Sends a click to the adapter's listener with the stored list position: kind 0 reports a
 * thumbnail click, and any other kind a mylist click.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.View

/**
 * 物件の保存・キープボタン押下時、または、物件カセット押下時のクリックリスナー
 */
class NewArrivalRecommendClickListener(
        private val adapter: NewArrivalRecommendAdapter,
        private val position: Int,
        private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> adapter.listener.onThumbnailClicked(position)
            else -> adapter.listener.onMylistClicked(position)
        }
    }
}
