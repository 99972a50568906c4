/*
 * Shows listing photos in a horizontally scrolling two-row grid, where photos the adapter marks
 * full width take both rows. bindPhotos builds a new PhotoCarouselAdapter whose callbacks go to
 * the CarouselListener, then restores a given position and offset. The scroll listener reports a
 * fresh position and offset each time scrolling stops, so the caller can pass them back on the
 * next bind. Because adapter and listener are lateinit, setActionListener and bindPhotos must run
 * before scrolling or layout reach them, or Kotlin throws UninitializedPropertyAccessException.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import adapters.PhotoCarouselAdapter
import util.DimensionUtil

class RentPropertyListPhotoCarouselView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {
    private var holder: RecyclerHolder
    private lateinit var adapter: PhotoCarouselAdapter
    private lateinit var listener: CarouselListener

    init {
        holder = RecyclerHolder()
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.uix_rentpropertylistphotocarouselview, this) as ViewGroup
        holder.recyclerView = rootView.findViewById<RecyclerView>(R.id.uix_rentpropertylistphotocarouselview_recyclerview) as RecyclerView
        // スクロールリスナーセット
        holder.recyclerView.j(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The safe cast sends no report for a layout manager that is not a
                    // LinearLayoutManager. The GridLayoutManager set below is one.
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    if (manager != null) {
                        val position = manager.d1()
                        // The offset is the first attached child's left edge minus its left
                        // margin, with the margin taken as 0 without margin params. Left 40 with
                        // margin 16 gives 24, and no child gives 0.
                        val offset = recyclerView.getChildAt(0)?.let { view ->
                            view.left - (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.let {
                                it ?: 0
                            }
                        } ?: 0
                        listener.onScrolled(position, offset)
                    }
                }
            }
        })
        // Two spans in a horizontal layout make two rows. Positions where adapter.isFullWidth is
        // true take both spans and fill their column alone.
        var manager = GridLayoutManager(mContext, 2, LinearLayoutManager.HORIZONTAL)
        manager.P = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isFullWidth(position)) 2 else 1
            }
        }
        holder.recyclerView.layoutManager = manager
        holder.recyclerView.i(SpacingDecoration(mContext))
        holder.recyclerView.setHasFixedSize(true)
    }

    /**
     * Each call replaces the adapter and its callbacks, so nothing held by the previous adapter
     * carries over. The cast to LinearLayoutManager holds because GridLayoutManager extends it.
     */
    fun bindPhotos(photos: List<String>, position: Int, offset: Int, isShowAction: Boolean, isMyListed: Boolean) {
        adapter = PhotoCarouselAdapter(mContext, photos, isShowAction, isMyListed, object : PhotoCarouselAdapter.Listener {
            override fun onItemClicked() {
                listener.onItemClicked()
            }

            override fun onLoadMore() {
                listener.onLoadMore()
            }

            override fun onPageSelected(index: Int) {
                listener.onPageSelected(index)
            }

            override fun onScrollEnd() {
                listener.onScrollEnd()
            }
        }
        )
        holder.recyclerView.adapter = adapter
        (holder.recyclerView.layoutManager as LinearLayoutManager).t1(position, offset)
    }

    class RecyclerHolder {
        lateinit var recyclerView: RecyclerView
    }

    fun setActionListener(listener: CarouselListener) {
        this.listener = listener
    }

    /**
     * Pads grid items by spacingPx, which is read once from DimensionUtil.dpToPx(context, 8).
     */
    class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacingPx: Int = DimensionUtil.dpToPx(context, 8)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.M(view)
            val topRowIndex = position / 2
            // Without an adapter the comparison is against 0, so position 0 is then treated as the
            // last item.
            val isLastItem = position == (parent.adapter?.let { it.d() - 1 } ?: 0)
            outRect.top = spacingPx
            // Every item gets top spacing, but the last keeps only that. If d() returns 5,
            // position 4 gets top only, while positions 0 to 3 also get right spacing.
            if (isLastItem) return
            // position / 2 is 0 only for positions 0 and 1 (3 / 2 is 1), so only the first two
            // items get left spacing.
            if (topRowIndex == 0) {
                outRect.left = spacingPx
            }
            outRect.right = spacingPx
        }
    }

    /**
     * onScrolled comes from this view's scroll listener. The other four are forwarded one to one
     * from PhotoCarouselAdapter.Listener.
     */
    interface CarouselListener {
        fun onScrolled(carouselPosition: Int, carouselOffset: Int)
        fun onItemClicked()
        fun onLoadMore()
        fun onPageSelected(index: Int)
        fun onScrollEnd()
    }
}
