/*
 * Reads smatch.resultset.item from the line-break-normalized response and maps only the first
 * element of that array with Gson into a PropertyListDetailResponseDto. Any later elements are
 * ignored. An empty array returns null without setting an error code. JSONException sets errorCode
 * to -3; Gson exceptions are not caught here.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.GsonBuilder

@OpenForTesting
open class PropertyListDetailParser : ApiTask.Parser<PropertyListDetailResponseDto?> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): PropertyListDetailResponseDto? {
        // A new Gson instance is built on every call.
        val gson = GsonBuilder().create()
        try {
            val jsonObject = JSONObject(SuumoStringUtil.normalizeBreaks(response))
            val smatchJsonObject = jsonObject.getJSONObject("smatch")
            val resultsetJsonObject = smatchJsonObject.getJSONObject("resultset")
            // 0個の場合に対応
            val itemJsonArray = resultsetJsonObject.getJSONArray("item")
            // For example, "item": [] returns null with errorCode unchanged, while a two-element
            // array maps only its first element.
            if (itemJsonArray.length() > 0) {
                val itemJsonObject = itemJsonArray.getJSONObject(0)
                // The element is turned back into text so Gson can read it. Gson parse errors
                // leave this method uncaught.
                return gson.fromJson(itemJsonObject.toString(), PropertyListDetailResponseDto::class.java)
            }
        } catch (e: JSONException) {
            errorCode = -3
        }
        // Reached both for an empty array and after a JSONException.
        return null
    }
}
