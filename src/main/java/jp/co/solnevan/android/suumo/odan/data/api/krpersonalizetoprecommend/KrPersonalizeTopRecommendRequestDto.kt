/*
 * Holds the body of a recommendation request and serializes it to a JSON string. The top-level DTO
 * wraps nested onboarding, search and filter types, and toJson writes the whole tree through a
 * reflection-based Moshi adapter that keeps null fields. requestId is mutable, so a value assigned
 * after construction is what toJson writes.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

data class KrPersonalizeTopRecommendRequestDto(
    @Json(name = "uu_id") val uuId: String,
    @Json(name = "request_id") var requestId: String = "",
    @Json(name = "onboarding_ouchi_request") val onboardingOuchiRequest: OnboardingOuchiRequest?,
    @Json(name = "input_bukkens") val inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
    @Json(name = "search_queries") val searchQueries: SearchQuery,
    @Json(name = "filter_parameters") val filterParameters: FilterParameter,
) {
    data class OnboardingOuchiRequest(
        val profileBukkenType: List<String>,
        val condAreaCode: List<String>,
        val condPrefCode: List<String>,
        val condCityEki: String,
        val condEki: List<StationCode>,
        val condCity: List<CityCode>,
        val condBukkenPriceLow: String,
        val condBukkenPriceHigh: String,
        val profilePeopleOtona: String,
        @Json(name = "people_kodomo") val peopleKodomo: String,
        val profilePeopleKoukou: String = "",
        val profilePeopleChugaku: String = "",
        val profilePeopleShogaku: String = "",
        val profilePeopleMishugaku: String = "",
        val profileZip: String = "",
        val profileAddress: String = "",
        val condHirosaTatemonoLow: String = "",
        val condHirosaTatemonoHigh: String = "",
        val condHirosaTochiLow: String = "",
        val condHirosaTochiHigh: String = "",
        val condMadori: List<String> = listOf(),
        val profileAtamakin: String = "",
        val condEkitoho: String = "",
        val condTsukinEki: List<TsukinStationCode> = listOf(),
        val condChikunen: String = "", // 築年
        val profileNyukyoYearMonth: String = "",
        val profileSalary: String = "", // 年収
    )

    data class StationCode(
        val areaCode: String,
        val prefCode: String,
        val ensenCode: String,
        val code: String
    )

    /**
     * ooazaCode defaults to an empty list, so it is written as [] when not given.
     */
    data class CityCode(
        val areaCode: String,
        val prefCode: String,
        val code: String,
        val ooazaCode: List<String> = listOf()
    )

    data class TsukinStationCode(
        val norikae: String, // 乗り換え時間
        val shoyou: String, // 所要時間
        val ekiCode: String, // 駅コード
    )

    /**
     * Because of serializeNulls, a null originalQuery is written as "original_query": null instead
     * of being dropped.
     */
    data class SearchQuery(
        @Json(name = "original_query") val originalQuery: String?,
    )

    data class FilterParameter(
        @Json(name = "drop_bukkens") val dropBukkens: List<String>,
    )

    /**
     * A new Moshi instance and adapter are built on every call.
     */
    fun toJson(): String {
        val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory()) // toJsonに必要
            .build()
            .adapter(KrPersonalizeTopRecommendRequestDto::class.java)
            .serializeNulls()
        return adapter.toJson(this)
    }
}
