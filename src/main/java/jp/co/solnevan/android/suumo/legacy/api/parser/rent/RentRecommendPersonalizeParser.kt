/*
 * Decodes the personalized rent recommendation response through
 * RentRecommendPersonalizeResponseDto.createMoshi; a success code of "1" returns the DTO, while
 * any other code or any failure returns null.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸のパーソナルおすすめ物件APIのパーサ
 */
class RentRecommendPersonalizeParser : ApiTask.Parser<RentRecommendPersonalizeResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): Any? {
        var dto: RentRecommendPersonalizeResponseDto? = null
        try {
            val parsed = RentRecommendPersonalizeResponseDto.createMoshi().fromJson(response)
            when {
                // Order matters: the null check must come first so that parsed.meta is only read
                // on a decoded object. A code like "0" then falls to -4.
                parsed == null -> errorCode = -3
                parsed.meta.responseCode != "1" -> errorCode = -4
                else -> dto = parsed
            }
        } catch (t: Throwable) {
            // Any Throwable, from adapter creation or decoding, is reported as -3.
            errorCode = -3
        }
        return dto
    }

}
