/*
 * Carries the data for opening the property map screen across an intent as a Parcelable.
 * writeToParcel and the private Parcel constructor must stay in the same field order, because the
 * parcel is read back strictly in sequence.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertymap.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

/**
 * Activity遷移用Parcelableクラス
 */
data class RentPropertyMapParamDto(
    val propertyCd: String,
    val kissCd: String,
    val address: String,
    val propertyName: String,
    val latitude: String?,
    val longitude: String?,
    val fromJukoTop: Boolean,
    val prTypeFrom: RentListPrType?
) : Parcelable {

    /**
     * The first four strings fall back to "" if the parcel holds null; latitude and longitude stay
     * nullable.
     */
    private constructor(p: Parcel) : this(
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString() ?: "",
        p.readString(),
        p.readString(),
        p.createBooleanArray()!![0],
        p.readParcelableCompat(RentListPrType::class.java)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(propertyCd)
        out.writeString(kissCd)
        out.writeString(address)
        out.writeString(propertyName)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeBooleanArray(booleanArrayOf(fromJukoTop))
        // The order here must match the reads in the Parcel constructor; adding a field means
        // changing both.
        out.writeParcelable(prTypeFrom, 1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentPropertyMapParamDto> = object : Parcelable.Creator<RentPropertyMapParamDto> {
            override fun createFromParcel(`in`: Parcel): RentPropertyMapParamDto = RentPropertyMapParamDto(`in`)

            override fun newArray(size: Int): Array<RentPropertyMapParamDto?> = arrayOfNulls(size)
        }
    }
}
