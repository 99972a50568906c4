/*
 * Bundles a property-list request with a Mode of SEARCH or CONFIGURE and moves both through a
 * Parcel. writeToParcel writes the nested request and then the mode's ordinal. The Parcel
 * constructor, reached through the companion CREATOR, reads them back in that order.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto

class RentCityParamDto(
        val propertyListRequestDto: PropertyListRequestDto,
        val mode: Mode
) : Parcelable {

    enum class Mode { SEARCH, CONFIGURE }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyListRequestDto, flags)
        // The mode is stored as its ordinal, so SEARCH is 0 and CONFIGURE is 1. Reordering the
        // enum constants changes what already-parcelled values mean.
        parcel.writeInt(mode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RentCityParamDto> {
        override fun createFromParcel(parcel: Parcel): RentCityParamDto {
            return RentCityParamDto(parcel)
        }

        override fun newArray(size: Int): Array<RentCityParamDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If the nested request reads back as null, a new default PropertyListRequestDto takes its
     * place.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(PropertyListRequestDto::class.java.classLoader)
                    ?: PropertyListRequestDto(),
            Mode.values()[parcel.readInt()]
    )
}
