/*
 * Turns a suggestion response body into MatchingPropertySuggestResponseDto with Moshi and keeps an
 * error code that ApiTask reads through getErrorCode. The body's line breaks are normalized, and
 * it is parsed with JSONObject before Moshi binds the re-serialized text. After binding, a
 * suggestion's suggestParams holding a Double is reduced to that single entry as an Int. Each
 * failure the parser catches returns null with code -3.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class MatchingPropertySuggestParser : ApiTask.Parser<MatchingPropertySuggestResponseDto> {

    /**
     * Starts at 0 and is only ever set to negative values.
     */
    private var errorCode: Int = 0

    override fun parse(string: String): MatchingPropertySuggestResponseDto? {
        try {
            if (string == null) {
                errorCode = -4
                return null
            }
            // Malformed JSON fails here as JSONException, before Moshi is involved.
            val jsonObject = JSONObject(SuumoStringUtil.normalizeBreaks(string))

            // JSON文字列をMatchingPropertySuggestResponseDtoクラスに変換する
            val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            val adapter = moshi.adapter(MatchingPropertySuggestResponseDto::class.java)
            val jsonString = jsonObject.toString()
            // If Moshi yields null, the code becomes -3 and the loop below is skipped, so null is
            // returned.
            val searches = adapter.fromJson(jsonString) ?: run {
                errorCode = -3
                null
            }

            // SuggestParamsの中で最初に見つかったDouble型の値をIntに変換し、
            // そのエントリだけのマップに置き換える
            searches?.suggestSearches?.forEach { matchingPropertySuggestPartsResponse ->
                val preGas2 = matchingPropertySuggestPartsResponse.suggestParams.entries.find {
                    it.value is Double
                }
                // Example: {"a":"x","b":3.7} becomes {"b":3}; every other entry is dropped and
                // toInt truncates the fraction.
                if (preGas2 != null) {
                    val param = preGas2.key
                    val v = preGas2.value as Double
                    matchingPropertySuggestPartsResponse.suggestParams = mapOf(param to v.toInt())
                }
            }
            return searches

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

    override fun getErrorCode(): Int = errorCode
}
