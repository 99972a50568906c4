/*
 * Checks the response envelope before mapping the body to RentContentsOrderResponseDto with Moshi.
 * It records an error code that getErrorCode exposes.
 */
package jp.co.solnevan.android.suumo.rent.api.rentcontentsorder

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

/**
 * 賃貸コンテンツ注文 API Parser.
 */
class RentContentsOrderParser : ApiTask.Parser<RentContentsOrderResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode


    override fun parse(responseBody: String): RentContentsOrderResponseDto? {
        try {
            // A missing meta object or response_code key throws JSONException, which leads to the
            // -3 branch.
            val meta = JSONObject(responseBody).getJSONObject("meta").getString("response_code")
            // Only the exact string "1" counts as success. For example, "0" sets -4 and skips
            // Moshi parsing.
            if ("1" != meta) {
                errorCode = -4;
                return null
            }
            // A new Moshi instance is built on every parse call.
            return Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(RentContentsOrderResponseDto::class.java)
                    .fromJson(responseBody) ?: run {
                errorCode = -4;
                null
            }
        } catch (e: IOException) {
            errorCode = -3
        } catch (e: JSONException) {
            errorCode = -3
        } catch (e: JsonDataException) {
            errorCode = -3
        }

        return null
    }
}
