/*
 * Holds three optional strings and carries them across Android Parcel boundaries, writing them in
 * writeToParcel and reading them back in the private Parcel constructor, which the CREATOR calls.
 * Any field may be null.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mycondition

import android.os.Parcel
import android.os.Parcelable

class MyconditionParamDto @JvmOverloads constructor(
    @JvmField var pushId: String? = null,
    @JvmField var pushRyoiki: String? = null,
    @JvmField var vos: String? = null
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them. Reordering either side would
     * put values into the wrong fields.
     */
    private constructor(parcel: Parcel) : this() {
        pushId = parcel.readString()
        pushRyoiki = parcel.readString()
        vos = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written as null strings and come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pushId)
        out.writeString(pushRyoiki)
        out.writeString(vos)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyconditionParamDto> = object : Parcelable.Creator<MyconditionParamDto> {
            override fun createFromParcel(parcel: Parcel): MyconditionParamDto {
                return MyconditionParamDto(parcel)
            }

            override fun newArray(size: Int): Array<MyconditionParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
