package jp.co.solnevan.android.suumo.dto.ws.response

import com.squareup.moshi.Json

/**
 * ms_詳細から行くおすすめ近隣物件 RESTレスポンス
 */
data class MsDetailNearbyRecommendResponseDto(
    @Json(name = "meta") val meta: Meta? = null,
    @Json(name = "contents") val contents: List<Content>? = null
) {
    /**
     * meta属性
     */
    data class Meta(
        @Json(name = "recommend_id") val recommendId: String? = null,
        @Json(name = "response_code") val responseCode: String? = null,
        @Json(name = "response_message") val responseMessage: String? = null,
        @Json(name = "beacon_name") val beaconName: String? = null,
        @Json(name = "beacon_value") val beaconValue: String? = null,
        @Json(name = "response_type") val responseType: String? = null
    )

    /**
     * 物件リスト
     */
    data class Content (
        @Json(name = "contents_type") val contentsType: String? = null,
        @Json(name = "bukkens") val bukkens: List<Bukken> = arrayListOf()
    ) {
        /**
         * 物件
         */
        data class Bukken (
            @Json(name = "project_cd") val projectCd: String? = null,
            @Json(name = "bukken_nm") val bukkenNm: String? = null,
            @Json(name = "ms_ichiran_kakaku_disp") val msIchiranKakakuDisp: String? = null,
            @Json(name = "hanbaiki") val hanbaiki: String? = null,
            @Json(name = "kanigazo") val kanigazo: String? = null,
            @Json(name = "kanigazo_b") val kanigazoB: String? = null,
            @Json(name = "madori") val madori: String? = null,
            @Json(name = "menseki") val menseki: String? = null,
            @Json(name = "todofuken") val todofuken: String? = null,
            @Json(name = "shigunku") val shigunku: String? = null,
            @Json(name = "choson") val choson: String? = null,
            @Json(name = "kotsu") val kotsu: String? = null,
            @Json(name = "ms_ichiran_nyukyo_jiki_disp") val msIchiranNyukyoJikiDisp: String? = null,
            @Json(name = "kaisha_nm") val kaishaNm: String? = null,
            @Json(name = "shiryo_san_flg") val shiryoSanFlg: String? = null,
            @Json(name = "raihouyoyaku_disp_flg") val raihouyoyakuDispFlg: String? = null,
            @Json(name = "shikugun_kukuri1_cd") val shikugunKukuri1Cd: String? = null,
            @Json(name = "shikugun_kukuri3_cd") val shikugunKukuri3Cd: String? = null,
            @Json(name = "smp_link") val smpLink: String? = null,
            @Json(name = "basic_sankaku_kbn") val basicSankakuKbn: String? = null
        )
    }

}
