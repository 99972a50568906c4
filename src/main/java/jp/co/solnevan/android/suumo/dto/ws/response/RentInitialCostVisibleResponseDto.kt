/*
 * Holds the companyCodes and kissCodes lists read from JSON keys c and k; each list defaults to
 * empty when its key is absent.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import serialkey.Json

data class RentInitialCostVisibleResponseDto(
    @JvmField @field:Json("c") val companyCodes: List<String> = emptyList(),
    @JvmField @field:Json("k") val kissCodes: List<String> = emptyList(),
)
