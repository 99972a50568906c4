/*
 * Builds the nearby-recommendation request by serializing this whole DTO, with its nested property
 * lists and count settings, to JSON and sending that string as one query parameter.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import adapter.CustomJsonAdapterFactory
import api.ApiRequest
import com.squareup.moshi.Moshi
import json.JsonName
import jp.co.solnevan.android.suumo.dto.RequestDto

/**
 * WSリクエストDto 周辺のおすすめ物件リクエスト
 */
data class MsDetailNearbyRecommendRequestDto(

    @JsonName(name = "uu_id")
    val uuId: String? = null,

    @JsonName(name = "input_bukkens")
    val inputBukkens: List<InputBukken> = emptyList(),

    @JsonName(name = "count_parameters")
    val countParameters: List<CountParameter> = emptyList()

) : RequestDto {
    /**
     * Returns exactly two params in order: pretty=true, then query holding the JSON of this
     * object.
     */
    override fun toParam(): List<ApiRequest.Param> {
        val params = mutableListOf<ApiRequest.Param>()

        params.add(ApiRequest.Param("pretty", "true"))
        // The factory must be added before build so the adapter created below uses it; a fresh
        // Moshi is built on every call.
        val moshi = Moshi.Builder()
        moshi.add(CustomJsonAdapterFactory())
        val adapter = moshi.build().adapter(MsDetailNearbyRecommendRequestDto::class.java)
        val query = adapter.toJson(this)
        params.add(ApiRequest.Param("query", query))

        return params
    }

    data class InputBukken(
        @JsonName(name = "bukken_type")
        val bukkenType: String = "target",
        val bukkens: List<Bukken> = emptyList()
    ) {
        data class Bukken(
            val nc: String,
            val ar: String
        )
    }

    data class CountParameter(
        @JsonName(name = "contents_type")
        val contentsType: String = "nearby",
        val count: String = "20"
    )
}
