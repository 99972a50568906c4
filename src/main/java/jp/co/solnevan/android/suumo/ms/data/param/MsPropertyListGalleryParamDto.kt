/*
 * Packages the gallery's starting state for the property list as a Parcelable: project code, a
 * string form of a list item, inquiry, visit and same-day visit flags, the quick-visit URL, a
 * balloon resource id, and the layout flag and start offset. Each Boolean is written as a
 * one-element boolean array. The Parcel constructor must read the nine values in the order
 * writeToParcel writes them.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable

data class MsPropertyListGalleryParamDto(
    val projectCd: String, // 物件グループ CD
    val propertyListResponseDtoItemString: String, // PropertyListResponseDto#Item の文字列
    val canInquiry: Boolean, //問い合わせ可能かどうか
    val canVisit: Boolean,  //見学予約可能かどうか
    val canQuickVisit: Boolean, // 即日見学可否
    val quickVisitUrl: String,
    val quickBalloonResourceId: Int,
    val isRoomLayout: Boolean = false, // 間取りかどうか
    val startPosition: Int = 0, // 表示オフセット
) : Parcelable {
    /**
     * Read order is string, string, three flags, string, int, flag, int; an array that reads back
     * null becomes false through the comparison with true.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString()),
        parcel.createBooleanArray()?.get(0) == true,
        parcel.createBooleanArray()?.get(0)  == true,
        parcel.createBooleanArray()?.get(0)  == true,
        requireNotNull(parcel.readString()),
        parcel.readInt(),
        parcel.createBooleanArray()?.get(0) == true,
        parcel.readInt()
    )

    /**
     * Both defaulted fields are always written, so defaults matter only at construction and never
     * when restoring.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectCd)
        parcel.writeString(propertyListResponseDtoItemString)
        parcel.writeBooleanArray(booleanArrayOf(canInquiry))
        parcel.writeBooleanArray(booleanArrayOf(canVisit))
        parcel.writeBooleanArray(booleanArrayOf(canQuickVisit))
        parcel.writeString(quickVisitUrl)
        parcel.writeInt(quickBalloonResourceId)
        parcel.writeBooleanArray(booleanArrayOf(isRoomLayout))
        parcel.writeInt(startPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsPropertyListGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPropertyListGalleryParamDto {
            return MsPropertyListGalleryParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPropertyListGalleryParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
