/*
 * Holds the JSON response of a personalized recommendation call, mapped by Moshi through the @Json
 * names into an optional meta block and an optional contents list. Only these two top-level fields
 * are nullable; every nested field is non-null.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

/**
 * パーソナライズレコメンドKrレスポンスDto
 */
class PersonalizeRecommendKrResponseDto(
        @Json(name = "meta") @JvmField val meta: Meta?,
        @Json(name = "contents") @JvmField val contents: List<Content>?) {

    /**
     * Response header, kept entirely as strings, including the response code, message and a beacon
     * name/value pair.
     */
    data class Meta(
            @Json(name = "recommend_id") @JvmField val recommendId: String,
            @Json(name = "response_code") @JvmField val responseCode: String,
            @Json(name = "response_message") @JvmField val responseMessage: String,
            @Json(name = "beacon_name") @JvmField val beaconName: String,
            @Json(name = "beacon_value") @JvmField val beaconValue: String,
            @Json(name = "response_type") @JvmField val responseType: String)

    /**
     * Groups bukkens under one contents_type value.
     */
    data class Content(
            @Json(name = "contents_type") @JvmField val contentsType: String,
            @Json(name = "bukkens") @JvmField val bukkens: List<Bukken>)

    /**
     * One recommended item keyed by nc, listing which conditions it matched and which were
     * ignored.
     */
    data class Bukken(
            @Json(name = "nc") @JvmField val nc: String,
            @Json(name = "matched_conditions") @JvmField val matchedConditions:List<String>,
            @Json(name = "ignored_conditions") @JvmField val ignoredConditions:List<String>)
}
