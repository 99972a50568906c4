/*
 * Builds the Karte API request parameters: one "bc" entry per property code in list order, then
 * the latest condition and property strings, then a fixed version.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

internal data class KarteRequestDto(
    val propertyCds: List<String> = emptyList(),
    val karteCondition: String = "",
    val karteProperty: String = ""
) : RequestDto {

    /**
     * ApiTask.Params に変換
     *
     * @return ApiTask.Params
     */
    override fun toParam(): List<ApiTask.Param> {
        // Example: propertyCds ["A","B"] with default strings gives five params: bc=A, bc=B, both
        // karte entries as "[]", and ver=1.
        val params: MutableList<ApiTask.Param> = ArrayList()
        for (propertyCd in propertyCds) {
            params.add(ApiTask.Param("bc", propertyCd))
        }
        // 空の場合は `[]` で固定とする
        params.add(ApiTask.Param("chintai_karte_latest_joken", if (karteCondition.isBlank()) "[]" else karteCondition))
        // 空の場合は `[]` で固定とする
        params.add(ApiTask.Param("chintai_karte_latest_bukken", if (karteProperty.isBlank()) "[]" else karteProperty))
        params.add(ApiTask.Param("ver", "1"))
        return params
    }

}
