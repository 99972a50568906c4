/*
 * Turns a response body into a RentRecommendInquiryResponseDto, returning null on failure and
 * recording the reason in errorCode for getErrorCode.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentRecommendInquiryParser(private var errorCode: Int = 0) :
    ApiTask.Parser<RentRecommendInquiryResponseDto> {

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): RentRecommendInquiryResponseDto? {
        try {
            val dto = RentRecommendInquiryResponseDto.createMoshi().fromJson(responseBody)
            // -3 marks a body that parses to null or throws anything; -4 marks a parsed response
            // whose meta.responseCode is not "1".
            if (dto == null) {
                errorCode = -3
                return null
            }
            val rc = dto.meta.responseCode
            if (rc != "1") {
                errorCode = -4
                return null
            }
            // A successful parse leaves errorCode unchanged.
            return dto
        } catch (e: Throwable) {
            errorCode = -3
            return null
        }
    }
}
