/*
 * Models a JSON response made of a meta block and optional contents that pair cassette data with a
 * base filter.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krcontentsorder

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

data class KrContentsOrderResponseDto(
    val meta: Meta,
    val contents: Contents?
) {
    data class Meta(
        @Json(name = "response_code") val responseCode: String?,
        @Json(name = "response_message") val responseMessage: String?,
        @Json(name = "recommend_id") val recommendId: String?,
        @Json(name = "beacon_name") val beaconName: String?,
        @Json(name = "beacon_value") val beaconValue: String?
    )

    /**
     * Unlike the personalize-top contents, both cassettes and base_filter are declared non-null,
     * so a response that has contents is expected to carry both.
     */
    data class Contents(
        val cassettes: List<KrPersonalizeTopApiCommonData.Cassette>,
        @Json(name = "base_filter") val baseFilter: KrPersonalizeTopApiCommonData.BaseFilter
    )
}
