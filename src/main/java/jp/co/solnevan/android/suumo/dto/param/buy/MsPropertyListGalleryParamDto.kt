/*
 * Data holder that carries a project code, a serialized list item string, three availability
 * flags, a quick-visit URL and a resource id to the gallery screen by writing itself into a Parcel
 * and rebuilding from one. The secondary constructor must read values in exactly the order
 * writeToParcel writes them, because a Parcel has no field names, only sequential slots.
 */
package jp.co.solnevan.android.suumo.dto.param.buy

import android.os.Parcel
import android.os.Parcelable

/**
 * 物件リストギャラリー画面に渡すパラメータ
 *
 *
 */
data class MsPropertyListGalleryParamDto(
    val projectCd: String,
    val propertyListResponseDtoItemString: String,
    val canInquiry: Boolean,
    val canVisit: Boolean,
    val canQuickVisit: Boolean,
    val quickVisitUrl: String,
    val quickBalloonResourceId: Int
) : Parcelable {

    /**
     * Reads values in the same order they were written. requireNotNull throws
     * IllegalArgumentException if a string slot reads back null. Each flag was stored as a
     * one-element array, so element 0 is taken, falling back to false when the array is null.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        parcel.createBooleanArray()?.get(0) ?: false,
        parcel.createBooleanArray()?.get(0) ?: false,
        parcel.createBooleanArray()?.get(0) ?: false,
        requireNotNull(parcel.readString()),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectCd)
        parcel.writeString(propertyListResponseDtoItemString)
        // Each flag goes in as its own one-element array; for example, canInquiry = true writes a
        // length of 1 followed by true. Swapping any of these three lines without swapping the
        // matching reads would exchange the flags.
        parcel.writeBooleanArray(booleanArrayOf(canInquiry))
        parcel.writeBooleanArray(booleanArrayOf(canVisit))
        parcel.writeBooleanArray(booleanArrayOf(canQuickVisit))
        parcel.writeString(quickVisitUrl)
        parcel.writeInt(quickBalloonResourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the Java class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<MsPropertyListGalleryParamDto> {

        override fun createFromParcel(parcel: Parcel): MsPropertyListGalleryParamDto {
            return MsPropertyListGalleryParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPropertyListGalleryParamDto?> {
            return arrayOfNulls(size)
        }
    }

    /* Parcelable 関連ここまで */
}
