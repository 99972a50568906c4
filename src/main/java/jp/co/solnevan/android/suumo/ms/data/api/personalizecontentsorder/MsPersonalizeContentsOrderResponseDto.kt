/*
 * Moshi maps the personalized contents-order response onto these classes, and both the meta block
 * and the contents list may be absent.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder

import com.squareup.moshi.Json

data class MsPersonalizeContentsOrderResponseDto(
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "contents") val contents: List<Content>?
) {
    /**
     * Inside a present meta block, the response code and beacon name and value are non-null
     * strings.
     */
    data class Meta(
        @Json(name = "response_code") val responseCode: String,
        @Json(name = "beacon_name") val beaconName: String,
        @Json(name = "beacon_value") val beaconValue: String
    )

    data class Content(
        @Json(name = "cassettes") val cassettes: List<String>?
    )
}
