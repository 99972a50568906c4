/*
 * Describes a recommendation search response as nested immutable data classes: a top-level holder
 * with optional meta and a list of contents, each content holding a list of items, and each item
 * holding a list of picture entries. Each JsonName annotation ties a property to the snake_case
 * key it is read from. A Kotlin property can therefore be renamed without touching the key, but
 * editing a name argument changes which key is mapped.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import json.JsonName

/**
 * Both properties are nullable, so a consumer must handle a missing meta block and a missing
 * contents list as separate cases.
 */
data class MsPersonalizeSearchRecommendResponseDto(
        @JsonName(name = "meta")
        val meta: Meta?,

        @JsonName(name = "contents")
        val contents: List<Content>?
) {

    /**
     * All six fields are plain nullable strings with no parsing or validation here, so whoever
     * reads response codes and types compares them as text.
     */
    data class Meta(
            @JsonName(name = "recommend_id")
            val recommendId: String?,

            @JsonName(name = "response_code")
            val responseCode: String?,

            @JsonName(name = "response_message")
            val responseMessage: String?,

            @JsonName(name = "beacon_name")
            val beaconName: String?,

            @JsonName(name = "beacon_value")
            val beaconValue: String?,

            @JsonName(name = "response_type")
            val responseType: String?
    )

    /**
     * Unlike the top-level contents, bukkens is non-null with an empty-list default. Code that
     * builds a Content without that argument gets an empty list rather than null, while
     * contentsType has no default and must always be passed.
     */
    data class Content(
            @JsonName(name = "contents_type")
            val contentsType: String?,

            @JsonName(name = "bukkens")
            val bukkens: List<Bukken> = emptyList()
    ) {
        /**
         * Every scalar field, including flag-like values and codes, is a nullable string. Picts is
         * the only property with a default, so every other parameter must be passed, and
         * positional construction depends on this exact parameter order.
         */
        data class Bukken(
                @JsonName(name = "project_cd")
                val projectCd: String?,

                @JsonName(name = "bukken_nm")
                val bukkenNm: String?,

                @JsonName(name = "ms_ichiran_kakaku_disp")
                val msIchiranKakakuDisp: String?,

                @JsonName(name = "madori")
                val madori: String?,

                @JsonName(name = "hanbaiki")
                val hanbaiki: String?,

                @JsonName(name = "menseki")
                val menseki: String?,

                @JsonName(name = "todofuken")
                val todofuken: String?,

                @JsonName(name = "shigunku")
                val shigunku: String?,

                @JsonName(name = "choson")
                val choson: String?,

                @JsonName(name = "kotsu")
                val kotsu: String?,

                @JsonName(name = "sokosu")
                val sokosu: String?,

                @JsonName(name = "area_cd")
                val areaCd: String?,

                @JsonName(name = "shubetsu")
                val shubetsu: String?,

                @JsonName(name = "kakaku_mitei_flg")
                val kakakuMiteiFlg: String?,

                @JsonName(name = "picts")
                val picts: List<Pict> = emptyList(),

                @JsonName(name = "basic_sankaku_kbn")
                val basicSankakuKbn: String?,

                @JsonName(name = "kanigazo")
                val kanigazo: String?,

                @JsonName(name = "kkubun")
                val kkubun: String?,

                @JsonName(name = "raihouyoyaku_disp_flg")
                val raihouyoyakuDispFlg: String?,

                @JsonName(name = "kikaku")
                val kikaku: String?,

                @JsonName(name = "link")
                val link: String?,

                @JsonName(name = "ms_ichiran_nyukyo_jiki_disp")
                val msIchiranNyukyoJikiDisp: String?,

                @JsonName(name = "kaisha_nm")
                val kaishaNm: String?,

                @JsonName(name = "shiryo_san_flg")
                val shiryoSanFlg: String?,

                @JsonName(name = "kanigazo_b")
                val kanigazoB: String?,

                @JsonName(name = "shikugun_kukuri1_cd")
                val shikugunKukuri1Cd: String?,

                @JsonName(name = "shikugun_kukuri3_cd")
                val shikugunKukuri3Cd: String?,

                @JsonName(name = "smp_link")
                val smpLink: String?,

                @JsonName(name = "tokushu")
                val tokushu: String?,

                @JsonName(name = "ichiran_file_nm")
                val ichiranFileNm: String?
        ) {
            // Each picture entry holds only an id and a name, both nullable strings.
            data class Pict(
                    @JsonName(name = "id")
                    val id: String?,

                    @JsonName(name = "name")
                    val name: String?
            )
        }
    }
}
