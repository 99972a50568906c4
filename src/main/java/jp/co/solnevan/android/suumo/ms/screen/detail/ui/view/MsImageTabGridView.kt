/*
 * Lays out photo thumbnails in a three-column GridLayout. It caps the count at 39 unless all
 * images are requested, and offers a more button for the rest. setItems clears the grid, adds a
 * hidden header row that splits the width, places each image through addImageItem, and then sets
 * up the more button and the bottom margin. Thumbnail clicks go through MultiClickListener and the
 * more button through DispatchClickListener, while actionListener holds the host's callback.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewBinding
import jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import app.listeners2.MultiClickListener
import calvizo.core.util.DisplayUtil

/**
 * 写真タブ用グリッド形式画像ビュー
 */
class MsImageTabGridView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null) : FrameLayout(context, attrs) {


    data class Image(val imageUrl: String?,
                     val caption: String?,
                     val category: String?,
                     val corporateAdvertisingFlag: Boolean)

    interface ActionListener{
        fun onImageClick(view: MsImageTabGridView, index:Int)
        fun onMoreClick()
    }

    companion object {
        /**
         * 39 is 13 full rows of three.
         */
        private const val MORE_LIMIT = 39
        private const val MAX_COLUMN = 3
    }

    val binding: MsImageTabGridViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.ui_buy_msimagetabgridview,
            this,
            true,
            SuumoBindingComponent())


    var items: List<Image> = emptyList()
    var actionListener: ActionListener? = null
    private val itemsLayout by lazy { binding.itemsGridLayout }

    fun setItems(items: List<Image>, isAll: Boolean) {
        itemsLayout.removeAllViews()

        // An empty list leaves the grid cleared but keeps the previous items field and the
        // previous more-button state.
        if (items.isEmpty()) {
            return
        }

        this.items = items
        itemsLayout.columnCount = MAX_COLUMN
        // One row for every three images, rounded up, plus row 0 for the spacer views. For
        // example, 7 images give ceil(7 / 3) + 1 = 4 rows.
        itemsLayout.rowCount = Math.ceil((items.size / MAX_COLUMN.toFloat()).toDouble()).toInt() + 1

        // コラムの領域確保
        (0 until MAX_COLUMN).forEach { i ->
            itemsLayout.addView(View(context), GridLayout.LayoutParams(
                    GridLayout.spec(0),
                    GridLayout.spec(i, 1f)).apply {
                // Zero width with weight 1 makes the three spacer cells in row 0 share the grid
                // width equally, which fixes the column widths for the image rows.
                width = 0
            })
        }

        // When isAll is false, at most MORE_LIMIT images are added; for example, 50 images show
        // 39.
        val size = if (isAll) {
            items.size
        } else {
            Math.min(MORE_LIMIT, items.size)
        }
        for (i in 0 until size) {
            addImageItem(items[i], i)
        }

        binding.moreButton.apply {
            visibility = if (items.size <= MORE_LIMIT || isAll) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The bottom margin is 32dp while the more button is visible and 30dp otherwise.
            binding.containerLayout.setViewMargins(bottom = if (binding.moreButton.visibility == View.VISIBLE) {
                DisplayUtil.dpToPx(32, this@MsImageTabGridView.context)
            } else {
                DisplayUtil.dpToPx(30, this@MsImageTabGridView.context)
            })

            if (items.size > MORE_LIMIT && !isAll) {
                // The label is formatted with the full item count, not the number still hidden.
                text = resources.getString(R.string.label_ui_buy_msimagetabgridview_more_read, items.size)
                setOnClickListener(DispatchClickListener(5, this@MsImageTabGridView, items, binding.moreButton))
            }
        }
    }

    fun addImageItem(image: Image, index: Int) {
        val ret: MsImageTabGridViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.ui_buy_msimagetabgridview_item,
                itemsLayout,
                false,
                SuumoBindingComponent())

        // Each thumbnail's frame passes its list index to MultiClickListener, along with the code
        // 12.
        ret.frameLayout.setOnClickListener(MultiClickListener(index, this, 12))

        ImageViewUtil().loadImage(ret.imageView, image.imageUrl)
        ret.advertisingTextView.visibility = if (image.corporateAdvertisingFlag) View.VISIBLE else View.GONE
        val view = ret.root

        // 表示列の場所を設定
        val params = (view.layoutParams as GridLayout.LayoutParams).apply {
            // tmpColumus is the image's 1-based row, since row 0 holds the spacers, and the column
            // is the index's remainder within that row. For example, index 4 gives ceil(5 / 3) =
            // 2, so row 2 and column 4 - 3 = 1.
            val tmpColumus = Math.ceil(((index + 1) / MAX_COLUMN.toFloat()).toDouble()).toInt()

            width = 0
            columnSpec = GridLayout.spec(index - ((tmpColumus - 1) * MAX_COLUMN), 1f)
            rowSpec = GridLayout.spec(tmpColumus)
        }
        view.layoutParams = params
        itemsLayout.addView(view)
    }

}
