/*
 * Bundles the inputs for the rent photo list screen (a photo list, a position and several property
 * identifiers) into a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, since values are matched by position alone. CREATOR hands unparceling to that
 * constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readEnum
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

/**
 * 賃貸写真一覧画面のパラメータ用DTO。
 */
class RentPhotoParamDto @JvmOverloads constructor(
    @JvmField var photoList: List<PhotoDto> = listOf(),
    @JvmField var position: Int = 0,
    @JvmField var propertyCd: String? = null,
    @JvmField var jukoTopPropertyCd: String? = null,
    @JvmField var kissCd: String? = null,
    @JvmField var propertyListDetailResponseDtoString: String? = null,
    @JvmField var dogaUrl: String? = null,
    @JvmField var prTypeFrom: RentListPrType? = null,
    @JvmField var isJukoTop: Boolean = false
) : Parcelable {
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

    /**
     * Arguments are positional and follow the write order in writeToParcel; a null photo list read
     * back becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: listOf(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readEnum<RentListPrType>(),
        parcel.createBooleanArray()?.get(0) ?: false
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constructor rebuilds this list with PhotoDto.CREATOR, so each element must be a
        // PhotoDto that can be read back that way.
        parcel.writeTypedList(photoList)
        parcel.writeInt(position)
        parcel.writeString(propertyCd)
        parcel.writeString(jukoTopPropertyCd)
        parcel.writeString(kissCd)
        parcel.writeString(propertyListDetailResponseDtoString)
        parcel.writeString(dogaUrl)
        parcel.writeParcelable(prTypeFrom, 1)
        parcel.writeBooleanArray(booleanArrayOf(isJukoTop))
    }
}
