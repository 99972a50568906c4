/*
 * Wraps a single KrDetailResponseDto so it can be handed to the report screen through a Parcel.
 * The nested object is the only slot written and the only slot read back.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable

import d5.DialogUtils

import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto

/**
 * プレミアム記事レポート画面に渡すパラメータ
 *
 *
 */
data class KrPremiumArticleReportParamDto(
    val krDetailResponseDto: KrDetailResponseDto
) : Parcelable {

    /**
     * The nested object is read through DialogUtils.readParcelable with its class; requireNotNull
     * turns a null result into an IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(DialogUtils.readParcelable(parcel, KrDetailResponseDto::class.java))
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

    /* Parcelable 関連ここまで */
}
