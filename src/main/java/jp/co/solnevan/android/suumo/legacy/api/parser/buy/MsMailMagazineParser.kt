/*
 * Converts a response body into MsMailMagazineResponseDto via Moshi. An empty body counts as
 * success and yields a DTO built from two empty strings rather than null. A non-empty body that
 * cannot be mapped returns null with errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsMailMagazineResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * ユーザメールマガジン登録状態取得のパーサ
 */
@OpenForTesting
open class MsMailMagazineParser : ApiTask.Parser<MsMailMagazineResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsMailMagazineResponseDto? {
        var result: MsMailMagazineResponseDto? = null
        try {
            // Only a zero-length string takes the success branch; a whitespace-only body is not
            // empty and goes to Moshi.
            result = if (responseBody.isEmpty()) {
                // なくても正常
                MsMailMagazineResponseDto("", "")
            } else {
                // No status field is examined, so any body Moshi can map is returned as the
                // result.
                Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build().adapter(MsMailMagazineResponseDto::class.java).fromJson(responseBody)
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
