/*
 * Decodes the initial-cost visibility response with Gson; only malformed JSON is flagged, as -3,
 * and no response code is checked here.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentInitialCostVisibleResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸の初期費用表示チェックAPIパーサ
 */
class RentInitialCostVisibleParser : ApiTask.Parser<RentInitialCostVisibleResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): Any? {
        var result: RentInitialCostVisibleResponseDto? = null

        // Gson fills fields by reflection without honoring Kotlin non-null types, so fields absent
        // from the JSON can be left null.
        try { result = Gson().fromJson(responseBody, RentInitialCostVisibleResponseDto::class.java) } catch (jse: JsonSyntaxException) {
            errorCode = -3
        }

        return result
    }

}
