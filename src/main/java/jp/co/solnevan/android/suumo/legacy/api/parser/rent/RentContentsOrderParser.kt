/*
 * Checks meta.response_code with org.json before decoding the whole body into
 * RentContentsOrderResponseDto with Moshi, so a non-success response is never fully decoded. A
 * code other than "1" gives -4 and a null result, and any JSON or decoding exception gives -3.
 * errorCode is set only on failure and never cleared.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class RentContentsOrderParser : ApiTask.Parser<RentContentsOrderResponseDto> {
    override fun parse(responseBody: String): Any? {
        var response: RentContentsOrderResponseDto? = null
        try {
            // Needs a top-level object holding a meta object with response_code; if either is
            // absent, or the text is not a JSON object, JSONException is thrown and caught as -3.
            // For example, response_code "0" yields -4 without running Moshi.
            if ("1" != JSONObject(responseBody).getJSONObject("meta").getString("response_code")) {
                errorCode = -4
            } else {
                response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(RentContentsOrderResponseDto::class.java).fromJson(responseBody)
                if (response == null) {
                    errorCode = -4
                }
            }
        } catch (e: IOException) {
            errorCode = -3
        } catch (e: JSONException) {
            errorCode = -3
        } catch (e: JsonDataException) {
            errorCode = -3
        }

        return response
    }

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode
}
