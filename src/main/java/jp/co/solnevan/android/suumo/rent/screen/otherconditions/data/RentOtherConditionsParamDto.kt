/*
 * Carries a property-list request and a show-hits flag as a Parcelable. The request is written
 * first and the flag second, as a one-element boolean array, and createFromParcel reads them back
 * in that same order.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

import kotlin.jvm.JvmField

data class RentOtherConditionsParamDto(val requestDto: PropertyListRequestDto, val showHits: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(requestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        parcel.writeBooleanArray(booleanArrayOf(showHits))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentOtherConditionsParamDto> {
            override fun createFromParcel(parcel: Parcel): RentOtherConditionsParamDto {
                // If the parcel holds no request, a default PropertyListRequestDto is used instead
                // of failing.
                val requestDto = parcel.readParcelableCompat<PropertyListRequestDto>(PropertyListRequestDto::class.java) ?: PropertyListRequestDto()
                // writeToParcel always writes exactly one element, so index 0 is present. A null
                // array falls back to false.
                val showHits = parcel.createBooleanArray()?.get(0) ?: false
                return RentOtherConditionsParamDto(requestDto, showHits)
            }

            override fun newArray(size: Int): Array<RentOtherConditionsParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
