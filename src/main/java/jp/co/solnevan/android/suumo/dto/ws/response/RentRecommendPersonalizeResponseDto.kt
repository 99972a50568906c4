/*
 * Describes a personalized rent recommendation response read from the JSON keys given in each
 * JsonName, and builds a Moshi adapter for it. Meta has a nullable recommend id, contents may be
 * null, and each bukken's picts may be null. Bukken also picks a picture name to show.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import adapter.CustomJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import json.JsonName

data class RentRecommendPersonalizeResponseDto(
        @JsonName(name = "contents") @JvmField val contents: List<Content>?,
        @JsonName(name = "meta") @JvmField val meta: Meta
) {

    data class Meta(
            @JsonName(name = "response_code") @JvmField val responseCode: String = "",
            @JsonName(name = "response_message") @JvmField val responseMessage: String = "",
            @JsonName(name = "recommend_id") @JvmField val recommendId: String?
    )

    data class Content(
            @JsonName(name = "bukkens") @JvmField val bukkens: List<Bukken>
    ) {

        /**
         * pictNm returns null when picts is null or every name is null or empty; for names null,
         * "" and "a" it returns "a".
         */
        data class Bukken(
                @JsonName(name = "bc") @JvmField val bc: String,
                @JsonName(name = "picts") @JvmField val picts: List<Pict>?
        ) {

            data class Pict(
                    @JsonName(name = "id") val id: String?,
                    @JsonName(name = "name") val name: String?
            )

            // Name of the first picture whose name is not empty.
            fun pictNm(): String? = picts?.firstOrNull { !it.name.isNullOrEmpty() }?.name
        }
    }

    /**
     * The empty companion object lets createMoshi be called as
     * RentRecommendPersonalizeResponseDto.createMoshi().
     */
    companion object
}

/**
 * Each call builds a new Moshi with CustomJsonAdapterFactory, so callers that parse often can keep
 * the returned adapter.
 */
fun RentRecommendPersonalizeResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendPersonalizeResponseDto> =
        Moshi.Builder()
                .add(CustomJsonAdapterFactory())
                .build()
                .adapter(RentRecommendPersonalizeResponseDto::class.java)
