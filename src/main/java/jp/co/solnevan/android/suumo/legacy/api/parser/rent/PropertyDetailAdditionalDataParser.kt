/*
 * Parses a property detail response string into a PropertyDetailResponseDto. Line breaks are
 * normalized, the text is checked as a JSON object and re-serialized, and the result is mapped
 * with Gson. On failure it returns null and records -3, which getErrorCode reports afterwards.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONObject

@OpenForTesting
open class PropertyDetailAdditionalDataParser : ApiTask.Parser<PropertyDetailResponseDto?> {

    private var errorCode: Int = 0

    /**
     * エラーコード取得
     *
     * @return エラーコード
     */
    final override fun getErrorCode(): Int {
        return errorCode
    }

    /**
     * パース
     *
     * @param response API結果
     * @return パース結果DTO
     */
    final override fun parse(response: String): PropertyDetailResponseDto? {
        try {
            val json = JSONObject(SuumoStringUtil.normalizeBreaks(response))
            return GsonBuilder().create().fromJson(json.toString(), PropertyDetailResponseDto::class.java)
        } catch (e: Throwable) {
            // Every Throwable lands here, including a body that is not a JSON object; a later
            // successful parse leaves the -3 unchanged.
            errorCode = -3
            return null
        }
    }
}
