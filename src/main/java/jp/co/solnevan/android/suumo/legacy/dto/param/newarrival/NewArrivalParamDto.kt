/*
 * Carries a new-arrival row id, a registration-date long and an optional vos string across Android
 * components through a Parcel. writeToParcel and the private Parcel constructor must handle the
 * three fields in the same order, and CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.newarrival

import android.os.Parcel
import android.os.Parcelable

data class NewArrivalParamDto @JvmOverloads constructor(
    @JvmField var newArrivalRowId: Long = -1L,
    @JvmField var newArrivalRegistDate: Long = 0L,
    @JvmField var vos: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes row id, date, then vos; reordering here without matching the constructor would shift
     * values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(newArrivalRowId)
        dest.writeLong(newArrivalRegistDate)
        dest.writeString(vos)
    }

    /**
     * Reads back in write order; a null vos written by writeString comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        newArrivalRowId = parcel.readLong(),
        newArrivalRegistDate = parcel.readLong(),
        vos = parcel.readString(),
    )

    companion object {
        // @JvmField makes CREATOR a static field, which Android's Parcelable lookup expects.
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewArrivalParamDto> {
            override fun createFromParcel(source: Parcel): NewArrivalParamDto = NewArrivalParamDto(source)
            override fun newArray(size: Int): Array<NewArrivalParamDto?> = arrayOfNulls(size)
        }
    }
}
