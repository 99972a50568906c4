/*
 * Carries the photo screen's arguments as a Parcelable, with the companion Parceler replacing
 * generated parceling. write puts each field into the parcel in a fixed sequence and create reads
 * them back in that same sequence, so adding or reordering a field means editing both. PageInfos
 * holds fixed page descriptors for beacon logging.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import com.google.gson.GsonBuilder

@Parcelize
data class IxmeNexParamDto(
    val photoList: List<PhotoDto>,
    val position: Int,
    val propertyCd: String,
    val jukoTopPropertyCd: String? = null,
    val kissCd: String? = null,
    val property: PropertyListDetailResponseDto? = null,
    val dogaUrl: String? = null,
    val prTypeFrom: RentListPrType? = null,
    val isJukoTop: Boolean = false,
    val canAction: Boolean = false,
    val pageInfo: RentBeaconPageInfo
) : Parcelable {
    // The property is carried through the parcel as JSON
    companion object : Parceler<IxmeNexParamDto> {
        /**
         * Reads must follow write's exact order. A null photo list becomes empty, a null
         * propertyCd becomes "", and a null pageInfo gets a default instance.
         */
        override fun create(parcel: Parcel): IxmeNexParamDto {
            return IxmeNexParamDto(
                photoList = parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
                position = parcel.readInt(),
                propertyCd = parcel.readString() ?: "",
                jukoTopPropertyCd = parcel.readString(),
                kissCd = parcel.readString(),
                property = GsonBuilder().create().fromJson(parcel.readString(), PropertyListDetailResponseDto::class.java),
                dogaUrl = parcel.readString(),
                prTypeFrom = parcel.readParcelableCompat(RentListPrType::class.java),
                isJukoTop = parcel.createBooleanArray()?.get(0) ?: false,
                canAction = parcel.createBooleanArray()?.get(0) ?: false,
                pageInfo = parcel.readParcelableCompat(RentBeaconPageInfo::class.java) ?: RentBeaconPageInfo("", "")
            )
        }

        override fun IxmeNexParamDto.write(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(photoList)
            parcel.writeInt(position)
            parcel.writeString(propertyCd)
            parcel.writeString(jukoTopPropertyCd)
            parcel.writeString(kissCd)
            parcel.writeString(GsonBuilder().create().toJson(property))
            parcel.writeString(dogaUrl)
            parcel.writeParcelable(prTypeFrom, 1)
            parcel.writeBooleanArray(booleanArrayOf(isJukoTop))
            parcel.writeBooleanArray(booleanArrayOf(canAction))
            parcel.writeParcelable(pageInfo, 1)
        }
    }

    /**
     * Shared single instances, because PageInfos is an object.
     */
    object PageInfos {
        val propertyPage = RentBeaconPageInfo(pageId="06-HON-040-OTHX-0009", title="フォト(物件情報)")
        val topPage = RentBeaconPageInfo(pageId="06-HON-040-OTHX-0018", title="フォト")
        val branchPage = RentBeaconPageInfo(pageId="06-HON-040-OTHX-0015", title="フォト(取り扱い店舗)")
    }
}
