/*
 * Decodes the inquiry-count reply with the Moshi adapter, after normalizing its line breaks. Any
 * failure is turned into a null result and a recorded error code.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinquirycount

import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentInquiryCountParser : ApiTask.Parser<RentInquiryCountResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentInquiryCountResponseDto? =
            try {
                RentInquiryCountResponseDto.createMoshi().fromJson(SuumoStringUtil.normalizeBreaks(response))
            } catch (e: Throwable) {
                errorCode = -3
                null
            }
}
