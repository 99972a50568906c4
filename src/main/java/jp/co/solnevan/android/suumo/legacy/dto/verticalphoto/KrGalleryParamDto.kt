/*
 * Carries the gallery screen's settings and photo list across Android Parcel boundaries: the
 * Parcel constructor and writeToParcel must keep one field order. It can also filter the photos by
 * category.
 */
package jp.co.solnevan.android.suumo.legacy.dto.verticalphoto

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView.SpecVariable

data class KrGalleryParamDto(
  var type: String,
  var projectCd: String,
  var photos: List<PhotoDto>,
  var position: Int = 0,
  var specVariable: SpecVariable,
  var canInquiry: Boolean
): Parcelable {
  /**
   * Reads fields in the same order writeToParcel writes them. Null strings become empty and a
   * missing photo list becomes empty, while an absent specVariable makes requireNotNull throw
   * IllegalArgumentException.
   */
  constructor(p: Parcel): this(
      p.readString() ?: "",
      p.readString() ?: "",
      p.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
      p.readInt(),
      requireNotNull(p.readParcelableCompat(SpecVariable::class.java)),
      p.readInt() == 1
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(type)
      writeString(projectCd)
      writeTypedList(photos)
      writeInt(position)
      writeParcelable(specVariable, flags)
      // The Boolean is stored as 1 or 0, and the constructor treats only 1 as true.
      writeInt(if (canInquiry) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0

  fun getRoomLayoutPhotoDto(): List<PhotoDto> {
    val result: MutableList<PhotoDto> = mutableListOf()
    photos.forEach {
      // Keeps photos whose category equals this exact literal, in their original order, and
      // returns an empty list when none match.
      if (it.category == "間取り図") result.add(it)
    }
    return result
  }

  companion object CREATOR : Parcelable.Creator<KrGalleryParamDto> {
    override fun createFromParcel(parcel: Parcel): KrGalleryParamDto {
      return KrGalleryParamDto(parcel)
    }

    override fun newArray(size: Int): Array<KrGalleryParamDto?> {
      return arrayOfNulls(size)
    }
  }
}
