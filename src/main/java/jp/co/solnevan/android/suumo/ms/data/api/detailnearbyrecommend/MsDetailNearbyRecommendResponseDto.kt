package jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend

import com.squareup.moshi.Json

/**
 * マンション詳細「近くのマンションを探す」おすすめマンションAPI レスポンスDto
 */
data class MsDetailNearbyRecommendResponseDto(
    @Json(name = "meta") val meta: Meta? = null,
    @Json(name = "contents") val contents: List<Content>? = null
) {

    /**
     * メタ情報
     */
    data class Meta(
        /** レコメンドID */
        @Json(name = "recommend_id") val recommendId: String? = null,
        /** API結果コード */
        @Json(name = "response_code") val responseCode: String? = null,
        /** API結果メッセージ */
        @Json(name = "response_message") val responseMessage: String? = null,
        /** ビーコン文言 */
        @Json(name = "beacon_name") val beaconName: String? = null,
        /** ビーコン値 */
        @Json(name = "beacon_value") val beaconValue: String? = null,
        /** レスポンスタイプ */
        @Json(name = "response_type") val responseType: String? = null
    )

    /**
     * おすすめマンション情報
     */
    data class Content(
        /** レコメンドタイプ */
        @Json(name = "contents_type") val contentsType: String? = null,
        /** おすすめマンションリスト */
        @Json(name = "bukkens") val bukkens: List<Bukken> = ArrayList()
    ) {
        /** おすすめマンション */
        data class Bukken(
            /** プロジェクトコード */
            @Json(name = "project_cd") val projectCd: String? = null,
            /** プロジェクト名 */
            @Json(name = "bukken_nm") val bukkenNm: String? = null,
            /** 価格 */
            @Json(name = "ms_ichiran_kakaku_disp") val msIchiranKakakuDisp: String? = null,
            /** 販売期 */
            @Json(name = "hanbaiki") val hanbaiki: String? = null,
            /** 簡易画像 */
            @Json(name = "kanigazo") val kanigazo: String? = null,
            /** 簡易画像B */
            @Json(name = "kanigazo_b") val kanigazoB: String? = null,
            /** 間取り */
            @Json(name = "madori") val madori: String? = null,
            /** 専有面積 */
            @Json(name = "menseki") val menseki: String? = null,
            /** 都道府県コード */
            @Json(name = "todofuken") val todofuken: String? = null,
            /** 市区郡コード */
            @Json(name = "shigunku") val shigunku: String? = null,
            /** 町村コード */
            @Json(name = "choson") val choson: String? = null,
            /** 交通 */
            @Json(name = "kotsu") val kotsu: String? = null,
            /** 入居時期表記 */
            @Json(name = "ms_ichiran_nyukyo_jiki_disp") val msIchiranNyukyoJikiDisp: String? = null,
            /** 会社名 */
            @Json(name = "kaisha_nm") val kaishaNm: String? = null,
            /** 資料請求状態 */
            @Json(name = "shiryo_san_flg") val shiryoSanFlg: String? = null,
            /** 来訪予約状態 */
            @Json(name = "raihouyoyaku_disp_flg") val raihouyoyakuDispFlg: String? = null,
            /** 市区郡くくりコード1 */
            @Json(name = "shikugun_kukuri1_cd") val shikugunKukuri1Cd: String? = null,
            /** 市区郡くくりコード3 */
            @Json(name = "shikugun_kukuri3_cd") val shikugunKukuri3Cd: String? = null,
            /** 詳細表示画面URL */
            @Json(name = "smp_link") val smpLink: String? = null,
            /** 物件の≪三角マーク≫の表示種別 */
            @Json(name = "basic_sankaku_kbn") val basicSankakuKbn: String? = null
        )
    }
}
