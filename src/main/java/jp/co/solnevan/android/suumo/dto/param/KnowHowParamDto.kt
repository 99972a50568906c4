/*
 * Carries a nullable title and URL pair as a Parcelable, with the companion CREATOR rebuilding it
 * from the two strings in write order.
 */
package jp.co.solnevan.android.suumo.dto.param

import android.os.Parcel
import android.os.Parcelable

data class KnowHowParamDto(
        val title: String?,
        val url: String?
) : Parcelable {

    /**
     * Reads title then url, the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KnowHowParamDto> {
        override fun createFromParcel(parcel: Parcel): KnowHowParamDto {
            return KnowHowParamDto(parcel)
        }

        override fun newArray(size: Int): Array<KnowHowParamDto?> {
            return arrayOfNulls(size)
        }
    }

}
