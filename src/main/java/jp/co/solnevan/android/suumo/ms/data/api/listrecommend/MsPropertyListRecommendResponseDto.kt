/*
 * Models the recommend response JSON for Moshi as a meta block and a list of contents, where each
 * entry holds bukkens that have an nc and optional picts. Every field has a default except
 * Bukken.nc and Pict.name. Absent keys therefore become null, an empty string or an empty list.
 */
package jp.co.solnevan.android.suumo.ms.data.api.listrecommend

import com.squareup.moshi.Json

data class MsPropertyListRecommendResponseDto(
    @Json(name = "meta")
    val meta: Meta? = null,

    @Json(name = "contents")
    val contents: List<Content>? = null
) {

    data class Meta(
        @Json(name = "api_version")
        val apiVersion: String? = null,

        @Json(name = "recommend_id")
        val recommendId: String = "",

        @Json(name = "response_time")
        val responseTime: String? = null,

        @Json(name = "response_code")
        val responseCode: String? = null,

        @Json(name = "response_message")
        val responseMessage: String = "",

        @Json(name = "beacon_name")
        val beaconName: String? = null,

        @Json(name = "beacon_value")
        val beaconValue: String? = null,

        @Json(name = "response_type")
        val responseType: String? = null
    )

    data class Content(
        @Json(name = "contents_type")
        val contentsType: String? = null,

        @Json(name = "bukkens")
        val bukkens: List<Bukken> = listOf()
    ) {
        /**
         * If nc, or a Pict's name, is missing, Moshi's Kotlin adapter throws JsonDataException,
         * which the parser turns into error code -3.
         */
        data class Bukken(
            val nc: String,
            val picts: List<Pict>? = null
        ) {
            data class Pict(
                val name: String
            )
        }
    }
}
