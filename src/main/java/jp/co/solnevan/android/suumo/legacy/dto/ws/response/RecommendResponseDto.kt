/*
 * Describes the JSON body of a recommendation response for Gson: a rule id, a list of property
 * entries and a pv_info block, each mapped from snake_case keys through SerializedName. Every leaf
 * value is held as a String, passed on as received with no parsing or checks.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.google.gson.annotations.SerializedName

data class RecommendResponseDto(@SerializedName("rule_id") @JvmField val ruleId: String? = null,
                                @SerializedName("bukken_list") @JvmField val bukkenList: List<Bukken>? = null,
                                @SerializedName("pv_info") @JvmField val pvInfo: PvInfo? = null) {
    /**
     * One entry of bukken_list. bukkenCd is the only parameter with neither a default nor a
     * nullable type, so Kotlin callers must always supply it, while every other value is an
     * optional string.
     */
    data class Bukken(@SerializedName("bukken_nm") @JvmField val bukkenNm: String? = null,
                      @SerializedName("bukken_cd") @JvmField val bukkenCd: String,
                      @SerializedName("gazo1") @JvmField val gazo1: String? = null,
                      @SerializedName("gazo2") @JvmField val gazo2: String? = null,
                      @SerializedName("pict_id") @JvmField val pictId: String? = null,
                      @SerializedName("pict_nm") @JvmField val pictNm: String? = null,
                      @SerializedName("kakaku") @JvmField val kakaku: String? = null,
                      @SerializedName("kanrihi") @JvmField val kanrihi: String? = null,
                      @SerializedName("shikikin") @JvmField val shikikin: String? = null,
                      @SerializedName("reikin") @JvmField val reikin: String? = null,
                      @SerializedName("madori") @JvmField val madori: String? = null,
                      @SerializedName("menseki") @JvmField val menseki: String? = null,
                      @SerializedName("todofuken") @JvmField val todofuken: String? = null,
                      @SerializedName("shigunku") @JvmField val shigunku: String? = null,
                      @SerializedName("choson") @JvmField val choson: String? = null)

    /**
     * Holds pv_kbn and pv_suu as optional strings, kept as text rather than converted to numbers
     * or codes.
     */
    data class PvInfo(@SerializedName("pv_kbn") @JvmField val pvKbn: String? = null,
                      @SerializedName("pv_suu") @JvmField val pvSuu: String? = null)
}
