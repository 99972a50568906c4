/*
 * Packs a photo list, a selected index, inquiry and visit flags and related response data into one
 * Parcelable for passing between Android components. writeToParcel writes ten values in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. Any added or reordered property must therefore change both places together.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto

data class MsPhotoParamDto(
    var msPhotoDtos: MutableList<MsPhotoDto> = arrayListOf(),
    var position: Int = 0,
    var nc: String? = null,
    var propertyListDetailResponseDtoString: String? = null,
    var canInquiry: Boolean = false,
    var canVisit: Boolean = false,
    var canQuickVisit: Boolean = false,
    var quickVisitUrl: String? = null,
    var balloonResourceId: Int = 0,
    var msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null
) : Parcelable {
    // Android 13 and later use the type-safe list reader; a non-mutable or missing list falls back to an empty one.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    constructor(parcel: Parcel) : this(
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readArrayList(MsPhotoDto::class.java.classLoader, MsPhotoDto::class.java) else parcel.readArrayList(MsPhotoDto::class.java.classLoader)) as? MutableList<MsPhotoDto> ?: arrayListOf(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() == 1.toByte(),
        parcel.readByte() == 1.toByte(),
        parcel.readByte() == 1.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java)
    )

    /**
     * Each boolean is stored as one byte, 1 for true and 0 for false. On reading, only a byte
     * equal to 1 becomes true, so canVisit = true is written as 1 and read back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(msPhotoDtos)
        parcel.writeInt(position)
        parcel.writeString(nc)
        parcel.writeString(propertyListDetailResponseDtoString)
        parcel.writeByte(if (canInquiry) 1 else 0)
        parcel.writeByte(if (canVisit) 1 else 0)
        parcel.writeByte(if (canQuickVisit) 1 else 0)
        parcel.writeString(quickVisitUrl)
        parcel.writeInt(balloonResourceId)
        parcel.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * Parcelable mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<MsPhotoParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPhotoParamDto {
            return MsPhotoParamDto(parcel)
        }

        /**
         * Returns an array with every slot set to null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<MsPhotoParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
