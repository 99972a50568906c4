/*
 * Holds a rental-contents request made of a user id plus lists of input properties, search queries
 * and extend parameters, and turns it into API parameters. The nested data classes form the parts
 * of that JSON body. toParam builds a Moshi instance with CustomJsonAdapterFactory and serializes
 * the whole object into one string.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import adapter.CustomJsonAdapterFactory
import api.ApiRequest
import com.squareup.moshi.Moshi
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.JsonName
import java.text.SimpleDateFormat
import java.util.Locale

data class RentContentsOrderRequestDto(
        @JvmField val uu_id: String,
        @JsonName(name = "input_bukkens")
        @JvmField val inputBukkens: List<InputBukken> = emptyList(),
        @JsonName(name = "search_queries")
        @JvmField val searchQueries: List<SearchQuery> = emptyList(),
        @JsonName(name = "extend_parameters")
        @JvmField val extendParameters: List<ExtendParameter> = emptyList()) : RequestDto {

    /**
     * 物件リクエスト
     */
    data class InputBukken(@JvmField val bukken_type: String, @JvmField val bukkens: MutableList<HistoryInquiryBukkenInfo> = mutableListOf<HistoryInquiryBukkenInfo>())

    /**
     * 物件リクエスト
     */
    data class HistoryInquiryBukkenInfo(@JvmField val nc: String?, @JvmField val bc: String?, @JvmField val se: String, @JvmField val storage_register_datetime: String)

    data class SearchQuery(@JvmField val original_query: String? = null)

    data class ExtendParameter(@JvmField val user_aggregation_parameters: MutableList<HistoryInquiryBukkenCount> = mutableListOf<HistoryInquiryBukkenCount>()) {
        /**
         * The count is a string, and it defaults to "0" when omitted.
         */
        data class HistoryInquiryBukkenCount(@JvmField val count_type: String, @JvmField val count: String = "0")
    }

    /**
     * Returns exactly two parameters in this order: "pretty"="true", then "query" holding the
     * JSON.
     */
    override fun toParam(): List<ApiRequest.Param2> {
        val queryList = mutableListOf<ApiRequest.Param2>()

        queryList.add(ApiRequest.Param2("pretty", "true"))

        // A new Moshi instance is built on every call, so nothing is cached between requests.
        val builder = Moshi.Builder()
        builder.add(CustomJsonAdapterFactory())
        val moshi = builder.build()

        // The whole request is serialized to JSON and sent as the "query" parameter
        val queryStr = moshi.adapter(RentContentsOrderRequestDto::class.java).toJson(this)
        queryList.add(ApiRequest.Param2("query", queryStr))

        return queryList
    }

    companion object {
        /**
         * Shared formatter using 24-hour hours (HH) and the Japan locale; toParam does not use it.
         */
        val dateFormatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    }
}
