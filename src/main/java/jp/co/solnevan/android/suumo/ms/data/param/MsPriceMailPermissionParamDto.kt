/*
 * Passes a URL and a project code between Android components as a Parcelable, written and read
 * back in the same fixed order.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable

data class MsPriceMailPermissionParamDto(
    val url: String,
    val projectCd: String,
) : Parcelable {
    /**
     * requireNotNull throws IllegalArgumentException if a string reads back as null, so a null or
     * misordered parcel fails here and never yields an object with null fields.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(projectCd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsPriceMailPermissionParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPriceMailPermissionParamDto {
            return MsPriceMailPermissionParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPriceMailPermissionParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
