/*
 * Holds the request body for a recommended-property list call as one data class with nested item
 * types, which toJson turns into JSON through Moshi's reflective Kotlin adapter, keyed in
 * snake_case by the @Json names.
 */
package jp.co.solnevan.android.suumo.ms.data.api.listrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
data class MsPropertyListRecommendRequestDto(
    @Json(name = "uu_id") val uuId: String = "",
    @Json(name = "request_id") var requestId: String = "",
    @Json(name = "page_id") val pageId: String? = "06-HON-010-LIST-0000",
    @Json(name = "input_bukkens") val inputBukkens: List<InputBukken> = listOf(),
    @Json(name = "count_parameters") val countParameters: List<CountParameter> = listOf(CountParameter()),
    @Json(name = "search_queries") val searchQueries: List<SearchQuery> = listOf(),
    @Json(name = "filter_parameters") val filterParameters: List<FilterParameter> = listOf()
) {
    fun toJson(): String {
        // serializeNulls writes null fields as JSON null instead of dropping them, so a
        // SearchQuery with fw null still sends "fw": null.
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(javaClass).serializeNulls().toJson(this)
    }

    data class InputBukken(
        @Json(name = "bukken_type") val bukkenType: String? = "target",
        val bukkens: List<Bukken> = listOf()
    ) {
        data class Bukken(
            val nc: String?
        )
    }

    /**
     * The default countParameters list holds one of these, sending contents_type "rec" and count
     * "20", both as strings.
     */
    data class CountParameter(
        @Json(name = "contents_type") val contentsType: String? = "rec",
        val count: String? = "20"
    )

    data class SearchQuery(
        var se: String,
        var ar: String,
        var ta: String,
        var sc: List<String>? = null,
        var e: List<String>? = null,
        var fw: String? = null,
        var sort: String? = null,
        var kamin: String? = null,
        var kamax: String? = null,
        var km: String,
        var menmin: String? = null,
        var menmax: String? = null,
        var m: List<String>? = null,
        var et: String? = null,
        var bf: String,
        var jokyo: List<String>? = null,
        var nyukyo: String? = null,
        var sjoken: List<String>? = null,
        var totalhit: String
    )

    data class FilterParameter(
        @Json(name = "drop_bukkens") val dropBukkens: List<String> = listOf()
    )
}
