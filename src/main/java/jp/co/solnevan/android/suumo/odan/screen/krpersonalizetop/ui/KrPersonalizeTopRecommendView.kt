/*
 * Shows recommended properties in a horizontal, animation-free RecyclerView inside a data-bound
 * layout, and reports which items are on screen. The init block builds the adapter, inflates the
 * layout into this FrameLayout and adds a scroll listener. On each counted scroll event the
 * listener walks the visible positions and passes every item's projectCode, with the cassette, to
 * actionListener.sendBeacon. The root layout starts hidden.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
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
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopRecommendViewAdapter

/** おすすめの物件表示用ビュー */
@OpenForTesting
class KrPersonalizeTopRecommendView(
        context: Context,
        val actionListener: KrPersonalizeTopViewModel.RecommendViewActionListener
) : FrameLayout(context, null) {

    /**
     * Property initializers and init blocks run in declaration order, so bindingComponent below is
     * already set when init reads this getter; moving it after init would hand an unset field to
     * the adapter and the inflate call.
     */
    val dataBindingComponent: DataBindingComponent
            get() = this.bindingComponent
    private val bindingComponent = SuumoBindingComponent()
    @VisibleForTesting
    val binding: KrPersonalizeTopRecommendViewBinding

    @VisibleForTesting
    private val viewAdapter: KrPersonalizeTopRecommendViewAdapter

    /**
     * Set by the first onScrolled call with dx <= 0, such as the dx = 0 call RecyclerView makes
     * after layout; only that call skips the beacon branch. If the first event has dx > 0, beacons
     * go out and the next dx <= 0 event is the one skipped.
     */
    var firstScrolled = false
    /**
     * Sent with every beacon; being lateinit, it must be assigned before a scroll event reaches
     * the beacon branch, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var cassette: KrPersonalizeTopApiCommonData.Cassette

    interface ActionListener

    init {
        val activity = context as FragmentActivity

        // The anonymous listener only hands this view to the adapter as recommendView.
        this.viewAdapter = KrPersonalizeTopRecommendViewAdapter(activity, dataBindingComponent, object : KrPersonalizeTopRecommendViewAdapter.ActionListener {
            override val recommendView = this@KrPersonalizeTopRecommendView
        })

        this.binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ui_krpersonalizetoprecommendview, this, true, dataBindingComponent)
        this.binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = viewAdapter
            // 変更アニメーションなし
            itemAnimator = null

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: after layout, onScrolled(0, 0) sets firstScrolled and sends
                    // nothing; a later swipe with dx = 40 that leaves positions 3 to 5 visible
                    // sends three beacons, for items 3, 4 and 5.
                    if (dx <= 0 && !firstScrolled) {
                        // 最初の dx <= 0 のスクロールイベントではビーコンを送らない
                        firstScrolled = true
                    } else {
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                            // NO_POSITION (-1) means nothing is visible, as with an empty list, so
                            // no beacon is sent.
                            if (firstVisiblePosition == RecyclerView.NO_POSITION) return@let
                            var i = firstVisiblePosition
                            // Both ends are included, so partly visible edge items count; nothing
                            // records items already reported, so an item still on screen is passed
                            // again on every scroll event.
                            while (i <= lastVisiblePosition) {
                                actionListener.sendBeacon(
                                        cassette,
                                        (viewAdapter.currentList[i] as ItemVariable).projectCode
                                )
                                i++
                            }
                        }
                    }
                }

            })
        }

        // Starts GONE, so the content takes no space in layout.
        binding.rootLayout.visibility = View.GONE
    }

    /**
     * Every entry in the adapter's list must be of this type, because the scroll listener casts
     * entries to it to read projectCode.
     */
    data class ItemVariable(
            val projectCode: String,
            val imageUrl: String?,
            val isImageAspectFit: Boolean,
            val typeName: String,
            val priceText: SpannableStringBuilder,
            val priceColor: Int,
            val subText: String,
            val menseki: String,
            val access: String,
            val myListResourceId: Int,
            val browseStatusResourceId: Int,
            val isNewTypeNamePosition: Boolean
    )

}
