/*
 * Shows a property summary in a data-bound layout. SpecVariable's secondary constructor turns a
 * list-response item into display strings chosen by property type. setup hands that object to the
 * binding, then overwrites the price, deposit and key-money texts with colored spans. SpecVariable
 * is also Parcelable and writes and reads its eight strings in one fixed order. The layout is
 * inflated and attached in init with the BindingComponent, which must therefore be initialized
 * before init runs.
 */
package jp.co.solnevan.android.suumo.ui.odan

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import beacon.BeaconUserDataHelper
import common.DialogUtils
import compat.ColorCompat
import component.BindingComponent
import databinding.UiOdanGallerySpecviewBinding
import formatter.ApiSigner
import helper.ToastHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.constants.PropertyType
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto

class OdanGallerySpecView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Assigned once in init; setup relies on it already being inflated.
     */
    var binding: UiOdanGallerySpecviewBinding
    /**
     * Declared above the init block, so it is already set when the layout is inflated with it.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * The literal "-" means no value and is swapped for replacedValueStr; any other string, an
     * empty one included, goes through DialogUtils.toDisplayText. For example, a deposit of "-"
     * shows 敷金無料. The result holds a single gl_black span.
     */
    private fun buildSpannedValue(context: Context, beforeStr: String, replacedValueStr: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var value = beforeStr
        if (value != "-") {
            value = DialogUtils.toDisplayText(value)
        } else {
            value = replacedValueStr
        }
        ToastHelper.appendColored(builder, value, ColorCompat.getColor(context, R.color.gl_black))
        return builder
    }

    fun setup(item: SpecVariable) {
        // The binding gets the item first, and the three texts set below replace whatever the
        // layout bound to those views.
        binding.setItem(item)

        val priceBuilder = SpannableStringBuilder()
        val price: String = item.price
        // Only the exact string 価格未定 is drawn in gl_gray7; any other price, "-" included, uses the
        // list price color.
        val color: Int = if ("価格未定" == price) {
            ColorCompat.getColor(
                context, R.color.gl_gray7
            )
        } else {
            ColorCompat.getColor(
                context,
                R.color.common_propertylist_price_text
            )
        }
        ToastHelper.appendColored(
            priceBuilder,
            price,
            color
        )
        binding.priceTextView.text = priceBuilder
        binding.depositTextView.text = buildSpannedValue(context, item.deposit, "敷金無料")
        binding.keyMoneyTextView.text = buildSpannedValue(context, item.keyMoney, "礼金無料")
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ui_odan_gallery_specview,
            this,
            true,
            dataBindingComponent
        )
    }

    /** プロパティ詳細項目に表示する情報のデータ抽象化をする.
     * ここでのStringはnullを許容しない. nullの場合は空文字にするかハイフンに置き換えておく必要がある */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    data class SpecVariable(
        var imageUrl: String? = null,
        var propertyName: String = "-",
        var price: String = "-",
        var managementExpense: String = "",
        var deposit: String = "",
        var keyMoney: String = "",
        var spec: String = "",
        var access: String = ""
    ) : Parcelable {

        /**
         * An unmatched shubetsu code falls back to PropertyType.None. The branch is picked by
         * ordinal, so reordering PropertyType changes which fields are filled. Any ordinal above 5
         * keeps the defaults: name and price "-", imageUrl null and everything else empty.
         */
        constructor(dto: PropertyListResponseDto.Item) : this() {
            val propertyType = PropertyType.values().find { it.code == dto.shubetsu } ?: PropertyType.None
            // PropertyType の定義順で表示内容を切り替える
            when (propertyType.ordinal) {
                0 -> {
                    this.imageUrl = dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.bukkenNm)
                    // Only this branch takes the price from msIchiranKakakuDisp; the other
                    // branches use kakaku.
                    this.price = ApiSigner.formatPrice(dto.msIchiranKakakuDisp)
                    // Parts are joined with a full-width bar, so parts "A" and "B" give "A｜B".
                    this.spec = listOf(
                        DialogUtils.toDisplayText(dto.madori),
                        DialogUtils.toDisplayText(DialogUtils.formatArea(dto.menseki))
                    ).joinToString("｜")
                    this.access = ApiSigner.formatAccess(dto.kotsu)
                }
                1 -> {
                    this.imageUrl = dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.bukkenNm)
                    this.price = ApiSigner.formatPrice(dto.kakaku)
                    this.spec = listOf(
                        DialogUtils.toDisplayText(dto.madori),
                        DialogUtils.toDisplayText(DialogUtils.formatArea(dto.menseki)),
                        DialogUtils.toDisplayText(BeaconUserDataHelper.formatBuildingAge(dto.chikunen))
                    ).joinToString("｜")
                    this.access = ApiSigner.formatAccess(dto.kotsu)
                }
                2 -> {
                    this.imageUrl = dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.bukkenNm)
                    this.price = ApiSigner.formatPrice(dto.kakaku)
                    this.spec = DialogUtils.toDisplayText(dto.madori)
                    this.access = ApiSigner.formatAccess(dto.kotsu)
                }
                3 -> {
                    this.imageUrl = dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.bukkenNm)
                    this.price = ApiSigner.formatPrice(dto.kakaku)
                    this.spec = listOf(
                        DialogUtils.toDisplayText(dto.madori),
                        DialogUtils.toDisplayText(BeaconUserDataHelper.formatBuildingAge(dto.chikunen))
                    ).joinToString("｜")
                    this.access = ApiSigner.formatAccess(dto.kotsu)
                }
                4 -> {
                    this.imageUrl = dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.bukkenNm)
                    this.price = ApiSigner.formatPrice(dto.kakaku)
                    // Only tochiMenseki goes into spec here, with no madori.
                    this.spec = DialogUtils.toDisplayText(DialogUtils.formatArea(dto.tochiMenseki))
                    this.access = ApiSigner.formatAccess(dto.kotsu)
                }
                5 -> {
                    // Falls back to madorigazoB when kanigazoB is null or blank.
                    this.imageUrl = if (dto.kanigazoB.isNullOrBlank()) dto.madorigazoB else dto.kanigazoB
                    this.propertyName = DialogUtils.toDisplayText(dto.chintaiBukkenNm)
                    this.price = DialogUtils.toDisplayText(dto.getsugaku)
                    // Only this branch fills managementExpense, deposit and keyMoney. In the
                    // others, deposit and keyMoney stay empty, so setup passes "" to toDisplayText
                    // instead of showing the replacement text.
                    this.managementExpense = "(管理費 ${DialogUtils.toDisplayText(dto.kanrihi)})"
                    this.deposit = DialogUtils.toDisplayText(dto.shikikin)
                    this.keyMoney = DialogUtils.toDisplayText(dto.reikin)
                    this.spec = listOf(
                        DialogUtils.toDisplayText(dto.madori),
                        DialogUtils.toDisplayText(DialogUtils.formatArea(dto.menseki)),
                        DialogUtils.toDisplayText(dto.kaisoDisp)
                    ).joinToString("｜")
                    // Each "/" in kotsu becomes the same full-width bar used in spec; a null kotsu
                    // reaches toDisplayText as null.
                    this.access = DialogUtils.toDisplayText(dto.kotsu?.replace("/", "｜"))
                }
                else -> {
                    // do nothing
                }
            }
        }

        /**
         * The write order must match the read order in createFromParcel field for field, or values
         * land in the wrong properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(propertyName)
            parcel.writeString(price)
            parcel.writeString(managementExpense)
            parcel.writeString(deposit)
            parcel.writeString(keyMoney)
            parcel.writeString(spec)
            parcel.writeString(access)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SpecVariable> {
            /**
             * A null read becomes "" for every string except imageUrl, which stays nullable. This
             * keeps the non-null String properties free of null after a round trip.
             */
            override fun createFromParcel(parcel: Parcel): SpecVariable = SpecVariable(
                imageUrl = parcel.readString(),
                propertyName = parcel.readString() ?: "",
                price = parcel.readString() ?: "",
                managementExpense = parcel.readString() ?: "",
                deposit = parcel.readString() ?: "",
                keyMoney = parcel.readString() ?: "",
                spec = parcel.readString() ?: "",
                access = parcel.readString() ?: ""
            )
            /**
             * Builds arrays of this type for Parcel reads; every slot starts as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<SpecVariable?>(size)
        }
    }
}
