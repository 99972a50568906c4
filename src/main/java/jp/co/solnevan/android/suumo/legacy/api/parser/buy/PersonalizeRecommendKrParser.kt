/*
 * Decodes a personalised recommendation response with Moshi and accepts it only when
 * meta.responseCode is "1" and contents is present. A rejected body gives null with code -4, and a
 * decoding exception gives null with code -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PersonalizeRecommendKrResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

@OpenForTesting
open class PersonalizeRecommendKrParser : ApiTask.Parser<PersonalizeRecommendKrResponseDto> {

    /**
     * Set only on failure and never cleared by a successful parse.
     */
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): PersonalizeRecommendKrResponseDto? {
        try {
            val result = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(PersonalizeRecommendKrResponseDto::class.java)
                    .fromJson(response)
            // The safe call means a missing meta fails the "1" check. Example: responseCode "1"
            // with non-null contents is returned; "0", a null meta or null contents each return
            // null with -4.
            if(result == null || result.meta?.responseCode != "1" || result.contents == null) {
                errorCode = -4
                return null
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
