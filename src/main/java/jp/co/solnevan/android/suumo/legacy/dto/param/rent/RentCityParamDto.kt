/*
 * Carries a property-list request plus a SEARCH or CONFIGURE mode for the rent city screen across
 * a Parcel. The secondary constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds instances from that stream.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

/**
 * 賃貸の市区利用時パラメータ
 */
class RentCityParamDto(val propertyListRequestDto:PropertyListRequestDto,
                       val mode:Mode): Parcelable {

    /**
     * A null request becomes a default PropertyListRequestDto, and the mode comes back by ordinal,
     * so 1 maps to CONFIGURE.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(PropertyListRequestDto::class.java.classLoader) ?:PropertyListRequestDto(),
            Mode.values()[parcel.readInt()])

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyListRequestDto, flags)
        parcel.writeInt(mode.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RentCityParamDto> {
        override fun createFromParcel(parcel: Parcel): RentCityParamDto {
            return RentCityParamDto(parcel)
        }

        override fun newArray(size: Int): Array<RentCityParamDto?> {
            return arrayOfNulls(size)
        }
    }

    enum class Mode {
        SEARCH,
        CONFIGURE
    }

}
