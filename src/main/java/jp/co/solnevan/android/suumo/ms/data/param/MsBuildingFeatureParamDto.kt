/*
 * Bundles an optional detail response, an optional quick-visit response and an optional string so
 * they can travel as one Parcelable. writeToParcel writes them in a fixed order, and the Parcel
 * constructor reads them back in that same order. The companion CREATOR routes unparcelling to
 * that constructor. Every field may be null, and the defaults allow an instance that holds no data
 * at all.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto

/** MS建物の特徴パラメータDto */
data class MsBuildingFeatureParamDto(
    /** MS物件照会詳細Dto */
    val msDetailResponseDto: MsDetailResponseDto? = null,
    /** MS見学申込済み情報表示データDto */
    val msQuickVisitInfoResponseDto: MsQuickVisitInfoResponseDto? = null,
    /** 保存済物件リストの物件取得時に抽出にかけていたcata条件の物件情報Dto */
    val propertyListDetailResponseDtoString: String? = null
) : Parcelable {

    /**
     * Reads must stay in writeToParcel's order; inserting or reordering a field on only one side
     * misaligns every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelableCompat(MsDetailResponseDto::class.java),
        parcel.readParcelableCompat(MsQuickVisitInfoResponseDto::class.java),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(msDetailResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeParcelable(msQuickVisitInfoResponseDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        out.writeString(propertyListDetailResponseDtoString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MsBuildingFeatureParamDto> {
        override fun createFromParcel(`in`: Parcel): MsBuildingFeatureParamDto {
            return MsBuildingFeatureParamDto(`in`)
        }

        override fun newArray(size: Int): Array<MsBuildingFeatureParamDto?> {
            return arrayOfNulls(size)
        }
    }
}
