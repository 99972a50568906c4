/*
 * Decodes a property-detail recommendation response into KrPropertyDetailRecommendResponseDto with
 * Moshi and keeps a failure code that callers read through getErrorCode after parse returns. A
 * decoding exception sets -3, and a decoded body whose meta.responseCode is not "1" sets -4.
 * errorCode is set only on failure and never reset, so it keeps the last failure across calls on
 * one instance.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException

@OpenForTesting
open class KrPropertyDetailRecommendParser : ApiTask.Parser<KrPropertyDetailRecommendResponseDto> {

    override fun parse(s: String): Any? {
        var response: KrPropertyDetailRecommendResponseDto? = null
        try {
            if (s == null) {
                errorCode = -4
            } else {
                // A new Moshi with the Kotlin reflection adapter is built on each call, and that
                // adapter throws JsonDataException when a required non-null property is missing.
                response = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(KrPropertyDetailRecommendResponseDto::class.java).fromJson(s)
                if (response == null) {
                    errorCode = -3
                } else if ("1" != response.meta.responseCode) {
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
