/*
 * Builds a vertical list in which each `setItems` call appends one inflated row per `RoomLayout`.
 * Existing children are kept, so a second call adds rows after the first set. Each row shows type,
 * image, layout, area and price, a flow of feature labels and an optional panorama button. Row and
 * panorama clicks go to the listener that is current at click time. `buildPriceText` produces the
 * styled price text that callers can pass as `RoomLayout.price`.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

class MsRoomLayoutsView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: RoomLayoutListener? = null

    private val bindingComponent = SuumoBindingComponent()

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<RoomLayout>) {
        val inflater = LayoutInflater.from(context)
        items.forEach {
            val binding: MsRoomLayoutsViewBinding = DataBindingUtil.inflate(
                inflater, R.layout.ui_buy_msroomlayoutsview_item, this, false, bindingComponent
            ) as MsRoomLayoutsViewBinding

            // `listener` is read inside the lambda, so a listener set or cleared after `setItems`
            // still applies; a null listener ignores clicks.
            binding.setItemClickListener(View.OnClickListener { _ -> listener?.onItemClick(it) })

            binding.typeTextView.setText(it.type.toDisplayText())

            // The resize URL is built from the integer resource, 0 and the item's `imageUrl` in
            // that order.
            ImageViewUtil().loadImage(
                binding.imageView,
                SuumoUrl.buildResizeUrl(
                    context, context.resources.getInteger(R.integer.common_buy_ms_resize_248),
                    0,
                    it.imageUrl
                )
            )

            binding.roomLayoutTextView.setText(it.roomLayout.toDisplayText())

            binding.occupiedAreaTextView.setText(it.occupiedArea.toDisplayText())

            binding.priceTextView.setText(it.price)

            // Drops empty labels and any label equal to the NG pict string resource, and a null
            // list becomes empty; for example `["A", "", <ng label>]` leaves `["A"]`.
            val featurePicts = it.featurePicts?.filter {
                it.isNotEmpty() && it != context.getString(R.string.label_common_buy_room_layout_ng_pict)
            } ?: emptyList()
            if (featurePicts.isNotEmpty()) {
                // Each pict label gets a generated id so the flow helper can lay them out
                val referencedIds = arrayListOf<Int>()
                featurePicts.forEach {
                    val pictBinding: MsRoomLayoutsViewPictBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context), R.layout.ui_buy_msroomlayoutsview_item_pict, binding.featurePictLayout, false
                    ) as MsRoomLayoutsViewPictBinding
                    pictBinding.pictTextView.setText(it)
                    val id = View.generateViewId()
                    pictBinding.root.id = id
                    referencedIds.add(pictBinding.root.id)

                    binding.featurePictLayout.addView(pictBinding.root)
                }
                // The referenced ids are set once, after every label view has been added to
                // `featurePictLayout`.
                binding.featurePictFlow.setReferencedIds(referencedIds.toIntArray())
            } else {
                // With no labels left after filtering, the container is hidden rather than left
                // empty.
                binding.featurePictLayout.visibility = GONE
            }

            when {
                // A null or empty URL hides the panorama button; otherwise only the click listener
                // is bound and the button keeps its layout visibility.
                it.panoramaUrl.isNullOrEmpty() -> binding.panoramaButton.visibility = GONE
                else                           -> binding.setPanoramaClickListener(View.OnClickListener { _ -> listener?.onPanoramaClick(it) })
            }

            // Each row is attached only after it is fully populated, in the same order as `items`.
            addView(binding.root)
        }
    }

    fun setRoomLayoutListener(listener: RoomLayoutListener?) {
        this.listener = listener
    }

    companion object {
        const val defaultValue = 0

        fun buildPriceText(context: Context, price: String?, periodOfUse: String?): SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            var priceValue = price
            // The comparison is exact, so a null, an empty string or precisely that literal is
            // replaced by the fixed label, while variants with spaces pass through unchanged.
            if (priceValue.isNullOrEmpty() || priceValue == "未定") {
                priceValue = "価格未定"
            }
            // `NUMERIC` and `WAVY_LINE` sections are appended bold, monospace and in
            // `color_red_1`; every other section uses the price unit text style.
            PriceTextUtil.tokenizePriceText(priceValue).forEach {
                if (it.second == PriceTextUtil.SectionType.NUMERIC || it.second == PriceTextUtil.SectionType.WAVY_LINE) {
                    SuumoViewUtil.appendBoldMonospaceColored(
                        builder, it.first, ContextCompat.getColor(context, R.color.color_red_1)
                    )
                } else {
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        builder, it.first,
                        R.style.ms_mspropertydetail_roomlayout_price_unit_textview
                    )
                }
            }

            // Trimming means a blank period adds nothing, while for example `"  X "` is appended
            // as `" (X)"` in the period style.
            val v = periodOfUse?.trim()?.toString()
            if (!v.isNullOrEmpty()) {
                SuumoViewUtil.appendTextAppearance(
                    context,
                    builder, " ($v)",
                    R.style.ms_mspropertydetail_roomlayout_priod_textview
                )
            }

            return builder
        }
    }

    interface RoomLayoutListener {
        fun onItemClick(roomLayout: RoomLayout)

        fun onPanoramaClick(roomLayout: RoomLayout)
    }

    data class RoomLayout @JvmOverloads constructor(

        val roomLayoutCd: String?,

        val type: String?,

        val imageUrl: String?,

        val roomLayout: String?,

        val occupiedArea: String?,

        val price: SpannableStringBuilder?,

        val featurePicts: List<String>? = null,

        val panoramaUrl: String? = null
    )
}
