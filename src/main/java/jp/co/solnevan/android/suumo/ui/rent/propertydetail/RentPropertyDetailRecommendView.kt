/*
 * Shows a recommended rental property in a data-bound FrameLayout and defines ItemListener, which
 * reports clicks by property code. ItemVariable holds the display fields. Its secondary
 * constructor maps a recommendation response item into those fields: it builds a styled rent and
 * management expense text, joins layout with area, and concatenates the address parts. The layout
 * is inflated during initialization using dataBindingComponent.
 */
package jp.co.solnevan.android.suumo.ui.rent.propertydetail

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindingcomponent.BindingComponent
import databinding.RentPropertyDetailRecommendViewBinding
import extension.calculateArea
import extension.ifNullOrEmpty
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.RentRecommendDetailResponseDto
import spannable.applyTo

open class RentPropertyDetailRecommendView : FrameLayout {

    interface ItemListener {
        fun onItemClick(propertyCd: String)
    }

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs)

    lateinit var binding: RentPropertyDetailRecommendViewBinding

    var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * Runs after dataBindingComponent is initialized because it is declared earlier in the class,
     * so the component is set when inflation uses it.
     */
    init {
        binding = RentPropertyDetailRecommendViewBinding.inflate(LayoutInflater.from(context), this, true, dataBindingComponent)
    }

    data class ItemVariable(
        var propertyCd: String,
        // 物件名
        var propertyName: String?,
        // 画像
        var imageUrl: String?,
        // 家賃
        var rent: CharSequence?,
        // 敷金
        var deposit: String?,
        // 礼金
        var keyMoney: String?,
        // 間取り / 専有面積
        var roomLayout: String?,
        // 住所（文字列） 都道府県 + 市区郡 + 町名
        var address: String?,
        var pict: String?
    ) {
        /**
         * Computed once when the object is built; because pict is a var, later changes to it do
         * not update pictEmpty.
         */
        val pictEmpty = pict.isNullOrBlank()

        constructor(context: Context, recommend: RentRecommendDetailResponseDto.Content.Bukken) : this(
            propertyCd = recommend.bukkenCd,
            propertyName = recommend.bukkenNm.ifNullOrEmpty(),
            imageUrl = recommend.kanigazoBCdn,
            rent = SpannableStringBuilder().apply {
                // The rent and the management expense are both applied to the same builder, each
                // with its own text style, so they make up one CharSequence.
                applyTo(context, this, recommend.kakaku.ifNullOrEmpty(), R.style.uix_rentpropertydetailrecommendview_item_rent_textview)

                val format = context.getString(R.string.label_common_rent_management_expense_with_space)
                // The expense is inserted into the string resource's format pattern before it is
                // styled.
                applyTo(context, this, String.format(format, recommend.kanrihi.ifNullOrEmpty()), R.style.uix_rentpropertydetailrecommendview_item_management_expense_textview)
            },
            deposit = recommend.shikikin.ifNullOrEmpty(),
            keyMoney = recommend.reikin.ifNullOrEmpty(),
            roomLayout = recommend.madori.ifNullOrEmpty() + " / " + recommend.menseki.calculateArea().ifNullOrEmpty(),
            address = listOf(recommend.todofuken, recommend.shigunku, recommend.choson).filterNot { it.isNullOrBlank() }.joinToString("").ifNullOrEmpty(),
            pict = recommend.pictNm()
        )
    }
}
