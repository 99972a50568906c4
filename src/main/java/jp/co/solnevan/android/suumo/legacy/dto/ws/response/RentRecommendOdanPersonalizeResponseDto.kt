/*
 * Models the JSON body of a rent recommendation response for Moshi: a meta block with recommend_id
 * and response_code, and an optional list of contents, each listing bukken entries by code with
 * optional pictures. Every property is a @JvmField, so Java callers read plain fields, and
 * nullable types accept keys that come back null or absent.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

import kotlin.jvm.JvmField

/**
 * レスポンスDTO
 * Response DTO.
 */
data class RentRecommendOdanPersonalizeResponseDto(
        @JvmField
        @Json(name = "meta")
        val meta: Meta,
        @JvmField
        @Json(name = "contents")
        val contents: List<Content>?
) {
    data class Meta(
            @JvmField
            @Json(name = "recommend_id")
            val recommendId: String,
            @JvmField
            @Json(name = "response_code")
            val responseCode: String
    )

    data class Content(
            @JvmField
            @Json(name = "bukkens")
            val bukkens: List<Bukken>
    )

    data class Bukken(
            @JvmField
            @Json(name = "bukken_cd")
            val bukkenCd: String,
            @JvmField
            @Json(name = "picts")
            val picts: List<Pict>?
    )

    /**
     * Both id and name are nullable, so a picture entry may carry neither.
     */
    data class Pict(
            @JvmField
            @Json(name = "id")
            val id: String?,
            @JvmField
            @Json(name = "name")
            val name: String?
    )
}
