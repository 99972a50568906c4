/*
 * Turns a search-recommend response body into a DTO, or into null with an error code. The body is
 * parsed twice: org.json reads only meta.response_code, then Moshi maps the whole body.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
class MsPersonalizeSearchRecommendParser : ApiTask.Parser<MsPersonalizeSearchRecommendResponseDto> {

    /**
     * Starts at 0 and is changed only when parse fails: -4 means the server reported failure or
     * sent no contents, and -3 means the body could not be parsed.
     */
    private var _errorCode = 0
    override fun getErrorCode() = _errorCode

    override fun parse(responseBody: String): MsPersonalizeSearchRecommendResponseDto? { return try {
        val responseCode = JSONObject(responseBody)
            .getJSONObject("meta")
            .getString("response_code")
        // Any code other than the string "1", for example "0", fails with -4 before Moshi runs.
        if ("1" != responseCode) {
            // response reported failure
            _errorCode = -4
            return null
        }
        val moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(MsPersonalizeSearchRecommendResponseDto::class.java)
        val responseDto = moshi.fromJson(responseBody)
        // A response with code "1" but no contents is treated like a server failure.
        if (responseDto?.contents == null) {
            _errorCode = -4
            return null
        }
        responseDto
    } catch (e: IOException) {
        // response body could not be parsed
        _errorCode = -3
        null
    } catch (e: JSONException) {
        _errorCode = -3
        null
    } catch (e: JsonDataException) {
        _errorCode = -3
        null
    } }
}
