/*
 * Carries the rent property list's parameters through a Parcel. writeToParcel writes the
 * constructor values and then the three commute fields. CREATOR reads them back in exactly that
 * order, because a Parcel holds values by position only and has no field names.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import kotlin.jvm.JvmField

open class RentListParamDto(
    var listType: Int = 0,
    var propertyListRequestDto: PropertyListRequestDto,
    var hankyoType: String? = null,
    var searchId: String? = null,
    var referrer: String? = null,
    var hasPickup: Boolean = false
) : Parcelable {

    var commuteStationNm: String? = null
    var commuteTime: String? = null
    var transferNumber: String? = null

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * This method is final, so a subclass cannot add its own fields to what is written here.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(listType)
        dest.writeParcelable(propertyListRequestDto, 1)
        dest.writeString(hankyoType)
        dest.writeString(searchId)
        dest.writeString(referrer)
        // The Boolean is written as a one-element array, and createFromParcel reads it back from
        // index 0.
        dest.writeBooleanArray(booleanArrayOf(hasPickup))
        dest.writeString(commuteStationNm)
        dest.writeString(commuteTime)
        dest.writeString(transferNumber)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RentListParamDto> =
            object : Parcelable.Creator<RentListParamDto> {

                override fun createFromParcel(p: Parcel): RentListParamDto {
                    // If the request DTO reads back null, a new PropertyListRequestDto() is used
                    // instead; if the pickup array is null, the flag becomes false.
                    var r = RentListParamDto(
                        listType = p.readInt(),
                        propertyListRequestDto = p.readParcelableCompat(PropertyListRequestDto::class.java) ?: PropertyListRequestDto(),
                        hankyoType = p.readString(),
                        searchId = p.readString(),
                        referrer = p.readString(),
                        hasPickup = p.createBooleanArray()?.get(0) ?: false
                )
                    // The commute fields are not constructor parameters, so they are set after
                    // construction, in the same order they were written.
                    r.commuteStationNm = p.readString()
                    r.commuteTime = p.readString()
                    r.transferNumber = p.readString()
                    return r
                }

                override fun newArray(size: Int): Array<RentListParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
