/*
 * Shows history items in a horizontal list and relays user actions to the view model's history
 * listener. The constructor builds an adapter whose four click callbacks pass the project code
 * through unchanged, inflates the layout into this frame, and gives the list a horizontal linear
 * layout manager with no item animator. A scroll listener reports each visible item's project code
 * through onItemShown once the firstScrolled gate opens, and posts a single one-pixel nudge
 * whenever pendingScroll is set. The cassette container starts hidden.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewXBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryViewAdapter
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryViewAdapterX

/**
 * 履歴を表示するView
 */
@OpenForTesting
class KrPersonalizeTopHistoryViewX(context: KrPersonalizeTopActivity, private val actionListener: KrPersonalizeTopViewModel.HistoryViewActionListener) : FrameLayout(context, null) {

    @VisibleForTesting
    val binding: KrPersonalizeTopHistoryViewXBinding

    private val dataBindingComponent = SuumoBindingComponent()
    @VisibleForTesting
    private val viewAdapter: KrPersonalizeTopHistoryViewAdapterX
    private var items: List<KrPersonalizeTopHistoryView.ItemVariable> = emptyList()
    /**
     * Armed flag: the next scroll callback posts one nudge and clears the flag, so each arming
     * yields a single nudge.
     */
    private var pendingScroll = false
    /**
     * Public so callers can reset the gate; while false, a callback with dx of 0 or less only
     * opens it and reports nothing.
     */
    var firstScrolled = false

    init {
        this.viewAdapter = KrPersonalizeTopHistoryViewAdapterX(context, getDataBindingComponent(), object : KrPersonalizeTopHistoryViewAdapter.ActionListener {
            override fun onItemClick(projectCode: String) {
                actionListener.onItemClick(projectCode)
            }

            override fun onFavoriteClick(projectCode: String) {
                actionListener.onFavoriteClick(projectCode)
            }

            override fun onInquiryClick(projectCode: String) {
                actionListener.onInquiryClick(projectCode)
            }

            override fun onReserveClick(projectCode: String) {
                actionListener.onReserveClick(projectCode)
            }

        })

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
                inflater, R.layout.ui_krpersonalizetophistoryview_x, this, true, getDataBindingComponent())

        binding.clickListener = View.OnClickListener {
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager.t1(initialPosition)
        binding.historyRecyclerView.layoutManager = layoutManager
        binding.historyRecyclerView.adapter = viewAdapter
        // Without an item animator, list updates are redrawn with no change animations.
        binding.historyRecyclerView.itemAnimator = null

        binding.historyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (pendingScroll) {
                    // Posted rather than run inline, so the extra scroll happens after the current
                    // callback returns.
                    Handler(Looper.getMainLooper()).post {
                        recyclerView.scrollBy(1, 0)
                    }
                    pendingScroll = false
                }
                // Example: a first callback with dx 0 only sets firstScrolled, and every later
                // callback reports, even a leftward one; a rightward callback with dx 5 reports at
                // once, even before the gate opens.
                if (dx > 0 || firstScrolled) {
                    val layout = recyclerView.layoutManager as? LinearLayoutManager
                    if (layout != null) {
                        // 表示中の項目をリスナーへ通知する
                        for (i in layout.b1()..layout.c1()) {
                            // Each entry is cast to ItemVariable, so the adapter list must hold
                            // only that type; visible items are reported again on every later
                            // scroll.
                            val projectCd = (viewAdapter.currentList[i] as KrPersonalizeTopHistoryView.ItemVariable).projectCd
                            actionListener.onItemShown(projectCd)
                        }
                    }

                } else {
                    firstScrolled = true
                }
            }

        })

        binding.KrPersonalizeTopHistoryViewCassette.visibility = View.GONE
    }

    fun getDataBindingComponent(): DataBindingComponent {
        return dataBindingComponent
    }

    companion object {
        internal val initialPosition = 0
    }
}
