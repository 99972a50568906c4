/*
 * Shows one recommended rental property inside a FrameLayout and turns a recommendation response
 * item into the display values for it. The init block inflates a data-binding layout into this
 * view with a SuumoBindingComponent, and the binding is exposed with a private setter.
 * ItemVariable's secondary constructor reads one Bukken from the response and builds the strings
 * and a styled rent span, while ActionListener hands a propertyCd back to the caller on a click.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail

import android.app.Application
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * 賃貸物件詳細画面おすすめ物件View
 */
@OpenForTesting
open class RentPropertyDetailRecommendView : FrameLayout {

    /**
     * The two-argument constructor lets the view be inflated from XML. binding is lateinit and
     * is inflated when the view is constructed.
     */
    constructor(mContext: Context) : this(mContext, null)
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    /**
     * Must stay declared above the init block, because Kotlin runs property initializers and init
     * blocks in source order; moved below, it would still be null when passed to
     * DataBindingUtil.inflate.
     */
    private val bindingComponent = SuumoBindingComponent()
    lateinit var binding: RentPropertyDetailRecommendViewBinding
        private set

    init {
        // Passing this with attachToParent true makes the inflated root a child of this
        // FrameLayout, so callers must not add it again.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rentpropertydetailrecommendview, this, true, bindingComponent)
    }

    /**
     * isPictMissing is computed once in the class body, so copy(), which goes through the primary
     * constructor, recomputes it from the new pict.
     */
    data class ItemVariable(
        val propertyCd: String,
        val propertyName: String?,
        val imageUrl: String?,
        val rent: CharSequence?,
        val deposit: String?,
        val keyMoney: String?,
        val roomLayout: String?,
        val address: String?,
        val pict: String?
    ) {

        // 画像名が無い場合はtrue
        val isPictMissing: Boolean = pict.isNullOrBlank()

        constructor(context: Application, recommend: RentRecommendDetailResponseDto.Content.Bukken) : this(
            propertyCd = recommend.bukkenCd,
            propertyName = recommend.bukkenNm.displayText,
            imageUrl = recommend.kanigazoBCdn,
            rent = recommend.run {
                // The rent value is one span built by two appends, so the price and the management
                // expense can carry different text appearances.
                SpannableStringBuilder().apply {
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        kakaku.displayText,
                        R.style.uix_rentpropertydetailrecommendview_item_rent_textview
                    )
                    // The label string is formatted with kanrihi before it is styled and appended
                    // after kakaku.
                    SuumoViewUtil.appendTextAppearance(
                        context,
                        this,
                        context.getString(R.string.label_common_rent_management_expense_with_space)
                            .format(kanrihi.displayText),
                        R.style.uix_rentpropertydetailrecommendview_item_management_expense_textview
                    )
                }
            },
            deposit = recommend.shikikin.displayText,
            keyMoney = recommend.reikin.displayText,
            roomLayout = "${recommend.madori.displayText} / ${recommend.menseki.formatArea().displayText}",
            address = listOf(recommend.todofuken, recommend.shigunku, recommend.choson)
                .filter { !it.isNullOrBlank() }
                .joinToString(separator = "")
                .displayText,
            pict = recommend.pictNm()
        )
    }

    interface ActionListener {
        fun onRecommendClick(propertyCd: String)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
