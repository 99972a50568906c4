/*
 * Remembers where the recommend list came to rest: on each idle scroll state it saves the view's
 * layout manager state into the listener adapter's scroll-state cache under the listener's cache
 * key.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter.RecommendListener

class RecommendScrollListener(
        val listener: RecommendListener,
        val view: NewArrivalRecommendView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // スクロールが止まった
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list is read through the view's binding rather than the recyclerView argument,
            // so binding must already be set; a null layout manager stores a null state.
            val layoutManager = view.binding.recyclerView.layoutManager
            val scrollState = layoutManager?.onSaveInstanceState()

            listener.adapter.scrollStateCache.put(listener.cacheKey, scrollState)
        }
    }
}
