/*
 * Carries what the shop map screen needs across an intent: property code, coordinates as strings,
 * company name and address, an origin flag, the list PR type and the beacon page info.
 * writeToParcel and CREATOR must use the same field order, since the parcel holds values without
 * names. Three fixed page infos are kept in PageInfos for callers to pass as pageInfo.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

data class RentShopMapParamDto(val propertyCd: String,
                                val latitude: String,
                                val longitude: String,
                                val companyName: String?,
                                val companyAddress: String?,
                                val fromJukoTop: Boolean,
                                val prTypeFrom: RentListPrType?,
                                val pageInfo: RentBeaconPageInfo) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyCd)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(companyName)
        dest.writeString(companyAddress)
        // The boolean goes in as a one-element array, and createFromParcel reads element zero
        // back.
        dest.writeBooleanArray(booleanArrayOf(fromJukoTop))
        dest.writeParcelable(prTypeFrom, 1)
        dest.writeParcelable(pageInfo, 1)
    }

    object PageInfos {
        val consultPage = RentBeaconPageInfo("06-HON-040-OTHX-0025", "店舗マップ(取り扱い店舗)")
        val propertyInfoPage = RentBeaconPageInfo("06-HON-040-OTHX-0011", "店舗マップ(物件情報)")
        val shopPage = RentBeaconPageInfo("06-HON-040-OTHX-0020", "店舗マップ")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentShopMapParamDto> = object : Parcelable.Creator<RentShopMapParamDto> {
            override fun createFromParcel(source: Parcel): RentShopMapParamDto {
                // Null strings for propertyCd, latitude or longitude become empty strings, and a
                // missing page info becomes RentBeaconPageInfo.EMPTY, so the non-null properties
                // always get a value.
                return RentShopMapParamDto(
                        propertyCd = source.readString() ?: "",
                        latitude = source.readString() ?: "",
                        longitude = source.readString() ?: "",
                        companyName = source.readString(),
                        companyAddress = source.readString(),
                        fromJukoTop = source.createBooleanArray()!!.get(0),
                        prTypeFrom = source.readParcelableCompat(RentListPrType::class.java),
                        pageInfo = source.readParcelableCompat(RentBeaconPageInfo::class.java) ?: RentBeaconPageInfo.EMPTY
                )
            }

            // Slots start null, and the caller fills them.
            override fun newArray(size: Int): Array<RentShopMapParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
