/*
 * Builds a page-view count request for rental listings and turns it into one "query" request
 * parameter holding JSON. The one-code constructor nests that code in a single InputBukken of type
 * "target" with one Bukken whose se defaults to "040". toParam serializes the whole object through
 * a Moshi built with the custom adapter factory.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest.Param2
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.JsonName

/**
 * 賃貸物件PVカウントリクエストDTO
 *
 * @param inputBukkens 物件情報のリスト
 */
data class RentPvCountRequestDto(
    @JsonName("input_bukkens") val inputBukkens: List<InputBukken>
) : RequestDto {

    /**
     * Kept empty so that the createMoshi extension can be declared on this companion.
     */
    companion object {}
    /**
     * コンストラクタ
     *
     * @param bc 物件情報
     */
    constructor(bc: String) : this(
        inputBukkens = listOf(
            InputBukken(bukkens = listOf(InputBukken.Bukken(bc = bc)))))

    override fun toParam(): List<Param2> {
        // Each call builds a fresh Moshi; no instance is cached between calls.
        val moshi = Companion.createMoshi()
        val adapter = moshi.adapter(RentPvCountRequestDto::class.java)
        return listOf(Param2("query", adapter.toJson(this)))
    }

    /**
     * JSONキーブロック生成モデルクラスです。
     *
     * @param bukkenType 物件種別 既定値：target
     * @param bukkens 物件情報
     */
    data class InputBukken(
        @JsonName("bukken_type") val bukkenType: String = "target",
        @JsonName("bukkens") val bukkens: List<Bukken>?
    ) {

        /**
         * JSONキーブロック bukkens
         *
         * @param bc 物件情報
         * @param se 既定値：040
         */
        data class Bukken @JvmOverloads constructor(
            @JsonName("bc") val bc: String,
            @JsonName("se") val se: String = "040"
        )
    }
}
