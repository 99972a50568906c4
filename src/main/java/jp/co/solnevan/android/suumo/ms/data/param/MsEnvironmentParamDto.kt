/*
 * Carries two API response objects and a string to another screen by flattening them into a
 * Parcel, and any of the three may be null. writeToParcel stores the detail response, then the
 * quick-visit response, then the string. The Parcel constructor reads them back in that same
 * order, and CREATOR calls it when the system rebuilds the object.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

/**
 * 物件詳細 周辺環境画面への引数を保持するクラス
 */
data class MsEnvironmentParamDto(
        val msDetailResponseDto: MsDetailResponseDto? = null, // 物件ラインAPIのレスポンスクラス
        val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null, // スグ見ラインAPIのレスポンスクラス
        val propertyListDetailResponseDtoString: String? = null
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel, because the Parcel has no field names
     * and any reordering would hand each field another field's bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelableCompat(MsDetailResponseDto::class.java),
            parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
            parcel.readString()
    )

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
    }

    companion object CREATOR : Parcelable.Creator<MsEnvironmentParamDto> {
        override fun createFromParcel(parcel: Parcel): MsEnvironmentParamDto {
            return MsEnvironmentParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsEnvironmentParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
