/*
 * Holds a title and URL and parcels them as two nullable strings, title first.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param

import android.os.Parcel
import android.os.Parcelable

data class KnowHowParamDto(
    val title: String?,
    val url: String?
) : Parcelable {
    /**
     * Reads in writeToParcel's order; swapping either side would exchange title and URL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<KnowHowParamDto> {
        override fun createFromParcel(parcel: Parcel): KnowHowParamDto {
            return KnowHowParamDto(parcel)
        }

        override fun newArray(size: Int): Array<KnowHowParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
