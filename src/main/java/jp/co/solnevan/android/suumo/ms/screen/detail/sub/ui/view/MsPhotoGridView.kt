/*
 * Lays out photos in a GridLayout with equal-width columns, showing up to a default number first
 * and the rest after a tap on the "more" text view. setItems stores the list and column count,
 * resets the grid, adds a spacer row and calls addPhotoItem for each visible photo. addPhotoItem
 * places each cell using the stored columnCount, so it depends on setItems having run first. Taps
 * on a photo or on "more" go to the optional listener, with photo indices counted in items.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import kotlin.math.ceil
import calvizo.core.util.DisplayUtil

class MsPhotoGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this view at construction, so its child views exist before any
     * setItems call.
     */
    val binding = DataBindingUtil.inflate<MsPhotoGridViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_msphotogridview,
        this,
        true,
        SuumoBindingComponent()
    )

    private val itemsLayout: GridLayout by lazy {
        binding.itemsGridLayout
    }

    private var columnCount: Int = 0
    /**
     * Holds the list from the last non-empty setItems call; indices passed to onPhotoClicked are
     * positions in it.
     */
    var items: List<Photo> = mutableListOf()
        private set
    var listener: OnPhotoGridListener? = null

    data class Photo(val imageUrl: String?, val caption: String?, val category: String?)

    interface OnPhotoGridListener {
        fun onPhotoClicked(view: MsPhotoGridView, index: Int)
        fun onMoreClicked(view: MsPhotoGridView)
    }

    fun setItems(items: List<Photo>, columnCount: Int = 3, defaultCount: Int = 9) {
        // An empty list leaves the grid and items from the previous call untouched.
        if (items.isEmpty()) {
            return
        }
        this.items = items
        this.columnCount = columnCount

        // Resetting the cells, the more button and the bottom space lets setItems run again
        // without leftover cells or a stale click handler.
        itemsLayout.removeAllViews()
        binding.moreTextView.setOnClickListener(null)
        binding.moreTextView.visibility = View.GONE
        binding.bottomSpaceView.visibility = View.VISIBLE

        itemsLayout.setColumnCount(columnCount)
        val rowCount = Math.ceil(items.count().toDouble() / columnCount).toInt()
        // One extra row because row 0 is taken by the spacer views below; photos start at row 1.
        itemsLayout.setRowCount(rowCount + 1)

        // Row 0 gets one zero-width, weight-1 spacer per column, so columns share the width
        // equally even when the last photo row is only partly filled.
        IntRange(0, columnCount - 1).forEach { c ->
            val lp = GridLayout.LayoutParams(GridLayout.spec(INITIAL_INDEX), GridLayout.spec(c, 1f)).apply {
                width = 0
            }
            val spaceView = View(context)
            itemsLayout.addView(spaceView, lp)
        }

        // For example, 14 photos with defaultCount 9 show indices 0 to 8 now and 9 to 13 after the
        // more tap.
        val count = Math.min(defaultCount, items.count())
        IntRange(0, count - 1).forEach { i ->
            addPhotoItem(items[i], i)
        }

        if (items.count() > defaultCount) {
            binding.let {
                val moreTextView = it.moreTextView
                val bottomSpaceView = it.bottomSpaceView
                moreTextView.visibility = View.VISIBLE
                moreTextView.setOnClickListener {
                    // 残りの写真を追加で表示する
                    IntRange(defaultCount, items.count() - 1).forEach { i ->
                        addPhotoItem(items[i], i)
                    }
                    moreTextView.visibility = View.GONE
                    bottomSpaceView.visibility = View.VISIBLE
                    listener?.onMoreClicked(this@MsPhotoGridView)
                }
                // The bottom space stays hidden while the more text view is shown, and is shown
                // again once the remaining photos are added.
                bottomSpaceView.visibility = View.GONE
            }
        }
    }

    fun setOnPhotoGridListener(listener: OnPhotoGridListener?) {
        this.listener = listener
    }

    fun addPhotoItem(photo: Photo, index: Int) {
        val photoBinding = DataBindingUtil.inflate<MsPhotoGridViewItemBinding>(
            LayoutInflater.from(context),
            R.layout.ui_buy_msphotogridview_item,
            itemsLayout,
            false,
            SuumoBindingComponent()
        )

        photoBinding.imageView.setOnClickListener {
            listener?.onPhotoClicked(this@MsPhotoGridView, index)
        }
        ImageViewUtil().loadImage(
            imageView = photoBinding.imageView,
            uri = SuumoUrl.resizeImageUrl(context, resources.getInteger(R.integer.common_buy_ms_resize_320), 0, photo.imageUrl)
        )
        // The 2dp right and bottom margins make the gap between neighbouring cells.
        val imageLp = photoBinding.imageView.layoutParams as ViewGroup.MarginLayoutParams
        imageLp.setMargins(
            0,
            0,
            DisplayUtil.dpToPx(2, context),
            DisplayUtil.dpToPx(2, context),
            )

        // Rows are 1-based to skip the spacer row: with columnCount 3, index 4 gives ceil(5/3) =
        // 2, and the column is 4 - (2 - 1) * 3 = 1.
        val row = ceil((index.toFloat() + 1) / columnCount).toInt()
        // 各セルは重み1で均等に割り振る
        val column = index - (row - 1) * columnCount
        val itemView = photoBinding.root
        val lp = itemView.layoutParams as GridLayout.LayoutParams
        lp.width = 0
        lp.columnSpec = GridLayout.spec(column, 1f)
        lp.rowSpec = GridLayout.spec(row)
        itemView.layoutParams = lp
        itemsLayout.addView(itemView)
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
