/*
 * Wraps a PropertyListRequestDto together with a Mode as a Parcelable. The request is written
 * first and the mode ordinal second, and the Parcel constructor reads them back in that order.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import util.DialogUtils
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

class RentStationParamDto(val propertyListRequestDto: PropertyListRequestDto,
                          val mode: Mode): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyListRequestDto, flags)
        // Mode travels as its ordinal, so SEARCH is 0 and CONFIGURE is 1; reordering the constants
        // changes how stored values decode.
        parcel.writeInt(mode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If reading the request yields null, a default PropertyListRequestDto is built so the
     * non-null property is still set.
     */
    constructor(parcel: Parcel): this(
            DialogUtils.readParcelable(parcel, PropertyListRequestDto::class.java)?:PropertyListRequestDto(),
            Mode.values()[parcel.readInt()])

    /**
     * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on the class,
     * which is where the Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<RentStationParamDto> {
        override fun createFromParcel(parcel: Parcel): RentStationParamDto {
            return RentStationParamDto(parcel)
        }

        override fun newArray(size: Int): Array<RentStationParamDto?> {
            return arrayOfNulls(size)
        }
    }

    enum class Mode {
        SEARCH,
        CONFIGURE
    }
}
