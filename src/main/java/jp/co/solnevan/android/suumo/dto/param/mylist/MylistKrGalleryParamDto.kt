/*
 * Packages gallery inputs for passing as a Parcelable: a type, a project code, photos, a start
 * position and a spec value. It can also filter the photos by category. The companion named
 * CREATOR becomes the static CREATOR field on the class, and it rebuilds instances through the
 * parcel constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable

import util.DialogUtils

import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView

data class MylistKrGalleryParamDto(
    var type: String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var position: Int = 0,
    var specVariable: OdanGallerySpecView.SpecVariable
) : Parcelable {
    /**
     * Reads in writeToParcel's order. Null strings and a missing photo list fall back to empty
     * values. If the spec read yields null, requireNotNull throws IllegalArgumentException, so the
     * parcel must contain one. The position is always read from the parcel, never defaulted.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: listOf(),
        parcel.readInt(),
        requireNotNull(DialogUtils.readParcelableCompat(parcel, OdanGallerySpecView.SpecVariable::class.java))

        ) {
    }

    /**
     * Builds a new list of the photos whose category equals "間取り図", keeping their original order.
     * For example, three photos where only the second matches give a one-element list. No photos,
     * or no match, give an empty list.
     */
    fun getRoomLayoutPhotoDto(): List<PhotoDto> {
        val photolist = mutableListOf<PhotoDto>()
        for (item in this.photos) {
            when (item.category) {
                "間取り図" -> {
                    photolist.add(item)
                }
            }
        }
        return photolist
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeInt(position)
        parcel.writeParcelable(specVariable, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MylistKrGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel): MylistKrGalleryParamDto {
            return MylistKrGalleryParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MylistKrGalleryParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
