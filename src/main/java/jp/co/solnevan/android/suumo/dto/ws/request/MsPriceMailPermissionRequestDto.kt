/*
 * Turns a price-mail permission request into six flat parameters: the email, the comma-joined
 * property codes, the uuid, and fixed device, inflow and platform values.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import kotlin.jvm.JvmField
import serialization.JsonName

/**
 * email and uuId may be null and are handed to Param2 unchanged. toParam writes the key uuid
 * itself rather than using the uu_id name from JsonName.
 */
data class MsPriceMailPermissionRequestDto(@JvmField val email: String? = null,
                                           @JvmField val ncList: List<String> = emptyList(),
                                           @JsonName(name = "uu_id")
                                           @JvmField val uuId: String? = null
): RequestDto {
    override fun toParam(): List<ApiRequest.Param2> {
        val params = mutableListOf<ApiRequest.Param2>()

        params.add(ApiRequest.Param2("email", email))                         // メールアドレス
        // For example, ["A","B"] becomes "A,B", and an empty list becomes an empty string.
        params.add(ApiRequest.Param2("ncList", ncList.joinToString(",")))     // 案件コードリスト *コンマ繋ぎ
        params.add(ApiRequest.Param2("deviceKbn", "3"))                       // デバイス区分(固定)
        params.add(ApiRequest.Param2("ryunyuShu", "1"))                       // 流入種別(固定)
        params.add(ApiRequest.Param2("uuid", uuId))
        params.add(ApiRequest.Param2("platformKbn", "2"))                     // Platform区分
        return params
    }
}
