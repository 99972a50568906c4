/*
 * Decodes a scheduled search list response with the DTO's Moshi adapter after passing the text
 * through SuumoStringUtil.normalizeBreaks, and maps any thrown failure to null with code -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.createMoshi
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 定期検索一覧表示APIレスポンスパーサ
 */
@OpenForTesting
open class RentPropertyCassetteParser : ApiTask.Parser<RentPropertyCassetteResponseDto?> {
    /**
     * Set only in the catch block.
     */
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentPropertyCassetteResponseDto? {
        try {
            // A JSON null body returns null without setting errorCode, so a fresh instance still
            // reports 0.
            return RentPropertyCassetteResponseDto.createMoshi().fromJson(SuumoStringUtil.normalizeBreaks(response))
        } catch (e: Throwable) {
            errorCode = -3
            return null
        }
    }
}
