/*
 * Parses the top recommendation response body into its DTO for ApiTask, giving null on any failure
 * and leaving the reason in errorCode for getErrorCode. The adapter is built by reflection on
 * every call, so a missing non-null field such as meta fails the parse.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import java.io.IOException

@OpenForTesting
open class KrPersonalizeTopParser : ApiTask.Parser<KrPersonalizeTopRecommendResponseDto> {
    private var errorCode = 0
    override fun parse(responseBody: String): KrPersonalizeTopRecommendResponseDto? {
        try {
            val moshi = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()

            val adapter = moshi.adapter(KrPersonalizeTopRecommendResponseDto::class.java)
            // Non-local return: when fromJson yields null or contents is absent, parse returns
            // null with -4; otherwise the DTO itself is returned.
            return adapter.fromJson(responseBody).run {
                if (this?.contents == null) {
                    // no response or no contents
                    errorCode = -4
                    return null
                } else {
                    this
                }
            }
        } catch (e: IOException) {
            // malformed response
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

    override fun getErrorCode() = errorCode
}
