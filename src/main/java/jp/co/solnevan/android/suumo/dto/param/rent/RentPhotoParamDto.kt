/*
 * Carries a photo list, the selected position, several nullable strings, a RentListPrType and a
 * boolean flag between Android components as a Parcelable. Parcel data has no field names, so
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order.
 * CREATOR rebuilds instances through that Parcel constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import util.DialogUtils
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType
import jp.co.solnevan.android.suumo.dto.app.PhotoDto

class RentPhotoParamDto @JvmOverloads constructor(@JvmField var photoList: List<PhotoDto> = emptyList(),
                                                  @JvmField var position: Int = 0,
                                                  @JvmField var propertyCd: String? = null,
                                                  @JvmField var jukoTopPropertyCd: String? = null,
                                                  @JvmField var kissCd: String? = null,
                                                  @JvmField var propertyListDetailResponseDtoString: String? = null,
                                                  @JvmField var dogaUrl: String? = null,
                                                  @JvmField var prTypeFrom: RentListPrType? = null,
                                                  @JvmField var isJukoTop: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(photoList)
        dest.writeInt(position)
        dest.writeString(propertyCd)
        dest.writeString(jukoTopPropertyCd)
        dest.writeString(kissCd)
        dest.writeString(propertyListDetailResponseDtoString)
        dest.writeString(dogaUrl)
        dest.writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        // The flag is written as a one-element boolean array, and the reader takes element 0 of
        // the array it creates.
        dest.writeBooleanArray(booleanArrayOf(isJukoTop))
    }

    constructor(parcel: Parcel) : this() {
        // Reads follow the write order exactly. A null list from the parcel becomes an empty list,
        // so photoList stays non-null.
        photoList = parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList()
        position = parcel.readInt()
        propertyCd = parcel.readString()
        jukoTopPropertyCd = parcel.readString()
        kissCd = parcel.readString()
        propertyListDetailResponseDtoString = parcel.readString()
        dogaUrl = parcel.readString()
        prTypeFrom = DialogUtils.readParcelable(parcel, RentListPrType::class.java)
        // If createBooleanArray returns null, the flag defaults to false.
        isJukoTop = parcel.createBooleanArray()?.get(0) ?: false
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentPhotoParamDto> {
            override fun createFromParcel(parcel: Parcel): RentPhotoParamDto {
                return RentPhotoParamDto(parcel)
            }

            override fun newArray(size: Int): Array<RentPhotoParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
