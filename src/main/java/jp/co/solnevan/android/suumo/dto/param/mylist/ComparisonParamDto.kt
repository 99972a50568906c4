/*
 * Carries a list of ComparisonDto entries and a sort value between components as a Parcelable.
 * writeToParcel writes the list, then the string, and the parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.dto.app.mylist.ComparisonDto

/**
 * 物件比較を作成するときに使用するデータを格納するクラス
 */
data class ComparisonParamDto(
    var mylistData: MutableList<ComparisonDto>,
    var sortValue: String

) : Parcelable {
    /**
     * If the parcel yields no list, an empty list is used instead, and a null string becomes an
     * empty sort value, so neither property is null after reading.
     */
    constructor(parcel: Parcel) : this(
        (parcel.createTypedArrayList(ComparisonDto.CREATOR) ?: listOf()) as MutableList<ComparisonDto>,
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mylistData)
        parcel.writeString(sortValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComparisonParamDto> =
            object : Parcelable.Creator<ComparisonParamDto> {
                override fun createFromParcel(parcel: Parcel): ComparisonParamDto {
                    return ComparisonParamDto(parcel)
                }

                override fun newArray(size: Int): Array<ComparisonParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
