/*
 * Reads a property detail response with org.json and converts only the first resultList entry into
 * a Result with Gson. An "error" key gives null with code -4. A JSON structure failure gives null
 * with code -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 物件詳細取得APIレスポンスパーサ
 */
@OpenForTesting
open class PropertyDetailParser : ApiTask.Parser<PropertyDetailResponseDto.Result?> {

    private var errorCode = 0

    override fun getErrorCode(): Int = errorCode


    override fun parse(response: String): PropertyDetailResponseDto.Result? {
        try {
            // The raw text goes through SuumoStringUtil.normalizeBreaks before org.json parses it.
            val json: JSONObject = JSONObject(SuumoStringUtil.normalizeBreaks(response))
            // Only the key's presence is checked, not its value.
            if (json.has("error")) {
                errorCode = -4
                return null
            }

            // A missing or non-array resultList throws JSONException and ends in -3.
            val resultList: JSONArray = json.getJSONArray("resultList")
            // An empty array skips the conversion and falls through to return null with errorCode
            // unchanged.
            if (resultList.length() != 0) {
                // The first entry is serialised back to text so that Gson can map it onto Result.
                return GsonBuilder()
                    .create()
                    .fromJson(resultList.getJSONObject(0).toString(), PropertyDetailResponseDto.Result::class.java)
            }

        } catch (e: JSONException) {
            errorCode = -3
        }

        return null
    }
}
