/*
 * Carries the arguments for opening a rental property detail screen and lets them cross Android
 * component boundaries as a Parcelable. The secondary constructor and writeToParcel must handle
 * the ten fields in exactly the same order and encoding: strings as strings, booleans as the ints
 * 1 and 0, and the PR type as a nested Parcelable. CREATOR hands each incoming parcel to that
 * constructor, and fromPropertyCd builds an instance that sets only the property code. equals,
 * hashCode and toString are written out by hand over all ten fields, so any field added later must
 * be added to each of them.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

/**
 * vos, isJukoTop, recommendRuleId and recommendPictId are var. They also feed equals and hashCode,
 * so changing one while the object is a key in a hash-based collection leaves it filed under its
 * old hash.
 */
class RentDetailParamDto(
        val propertyCd: String,
        var vos: String? = null,
        var isJukoTop: Boolean = false,
        val prTypeFrom: RentListPrType? = null,
        val infeedEnabled: Boolean = false,
        var recommendRuleId: String? = null,
        var recommendPictId: String? = null,
        val detailLoopCount: Int = 0,
        val recommendInquiryChecked: Boolean = false,
        val pageType: String? = null,
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. A null property code becomes the
     * empty string so the non-null property can be set. Each boolean is true only when the stored
     * int is exactly 1.
     */
    constructor(parcel: Parcel) :
            this(propertyCd = parcel.readString() ?: "",
                    vos = parcel.readString(),
                    isJukoTop = parcel.readInt() == 1,
                    prTypeFrom = parcel.readParcelableCompat(RentListPrType::class.java),
                    infeedEnabled = parcel.readInt() == 1,
                    recommendRuleId = parcel.readString(),
                    recommendPictId = parcel.readString(),
                    detailLoopCount = parcel.readInt(),
                    recommendInquiryChecked = parcel.readInt() == 1,
                    pageType = parcel.readString())

    /**
     * Returning 0 tells the framework the parcel holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inserting or reordering a write here without the matching change in the parcel constructor
     * shifts every later read onto the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(propertyCd)
            writeString(vos)
            writeInt((if (isJukoTop) 1 else 0))
            writeParcelable(prTypeFrom, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
            writeInt((if (infeedEnabled) 1 else 0))
            writeString(recommendRuleId)
            writeString(recommendPictId)
            writeInt(detailLoopCount)
            writeInt((if (recommendInquiryChecked) 1 else 0))
            writeString(pageType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentDetailParamDto> = object : Parcelable.Creator<RentDetailParamDto> {
            override fun createFromParcel(parcel: Parcel): RentDetailParamDto {
                return RentDetailParamDto(parcel)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<RentDetailParamDto?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * All other fields take their defaults: null strings, false flags, a loop count of 0 and
         * no PR type.
         */
        fun fromPropertyCd(propertyCd: String): RentDetailParamDto {
            return RentDetailParamDto(
                    propertyCd = propertyCd
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentDetailParamDto) return false

        if (propertyCd != other.propertyCd) return false
        if (vos != other.vos) return false
        if (isJukoTop != other.isJukoTop) return false
        if (prTypeFrom != other.prTypeFrom) return false
        if (infeedEnabled != other.infeedEnabled) return false
        if (recommendRuleId != other.recommendRuleId) return false
        if (recommendPictId != other.recommendPictId) return false
        if (detailLoopCount != other.detailLoopCount) return false
        if (recommendInquiryChecked != other.recommendInquiryChecked) return false
        if (pageType != other.pageType) return false

        return true
    }

    /**
     * Folds the fields with the usual multiplier of 31. A null field adds 0. For example, with vos
     * null the second step is just 31 times the hash of propertyCd.
     */
    override fun hashCode(): Int {
        var result = propertyCd.hashCode()
        result = 31 * result + (vos?.hashCode() ?: 0)
        result = 31 * result + isJukoTop.hashCode()
        result = 31 * result + (prTypeFrom?.hashCode() ?: 0)
        result = 31 * result + infeedEnabled.hashCode()
        result = 31 * result + (recommendRuleId?.hashCode() ?: 0)
        result = 31 * result + (recommendPictId?.hashCode() ?: 0)
        // The Int is added as it stands, and any overflow simply wraps, which is harmless for a
        // hash.
        result = 31 * result + detailLoopCount
        result = 31 * result + recommendInquiryChecked.hashCode()
        result = 31 * result + (pageType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RentDetailParamDto(propertyCd=$propertyCd, vos=$vos, isJukoTop=$isJukoTop, prTypeFrom=$prTypeFrom, infeedEnabled=$infeedEnabled, recommendRuleId=$recommendRuleId, recommendPictId=$recommendPictId, detailLoopCount=$detailLoopCount, recommendInquiryChecked=$recommendInquiryChecked, pageType=$pageType)"
    }
}
