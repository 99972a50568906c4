/*
 * A horizontally scrolling list of history items, built with data binding, that reports which
 * items are on screen. Construction wires three pieces together. A shared binding component goes
 * to the adapter and the layout. The adapter gets a listener that points back at this view. The
 * RecyclerView gets a scroll listener. That scroll listener forwards each visible item's project
 * code and 1-based position to actionListener, starting from its second callback or from any
 * callback that moves right. The root layout starts hidden.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryViewAdapter

@OpenForTesting
class KrPersonalizeTopHistoryView(
    context: Context,
    val actionListener: KrPersonalizeTopViewModel.HistoryViewActionListener
) : FrameLayout(context, null) {

    companion object {
        const val defaultCount = 0
    }

    interface ActionListener

    data class ItemVariable(
        val projectCode: String,
        val imageUrl: String?,
        val typeName: String,
        val priceText: SpannableStringBuilder,
        val priceColor: Int,
        val subText: String,
        val access: String,
        val myListResourceId: Int,
        val buttonType: Int
    )

    class ButtonType

    /**
     * Created once per view; the adapter and the inflated layout both use it through
     * dataBindingComponent.
     */
    private val bindingComponent = SuumoBindingComponent()
    val dataBindingComponent: DataBindingComponent get() = bindingComponent
    var items = listOf<ItemVariable>()

    @VisibleForTesting
    private val viewAdapter: KrPersonalizeTopHistoryViewAdapter

    @VisibleForTesting
    val binding: KrPersonalizeTopHistoryViewBinding

    /**
     * Stays false until the first scroll callback that does not move right. Once true, every later
     * callback reports impressions whatever its direction.
     */
    var firstScrolled = false
    /**
     * When set, the next scroll callback queues a jump back to position 0 and clears the flag.
     */
    private var pendingImpression = false

    init {
        // Throws ClassCastException if the view is created with any context other than a
        // FragmentActivity.
        val activity = context as FragmentActivity
        viewAdapter = KrPersonalizeTopHistoryViewAdapter(
            activity,
            dataBindingComponent,
            object : KrPersonalizeTopHistoryViewAdapter.ActionListener {
                override val historyView = this@KrPersonalizeTopHistoryView
            }
        )
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_krpersonalizetophistoryview, this, true, dataBindingComponent)

        binding.setHistoryClickListener(ViewClickListener(this, 20))

        LinearLayoutManager(context).also { manager ->
            manager.orientation = RecyclerView.HORIZONTAL
            binding.historyRecyclerView.layoutManager = manager
            binding.historyRecyclerView.adapter = viewAdapter
            // Removing the animator means list updates are applied without change animations.
            binding.historyRecyclerView.itemAnimator = null
            binding.historyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (pendingImpression) {
                        // Posting defers the jump until after the current scroll callback has
                        // returned, instead of scrolling from inside it.
                        Handler(Looper.getMainLooper()).post {
                            recyclerView.scrollToPosition(0)
                        }
                        pendingImpression = false
                    }
                    // The first callback with dx 0 or less, such as one sent after layout, only
                    // sets firstScrolled and reports nothing. A first callback with dx greater
                    // than 0 reports straight away.
                    if (dx > 0 || firstScrolled) {
                        // Report an impression for every history item currently on screen.
                        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                            // findFirstVisibleItemPosition returns -1 when nothing is visible, so
                            // it is clamped to 0; the range 0..-1 is then empty. If items 2 to 4
                            // are visible, positions 3, 4 and 5 are reported.
                            for (i in findFirstVisibleItemPosition().coerceAtLeast(0)..findLastVisibleItemPosition()) {
                                val projectCode = viewAdapter.currentList[i].projectCode
                                actionListener.onHistoryItemImpression(projectCode, i + 1)
                            }
                        }
                    } else {
                        firstScrolled = true
                    }
                }
            })
        }

        // The view takes up no space until rootLayout is made visible.
        binding.rootLayout.visibility = GONE
    }
}
