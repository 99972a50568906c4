/*
 * Watches scrolling of the feature list. The first time item 0 leaves the visible range, it tells
 * the fragment's action listener that the feature tab was selected. On every scroll event it has
 * the detail activity check impressions of the banner, comparison and recommend views.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy

import android.util.Range

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeatureScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: MsPropertyDetailFeatureFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reads the stored recyclerView, not the callback argument, and returns early if its
        // layout manager isn't a LinearLayoutManager.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager? ?: return


        // 先頭のアイテムが表示範囲外になったら一度だけリスナーに通知する
        val itemRange = Range(layoutManager.b1(), layoutManager.d1())
        val categoryLabels = MsPropertyDetailFeatureFragment.categoryLabels

        fragment.run {
            // The fragment's loadingFlag limits this to one notification.
            if (!itemRange.contains(0) && !loadingFlag) {
                actionListener?.onFeatureTabSelected()
                loadingFlag = true
            }


            detailActivity.checkJukatsuImpression(bannerImageView, "_bukken-top")
            detailActivity.checkNearbyImpression(comparisonView, "_bukken-top")
            detailActivity.checkInViewRecommend(recommendView)
        }
    }
}
