/*
 * Carries the arguments for the property screen and can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel handle the nine fields in the same order,
 * and any change to one must be mirrored in the other. The property record is sent as a Gson JSON
 * string rather than as a Parcelable, and isJukoTop as a one-element boolean array. equals,
 * hashCode and toString cover the same nine fields, so two instances that are equal also hash
 * alike.
 */
package jp.co.solnevan.android.suumo.rent.screen.ixmenex.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlin.jvm.JvmField
import com.google.gson.GsonBuilder

class IxmeNexParamDto(

    // 表示予定の画像リスト
    var photoList: List<PhotoDto>,

    // 表示する画像の位置
    var position: Int,

    var propertyCd: String?,
    var jukoTopPropertyCd: String?,
    var kissCd: String?,
    var property: PropertyListDetailResponseDto?,
    var dogaUrl: String?,
    var prTypeFrom: RentListPrType?,
    var isJukoTop: Boolean

) : Parcelable {
    /**
     * This gives an empty photo list, position 0, every nullable field null and isJukoTop false.
     */
    constructor() : this(
        listOf(),
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        false
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxmeNexParamDto) return false
        if (this.photoList != other.photoList) return false
        if (this.position != other.position) return false
        if (this.propertyCd != other.propertyCd) return false
        if (this.jukoTopPropertyCd != other.jukoTopPropertyCd) return false
        if (this.kissCd != other.kissCd) return false
        if (this.property != other.property) return false
        if (this.dogaUrl != other.dogaUrl) return false
        if (this.prTypeFrom != other.prTypeFrom) return false
        if (this.isJukoTop != other.isJukoTop) return false
        return true
    }

    /**
     * This uses the usual 31-multiplier chain: each step adds the next field's hash and multiplies
     * by 31, and isJukoTop is added last without a multiply. A null field adds 0. For example, an
     * empty photo list (list hash 1) and position 2 give 1·31 = 31, then (31+2)·31 = 1023 before
     * propertyCd is added.
     */
    override fun hashCode(): Int = (photoList.hashCode() * 31).let {
        ((it + position) * 31).let {
            ((it + (propertyCd?.hashCode() ?: 0)) * 31).let {
                ((it + (jukoTopPropertyCd?.hashCode() ?: 0)) * 31).let {
                    ((it + (kissCd?.hashCode() ?: 0)) * 31).let {
                        ((it + (property?.hashCode() ?: 0)) * 31).let {
                            ((it + (dogaUrl?.hashCode() ?: 0)) * 31).let {
                                ((it + (prTypeFrom?.hashCode() ?: 0)) * 31).let {
                                    (it + (isJukoTop.hashCode()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "IxmeNexParamDto(photoList=$photoList, position=$position, propertyCd=$propertyCd, jukoTopPropertyCd=$jukoTopPropertyCd, kissCd=$kissCd, property=$property, dogaUrl=$dogaUrl, prTypeFrom=$prTypeFrom, isJukoTop=$isJukoTop)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(photoList)
        dest.writeInt(position)
        dest.writeString(propertyCd)
        dest.writeString(jukoTopPropertyCd)
        dest.writeString(kissCd)
        // The property record becomes a JSON string here, and createFromParcel parses it back with
        // a new Gson. Fields Gson cannot round-trip would not survive the trip.
        val gsonBuilder = GsonBuilder().create()
        dest.writeString(gsonBuilder.toJson(property))
        dest.writeString(dogaUrl)
        dest.writeParcelable(prTypeFrom, 1)
        // The flag is stored as a one-element array, and the reader takes element 0.
        dest.writeBooleanArray(booleanArrayOf(isJukoTop))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxmeNexParamDto> = object : Parcelable.Creator<IxmeNexParamDto> {
            // Reads must follow the write order exactly. A null photo list falls back to an empty
            // list, and a missing boolean array reads as false.
            override fun createFromParcel(source: Parcel): IxmeNexParamDto = IxmeNexParamDto(
                photoList = source.createTypedArrayList<PhotoDto>(PhotoDto.CREATOR) ?: listOf(),
                position = source.readInt(),
                propertyCd = source.readString(),
                jukoTopPropertyCd = source.readString(),
                kissCd = source.readString(),
                property = GsonBuilder().create().fromJson(source.readString(), PropertyListDetailResponseDto::class.java),
                dogaUrl = source.readString(),
                prTypeFrom = source.readParcelableCompat<RentListPrType>(RentListPrType::class.java),
                isJukoTop = source.createBooleanArray()?.get(0) ?: false
            )

            override fun newArray(size: Int): Array<IxmeNexParamDto?> = arrayOfNulls(size)
        }
    }
}
