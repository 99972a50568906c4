/*
 * Builds the request for personalized property recommendations. The whole object, including its
 * nested property, count and filter lists, is turned into one JSON string. That string is sent as
 * the query parameter, after a fixed pretty=true parameter.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import adapter.CustomJsonAdapterFactory
import api.ApiRequest
import com.squareup.moshi.Moshi
import jp.co.solnevan.android.suumo.dto.RequestDto
import serialization.JsonName

data class MsPersonalizeSearchRecommendRequestDto(

    @JsonName(name = "uu_id") val uuId: String? = null,

    @JsonName(name = "input_bukkens") val inputBukkens: List<InputBukken> = emptyList(),
    @JsonName(name = "count_parameters") val countParameters: List<CountParameter> =
        listOf(
            CountParameter(contentsType = "pretoku", count = "0"),   // 特集案件の取得件数（デフォルトは0）
            CountParameter(contentsType = "dopre", count = "0"),      // おすすめ案件の取得件数（デフォルトは0）
            CountParameter(contentsType = "rec", count = "10")
        ),              // 案件の取得件数（デフォルトは10）
    @JsonName(name = "filter_parameters") val filterParameters: List<FilterParameter> = emptyList()

): RequestDto {

    /**
     * Each InputBukken groups property entries under a type label that defaults to "target".
     * Bukken carries only the nc code, which may be null.
     */
    data class InputBukken(
        @JsonName(name = "bukken_type") val bukkenType: String? = "target",
        val bukkens: List<Bukken> = emptyList()
    ) {
        data class Bukken(val nc: String?)
    }

    data class CountParameter(@JsonName(name = "contents_type") val contentsType: String?, val count: String?)

    /**
     * The dropBukkens list defaults to empty and is written under the drop_bukkens key.
     */
    data class FilterParameter(
        @JsonName(name = "drop_bukkens")
        val dropBukkens: List<String> = emptyList()
    )

    override fun toParam(): MutableList<ApiRequest.Param2> {
        val params = mutableListOf<ApiRequest.Param2>()

        params.add(ApiRequest.Param2("pretty", "true"))
        /**
         * A new Moshi instance is built on every toParam call. CustomJsonAdapterFactory is
         * registered before build, so it takes part in serializing this object.
         */
        val builder = Moshi.Builder()
        builder.add(CustomJsonAdapterFactory())
        val moshi = builder.build()
        val adapter = moshi.adapter(MsPersonalizeSearchRecommendRequestDto::class.java)
        /**
         * toJson serializes this instance as a whole. The three default count_parameters entries
         * are therefore included even when the caller supplies none.
         */
        val json = adapter.toJson(this)

        /**
         * The JSON goes into a single parameter named query, placed after pretty, so the result
         * always holds exactly two entries.
         */
        val query = ApiRequest.Param2("query",json)
        params.add(query)

        return params
    }
}
