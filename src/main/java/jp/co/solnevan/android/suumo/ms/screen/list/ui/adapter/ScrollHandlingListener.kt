/*
 * Saves each horizontal room-layout list's scroll state in the adapter, keyed by the list's
 * projectCd tag. The scrollbar shows only while dragging and is hidden 500 ms after scrolling
 * stops.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter

import androidx.recyclerview.widget.RecyclerView

class ScrollHandlingListener(val adapter: MsPropertyListAdapter, val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    private val hideScrollbar = Runnable {
        recyclerView.isHorizontalScrollBarEnabled = false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val body = this.recyclerView
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Cancelling the pending hide keeps a new drag from losing its scrollbar.
                body.removeCallbacks(hideScrollbar)
                body.isHorizontalScrollBarEnabled = true
            }
            RecyclerView.SCROLL_STATE_IDLE -> body.postDelayed(hideScrollbar, 500L)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
       // A list without a String tag saves nothing.
       val body = recyclerView.tag as? String
       body?.let {
            adapter.scrollPositions[it] = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }
}
