/*
 * Carries the property map parameters, as strings, flags and code lists, between Android
 * components by flattening them into a Parcel and rebuilding them. writeToParcel and
 * CREATOR.createFromParcel form a pair: the reader takes the values back in exactly the order the
 * writer puts them. A change to one of them must be mirrored in the other, or every later field is
 * read from the wrong slot.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy

import android.os.Parcel
import android.os.Parcelable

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
    val stationCds: List<String>,
    val bukkenPvId: String

) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order here is the wire format that createFromParcel reads back, so a field must be added
     * or moved in both places at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(projectCd)
        out.writeString(propertyCd)
        out.writeString(krSnetId)
        out.writeString(propertyLocation)
        out.writeString(propertyName)
        out.writeString(latitude)
        out.writeString(longitude)
        // Each Boolean is written as a one-element array, so the reader takes element 0 of the
        // array it creates.
        out.writeBooleanArray(booleanArrayOf(canPlot))
        out.writeBooleanArray(booleanArrayOf(inquiryFlg))
        out.writeString(telDisp)
        out.writeBooleanArray(booleanArrayOf(isFree))
        out.writeString(shopNm)
        out.writeString(shopComplement)
        out.writeStringList(lineCds)
        out.writeStringList(stationCds)
        out.writeString(bukkenPvId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KrPropertyMapParamDto> = object : Parcelable.Creator<KrPropertyMapParamDto> {
            override fun createFromParcel(src: Parcel): KrPropertyMapParamDto{
                // Non-null String fields that read back null become "", a null boolean array
                // becomes false and a null list becomes an empty list, so only the nullable fields
                // can come back null.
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
                    lineCds = src.createStringArrayList() ?: arrayListOf(),
                    stationCds = src.createStringArrayList() ?: arrayListOf(),
                    bukkenPvId = src.readString() ?: "")
            }

            // Gives Parcelable arrays of the requested size with every slot null.
            override fun newArray(size: Int): Array<KrPropertyMapParamDto?>{
                return arrayOfNulls(size)
            }
        }
    }

}
