/*
 * Decodes a personalised rent recommendation response with the DTO's Moshi adapter and accepts it
 * only when meta.responseCode is "1". A null result or a thrown failure gives code -3, and any
 * other response code gives -4.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸あなた向けおすすめ物件のレスポンスパーサ
 */
class RentRecommendListParser : ApiTask.Parser<RentRecommendListResponseDto?> {
    private var errorCode = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentRecommendListResponseDto? {
        try {
            val dto = RentRecommendListResponseDto.createMoshi().fromJson(response)
            if (dto == null) {
                errorCode = -3
                return null
            } else if (dto.meta.responseCode != "1") {
                errorCode = -4
                return null
            }
            return dto
        } catch (e: Throwable) {
            errorCode = -3
            return null
        }
    }
}
