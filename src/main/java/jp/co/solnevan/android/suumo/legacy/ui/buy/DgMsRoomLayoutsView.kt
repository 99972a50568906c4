/*
 * Builds a vertical list of room-layout rows inside a LinearLayout, one data-bound row per
 * RoomLayout. Each row shows a name, an image fetched through a resized image URL, two text fields
 * and a styled description. A click on any row is forwarded to the listener registered through
 * setRoomLayoutListener. The listener may be set before or after the items, because it is read
 * only when a click happens.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.DgMsRoomLayoutsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import kotlin.jvm.JvmOverloads

class DgMsRoomLayoutsView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val bindingComponent = SuumoBindingComponent()
    private var roomLayoutListener: RoomLayoutListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Rows are only appended, and existing children are not removed, so a second call adds its
     * rows below the earlier ones.
     */
    fun setItems(items: List<RoomLayout>) {
        val layoutInflater = LayoutInflater.from(context)
        for (roomLayout: RoomLayout in items) {
            // The row is inflated with attachToParent false and then added explicitly at the end
            // of the loop, which gives it this view's layout params.
            val binding = DataBindingUtil.inflate<DgMsRoomLayoutsViewBinding>(
                    layoutInflater,
                    R.layout.ui_dg_msroomlayoutsview_item,
                    this,
                    false,
                    bindingComponent
            )

            // The listener field is read at click time, so a listener set or cleared later still
            // takes effect, and with no listener a click does nothing.
            binding.clickListener = View.OnClickListener {
                roomLayoutListener?.onRoomLayoutSelected(roomLayout)
            }
            binding.typeTextView.text = roomLayout.name.toDisplayText()

            // The URL uses the resize value from an integer resource and DEFAULT_FLAG 0, and a new
            // ImageViewUtil is created for each row.
            ImageViewUtil().load(
                    binding.imageView,
                    SuumoUrl.buildImageUrl(
                            context,
                            context.resources.getInteger(R.integer.common_buy_ms_resize_248),
                            DEFAULT_FLAG,
                            roomLayout.imageUrl
                    )
            )
            binding.roomLayoutTextView.text = roomLayout.area.toDisplayText()
            binding.areaTextView.text = roomLayout.size.toDisplayText()
            // The description is assigned as is, keeping its spans, and is not passed through
            // toDisplayText like the other fields.
            binding.priceTextView.text = roomLayout.description

            addView(binding.root)
        }
    }

    fun setRoomLayoutListener(listener: RoomLayoutListener?) {
        roomLayoutListener = listener
    }

    data class RoomLayout(
            var id: String,
            var name: String,
            var imageUrl: String,
            var area: String,
            var size: String,
            var description: SpannableStringBuilder
    )

    interface RoomLayoutListener {
        fun onRoomLayoutSelected(roomLayout: RoomLayout)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
