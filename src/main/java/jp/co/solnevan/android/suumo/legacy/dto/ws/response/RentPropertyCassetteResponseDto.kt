/*
 * Models a rental property cassette response for Moshi: a top-level list of Result entries, each
 * carrying property, address, station, rent display and image fields, with an optional nested list
 * of Gazo image records. The createMoshi extension on the empty companion builds a
 * reflection-based adapter that reads this whole tree in one pass. Result also derives kissCd by
 * joining the company code and counter code when both are present.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 賃貸物件カセットレスポンスDTO
 */
data class RentPropertyCassetteResponseDto(
    @JvmField @Json(name = "resultList") val resultList: List<Result>
) {
    /**
     * Declared empty so that createMoshi can be attached as an extension and called as
     * RentPropertyCassetteResponseDto.createMoshi() from Kotlin.
     */
    companion object;

    /**
     * No parameter has a default, so the reflective adapter treats every mapped key as expected.
     * For the non-null ones (bukkenCd, bukkenNm, bukkenShosaisumahoUrl, gazoSu, menseki, newFlg,
     * shikibikiShokyakukin), a missing or null value makes Moshi throw JsonDataException and the
     * whole response fails to parse. Nullable ones accept absence as null. kissCd has no backing
     * field and is recomputed on each read. With kaishaCd "12" and madoguchiCd "34" it yields
     * "1234". If either is null, empty or whitespace-only, it yields "" rather than a partial
     * code.
     */
    data class Result(
        /**
         * 地域CD
         */
        @JvmField @Json(name = "areaCd") val areaCd: String?,
        /**
         * 物件CD
         */
        @JvmField @Json(name = "bukkenCd") val bukkenCd: String,
        /**
         * 物件名
         */
        @JvmField @Json(name = "bukkenNm") val bukkenNm: String,
        /**
         * 物件詳細スマホURL
         */
        @JvmField @Json(name = "bukkenShosaisumahoUrl") val bukkenShosaisumahoUrl: String,
        /**
         * 築年数表示
         */
        @JvmField @Json(name = "chikugonenDisp") val chikugonenDisp: String?,
        /**
         * 築後年数
         */
        @JvmField @Json(name = "chikugonensu") val chikugonensu: Int?,
        /**
         * 賃料
         */
        @JvmField @Json(name = "chinryo") val chinryo: String?,
        /**
         * 賃料表示
         */
        @JvmField @Json(name = "chinryoDisp") val chinryoDisp: String?,
        /**
         * 町村名
         */
        @JvmField @Json(name = "chosonNm") val chosonNm: String?,
        /**
         * 駅コード１
         */
        @JvmField @Json(name = "ekiCd1") val ekiCd1: String?,
        /**
         * 駅コード２
         */
        @JvmField @Json(name = "ekiCd2") val ekiCd2: String?,
        /**
         * 駅コード３
         */
        @JvmField @Json(name = "ekiCd3") val ekiCd3: String?,
        /**
         * 画像一覧
         */
        @JvmField @Json(name = "gazoList") val gazoList: List<Gazo>?,
        /**
         * 画像総数
         */
        @JvmField @Json(name = "gazoSu") val gazoSu: Int,
        /**
         * 保証金表示
         */
        @JvmField @Json(name = "hoshokinDisp") val hoshokinDisp: String?,
        /**
         * 住所
         */
        @JvmField @Json(name = "jushoTotalDisp") val jushoTotalDisp: String?,
        /**
         * 階建て表示
         */
        @JvmField @Json(name = "kaidateDisp") val kaidateDisp: String?,
        /**
         * 会社コード
         */
        @JvmField @Json(name = "kaishaCd") val kaishaCd: String?,
        /**
         * 会社窓口名
         */
        @JvmField @Json(name = "kaishaMadoguchiNm") val kaishaMadoguchiNm: String?,
        /**
         * 簡易画像サムネイルCDN画像URL
         */
        @JvmField @Json(name = "kanigazoThumbnailCdnUrl") val kanigazoThumbnailCdnUrl: String?,
        /**
         * 簡易画像ワイドCDN画像URL
         */
        @JvmField @Json(name = "kanigazoWideCdnUrl") val kanigazoWideCdnUrl: String?,
        /**
         * 管理費等
         */
        @JvmField @Json(name = "kanrihiDisp") val kanrihiDisp: String?,
        /**
         * 交通表示１
         */
        @JvmField @Json(name = "kotsuDisp1") val kotsuDisp1: String?,
        /**
         * 交通表示２
         */
        @JvmField @Json(name = "kotsuDisp2") val kotsuDisp2: String?,
        /**
         * 交通表示３
         */
        @JvmField @Json(name = "kotsuDisp3") val kotsuDisp3: String?,
        /**
         * 窓口コード
         */
        @JvmField @Json(name = "madoguchiCd") val madoguchiCd: String?,
        /**
         * 間取り表示
         */
        @JvmField @Json(name = "madoriDisp") val madoriDisp: String?,
        /**
         * 間取り画像サムネイルCDN画像URL
         */
        @JvmField @Json(name = "madorigazoThumbnailCdnUrl") val madorigazoThumbnailCdnUrl: String?,
        /**
         * 間取り画像ワイドCDN画像URL
         */
        @JvmField @Json(name = "madorigazoWideCdnUrl") val madorigazoWideCdnUrl: String?,
        /**
         * 面積
         */
        @JvmField @Json(name = "menseki") val menseki: String,
        /**
         * ネットキャッチ
         */
        @JvmField @Json(name = "netCatch") val netCatch: String?,
        /**
         * ネットフリーコメント
         */
        @JvmField @Json(name = "netFreeComment") val netFreeComment: String?,
        /**
         * 新着物件フラグ
         */
        @JvmField @Json(name = "newFlg") val newFlg: Boolean,
        /**
         * 来訪予約表示フラグ
         */
        @JvmField @Json(name = "raihouyoyakuDispFlg") val raihouyoyakuDispFlg: Boolean?,
        /**
         * 礼金表示
         */
        @JvmField @Json(name = "reikinDisp") val reikinDisp: String?,
        /**
         * 敷引・償却金
         */
        @JvmField @Json(name = "shikibikiShokyakukin") val shikibikiShokyakukin: String,
        /**
         * 敷金表示
         */
        @JvmField @Json(name = "shikikinDisp") val shikikinDisp: String?,
        /**
         * 市区郡くくりコード１
         */
        @JvmField @Json(name = "shikugunKukuri1Cd") val shikugunKukuri1Cd: String?,
        /**
         * 市区郡くくりコード３
         */
        @JvmField @Json(name = "shikugunKukuri3Cd") val shikugunKukuri3Cd: String?,
        /**
         * 市区郡名
         */
        @JvmField @Json(name = "shikugunNm") val shikugunNm: String?,
        /**
         * 新築種別
         */
        @JvmField @Json(name = "shinchikuShubetsu") val shinchikuShubetsu: String?,
        /**
         * 所在階表示
         */
        @JvmField @Json(name = "shozaiKaiDisp") val shozaiKaiDisp: String?,
        /**
         * その他画像1オリジナルCDN画像URL
         */
        @JvmField @Json(name = "sonotaGazo1OriginalCdnUrl") val sonotaGazo1OriginalCdnUrl: String?,
        /**
         * 建物種別
         */
        @JvmField @Json(name = "tatemonoShubetsuNm") val tatemonoShubetsuNm: String?,
        /**
         * 都道府県名
         */
        @JvmField @Json(name = "todofukenNm") val todofukenNm: String?
    ) {
        /**
         * KISSコード（会社コード＋窓口コード。どちらかが空なら空文字）
         */
        val kissCd: String
            get() = if (kaishaCd == null || madoguchiCd == null || kaishaCd.isBlank() || madoguchiCd.isBlank()) "" else kaishaCd + madoguchiCd

        // One image record within gazoList. Every field is nullable, so any of these keys may be
        // absent or null without failing the parse. gazoList itself is nullable while gazoSu is a
        // required Int, so the stated total is read independently of how many records the list
        // actually holds.
        data class Gazo(
            /**
             * 画像キャプション
             */
            @JvmField @Json(name = "gazoCaption") val gazoCaption: String?,
            /**
             * 画像大分類
             */
            @JvmField @Json(name = "gazoCategoryLarge") val gazoCategoryLarge: String?,
            /**
             * 画像中分類
             */
            @JvmField @Json(name = "gazoCategoryMiddle") val gazoCategoryMiddle: String?,
            /**
             * 画像小分類コード
             */
            @JvmField @Json(name = "gazoCategorySmall") val gazoCategorySmall: String?,
            /**
             * 画像小分類名
             */
            @JvmField @Json(name = "gazoCategorySmallNm") val gazoCategorySmallNm: String?,
            /**
             * 画像URL
             */
            @JvmField @Json(name = "gazoUrl") val gazoUrl: String?,
            /**
             * オリジナル画像URL
             */
            @JvmField @Json(name = "originalGazoUrl") val originalGazoUrl: String?,
            /**
             * サムネイル画像URL
             */
            @JvmField @Json(name = "thumbnailGazoUrl") val thumbnailGazoUrl: String?
        )
    }
}

/**
 * Each call builds a fresh Moshi instance with KotlinJsonAdapterFactory, which uses kotlin-reflect
 * to honor constructor parameters and Kotlin nullability. It then returns an adapter for the whole
 * response tree, which is not cached here. fromJson on that adapter fails when resultList is
 * missing or null, or when any required Result field is missing or null.
 */
fun RentPropertyCassetteResponseDto.Companion.createMoshi(): JsonAdapter<RentPropertyCassetteResponseDto> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(RentPropertyCassetteResponseDto::class.java)
