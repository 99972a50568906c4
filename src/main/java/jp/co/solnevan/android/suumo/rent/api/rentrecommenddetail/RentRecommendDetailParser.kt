/*
 * Turns the JSON response text into a response DTO, or into null with an error code that ApiTask
 * can read through getErrorCode. The code is -3 when Moshi returns null or throws. It is -4 when
 * meta.responseCode is anything other than "1".
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * おすすめ物件詳細 DSレコメンド 取得
 */
class RentRecommendDetailParser : ApiTask.Parser<RentRecommendDetailResponseDto?> {

    /** エラーコード */
    private var errorCode: Int = 0

    /**
     * パース
     *
     * @param response レスポンス文字列
     */
    override fun parse(response: String): RentRecommendDetailResponseDto? {
        return try {
            val dto = RentRecommendDetailResponseDto.createMoshi().fromJson(response)
            if (dto == null) {
                // 解析エラー
                errorCode = -3
                null
            } else if (dto.meta.responseCode != "1") {
                // サーバエラー
                errorCode = -4
                null
            } else {
                dto
            }
        } catch (e: Throwable) {
            // 解析エラー
            errorCode = -3
            null
        }
    }

    /**
     * エラーコード取得
     */
    override fun getErrorCode(): Int {
        return errorCode
    }
}
