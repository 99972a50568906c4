/*
 * Describes the JSON shape of the rent recommended-property detail response, mapped by Moshi
 * through @Json keys: an optional list of contents, each holding property records, plus a meta
 * block. Each record carries price, address parts, area, layout, image URLs, fees and pictures,
 * and pictNm derives a display picture name from those pictures.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail

import com.squareup.moshi.Json

/**
 * 賃貸おすすめ物件詳細取得のレスポンス
 */
data class RentRecommendDetailResponseDto(
        @JvmField @Json(name = "contents") val contents: List<Content>?,
        @JvmField @Json(name = "meta") val meta: Meta
) {
    data class Content(
            @JvmField @Json(name = "bukkens") val bukkens: List<Bukken>
    ) {
        /**
         * bukkenCd is the only non-nullable field here, so with the reflective Kotlin adapter a
         * null or missing bukken_cd makes parsing fail.
         */
        data class Bukken(
                @JvmField @Json(name = "bukken_cd") val bukkenCd: String,
                @JvmField @Json(name = "bukken_nm") val bukkenNm: String?,
                @JvmField @Json(name = "kakaku") val kakaku: String?,
                @JvmField @Json(name = "todofuken") val todofuken: String?,
                @JvmField @Json(name = "shigunku") val shigunku: String?,
                @JvmField @Json(name = "choson") val choson: String?,
                @JvmField @Json(name = "menseki") val menseki: String?,
                @JvmField @Json(name = "madori") val madori: String?,
                @JvmField @Json(name = "kanigazo_b_cdn") val kanigazoBCdn: String?,
                @JvmField @Json(name = "madorigazo_b_cdn") val madorigazoBCdn: String?,
                @JvmField @Json(name = "kanrihi") val kanrihi: String?,
                @JvmField @Json(name = "shikikin") val shikikin: String?,
                @JvmField @Json(name = "reikin") val reikin: String?,
                @JvmField @Json(name = "picts") val picts: List<Pict>?
        ) {
            data class Pict(
                    @Json(name = "id") val id: String?,
                    @Json(name = "name") val name: String?
            )

            // Name of the first picture that has a non-empty name
            fun pictNm(): String? {
                /**
                 * Returns null when picts is null or every name is null or empty; for names ["",
                 * "Kitchen"] it returns "Kitchen".
                 */
                return picts?.find { !it.name.isNullOrEmpty() }?.name
            }
        }
    }

    /**
     * With the reflective Kotlin adapter, an absent response_code or response_message takes its
     * declared default.
     */
    data class Meta(
            @JvmField @Json(name = "response_code") val responseCode: String = "",
            @JvmField @Json(name = "response_message") val responseMessage: String = "",
            @JvmField @Json(name = "recommend_id") val recommendId: String?
    )

    /**
     * The empty companion gives createMoshi a receiver, so it is called as
     * RentRecommendDetailResponseDto.createMoshi().
     */
    companion object
}
