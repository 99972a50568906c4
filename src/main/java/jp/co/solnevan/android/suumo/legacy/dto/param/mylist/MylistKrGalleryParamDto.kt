/*
 * Bundles gallery parameters for a Parcel: type, project code, photos, start position, spec
 * variable and inquiry flag. writeToParcel writes all six in a fixed order, and the Parcel
 * constructor reads them back in that order. roomLayoutPhotoDto derives a filtered photo subset on
 * demand.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.mylist

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView.SpecVariable

/**
 * @property type 物件種類
 * @property projectCd プロジェクトCD
 * @property photos ギャラリー画像リスト
 * @property position 遷移先の開始位置
 * @property specVariable 画像に付与する文字列
 * @property canInquiry 問い合わせ可能か否か
 */
data class MylistKrGalleryParamDto(
    var type : String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var position: Int = 0,
    var specVariable: SpecVariable,
    var canInquiry : Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The Boolean is encoded as an Int: 1 for true, 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(projectCd)
        parcel.writeTypedList(photos)
        parcel.writeInt(position)
        parcel.writeParcelable(specVariable, flags)
        parcel.writeInt(if (canInquiry) 1 else 0)
    }

    /**
     * Null strings and a null photo list fall back to empty values. A missing specVariable makes
     * requireNotNull throw IllegalArgumentException. Any Int other than 1 reads back as false.
     */
    constructor(parcel: Parcel)
            : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.createTypedArrayList(PhotoDto.CREATOR) ?: emptyList(),
            parcel.readInt(),
            requireNotNull(parcel.readParcelableCompat(SpecVariable::class.java)),
            parcel.readInt() == 1
    )

    /**
     * Builds a new list on every access, keeping photos whose category equals the fixed literal
     * and preserving their order. For example, three photos where only the second matches yield a
     * one-element list.
     */
    val roomLayoutPhotoDto: List<PhotoDto> get () {
        val photos = arrayListOf<PhotoDto>()
        this.photos.forEach {
            if(it.category == "間取り図") {
                photos.add(it)
            }
        }
        return photos
    }

    /**
     * Naming the companion object CREATOR makes it the static creator that Parcelable requires,
     * with no separate field.
     */
    companion object CREATOR : Parcelable.Creator<MylistKrGalleryParamDto> {
        override fun createFromParcel(parcel: Parcel) = MylistKrGalleryParamDto(parcel)
        override fun newArray(size: Int): Array<MylistKrGalleryParamDto?> = arrayOfNulls(size)
    }
}
