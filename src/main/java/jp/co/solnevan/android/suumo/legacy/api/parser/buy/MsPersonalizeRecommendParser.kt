/*
 * Produces a MsPersonalizeRecommendResponseDto from a response body in two passes: org.json reads
 * meta.response_code, and only a value of "1" lets Moshi map the full body. A mapped result
 * without contents is discarded. parse returns either a DTO with contents or null, and errorCode
 * records the reason for every null.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class MsPersonalizeRecommendParser : ApiTask.Parser<MsPersonalizeRecommendResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsPersonalizeRecommendResponseDto? {
        var result: MsPersonalizeRecommendResponseDto? = null
        try {
            val json = JSONObject(responseBody)
            // getJSONObject and getString throw JSONException when a key is absent, so a body
            // lacking meta or response_code becomes -3, not -4.
            val metaJson = json.getJSONObject("meta")

            if ("1" != metaJson.getString("response_code")) {
                errorCode = -4
            } else {
                result = Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build().adapter(MsPersonalizeRecommendResponseDto::class.java).fromJson(responseBody)
                // Clearing result here keeps a DTO without contents from being returned, and it
                // reports the same -4 as a bad status.
                if (result?.contents == null) {
                    errorCode = -4
                    result = null
                }
            }
        } catch (ignored: IOException) {
            errorCode = -3
        } catch (ignored: JSONException) {
            errorCode = -3
        } catch (ignored: JsonDataException) {
            errorCode = -3
        }

        return result
    }

}
