/*
 * Flattens a karte request into ApiTask parameters: one "bc" per property code, the latest
 * condition and property strings, and a fixed "ver" of 1.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentKarteRequestDto(
    val propertyCds: List<String> = emptyList(),
    val karteCondition: String = "",
    val karteProperty: String = ""
) : RequestDto {
    override fun toParam(): List<ApiTask.Param> {
        val result = mutableListOf<ApiTask.Param>()
        // Order and duplicates are kept, and an empty list adds no "bc" entries.
        propertyCds.forEach { propertyCd ->
            result.add(ApiTask.Param("bc", propertyCd))
        }
        // A blank value such as "   " is sent as "[]" rather than left out, so both keys are
        // always present.
        result.add(
            ApiTask.Param(
                "chintai_karte_latest_joken",
                karteCondition.takeUnless { it.isBlank() } ?: "[]"
            )
        )
        result.add(
            ApiTask.Param(
                "chintai_karte_latest_bukken",
                karteProperty.takeUnless { it.isBlank() } ?: "[]"
            )
        )
        result.add(ApiTask.Param("ver", "1"))
        return result
    }
}
