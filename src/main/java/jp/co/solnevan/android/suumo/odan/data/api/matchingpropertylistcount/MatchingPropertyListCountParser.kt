/*
 * Turns a count response body into a MatchingPropertyListCountResponseDto, or null on failure, and
 * records an error code for the task to read. The body is first passed through
 * SuumoStringUtil.normalizeBreaks. Only the smatch.resultset object is then bound with Moshi.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@OpenForTesting
open class MatchingPropertyListCountParser : ApiTask.Parser<MatchingPropertyListCountResponseDto> {

    private var errorCode = 0

    override fun parse(response: String): MatchingPropertyListCountResponseDto? {
        return try {
            if (response == null) {
                errorCode = -4
                return null
            }

            // A body that lacks smatch or resultset throws JSONException, which the handler below
            // catches.
            val data = SuumoStringUtil.normalizeBreaks(response)
            val rootJsonObject = JSONObject(data)
                .getJSONObject("smatch")
                .getJSONObject("resultset")

            // A new Moshi instance with reflection-based Kotlin adapters is built on each call.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val countData = moshi
                .adapter(MatchingPropertyListCountResponseDto::class.java)
                .fromJson(rootJsonObject.toString())

            // fromJson returns null when resultset holds a JSON null.
            if (countData == null) {
                errorCode = -3
            }
            countData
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

    /**
     * Returns the code stored by the last parse that failed.
     */
    override fun getErrorCode(): Int {
        return errorCode
    }
}
