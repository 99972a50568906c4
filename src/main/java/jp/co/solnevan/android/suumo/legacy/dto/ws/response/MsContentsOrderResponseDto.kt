/*
 * Moshi-mapped response carrying beacon meta data and content groups, each an ordered list of
 * cassette strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

data class MsContentsOrderResponseDto(
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "contents") val contents: List<Content>?
) {
    data class Content(
        @Json(name = "cassettes") val cassettes: List<String>?
    )

    /**
     * These fields are non-null and have no defaults, so Kotlin-aware Moshi adapters reject a meta
     * object that lacks any of them.
     */
    data class Meta(
        @Json(name = "response_code") val responseCode: String,
        @Json(name = "beacon_name") val beaconName: String,
        @Json(name = "beacon_value") val beaconValue: String
    )
}
