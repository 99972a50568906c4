/*
 * Models one decoded JSON response as a single list of Result entries, each carrying codes,
 * display-ready text, image URLs and flags for one listing, plus an optional nested list of Gazo
 * entries. Every property is tied to its JSON key by @JsonName with the same spelling as the
 * Kotlin name, and @JvmField exposes it as a plain field with no getter. The only logic is the
 * derived kissCd on Result, which is recomputed on each read from two other fields.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import kotlin.jvm.JvmField
import s4.JsonName

/**
 * The top-level wrapper has one non-null list, so callers read resultList directly without a null
 * check, though the list itself may be empty.
 */
data class RentPropertyCassetteResponseDto(
    @JvmField @JsonName(name = "resultList") val resultList: List<Result>
) {
    /**
     * An empty companion gives the class a Companion object on which extension functions can be
     * declared, for example RentPropertyCassetteResponseDto.Companion.something().
     */
    companion object

    /**
     * Only bukkenCd, bukkenNm, bukkenShosaisumahoUrl, gazoSu, menseki, newFlg and
     * shikibikiShokyakukin are non-null; all others may be absent. gazoSu is a separate count, and
     * nothing here checks it against the size of gazoList, which can be null. kissCd is declared
     * in the body, so it is left out of equals, hashCode, toString and copy. For example, kaishaCd
     * "A1" with madoguchiCd "B2" gives "A1B2", while madoguchiCd " " or null gives "".
     */
    data class Result(
        @JvmField @JsonName(name = "areaCd") val areaCd: String?,
        @JvmField @JsonName(name = "bukkenCd") val bukkenCd: String,
        @JvmField @JsonName(name = "bukkenNm") val bukkenNm: String,
        @JvmField @JsonName(name = "bukkenShosaisumahoUrl") val bukkenShosaisumahoUrl: String,
        @JvmField @JsonName(name = "chikugonenDisp") val chikugonenDisp: String?,
        @JvmField @JsonName(name = "chikugonensu") val chikugonensu: Int?,
        @JvmField @JsonName(name = "chinryo") val chinryo: String?,
        @JvmField @JsonName(name = "chinryoDisp") val chinryoDisp: String?,
        @JvmField @JsonName(name = "chosonNm") val chosonNm: String?,
        @JvmField @JsonName(name = "ekiCd1") val ekiCd1: String?,
        @JvmField @JsonName(name = "ekiCd2") val ekiCd2: String?,
        @JvmField @JsonName(name = "ekiCd3") val ekiCd3: String?,
        @JvmField @JsonName(name = "gazoList") val gazoList: List<Gazo>?,
        @JvmField @JsonName(name = "gazoSu") val gazoSu: Int,
        @JvmField @JsonName(name = "hoshokinDisp") val hoshokinDisp: String?,
        @JvmField @JsonName(name = "jushoTotalDisp") val jushoTotalDisp: String?,
        @JvmField @JsonName(name = "kaidateDisp") val kaidateDisp: String?,
        @JvmField @JsonName(name = "kaishaCd") val kaishaCd: String?,
        @JvmField @JsonName(name = "kaishaMadoguchiNm") val kaishaMadoguchiNm: String?,
        @JvmField @JsonName(name = "kanigazoThumbnailCdnUrl") val kanigazoThumbnailCdnUrl: String?,
        @JvmField @JsonName(name = "kanigazoWideCdnUrl")val kanigazoWideCdnUrl: String?,
        @JvmField @JsonName(name = "kanrihiDisp") val kanrihiDisp: String?,
        @JvmField @JsonName(name = "kotsuDisp1") val kotsuDisp1: String?,
        @JvmField @JsonName(name = "kotsuDisp2") val kotsuDisp2: String?,
        @JvmField @JsonName(name = "kotsuDisp3") val kotsuDisp3: String?,
        @JvmField @JsonName(name = "madoguchiCd") val madoguchiCd: String?,
        @JvmField @JsonName(name = "madoriDisp") val madoriDisp: String?,
        @JvmField @JsonName(name = "madorigazoThumbnailCdnUrl") val madorigazoThumbnailCdnUrl: String?,
        @JvmField @JsonName(name = "madorigazoWideCdnUrl") val madorigazoWideCdnUrl: String?,
        @JvmField @JsonName(name = "menseki") val menseki: String,
        @JvmField @JsonName(name = "netCatch") val netCatch: String?,
        @JvmField @JsonName(name = "netFreeComment") val netFreeComment: String?,
        @JvmField @JsonName(name = "newFlg") val newFlg: Boolean,
        @JvmField @JsonName(name = "raihouyoyakuDispFlg") val raihouyoyakuDispFlg: Boolean?,
        @JvmField @JsonName(name = "reikinDisp") val reikinDisp: String?,
        @JvmField @JsonName(name = "shikibikiShokyakukin") val shikibikiShokyakukin: String,
        @JvmField @JsonName(name = "shikikinDisp") val shikikinDisp: String?,
        @JvmField @JsonName(name = "shikugunKukuri1Cd") val shikugunKukuri1Cd: String?,
        @JvmField @JsonName(name = "shikugunKukuri3Cd") val shikugunKukuri3Cd: String?,
        @JvmField @JsonName(name = "shikugunNm") val shikugunNm: String?,
        @JvmField @JsonName(name = "shinchikuShubetsu") val shinchikuShubetsu: String?,
        @JvmField @JsonName(name = "shozaiKaiDisp") val shozaiKaiDisp: String?,
        @JvmField @JsonName(name = "sonotaGazo1OriginalCdnUrl") val sonotaGazo1OriginalCdnUrl: String?,
        @JvmField @JsonName(name = "tatemonoShubetsuNm") val tatemonoShubetsuNm: String?,
        @JvmField @JsonName(name = "todofukenNm") val todofukenNm: String?
    ) {
        // kaishaCd + madoguchiCd joined, or empty when either is null or blank
        val kissCd: String
            get() = listOf(kaishaCd, madoguchiCd)
                .run { if (any { it.isNullOrBlank() }) "" else joinToString("") }

        // Nested in Result, so it is referenced as Result.Gazo. Every field is nullable, including
        // the three URL variants (gazoUrl, originalGazoUrl, thumbnailGazoUrl), so each must be
        // checked separately before use.
        data class Gazo(
            @JvmField @JsonName(name = "gazoCaption") val gazoCaption: String?,
            @JvmField @JsonName(name = "gazoCategoryLarge") val gazoCategoryLarge: String?,
            @JvmField @JsonName(name = "gazoCategoryMiddle") val gazoCategoryMiddle: String?,
            @JvmField @JsonName(name = "gazoCategorySmall") val gazoCategorySmall: String?,
            @JvmField @JsonName(name = "gazoCategorySmallNm") val gazoCategorySmallNm: String?,
            @JvmField @JsonName(name = "gazoUrl") val gazoUrl: String?,
            @JvmField @JsonName(name = "originalGazoUrl") val originalGazoUrl: String?,
            @JvmField @JsonName(name = "thumbnailGazoUrl") val thumbnailGazoUrl: String?,
        )
    }
}
