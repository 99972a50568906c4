/*
 * Appends one inflated row per SimpleColumn to a vertical list, each with an image loaded from a
 * URL passed through ImageUrlBuilder and the item's text. A click on a row is forwarded to the
 * optional PhotoClickListener, which is read at click time, so it may be set before or after
 * setItems. Rows from earlier setItems calls are kept.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import d5.toDisplayText
import h6.BindingComponent
import ha.ImageUrlBuilder
import jp.co.solnevan.android.suumo.R
import n9.ImageLoader
import p6.MsSimpleColumnsItemBinding

/**
 * 画像とテキストを1行毎に表示する共通Viewです。
 */
class MsSimpleColumnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    private var photoClickListener: PhotoClickListener? = null

    /**
     * 画像とテキストのクリックリスナです。
     */
    interface PhotoClickListener {

        /**
         * 画像のクリック時に呼び出されるコールバックメソッドです。
         * @param simpleColumn 画像とテキストのデータ
         */
        fun onSimpleColumnClicked(simpleColumn: SimpleColumn)
    }

    /**
     * 画像とテキストの1要素のデータです。
     * @suppress
     */
    data class SimpleColumn(
            /**
             * 画像URL
             */
            var imageUrl: String? = null,

            /**
             * テキスト
             */
            var text: String? = null,

            var category: String? = null
    )

    /**
     * 画像とテキストを表示します。
     * @param items 画像とテキストのデータ
     */
    fun setItems(items: List<SimpleColumn>) {
        for (item in items) {
            // Each row gets its own BindingComponent and is added only after its image, text and
            // listener are set.
            val binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.ui_buy_mssimplecolumnssview_item,
                    this,
                    false,
                    BindingComponent())
                    as MsSimpleColumnsItemBinding

            // The resize value comes from an integer resource, so it can differ by resource
            // qualifiers.
            ImageLoader().load(binding.imageView,
                ImageUrlBuilder.build(
                        context,
                        item.imageUrl,
                        context.resources.getInteger(R.integer.common_buy_ms_resize_750),
                        0
                ),
                250)
            // Reports the row's own item; nothing happens while no listener is set.
            binding.setClickListener { photoClickListener?.onSimpleColumnClicked(item) }
            // Null text goes through toDisplayText rather than being set directly.
            binding.textView.text = item.text.toDisplayText()
            addView(binding.root)
        }
    }

    /**
     * Passing null clears the listener.
     */
    fun setOnPhotoClickListener(listener: PhotoClickListener?) {
        photoClickListener = listener
    }

    /** @suppress */
    companion object {

        /** @suppress */
        private const val DEFAULT_INDEX = 0
    }
}
