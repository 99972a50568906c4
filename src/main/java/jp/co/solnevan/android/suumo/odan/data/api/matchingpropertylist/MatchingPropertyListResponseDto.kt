/*
 * Moshi maps a JSON search response onto these classes: hit counts, a search id, and a nullable
 * list of items made mostly of nullable strings. Each item adds two helpers that derive values
 * from its raw fields: the first alphanumeric code in bukkenCd, and whether kikaku contains
 * N021001.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist

import com.squareup.moshi.Json
import java.util.regex.Pattern
import calvizo.core.util.StringUtil

/**
 * item is nullable, so callers must handle both an absent list and an empty one.
 */
data class MatchingPropertyListResponseDto(
    @Json(name = "totalhits")
    var totalhits: Int,
    @Json(name = "lasthit")
    var lasthit: Int,
    @Json(name = "search_id")
    var searchId: String,
    @Json(name = "item")
    var item: List<Item>?
) {

    /**
     * projectCd is the only item field declared non-null.
     */
    data class Item(
        @Json(name = "shubetsu")
        var shubetsu: String?,
        @Json(name = "bukken_cd")
        var bukkenCd: String?,
        @Json(name = "project_cd")
        var projectCd: String,
        @Json(name = "bukken_nm")
        var bukkenNm: String?,
        @Json(name = "kkubun")
        var kkubun: String?,
        @Json(name = "kanigazo_b")
        var kanigazoB: String?,
        @Json(name = "s_joho")
        var sJoho: String?,
        @Json(name = "todofuken")
        var todofuken: String?,
        @Json(name = "shigunku")
        var shigunku: String?,
        @Json(name = "choson")
        var choson: String?,
        @Json(name = "kakaku")
        var kakaku: String?,
        @Json(name = "chikunen")
        var chikunen: String?,
        @Json(name = "chikugonensu")
        var chikugonensu: Int?,
        @Json(name = "new_update_flg")
        var newUpdateFlg: String?,
        @Json(name = "raihouyoyaku_disp_flg")
        var raihouyoyakuDispFlg: String?,
        @Json(name = "shiryo_san_flg")
        var shiryoSanFlg: String?,
        @Json(name = "madori")
        var madori: String?,
        @Json(name = "madorigazo")
        var madorigazo: String?,
        @Json(name = "menseki")
        var menseki: String?,
        @Json(name = "tochi_menseki")
        var tochiMenseki: String?,
        @Json(name = "kotsu")
        var kotsu: String?,
        @Json(name = "kenchikujoken_flg")
        var kenchikujokenFlg: String?,
        @Json(name = "kikaku")
        var kikaku: String?,
        @Json(name = "doga_url")
        var dogaUrl: String?
    ) {
        /**
         * 物件コードを取得
         *
         * @return 物件コード(最初のカンマまで)
         */
        fun getFirstBukkenCd(): String {
            // find() returns the first run of ASCII letters and digits, and the optional comma
            // does not change group 1: "AB12,CD34" gives "AB12", and " -X9" gives "X9". A null
            // bukkenCd is matched as "".
            val matcher = Pattern.compile("([0-9a-zA-Z]+)(,)?").matcher(bukkenCd ?: "")
            // Group 1 always takes part once find() succeeds, so the "" fallback only satisfies
            // the nullable return type.
            if (matcher.find()) return matcher.group(1) ?: ""
            // This is reached only when no letter or digit exists: "--" returns "--", and null
            // returns "".
            return bukkenCd ?: ""
        }

        /**
         * 企画にN021001が含まれるかをチェック
         *
         * @return フラグ
         */
        fun isFrk(): Boolean {
            if (!StringUtil.isEmpty(kikaku)) {
                // This is a plain substring test, so "XN021001Y" and "N0210010" also return true.
                if (kikaku!!.indexOf("N021001") != -1) {
                    return true
                }
            }
            // An empty or null kikaku, or one without the code, returns false.
            return false
        }
    }
}
