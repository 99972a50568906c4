/*
 * Turns a raw response body into a KarteResponseDto with Gson, for use as an ApiTask parser, while
 * getErrorCode reports the last failure seen.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.rent

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KarteResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

class KarteParser : ApiTask.Parser<KarteResponseDto> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode
    override fun parse(response: String): KarteResponseDto? {
        return try {
            GsonBuilder()
                    .create().fromJson(response, KarteResponseDto::class.java)
        } catch (e: JsonSyntaxException) {
            // Only malformed JSON is caught here: the caller gets null and reads -3 from
            // getErrorCode, while other exception types are not caught.
            errorCode = -3
            null
        }
    }
}
