/*
 * Decodes the PV count response with the adapter from RentPvCountResponseDto.createMoshi and
 * returns the DTO only when meta.responseCode is "1"; every other outcome returns null with
 * errorCode set.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPvCountResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸のPV数カウントパーサ
 */
class RentPvCountParser : ApiTask.Parser<RentPvCountResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): Any? {
        var dto: RentPvCountResponseDto? = null
        try {
            val parsed = RentPvCountResponseDto.createMoshi().fromJson(response)
            when {
                parsed == null -> errorCode = -3
                // For example, responseCode "0" sets -4 and leaves dto null, unlike a parser that
                // hands back the DTO together with -4.
                parsed.meta.responseCode != "1" -> errorCode = -4
                else -> dto = parsed
            }
        } catch (t: Throwable) {
            // Catching Throwable folds every failure, including adapter creation and missing
            // fields, into -3.
            errorCode = -3
        }
        return dto
    }
}
