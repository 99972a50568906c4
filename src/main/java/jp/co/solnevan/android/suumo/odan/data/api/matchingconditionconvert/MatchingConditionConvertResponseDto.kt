/*
 * Holds the decoded result of a condition conversion, which pairs a recommendation id with search
 * conditions under the same SE, TF, SC, M, KAMIN, KAMAX, MENMIN and MENMAX names that
 * MatchingPropertyListRequestDto uses.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert

import com.squareup.moshi.Json

data class MatchingConditionConvertResponseDto(
        @Json(name = "recommend_id") var recommendId: String,
        @Json(name = "search_params") var searchParams: SearchParams
) {
    /**
     * Every field is nullable, so a missing or null condition can be represented. Price and area
     * bounds are Int here but String in the request DTO, so they must be converted before reuse.
     */
    data class SearchParams(
            @Json(name = "SE") var types: List<String>?,
            @Json(name = "TF") var prefectures: List<String>?,
            @Json(name = "SC") var cities: List<String>?,
            @Json(name = "M") var roomLayouts: List<String>?,
            @Json(name = "KAMIN") var priceLow: Int?,
            @Json(name = "KAMAX") var priceHigh: Int?,
            @Json(name = "MENMIN") var areaLow: Int?,
            @Json(name = "MENMAX") var areaHigh: Int?
    )
}
