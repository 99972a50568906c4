/*
 * Turns a recommend response body into MsPersonalizeRecommendResponseDto, or into null with a code
 * exposed through getErrorCode. The body is parsed twice, first with org.json to check that
 * meta.response_code equals "1" and then with Moshi into the DTO. errorCode becomes -4 when that
 * code differs or contents is null, and -3 when either parse throws.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class MsPersonalizeRecommendParser : ApiTask.Parser<MsPersonalizeRecommendResponseDto> {
    private var errorCode = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsPersonalizeRecommendResponseDto? {
        try {
            val json = JSONObject(responseBody)
            // A missing meta object or response_code throws JSONException, which the catch below
            // turns into -3.
            val meta = json.getJSONObject("meta")
            val responseCode = meta.getString("response_code")
            if ("1" != responseCode) {
                this.errorCode = -4
                return null
            }

            // A fresh Moshi with the Kotlin reflection adapter is built on every call.
            val moshi = Moshi.Builder().apply {
                add(KotlinJsonAdapterFactory())
            }.build()
            val adapter = moshi.adapter(MsPersonalizeRecommendResponseDto::class.java)
            val dto = adapter.fromJson(responseBody)
            if (dto == null || dto.contents == null) {
                this.errorCode = -4
                return null
            }
            return dto
        } catch (e: IOException) {
            this.errorCode = -3
        } catch (e: JSONException) {
            this.errorCode = -3
        } catch (e: JsonDataException) {
            this.errorCode = -3
        }
        return null
    }
}
