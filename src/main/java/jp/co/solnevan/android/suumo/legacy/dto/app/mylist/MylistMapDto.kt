/*
 * Holds one property entry for a my-list map, with its checked state, listing details and optional
 * coordinates, and lets it be passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in declaration order. The Parcel constructor, which CREATOR calls, reads
 * them back in that same order. Any added field must be written and read at the same position in
 * both places.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.mylist

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

data class MylistMapDto @JvmOverloads constructor(
        var isChecked: Boolean,
        var type: String,
        var propertyCd: String,
        var propertyName: String,
        var propertyImageUrl: String?,
        var deposit: String? = null,
        var keyMoney: String? = null,
        var price: String? = null,
        var kanrihi: String? = null,
        var salePeriod: String? = null,
        var roomLayout: String? = null,
        var occupiedArea: String? = null,
        var landArea: String? = null,
        var buildingAge: String? = null,
        var buttonType: Int = 0,
        var access: String? = null,
        var quickVisitUrl: String? = null,
        var kissCd: String? = null,
        var longitude: Double?=null,
        var latitude: Double?=null,
        var isMs:Boolean=false,
        var isObi:Boolean=false,
        var isConditionalLand:Boolean=false,
        var isDeleteHidden:Boolean = false) : Parcelable{

    /**
     * Reads values in exactly the order writeToParcel wrote them; one shifted read would misassign
     * every later field. Booleans stored as one-element arrays are unpacked with get(0) and fall
     * back to false if the array comes back null. The required String parameters fall back to ""
     * on null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString()?:"",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // coordinates are written with a presence marker so null values survive the round trip
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.readBoolean()
    ) {
    }

    /**
     * Every boolean except isDeleteHidden is wrapped in a single-element array. The writeBoolean
     * call here, and readBoolean on the reading side, need API level 29 or later.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBooleanArray(booleanArrayOf(isChecked))
        out.writeString(type)
        out.writeString(propertyCd)
        out.writeString(propertyName)
        out.writeString(propertyImageUrl)
        out.writeString(deposit)
        out.writeString(keyMoney)
        out.writeString(price)
        out.writeString(kanrihi)
        out.writeString(salePeriod)
        out.writeString(roomLayout)
        out.writeString(occupiedArea)
        out.writeString(landArea)
        out.writeString(buildingAge)
        // buttonType is the only Int, so readInt must sit at this same position when reading.
        out.writeInt(buttonType)
        out.writeString(access)
        out.writeString(quickVisitUrl)
        out.writeString(kissCd)
        out.writeValue(longitude)
        out.writeValue(latitude)
        out.writeBooleanArray(booleanArrayOf(isMs))
        out.writeBooleanArray(booleanArrayOf(isObi))
        out.writeBooleanArray(booleanArrayOf(isConditionalLand))
        out.writeBoolean(isDeleteHidden)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MylistMapDto> {
            override fun createFromParcel(parcel: Parcel): MylistMapDto {
                return MylistMapDto(parcel)
            }

            // Returns an array whose slots stay null until the caller fills them.
            override fun newArray(size: Int): Array<MylistMapDto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
