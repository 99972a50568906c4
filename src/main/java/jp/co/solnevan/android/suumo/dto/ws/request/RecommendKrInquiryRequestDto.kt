/*
 * Builds a recommendation inquiry request whose whole payload is a nested Query tree that Gson
 * serializes into one JSON string. toParam sends that string as the single "query" parameter, so
 * every field of Query and its nested types reaches the server only through toJson.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto

data class RecommendKrInquiryRequestDto(@JvmField val query: Query) : RequestDto {

    fun toJson(): String {
        val builder = GsonBuilder()
        // Field names become snake case, so uuId is written as uu_id and mylistRegisterDatetime as
        // mylist_register_datetime; without serializeNulls, Gson drops null fields such as an
        // unset abParameter.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = builder.create()
        return gson.toJson(query)
    }

    override fun toParam(): List<ApiRequest.Param2> {
        return listOf(ApiRequest.Param2("query", toJson()))
    }

    data class Query(
        @JvmField val uuId: String,
        @JvmField val pageId: String,
        @JvmField val nc: List<String>,
        @JvmField val abParameter: String? = null,
        @JvmField val ip: String? = null,
        @JvmField val userAgent: String? = null,
        @JvmField val inputBukkens: List<InputBukken>,
        @JvmField val countParameters: List<CountParameter>,
        @JvmField val searchQueries: List<SearchQuery> = emptyList(),
        @JvmField val filterParameters: List<FilterParameter> = emptyList(),
        @JvmField val extendParameters: List<ExtendParameter> = emptyList()
    ) {
        data class InputBukken(
            @JvmField val bukkenType: String,
            @JvmField val bukkens: List<Bukken>
        ) {
            data class Bukken(
                @JvmField val nc: String,
                @JvmField val ar: String,
                @JvmField val se: String,
                @JvmField val mylistRegisterDatetime: String? = null
            )

        }

        /**
         * count is a String, so it is written as a JSON string rather than a number.
         */
        data class CountParameter(@JvmField val contentsType: String, @JvmField val count: String)

        /**
         * Has no fields, so each element serializes as an empty JSON object, and the default empty
         * list serializes as [].
         */
        class SearchQuery

        data class FilterParameter(@JvmField val dropBukkens: List<String>? = null)

        class ExtendParameter
    }
}
