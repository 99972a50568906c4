/*
 * Maps a JSON suggestion response onto these classes: a recommend id plus a list of suggested
 * searches, each holding a fixed-key query object and a free-form parameter map.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects the response if either non-nullable field is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MatchingPropertySuggestResponseDto(
    @Json(name = "recommend_id") var recommendId: String,
    @Json(name = "suggest_searches") var suggestSearches: List<SuggestSearch>
) {
    /**
     * Untyped values in suggestParams decode to Moshi's generic types, so JSON numbers arrive as
     * Double, not Int.
     */
    data class SuggestSearch(
        @Json(name = "suggest_type") var suggestType: Int,
        @Json(name = "suggest_search_query") var suggestSearchQuery: SuggestSearchQuery,
        @Json(name = "suggest_params") var suggestParams: Map<String, Any>,
        @Json(name = "pv_based") var pvBased: Int
    )

    /**
     * Only se and bf are required; every other query key may be absent or null.
     */
    data class SuggestSearchQuery(
        @Json(name = "SE") var se: List<String>,
        @Json(name = "TF") var tf: List<String>?,
        @Json(name = "SC") var sc: List<String>?,
        @Json(name = "ET") var et: Int?,
        @Json(name = "BF") var bf: String,
        @Json(name = "MENMIN") var menMin: Int?,
        @Json(name = "MENMAX") var menMax: Int?,
        @Json(name = "CN") var cn: Int?,
        @Json(name = "KAMIN") var kaMin: Int?,
        @Json(name = "KAMAX") var kaMax: Int?,
        @Json(name = "M") var m: List<String>?
    )
}
