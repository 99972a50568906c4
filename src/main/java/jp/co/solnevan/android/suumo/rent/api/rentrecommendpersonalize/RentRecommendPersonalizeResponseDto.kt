/*
 * Maps a JSON response onto nested data classes: a required meta block with code, message and
 * optional recommend id, plus an optional list of contents whose bukkens carry a bc and optional
 * picts.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import com.squareup.moshi.Json

data class RentRecommendPersonalizeResponseDto(
    @Json(name = "contents")
    @JvmField
    val contents: List<Content>?,
    @Json(name = "meta")
    @JvmField
    val meta: Meta
) {
    /**
     * Absent code and message fields fall back to empty strings, while recommendId has no default.
     */
    data class Meta(
        @Json(name = "response_code")
        @JvmField
        val responseCode: String = "",
        @Json(name = "response_message")
        @JvmField
        val responseMessage: String = "",
        @Json(name = "recommend_id")
        @JvmField
        val recommendId: String?,
    )

    data class Content(
        @Json(name = "bukkens")
        @JvmField
        val bukkens: List<Bukken>,
    ) {
        data class Bukken(
            @Json(name = "bc")
            @JvmField
            val bc: String,
            @Json(name = "picts")
            @JvmField
            val picts: List<Pict>?,
        ) {
            /**
             * Picks the first non-empty picture name, or null; for names [null, "", "a"] it
             * returns "a".
             */
            fun pictNm(): String? =
                picts?.firstOrNull { !it.name.isNullOrEmpty() }?.name

            data class Pict(
                @Json(name = "id")
                val id: String?,
                @Json(name = "name")
                val name: String?
            )
        }
    }

    companion object
}
