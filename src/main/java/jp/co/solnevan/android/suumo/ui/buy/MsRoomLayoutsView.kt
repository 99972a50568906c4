/*
 * Builds one row per room layout into a vertical list, each with a title, image, detail and sub
 * text, price, pict labels and action buttons, and forwards taps to an optional
 * RoomLayoutListener. setItems inflates and appends rows without clearing earlier ones. The
 * listener is read only when a tap happens, so it may be set before or after setItems.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import d5.toDisplayText
import h6.BindingComponent
import ha.ImageUrlBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.PictsView
import n9.setImageUrl
import p6.MsRoomLayoutsItemBinding

/**
 * 間取に関する共通Viewです。
 */
class MsRoomLayoutsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var roomLayoutListener: RoomLayoutListener? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    /** @suppress */
    private var dataBindingComponent: BindingComponent

    /**
     * 間取に対するリスナです。
     */
    interface RoomLayoutListener {

        /**
         * 間取に対してクリック時に呼び出されるコールバックメソッドです。
         * @param roomLayout 間取に関するデータ
         */
        fun onLayoutClicked(roomLayout: RoomLayout)

        /**
         * 間取に対して詳細ボタンクリック時に呼び出されるコールバックメソッドです。
         * @param roomLayout 間取に関するデータ
         */
        fun onDetailClicked(roomLayout: RoomLayout)
    }

    /**
     * 間取に関するデータです。
     * @suppress
     */
    class RoomLayout {

        /**
         * 間取ID
         */
        var layoutId: String? = null
        /**
         * 間取名
         */
        var layoutTitle: String? = null
        /**
         * 間取画像URL
         */
        var imageUrl: String? = null
        /**
         * 間取概要
         */
        var detailText: String? = null
        /**
         * 補足説明
         */
        var subText: String? = null
        /**
         * 価格
         */
        var priceText: String? = null
        /**
         * ピクトのラベルリスト
         */
        var pictureUrls: List<String>? = null
        /**
         * パノラマ写真URL
         */
        var panoramaUrl: String? = null
    }

    /**
     * Init blocks run in declaration order, so the component exists before any setItems call can
     * use it.
     */
    init {
        dataBindingComponent = BindingComponent()
    }

    /**
     * 間取データをViewに設定します。
     * @param items 間取データ
     */
    fun setItems(items: List<RoomLayout>) {
        val layoutInflater = LayoutInflater.from(context)

        for ((i, item) in items.withIndex()) {

            // Inflated with attachToParent false so that the parent's layout params are generated,
            // but the row is only added at the end of the loop.
            val binding: MsRoomLayoutsItemBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.ui_buy_msroomlayoutsview_item, this,
                    false,
                    dataBindingComponent
            )
            // Only the last row gets its bottom margin set equal to its top margin; for example, a
            // top margin of 8px gives that row an 8px bottom margin too.
            if (i == items.size - 1) {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = params.topMargin

                binding.root.layoutParams = params
            }
            binding.titleTextView.text = item.layoutTitle.toDisplayText()
            // The title and the image both report onLayoutClicked with this row's item.
            binding.titleTextView.setOnClickListener { _ ->
                // 間取クリック時の処理
                roomLayoutListener?.onLayoutClicked(item)
            }
            binding.imageView.setOnClickListener { _ ->
                // 間取クリック時の処理
                roomLayoutListener?.onLayoutClicked(item)
            }
            val imageUrl = ImageUrlBuilder.build(
                    context,
                    item.imageUrl,
                    context.resources.getInteger(R.integer.common_buy_ms_resize_248),
                    0
            )
            binding.imageView.setImageUrl(imageUrl)

            binding.detailTextView.text = item.detailText.toDisplayText()
            binding.subTextView.text = item.subText.toDisplayText()
            // A null or empty price falls back to the undecided-price label.
            binding.priceTextView.text = if (item.priceText.isNullOrEmpty()) {
                context.getString(R.string.label_common_buy_price_undecided)
            } else {
                item.priceText
            }

            // This is a list despite its name, and it stays empty when pictureUrls is null.
            val pictureMap = mutableListOf<String>()
            item.pictureUrls?.let {
                if (it.isNotEmpty()) {
                    pictureMap.addAll(it)
                }
                // Removes every occurrence of the room_layout_ng_pict label string; for example,
                // [A, label, B] leaves [A, B].
                pictureMap.removeAll(listOf(
                        context.getString(R.string.label_common_buy_room_layout_ng_pict)
                ))
            }
            // With nothing left, the picts area is hidden instead of being shown empty.
            if (pictureMap.isNotEmpty()) {
                for (url in pictureMap) {
                    binding.pictsView.addItem(url, PictsView.PictStyle.GREEN)
                }
            } else {
                binding.pictsView.isGone = true
            }
            // The panorama button is added only when a panorama URL exists, and it reports
            // onLayoutClicked, the same callback as a tap on the image.
            if (!item.panoramaUrl.isNullOrEmpty()) {
                binding.buttonsView.addButtonFromResourceWithDefaultWeight(
                        R.string.label_ui_buy_msroomlayoutsview_panorama_button,
                        6,
                        ButtonsView.ButtonTags.other1Tag
                ) { roomLayoutListener?.onLayoutClicked(item) }
            }
            // Every row gets the detail button, which reports onDetailClicked.
            binding.buttonsView.addButtonFromResourceWithDefaultWeight(
                    R.string.label_ui_buy_msroomlayoutsview_detail_button,
                    6,
                    ButtonsView.ButtonTags.other2Tag
            ) { roomLayoutListener?.onDetailClicked(item) }
            // The row is appended after any rows from earlier setItems calls.
            addView(binding.root)
        }
    }

    /**
     * Passing null stops later taps from reaching any listener.
     */
    fun setRoomLayoutListener(listener: RoomLayoutListener?) {
        roomLayoutListener = listener
    }

    /** @suppress */
    companion object {

        private const val DEFAULT_INDEX = 0
    }

}
