/*
 * Parses a raw response body into a KrPersonalizeTopRecommendResponseDto using Moshi's Kotlin
 * reflection adapter. When parsing fails or the result has no contents, it returns null and stores
 * a negative code that callers read through getErrorCode.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

@OpenForTesting
open class KrPersonalizeTopRecommendParser :
    ApiTask.Parser<KrPersonalizeTopRecommendResponseDto> {
    /**
     * This is only written on failure paths, so after a successful parse it keeps whatever code
     * the last failed call stored.
     */
    private var errorCode: Int = 0
    override fun getErrorCode() = errorCode

    override fun parse(responseBody: String): KrPersonalizeTopRecommendResponseDto? {
        return try {
            val moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
            val data = moshi.adapter(KrPersonalizeTopRecommendResponseDto::class.java)
                .fromJson(responseBody)
            // Two cases set -4: fromJson returning null, as it does for a JSON null body, and a
            // parsed object whose contents is null. Unreadable or malformed input instead falls
            // into the catch blocks and sets -3.
            if (data?.contents == null) {
                errorCode = -4
                return null
            }
            data
        } catch (e: IOException) {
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
}
