/*
 * Holds the two code lists of the reply, read by Gson from the JSON keys "c" and "k".
 */
package jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class RentInitialCostVisibleResponseDto(
        @SerializedName("c") @JvmField val companyCodes: List<String> = emptyList(),
        @SerializedName("k") @JvmField val kissCodes: List<String> = emptyList()
)
