/*
 * Bundles a property's codes, name, location, coordinates held as strings, flags, contact and shop
 * text, and line and station code lists into a Parcelable. writeToParcel and the CREATOR's
 * createFromParcel must handle fields in the same sequence, since a Parcel stores no field names.
 */
package jp.co.solnevan.android.suumo.dto.param.buy

import android.os.Parcel
import android.os.Parcelable

/**
 * @param propertyLocation 物件所在地
 * @param latitude 緯度
 * @param longitude 経度
 */
data class KrPropertyMapParamDto(
    val projectCd: String,
    val propertyCd: String,
    val krSnetId: String,
    val propertyLocation: String?,
    val propertyName: String,
    val latitude: String,
    val longitude: String,
    val canPlot: Boolean,
    val inquiryFlg: Boolean,
    val telDisp: String?,
    val isFree: Boolean,
    val shopNm: String?,
    val shopComplement: String?,
    val lineCds: List<String>,
    val stationCds: List<String>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.projectCd)
        out.writeString(this.propertyCd)
        out.writeString(this.krSnetId)
        out.writeString(this.propertyLocation)
        out.writeString(this.propertyName)
        out.writeString(this.latitude)
        out.writeString(this.longitude)
        // Each Boolean travels as a one-element boolean array, so the reader takes element 0 and
        // falls back to false on a null array.
        out.writeBooleanArray(booleanArrayOf(this.canPlot))
        out.writeBooleanArray(booleanArrayOf(this.inquiryFlg))
        out.writeString(this.telDisp)
        out.writeBooleanArray(booleanArrayOf(this.isFree))
        out.writeString(this.shopNm)
        out.writeString(this.shopComplement)
        // The lists go last, and createStringArrayList reads them back as ArrayList instances.
        out.writeStringList(this.lineCds)
        out.writeStringList(this.stationCds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KrPropertyMapParamDto> = object : Parcelable.Creator<KrPropertyMapParamDto> {
            override fun createFromParcel(src: Parcel): KrPropertyMapParamDto {
                // Non-null String fields fall back to an empty string when the Parcel holds null,
                // so a missing latitude becomes "" rather than failing. Nullable fields such as
                // propertyLocation and telDisp keep null, and null lists become empty ArrayLists.
                return KrPropertyMapParamDto(
                    projectCd = src.readString() ?: "",
                    propertyCd = src.readString() ?: "",
                    krSnetId = src.readString() ?: "",
                    propertyLocation = src.readString(),
                    propertyName = src.readString() ?: "",
                    latitude = src.readString() ?: "",
                    longitude = src.readString() ?: "",
                    canPlot = src.createBooleanArray()?.get(0) ?: false,
                    inquiryFlg = src.createBooleanArray()?.get(0) ?: false,
                    telDisp = src.readString(),
                    isFree = src.createBooleanArray()?.get(0) ?: false,
                    shopNm = src.readString(),
                    shopComplement = src.readString(),
                    lineCds = src.createStringArrayList() ?: ArrayList(),
                    stationCds = src.createStringArrayList() ?: ArrayList()
                )
            }

            override fun newArray(size: Int): Array<KrPropertyMapParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
