/*
 * Turns a raw response string into a response DTO. On failure it returns null and records the
 * cause in errorCode for the ApiTask to read.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸レコメンドパーソナライズ版APIレスポンスのパーサー
 */
class RentRecommendPersonalizeParser : ApiTask.Parser<RentRecommendPersonalizeResponseDto> {

    // -3: 解析失敗, -4: レスポンスコードが成功以外
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentRecommendPersonalizeResponseDto? {
        try {
            val moshi = RentRecommendPersonalizeResponseDto.createMoshi()
            val data = moshi.fromJson(response)
            if (data == null) {
                errorCode = -3
                return null
            }
            // Only a meta response code of exactly "1" counts as success, so anything else, such
            // as "0", yields null with -4.
            if (data.meta.responseCode != "1") {
                errorCode = -4;
                return null
            }
            return data;
        } catch (t: Throwable) {
            errorCode = -3
            return null
        }
    }
}
