/*
 * Carries a property-list response item, the request that produced the list, and beacon page info
 * between screens as a Parcelable. The item is written as a Gson JSON string, while the other two
 * are nested Parcelables, and CREATOR reads all three back in the same order.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo
import com.google.gson.GsonBuilder

/**
 * 賃貸　住居一覧画面用画面間パラメータDTO
 */
data class RentJukoListParamDto(
    val item: PropertyListResponseDto.Item,
    val propertyListRequestDto: PropertyListRequestDto,
    val pageInfo: RentBeaconPageInfo
): Parcelable {

    /**
     * Shortcut to the item's juko list, which the adapter indexes by row position.
     */
    fun getJukoInfoList(): List<PropertyListResponseDto.Item.JukoInfo> {
        return this.item.jukoInfoList
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order matters: item JSON first, then the request, then page info, because
        // createFromParcel reads in exactly this sequence.
        dest.writeString(GsonBuilder().create().toJson(item))
        dest.writeParcelable(propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        dest.writeParcelable(pageInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentJukoListParamDto> = object : Parcelable.Creator<RentJukoListParamDto> {
            // Rebuilds the item from JSON with a fresh Gson instance. If either nested Parcelable
            // reads back as null, a fallback instance is substituted so the non-null constructor
            // parameters are still satisfied.
            override fun createFromParcel(parcel: Parcel): RentJukoListParamDto {
                val item = GsonBuilder().create().fromJson(parcel.readString(), PropertyListResponseDto.Item::class.java)
                return RentJukoListParamDto(
                    item = item,
                    propertyListRequestDto = parcel.readParcelableCompat(PropertyListRequestDto::class.java) ?: PropertyListRequestDto(),
                    pageInfo = parcel.readParcelableCompat(RentBeaconPageInfo::class.java) ?: RentBeaconPageInfo("", "")
                )
            }

            override fun newArray(size: Int): Array<RentJukoListParamDto?> = arrayOfNulls(size)
        }
    }
}
