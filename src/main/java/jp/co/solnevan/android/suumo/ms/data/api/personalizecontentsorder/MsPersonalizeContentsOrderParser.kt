/*
 * Checks meta.response_code in the personalized-contents order response with org.json before
 * decoding the whole body with Moshi. It reports failure by returning null and setting an error
 * code that getErrorCode exposes.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

/**
 * パーソナライズコンテンツ並び順取得パーサ
 */
@OpenForTesting
class MsPersonalizeContentsOrderParser : ApiTask.Parser<MsPersonalizeContentsOrderResponseDto> {
    /** エラーコード */
    private var errorCode = 0

    override fun parse(responseBody: String): MsPersonalizeContentsOrderResponseDto? {
        try {
            // response_codeが1の場合にのみ追加処理を行う
            val responseCode = JSONObject(responseBody).getJSONObject("meta").getString("response_code")
            if ("1" != responseCode) {
                errorCode = -4
                return null;
            }
            val responseDto = Moshi
                .Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(MsPersonalizeContentsOrderResponseDto::class.java)
                .fromJson(responseBody);
            // A body that decodes to null or has no contents gets -4, the same code as a
            // response_code other than "1", so callers cannot tell these cases apart by the code.
            if (responseDto?.contents == null) {
                // 有効なレスポンスじゃない場合
                errorCode = -4
                return null;
            }
            return responseDto;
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

    override fun getErrorCode(): Int {
        return errorCode;
    }
}
