/*
 * Turns the mail-magazine fields into flat query parameters, each passed to Param as is, even when
 * null.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest
import json.JsonName
import jp.co.solnevan.android.suumo.dto.RequestDto
import kotlin.jvm.JvmField

/**
 * WSリクエストDto メールマガジンリクエスト
 */
data class MsMailMagazineRequestDto(
    @JvmField
    val msc: String? = null,

    @JvmField
    val email: String? = null,

    @JsonName(name = "uu_id")
    @JvmField
    val uuId: String? = null

) : RequestDto {

    override fun toParam(): List<ApiRequest.Param> {
        val params = mutableListOf<ApiRequest.Param>()
        params.add(ApiRequest.Param("msc", msc))
        params.add(ApiRequest.Param("email", email))
        params.add(ApiRequest.Param("uu_id", uuId))
        // Always appended last, so the list has four entries whatever the fields hold.
        params.add(ApiRequest.Param("fmt", "1"))
        return params
    }
}
