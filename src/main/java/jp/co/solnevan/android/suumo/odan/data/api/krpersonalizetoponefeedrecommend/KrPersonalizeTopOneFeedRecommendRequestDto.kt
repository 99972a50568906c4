/*
 * Defines the JSON body for the one-feed recommend request and serializes it with Moshi. Each
 * property's @Json name gives its snake_case key, and nested data classes hold the onboarding
 * hearing-sheet answers, city codes, free-text query and excluded property IDs. requestId is a var
 * defaulting to an empty string, so KrPersonalizeTopOneFeedRecommendApi.post can fill it in after
 * construction and before toJson runs. CityCodes.code has no @Json annotation, so it is written
 * under its property name.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData

/**
 * KRパーソナライズおすすめAPI Oneフィードレコメンドリクエスト
 */
data class KrPersonalizeTopOneFeedRecommendRequestDto(
    @Json(name = "uu_id")
    val uuId: String,
    @Json(name = "request_id")
    var requestId: String = "",
    /**
     * オンボーディング住まい情報（ヒアリングシート）リクエスト。
     */
    @Json(name = "onboarding_ouchi_request")
    val onboardingOuchiRequest: OnboardingOuchiRequest?,
    /**
     * ユーザ入力物件リスト
     */
    @Json(name = "input_bukkens")
    val inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
    /**
     * クエリーパラメータ情報
     */
    @Json(name = "search_queries")
    val searchQueries: SearchQuery,
    /**
     * フィルタパラメータ情報
     */
    @Json(name = "filter_parameters")
    val filterParameters: FilterParameter
) {


    /**
     * Produces the string that the API class passes as the ApiTask body; requestId appears with
     * whatever value it holds when this is called.
     */
    fun toJson(): String {
        // A new Moshi with KotlinJsonAdapterFactory is built on every call, so nothing is cached
        // between requests; that factory lets Moshi read these Kotlin data classes and their @Json
        // names by reflection.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // With Moshi's default settings, null properties such as onboardingOuchiRequest, cityCodes
        // or bukkenPriceLow are left out of the JSON rather than written as null; nullSafe has no
        // effect here because the value passed is this.
        return moshi.adapter(KrPersonalizeTopOneFeedRecommendRequestDto::class.java).nullSafe().toJson(this)
    }

    /**
     * オンボーディング住まい情報（ヒアリングシート）リクエスト。
     */
    data class OnboardingOuchiRequest(
        /**
         * 取得対象物件種別ID
         */
        @Json(name = "bukken_types")
        val bukkenTypes: List<String>,
        /**
         * 条件種別(物件種別)IDに紐づくエリアコード
         */
        @Json(name = "area_code")
        val areaCode: String,
        /**
         * 都道府県コード
         */
        @Json(name = "pref_codes")
        val prefCodes: List<String>,
        /**
         * 市区町村コード
         */
        @Json(name = "city_codes")
        val cityCodes: List<CityCodes>?,
        /**
         * 賃料・購入価格の下限
         * 数値指定なしの場合は下限指定なし
         */
        @Json(name = "bukken_price_low")
        val bukkenPriceLow: Int?,
        /**
         * 賃料・購入価格の上限
         * 数値指定なしの場合は上限指定なし
         */
        @Json(name = "bukken_price_high")
        val bukkenPriceHigh: Int?,
        /**
         * 住まいヒヤリングシートにて選択した大人の人数
         */
        @Json(name = "people_otona")
        val peopleOtona: Int,
        /**
         * 住まいヒヤリングシートにて選択した子供の人数
         */
        @Json(name = "people_kodomo")
        val peopleKodomo: Int
    )

    /**
     * 市区町村コード
     */
    data class CityCodes(
        @Json(name = "pref_code")
        val prefCode: String,
        val code: String
    )

    /**
     * クエリーパラメータ情報
     */
    data class SearchQuery(
        /**
         * 自由文字文による検索
         */
        @Json(name = "original_query")
        val originalQuery: String?
    )

    /**
     * フィルタパラメータ情報
     */
    data class FilterParameter (
        /** 除外物件ID */
        @Json(name = "drop_bukkens")
        val dropBukkens: List<String>
    )
}
