/*
 * Maps smatch.resultset from the line-break-normalized response into a PropertyListResponseDto
 * using Gson. A JSONException from a missing key or a Gson JsonSyntaxException gives null. No
 * state is kept, and errorCode does not depend on how parsing went.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

@OpenForTesting
open class PropertyListParser : ApiTask.Parser<PropertyListResponseDto?> {
    /**
     * Nothing is stored, so this reads -3 every time, even after a successful parse.
     */
    override val errorCode: Int
        get() = -3

    override fun parse(response: String): PropertyListResponseDto? {
        try {
            val jsonObject = JSONObject(SuumoStringUtil.normalizeBreaks(response))
            val smatchJsonObject = jsonObject.getJSONObject("smatch")
            val resultsetJsonObject = smatchJsonObject.getJSONObject("resultset")
            // Built only after both getJSONObject calls succeed, with a new instance per call.
            val gson = GsonBuilder().create()
            return gson.fromJson(resultsetJsonObject.toString(), PropertyListResponseDto::class.java)
        } catch (e: JSONException) {
            return null
        } catch (e: JsonSyntaxException) {
            return null
        }
    }
}
