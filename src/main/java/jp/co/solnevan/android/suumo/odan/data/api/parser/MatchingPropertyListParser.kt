/*
 * Turns a raw matching-property-list response into a MatchingPropertyListResponseDto. org.json
 * pulls out the nested smatch.resultset object, and that object's text is handed to a Moshi
 * adapter built with Kotlin reflection. parse returns the DTO or null, and it records each failure
 * in errorCode, which callers read through getErrorCode after parse has run. parse only ever
 * writes negative codes and never writes 0 back, so errorCode holds the code of the last failure.
 */
package jp.co.solnevan.android.suumo.odan.data.api.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto

import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
class MatchingPropertyListParser : ApiTask.Parser<MatchingPropertyListResponseDto> {

    private var errorCode: Int = 0

    override fun parse(response: String): MatchingPropertyListResponseDto? {
        return try {
            response?.let {
                val jsonText = SuumoStringUtil.normalizeBreaks(it)
                // getJSONObject throws JSONException when either key is missing or is not an
                // object, and the catch below turns that into -3 and a null result.
                JSONObject(jsonText).getJSONObject("smatch").getJSONObject("resultset")
                    .let { json ->
                        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                            .adapter(MatchingPropertyListResponseDto::class.java)
                            .fromJson(json.toString())
                    }
                    .also { dto ->
                        if (dto == null) {
                            errorCode = -3
                        }
                    }
            }.also {
                if (response == null) {
                    errorCode = -4
                }
            }
        } catch (e: IOException) {
            // Moshi raises IOException for malformed text and JsonDataException when a field's
            // type does not fit the DTO; like JSONException, both give -3 and null.
            errorCode = -3
            null
        } catch (e: JSONException) {
            errorCode = -3
            null
        } catch (e: JsonDataException) {
            errorCode = -3
            null
        }
    }

    override fun getErrorCode(): Int {
        return errorCode
    }
}
