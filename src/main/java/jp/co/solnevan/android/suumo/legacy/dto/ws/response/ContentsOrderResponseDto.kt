/*
 * Models a contents-order response: optional meta carrying a response code and a beacon name and
 * value, plus an optional list of content entries.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class ContentsOrderResponseDto(
    @Json(name = "meta") @JvmField val meta: Meta?,
    @Json(name = "contents") @JvmField val contents: List<Content>?
) {

    data class Meta(
        @Json(name = "response_code") @JvmField val responseCode: String,
        @Json(name = "beacon_name") @JvmField val beaconName: String,
        @Json(name = "beacon_value") @JvmField val beaconValue: String
    )

    /**
     * Cassettes can be null inside an entry even when the contents list is present.
     */
    data class Content(
        @Json(name = "cassettes") @JvmField val cassettes: List<String>?
    )
}
