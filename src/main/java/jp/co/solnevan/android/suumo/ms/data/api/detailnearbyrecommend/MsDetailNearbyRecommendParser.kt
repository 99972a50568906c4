/*
 * Parses the nearby-recommendation response in two passes: org.json first checks
 * meta.response_code, then Moshi maps the whole body to MsDetailNearbyRecommendResponseDto. On any
 * failure it returns null and leaves a code for getErrorCode. The code is -4 for a status other
 * than "1" or for missing contents, and -3 for malformed or mistyped JSON.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException
import org.json.JSONObject

/**
 * 周辺情報レコメンドAPIのレスポンスをパースするパーサークラス
 */
@OpenForTesting
class MsDetailNearbyRecommendParser : ApiTask.Parser<MsDetailNearbyRecommendResponseDto> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsDetailNearbyRecommendResponseDto? {
        try {
            // レスポンスコードをチェック
            val metaObj = JSONObject(responseBody).getJSONObject("meta")
            // A missing meta object or response_code key throws JSONException, which ends as -3,
            // not -4.
            if ("1" != metaObj.getString("response_code")) {
                errorCode = -4
                return null
            }

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(MsDetailNearbyRecommendResponseDto::class.java)
            val dto = adapter.fromJson(responseBody)
            // A DTO whose contents is null is treated the same as a bad status.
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
}
