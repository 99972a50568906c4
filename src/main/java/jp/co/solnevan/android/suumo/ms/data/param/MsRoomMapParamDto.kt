/*
 * Bundles an optional detail response, an optional quick-visit response, a serialized list-detail
 * string and a room layout group as a Parcelable. The layout is the same as the room layout
 * parameter, except the last string holds the group rather than a code.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

data class MsRoomMapParamDto(
    val msDetailResponseDto: MsDetailResponseDto? = null,
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    val propertyListDetailResponseDtoString: String? = null,
    val roomLayoutGroup: String? = null
) : Parcelable{
    /**
     * The field order here must match writeToParcel, since the Parcel holds no field names.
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
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
        // Written last, so it must also be read last; a null here is read back as null.
        out.writeString(roomLayoutGroup)
    }

    companion object CREATOR : Parcelable.Creator<MsRoomMapParamDto> {
        override fun createFromParcel(`in`: Parcel): MsRoomMapParamDto {
            return MsRoomMapParamDto(`in`)
        }

        /**
         * Fills the array with nulls for the platform to fill with instances.
         */
        override fun newArray(size: Int): Array<MsRoomMapParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
