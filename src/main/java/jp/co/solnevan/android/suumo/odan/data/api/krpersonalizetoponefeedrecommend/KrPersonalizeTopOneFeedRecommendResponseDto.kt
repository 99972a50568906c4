/*
 * Moshi mapping of the one-feed recommendation response: a required meta block with recommendation
 * and beacon identifiers, and an optional contents block whose cassettes use the shared cassette
 * type.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

data class KrPersonalizeTopOneFeedRecommendResponseDto(
        val meta: Meta,
        @Json(name = "contents")
        val contents: Content?
) {

    data class Meta(
            @Json(name = "recommend_id")
            val recommendId: String?,
            @Json(name = "beacon_name")
            val beaconName: String?,
            @Json(name = "beacon_value")
            val beaconValue: String?
    )

    /**
     * Both fields are non-null, so a contents object missing either one fails parsing instead of
     * giving null.
     */
    data class Content(
            @Json(name = "contents_type")
            val contentsType: String,
            val cassettes: List<KrPersonalizeTopApiCommonData.Cassette>
    )

}
