/*
 * Models a recommendation response as nested immutable data classes: a top-level record holds one
 * Meta and an optional list of Content, each Content holds an optional list of Bukken, and each
 * Bukken holds a non-null list of Pict. Every property carries an f_2 annotation with a snake_case
 * name string, and @JvmField exposes each one as a public field with no getter. Nullable types
 * mark which values may be absent, so callers must null-check contents and bukkens before
 * iterating, while picts can be iterated directly.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import kotlin.jvm.JvmField
import s4.f_2

/**
 * meta is non-null but contents is nullable, so a null contents and an empty list are two distinct
 * states that callers must both handle.
 */
data class KrPropertyDetailRecommendResponseDto(
    @f_2(name = "meta")
    @JvmField
    val meta: Meta,
    @f_2(name = "contents")
    @JvmField
    val contents: List<Content>?,
) {
    /**
     * responseCode and responseMessage are required, while recommendId, beaconName, beaconValue
     * and responseType may be null.
     */
    data class Meta(
        @f_2(name = "recommend_id")
        @JvmField
        val recommendId: String?,
        @f_2(name = "response_code")
        @JvmField
        val responseCode: String,
        @f_2(name = "response_message")
        @JvmField
        val responseMessage: String,
        @f_2(name = "beacon_name")
        @JvmField
        val beaconName: String?,
        @f_2(name = "beacon_value")
        @JvmField
        val beaconValue: String?,
        @f_2(name = "response_type")
        @JvmField
        val responseType: String?,
    )

    /**
     * contentsType is always present, but bukkens may be null even when a contents type is given.
     */
    data class Content(
        @f_2(name = "contents_type")
        @JvmField
        val contentsType: String,
        @f_2(name = "bukkens")
        @JvmField
        val bukkens: List<Bukken>?,
    ) {
        /**
         * Every value here, kakaku and menseki included, is held as a String, so any conversion is
         * left to callers; only madori, chikunen, kenchikujokenFlg and tochiMenseki are nullable.
         */
        data class Bukken(
            @f_2(name = "smp_link")
            @JvmField
            val smpLink: String,
            @f_2(name = "project_cd")
            @JvmField
            val projectCd: String,
            @f_2(name = "ichiran_file_nm")
            @JvmField
            val ichiranFileNm: String,
            @f_2(name = "bukken_nm")
            @JvmField
            val bukkenNm: String,
            @f_2(name = "kanigazo")
            @JvmField
            val kanigazo: String,
            @f_2(name = "kanigazo_b")
            @JvmField
            val kanigazoB: String,
            @f_2(name = "kakaku")
            @JvmField
            val kakaku: String,
            @f_2(name = "shikugun_kukuri1_cd")
            @JvmField
            val shikugunKukuri1Cd: String,
            @f_2(name = "shikugun_kukuri3_cd")
            @JvmField
            val shikugunKukuri3Cd: String,
            @f_2(name = "madori")
            @JvmField
            val madori: String?,
            @f_2(name = "menseki")
            @JvmField
            val menseki: String,
            @f_2(name = "kotsu")
            @JvmField
            val kotsu: String,
            @f_2(name = "chikunen")
            @JvmField
            val chikunen: String?,
            @f_2(name = "category")
            @JvmField
            val category: String,
            @f_2(name = "kenchikujoken_flg")
            @JvmField
            val kenchikujokenFlg: String?,
            @f_2(name = "shozaichi1_disp")
            @JvmField
            val shozaichi1Disp: String,
            @f_2(name = "todofuken")
            @JvmField
            val todofuken: String,
            @f_2(name = "shigunku")
            @JvmField
            val shigunku: String,
            @f_2(name = "choson")
            @JvmField
            val choson: String,
            @f_2(name = "kaisha_cd")
            @JvmField
            val kaishaCd: String,
            @f_2(name = "mado_cd")
            @JvmField
            val madoCd: String,
            @f_2(name = "kaisha_nm")
            @JvmField
            val kaishaNm: String,
            @f_2(name = "shubetsu")
            @JvmField
            val shubetsu: String,
            @f_2(name = "tochi_menseki")
            @JvmField
            val tochiMenseki: String?,
            @f_2(name = "picts")
            @JvmField
            val picts: List<Pict>,
        ) {
            // Generated equality compares both id and name, so two Pict entries sharing an id but
            // differing in name are not equal.
            data class Pict(
                @f_2(name = "id")
                @JvmField
                val id: String,
                @f_2(name = "name")
                @JvmField
                val name: String,
            )
        }
    }
}
