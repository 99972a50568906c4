/*
 * Extracts the smatch.resultset object from a rent inquiry input response and hands its text to
 * the DTO's own parse, turning any exception into null with code -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONObject

/**
 * 賃貸物件一覧の問い合わせ入力情報のレスポンスパーサ
 */
class RentPropertyListInquiryInputParser : ApiTask.Parser<RentPropertyListInquiryInputResponseDto> {

    private var errorCode = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentPropertyListInquiryInputResponseDto? {

        try {
            // The body must nest the objects as {"smatch":{"resultset":{...}}}. A missing level
            // throws JSONException and ends in -3.
            val resultJson: JSONObject = JSONObject(SuumoStringUtil.normalizeBreaks(response)).getJSONObject("smatch").getJSONObject("resultset")
            // Whatever the DTO's parse returns, null included, is passed through, and any
            // Exception it throws also gives -3.
            return RentPropertyListInquiryInputResponseDto.parse(resultJson.toString())
        } catch (e: Exception) {
            errorCode = -3
            return null
        }
    }

}
