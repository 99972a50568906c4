/*
 * Packs a button type, two codes, a photo list, an optional URL, two flags and a spec variable
 * into a Parcelable. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel is read back sequentially. CREATOR builds instances through that constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.verticalphoto

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView

data class VerticalPhotoParamDto(
    var buttonType: Int,
    var type: String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var quickVisitUrl: String? = null,
    var isMs: Boolean,
    var specVariable: OdanGallerySpecView.SpecVariable,
    var canInquiry: Boolean,
) : Parcelable {
    /**
     * Reads fields in write order. Null type or projectCd becomes empty, a missing photo list
     * becomes empty, and a null specVariable throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: listOf(),
        parcel.readString(),
        parcel.readInt() == 1,
        requireNotNull(parcel.readParcelableCompat(OdanGallerySpecView.SpecVariable::class.java)),
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buttonType)
        parcel.writeString(type)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeString(quickVisitUrl)
        // Booleans are stored as ints, and the reader treats only 1 as true.
        parcel.writeInt(if (isMs) 1 else 0)
        parcel.writeParcelable(specVariable, flags)
        parcel.writeInt(if(canInquiry) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VerticalPhotoParamDto> {
        override fun createFromParcel(parcel: Parcel): VerticalPhotoParamDto = VerticalPhotoParamDto(parcel)
        override fun newArray(size: Int): Array<VerticalPhotoParamDto?> = arrayOfNulls(size)
    }
}
