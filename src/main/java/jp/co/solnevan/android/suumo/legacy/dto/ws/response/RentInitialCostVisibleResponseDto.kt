/*
 * Holds the company and kiss code lists read by Gson from the short JSON keys "c" and "k".
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.google.gson.annotations.SerializedName

data class RentInitialCostVisibleResponseDto(
    @SerializedName("c") @JvmField val companyCodes: List<String> = listOf(),
    @SerializedName("k") @JvmField val kissCodes: List<String> = listOf()
)
