/*
 * Carries the inputs of the premium sheet between Android components as a Parcelable: two optional
 * response DTOs, an optional string form of a property list detail response, and optional plan and
 * rule codes. The writer and the Parcel constructor must handle the five fields in the same order,
 * and every field may be null.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

data class MsPremiumSheetParamDto(
    val msDetailResponseDto: MsDetailResponseDto? = null,
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    val propertyListDetailResponseDtoString: String? = null,
    val planCd: String? = null,
    val ruleId: String? = null,
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them, so reordering either
     * side breaks restoration.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(MsDetailResponseDto::class.java),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable accepts null and records it, so a missing DTO is read back as null.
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
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<MsPremiumSheetParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPremiumSheetParamDto {
            return MsPremiumSheetParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPremiumSheetParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
