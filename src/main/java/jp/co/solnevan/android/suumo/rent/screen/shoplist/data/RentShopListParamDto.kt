/*
 * Packs a property code and a loop count into an Android Parcel and rebuilds them from one, so the
 * pair can travel in an Intent or Bundle.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.data

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class RentShopListParamDto(
    val propertyCd: String,
    val detailLoopCount: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentShopListParamDto> =
            object : Parcelable.Creator<RentShopListParamDto> {

                override fun createFromParcel(parcel: Parcel): RentShopListParamDto {
                    // If the parcel yields null here, propertyCd falls back to an empty string
                    // instead of failing.
                    val propertyCd = parcel.readString() ?: ""
                    val detailLoopCount = parcel.readInt()
                    return RentShopListParamDto(propertyCd, detailLoopCount)
                }

                override fun newArray(size: Int): Array<RentShopListParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order, string then int, must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(propertyCd)
        out.writeInt(detailLoopCount)
    }
}
