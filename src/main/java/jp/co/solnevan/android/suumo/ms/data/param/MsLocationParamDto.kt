/*
 * Lets two API response objects and a string, each possibly null, travel between screens inside a
 * Parcel. writeToParcel flattens them in a fixed order: detail response, quick-visit response,
 * string. The secondary constructor restores them in that order when CREATOR asks it to rebuild
 * the object.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

/**
 * 物件詳細 詳細地図画面への引数を保持するクラス
 */
data class MsLocationParamDto(
        val msDetailResponseDto: MsDetailResponseDto? = null, // 物件ラインAPIのレスポンスクラス
        val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null, // スグ見ラインAPIのレスポンスクラス
        val propertyListDetailResponseDtoString: String? = null
) : Parcelable {
    /**
     * The sequence here has to match writeToParcel exactly, since values are read back by position
     * rather than by name.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelableCompat(MsDetailResponseDto::class.java),
            parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
            parcel.readString()
    )

    /**
     * No file descriptors are written, so the bitmask stays zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
    }

    companion object CREATOR : Parcelable.Creator<MsLocationParamDto> {
        override fun createFromParcel(parcel: Parcel): MsLocationParamDto {
            return MsLocationParamDto(parcel)
        }

        /**
         * The slots start as null and are filled by the caller, for example newArray(3) yields
         * three nulls.
         */
        override fun newArray(size: Int): Array<MsLocationParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
