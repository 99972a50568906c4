/*
 * Carries a building type, property code, photo list and spec-display values from the my-list
 * screen to the rent gallery, and round-trips them through an Android Parcel. writeToParcel writes
 * the fields in the order the Parcel constructor reads them back, so the two must change together.
 * The Parcel constructor turns missing strings into empty ones and a missing photo list into an
 * empty list.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable

import util.readParcelableCompat

import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView

/**
 * マイリストから賃貸ガレリー画面表示に必要なパラメータDto
 */
data class MylistRentGalleryParamDto(
    var type: String,                               // 表示する建物種別
    var propetyCd: String,                          // 物件コード
    var photos: List<PhotoDto>,                     // 画像リスト
    var specVariable: OdanGallerySpecView.SpecVariable   // スペック表示に必要な変数達
) : Parcelable {

    /**
     * Builds a new list on each call, keeping only photos whose type equals 2, in their original
     * order; an empty photo list gives an empty result.
     */
    fun getRoomLayoutPhotos(): List<PhotoDto> {
        return photos.filter { it.type == 2 }
    }

    /***** Parcel *****/

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        requireNotNull(parcel.readParcelableCompat(OdanGallerySpecView.SpecVariable::class.java))
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match the Parcel constructor: two strings, the typed photo list, then the spec
     * parcelable. Swapping any step makes every later read misaligned. A spec that reads back as
     * null makes requireNotNull throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type)
            writeString(propetyCd)
            writeTypedList(photos)
            writeParcelable(specVariable, flags)
        }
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
