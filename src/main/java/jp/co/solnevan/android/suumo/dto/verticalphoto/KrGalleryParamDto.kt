/*
 * Carries gallery launch parameters between Android components by flattening them into a Parcel
 * and rebuilding them through the CREATOR companion. writeToParcel and the Parcel constructor must
 * read and write the fields in the same order, because Parcel reads are positional and any
 * mismatch shifts every later field.
 */
package jp.co.solnevan.android.suumo.dto.verticalphoto

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView

data class KrGalleryParamDto(
    var type: String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var position: Int = 0,
    var specVariable: OdanGallerySpecView.SpecVariable,
) : Parcelable {

    /**
     * Keeps only photos whose category exactly equals the fixed label, preserving their order; it
     * returns an empty list when none match.
     */
    fun getRoomLayoutPhotoDto(): List<PhotoDto> = photos.filter { photo -> photo.category == "間取り図" }

    companion object CREATOR : Parcelable.Creator<KrGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel): KrGalleryParamDto = KrGalleryParamDto(parcel)

        override fun newArray(size: Int): Array<KrGalleryParamDto?> = arrayOfNulls(size)
    }

    /**
     * If type or projectCd was written as null, it comes back as an empty string, and a null photo
     * list comes back empty. A missing specVariable makes requireNotNull throw
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString() ?: "",
        projectCd = parcel.readString() ?: "",
        photos = parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        position = parcel.readInt(),
        specVariable = requireNotNull(
            parcel.readParcelable(OdanGallerySpecView.SpecVariable::class.java.classLoader)
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeInt(position)
        parcel.writeParcelable(specVariable, flags)
    }

    override fun describeContents(): Int = 0
}
