/*
 * Builds the request for a personalized contents ordering API: a user id, viewed bukken grouped by
 * bukken_type, search queries and extend parameters carrying named counts. toParam serializes the
 * whole object to JSON with Moshi's reflective Kotlin adapter, using the @Json names as keys. It
 * returns that JSON as the "query" parameter, after a fixed "pretty"="true" parameter.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

// パーソナライズAPI用reqDto
data class MsPersonalizeContentsOrderRequestDto(
    @Json(name = "uu_id")
    val uuId: String? = null,
    @Json(name = "input_bukkens")
    val inputBukkens: List<MsPersonalizeContentsOrderRequestDto.InputBukken> = listOf(),
    @Json(name = "search_queries")
    val searchQueries: List<MsPersonalizeContentsOrderRequestDto.SearchQuery> = listOf(),
    @Json(name = "extend_parameters")
    val extendParameters: List<MsPersonalizeContentsOrderRequestDto.ExtendParameter> = listOf()
) : RequestDto {

    data class InputBukken(
        @Json(name = "bukken_type")
        val bukkenType: String,
        val bukkens: MutableList<MsPersonalizeContentsOrderRequestDto.HistoryInquiryBukkenInfo> = mutableListOf()
    )

    data class SearchQuery(
        @Json(name = "original_query")
        val originalQuery: String? = null
    )

    data class ExtendParameter(
        @Json(name = "user_aggregation_parameters")
        val userAggregationParameters: MutableList<MsPersonalizeContentsOrderRequestDto.ExtendParameter.HistoryInquiryBukkenCount> = mutableListOf()
    ) {
        data class HistoryInquiryBukkenCount(
            @Json(name = "count_type")
            val countType: String,
            val count: String = "0"
        )
    }

    data class HistoryInquiryBukkenInfo(
        val nc: String?,
        val se: String,
        @Json(name = "storage_register_datetime")
        val storageRegisterDatetime: String
    )

    companion object {
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    }

    override fun toParam(): List<ApiTask.Param> {
        val params = mutableListOf<ApiTask.Param>(ApiTask.Param("pretty", "true"))
        // A new Moshi instance is built on each call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Nested lists and classes are serialized recursively into this single JSON string.
        params.add(ApiTask.Param("query", moshi.adapter(MsPersonalizeContentsOrderRequestDto::class.java).toJson(this@MsPersonalizeContentsOrderRequestDto)))
        return params
    }

}
