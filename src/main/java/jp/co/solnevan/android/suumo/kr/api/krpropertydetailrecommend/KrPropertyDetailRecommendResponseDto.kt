/*
 * Describes the JSON shape of a property-detail recommendation response for Moshi, mapping
 * snake_case keys onto camelCase properties through @Json names.
 */
package jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend

import com.squareup.moshi.Json

/**
 * Only meta and contents may be null; every nested list and string below them is declared
 * non-null.
 */
data class KrPropertyDetailRecommendResponseDto(
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "contents") val contents: Content?
) {
    data class Content(
        @Json(name = "bukkens") val bukkens: List<Bukken>
    ) {
        /**
         * Pairs nc with its picts and needs_tags lists, where each element is an id and name pair.
         */
        data class Bukken(
            @Json(name = "nc") val nc: String,
            @Json(name = "picts") val picts: List<Pict>,
            @Json(name = "needs_tags") val needsTags: List<NeedsTag>
        ) {
            data class Pict(
                @Json(name = "id") val id: String,
                @Json(name = "name") val name: String
            )

            data class NeedsTag(
                @Json(name = "id") val id: String,
                @Json(name = "name") val name: String
            )
        }
    }

    data class Meta(
        @Json(name = "recommend_id") val recommendId: String
    )
}
