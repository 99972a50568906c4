/*
 * Builds the recommendation request by serializing the nested Query tree to JSON with Gson and
 * sending that JSON as one parameter.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import api.ApiRequest.Param2
import jp.co.solnevan.android.suumo.dto.RequestDto
import kotlin.jvm.JvmField

data class KrPropertyDetailRecommendRequestDto(
    @JvmField val query: Query
) : RequestDto {

    override fun toParam(): List<Param2> {
        // The whole query travels as a single "query" value, so the server gets one JSON string,
        // not separate fields.
        return listOf(Param2("query", toJson()))
    }

    fun toJson(): String {
        // The naming policy turns camelCase fields into snake_case keys: uuId becomes "uu_id" and
        // inputBukkens becomes "input_bukkens". Gson's default leaves out null fields, so a null
        // abParameter produces no key.
        return GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .toJson(query)
    }

    // リクエスト用データクラス群

    data class Query(
        @JvmField val uuId: String,
        @JvmField val abParameter: String? = null,
        @JvmField val inputBukkens: List<InputBukken>,
        @JvmField val countParameters: List<CountParameter>,
        @JvmField val filterParameters: List<FilterParameter> = emptyList()
    ) {

        data class InputBukken(
            @JvmField val bukkenType: String,
            @JvmField val bukkens: List<Bukken>
        ) {

            data class Bukken(
                @JvmField val nc: String,
                @JvmField val ar: String,
                @JvmField val se: String
            )
        }

        /**
         * Count is a String, so it is written as a quoted JSON value, for example "10", not 10.
         */
        data class CountParameter(
            @JvmField val contentsType: String,
            @JvmField val count: String
        )

        /**
         * A null dropBukkens gives an empty object {} in the JSON.
         */
        data class FilterParameter(
            @JvmField val dropBukkens: List<String>? = null
        )

        class SearchQuery
    }
}
