/*
 * Moshi-mapped error body with a required error code and description, both non-null strings.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json

import kotlin.jvm.JvmField

data class MsMailMagazineResponseDto(
    @Json(name = "error")
    @JvmField
    val error: String,
    @Json(name = "error_description")
    @JvmField
    val errorDescription: String
)
