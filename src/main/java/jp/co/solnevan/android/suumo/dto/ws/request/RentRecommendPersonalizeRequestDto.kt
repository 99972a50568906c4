/*
 * Describes a personalized rent recommendation request that carries an optional user id, the input
 * entries and the count settings. The secondary constructor wraps one bc value in a single target
 * InputBukken. toParam serializes the whole object with the companion's Moshi helper.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context

import api.ApiRequest

import jp.co.solnevan.android.suumo.dto.RequestDto

import kotlin.jvm.JvmOverloads

import json.JsonName

data class RentRecommendPersonalizeRequestDto(
        @param:JsonName(name = "uu_id") val uuId: String?,
        @param:JsonName(name = "input_bukkens") val inputBukkens: List<InputBukken>,
        @param:JsonName(name = "count_parameters") val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {
    /**
     * uuId is null when no beacon user data is found, and count settings fall back to one default
     * CountParameter.
     */
    constructor(
            context: Context,
            bc: String
    ) : this(
            uuId = uuIdFromContext(context),
            inputBukkens = listOf(InputBukken(bukkens = listOf(InputBukken.Bukken(bc = bc))))
    )

    /**
     * Unlike the Odan variant, no "pretty" parameter is added, so the list holds exactly one
     * element.
     */
    override fun toParam(): List<ApiRequest.Param> = listOf(
            ApiRequest.Param("query", createMoshi().adapter(RentRecommendPersonalizeRequestDto::class.java).toJson(this))
    )

    data class InputBukken(
            @param:JsonName(name = "bukken_type") val bukkenType: String = "target",
            @param:JsonName(name = "bukkens") val bukkens: List<Bukken>?
    ) {
        // @JvmOverloads lets Java callers omit se and get "040".
        data class Bukken @JvmOverloads constructor(
                @param:JsonName(name = "bc") val bc: String,
                @param:JsonName(name = "se") val se: String = "040"
        )
    }

    data class CountParameter(
            @param:JsonName(name = "contents_type") val contentsType: String = "rec",
            @param:JsonName(name = "count") val count: String = "10"
    )

    /**
     * The empty companion lets the helper extensions be declared on it and called unqualified
     * inside the class.
     */
    companion object
}
