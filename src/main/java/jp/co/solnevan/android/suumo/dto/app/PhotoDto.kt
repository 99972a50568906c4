/*
 * Holds one photo's URL, caption, category, resize type and display flags, and carries it between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must keep
 * the same field order: three strings, the type int, then one single-element boolean array per
 * flag.
 */
package jp.co.solnevan.android.suumo.dto.app

import android.os.Parcel
import android.os.Parcelable

class PhotoDto @JvmOverloads constructor(
    @JvmField var url: String? = null,
    @JvmField var caption: String? = null,
    @JvmField var category: String? = null,
    @JvmField var isNew: Boolean = false,
    @JvmField var type: Int = 0,
    @JvmField var isWrap: Boolean = false,
    @JvmField var isMoviePage: Boolean = false

) : Parcelable {

    /**
     * Lets callers set just url, caption and type; category stays null and every flag defaults to
     * false.
     */
    constructor(url: String? = null, caption: String? = null, type: Int = 0) : this(url, caption, null, false, type, false, false) {
    }

    private constructor(input: Parcel) : this() {
        url = input.readString()
        caption = input.readString()
        category = input.readString()
        type = input.readInt()
        // Each flag is read from a one-element boolean array, and a null array yields false.
        isNew = input.createBooleanArray()?.get(0) ?: false
        isWrap = input.createBooleanArray()?.get(0) ?: false
        isMoviePage = input.createBooleanArray()?.get(0) ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(caption)
        out.writeString(category)
        // type is written before the flags, matching the order in which the Parcel constructor
        // reads them.
        out.writeInt(type)
        out.writeBooleanArray(booleanArrayOf(isNew))
        out.writeBooleanArray(booleanArrayOf(isWrap))
        out.writeBooleanArray(booleanArrayOf(isMoviePage))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PhotoDto> = object : Parcelable.Creator<PhotoDto> {
            override fun createFromParcel(parcel: Parcel): PhotoDto {
                return PhotoDto(parcel)
            }

            override fun newArray(size: Int): Array<PhotoDto?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 画像のリサイズ指定（画像そのまま）
         */
        const val TYPE_NO_RESIZE = 3

        /**
         * 画像のリサイズ指定（間取り図向け）
         */
        const val TYPE_MADORIGAZO = 2

        /**
         * 画像のリサイズ指定
         */
        const val TYPE_KANIGAZO = 1
    }

}
