/*
 * Moves a parameter set (button type, project code, photos, an optional URL, a position, a
 * SpecVariable and an inquiry flag) through an Android Parcel and exposes the room-layout subset
 * of its photos. writeToParcel and the Parcel constructor, reached through CREATOR, must keep the
 * same seven-field order, because Parcel reads are positional and one mismatch shifts every later
 * value.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView.SpecVariable

data class MylistWelneVikParamDto(
    var buttonType: Int
    , var projectCd: String
    , var photos: List<PhotoDto>
    , var quickVisitUrl: String? = null
    , var position: Int = 0
    , var specVariable: SpecVariable
    , var canInquiry: Boolean
) : Parcelable {

    val roomLayoutPhotos: List<PhotoDto>
        get() {
            // Uses the same filter as the gallery DTO: it builds a new list on every access and
            // keeps the order of photos.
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
     * quickVisitUrl is read without a fallback, so null survives the round trip, while a missing
     * SpecVariable throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelableCompat(SpecVariable::class.java) ?: throw IllegalArgumentException("Required value was null."),
        parcel.readInt() == 1) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buttonType)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeString(quickVisitUrl)
        parcel.writeInt(position)
        parcel.writeParcelable(specVariable, flags)
        // The flag is stored as 1 or 0, and the constructor treats only 1 as true.
        parcel.writeInt(if (canInquiry) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MylistWelneVikParamDto> {
        override fun createFromParcel(parcel: Parcel): MylistWelneVikParamDto {
            return MylistWelneVikParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MylistWelneVikParamDto?> {
            return arrayOfNulls(size)
        }
    }

}
