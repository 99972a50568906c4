/*
 * Turns a response string into a CompanyResponseDto. Line breaks are normalized first, org.json
 * walks down to smatch.resultset, and Moshi maps that object. It returns null when itemH is null
 * or empty, or when parsing fails. JSONException, JsonDataException and IOException set errorCode
 * to -3; any other exception also returns null but leaves errorCode unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

class CompanyParser : ApiTask.Parser<CompanyResponseDto?> {

    /**
     * Starts at 0 and is only ever set to -3; parse never sets it back.
     */
    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): CompanyResponseDto? {
        // A new Moshi instance with the reflection-based Kotlin adapter factory is built on every
        // call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(CompanyResponseDto::class.java)

        try {
            val jsonObject = JSONObject(SuumoStringUtil.normalizeBreaks(response))
            // getJSONObject throws JSONException when a key is missing, which ends up as errorCode
            // -3.
            val smatchJsonObject = jsonObject.getJSONObject("smatch")
            val resultsetJsonObject = smatchJsonObject.getJSONObject("resultset")
            val companyResponseDto = jsonAdapter.fromJson(resultsetJsonObject.toString())
            // The safe call also covers a null DTO. Both cases return null without touching
            // errorCode.
            if (companyResponseDto?.itemH.isNullOrEmpty()) {
                return null
            }
            return companyResponseDto
        } catch (e: Exception) {
            when (e) {
                is JSONException,
                is JsonDataException,
                is IOException,
                -> errorCode = -3
            }
            // Reached for every caught exception, whether or not it was one of the three listed
            // types.
            return null
        }
    }
}
