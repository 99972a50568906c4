/*
 * Models the personalize-top JSON response: a meta block whose snake_case keys are mapped by
 * @Json, plus optional contents holding cassettes.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

data class KrPersonalizeTopResponseDto(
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
     * Contents may be null, and KrPersonalizeTopParser rejects such responses with error code -4.
     */
    data class Contents(
        val cassettes: List<KrPersonalizeTopApiCommonData.Cassette>
    )
}
