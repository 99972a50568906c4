/*
 * Describes a content-ordering query as nested data: property lists, search queries, and count,
 * filter and extended parameters. toParam serializes the whole object to JSON with Moshi and sends
 * it as one query parameter beside a pretty flag; the nested classes only give that JSON its
 * shape.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.squareup.moshi.Moshi
import ha.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import s4.JsonName
import u4.CustomJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Locale

data class ContentsOrderRequestDto(
        @JvmField
        val uu_id: String? = null,
        @JvmField
        val page_id: String = "06-HON-000-TOPX-0005",
        @JvmField
        @JsonName(name = "input_bukkens")
        val inputBukkens: List<InputBukken> = listOf(),
        @JvmField
        @JsonName(name = "count_parameters")
        val countParameters: List<String> = listOf(),
        @JvmField
        @JsonName(name = "search_queries")
        val searchQueries: List<SearchQuery> = listOf(),
        @JvmField
        @JsonName(name = "filter_parameters")
        val filterParameters: List<String> = listOf(),
        @JvmField
        @JsonName(name = "extend_parameters")
        val extendParameters: List<ExtendParameter> = listOf()) : RequestDto {

    companion object {
        /**
         * One formatter shared by every instance; its pattern gives zero-padded year-month-day and
         * 24-hour time.
         */
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    }

    override fun toParam(): MutableList<ApiRequest.Param2> {
        return mutableListOf<ApiRequest.Param2>().apply {
            add(ApiRequest.Param2("pretty", "true"))
            // Moshi is rebuilt on each call, with the custom factory added ahead of its built-in
            // adapters.
            val moshi = Moshi.Builder().add(CustomJsonAdapterFactory()).build()
            // Inside apply, this would be the list being filled, so the qualified this is needed
            // to serialize the DTO itself.
            val json = moshi.adapter(
                    ContentsOrderRequestDto::class.java)
                    .toJson(this@ContentsOrderRequestDto)
            // uu_id, page_id and every list travel inside this one string, not as separate
            // parameters.
            add(ApiRequest.Param2("query", json))
        }
    }

    data class InputBukken(
            @JvmField
            val bukken_type: String,
            @JvmField
            val bukkens: List<HistoryInquiryBukkenInfo> = arrayListOf())

    /**
     * nc and bc may be null, while se and the stored datetime are required.
     */
    data class HistoryInquiryBukkenInfo(
            @JvmField
            val nc: String?,
            @JvmField
            val bc: String?,
            @JvmField
            val se: String,
            @JvmField
            val storage_register_datetime: String)

    data class SearchQuery(
            @JvmField
            val original_query: String? = null)

    data class ExtendParameter(
            @JvmField
            val user_aggregation_parameters: List<HistoryInquiryBukkenCount> = arrayListOf()) {
        /**
         * count is a string that defaults to "0" when omitted.
         */
        data class HistoryInquiryBukkenCount(@JvmField
                                             val count_type: String,
                                             @JvmField
                                             val count: String = "0")
    }
}
