/*
 * Turns the JSON reply body into RentInitialCostVisibleResponseDto with Gson. A syntax error
 * yields null and a recorded error code instead of an exception.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentInitialCostVisibleParser : ApiTask.Parser<RentInitialCostVisibleResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): RentInitialCostVisibleResponseDto? =
            try {
                Gson().fromJson<RentInitialCostVisibleResponseDto>(
                        responseBody, RentInitialCostVisibleResponseDto::class.java)
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught here, so any other exception from Gson still
                // propagates to the caller.
                errorCode = -3
                null
            }
}
