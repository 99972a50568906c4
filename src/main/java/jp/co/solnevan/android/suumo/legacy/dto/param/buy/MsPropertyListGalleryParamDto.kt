/*
 * Carries a project code, a serialized list item, three availability flags, a quick-visit URL and
 * a resource id between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. CREATOR rebuilds instances through that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy

import android.os.Parcel
import android.os.Parcelable

data class MsPropertyListGalleryParamDto(val projectCd: String,
                                         val propertyListResponseDtoItemString: String,
                                         val canInquiry: Boolean,
                                         val canVisit: Boolean,
                                         val canQuickVisit: Boolean,
                                         val quickVisitUrl: String,
                                         val quickBalloonResourceId: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MsPropertyListGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel): MsPropertyListGalleryParamDto {
            return MsPropertyListGalleryParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPropertyListGalleryParamDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. A null string throws
     * IllegalArgumentException, while a null boolean array reads as false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()?:throw IllegalArgumentException("Required value was null."),
            parcel.readString()?:throw IllegalArgumentException("Required value was null."),
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.createBooleanArray()?.get(0)?:false,
            parcel.readString()?:throw IllegalArgumentException("Required value was null."),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectCd)
        parcel.writeString(propertyListResponseDtoItemString)
        // Each flag is written as a one-element array, which the read side unpacks with
        // createBooleanArray()?.get(0).
        parcel.writeBooleanArray(booleanArrayOf(canInquiry))
        parcel.writeBooleanArray(booleanArrayOf(canVisit))
        parcel.writeBooleanArray(booleanArrayOf(canQuickVisit))
        parcel.writeString(quickVisitUrl)
        parcel.writeInt(quickBalloonResourceId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
