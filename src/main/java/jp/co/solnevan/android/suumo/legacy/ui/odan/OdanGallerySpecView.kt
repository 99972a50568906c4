/*
 * Shows one property's image, name, price and spec lines in a gallery card. SpecVariable holds
 * display-ready strings, built from a PropertyListResponseDto.Item by choosing fields per
 * PropertyType, and can travel through a Parcel. The view inflates its data-binding layout once at
 * construction. setup then hands a SpecVariable to the binding and rewrites the price, deposit and
 * key-money text views as bold monospace colored spans. Fields a type does not set keep their
 * defaults, so the buy types leave deposit, key money and management expense empty.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.OdanGallerySpecViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil

class OdanGallerySpecView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Exposed for tests; assigned once in init and then used by setup.
     */
    @VisibleForTesting
    var binding: OdanGallerySpecViewBinding

    /**
     * Set before the init block because Kotlin runs property initializers and init blocks in
     * source order; moving this below init would hand the inflate call a component that is not yet
     * assigned.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * propertyName and price default to "-" and the other strings to empty, and an unknown
     * PropertyType leaves every one of these defaults in place.
     */
    data class SpecVariable(
        var imageUrl: String? = null,
        var propertyName: String = "-",
        var price: String = "-",
        var managementExpense: String = "",
        var deposit: String = "",
        var keyMoney: String = "",
        var spec: String = "",
        var access: String = ""
    ) :
        Parcelable {
        // Reads the eight strings in exactly the order writeToParcel writes them; a null read
        // keeps imageUrl null but turns every other field into an empty string, not the "-"
        // default.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        // This field order is the format the Parcel constructor reads, so adding or moving a field
        // means changing both together.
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

        override fun describeContents(): Int {
            return 0
        }

        // Picks fields by dto.shubetsu, and each branch overwrites only the defaults it needs;
        // multi-part specs are joined with a full-width bar, so parts "A", "B", "C" become
        // "A｜B｜C".
        constructor(dto: PropertyListResponseDto.Item) : this() {
            when (PropertyType.fromValue(dto.shubetsu)) {
                PropertyType.Rent -> {
                    // Falls back to dto.madorigazoB when dto.kanigazoB is null or blank; the buy
                    // types below use dto.kanigazoB alone.
                    imageUrl =
                        if (!dto.kanigazoB.isNullOrBlank()) dto.kanigazoB else dto.madorigazoB
                    propertyName = dto.chintaiBukkenNm.orDash()
                    price = dto.getsugaku.orDash()
                    // Stored already wrapped in parentheses together with its label.
                    managementExpense = "(管理費 ${dto.kanrihi.orDash()})"
                    deposit = dto.shikikin.orDash()
                    keyMoney = dto.reikin.orDash()
                    spec = listOf(
                        dto.madori.orDash(),
                        dto.menseki.shortenSquareMeters().orDash(),
                        dto.kaisoDisp.orDash()
                    ).joinToString("｜")
                    // Slashes in the access text become full-width bars; a null dto.kotsu goes
                    // straight to orDash.
                    access = dto.kotsu?.replace("/", "｜").orDash()
                }
                PropertyType.NewMansion -> {
                    imageUrl = dto.kanigazoB
                    propertyName = dto.bukkenNm.orDash()
                    // formatPrice turns null, empty or "未定" into "価格未定", which setup draws in
                    // gray.
                    price = dto.msIchiranKakakuDisp.formatPrice()
                    spec = listOf(
                        dto.madori.orDash(),
                        dto.menseki.shortenSquareMeters().orDash()
                    ).joinToString("｜")
                    access = dto.kotsu.normalizeKotsu()
                }
                PropertyType.UsedMansion -> {
                    imageUrl = dto.kanigazoB
                    propertyName = dto.bukkenNm.orDash()
                    price = dto.kakaku.formatPrice()
                    spec = listOf(
                        dto.madori.orDash(),
                        dto.menseki.shortenSquareMeters().orDash(),
                        BuyDateFormatUtil.getBuildingAge(dto.chikunen).orDash()
                    ).joinToString("｜")
                    access = dto.kotsu.normalizeKotsu()
                }
                PropertyType.NewHouse -> {
                    imageUrl = dto.kanigazoB
                    propertyName = dto.bukkenNm.orDash()
                    price = dto.kakaku.formatPrice()
                    // Only dto.madori is used, with no area or age part.
                    spec = dto.madori.orDash()
                    access = dto.kotsu.normalizeKotsu()
                }
                PropertyType.UsedHouse -> {
                    imageUrl = dto.kanigazoB
                    propertyName = dto.bukkenNm.orDash()
                    price = dto.kakaku.formatPrice()
                    spec = listOf(
                        dto.madori.orDash(),
                        BuyDateFormatUtil.getBuildingAge(dto.chikunen).orDash()
                    ).joinToString("｜")
                    access = dto.kotsu.normalizeKotsu()
                }
                PropertyType.Land -> {
                    imageUrl = dto.kanigazoB
                    propertyName = dto.bukkenNm.orDash()
                    price = dto.kakaku.formatPrice()
                    // Uses dto.tochiMenseki rather than dto.menseki, with no other spec parts.
                    spec = dto.tochiMenseki.shortenSquareMeters().orDash()
                    access = dto.kotsu.normalizeKotsu()
                }
                else -> {}
            }
        }

        override fun toString(): String =
            "SpecVariable(imageUrl=$imageUrl, propertyName=$propertyName, price=$price, managementExpense=$managementExpense, deposit=$deposit, keyMoney=$keyMoney, spec=$spec, access=$access)"

        // Named CREATOR so the Parcelable machinery finds it as the static CREATOR field;
        // createFromParcel delegates to the Parcel constructor.
        companion object CREATOR : Parcelable.Creator<SpecVariable> {
            override fun createFromParcel(parcel: Parcel): SpecVariable {
                return SpecVariable(parcel)
            }

            override fun newArray(size: Int): Array<SpecVariable?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // Inflates the layout and attaches it to this LinearLayout, passing dataBindingComponent
        // so the layout's binding adapters are resolved through it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_odan_gallery_specview,
            this,
            true,
            dataBindingComponent
        )
    }

    /**
     * The three text views below are set directly with spans rather than through specVariable, and
     * they are rebuilt on every call.
     */
    fun setup(item: SpecVariable) {
        with(binding) {
            specVariable = item
            // The price is gray only when it is exactly "価格未定", as formatPrice produces; any other
            // value uses the normal price color.
            priceTextView.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospaceColored(this,
                    item.price,
                    ContextCompat.getColor(context, when (item.price) {
                            "価格未定" -> R.color.gl_gray7
                            else -> R.color.common_propertylist_price_text
                        })
                )
            }
            // A deposit of exactly "-" is shown as "敷金無料"; any other value, including the buy
            // types' empty default, goes through orDash.
            depositTextView.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospaceColored(this,
                    when (item.deposit) {
                        "-" -> "敷金無料"
                        else -> item.deposit.orDash()
                    },
                    ContextCompat.getColor(context, R.color.gl_black))
            }
            // Same rule as the deposit: exactly "-" becomes "礼金無料".
            keyMoneyTextView.text = SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospaceColored(this,
                    when (item.keyMoney) {
                    "-" -> "礼金無料"
                    else -> item.keyMoney.orDash()
                },
                    ContextCompat.getColor(context, R.color.gl_black))
            }

        }
    }

}
