/*
 * Feeds a response body to a Moshi adapter for KrPersonalizeTopResponseDto. On failure it returns
 * null and records a code, which getErrorCode exposes.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

@OpenForTesting
class KrPersonalizeTopParser : ApiTask.Parser<KrPersonalizeTopResponseDto> {

    private var errorCode = 0

    override fun parse(responseBody: String): KrPersonalizeTopResponseDto? {
        try {
            // KotlinJsonAdapterFactory makes the adapter build the Kotlin data classes through
            // their constructors, honouring non-null parameters.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(KrPersonalizeTopResponseDto::class.java)
            val dto = jsonAdapter.b(responseBody)
            // A missing DTO or a response without contents gives -4, which is distinct from the -3
            // used for exceptions.
            if (dto?.contents == null) {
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

    override fun getErrorCode(): Int {
        return errorCode
    }
}
