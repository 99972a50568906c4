/*
 * Bundles a URL with a KrDetailResponseDto so both survive transfer through a Parcel to the
 * concept screen. writeToParcel stores the string first and then the nested parcelable, and the
 * Parcel constructor reads them back in that same order.
 */
package jp.co.solnevan.android.suumo.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable

import d5.DialogUtils

import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto

/**
 * プレミアム記事コンセプト画面に渡すパラメータ
 *
 *
 */
data class KrPremiumArticleConceptParamDto(
    val url: String,
    val krDetailResponseDto: KrDetailResponseDto
) : Parcelable {

    /**
     * Reads the URL, then the nested detail object through DialogUtils.readParcelable with its
     * class. requireNotNull throws if either value reads back null.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(DialogUtils.readParcelable(parcel, KrDetailResponseDto::class.java))
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(krDetailResponseDto, 1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KrPremiumArticleConceptParamDto> =
            object : Parcelable.Creator<KrPremiumArticleConceptParamDto> {

                override fun createFromParcel(parcel: Parcel): KrPremiumArticleConceptParamDto {
                    return KrPremiumArticleConceptParamDto(parcel)
                }

                override fun newArray(size: Int): Array<KrPremiumArticleConceptParamDto?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /* Parcelable 関連ここまで */
}
