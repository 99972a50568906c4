/*
 * Turns a reservation response string into a KrReservationResponseDto with Moshi and reports
 * failure as null plus a numeric code instead of throwing. An empty body, or a body whose
 * top-level object has an integer errorCode, gives null with code -4. A Moshi exception or a null
 * Moshi result gives null with code -3. Callers read the code through getErrorCode after parse
 * returns null.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrReservationResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

/**
 * 反響処理パーサー
 */
@OpenForTesting
open class KrReservationParser : ApiTask.Parser<KrReservationResponseDto> {

    /**
     * Written only on failure and never reset, so after a later successful parse it still holds
     * the last failure seen by this instance.
     */
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): KrReservationResponseDto? {
        try {
            if (response.isNullOrEmpty()) {
                errorCode = -4
                return null
            }
        } catch (e: IOException) {
            errorCode = -3
            return null
        } catch (e: JSONException) {
            errorCode = -3
            return null
        } catch (e: JsonDataException) {
            errorCode = -3
            return null
        }

        try {
            var errCode: Int? = null
            try {
                // A missing key, a non-integer value or a body that org.json cannot parse throws
                // JSONException, which is ignored so that Moshi decides the outcome.
                errCode = JSONObject(response).getInt("errorCode")
            } catch (e: JSONException) {
                // NOP
            }

            // Any integer errorCode counts as an error response, including zero: {"errorCode":0}
            // still returns null with -4.
            if (errCode != null) {
                errorCode = -4
                return null
            }

            // KotlinJsonAdapterFactory makes Moshi build the DTO reflectively and honour Kotlin
            // nullability, so a missing non-null field throws JsonDataException and ends in -3.
            val result = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(KrReservationResponseDto::class.java)
                    .fromJson(response)
            // fromJson returns null for a literal JSON null body.
            if (result == null) {
                errorCode = -3
            }
            return result

        } catch (e: IOException) {
            errorCode = -3
            return null
        } catch (e: JSONException) {
            errorCode = -3
            return null
        } catch (e: JsonDataException) {
            errorCode = -3
            return null
        }
    }

}
