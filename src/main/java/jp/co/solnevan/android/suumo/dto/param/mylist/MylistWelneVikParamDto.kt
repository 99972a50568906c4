/*
 * Bundles a button type, project code, photos, an optional quick-visit URL, a starting image
 * position and spec values for the gallery opened from the my-list screen, and round-trips them
 * through an Android Parcel. writeToParcel writes six fields in exactly the order the Parcel
 * constructor reads them. The defaults for the URL and position apply only to direct construction,
 * because the Parcel path always supplies all six values.
 */
package jp.co.solnevan.android.suumo.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable

import util.readParcelableCompat

import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView

/**
 * マイリスト画面からガレリー画面の機能を整理したパラメータDto
 */
data class MylistWelneVikParamDto(
    var buttonType: Int,                    // ボタンタイプ
    var projectCd: String,                  // プロジェクトコード
    var photos: List<PhotoDto>,             // 写真リスト
    var quickVisitUrl: String? = null,      // 即訪問リンク先URL
    var position: Int = 0,                  // 画像の位置
    var specVariable: OdanGallerySpecView.SpecVariable   // 下部にスペックを表示したい場合に必要な値
) : Parcelable {
    /**
     * 間取りリスト取得
     */
    fun getRoomLayoutPhotos(): List<PhotoDto> {
        // Returns a fresh list of only the photos whose type is 2, keeping their order.
        return photos.filter { it.type == 2 }
    }

    /***** Parcel *****/

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
        parcel.readString(),
        parcel.readInt(),
        requireNotNull(parcel.readParcelableCompat(OdanGallerySpecView.SpecVariable::class.java))
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is int, string, photo list, nullable string, int, spec, mirroring the Parcel
     * constructor. Adding or moving a field on one side only misreads everything after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(buttonType)
            writeString(projectCd)
            writeTypedList(photos)
            // writeString accepts null, and the constructor reads this back without orEmpty, so a
            // null URL stays null. A null project code, by contrast, comes back as an empty
            // string.
            writeString(quickVisitUrl)
            writeInt(position)
            writeParcelable(specVariable, flags)
        }
    }

    /**
     * Android finds the creator through this companion, because it is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<MylistWelneVikParamDto> {
        override fun createFromParcel(parcel: Parcel): MylistWelneVikParamDto {
            return MylistWelneVikParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MylistWelneVikParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
