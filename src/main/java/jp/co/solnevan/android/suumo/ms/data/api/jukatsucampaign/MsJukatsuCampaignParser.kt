/*
 * Decodes a response body into MsJukatsuCampaignResponseDto with Moshi's reflective Kotlin
 * adapter. When decoding throws an I/O, JSON or data-mismatch exception, parse returns null and
 * stores -3, which getErrorCode then reports; until such a failure the code stays 0.
 */
package jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * バナー情報受信時にJSONパースを行うクラス
 */
@OpenForTesting
class MsJukatsuCampaignParser : ApiTask.Parser<MsJukatsuCampaignResponseDto?> {
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsJukatsuCampaignResponseDto? {
        return try {
            // A new Moshi instance and adapter are built on every parse call.
            val builder = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }
            val adapter: JsonAdapter<MsJukatsuCampaignResponseDto> =
                builder.build().adapter(MsJukatsuCampaignResponseDto::class.java)
            // A body holding only JSON null yields null without changing errorCode.
            adapter.fromJson(responseBody)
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
}
