/*
 * Packs an optional detail response, an optional quick-visit response, a serialized list-detail
 * string and a room layout code into a Parcelable. writeToParcel writes the four fields in
 * declaration order, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

data class MsRoomLayoutParamDto(
    val msDetailResponseDto: MsDetailResponseDto? = null,
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    val propertyListDetailResponseDtoString: String? = null,
    val roomLayoutCd: String? = null
) : Parcelable {
    /**
     * The reads must mirror writeToParcel exactly: swapping or adding a field on only one side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(MsDetailResponseDto::class.java),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested objects get PARCELABLE_WRITE_RETURN_VALUE as their flags instead of the flags
        // passed in.
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
        out.writeString(roomLayoutCd)
    }

    companion object CREATOR : Parcelable.Creator<MsRoomLayoutParamDto> {
        override fun createFromParcel(`in`: Parcel): MsRoomLayoutParamDto {
            return MsRoomLayoutParamDto(`in`)
        }

        override fun newArray(size: Int): Array<MsRoomLayoutParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
