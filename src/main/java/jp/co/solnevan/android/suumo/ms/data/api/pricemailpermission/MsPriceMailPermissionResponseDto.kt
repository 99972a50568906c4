package jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission

import com.squareup.moshi.Json

/**
 * M物件 - 値下げ通知メール配信 レスポンスDTO
 */
data class MsPriceMailPermissionResponseDto(
    /** errorコード */
    @Json(name = "error")
    @JvmField val error: String,
    /** errorの説明 */
    @Json(name = "error_description")
    @JvmField val errorDescription: String
)
