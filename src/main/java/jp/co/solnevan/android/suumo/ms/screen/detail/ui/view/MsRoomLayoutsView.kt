/*
 * Builds styled price text and stacks one inflated room-layout card per item in this vertical
 * LinearLayout. buildPriceText splits a price into sections, styles numbers and tildes differently
 * from units, and appends an optional period; callers pass the result as RoomLayout.price.
 * setItems binds each RoomLayout to a card, adds feature-pict tags arranged by a Flow helper,
 * hides the panorama area when there is no panorama URL, and routes card and panorama taps to
 * roomLayoutListener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.PriceTextUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

class MsRoomLayoutsView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : LinearLayout(
    context, attrs
) {


    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * A null, empty or "未定" price is replaced by "価格未定" before tokenizing, so the builder
         * never starts empty; numeric and wavy-line sections are appended bold, monospace and red,
         * every other section in the unit text style.
         */
        fun buildPriceText(
            context: Context,
            price: String?,
            period: String?,
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()
            // 文字種別でテキストを分別し、数値部分文字列・チルダ部分文字列とそれ以外で別の装飾を適用する

            val priceSections = PriceTextUtil.tokenizePriceText(
                if (price.isNullOrEmpty() || price == "未定") {
                    "価格未定"
                } else {
                    price
                }
            )

            // Each section destructures into its text and its SectionType, which picks the styling
            // branch.
            priceSections.forEach { (text, type) ->
                when (type) {
                    PriceTextUtil.SectionType.NUMERIC, PriceTextUtil.SectionType.WAVY_LINE -> {
                        SuumoViewUtil.appendBoldMonospaceColored(
                            spannableStringBuilder,
                            text,
                            ContextCompat.getColor(context, R.color.color_red_1)
                        )
                    }
                    // 数値部分文字列・チルダ部分文字列以外の文字列は単位用のスタイルで追加
                    else -> {
                        SuumoViewUtil.appendTextAppearance(
                            context,
                            spannableStringBuilder,
                            text,
                            R.style.ms_mspropertydetail_roomlayout_price_unit_textview
                        )
                    }
                }
            }

            // The period is trimmed and appended in parentheses after a space only when something
            // remains; for example " 第1期 " becomes " (第1期)", while "  " adds nothing.
            val trimmedPeriod = period?.trim()
            if (!trimmedPeriod.isNullOrEmpty()) {
                SuumoViewUtil.appendTextAppearance(
                    context,
                    spannableStringBuilder,
                    " ($trimmedPeriod)",
                    R.style.ms_mspropertydetail_roomlayout_priod_textview
                )
            }

            return spannableStringBuilder
        }
    }

    init {
        // Vertical orientation makes cards added by setItems stack top to bottom in item order.
        this.orientation = VERTICAL
    }

    /**
     * price is expected already styled, for example by buildPriceText, and is shown as is;
     * featurePicts and panoramaUrl default to null, which means no tags and a hidden panorama
     * area.
     */
    data class RoomLayout(
        val roomLayoutCd: String?,
        val type: String?,
        val imageUrl: String?,
        val roomLayout: String?,
        val occupiedArea: String?,
        val price: SpannableStringBuilder?,
        val featurePicts: List<String>? = null,
        val panoramaUrl: String? = null,
    )

    interface RoomLayoutListener {
        fun onRoomLayoutClick(roomLayout: RoomLayout)
        fun onPanoramaClick(roomLayout: RoomLayout)
    }

    var roomLayoutListener: RoomLayoutListener? = null


    /**
     * One binding component is shared by every card inflated by this view.
     */
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Each call appends a card per item without removing earlier cards.
     */
    fun setItems(items: List<RoomLayout>) {
        val inflater = LayoutInflater.from(context)

        for (item in items) {
            val binding = DataBindingUtil.inflate<MsRoomLayoutsViewBinding>(
                inflater, R.layout.ui_buy_msroomlayoutsview_item, this, false, bindingComponent
            )
            // The listener is read when the tap happens, so assigning roomLayoutListener after
            // setItems still takes effect, and a null listener makes the tap do nothing.
            binding.cardClickListener = View.OnClickListener { roomLayoutListener?.onRoomLayoutClick(item) }
            binding.typeTextView.setText(orDash(item.type))
            // The image URL is passed through SuumoUrl.resizeImageUrl with the size from the
            // common_buy_ms_resize_248 integer resource and 0 as its second size argument before
            // loading.
            ImageViewUtil().loadImage(
                binding.imageView,
                SuumoUrl.resizeImageUrl(
                    context,
                    context.resources.getInteger(R.integer.common_buy_ms_resize_248),
                    0,
                    item.imageUrl
                )
            )
            binding.roomLayoutTextView.setText(orDash(item.roomLayout))
            binding.occupiedAreaTextView.setText(orDash(item.occupiedArea))


            binding.priceTextView.text = item.price

            // feature pictがある場合、タグ表示をする
            val featurePicts = item.featurePicts
                ?.filter {
                    // Empty strings and the room-layout NG pict label are discarded; for example
                    // ["A", "", NG label] leaves ["A"], and a null list becomes empty so the tag
                    // container is hidden.
                    it.isNotEmpty() && it != context.getString(R.string.label_common_buy_room_layout_ng_pict)
                }
                .orEmpty()
            val hasFeaturePicts = featurePicts.isNotEmpty()
            if (hasFeaturePicts) {
                val ids = arrayListOf<Int>()
                for (featurePict in featurePicts) {
                    val itemPictBinding =
                        DataBindingUtil.inflate<MsRoomLayoutsViewPictBinding>(
                            LayoutInflater.from(context),
                            R.layout.ui_buy_msroomlayoutsview_item_pict,
                            binding.pictContainerLayout,
                            false
                        )
                    itemPictBinding.textView.text = featurePict
                    // Each tag needs a generated id because the Flow helper references its
                    // children by id; the collected ids are assigned once after all tags are
                    // added.
                    val id = View.generateViewId()
                    itemPictBinding.root.id = id
                    ids.add(itemPictBinding.root.id)
                    binding.pictContainerLayout.addView(itemPictBinding.root)
                }
                binding.flow.referencedIds = ids.toIntArray()
            } else {
                binding.pictContainerLayout.visibility = GONE
            }
            // Without a panorama URL the image layout is hidden and no frame listener is set;
            // otherwise tapping the frame calls onPanoramaClick with this item.
            if (item.panoramaUrl.isNullOrEmpty()) {
                binding.imageLayout.visibility = GONE
            } else {
                binding.frameClickListener = View.OnClickListener { roomLayoutListener?.onPanoramaClick(item) }
            }
            val view = binding.root
            addView(view)
        }
    }
}
