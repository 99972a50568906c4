/*
 * Reads a response body into MsPriceMailPermissionResponseDto using Moshi. A zero-length body is
 * accepted and answered with a DTO made from two empty strings. Only a failed mapping of a
 * non-empty body returns null with errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsPriceMailPermissionResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * 相場情報メール送信可否判定APIのパーサ
 */
@OpenForTesting
open class MsPriceMailPermissionParser : ApiTask.Parser<MsPriceMailPermissionResponseDto> {

    /**
     * Only ever assigned -3, after Moshi fails on a non-empty body.
     */
    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsPriceMailPermissionResponseDto? {
        var result: MsPriceMailPermissionResponseDto? = null
        try {
            // On the empty branch no parser runs, so no exception is possible there and errorCode
            // keeps whatever value it already had.
            result = if (responseBody.isEmpty()) {
                // なくても正常
                MsPriceMailPermissionResponseDto("", "")
            } else {
                // Moshi maps whatever fields the body has. Nothing here checks a status code, so
                // only a mapping error counts as failure.
                Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build().adapter(MsPriceMailPermissionResponseDto::class.java).fromJson(responseBody)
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
