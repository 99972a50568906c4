/*
 * Carries a detail response, quick-visit info, a property list held as a string, a plan code and a
 * rule id as one Parcelable. The properties are read-only vals, so their values are fixed when the
 * object is built. writeToParcel and the Parcel constructor handle the five values in the same
 * sequence.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

data class MsPremiumFreeParamDto(
    val msDetailResponseDto: MsDetailResponseDto? = null,
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    val propertyListDetailResponseDtoString: String? = null,
    val planCd: String? = null,
    val ruleId: String? = null
) : Parcelable {
    /**
     * The two nested DTOs come first, then the three strings, matching the writes below. Swapping
     * any two string reads would silently mix up values of the same type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(MsDetailResponseDto::class.java),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeString(propertyListDetailResponseDtoString)
        parcel.writeString(planCd)
        parcel.writeString(ruleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR field that Android uses to rebuild this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MsPremiumFreeParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPremiumFreeParamDto {
            return MsPremiumFreeParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPremiumFreeParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
