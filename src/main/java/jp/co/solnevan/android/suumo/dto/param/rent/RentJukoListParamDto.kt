/*
 * Parcels a property list item together with a request DTO. The item is turned into a JSON string
 * by JsonMapper, while the request is written as a nested Parcelable. The Parcel constructor reads
 * both back in the same order. Two computed properties expose fields of the current item.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable

import d5.DialogUtils

import jb.JsonMapper

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto

data class RentJukoListParamDto(
    var item: PropertyListResponseDto.Item,
    var propertyListRequestDto: PropertyListRequestDto
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentJukoListParamDto> = object : Parcelable.Creator<RentJukoListParamDto> {
            override fun createFromParcel(source: Parcel): RentJukoListParamDto = RentJukoListParamDto(source)
            override fun newArray(size: Int): Array<RentJukoListParamDto?> = arrayOfNulls(size)
        }
    }

    /**
     * If the nested request reads back as null, a default PropertyListRequestDto takes its place,
     * so the non-null property is always filled.
     */
    constructor(parcel: Parcel): this(
        JsonMapper().create().fromJson(parcel.readString(), PropertyListResponseDto.Item::class.java),
        DialogUtils.readParcelableCompat(parcel, PropertyListRequestDto::class.java) ?: PropertyListRequestDto()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The JSON string is written first, so the reader must parse it before reading the
        // Parcelable.
        dest.writeString(JsonMapper().create().toJson(item))
        dest.writeParcelable(propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    override fun describeContents(): Int = 0

    /**
     * Both getters read from item on every access, so reassigning item changes what they return.
     */
    val propertyName: String
        get() = item.chintaiBukkenNm

    val jukos: List<PropertyListResponseDto.Item.JukoInfo?>
        get() = item.jukoInfoList
}
