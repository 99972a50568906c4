/*
 * Models the recommended-rental detail response as a tree of immutable data classes: the root
 * holds a required Meta and an optional list of Content, each Content holds a required list of
 * Bukken, and each Bukken has a required bukkenCd, optional text fields and an optional list of
 * Pict. Each property carries a JsonName key that a JSON adapter can map onto it. Bukken.pictNm
 * walks picts in order and returns the first name that is neither null nor empty, so names null,
 * "" and "a" give "a". A null or empty list, or one with only null or empty names, gives null.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import json.JsonName

/**
 * おすすめ物件詳細情報.
 */
data class RentRecommendDetailResponseDto(
        /** コンテンツ. */
        @JsonName(name = "contents")
        @JvmField
        val contents: List<Content>?,

        /** meta. */
        @JsonName(name = "meta")
        @JvmField
        val meta: Meta
) {

    /**
     * meta.
     */
    data class Meta(
            /** レスポンスコード. */
            @JsonName(name = "response_code")
            @JvmField
            val responseCode: String = "",

            /** レスポンスメッセージ. */
            @JsonName(name = "response_message")
            @JvmField
            val responseMessage: String = "",

            /** リクエストのレコメンドID. */
            @JsonName(name = "recommend_id")
            @JvmField
            val recommendId: String?
    )

    /**
     * content.
     */
    data class Content(
            /** 物件情報. */
            @JsonName(name = "bukkens")
            @JvmField
            val bukkens: List<Bukken>

    ) {
        /** 物件情報. */
        data class Bukken(
                @JsonName(name = "bukken_cd")
                @JvmField
                val bukkenCd: String,

                @JsonName(name = "bukken_nm")
                @JvmField
                val bukkenNm: String?,

                @JsonName(name = "kakaku")
                @JvmField
                val kakaku: String?,

                @JsonName(name = "todofuken")
                @JvmField
                val todofuken: String?,

                @JsonName(name = "shigunku")
                @JvmField
                val shigunku: String?,

                @JsonName(name = "choson")
                @JvmField
                val choson: String?,

                @JsonName(name = "menseki")
                @JvmField
                val menseki: String?,

                @JsonName(name = "madori")
                @JvmField
                val madori: String?,

                @JsonName(name = "kanigazo_b_cdn")
                @JvmField
                val kanigazoBCdn: String?,

                @JsonName(name = "madorigazo_b_cdn")
                @JvmField
                val madorigazoBCdn: String?,

                @JsonName(name = "kanrihi")
                @JvmField
                val kanrihi: String?,

                @JsonName(name = "shikikin")
                @JvmField
                val shikikin: String?,

                @JsonName(name = "reikin")
                @JvmField
                val reikin: String?,

                @JsonName(name = "picts")
                @JvmField
                val picts: List<Pict>?

        ) {
            /**
             * @return picts のうち最初の空でない name
             */
            fun pictNm() = picts?.firstOrNull { it.name.isNullOrEmpty().not() }?.name

            /** pict. */
            data class Pict(
                    @JsonName(name = "id")
                    val id: String?,

                    @JsonName(name = "name")
                    val name: String?
            )
        }
    }

    /**
     * Left empty so that the createMoshi extension can be declared on
     * RentRecommendDetailResponseDto.Companion and called as
     * RentRecommendDetailResponseDto.createMoshi(). Removing it would break that extension.
     */
    companion object {}
}
