/*
 * Holds the parsed recommendation response for rental listings: a meta block plus an optional list
 * of contents, each carrying a list of properties. Each field's JsonName annotation ties it to its
 * JSON key. The only logic is pictNm, which picks a label from a property's pictures.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import json.JsonName

data class RentRecommendListResponseDto(
    @JsonName(name = "contents") @JvmField val contents: List<Content>?,
    @JsonName(name = "meta") @JvmField val meta: Meta,

    ) {
    data class Meta(
        @JsonName(name = "response_code") @JvmField val responseCode: String = "",
        @JsonName(name = "response_message") @JvmField val responseMessage: String = "",
        @JsonName(name = "recommend_id") @JvmField val recommendId: String?
    )

    data class Content(
        @JsonName(name = "bukkens") @JvmField val bukkens: List<Bukken>,
    ) {
        data class Bukken(
            //物件基本情報
            @JsonName(name = "bukken_cd") @JvmField val bukkenCd: String,
            @JsonName(name = "bukken_nm") @JvmField val bukkenNm: String?,
            @JsonName(name = "kakaku") @JvmField val kakaku: String?,
            @JsonName(name = "todofuken") @JvmField val todofuken: String?,
            @JsonName(name = "shigunku") @JvmField val shigunku: String?,
            @JsonName(name = "choson") @JvmField val choson: String?,
            @JsonName(name = "menseki") @JvmField val menseki: String?,
            @JsonName(name = "madori") @JvmField val madori: String?,
            @JsonName(name = "kanigazo_b_cdn") @JvmField val kanigazoBCdn: String?,
            @JsonName(name = "madorigazo_b_cdn") @JvmField val madorigazoBCdn: String?,
            @JsonName(name = "kanrihi") @JvmField val kanrihi: String?,
            @JsonName(name = "shikikin") @JvmField val shikikin: String?,
            @JsonName(name = "reikin") @JvmField val reikin: String?,
            @JsonName(name = "picts") @JvmField val picts: List<Pict>?,
        ) {
            data class Pict(
                @JsonName(name = "id") val id: String?,
                @JsonName(name = "name") val name: String?
            )

            // Name of the first picture that has a non-empty name
            fun pictNm(): String? {
                /**
                 * Returns null when picts is null or no picture has a non-null, non-empty name.
                 * For example, names null, "", "A" give "A".
                 */
                return picts?.firstOrNull { !it.name.isNullOrEmpty() }?.name
            }
        }
    }

    /**
     * This empty companion lets extension functions such as createMoshi be called on the class
     * name itself.
     */
    companion object
}
