/*
 * Watches scrolling of the feature list, using the first and last visible positions. The first
 * time position 0 leaves the visible range, it calls onRefreshRequested once and sets featureFlag
 * on the fragment to stop repeats. On every scroll event it also asks the detail activity to check
 * impressions for the banner, the comparison view and the recommend view.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.util.Range
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeatureScrollListener(private val recyclerView: RecyclerView, private val fragment: MsPropertyDetailFeatureFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reads the constructor's RecyclerView, not the callback parameter; a missing manager or
        // one that is not a LinearLayoutManager stops here.
        val linearLayoutManager = this@FeatureScrollListener.recyclerView.layoutManager as LinearLayoutManager?

        // if no linear layout manager, skip
        if (linearLayoutManager == null) {
            return
        }
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()

        // once the first item has left the visible range, notify the listener a single time
        if (!Range(first, last).contains(0)) {
            if (!fragment.featureFlag) {
                if (fragment.actionListener != null) {
                    fragment.actionListener!!.onRefreshRequested()
                }
                fragment.featureFlag = true
            }
        }

        // These checks run on every scroll event, whether or not the refresh above fired.
        fragment.detailActivity.checkJukatsuImpression(fragment.bannerImageView, "_bukken-top")
        fragment.detailActivity.checkHankyoImpression(fragment.comparisonView, "_bukken-top")
        // レコメンドの計測
        fragment.detailActivity.checkInViewRecommend(fragment.recommendView)
    }
}
