/*
 * Packs the vertical photo screen's parameters into a Parcel and restores them through CREATOR,
 * reading fields in the same positional order that writeToParcel writes them. Unlike type and
 * projectCd, quickVisitUrl keeps a null value through the round trip.
 */
package jp.co.solnevan.android.suumo.dto.verticalphoto

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView

data class VerticalPhotoParamDto(
    var buttonType: Int,
    var type: String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var quickVisitUrl: String? = null,
    var isMs: Boolean,
    var specVariable: OdanGallerySpecView.SpecVariable,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VerticalPhotoParamDto> {
        override fun createFromParcel(parcel: Parcel): VerticalPhotoParamDto = VerticalPhotoParamDto(parcel)

        override fun newArray(size: Int): Array<VerticalPhotoParamDto?> = arrayOfNulls(size)
    }

    /**
     * isMs is read back as true only for the value 1, which matches the 1/0 encoding in
     * writeToParcel. Null type and projectCd become empty strings, and a missing specVariable
     * makes requireNotNull throw.
     */
    constructor(parcel: Parcel) : this(
        buttonType = parcel.readInt(),
        type = parcel.readString() ?: "",
        projectCd = parcel.readString() ?: "",
        photos = parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        quickVisitUrl = parcel.readString(),
        isMs = parcel.readInt() == 1,
        specVariable = requireNotNull(
            parcel.readParcelable(OdanGallerySpecView.SpecVariable::class.java.classLoader)
        ),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buttonType)
        parcel.writeString(type)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeString(quickVisitUrl)
        // The flag is stored as an int, 1 for true and 0 for false, and the Parcel constructor
        // decodes it in that form.
        parcel.writeInt(if (isMs) 1 else 0)
        parcel.writeParcelable(specVariable,flags)
    }

    override fun describeContents(): Int = 0
}
