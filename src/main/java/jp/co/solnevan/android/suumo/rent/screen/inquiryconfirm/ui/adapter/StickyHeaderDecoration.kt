/*
 * Draws a copy of the nearest large title row pinned over the top of a scrolled RecyclerView,
 * painted above the list items. On each draw pass it finds the adapter position of the first
 * visible child and asks RentKarteAdapter for the large title at or above it. It then inflates and
 * binds a fresh header view, measures and lays it out to the list width, and paints it at the top.
 * When the next large title reaches the header, it slides the header up.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteViewLargeTitleItemBinding

internal class StickyHeaderDecoration(private val adapter: RentKarteAdapter) : RecyclerView.ItemDecoration() {

    /**
     * Holds the header built in the latest draw pass; it is replaced on every pass.
     */
    private var headerView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // At zero scroll offset the real title row is on screen, so nothing extra is drawn.
        if (parent.computeVerticalScrollOffset() > 0) {
            parent.getChildAt(0)?.let { child ->
                val startAdapterPos = parent.getChildAdapterPosition(child)

                if (startAdapterPos == RecyclerView.NO_POSITION) {
                    return
                }

                val headerAdapterPos = adapter.findLargeTitlePosition(startAdapterPos)

                if (headerAdapterPos == RecyclerView.NO_POSITION) {
                    return
                }

                // A new view is inflated and bound on every pass rather than reused.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.uix_rentkarteview_largetitle_listitem,
                    parent,
                    false
                )

                headerView = view.apply {
                    val binding = DataBindingUtil.bind<RentKarteViewLargeTitleItemBinding>(
                        view,
                        adapter.bindingComponent
                    )

                    binding?.run {
                        if (adapter.isLargeTitle(headerAdapterPos)) {
                            val title = adapter.currentList[headerAdapterPos].second

                            titleText.text = title
                            borderView.isVisible = true
                        }
                    }
                }

                headerView?.run {
                    // Width is forced to the list width and height is left unspecified, both less
                    // the list padding, so the header wraps its content the way a row would.
                    val widthMS = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                    val heightMS = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                    val childWidthMS = ViewGroup.getChildMeasureSpec(widthMS, parent.paddingLeft + parent.paddingRight, layoutParams.width)
                    val childHeightMS = ViewGroup.getChildMeasureSpec(heightMS, parent.paddingTop + parent.paddingBottom, layoutParams.height)

                    measure(childWidthMS, childHeightMS)
                    layout(0, 0, measuredWidth, measuredHeight)
                }

                // Push-up case: when the row right after the first visible one is another large
                // title, the header follows the first view's bottom edge once that edge rises
                // above the header's height. With a header height of 120 and a first-view bottom
                // of 80, the header is drawn at y = -40, so the next title appears to push it off.
                if (startAdapterPos + 1 < adapter.currentList.size && adapter.isLargeTitle(startAdapterPos + 1)) {
                    headerView?.let { header ->
                        val firstView = parent.getChildAt(0)

                        if (firstView.bottom > header.height) {
                            c.save()
                            c.translate(0f, 0f)
                            header.draw(c)
                            c.restore()
                        } else {
                            c.save()
                            c.translate(0f, (firstView.bottom - header.height).toFloat())
                            header.draw(c)
                            c.restore()
                        }
                    }
                } else {
                    // Otherwise the header stays fixed at the top edge.
                    headerView?.let { header ->
                        c.save()
                        c.translate(0f, 0f)
                        header.draw(c)
                        c.restore()
                    }
                }
            }
        }
    }
}
