/*
 * Models a contents-order response. It has an optional meta block and an optional list of
 * contents, and each content carries an optional list of cassette strings.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import jsonname.JsonName

data class ContentsOrderResponseDto(
    @JsonName(name = "meta") @JvmField val meta: Meta?,
    @JsonName(name = "contents") @JvmField val contents: List<Content>?
) {

    /**
     * All three Meta fields are non-null Strings, unlike the nullable fields around them.
     */
    data class Meta(
        @JsonName(name = "response_code") @JvmField val responseCode: String,
        @JsonName(name = "beacon_name") @JvmField val beaconName: String,
        @JsonName(name = "beacon_value") @JvmField val beaconValue: String
    )

    data class Content(
        @JsonName(name = "cassettes") @JvmField val cassettes: List<String>?
    )
}
