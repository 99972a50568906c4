/*
 * Wraps a list of MylistMapDto entries so it can be passed as a Parcelable. writeToParcel writes
 * the list as a typed list. The parcel constructor, called by CREATOR, reads it back using
 * MylistMapDto.CREATOR.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.dto.app.mylist.MylistMapDto

/**
 * お気に入りの表示タイプをマップにするときに使用するデータを格納するクラス
 */
data class MylistMapParamDto(
    var mylistMapData: MutableList<MylistMapDto>

) : Parcelable {
    /**
     * When the parcel yields no list, an empty list is substituted, so mylistMapData is never null
     * after reading.
     */
    constructor(parcel: Parcel) : this((parcel.createTypedArrayList(MylistMapDto.CREATOR) ?: listOf()) as MutableList<MylistMapDto>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mylistMapData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MylistMapParamDto> =
            object : Parcelable.Creator<MylistMapParamDto> {
                override fun createFromParcel(parcel: Parcel): MylistMapParamDto {
                    return MylistMapParamDto(parcel)
                }

                override fun newArray(size: Int): Array<MylistMapParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
