/*
 * Carries the parameters for a rent property detail screen through a Parcel. writeToParcel writes
 * ten fields in a fixed order and the Parcel constructor reads them back in that same order.
 * Booleans travel as 1/0 ints and prTypeFrom travels as a nested Parcelable. A new field must be
 * written and read at the same position, or every later field shifts.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable

import d5.DialogUtils

import jp.co.solnevan.android.suumo.constants.rent.RentListPrType

data class RentDetailParamDto(
    var propertyCd: String,
    var vos: String? = null,
    var isJukoTop: Boolean = false,
    var prTypeFrom: RentListPrType? = null,
    var infeedEnabled: Boolean = false,
    var recommendRuleId: String? = null,
    var recommendPictId: String? = null,
    var detailLoopCount: Int = 0,
    var recommendInquiryChecked: Boolean = false,
    var pageType: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentDetailParamDto> =
            object : Parcelable.Creator<RentDetailParamDto> {
                override
                fun createFromParcel(parcel: Parcel): RentDetailParamDto {
                    return RentDetailParamDto(parcel)
                }

                override fun newArray(size: Int): Array<RentDetailParamDto?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Only the property code is set here, so the flags stay false, the strings stay null and
         * detailLoopCount stays 0.
         */
        @JvmStatic
        fun of(propertyCd: String): RentDetailParamDto {
            return RentDetailParamDto(propertyCd)
        }
    }

    /**
     * A null string read for propertyCd becomes "", which keeps that property non-null. The
     * argument order must mirror writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt() == 1,
        DialogUtils.readParcelableCompat(parcel, RentListPrType::class.java),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(propertyCd)
        parcel.writeString(vos)
        parcel.writeInt(if (isJukoTop) 1 else 0)
        // prTypeFrom may be null, and writeParcelable records a null marker in that case.
        parcel.writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeInt(if (infeedEnabled) 1 else 0)
        parcel.writeString(recommendRuleId)
        parcel.writeString(recommendPictId)
        parcel.writeInt(detailLoopCount)
        parcel.writeInt(if (recommendInquiryChecked) 1 else 0)
        parcel.writeString(pageType)
    }

    /**
     * Zero means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
