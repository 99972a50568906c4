/*
 * Turns a raw response body into a one-feed recommendation DTO for ApiTask, returning null on
 * failure and recording the reason in errorCode, which getErrorCode reads afterwards. Each parse
 * builds a reflective Moshi adapter, so the Kotlin nullability of the DTO fields decides what
 * counts as malformed.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import java.io.IOException

@OpenForTesting
open class KrPersonalizeTopRecommendParser : ApiTask.Parser<KrPersonalizeTopOneFeedRecommendResponseDto> {
    private var errorCode = 0
    override fun parse(responseBody: String): KrPersonalizeTopOneFeedRecommendResponseDto? {
        try {
            val moshi = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()

            val adapter = moshi.adapter(KrPersonalizeTopOneFeedRecommendResponseDto::class.java)
            // The return inside run exits parse itself; a literal null body, or {"meta":{}} with
            // no contents, gives -4.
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
            // A missing required meta or a wrongly typed field ends up here, so it gets the same
            // code as malformed text.
            errorCode = -3
            return null
        }
    }

    override fun getErrorCode() = errorCode
}
