/*
 * Turns the conversion API response body into MatchingConditionConvertResponseDto. On failure it
 * returns null and records an error code that the caller can read through getErrorCode. The code
 * is -4 when the response has no search conditions and -3 for unreadable or mistyped JSON.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * マッチング条件変換APIのレスポンスのパーサー
 */
@OpenForTesting
open class MatchingConditionConvertRequestDtoParser :
    ApiTask.Parser<MatchingConditionConvertResponseDto> {

    /**
     * This is per-instance state that starts at 0. Success never resets it, so a reused parser
     * keeps the code of an earlier failure.
     */
    private var errorCode: Int = 0

    override fun parse(responseBody: String): MatchingConditionConvertResponseDto? {
        try {
            val moshi: Moshi =
                Moshi
                    .Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            val dto = moshi
                .adapter(MatchingConditionConvertResponseDto::class.java)
                .fromJson(responseBody)
            // This branch covers both a body that parses to null, such as the literal null, and a
            // response whose searchParams is absent.
            if (dto?.searchParams == null) {
                // 検索条件が含まれていない
                errorCode = -4
                return null
            }
            return dto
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
