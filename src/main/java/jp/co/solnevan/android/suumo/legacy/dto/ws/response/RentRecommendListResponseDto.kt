/*
 * Moshi binds a recommendation response to these nested data classes, with each JSON key named in
 * its annotation. The top level holds a meta block and optional contents, each content holds a
 * list of bukkens, and each bukken may carry picts. Bukken.pictNm reads its own picts list to pick
 * a name.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

data class RentRecommendListResponseDto(
    @Json(name = "contents") @JvmField val contents: List<Content>?,
    @Json(name = "meta") @JvmField val meta: Meta,
) {
    /**
     * The empty companion is the receiver for the createMoshi extension.
     */
    companion object;

    data class Meta(
        @Json(name = "response_code") @JvmField val responseCode: String = "",
        @Json(name = "response_message") @JvmField val responseMessage: String = "",
        @Json(name = "recommend_id") @JvmField val recommendId: String?,
    )

    data class Content(
        @Json(name = "bukkens") @JvmField val bukkens: List<Bukken>,
    ) {
        data class Bukken(
            @Json(name = "bukken_cd") @JvmField val bukkenCd: String,
            @Json(name = "bukken_nm") @JvmField val bukkenNm: String?,
            @Json(name = "kakaku") @JvmField val kakaku: String?,
            @Json(name = "todofuken") @JvmField val todofuken: String?,
            @Json(name = "shigunku") @JvmField val shigunku: String?,
            @Json(name = "choson") @JvmField val choson: String?,
            @Json(name = "menseki") @JvmField val menseki: String?,
            @Json(name = "madori") @JvmField val madori: String?,
            @Json(name = "kanigazo_b_cdn") @JvmField val kanigazoBCdn: String?,
            @Json(name = "madorigazo_b_cdn") @JvmField val madorigazoBCdn: String?,
            @Json(name = "kanrihi") @JvmField val kanrihi: String?,
            @Json(name = "shikikin") @JvmField val shikikin: String?,
            @Json(name = "reikin") @JvmField val reikin: String?,
            @Json(name = "picts") @JvmField val picts: List<Pict>?,
        ) {
            data class Pict(
                @Json(name = "id") val id: String?,
                @Json(name = "name") val name: String?,
            )

            // Name of the first picture that has a non-empty name
            fun pictNm(): String? {
                /**
                 * A null picts list, an empty list, or one where every name is null or empty gives
                 * null; for names [null, "", "A"] the result is "A".
                 */
                val pict = picts?.firstOrNull { if (it.name.isNullOrEmpty()) false else true }
                return if (pict != null) pict.name else null
            }
        }
    }
}
