/*
 * Carries a list of comparison items plus a sort value through a Parcel. writeToParcel writes the
 * list and then the string, and the Parcel constructor, invoked by CREATOR, reads them back in
 * that order. Missing values are replaced rather than left null, so the non-null properties always
 * hold.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.ComparisonDto

/**
 * @property mylistData 比較対象のお気に入りデータ
 * @property sortValue リストでのソート値
 * @constructor　Dtoを生成する
 */
data class ComparisonParamDto(
        var mylistData: List<ComparisonDto>,
        var sortValue: String) : Parcelable {

    /**
     * A null list read from the Parcel becomes an empty list, and a null string becomes an empty
     * string. The read order must mirror writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            (parcel.createTypedArrayList(ComparisonDto.CREATOR) ?: emptyList()) as MutableList<ComparisonDto>,
            parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The typed list must come first, because the constructor rebuilds it before reading the sort
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mylistData)
        parcel.writeString(sortValue)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ComparisonParamDto> = object : Parcelable.Creator<ComparisonParamDto> {
            override fun createFromParcel(parcel: Parcel): ComparisonParamDto {
                return ComparisonParamDto(parcel)
            }

            override fun newArray(size: Int): Array<ComparisonParamDto?> {
                return arrayOfNulls(size)
            }
        }

    }
}
