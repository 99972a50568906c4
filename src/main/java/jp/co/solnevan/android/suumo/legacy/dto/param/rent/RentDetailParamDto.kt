/*
 * Carries the arguments for the rent property detail screen across Android component boundaries by
 * flattening them into a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Adding or reordering a field therefore means
 * changing both together. CREATOR routes unparceling to that constructor, and of builds an
 * instance from a property code alone, leaving every other field at its default.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readEnum
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

/**
 * 賃貸物件詳細画面のパラメータとして必要なDTO。
 */
data class RentDetailParamDto(
    var propertyCd: String,
    var vos: String? = null,
    var isJukoTop: Boolean = false,
    var prTypeFrom: RentListPrType? = null,
    /**
     * インフィード広告がセットされている場合、true
     * 広告がセットされていないインフィード位置、もしくは一般の物件一覧（非インフィード）の場合、false
     */
    var infeedEnabled: Boolean = false,
    /**
     * リコメンド流入時のruleId
     */
    var recommendRuleId: String? = null,
    /**
     * リコメンド流入時のpictId
     */
    var recommendPictId: String? = null,
    var detailLoopCount: Int = 0,
    /**
     * Function variable to track Recommend user action of RentListActivity.
     */
    var recommendInquiryChecked: Boolean = false,
    var pageType: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RentDetailParamDto> {
            override fun createFromParcel(parcel: Parcel): RentDetailParamDto {
                return RentDetailParamDto(parcel)
            }

            override fun newArray(size: Int): Array<RentDetailParamDto?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun of(propertyCd: String) = RentDetailParamDto(propertyCd)
    }

    /**
     * Values are read positionally, in the order writeToParcel wrote them; a null propertyCd
     * becomes an empty string so the non-null field always gets a value.
     */
    constructor(parcel: Parcel) : this(
        propertyCd = parcel.readString() ?: "",
        vos = parcel.readString(),
        isJukoTop =
            when (parcel.readInt()) {
                // Only 1 maps to true, so 0 or any other int read back gives false, pairing with
                // the 1/0 that writeToParcel writes.
                1 -> true
                else -> false
            },
        prTypeFrom = parcel.readEnum<RentListPrType>(),
        infeedEnabled =
            when (parcel.readInt()) {
                1 -> true
                else -> false
            },
        recommendRuleId = parcel.readString(),
        recommendPictId = parcel.readString(),
        detailLoopCount = parcel.readInt(),
        recommendInquiryChecked =
        when (parcel.readInt()) {
            1 -> true
            else -> false
        },
        pageType = parcel.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * Parcel keeps no field names, so this order must match the reads in the Parcel constructor
     * exactly; one mismatch shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyCd)
        dest.writeString(vos)
        dest.writeInt(if (isJukoTop) 1 else 0)
        dest.writeParcelable(prTypeFrom, 1)
        dest.writeInt(if (infeedEnabled) 1 else 0)
        dest.writeString(recommendRuleId)
        dest.writeString(recommendPictId)
        dest.writeInt(detailLoopCount)
        dest.writeInt(if (recommendInquiryChecked) 1 else 0)
        dest.writeString(pageType)
    }
}
