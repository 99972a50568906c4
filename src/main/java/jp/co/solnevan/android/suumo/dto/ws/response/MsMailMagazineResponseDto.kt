/*
 * Immutable pair of non-null error and error description strings, exposed as plain Java fields
 * through JvmField.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import kotlin.jvm.JvmField
import s4.f_2

data class MsMailMagazineResponseDto(
    @JvmField @f_2(name = "error") val error: String,
    @JvmField @f_2(name = "error_description") val errorDescription: String
)
