/*
 * Shows a list of photos as a grid of equal-width thumbnails, revealing only the first few until a
 * "more" text is tapped. setItems must run first: it stores the list and column count, adds an
 * invisible row of weighted placeholders that fixes the column widths, then places each photo
 * through addPhoto. addPhoto works out each photo's cell from its index. Photo clicks and the end
 * of the expansion are reported through the registered listener.
 */
package jp.co.solnevan.android.suumo.ui.ms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import h6.BindingComponent
import ha.ImageUrlBuilder
import jp.co.solnevan.android.suumo.R
import n9.ImageLoader
import p6.UiBuyMsphotogridviewBinding
import p6.UiBuyMsphotogridviewItemBinding
import vb.DimensionUtil

class MsPhotoGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    private val binding: UiBuyMsphotogridviewBinding
    private var listener: OnPhotoGridListener? = null
    /**
     * The list from the latest non-empty setItems call. Photo click indices refer to positions in
     * it.
     */
    var items: List<Photo> = ArrayList()
        private set
    private var columnCount: Int = 0
    private val itemsLayout: GridLayout by lazy {
        binding.itemsGridlayout
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ui_buy_msphotogridview,
            this, true, BindingComponent()
        )
    }

    fun setItems(items: List<Photo>, columnCount: Int = 3, defaultCount: Int = 9) {
        // An empty list changes nothing, so any earlier items and column count are kept.
        if (items.isEmpty()) {
            return
        }
        this.items = items
        this.columnCount = columnCount
        itemsLayout.columnCount = columnCount
        // One row per columnCount photos, rounded up, plus row 0 for the placeholders. For
        // example, 10 photos in 3 columns give ceil(3.33) + 1 = 5 rows.
        itemsLayout.rowCount = Math.ceil((items.size / columnCount.toFloat()).toDouble()).toInt() + 1
        // columnCountな数に均等分割になるダミービューを先に追加しておく
        for (i in 0 until columnCount) {
            // Each placeholder sits in row 0, column i, with width 0 and weight 1. The columns
            // therefore split the width evenly even when the last photo row is short.
            val params = GridLayout.LayoutParams(GridLayout.spec(INITIAL_INDEX), GridLayout.spec(i, 1f))
            params.width = 0
            itemsLayout.addView(
                View(context),
                params
            )
        }

        val defaultCountLimit = Math.min(defaultCount, items.size)
        // デフォルト表示数設定
        for (i in 0 until defaultCountLimit) {
            addPhoto(items[i], i)
        }

        // Runs only when the photos exceed defaultCount. The more text is shown and the bottom
        // space hidden. A tap adds the rest from index defaultCount onward, swaps the visibility
        // of the two views and then calls onGridLoaded.
        if (items.size > defaultCount) {
            binding.moreTextView.let { moreTextView ->
                binding.bottomSpaceView.let { bottomSpace ->
                    moreTextView.visibility = View.VISIBLE
                    moreTextView.setOnClickListener {
                        // 残りの写真を追加表示する
                        for (i in defaultCount until items.size) {
                            addPhoto(items[i], i)
                        }
                        moreTextView.visibility = View.GONE
                        bottomSpace.visibility = View.VISIBLE
                        listener?.onGridLoaded(this)
                    }
                    bottomSpace.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Needs columnCount to have been set by setItems. The index decides both the photo's cell and
     * the index passed to onPhotoClicked.
     */
    fun addPhoto(photo: Photo, index: Int) {
        val itemBinding = DataBindingUtil.inflate<UiBuyMsphotogridviewItemBinding>(
            LayoutInflater.from(context), R.layout.ui_buy_msphotogridview_item, itemsLayout,
            false, BindingComponent()
        )

        // set listener
        itemBinding.imageView.setOnClickListener { listener?.onPhotoClicked(this, index) }

        // set image
        ImageUrlBuilder.resizeUrl(
            context,
            photo.imageUrl,
            resources.getInteger(R.integer.common_buy_ms_resize_320),
            0
        ).let { resizeUrl ->
            ImageLoader().load(
                itemBinding.imageView,
                resizeUrl
            )
        }

        // The 2 dp right and bottom margins form the gaps between thumbnails.
        itemBinding.imageView.let { imageView ->
            val imageViewLayoutParams = imageView.layoutParams as MarginLayoutParams
            imageViewLayoutParams.setMargins(
                0, 0, DimensionUtil.dpToPx(
                    context,
                    2
                ), DimensionUtil.dpToPx(context, 2)
            )
        }

        // The row is the index divided by columnCount and the column is the remainder. The grid
        // row is shifted by one to skip the placeholder row. For example, index 4 in 3 columns
        // gives ceil(5/3) - 1 = 1, column 4 - 3 = 1, grid row 2.
        val row = Math.ceil(((index + 1) / columnCount.toFloat()).toDouble()).toInt() - 1
        // The cast works because inflating with itemsLayout as parent created GridLayout params.
        itemBinding.root.layoutParams = (itemBinding.root.layoutParams as GridLayout.LayoutParams).apply {
            width = 0
            columnSpec = GridLayout.spec(index - columnCount * row, 1f)
            rowSpec = GridLayout.spec(row + 1)
        }
        itemsLayout.addView(itemBinding.root)
    }

    fun setOnPhotoGridListener(listener: OnPhotoGridListener?) {
        // The listener is read at click time, so one set after setItems still receives events.
        this.listener = listener
    }

    /**
     * Only imageUrl is read here.
     */
    data class Photo(var imageUrl: String? = null, var caption: String? = null, var category: String? = null)

    interface OnPhotoGridListener {
        fun onPhotoClicked(msPhotoGridView: MsPhotoGridView, index: Int)
        fun onGridLoaded(view: MsPhotoGridView)
    }
}
