/*
 * Describes the decoded response of the recommended-property request: an optional rule ID, an
 * optional list of property entries and optional page-view info. The JsonKey field annotations tie
 * each Kotlin property to its snake_case JSON key, and JvmField exposes every property as a plain
 * public field instead of a getter. The data classes only hold values; callers read the fields
 * directly and must handle null for all of them except the property code.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import kb.JsonKey
import kotlin.jvm.JvmField

/**
 * おすすめ物件取得APIのレスポンス情報
 */
data class RecommendResponseDto(
        @field:JsonKey("rule_id")
        @JvmField
        val ruleId: String? = null,
        @field:JsonKey("bukken_list")
        @JvmField
        val bukkenList: List<Bukken>? = null,
        @field:JsonKey("pv_info")
        @JvmField
        val pvInfo: PvInfo? = null
) {
    /**
     * One recommended property. bukkenCd is the only field with a non-null type and no default, so
     * a Bukken cannot be built without it. Every other field is an optional String left for the
     * caller to format or parse, including rent, fees, layout, area and the three address parts.
     */
    data class Bukken(
            @field:JsonKey("bukken_nm")
            @JvmField
            val bukkenNm: String? = null,
            /**
             * 物件コード
             */
            @field:JsonKey("bukken_cd")
            @JvmField
            val bukkenCd: String,
            @field:JsonKey("gazo1")
            @JvmField
            val gazo1: String? = null,
            @field:JsonKey("gazo2")
            @JvmField
            val gazo2: String? = null,
            @field:JsonKey("pict_id")
            @JvmField
            val pictId: String? = null,
            @field:JsonKey("pict_nm")
            @JvmField
            val pictNm: String? = null,
            /**
             * 賃料
             */
            @field:JsonKey("kakaku")
            @JvmField
            val kakaku: String? = null,
            /**
             * 管理費
             */
            @field:JsonKey("kanrihi")
            @JvmField
            val kanrihi: String? = null,
            /**
             * 敷金
             */
            @field:JsonKey("shikikin")
            @JvmField
            val shikikin: String? = null,
            /**
             * 礼金
             */
            @field:JsonKey("reikin")
            @JvmField
            val reikin: String? = null,
            /**
             * 間取り
             */
            @field:JsonKey("madori")
            @JvmField
            val madori: String? = null,
            /**
             * 面積
             */
            @field:JsonKey("menseki")
            @JvmField
            val menseki: String? = null,
            /**
             * 都道府県
             */
            @field:JsonKey("todofuken")
            @JvmField
            val todofuken: String? = null,
            /**
             * 市区郡
             */
            @field:JsonKey("shigunku")
            @JvmField
            val shigunku: String? = null,
            /**
             * 町村
             */
            @field:JsonKey("choson")
            @JvmField
            val choson: String? = null
    )

    /**
     * Both values default to null, so either key may be absent.
     */
    data class PvInfo(
            @field:JsonKey("pv_kbn")
            @JvmField
            val pvKbn: String? = null,
            @field:JsonKey("pv_suu")
            @JvmField
            val pvSuu: String? = null
    )
}
