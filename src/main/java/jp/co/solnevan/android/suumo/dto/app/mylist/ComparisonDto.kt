/*
 * Holds one property's details for a comparison list and lets Android pass it between components
 * as a Parcelable. writeToParcel writes every field in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads the fields back in that same order, so the two lists must always
 * change together. A helper checks whether type equals a fixed code.
 */
package jp.co.solnevan.android.suumo.dto.app.mylist

import android.os.Parcel
import android.os.Parcelable
import util.StringUtils

data class ComparisonDto @JvmOverloads constructor(
    var type: String,
    var propertyCd: String,
    var propertyName: String,
    var propertyImageUrl: String?,
    var deposit: String? = null,
    var keyMoney: String? = null,
    var price: String? = null,
    var kanrihi: String? = null,
    var access: List<String>,
    var salePeriod: String? = null,
    var roomLayout: String?,
    var buildingAge: String?,
    var occupiedArea: String?,
    var landArea: String? = null,
    var todofuken: String? = null,
    var shigunku: String? = null,
    var choson: String? = null,
    var quickVisitUrl: String? = null,
    var kissCd: String? = null,
    var buttonType: Int,
    var isMs: Boolean = false,
    var isFrk: Boolean = false,
    var isObi: Boolean = false,
    var isConditionalLand: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null read for type,
     * propertyCd or propertyName becomes an empty string, so those non-null properties never hold
     * null after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", // type
        parcel.readString() ?: "", // propertyCd
        parcel.readString() ?: "", // propertyName
        parcel.readString(), // propertyImageUrl
        parcel.readString(), // deposit
        parcel.readString(), // keyMoney
        parcel.readString(), // price
        parcel.readString(), // kanrihi
        parcel.createStringArrayList() ?: emptyList(), // access
        parcel.readString(), // salePeriod
        parcel.readString(), // roomLayout
        parcel.readString(), // buildingAge
        parcel.readString(), // occupiedArea
        parcel.readString(), // landArea
        parcel.readString(), // todofuken
        parcel.readString(), // shigunku
        parcel.readString(), // choson
        parcel.readString(), // quickVisitUrl
        parcel.readString(), // kissCd
        parcel.readInt(), // buttonType
        parcel.createBooleanArray()?.get(0) ?: false, // isMs
        parcel.createBooleanArray()?.get(0) ?: false, // isFrk
        parcel.createBooleanArray()?.get(0) ?: false, // isObi
        parcel.createBooleanArray()?.get(0) ?: false // isConditionalLand
    )

    override fun describeContents() = 0

    /**
     * A field inserted here must be inserted at the same position in the Parcel constructor, or
     * every later read gets the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(propertyCd)
        out.writeString(propertyName)
        out.writeString(propertyImageUrl)
        out.writeString(deposit)
        out.writeString(keyMoney)
        out.writeString(price)
        out.writeString(kanrihi)
        // StringArrayに変換して書き込む
        out.writeStringArray(access.toTypedArray())
        out.writeString(salePeriod)
        out.writeString(roomLayout)
        out.writeString(buildingAge)
        out.writeString(occupiedArea)
        out.writeString(landArea)
        out.writeString(todofuken)
        out.writeString(shigunku)
        out.writeString(choson)
        out.writeString(quickVisitUrl)
        out.writeString(kissCd)
        out.writeInt(buttonType)
        // Each flag is wrapped in its own one-element array to match the four array reads in the
        // Parcel constructor.
        out.writeBooleanArray(booleanArrayOf(isMs))
        out.writeBooleanArray(booleanArrayOf(isFrk))
        out.writeBooleanArray(booleanArrayOf(isObi))
        out.writeBooleanArray(booleanArrayOf(isConditionalLand))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComparisonDto> {
            override fun createFromParcel(parcel: Parcel): ComparisonDto {
                return ComparisonDto(parcel)
            }

            override fun newArray(size: Int): Array<ComparisonDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * type(rent or buy)の取得
     * @return 賃貸:true
     */
    fun isRent() = StringUtils.areEqual("040", type)
}
