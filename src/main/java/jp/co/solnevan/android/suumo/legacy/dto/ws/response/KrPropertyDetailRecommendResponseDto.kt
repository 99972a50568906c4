package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

/**
 * 物件詳細向けの推薦物件のレスポンスDtoクラス
 */
data class KrPropertyDetailRecommendResponseDto(
        @Json(name = "meta")
        @JvmField
        val meta: Meta,

        @Json(name = "contents")
        @JvmField
        val contents: List<Content>?
) {

    /**
     * meta詳細情報
     */
    data class Meta(
            @Json(name = "recommend_id")
            @JvmField
            val recommendId: String?,

            @Json(name = "response_code")
            @JvmField
            val responseCode: String,

            @Json(name = "response_message")
            @JvmField
            val responseMessage: String,

            @Json(name = "beacon_name")
            @JvmField
            val beaconName: String?,

            @Json(name = "beacon_value")
            @JvmField
            val beaconValue: String?,

            @Json(name = "response_type")
            @JvmField
            val responseType: String?
    )

    /**
     * contents詳細情報
     */
    data class Content(
            @Json(name = "contents_type")
            @JvmField
            val contentsType: String,

            @Json(name = "bukkens")
            @JvmField
            val bukkens: List<Bukken>?
    ) {

        /**
         * contents bukkens詳細情報
         */
        data class Bukken(
                @Json(name = "smp_link")
                @JvmField
                val smpLink: String,

                @Json(name = "project_cd")
                @JvmField
                val projectCd: String,

                @Json(name = "ichiran_file_nm")
                @JvmField
                val ichiranFileNm: String,

                @Json(name = "bukken_nm")
                @JvmField
                val bukkenNm: String,

                @Json(name = "kanigazo")
                @JvmField
                val kanigazo: String,

                @Json(name = "kanigazo_b")
                @JvmField
                val kanigazoB: String,

                @Json(name = "kakaku")
                @JvmField
                val kakaku: String,

                @Json(name = "shikugun_kukuri1_cd")
                @JvmField
                val shikugunKukuri1Cd: String,

                @Json(name = "shikugun_kukuri3_cd")
                @JvmField
                val shikugunKukuri3Cd: String,

                @Json(name = "madori")
                @JvmField
                val madori: String?,

                @Json(name = "menseki")
                @JvmField
                val menseki: String,

                @Json(name = "kotsu")
                @JvmField
                val kotsu: String,

                @Json(name = "chikunen")
                @JvmField
                val chikunen: String?,

                @Json(name = "category")
                @JvmField
                val category: String,

                @Json(name = "kenchikujoken_flg")
                @JvmField
                val kenchikujokenFlg: String?,

                @Json(name = "shozaichi1_disp")
                @JvmField
                val shozaichi1Disp: String,

                @Json(name = "todofuken")
                @JvmField
                val todofuken: String,

                @Json(name = "shigunku")
                @JvmField
                val shigunku: String,

                @Json(name = "choson")
                @JvmField
                val choson: String,

                @Json(name = "kaisha_cd")
                @JvmField
                val kaishaCd: String,

                @Json(name = "mado_cd")
                @JvmField
                val madoCd: String,

                @Json(name = "kaisha_nm")
                @JvmField
                val kaishaNm: String,

                @Json(name = "shubetsu")
                @JvmField
                val shubetsu: String,

                @Json(name = "tochi_menseki")
                @JvmField
                val tochiMenseki: String?,

                @Json(name = "picts")
                @JvmField
                val picts: List<Pict>
        ) {

            /**
             * contents bukkens picts詳細情報
             */
            data class Pict(
                    @Json(name = "id")
                    @JvmField
                    val id: String,

                    @Json(name = "name")
                    @JvmField
                    val name: String
            )

        }

    }

}
