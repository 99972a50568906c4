/*
 * Bundles a property Item with the PropertyListRequestDto it came from so both can travel together
 * through a Parcel. Equality, hashing and the string form all depend on just those two values. The
 * Item is written as a Gson JSON string and the request as a nested Parcelable, so CREATOR must
 * read them back in that same order.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentjukolist.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import com.google.gson.GsonBuilder
import kotlin.jvm.JvmField

class RentJukoListParamDto(
        /** 物件情報.  */
        val item: Item,
        /** 物件リクエスト情報.  */
        val propertyListRequestDto: PropertyListRequestDto) : Parcelable {

    /** 物件リスト.  */
    val jukoInfoList: List<Item.JukoInfo>
        get() = item.jukoInfoList

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentJukoListParamDto) return false

        if (item != other.item) return false
        if (propertyListRequestDto != other.propertyListRequestDto) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, combined with the usual multiply-by-31 step, so
        // equal objects get equal hashes.
        var result = item.hashCode()
        result = 31 * result + propertyListRequestDto.hashCode()
        return result
    }

    override fun toString(): String {
        return "RentJukoListParamDto(item=$item, propertyListRequestDto=$propertyListRequestDto)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Item goes in as a JSON string first, and createFromParcel relies on reading it back
        // before the nested parcelable.
        out.writeString(GsonBuilder().create().toJson(item))
        out.writeParcelable(propertyListRequestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentJukoListParamDto> = object : Parcelable.Creator<RentJukoListParamDto> {
            override fun createFromParcel(source: Parcel): RentJukoListParamDto {
                val item = GsonBuilder().create().fromJson<Item>(source.readString(), Item::class.java)
                // If the nested request reads back as null, a default PropertyListRequestDto is
                // used so the constructor's non-null parameter is still satisfied.
                val propertyListRequestDto = source.readParcelableCompat<PropertyListRequestDto>(PropertyListRequestDto::class.java) ?: PropertyListRequestDto()
                return RentJukoListParamDto(item, propertyListRequestDto)
            }

            override fun newArray(size: Int): Array<RentJukoListParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
