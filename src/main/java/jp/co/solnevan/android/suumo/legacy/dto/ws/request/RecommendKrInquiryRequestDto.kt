/*
 * Builds an API request whose only parameter, "query", holds the nested Query tree as JSON.
 * toParam calls toJson, which serializes only query, not this wrapper. Gson renames each camelCase
 * field to lower case with underscores, so uuId is sent as uu_id and inputBukkens as
 * input_bukkens. The nested data classes give the shape of the JSON objects and arrays.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RecommendKrInquiryRequestDto(
    @JvmField val query: Query
): RequestDto {

    override fun toParam(): List<ApiTask.Param> {
        return listOf(ApiTask.Param("query", this.toJson()))
    }

    /**
     * A new Gson is built on each call. serializeNulls is not set, so null fields such as
     * abParameter or mylistRegisterDatetime are left out of the JSON rather than written as null.
     */
    fun toJson(): String {
        val gson =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        return gson.toJson(query)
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
         * Has no fields, so Gson writes each element as an empty object {}.
         */
        class SearchQuery

        data class CountParameter(
            @JvmField val contentsType: String,
            @JvmField val count: String
        )

        data class FilterParameter(
            @JvmField val dropBukkens: List<String>? = null
        )

        class ExtendParameter
    }

}
