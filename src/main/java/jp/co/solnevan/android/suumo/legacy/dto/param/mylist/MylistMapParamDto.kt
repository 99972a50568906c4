/*
 * Wraps a list of map items so they can travel in a Parcel. writeToParcel writes only the typed
 * list, and the Parcel constructor, called by CREATOR, rebuilds it.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.mylist.MylistMapDto

/**
 * @property mylistMapData 物件情報
 * @constructor　Dtoを生成する
 */
data class MylistMapParamDto(
        var mylistMapData: List<MylistMapDto>) : Parcelable {

    /**
     * A null list from the Parcel is replaced by an empty list, so mylistMapData is never null
     * after unparcelling.
     */
    constructor(parcel: Parcel) : this(
            (parcel.createTypedArrayList(MylistMapDto.CREATOR) ?: emptyList()) as MutableList<MylistMapDto>
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only this list is written, so the constructor reads nothing else.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mylistMapData)
    }

    companion object {

        /**
         * Exposed as a static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MylistMapParamDto> = object : Parcelable.Creator<MylistMapParamDto> {
            override fun createFromParcel(parcel: Parcel): MylistMapParamDto {
                return MylistMapParamDto(parcel)
            }

            override fun newArray(size: Int): Array<MylistMapParamDto?> {
                return arrayOfNulls(size)
            }
        }

    }
}
