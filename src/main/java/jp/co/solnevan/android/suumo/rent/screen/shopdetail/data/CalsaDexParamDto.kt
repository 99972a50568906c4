/*
 * Carries property, shop and phone-contact data as a Parcelable so it can pass between Android
 * components. writeToParcel writes each field in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order. Any field that is added, removed or reordered must therefore
 * change both methods together. Nullable strings and parcelables come back as null after the round
 * trip. The two non-null codes fall back to an empty string if a null is read.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlin.jvm.JvmField

data class CalsaDexParamDto(
    val propertyCd: String,
    val kissCd: String,
    val companyName: String?,
    val companyAddress: String?,
    val licenseNumber: String?,
    val tradingAspect: String?,
    val telNumber: String?,
    val telKbn: String?,
    val businessHours: String?,
    val regularHoliday: String?,
    val shopAddress: String?,
    val companyResponseDto: CompanyResponseDto.ItemH?,
    val prTypeFrom: RentListPrType?,
    val fromJukoTop: Boolean,
    val propertyThumbnailUrl: String?,
    val propertyRent: String?,
    val propertyExpense: String?,
    val propertyAddress: String?,
    val detailLoopCount: Int,
    val telDialogParamDto: RentTelDialogParamDto?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalsaDexParamDto> {
            override fun createFromParcel(source: Parcel): CalsaDexParamDto {
                // Reads values in the same sequence that writeToParcel writes them. The boolean
                // comes from a one-element array, so element 0 is the flag.
                return CalsaDexParamDto(
                    propertyCd = source.readString() ?: "",
                    kissCd = source.readString() ?: "",
                    companyName = source.readString(),
                    companyAddress = source.readString(),
                    licenseNumber = source.readString(),
                    tradingAspect = source.readString(),
                    telNumber = source.readString(),
                    telKbn = source.readString(),
                    businessHours = source.readString(),
                    regularHoliday = source.readString(),
                    shopAddress = source.readString(),
                    companyResponseDto = source.readParcelableCompat(CompanyResponseDto.ItemH::class.java),
                    prTypeFrom = source.readParcelableCompat(RentListPrType::class.java),
                    fromJukoTop = source.createBooleanArray()!![0],
                    propertyThumbnailUrl = source.readString(),
                    propertyRent = source.readString(),
                    propertyExpense = source.readString(),
                    propertyAddress = source.readString(),
                    detailLoopCount = source.readInt(),
                    telDialogParamDto = source.readParcelableCompat(RentTelDialogParamDto::class.java),
                )
            }

            override fun newArray(size: Int): Array<CalsaDexParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(propertyCd)
        out.writeString(kissCd)
        out.writeString(companyName)
        out.writeString(companyAddress)
        out.writeString(licenseNumber)
        out.writeString(tradingAspect)
        out.writeString(telNumber)
        out.writeString(telKbn)
        out.writeString(businessHours)
        out.writeString(regularHoliday)
        out.writeString(shopAddress)
        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, which is passed on to the nested parcelable's
        // own writeToParcel.
        out.writeParcelable(companyResponseDto, 1)
        out.writeParcelable(prTypeFrom, 1)
        // Wrapped in a one-element array because the reader takes element 0 of createBooleanArray,
        // so changing either side alone breaks the read.
        out.writeBooleanArray(booleanArrayOf(fromJukoTop))
        out.writeString(propertyThumbnailUrl)
        out.writeString(propertyRent)
        out.writeString(propertyExpense)
        out.writeString(propertyAddress)
        // The only Int in the parcel, written between the strings and the last parcelable to match
        // the reader's order.
        out.writeInt(detailLoopCount)
        out.writeParcelable(telDialogParamDto, 1)
    }
}
