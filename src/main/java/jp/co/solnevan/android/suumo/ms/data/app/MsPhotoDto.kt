/*
 * Holds one photo entry with its URL, caption, category fields, an advertising flag and a slide
 * page type, and lets it be passed in a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because Parcel reads are positional. CREATOR gives the
 * framework a way to build instances through that constructor.
 */
package jp.co.solnevan.android.suumo.ms.data.app

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView

data class MsPhotoDto(
	val url: String? = null,
	val caption: String? = null,
	val categoryNm: String? = null,
	val categoryCd: String? = null,
	val kkkCd: String? = null,
	val corporateAdvertisingFlag: Boolean = false,
	val pageType: MsPhotoSlideView.PageType = MsPhotoSlideView.PageType.PHOTO
) : Parcelable {

	companion object CREATOR : Parcelable.Creator<MsPhotoDto> {

		override fun createFromParcel(parcel: Parcel): MsPhotoDto {
			return MsPhotoDto(parcel)
		}

		override fun newArray(size: Int): Array<MsPhotoDto?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A null page-type string
	 * falls back to PHOTO.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readByte() == 1.toByte(),
		parcel.readString()?.let { MsPhotoSlideView.PageType.valueOf(it) } ?: MsPhotoSlideView.PageType.PHOTO
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(url)
		parcel.writeString(caption)
		parcel.writeString(categoryNm)
		parcel.writeString(categoryCd)
		parcel.writeString(kkkCd)
		parcel.writeByte((if (corporateAdvertisingFlag) 1 else 0).toByte())
		parcel.writeString(pageType.name)
	}

	override fun describeContents(): Int {
		return 0
	}
}
