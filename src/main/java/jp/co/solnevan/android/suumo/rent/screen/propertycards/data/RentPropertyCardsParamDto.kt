/*
 * Carries a list of property items and an optional ruleId across a Parcel. writeToParcel stores
 * the items as one Gson JSON string followed by ruleId, and CREATOR reads them back in that same
 * order, so the two must change together. ItemListTypeToken gives Gson the full List<Item> type it
 * needs to rebuild the elements as Item.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import com.google.gson.GsonBuilder

data class RentPropertyCardsParamDto(val items: List<PropertyListResponseDto.Item>,
                                     val ruleId: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Serialize using Gson
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(GsonBuilder().create().toJson(items))
        dest.writeString(ruleId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentPropertyCardsParamDto> {
            override fun createFromParcel(parcel: Parcel): RentPropertyCardsParamDto {
                //* Deserialize using Gson
                val gson = GsonBuilder().create()
                val items: List<PropertyListResponseDto.Item> =
                    gson.fromJson(parcel.readString(), ItemListTypeToken().type)
                val ruleId = parcel.readString()
                return RentPropertyCardsParamDto(items, ruleId)
            }

            override fun newArray(size: Int): Array<RentPropertyCardsParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
