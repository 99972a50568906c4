/*
 * Carries a list of commute station DTOs between Android components by writing it as a typed list
 * and rebuilding it through CommuteStationDto.CREATOR.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import kotlin.jvm.JvmField

/** 定期経路一覧パラメーターDto */
/**
 * 初期化
 * @property stationDtoList 定期経路の駅情報リスト
 */
class MelmeNiaStationListParamDto(
        @JvmField val stationDtoList: List<CommuteStationDto>
) : Parcelable {
    /**
     * A null list in the parcel becomes an empty list, so stationDtoList is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(CommuteStationDto.CREATOR) ?: emptyList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(stationDtoList)
    }

    companion object {
        /**
         * Exposed as a static field so the Android framework can find CREATOR by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelmeNiaStationListParamDto?> {
            override fun createFromParcel(parcel: Parcel) = MelmeNiaStationListParamDto(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MelmeNiaStationListParamDto?>(size)
        }
    }
}
