/*
 * Turns recommended properties into tappable cards. Each Bukken from the response becomes an
 * ItemVariable, which formats its texts up front. addSubViewOf inflates the layout on its first
 * call, then rebuilds rootLayout with one vertical card per item: an image followed by text rows.
 * A tap reports the card's propertyCd to the ActionListener. Since binding only exists after the
 * first addSubViewOf, that call has to come before anything reads binding.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto

/**
 * 賃貸物件詳細の類似物件表示用のView。
 * @see R.layout.uix_rentpropertydetailrecommendview
 */
@OpenForTesting
open class RentPropertyDetailRecommendView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : FrameLayout(mContext, attrs) {
    /**
     * This is kept so the lazy inflate in addSubViewOf can use it.
     */
    val bindingComponent = SuumoBindingComponent()
    /**
     * Assigned by the first addSubViewOf. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RentPropertyDetailRecommendViewBinding

    /**
     * Because the primary constructor is private, the Bukken constructor is the normal way to
     * build one.
     */
    data class ItemVariable private constructor(
        val propertyCd: String,
        val propertyName: String?,
        val imageUrl: String?,
        val rent: SpannableStringBuilder?,
        val deposit: String?,
        val keyMoney: String?,
        val roomLayout: String?,
        val address: String?,
        val pict: String?
    ) {
        /**
         * This is computed once at construction. It is true when pict is null, empty or only
         * whitespace.
         */
        val pictMissing: Boolean = pict.isNullOrBlank()

        /**
         * Text fields pass through orDash. The rent builder gets two styled spans, the rent first
         * and then the management expense. roomLayout replaces 平米 with ㎡, so "1K / 25平米" becomes
         * "1K / 25㎡". address drops null or blank parts and joins the rest with no separator: "A",
         * null, "B" gives "AB".
         */
        constructor(context: Application, recommend: RentRecommendDetailResponseDto.Content.Bukken) : this(
            propertyCd = recommend.bukkenCd,
            propertyName = recommend.bukkenNm.orDash(),
            imageUrl = recommend.kanigazoBCdn,
            rent = SpannableStringBuilder().apply {
                SuumoViewUtil.appendTextAppearance(context, this, recommend.kakaku.orDash(), R.style.uix_rentpropertydetailrecommendview_item_rent_textview)
                // The management expense goes into the label's format template before it is
                // styled.
                SuumoViewUtil.appendTextAppearance(context, this, context.getString(R.string.label_common_rent_management_expense_with_space).format(recommend.kanrihi.orDash()), R.style.uix_rentpropertydetailrecommendview_item_management_expense_textview)
            },
            deposit = recommend.shikikin.orDash(),
            keyMoney = recommend.reikin.orDash(),
            roomLayout = "${recommend.madori.orDash()} / ${recommend.menseki.orDash().replace("平米", "㎡")}",
            address = listOf(recommend.todofuken, recommend.shigunku, recommend.choson).filter { !it.isNullOrBlank() }.joinToString(separator = "").orDash(),
            pict = recommend.pictNm()
        )

        companion object
    }

    /**
     * Receives propertyCd, which is the bukkenCd of the tapped card.
     */
    interface ActionListener {
        fun onRecommendClick(propertyCd: String)
    }

    /**
     * Shows one card per ItemVariable of list under the root layout, replacing the cards shown
     * before: the image, the name, the rent, deposit and key money, the room layout and the
     * address. The layout is inflated on the first call. A tap on a card hands its propertyCd to
     * listener.
     */
    fun addSubViewOf(list: List<*>, listener: ActionListener?) {
        // The isInitialized check means the layout is inflated only once, and later calls reuse
        // the same binding.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertydetailrecommendview, this, true, bindingComponent)
        }
        // One loader is shared by every card built in this call.
        val imageViewUtil = ImageViewUtil()
        // With an empty list, rootLayout ends up with no cards.
        binding.rootLayout.removeAllViews()
        // Elements that are not ItemVariable, nulls included, are skipped without error.
        list.filterIsInstance<ItemVariable>().forEach { item ->
            binding.rootLayout.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // If listener is null, the card still takes taps but nothing happens.
                setOnClickListener { listener?.onRecommendClick(item.propertyCd) }
                addView(ImageView(context).apply {
                    adjustViewBounds = true
                    imageViewUtil.loadImage(this, item.imageUrl)
                })
                // listOfNotNull drops a missing deposit or key money, so deposit "5" with keyMoney
                // null gives "5", not "5 / ". A null name, rent, layout or address still gets its
                // own empty TextView.
                listOf(item.propertyName, item.rent, listOfNotNull(item.deposit, item.keyMoney).joinToString(" / "), item.roomLayout, item.address)
                    .forEach { text -> addView(TextView(context).apply { this.text = text }) }
            })
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
