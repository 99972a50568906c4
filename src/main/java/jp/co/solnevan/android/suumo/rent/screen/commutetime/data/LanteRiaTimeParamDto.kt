/*
 * Wraps a PropertyListRequestDto so it can pass through a Parcel: writeToParcel writes the one
 * nested parcelable, and createFromParcel reads it back.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat

class LanteRiaTimeParamDto(val propertyListRequestDto: PropertyListRequestDto) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<LanteRiaTimeParamDto> {

        override fun createFromParcel(parcel: Parcel): LanteRiaTimeParamDto {
            // If the parcel yields null for the nested object, a default-constructed
            // PropertyListRequestDto is used instead, so the wrapper never holds null.
            val dto =
                parcel.readParcelableCompat(PropertyListRequestDto::class.java)
                    ?: PropertyListRequestDto()
            return LanteRiaTimeParamDto(dto)
        }

        override fun newArray(size: Int): Array<LanteRiaTimeParamDto?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(propertyListRequestDto, flags)
    }
}
