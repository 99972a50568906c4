/*
 * Holds the recommendation request and turns itself into form params. toParam emits a "pretty"
 * flag followed by a "query" param whose value is this whole object serialized by Moshi. Keys come
 * from the @Json names, or from the property names where no annotation is given.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * Every field has a default, so an empty instance is valid and serializes its lists as []. A null
 * uuId is left out of the JSON because the adapter does not enable serializeNulls.
 */
data class MsPropertyDetailRecommendRequestDto(
        @Json(name = "uu_id")
        val uuId: String? = null,
        @Json(name = "input_bukkens")
        val inputBukkens: List<MsPropertyDetailRecommendRequestDto.InputBukken> = listOf(),
        @Json(name = "count_parameters")
        val countParameters: List<MsPropertyDetailRecommendRequestDto.CountParameter> = listOf(),
        @Json(name = "filter_parameters")
        val filterParameters: List<MsPropertyDetailRecommendRequestDto.FilterParameter> = listOf()
) : RequestDto {
    override fun toParam(): List<ApiTask.Param> {
        val param: MutableList<ApiTask.Param> = mutableListOf()
        // Params keep insertion order, so "pretty" always comes before "query".
        param.add(ApiTask.Param("pretty", "true"))
        var moshi: Moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        var adapter: JsonAdapter<MsPropertyDetailRecommendRequestDto> =
                moshi.adapter(MsPropertyDetailRecommendRequestDto::class.java)
        // The nested DTOs are serialized by the same reflective factory, and the result becomes
        // the query value.
        val bodyCont = adapter.toJson(this)
        param.add(ApiTask.Param("query", bodyCont))
        return param
    }


    /**
     * bukkenType defaults to "target" when not given.
     */
    data class InputBukken(
            @Json(name = "bukken_type")
            val bukkenType: String? = "target",
            val bukkens: List<Bukken> = listOf()
    ) {
        data class Bukken(val nc: String?, val ar: String?, val se: String?)
    }

    data class CountParameter(
            @Json(name = "contents_type")
            val contentsType: String? = "rec",
            val count: String? = "10"
    )

    data class FilterParameter(
            @Json(name = "drop_bukkens")
            val dropBukkens: List<String> = listOf()
    )
}
