/*
 * Carries one photo's URL, caption, category, integer type and four flags across Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must stay mirrored: the three strings,
 * then the int, then each flag as its own one-element boolean array, all in the same order. A new
 * field has to be added at the same position in both, or every later value is read into the wrong
 * field.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app

import android.os.Parcel
import android.os.Parcelable

/**
 * 写真情報
 */
class PhotoDto @JvmOverloads constructor(@JvmField var url: String? = null, @JvmField var caption: String? = null,
        @JvmField var category: String? = null, @JvmField var isNew: Boolean = false,
        @JvmField var type: Int = 0,
        @JvmField var isWrap: Boolean = false,
        @JvmField var isMoviePage: Boolean = false,

        @JvmField var corporateAdvertisingFlag: Boolean = false) : Parcelable {


    /**
     * Shorthand for callers that know only URL, caption and type; category stays null and all four
     * flags false.
     */
    constructor(url: String?, caption: String?, type: Int) : this(url, caption, null, false, type, false, false, false) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(caption)
        out.writeString(category)
        out.writeInt(type)
        // Each flag travels as a one-element array, e.g. isNew = true is written as [true] and
        // read back with get(0).
        out.writeBooleanArray(booleanArrayOf(isNew))
        out.writeBooleanArray(booleanArrayOf(isWrap))
        out.writeBooleanArray(booleanArrayOf(isMoviePage))
        out.writeBooleanArray(booleanArrayOf(corporateAdvertisingFlag))
    }

    companion object {
        const val TYPE_KANIGAZO = 1

        const val TYPE_MADORIGAZO = 2

        const val TYPE_NO_RESIZE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoDto> = object : Parcelable.Creator<PhotoDto> {
            override fun createFromParcel(`in`: Parcel): PhotoDto {
                // Starts from the all-default object, then overwrites fields in exactly the order
                // writeToParcel wrote them; a mismatch would shift every later value.
                val dto = PhotoDto()
                dto.url = `in`.readString()
                dto.caption = `in`.readString()
                dto.category = `in`.readString()
                dto.type = `in`.readInt()
                var b: BooleanArray?
                b = `in`.createBooleanArray()
                // A null array falls back to false instead of failing.
                dto.isNew = b?.get(0) ?: false
                b = `in`.createBooleanArray()
                dto.isWrap = b?.get(0) ?: false
                b = `in`.createBooleanArray()
                dto.isMoviePage = b?.get(0) ?: false
                b = `in`.createBooleanArray()
                dto.corporateAdvertisingFlag = b?.get(0) ?: false
                return dto
            }

            // Required by Parcelable for typed array creation; every slot starts null.
            override fun newArray(size: Int): Array<PhotoDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
