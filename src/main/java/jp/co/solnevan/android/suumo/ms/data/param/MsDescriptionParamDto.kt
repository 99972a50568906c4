/*
 * Uses the same parcel shape as the building-feature parameter, plus an Int anchor view ID
 * appended at the end. writeToParcel writes the fields and the Parcel constructor reads them in
 * one shared order: detail response, quick-visit response, string, then the Int. The companion
 * CREATOR hands parcels to that constructor.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

/** 詳しくお知らせするパラメータDto */
data class MsDescriptionParamDto(
    /** MS物件照会詳細Dto */
    val msDetailResponseDto: MsDetailResponseDto? = null,
    /** MS見学申込済み情報表示データDto */
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    /** 保存済物件リストの物件取得時に抽出にかけていたcata条件の物件情報Dto */
    val propertyListDetailResponseDtoString: String? = null,
    /** アンカーリンク先ビューのID（未指定時は-1） */
    val anchorLinkViewId: Int = -1
) : Parcelable {

    /**
     * readInt comes last because writeInt is last; with the -1 default, an unset anchor
     * round-trips as -1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(MsDetailResponseDto::class.java),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
        out.writeInt(anchorLinkViewId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<MsDescriptionParamDto> {
        override fun createFromParcel(`in`: Parcel): MsDescriptionParamDto {
            return MsDescriptionParamDto(`in`)
        }

        override fun newArray(size: Int): Array<MsDescriptionParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
