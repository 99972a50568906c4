/*
 * Request body for the suggestion API. Moshi serializes it, and @Json names set the wire keys. The
 * top level holds identifiers and a hit count, and searchQuery nests the search conditions under
 * short upper-case keys. requestId defaults to empty and MatchingPropertySuggestApi.post fills it
 * before calling toJson.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Fields are var so post can write requestId into an existing instance.
 */
data class MatchingPropertySuggestRequestDto(@Json(name = "uu_id")
                                             var uuId: String,

                                             @Json(name = "request_id")
                                             var requestId: String = "",

                                             @Json(name = "cur_user_id")
                                             var cusUserId: String?,

                                             @Json(name = "hit_count")
                                             var hitCount: String = "",

                                             @Json(name = "search_query")
                                             var searchQuery: SearchQuery) {

    /**
     * Unset bounds default to wide ranges: area 0 to 9999999, price 1 to 9999999, with bus "0".
     * Nullable conditions default to null and, since Moshi skips nulls by default, they are left
     * out of the JSON.
     */
    data class SearchQuery(

            //物件の種類
            @Json(name = "SE")
            var types: List<String>,

            //都道府県コード
            @Json(name = "TF")
            var prefectures: List<String>,

            //市区町村コード
            @Json(name = "SC")
            var cities: List<String>? = null,

            //徒歩（分）
            @Json(name = "ET")
            var walkTime: Int? = null,

            //バス（フラグ）
            @Json(name = "BF")
            var bus: String = "0",

            //面積最小値
            @Json(name = "MENMIN")
            var menMin: Int = 0,

            //面積最大値
            @Json(name = "MENMAX")
            var menMax: Int = 9999999,

            //築年数(年)
            @Json(name = "CN")
            var buildingAge: Int? = null,

            //賃料最小値
            @Json(name = "KAMIN")
            var priceLow: Int = 1,

            //賃料最大値
            @Json(name = "KAMAX")
            var priceHigh: Int = 9999999,

            //間取り
            @Json(name = "M")
            var roomLayout: List<String>? = null
    )

    fun toJson(): String {
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
        val adapter = moshi.adapter(MatchingPropertySuggestRequestDto::class.java)
        return adapter.toJson(this)
    }
}
