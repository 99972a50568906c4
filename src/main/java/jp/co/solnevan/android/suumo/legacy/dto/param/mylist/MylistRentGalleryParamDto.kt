/*
 * Moves a gallery parameter set (a type string, a code string, photos and a SpecVariable) through
 * an Android Parcel and exposes the room-layout subset of its photos. writeToParcel writes the
 * four fields in declaration order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two must change together.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView.SpecVariable

data class MylistRentGalleryParamDto(
    var type: String
    , var propetyCd: String
    , var photos: List<PhotoDto>
    , var specVariable: SpecVariable
) : Parcelable {

    val roomLayoutPhotos: List<PhotoDto>
        get() {
            // Builds a new list on each access, keeping the order of photos; if there are no
            // type-2 photos, the result is empty.
            return mutableListOf<PhotoDto>().apply {
                photos.forEach {
                    // photo type 2 is a room layout
                    if (it.type == 2) {
                        add(it)
                    }
                }
            }
        }

    /**
     * A null type, code or photo list falls back to an empty value, but a missing SpecVariable
     * throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        parcel.readParcelableCompat(SpecVariable::class.java) ?: throw IllegalArgumentException("Required value was null.")
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(propetyCd)
        parcel.writeTypedList(photos)
        parcel.writeParcelable(specVariable, flags)
    }

    companion object CREATOR : Parcelable.Creator<MylistRentGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel): MylistRentGalleryParamDto {
            return MylistRentGalleryParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MylistRentGalleryParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
