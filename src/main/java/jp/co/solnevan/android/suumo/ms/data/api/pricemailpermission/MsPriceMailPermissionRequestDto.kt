/*
 * Holds the price-drop mail request inputs, and toParam flattens them into six request parameters:
 * three taken from the fields and three fixed.
 */
package jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * M物件 - 値下げ通知メール配信 リクエストDTO
 */
data class MsPriceMailPermissionRequestDto(
        /** メール送信先 */
        @JvmField val email: String? = null,
        /** カンマ区切りで送信するリスト */
        @JvmField val ncList: List<String> = emptyList(),
        /** デバイスID */
        @Json(name = "uu_id") @JvmField val uuId: String? = null
) : RequestDto {

    override fun toParam(): List<ApiTask.Param> {

        val paramList = ArrayList<ApiTask.Param>()
        paramList.add(ApiTask.Param("email", email))
        // Joined with commas, so ["a","b"] becomes "a,b", and an empty list gives an empty string.
        paramList.add(ApiTask.Param("ncList", ncList.joinToString(",")))
        paramList.add(ApiTask.Param("deviceKbn", "3")) // 固定値
        paramList.add(ApiTask.Param("ryunyuShu", "1")) // 固定値
        // Sent under the key uuid; the uu_id name from the Moshi annotation plays no part here.
        paramList.add(ApiTask.Param("uuid", uuId))
        paramList.add(ApiTask.Param("platformKbn", "2")) // 固定値

        return paramList
    }
}
