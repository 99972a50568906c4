/*
 * Carries three optional strings between Android components as a Parcelable. CREATOR rebuilds an
 * instance through the private parcel constructor, which reads the fields in the same order that
 * writeToParcel writes them.
 */
package jp.co.solnevan.android.suumo.dto.param.mycondition

import android.os.Parcel
import android.os.Parcelable

class MyconditionParamDto @JvmOverloads constructor(
    @JvmField var pushId: String? = null,
    @JvmField var pushRyoiki: String? = null,
    @JvmField var vos: String? = null,
) : Parcelable {

    /**
     * Starts from the all-null default constructor, then fills each field from the parcel. Reads
     * must follow the write order pushId, pushRyoiki, vos, or values land in the wrong field. A
     * null string comes back as null.
     */
    private constructor(parcel: Parcel) : this() {
        parcel.run {
            pushId = readString()
            pushRyoiki = readString()
            vos = readString()
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(pushId)
            writeString(pushRyoiki)
            writeString(vos)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyconditionParamDto> =
            object : Parcelable.Creator<MyconditionParamDto> {
                override fun createFromParcel(parcel: Parcel): MyconditionParamDto {
                    return MyconditionParamDto(parcel)
                }

                override fun newArray(size: Int): Array<MyconditionParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
