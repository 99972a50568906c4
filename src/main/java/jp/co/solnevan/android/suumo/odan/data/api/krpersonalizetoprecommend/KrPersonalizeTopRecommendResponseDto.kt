/*
 * Moshi mapping of the top recommendation response: meta carries the response status and the
 * recommendation and beacon identifiers, all optional, while contents holds the cassettes and may
 * be absent.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

data class KrPersonalizeTopRecommendResponseDto(
        val meta: Meta,
        val contents: Contents?
) {

    data class Meta(
            @Json(name = "response_code")
            val responseCode: String?,
            @Json(name = "response_message")
            val responseMessage: String?,
            @Json(name = "recommend_id")
            val recommendId: String?,
            @Json(name = "beacon_name")
            val beaconName: String?,
            @Json(name = "beacon_value")
            val beaconValue: String?
    )

    /**
     * A contents object without cassettes fails parsing, because the list is non-null.
     */
    data class Contents(
            val cassettes: List<KrPersonalizeTopApiCommonData.Cassette>
    )
}
