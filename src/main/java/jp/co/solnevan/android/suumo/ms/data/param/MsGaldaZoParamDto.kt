/*
 * Packs two API response objects and a string, each optional, into a Parcel so they can be handed
 * to another screen. The write order is the detail response, the quick-visit response, then the
 * string. The Parcel constructor must mirror that order, and CREATOR relies on it to rebuild the
 * instance.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

/**
 * 物件詳細 内観画面への引数を保持するクラス
 */
data class MsGaldaZoParamDto(
        val msDetailResponseDto: MsDetailResponseDto? = null, // 物件ラインAPIのレスポンスクラス
        val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null, // スグ見ラインAPIのレスポンスクラス
        val propertyListDetailResponseDtoString: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelableCompat(MsDetailResponseDto::class.java),
            parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
            parcel.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * writeParcelable records each nested object's class name before its data, so a null field is
     * stored as a marker and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
    }

    /**
     * The companion is named CREATOR so Android finds the static field it needs to unparcel this
     * class, and newArray returns an array of the given size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<MsGaldaZoParamDto> {
        override fun createFromParcel(parcel: Parcel): MsGaldaZoParamDto {
            return MsGaldaZoParamDto(parcel)
        }

        override fun newArray(size: Int): Array<MsGaldaZoParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
