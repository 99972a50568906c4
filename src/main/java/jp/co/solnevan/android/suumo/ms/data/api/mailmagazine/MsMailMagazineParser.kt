/*
 * Turns the subscription API's response body into MsMailMagazineResponseDto with Moshi, and
 * records an error code that ApiTask can read back through getErrorCode.
 */
package jp.co.solnevan.android.suumo.ms.data.api.mailmagazine

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * 購読登録パーサ
 */
@OpenForTesting
class MsMailMagazineParser : ApiTask.Parser<MsMailMagazineResponseDto> {
    /** エラーコード */
    private var errorCode = 0

    override fun parse(responseBody: String): MsMailMagazineResponseDto? {
        try {
            // An empty body counts as success and yields a DTO whose error and description are
            // both empty strings, without running Moshi.
            if (responseBody.isEmpty()) {
                return MsMailMagazineResponseDto("", "");
            }
            return Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(MsMailMagazineResponseDto::class.java)
                .fromJson(responseBody);
        } catch (e: IOException) {
            // 読み込みエラーの場合
            errorCode = -3
            return null
        } catch (e: JSONException) {
            // JSONパースエラーの場合
            errorCode = -3
            return null
        } catch (e: JsonDataException) {
            // JSONパースエラーの場合
            errorCode = -3
            return null
        }
    }

    /**
     * Returns 0 until a parse fails with one of the caught exceptions, then -3; a later successful
     * parse on the same instance does not reset it.
     */
    override fun getErrorCode(): Int {
        return errorCode;
    }
}
