/*
 * Decodes the recommend-inquiry response with the DTO's Moshi adapter and accepts it only when
 * meta.responseCode is the string "1". Any other outcome returns null and leaves a code for
 * getErrorCode.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentRecommendInquiryParser : ApiTask.Parser<RentRecommendInquiryResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): RentRecommendInquiryResponseDto? {
        return try {
            val result =
                RentRecommendInquiryResponseDto.createMoshi()
                    .fromJson(responseBody)
            when {
                result == null -> {
                    errorCode = -3
                    null
                }
                // This case parsed but was rejected: a responseCode of "0" gives -4, kept apart
                // from the -3 set for input that did not parse or threw.
                result.meta.responseCode != "1" -> {
                    errorCode = -4
                    null
                }
                else -> result
            }
        } catch (e: Throwable) {
            errorCode = -3
            null
        }
    }
}
