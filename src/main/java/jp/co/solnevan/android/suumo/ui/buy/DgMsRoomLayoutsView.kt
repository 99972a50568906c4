/*
 * Builds a vertical list of floor-plan rows, one per RoomLayout, each with a title, a resized
 * image, price, area and description, and taps sent to a shared listener. setItems inflates each
 * row with this view's dataBindingComponent and appends it directly to this LinearLayout, so
 * repeated calls accumulate rows. Before loading, the image URL goes through ImageUrlBuilder with
 * a size read from an integer resource.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import d5.DialogUtils
import ha.ImageUrlBuilder
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import n9.ImageLoader
import p6.RoomLayoutsItemBinding

class DgMsRoomLayoutsView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var dataBindingComponent: BindingComponent = BindingComponent()

    private var roomLayoutListener: OnRoomLayoutClickListener? = null

    init {
        // Set in init, which runs after the superclass constructor has read attrs, so this
        // overrides any orientation given in XML.
        orientation = VERTICAL
    }

    fun setItems(items: List<RoomLayout>) {
        val inflater = LayoutInflater.from(context)
        items.forEach { item ->
            val binding = DataBindingUtil.inflate<RoomLayoutsItemBinding>(inflater, R.layout.ui_dg_msroomlayoutsview_item, this, false, dataBindingComponent)
            binding.clickHandler = View.OnClickListener { roomLayoutListener?.onRoomLayoutClick(item) }

            // 間取りタイトル
            binding.titleText.text = DialogUtils.formatText(item.title)

            // 間取りイメージ
            val imageUrl = ImageUrlBuilder.build(context, item.imageUrl, context.resources.getInteger(R.integer.common_buy_ms_resize_248), 0)
            ImageLoader().load(binding.imageView, imageUrl)

            binding.priceText.text = DialogUtils.formatText(item.price)
            binding.areaText.text = DialogUtils.formatText(item.area)
            // The description is a SpannableStringBuilder assigned as-is, so its spans are kept;
            // the other text fields go through DialogUtils.formatText instead.
            binding.descriptionText.text = item.description

            addView(binding.root)
        }
    }

    fun setRoomLayoutListener(listener: OnRoomLayoutClickListener?) {
        this.roomLayoutListener = listener
    }

    /**
     * A mutable holder that the caller fills; every field may be null, and code is not read
     * anywhere in this view.
     */
    class RoomLayout {

        var code: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var price: String? = null
        var area: String? = null
        var description: SpannableStringBuilder? = null

    }

    /**
     * 間取りアイテムのクリックリスナー
     */
    interface OnRoomLayoutClickListener {
        fun onRoomLayoutClick(item: RoomLayout)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

}
