/*
 * Builds a recommendation-detail request for a single rental listing and sends it as one "query"
 * parameter of JSON. The Context constructor reads the UUID from the beacon user data, so uuId is
 * null when that data is absent. It wraps the code as one "target" InputBukken. countParameters
 * defaults to one entry asking for "rec" content with count "10".
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context
import api.ApiRequest.Param2
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.JsonName

/**
 * 賃貸物件レコメンド詳細リクエストDTO
 *
 * @param uuId UUID
 * @param inputBukkens 物件情報のリスト
 */
data class RentRecommendDetailRequestDto(
    @JsonName("uu_id") val uuId: String?,
    @JsonName("input_bukkens") val inputBukkens: List<InputBukken>,
    @JsonName("count_parameters") val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {

    /**
     * Serves as the receiver for the createMoshi and uuIdFromContext extensions.
     */
    companion object {}
    /**
     * コンストラクタ
     *
     * @param context [Context]
     * @param bc 物件情報
     */
    constructor(context: Context, bc: String) : this(
        uuId = Companion.uuIdFromContext(context),
        inputBukkens = listOf(InputBukken(bukkens = listOf(InputBukken.Bukken(bc = bc))))
        )

    override fun toParam(): List<Param2> {
        val moshi = Companion.createMoshi()
        val adapter = moshi.adapter(RentRecommendDetailRequestDto::class.java)
        // Always yields exactly one parameter, whose value is the whole DTO as JSON, including
        // countParameters and a possibly null uuId.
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
                @JsonName("se") val se: String = "040")
    }

    /**
     * Both fields are strings, so the count "10" is written as text rather than as a number.
     */
    data class CountParameter(
        @JsonName("contents_type") val contentsType: String = "rec",
        @JsonName("count") val count: String = "10"
    )
}
