/*
 * Turns a JSON response into a list of property items and lets that list move between Android
 * components as a Parcelable. JSON enters through parse, which builds a Moshi adapter with
 * CustomJsonAdapterFactory. Parcel round trips go through writeToParcel and the matching CREATOR
 * objects. The outer object writes its items as a typed list, and each Item writes its thirteen
 * strings in a fixed order that its Parcel constructor reads back in the same order. Item also
 * joins kaishaCd and madoCd into one combined code.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import adapterfactory.CustomJsonAdapterFactory
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jsonname.JsonName

data class RentPropertyListInquiryInputResponseDto(
    @JsonName(name = "item") @JvmField val item: List<Item>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Item is written by its own writeToParcel and later rebuilt by Item's CREATOR, so
        // this call and the outer CREATOR must stay in step.
        parcel.writeTypedList(item)
    }

    data class Item(
        @JsonName(name = "bukken_cd") @JvmField val bukkenCd: String,
        @JsonName(name = "kanigazo") @JvmField val kanigazo: String?,
        @JsonName(name = "getsugaku") @JvmField val getsugaku: String?,
        @JsonName(name = "kanrihi") @JvmField val kanrihi: String?,
        @JsonName(name = "todofuken") @JvmField val todofuken: String?,
        @JsonName(name = "shigunku") @JvmField val shigunku: String?,
        @JsonName(name = "choson") @JvmField val choson: String?,
        @JsonName(name = "kaisha_nm") @JvmField val kaishaNm: String?,
        @JsonName(name = "mado_cd") @JvmField val madoCd: String?,
        @JsonName(name = "kaisha_cd") @JvmField val kaishaCd: String?,
        @JsonName(name = "shikugun_kukuri1_cd") @JvmField val shikugunKukuri1Cd: String?,
        @JsonName(name = "shikugun_kukuri3_cd") @JvmField val shikugunKukuri3Cd: String?,
        @JsonName(name = "eki_cd1") @JvmField val ekiCd1: String?,
    ) : Parcelable {

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so reordering either
         * side shifts every value into the wrong property. A null bukkenCd becomes an empty string
         * because that property is non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        // Company code followed by office code; empty when either is missing
        fun getKissCd(): String {
            val codes = listOf(kaishaCd, madoCd)
            // For kaishaCd "12" and madoCd "34" the result is "1234". A whitespace-only value
            // counts as missing just like null.
            return if (codes.any { it.isNullOrBlank() }) "" else codes.joinToString(separator = "")
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bukkenCd)
            parcel.writeString(kanigazo)
            parcel.writeString(getsugaku)
            parcel.writeString(kanrihi)
            parcel.writeString(todofuken)
            parcel.writeString(shigunku)
            parcel.writeString(choson)
            parcel.writeString(kaishaNm)
            // madoCd is written before kaishaCd, which matches the constructor's positional read
            // order.
            parcel.writeString(madoCd)
            parcel.writeString(kaishaCd)
            parcel.writeString(shikugunKukuri1Cd)
            parcel.writeString(shikugunKukuri3Cd)
            parcel.writeString(ekiCd1)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR gives Item the static CREATOR field that Parcelable requires,
         * and the outer CREATOR passes it to createTypedArrayList.
         */
        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentPropertyListInquiryInputResponseDto> =
            object : Parcelable.Creator<RentPropertyListInquiryInputResponseDto> {
                override fun createFromParcel(parcel: Parcel): RentPropertyListInquiryInputResponseDto {
                    // A null list from the parcel becomes an empty list, so item is never null
                    // after unparceling.
                    return RentPropertyListInquiryInputResponseDto(parcel.createTypedArrayList(Item) ?: emptyList())
                }

                override fun newArray(size: Int): Array<RentPropertyListInquiryInputResponseDto?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Builds a fresh Moshi instance on every call.
         */
        private fun createAdapter(): JsonAdapter<RentPropertyListInquiryInputResponseDto> =
            Moshi.Builder().add(CustomJsonAdapterFactory()).build()
                .adapter(RentPropertyListInquiryInputResponseDto::class.java)

        /**
         * Returns null when the adapter yields null, such as for the JSON literal null. Malformed
         * JSON throws from fromJson instead of returning null.
         */
        fun parse(json: String): RentPropertyListInquiryInputResponseDto? = createAdapter().fromJson(json)
    }
}
