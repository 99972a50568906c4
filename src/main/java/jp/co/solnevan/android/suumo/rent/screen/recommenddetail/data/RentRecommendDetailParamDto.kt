/*
 * Carries the screen's launch parameters through an Android Parcel. The creator reads the fields
 * in the same order writeToParcel writes them: a string, an int flag, then the From ordinal.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

import android.os.Parcel
import android.os.Parcelable

data class RentRecommendDetailParamDto(
    val propertyCd: String,
    val recommendInquiryChecked: Boolean,
    val from: From
) : Parcelable {

    /**
     * Each origin holds the pair of type strings for that screen. INQUIRY_CARDS and
     * INQUIRY_CARDS_CONFIRM share the same pair.
     */
    enum class From(val telHankyoType: String, val telOkHankyoType: String) {
        CONFIRM(
            telHankyoType = "tel_store_confirm",
            telOkHankyoType = "telOk_store_confirm",
        ),
        INQUIRY_CARDS(
            telHankyoType = "tel_store_complete",
            telOkHankyoType = "telOk_store_complete",
        ),
        INQUIRY_CARDS_CONFIRM(
            telHankyoType = "tel_store_complete",
            telOkHankyoType = "telOk_store_complete",
        ),
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentRecommendDetailParamDto> {
            override fun createFromParcel(parcel: Parcel): RentRecommendDetailParamDto {
                // A null string is read back as "". The ordinal indexes From.values(), so
                // reordering the constants changes what parceled data decodes to, and an
                // out-of-range value throws.
                return RentRecommendDetailParamDto(
                    propertyCd = parcel.readString() ?: "",
                    recommendInquiryChecked = parcel.readInt() == 1,
                    from = From.values()[parcel.readInt()]
                )
            }

            override fun newArray(size: Int): Array<RentRecommendDetailParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(propertyCd)
        // The Boolean is stored as 1 or 0. The read side treats only 1 as true.
        dest.writeInt(if (recommendInquiryChecked) 1 else 0)
        // For example, INQUIRY_CARDS is written as 1.
        dest.writeInt(from.ordinal)
    }
}
