/*
 * Parcelable carrier for the station list sent to the station list activity. writeToParcel writes
 * the list as a typed list, and CREATOR reads it back using CommuteStationDto.CREATOR.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutestationlist.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto

class MelmeNiaStationListParamDto(
    val stationDtoList: List<CommuteStationDto>
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(stationDtoList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelmeNiaStationListParamDto> {
            override fun createFromParcel(source: Parcel) =
                MelmeNiaStationListParamDto(source.createTypedArrayList(CommuteStationDto.CREATOR) ?: emptyList())
            override fun newArray(size: Int) = arrayOfNulls<MelmeNiaStationListParamDto>(size)
        }
    }
}
