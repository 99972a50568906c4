/*
 * Holds a reservation response mapped by Moshi, with per-date slot summaries, and lets it travel
 * in a Parcel. Each Parcelable class writes its fields in one order, and its Parcel constructor
 * reads them back in that same order; the outer class delegates slot entries to the nested
 * CREATOR.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import kotlin.jvm.JvmField

data class KrReservationResponseDto(
    @Json(name = "suumoHomeCd")
    @JvmField
    val suumoHomeCd: String? = null,
    @Json(name = "reservationType")
    @JvmField
    val reservationType: String? = null,
    @Json(name = "slots")
    @JvmField
    val slots: List<DailyReservationSummary>? = null
) : Parcelable {
    data class DailyReservationSummary(
        @Json(name = "date")
        // 予約日
        @JvmField
        val date: String? = null,
        @Json(name = "status")
        // 予約枠のステータス
        @JvmField
        val status: String? = null,
        @Json(name = "isHoliday")
        // 休日フラグ（true=休日、false=平日）
        @JvmField
        val isHoliday: Boolean = false
    ) : Parcelable {
        /**
         * Reads in write order: date, status, then a boolean array whose first element is the
         * holiday flag, falling back to false if the array is null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createBooleanArray()?.get(0) ?: false
        )

        /**
         * The flag is wrapped in a one-element boolean array, so the reading constructor must
         * unwrap index 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(date)
            out.writeString(status)
            out.writeBooleanArray(booleanArrayOf(isHoliday))
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DailyReservationSummary> =
                object : Parcelable.Creator<DailyReservationSummary> {
                    override fun createFromParcel(parcel: Parcel): DailyReservationSummary {
                        return DailyReservationSummary(parcel)
                    }

                    override fun newArray(size: Int): Array<DailyReservationSummary?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Must mirror writeToParcel: home code, reservation type, then the slot list rebuilt through
     * the nested CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(DailyReservationSummary.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(suumoHomeCd)
        out.writeString(reservationType)
        // A null slot list is written as a null marker and comes back as null, not an empty list.
        out.writeTypedList(slots)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KrReservationResponseDto> =
            object : Parcelable.Creator<KrReservationResponseDto> {
                override fun createFromParcel(parcel: Parcel): KrReservationResponseDto {
                    return KrReservationResponseDto(parcel)
                }

                override fun newArray(size: Int): Array<KrReservationResponseDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
