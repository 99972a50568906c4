/*
 * Carries a URL and a project code to the price-change mail permission screen by flattening both
 * strings into a Parcel. They are written url first and read back in the same order.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 価格変更メール受信許諾画面に渡すパラメータ
 *
 */
data class MsPriceMailPermissionParamDto(
    val url: String,
    val projectCd: String
) : Parcelable {

    /**
     * The order matters: reading projectCd first would silently swap the two values, since both
     * are plain strings.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readString())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(projectCd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion's name CREATOR becomes the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<MsPriceMailPermissionParamDto> {

        override fun createFromParcel(parcel: Parcel): MsPriceMailPermissionParamDto {
            return MsPriceMailPermissionParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsPriceMailPermissionParamDto?> {
            return arrayOfNulls(size)
        }
    }
    /* Parcelable 関連ここまで */
}
