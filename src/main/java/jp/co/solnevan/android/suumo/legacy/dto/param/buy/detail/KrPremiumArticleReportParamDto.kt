/*
 * Wraps a single KrDetailResponseDto so it can be passed between Android components as a
 * Parcelable. writeToParcel stores the nested object, and CREATOR rebuilds the wrapper through the
 * Parcel constructor.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto

data class KrPremiumArticleReportParamDto(
  val krDetailResponseDto: KrDetailResponseDto
) : Parcelable {

    /**
     * A null read is rejected by requireNotNull with IllegalArgumentException, so no wrapper is
     * built without a response.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readParcelableCompat(KrDetailResponseDto::class.java))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(krDetailResponseDto, 1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KrPremiumArticleReportParamDto> =
            object : Parcelable.Creator<KrPremiumArticleReportParamDto> {
                override fun createFromParcel(parcel: Parcel): KrPremiumArticleReportParamDto {
                    return KrPremiumArticleReportParamDto(parcel)
                }

                override fun newArray(size: Int): Array<KrPremiumArticleReportParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
