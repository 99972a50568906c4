/*
 * Builds the request parameters for a rent recommendation call. The nested lists of input entries
 * and count settings are serialized by Moshi into one JSON string, which is sent as the "query"
 * parameter after a fixed "pretty" parameter.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.squareup.moshi.Moshi

import api.ApiRequest

import jp.co.solnevan.android.suumo.dto.RequestDto

import kotlin.jvm.JvmField

import json.JsonName

import jsonadapter.CustomJsonAdapterFactory

/**
 * With no arguments the DTO has no input entries and one CountParameter that keeps its defaults
 * ("rec", "10").
 */
class RentRecommendOdanPersonalizeRequestDto(
        @param:JsonName(name = "input_bukkens") @JvmField val inputBukkens: List<InputBukken> = emptyList(),
        @param:JsonName(name = "count_parameters") @JvmField val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {
    override fun toParam(): List<ApiRequest.Param> {
        val params = ArrayList<ApiRequest.Param>().apply {
            add(ApiRequest.Param("pretty", "true"))
        }
        // A new Moshi instance is built on each call, and the custom factory is added before build
        // so it can supply adapters for these types.
        val moshi = Moshi.Builder()
                .add(CustomJsonAdapterFactory())
                .build()
        val adapter = moshi.adapter(RentRecommendOdanPersonalizeRequestDto::class.java)
        params.add(ApiRequest.Param("query", adapter.toJson(this)))
        return params
    }

    /**
     * Built without arguments, this has the "target" type and an empty list, so it serializes with
     * no entries.
     */
    data class InputBukken(
            @param:JsonName(name = "bukken_type") @JvmField val bukkenType: String = "target",
            @JvmField val bukkens: List<Bukken> = mutableListOf()
    )

    data class Bukken(
            @JvmField val bc: String,
            @JvmField val se: String = "040"
    )

    data class CountParameter(
            @param:JsonName(name = "contents_type") @JvmField val contentsType: String = "rec",
            @param:JsonName(name = "count") @JvmField val count: String = "10"
    )
}
