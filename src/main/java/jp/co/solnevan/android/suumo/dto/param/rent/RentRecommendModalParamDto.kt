/*
 * Passes a property code, a checkbox state and a From constant as a Parcelable. writeToParcel and
 * the Parcel constructor share one field order, and each From constant bundles three fixed
 * strings.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable

data class RentRecommendModalParamDto(var propertyCd: String, var recommendInquiryChecked: Boolean, var from: From): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(propertyCd)
            // The Boolean is stored as 1 or 0 and read back as true only when the stored value is
            // exactly 1.
            writeInt(if (recommendInquiryChecked) 1 else 0)
            // Only the ordinal is stored, so reordering or inserting From constants changes which
            // constant an existing parcel decodes to; for example, 1 currently reads back as
            // FINISH.
            writeInt(from.ordinal)
        }
    }

    /**
     * A null string read from the parcel becomes an empty string, which keeps propertyCd non-null.
     */
    constructor(parcel: Parcel):this(
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            From.values()[parcel.readInt()]
    )

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<RentRecommendModalParamDto> {
            override fun createFromParcel(p: Parcel): RentRecommendModalParamDto {
                return RentRecommendModalParamDto(p)
            }

            override fun newArray(size: Int): Array<RentRecommendModalParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class From(val telHankyoType: String,
                    val telOkHankyoType: String,
                    val recFrom: String) {
        CONFIRM("tel_store_confirm",
                "telOk_store_confirm",
                "open_confirm"),
        FINISH("tel_store_complete",
                "telOk_store_complete",
                "open_comp");
    }
}
