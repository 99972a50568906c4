/*
 * Lays out images in a fixed three-column GridLayout, shows at most 39 at first, and offers a
 * read-more button that appends the rest. setItems rebuilds the grid from scratch. It first fills
 * row 0 with zero-width, weight-1 helper views, so all three columns carry equal weight even when
 * a row is short. It then places each image through addImageItem from row 1 onward. Each image
 * view keeps its list index in its tag, and onClick reads that tag to report the selection through
 * actionListener. The read-more click works from the list passed to the last setItems call.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.gridlayout.widget.GridLayout

import com.squareup.picasso.Picasso

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.ImageLoadCallback

import kotlin.math.ceil
import kotlin.math.min

/**
 * 画像をグリッド状に表示するView
 */
@Suppress("MagicNumber")
open class MsImageTabGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {

    /**
     * イメージデータ
     */
    class Image(val imageUrl: String?, val title: String?, val description: String?)

    /**
     * アクションリスナー
     */
    interface ActionListener {
        /**
         * 画像をクリックした
         *
         * @param view [MsImageTabGridView]
         * @param index 選択された画像インデックス
         */
        fun onImageClick(view: MsImageTabGridView, index: Int)

        /**
         * もっと読むをクリックした
         */
        fun onReadMoreClick()
    }

    /**
     * 表示アイテム
     */
    val items: MutableList<Image>? get() = _items
    /**
     * Backing field for items; every setItems call replaces it, even with null or an empty list.
     */
    private var _items: MutableList<Image>? = null

    /**
     * アクションリスナー
     */
    lateinit var actionListener : ActionListener

    /**
     * 一度に表示されるアイテムのカラム数は3つ。全39件で13行
     * 13行を超える場合には「もっと読む」ボタンを表示して
     * クリックされたら以降の行を読み込むようにする
     */
    private val maxItemsPerPage  = 3
    /**
     * 3 columns × 13 rows = 39 images are shown before the read-more button is needed.
     */
    private val maxItemCount = maxItemsPerPage * 13

    private val inflater = LayoutInflater.from(context)
    /**
     * Inflating with this view as parent attaches the layout here, which is why readButton can be
     * looked up directly on the next line.
     */
    private val itemsLayout = inflater.inflate(
        R.layout.ui_buy_msimagetabgridview, this
    ).findViewById<GridLayout>(R.id.ui_buy_msimagegridview_items_layout)
    private val readButton = findViewById<Button>(R.id.ui_buy_msimagegridview_read_button).apply {
        setOnClickListener(this@MsImageTabGridView)
    }

    /**
     * 画像一覧データをセットする
     * @param items 画像一覧データ
     * @param showAll trueの場合はすべての画像を表示する
     */
    @JvmOverloads
    fun setItems(items: MutableList<Image>?, showAll: Boolean = false) {
        _items = items
        // Views are cleared before the empty check, so passing null or an empty list leaves a
        // blank grid.
        itemsLayout.removeAllViews()

        // 画像がなければ何もしない
        if (items == null || ArrayUtil.isNullOrEmpty(items)) {
            return
        }

        // カラム数は3つ固定
        itemsLayout.columnCount = maxItemsPerPage
        // 行数はアイテム数から算出し、計算用Viewの1行を加える
        itemsLayout.rowCount = ceil(items.size.toFloat() / maxItemsPerPage.toFloat()).toInt() + 1

        // 計算用
        repeat (maxItemsPerPage) { index ->
            // 計算用Viewは0行目に配置する
            val spec: GridLayout.LayoutParams = GridLayout.LayoutParams(
                GridLayout.spec(0),
                GridLayout.spec(index, 1f)
            )
            // 幅は0にしておく
            spec.width = 0
            val helperView = View(context)
            itemsLayout.addView(helperView, spec)
        }

        // With showAll false and 50 items, this adds indices 0 through 38.
        for (i in 0 until if (showAll) { items.size } else { min(maxItemCount, items.size) }) {
            addImageItem(image = items[i], index = i)
        }

        // もっと読むボタンの表示判定
        if (items.size > maxItemCount && !showAll) {
            // The button label is formatted with the total item count, not with the number still
            // hidden.
            readButton.text = resources.getString(R.string.label_ui_buy_msimagetabgridview_more_read, items.size)
            readButton.visibility = View.VISIBLE
        } else {
            readButton.visibility = View.GONE
        }
    }

    /**
     * 画像一覧にアイテムを追加する
     * @param image 画像データ
     * @param index リスト上のインデックス
     */
    fun addImageItem(image: Image, index: Int) {
        val itemView = inflater.inflate(
            R.layout.ui_buy_msimagetabgridview_item, itemsLayout, false
        )
        val imageView = itemView.findViewById<AspectImageView>(R.id.ui_buy_msimagetabgridview_item_imageview)
        imageView.tag = index
        imageView.setOnClickListener(this)

        when {
            // 画像なしの場合
            image.imageUrl.isNullOrBlank() -> imageView.setBackgroundResource(R.drawable.ic_common_no_image2)
            // それ以外はPicassoで取得・セット
            else -> {
                Picasso.get()
                    .load(image.imageUrl)
                    .placeholder(R.drawable.ic_ui_buy_msimagetabgridview_nowloading)
                    .into(imageView, ImageLoadCallback(imageView))
            }
        }

        // アイテム追加
        // 0行目は計算用Viewのため、アイテムは1行目から配置する
        val rowIndex = ceil((index + 1).toFloat() / maxItemsPerPage.toFloat()).toInt()
        val colIndex = index - ((rowIndex - 1) * maxItemsPerPage)
        // This cast works because the item was inflated with itemsLayout as parent, which gives it
        // GridLayout params even though it is not attached.
        val colSpec: GridLayout.LayoutParams = itemView.layoutParams as GridLayout.LayoutParams
        colSpec.width  = 0
        colSpec.columnSpec = GridLayout.spec(colIndex, 1f)
        colSpec.rowSpec = GridLayout.spec(rowIndex)
        itemView.layoutParams = colSpec
        itemsLayout.addView(itemView)
    }

    /**
     * View.OnClickListenerの実装
     * @param v 押下されたView
     */
    override fun onClick(v: View) {
        when (v.id) {
            // 画像
            R.id.ui_buy_msimagetabgridview_item_imageview -> {
                // Image clicks are ignored if no listener has been assigned yet.
                if (::actionListener.isInitialized ) {
                    val index: Int = v.tag as Int
                    actionListener.onImageClick(this, index)
                }
            }
            // もっと読む
            R.id.ui_buy_msimagegridview_read_button -> {
                if (::actionListener.isInitialized) {
                    actionListener.onReadMoreClick()
                }
                // 残りの画像を追加する
                for (i in maxItemCount until items!!.size) {
                    addImageItem(image = items!![i], index = i)
                }
                readButton.visibility = View.GONE
            }
        }
    }
}
