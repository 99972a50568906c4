/*
 * Shows image tiles in a three-column grid with a read-more button below it. setItems stores the
 * list, clears the grid, and adds a weighted spacer row. It then places tiles three per row
 * starting at row 1, up to 39 unless showAll is set. Pressing the button adds the remaining tiles
 * and hides the button. Tile taps report the tile's index to actionListener.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.gridlayout.widget.GridLayout

import com.squareup.picasso.Picasso

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.AspectImageView

import kotlin.math.ceil
import kotlin.math.min

import o9.ImageLoadCallback

import r0.ListUtils

open class MsImageTabGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    /** アイテムリストデータ */
    private var items: List<ImageTabItem>? = null

    open fun getItems(): List<ImageTabItem>? = items

    open fun setItems(list: List<ImageTabItem>?) {
        setItems(list, false)
    }

    open fun setItems(list: List<ImageTabItem>?, showAll: Boolean) {
        items = list
        // Clearing first makes each call replace the grid; for a null or empty list it returns
        // here, leaving the button's visibility as it was.
        itemsLayout.removeAllViews()
        if (ListUtils.isNullOrEmpty(list)) {
            return
        }
        itemsLayout.columnCount = 3
        // Rows are ceil(n/3) plus one spacer row; e.g. 7 items give 3 + 1 = 4. Counting the full
        // list means tiles added later by the button still fit.
        itemsLayout.rowCount = ceil((list!!.size / 3f).toDouble()).toInt() + 1
        for (i in 0..2) {
            // Row 0 holds three zero-width views with equal weight, so the three columns share the
            // width evenly.
            val params = GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(i, 1.0f))
            params.width = 0
            itemsLayout.addView(View(context), params)
        }
        var i = 0
        // Shows every tile when showAll is set, otherwise at most 39 (13 rows).
        while (i < if (showAll) {
                list.size
            } else {
                min(
                    39,
                    list.size
                )
            }
        ) {
            addItem(list[i], i)
            i++
        }
        if (list.size > 39 && !showAll) {
            moreButton.text =
                resources.getString(R.string.label_ui_buy_msimagetabgridview_more_read, list.size)
            moreButton.visibility = VISIBLE
        } else {
            moreButton.visibility = GONE
        }
    }

    fun addItem(item: ImageTabItem, index: Int) {
        // Item 追加
        val view = inflater.inflate(
            R.layout.ui_buy_msimagetabgridview_item,
            itemsLayout,
            false
        )
        val imageView = view.findViewById<AspectImageView>(R.id.ui_buy_msimagetabgridview_item_imageview)
        // The tag holds the item's index, which onClick reads back as the position.
        imageView.tag = index
        imageView.setOnClickListener(this)
        if (item.imageUrl.isNullOrBlank()) {
            imageView.setBackgroundResource(R.drawable.ic_common_no_image2)
        } else {
            Picasso.get().load(item.imageUrl).apply {
                placeholder(R.drawable.ic_ui_buy_msimagetabgridview_nowloading)
            }.apply {
                into(imageView, ImageLoadCallback(imageView))
            }
        }

        // GridLayoutParams 設定
        val offset: Int = ceil(((index + 1) / 3f).toDouble()).toInt() - 1
        val params = view.layoutParams as GridLayout.LayoutParams
        params.width = 0
        params.columnSpec = GridLayout.spec(index - offset * 3, 1.0f)
        params.rowSpec = GridLayout.spec(offset + 1)
        view.layoutParams = params
        itemsLayout.addView(view)
    }

    class ImageTabItem(
        var imageUrl: String? = null,
        var title:String? = null,
        val subtitle:String? = null
    )

    interface ImageTabListener {
        fun onItemClick(view: MsImageTabGridView, position: Int)
        fun onReadMore()
    }

    /**
     * Tile images and the read-more button share this handler, which tells them apart by view id.
     */
    final override fun onClick(view: View) {
        when(view.id) {
            R.id.ui_buy_msimagetabgridview_item_imageview -> {
                actionListener?.onItemClick(this, view.tag as Int)
            }
            R.id.ui_buy_msimagegridview_read_button -> {
                actionListener?.onReadMore()
                // 非表示のViewを表示
                for (i in 39 until items!!.size) {
                    addItem(items!![i], i)
                }
                moreButton.visibility = GONE
            }
        }
    }

    /** リスナー */
    open var actionListener: ImageTabListener? = null
    /** inflater */
    protected val inflater = LayoutInflater.from(context)
    /** レイアウト */
    protected lateinit var itemsLayout:GridLayout
    /** もっと見るボタン*/
    protected lateinit var moreButton: Button

    /**
     * Runs after the property initializers above it, so inflater is ready; itemsLayout and
     * moreButton must be assigned here before any setItems call.
     */
    init {
        inflater.inflate(R.layout.ui_buy_msimagetabgridview, this)
        itemsLayout = findViewById(R.id.ui_buy_msimagegridview_items_layout)
        moreButton = findViewById(R.id.ui_buy_msimagegridview_read_button)
        moreButton.setOnClickListener(this)
    }

}
