/*
 * Holds the request for content ordering and turns it into API parameters: toParam serializes the
 * whole object with Moshi into one "query" parameter, sent next to "pretty"=true. Underscored
 * property names become JSON keys as written, while camelCase ones are renamed through @Json.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * コンテンツ並び順のリクエスト
 */
data class ContentsOrderRequestDto(
    @JvmField val uu_id: String? = null,
    @JvmField val page_id: String = "06-HON-000-TOPX-0005",
    @Json(name = "input_bukkens") @JvmField val inputBukkens: List<InputBukken> = emptyList(),
    @Json(name = "count_parameters") @JvmField val countParameters: List<String> = emptyList(),
    @Json(name = "search_queries") @JvmField val searchQueries: List<SearchQuery> = emptyList(),
    @Json(name = "filter_parameters") @JvmField val filterParameters: List<String> = emptyList(),
    @Json(name = "extend_parameters") @JvmField val extendParameters: List<ExtendParameter> = emptyList()
) : RequestDto {
    data class InputBukken(
        @JvmField val bukken_type: String,
        @JvmField val bukkens: List<HistoryInquiryBukkenInfo> = arrayListOf()
    )

    data class HistoryInquiryBukkenInfo(
        @JvmField val nc: String?,
        @JvmField val bc: String?,
        @JvmField val se: String,
        @JvmField val storage_register_datetime: String
    )

    data class SearchQuery(
        @JvmField val original_query: String? = null
    )

    data class ExtendParameter(
        @JvmField val user_aggregation_parameters: List<HistoryInquiryBukkenCount> = arrayListOf()
    ) {
        /**
         * The count is sent as a string and defaults to "0".
         */
        data class HistoryInquiryBukkenCount(
            @JvmField val count_type: String,
            @JvmField val count: String = "0"
        )
    }
    override fun toParam(): List<ApiTask.Param> {
        val nParams: MutableList<ApiTask.Param> = ArrayList()
        nParams.add(ApiTask.Param("pretty", "true"))
        // The Kotlin reflection adapter applies the @Json names; a new Moshi instance is built on
        // every call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(ContentsOrderRequestDto::class.java)
        // Moshi leaves null values out by default, so a null uu_id or original_query does not
        // appear in the JSON.
        nParams.add(ApiTask.Param("query", adapter.toJson(this)))
        return nParams
    }
    
    companion object{
        /**
         * Shared formatter that produces text such as "2024-01-31 09:05:00".
         */
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    }
}
