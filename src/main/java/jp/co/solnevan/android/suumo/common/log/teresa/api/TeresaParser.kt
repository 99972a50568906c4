/*
 * Turns a response body into a TeresaResponseDto with Moshi and records a failure code for the
 * caller. parse returns null on any caught failure, and getErrorCode reports that failure
 * afterwards.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.common.log.teresa.data.TeresaResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException

/**
 * パーサクラス
 *
 * レスポンスをパースし、DTOに変換する。
 */
@OpenForTesting
open class TeresaParser : ApiTask.Parser<TeresaResponseDto?> {

    /**
     * Starts at 0 and is only ever set to -3, so a successful parse after a failed one still
     * reports -3.
     */
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): TeresaResponseDto? {
        // A new Moshi instance with the reflection adapter is built on every call, and a JSON
        // literal null yields null without setting errorCode.
        return try {
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build().adapter(TeresaResponseDto::class.java)
                .fromJson(responseBody)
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
