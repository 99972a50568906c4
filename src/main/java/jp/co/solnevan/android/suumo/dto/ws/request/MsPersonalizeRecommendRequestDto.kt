/*
 * Models a personalized recommendation request as nested data classes and turns it into API
 * parameters by serializing itself with Moshi. Callers construct the DTO and call toParam, which
 * returns a fixed "pretty" flag followed by the JSON.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.squareup.moshi.Moshi
import ha.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import s4.JsonName
import u4.CustomJsonAdapterFactory

/**
 * Personalized recommendation request; the whole DTO is sent as JSON in the "query" parameter.
 */
data class MsPersonalizeRecommendRequestDto(
        @JsonName(name = "uu_id") val uuId: String? = null,
        @JsonName(name = "input_bukkens")
        val inputBukkens: List<InputBukken> = listOf(),
        @JsonName(name = "count_parameters")
        val countParameters: List<CountParameter> = listOf(),
        @JsonName(name = "filter_parameters") val filterParameters: List<FilterParameter> = listOf()
) : RequestDto {

    /**
     * bukkenType defaults to "target" and bukkens to an empty list when not given.
     */
    data class InputBukken(
            @JsonName(name = "bukken_type") val bukkenType: String? = "target",
            val bukkens: List<Bukken> = listOf()
    ) {

        /**
         * Unlike the other nested classes, none of these three fields has a default, so each must
         * be passed explicitly, though null is accepted.
         */
        data class Bukken(
                val nc: String?, val ar: String?, val se: String?)
    }

    /**
     * count is held as a String, defaulting to "10".
     */
    data class CountParameter(
            @JsonName(name = "contents_type") val contentsType: String? = "rec",
            val count: String? = "10"
    )

    data class FilterParameter(
            @JsonName(name = "drop_bukkens") val dropBukkens: List<String> = listOf()
    )

    override fun toParam(): List<ApiRequest.Param2> {
        val paramList: MutableList<ApiRequest.Param2> = mutableListOf()
        paramList.add(ApiRequest.Param2("pretty", "true"))
        /**
         * A new Moshi instance is built on every call, with the custom factory registered so Moshi
         * consults it when resolving adapters.
         */
        val moshiBuilder = Moshi.Builder()
                .add(CustomJsonAdapterFactory())
        val adapter = moshiBuilder.build().adapter(MsPersonalizeRecommendRequestDto::class.java)
        /**
         * Serializes the instance's current field values, so defaults are sent unless overridden.
         */
        val jsonStr = adapter.toJson(this)
        paramList.add(ApiRequest.Param2("query", jsonStr))
        return paramList
    }
}
