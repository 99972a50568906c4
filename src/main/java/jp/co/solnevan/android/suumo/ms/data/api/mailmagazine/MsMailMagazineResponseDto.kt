package jp.co.solnevan.android.suumo.ms.data.api.mailmagazine

import com.squareup.moshi.Json

/** 購読登録APIレスポンスDto */
data class MsMailMagazineResponseDto(
    @Json(name= "error")
    val error: String,
    @Json(name= "error_description")
    val errorDescription: String
)
