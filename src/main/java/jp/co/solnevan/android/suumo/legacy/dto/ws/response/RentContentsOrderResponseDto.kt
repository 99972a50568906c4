/*
 * Describes a Moshi-parsed response made of a meta block (response code plus a beacon name and
 * value) and a list of contents.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

data class RentContentsOrderResponseDto(
        @JvmField @Json(name = "meta") val meta: Meta,
        @JvmField @Json(name = "contents") val contents: List<Content>

) {

    data class Meta(
            @JvmField @Json(name = "response_code") val responseCode: String,
            @JvmField @Json(name = "beacon_name") val beaconName: String,
            @JvmField @Json(name = "beacon_value") val beaconValue: String
    )

    /**
     * cassettes is nullable, so a content may carry no list at all.
     */
    data class Content(
            @JvmField @Json(name = "cassettes") val cassettes: List<String>?
    )

}
