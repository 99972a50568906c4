/*
 * Maps the JSON body of the MS personalized recommendation API onto Moshi-bound data classes, with
 * each @Json name tying a property to its JSON key. The top-level meta and contents are nullable,
 * so callers must handle a body that lacks either one. Each Content carries a list of Bukken, and
 * each Bukken carries a list of Pict. Almost every scalar value is kept as a nullable String, with
 * no parsing or validation here.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend

import com.squareup.moshi.Json

/**
 * MS※パーソナライズレコメンドAPIレスポンスDTO
 *
 */
data class MsPersonalizeRecommendResponseDto(

    // MSレコメンドメタ情報レスポンスDTO
    @Json(name = "meta")
    val meta: Meta?,

    @Json(name = "contents")
    val contents: List<Content>?
) {

    /**
     * Each meta field is a nullable String, including response_code, so any code comparison stays
     * textual and a missing key simply yields null.
     */
    data class Meta(

        @Json(name = "recommend_id")
        val recommendId: String?,

        @Json(name = "response_code")
        val responseCode: String?,

        @Json(name = "response_message")
        val responseMessage: String?,

        @Json(name = "beacon_name")
        val beaconName: String?,

        @Json(name = "beacon_value")
        val beaconValue: String?,

        @Json(name = "response_type")
        val responseType: String?

    )

    /**
     * Unlike the nullable top-level contents, bukkens is non-null and defaults to an empty list
     * when the key is absent, with a Kotlin-aware Moshi adapter. An explicit JSON null for bukkens
     * would not match the non-null type.
     */
    data class Content(
        @Json(name = "contents_type")
        val contentsType: String?,
        @Json(name = "bukkens")
        val bukkens: List<Bukken> = emptyList(),
    ) {

        /**
         * Flag and division values such as kakaku_mitei_flg and kkubun stay raw strings, so their
         * interpretation is left to callers. The picts list defaults to empty in the same way as
         * bukkens.
         */
        data class Bukken(
            @Json(name = "project_cd")
            val projectCd: String?,
            @Json(name = "bukken_nm")
            val bukkenNm: String?,
            @Json(name = "ms_ichiran_kakaku_disp")
            val msIchiranKakakuDisp: String?,
            @Json(name = "madori")
            val madori: String?,
            @Json(name = "hanbaiki")
            val hanbaiki: String?,
            @Json(name = "menseki")
            val menseki: String?,
            @Json(name = "todofuken")
            val todofuken: String?,
            @Json(name = "shigunku")
            val shigunku: String?,
            @Json(name = "choson")
            val choson: String?,
            @Json(name = "kotsu")
            val kotsu: String?,
            @Json(name = "sokosu")
            val sokosu: String?,
            @Json(name = "area_cd")
            val areaCd: String?,
            @Json(name = "shubetsu")
            val shubetsu: String?,
            @Json(name = "kakaku_mitei_flg")
            val kakakuMiteiFlg: String?,
            @Json(name = "picts")
            val picts: List<Pict> = emptyList(),
            @Json(name = "basic_sankaku_kbn")
            val basicSankakuKbn: String?,
            @Json(name = "kanigazo")
            val kanigazo: String?,
            @Json(name = "kkubun")
            val kkubun: String?,
            @Json(name = "raihouyoyaku_disp_flg")
            val raihouyoyakuDispFlg: String?,
            @Json(name = "kikaku")
            val kikaku: String?,
            @Json(name = "link")
            val link: String?,
            @Json(name = "ms_ichiran_nyukyo_jiki_disp")
            val msIchiranNyukyoJikiDisp: String?,
            @Json(name = "kaisha_nm")
            val kaishaNm: String?,
            @Json(name = "shiryo_san_flg")
            val shiryoSanFlg: String?,
            @Json(name = "kanigazo_b")
            val kanigazoB: String?,
            @Json(name = "shikugun_kukuri1_cd")
            val shikugunKukuri1Cd: String?,
            @Json(name = "shikugun_kukuri3_cd")
            val shikugunKukuri3Cd: String?,
            @Json(name = "smp_link")
            val smpLink: String?,
            @Json(name = "tokushu")
            val tokushu: String?,
            @Json(name = "ichiran_file_nm")
            val ichiranFileNm: String?,
        ) {

            // The id and name of one picture entry are both nullable, so either may be missing
            // independently.
            data class Pict(
                @Json(name = "id")
                val id: String?,
                @Json(name = "name")
                val name: String?,
            )
        }
    }
}
