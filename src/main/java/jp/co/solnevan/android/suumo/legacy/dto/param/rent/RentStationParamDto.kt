/*
 * Station-screen counterpart of the city parameter: the same request-plus-mode pair, written as
 * the parcelable and then the mode ordinal, and read back in that order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.readParcelable

/**
 * 賃貸の駅利用時パラメータ
 */
class RentStationParamDto(val propertyListRequestDto: PropertyListRequestDto,
                          val mode: Mode) : Parcelable {

    /**
     * Uses the project's class-taking readParcelable helper rather than the class-loader overload,
     * and a null result falls back to a fresh request.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PropertyListRequestDto::class.java) ?: PropertyListRequestDto(),
        Mode.values()[parcel.readInt()]
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyListRequestDto, flags)
        // Storing the ordinal ties the parcel format to enum order, so inserting a value before
        // CONFIGURE would shift the stored indices.
        parcel.writeInt(mode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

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
