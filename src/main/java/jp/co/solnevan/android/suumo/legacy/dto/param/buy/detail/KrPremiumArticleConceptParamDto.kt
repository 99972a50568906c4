/*
 * Carries a URL string and a KrDetailResponseDto between Android components as a Parcelable.
 * writeToParcel writes the URL and then the response object, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in that same order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto

data class KrPremiumArticleConceptParamDto(
  val url: String,
  val krDetailResponseDto: KrDetailResponseDto
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. requireNotNull turns a null read into
     * IllegalArgumentException, so both values must be present.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()),
        requireNotNull(parcel.readParcelableCompat(KrDetailResponseDto::class.java))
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
}
