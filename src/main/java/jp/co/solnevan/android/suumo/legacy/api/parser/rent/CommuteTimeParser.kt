/*
 * Decodes a commute time response with the DTO's own Moshi adapter and turns any failure into null
 * with error code -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommuteTimeResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 通勤時間APIのレスポンスパーサー
 */
class CommuteTimeParser : ApiTask.Parser<CommuteTimeResponseDto> {

    private var errorCode = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): CommuteTimeResponseDto? {
        try {
            // The let block returns from parse itself, so a JSON null body gives null with -3.
            return CommuteTimeResponseDto.createMoshi().fromJson(response) ?: let {
                errorCode = -3
                return null
            }
        } catch (e: Throwable) {
            errorCode = -3
            return null
        }
    }

}
