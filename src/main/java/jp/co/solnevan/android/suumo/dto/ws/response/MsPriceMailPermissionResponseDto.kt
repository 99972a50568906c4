/*
 * Same shape as the mail magazine response: two non-null error strings exposed as JvmField fields.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import kotlin.jvm.JvmField
import s4.f_2

data class MsPriceMailPermissionResponseDto(
    @JvmField @f_2(name = "error") val error: String,
    @JvmField @f_2(name = "error_description") val errorDescription: String
)
