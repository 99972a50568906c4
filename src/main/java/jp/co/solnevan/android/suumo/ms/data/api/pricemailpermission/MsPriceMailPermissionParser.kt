/*
 * Turns the mail-permission response body into a MsPriceMailPermissionResponseDto. An empty body
 * becomes a DTO with two empty strings, and other text is decoded by Moshi with Kotlin reflection.
 * Any IO, JSON or data-mismatch exception yields null and sets errorCode to -3, which getErrorCode
 * exposes.
 */
package jp.co.solnevan.android.suumo.ms.data.api.pricemailpermission

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import java.io.IOException

/**
 * M物件 - 値下げ通知メール配信 パーサ
 */
@OpenForTesting
class MsPriceMailPermissionParser: ApiTask.Parser<MsPriceMailPermissionResponseDto> {

    /**
     * エラーコード. Only parse sets this. It stays -3 after a failure because nothing here resets it.
     */
    private var errorCode: Int = 0

    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsPriceMailPermissionResponseDto? {

        try {

            // レスポンスの中身が空の場合は正常として返す
            if (responseBody.isEmpty()) {
                return MsPriceMailPermissionResponseDto("", "")
            }

            // パース
            val moshiBuilder: Moshi.Builder = Moshi.Builder()
            moshiBuilder.add(KotlinJsonAdapterFactory())
            // A fresh Moshi instance is built on every call. Both DTO fields are non-null, so a
            // body missing error or error_description throws JsonDataException and takes the -3
            // path. A literal JSON null returns null and leaves errorCode unchanged.
            return moshiBuilder.build().adapter(MsPriceMailPermissionResponseDto::class.java).fromJson(responseBody)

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
