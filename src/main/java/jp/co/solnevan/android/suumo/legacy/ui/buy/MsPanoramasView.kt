/*
 * Builds a vertical list of panorama rows from a list of Panorama values, inflating one bound row
 * layout per item and filling in its texts, thumbnail and tap handling. Each row's tap goes to
 * whatever OnPanoramaClickListener is set at tap time, so the listener can be set before or after
 * setItems.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPanoramasViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImageUtil

class MsPanoramasView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface OnPanoramaClickListener {
        fun onPanoramaClick(panorama: Panorama)
    }

    private var listener: OnPanoramaClickListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Every field may be null. Location hides its view when null or blank, and the other texts go
     * through toDisplayText or SuumoViewUtil.
     */
    data class Panorama(var type: String?, var roomLayout: String?, var occupiedArea: String?, var location: String?, var note: String?, var panoramaUrl: String?)

    /**
     * Rows are added after any children the layout already holds, in list order. An empty list
     * adds nothing.
     */
    fun setItems(items: List<Panorama>) {
        items.withIndex().forEach {
            val layoutInflater = LayoutInflater.from(context)
            val binding: MsPanoramasViewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.ui_buy_mspanoramasview_item, this, false, SuumoBindingComponent())

            // Only the row at index 0 drops its divider, so only later rows show one. For example,
            // three items give two visible dividers.
            if (it.index == defaultIndex) {
                binding.divider.visibility = View.GONE
            }
            binding.typeTextView.text = it.value.type.toDisplayText()
            binding.roomLayoutTextView.text = context.getString(
                R.string.label_ui_buy_mspanoramasview_room_layout,
                it.value.roomLayout.toDisplayText()
            )
            binding.occupiedAreaTextView.text = context.getString(
                R.string.label_ui_buy_mspanoramasview_occupied_area,
                it.value.occupiedArea.toDisplayText()
            )

            // Location gets the formatted label only when it has non-blank text. Otherwise its
            // view is set to GONE so it takes no space.
            it.value.location.let { location ->
                if (location.isNullOrBlank()) {
                    binding.locationTextView.visibility = View.GONE
                } else {
                    binding.locationTextView.text = context.getString(R.string.label_ui_buy_mspanoramasview_location, it.value.location)
                }
            }

            SuumoViewUtil.setTextOrHide(binding.noteTextView, it.value.note)

            // The "thumb=1" query is added only to a non-empty URL. A null or empty URL goes to
            // the image loader unchanged, together with the gl_gray2 colour.
            var panoramaUrl = it.value.panoramaUrl
            if (!TextUtils.isEmpty(panoramaUrl)) {
                panoramaUrl = UrlUtil.appendQuery(panoramaUrl, "thumb=1")
            }
            MsImageUtil.loadImage(binding.imageView, panoramaUrl, context.getColor(R.color.gl_gray2), estimateSizeFromWidth = true)
            // The click closure captures this item's Panorama and reads listener only when the row
            // is tapped.
            binding.setOnItemClickListener(View.OnClickListener { _ ->
                listener?.onPanoramaClick(it.value)
            })
            addView(binding.root)
        }
    }

    fun setOnPanoramaClickListener(listener: OnPanoramaClickListener?) {
        this.listener = listener
    }

    companion object {
        const val defaultIndex = 0
    }
}
