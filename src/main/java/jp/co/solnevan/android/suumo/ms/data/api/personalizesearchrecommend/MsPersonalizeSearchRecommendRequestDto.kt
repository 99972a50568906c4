/*
 * Describes the query sent to the search-recommend API and turns it into request params. The whole
 * DTO, including its nested input, count and filter lists, is serialized to JSON and sent as one
 * query value.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class MsPersonalizeSearchRecommendRequestDto(
    @Json(name = "uu_id") val uuId: String? = null,
    @Json(name = "input_bukkens") val inputBukkens: List<InputBukken> = emptyList(),
    @Json(name = "count_parameters") val countParameters: List<CountParameter> = listOf(
        CountParameter("pretoku", "0"),
        CountParameter("dopre", "0"),
        CountParameter("rec", "20")
    ),
    @Json(name = "filter_parameters") val filterParameters: List<FilterParameter> = emptyList()
) : RequestDto {

    data class InputBukken(
        @Json(name = "bukken_type") val bukkenType: String? = "target",
        val bukkens: List<Bukken> = emptyList(),
    ) {
        data class Bukken(val nc: String?)
    }

    data class CountParameter(
        @Json(name = "contents_type") val contentsType: String?,
        val count: String?,
    )

    data class FilterParameter(
        @Json(name = "drop_bukkens") val dropBukkens: List<String> = emptyList(),
    )

    /**
     * Always returns exactly two params: pretty=true and query=the JSON of this object.
     */
    override fun toParam(): List<ApiTask.Param> = mutableListOf<ApiTask.Param>().apply {
        add(ApiTask.Param("pretty", "true"))
        val moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(MsPersonalizeSearchRecommendRequestDto::class.java)
        /**
         * Moshi leaves out null properties by default. A default instance therefore has no uu_id
         * key, only the three list keys with their defaults.
         */
        val json = moshi.toJson(this@MsPersonalizeSearchRecommendRequestDto)
        add(ApiTask.Param("query", json))
    }
}
