/*
 * Wraps the station list so it can travel as one Parcelable intent extra. writeToParcel writes the
 * list as a typed list, and CREATOR reads it back in the same order with
 * CommuteStationDto.CREATOR.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import kotlin.jvm.JvmField

class LanteRiaTimeSelectStationParamDto(val stationDtoList: List<CommuteStationDto>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(stationDtoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanteRiaTimeSelectStationParamDto> = object : Parcelable.Creator<LanteRiaTimeSelectStationParamDto> {
            override fun createFromParcel(parcel: Parcel): LanteRiaTimeSelectStationParamDto {
                // If the parcel yields null, an empty list is used instead, so stationDtoList is
                // never null.
                var list: List<CommuteStationDto>? = parcel.createTypedArrayList(CommuteStationDto.CREATOR)
                if (list == null) {
                    list = emptyList()
                }
                return LanteRiaTimeSelectStationParamDto(list)
            }

            override fun newArray(size: Int): Array<LanteRiaTimeSelectStationParamDto?> {
                return arrayOfNulls<LanteRiaTimeSelectStationParamDto>(size)
            }
        }
    }
}
