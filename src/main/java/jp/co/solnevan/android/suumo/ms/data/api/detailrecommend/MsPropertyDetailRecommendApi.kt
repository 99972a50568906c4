/*
 * Sends a POST request for property recommendations and turns the JSON reply into a response DTO.
 * post builds an ApiTask from the configured URL, the uid/key params from ApiUtil.createParams
 * with the caller's params after them, and a new parser, then enqueues it with the callback. The
 * parser reads meta.response_code with org.json first and only then maps the whole body with
 * Moshi. On failure, parse returns null and keeps a negative code that getErrorCode exposes.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailrecommend

import android.content.Context

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
class MsPropertyDetailRecommendApi @Inject constructor(private val context: Context) {

    private var url: String =
            context.getString(R.string.ms_detail_recommend_url)

    /**
     * The primary constructor runs first, so url is set from the string resource and then replaced
     * by the given value.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
            callback: ApiTask.Callback<MsPropertyDetailRecommendResponseDto>,
            params: List<ApiTask.Param>
    ): ApiTask<MsPropertyDetailRecommendResponseDto> {
        // The list plus puts the uid/key params before the caller's params, and each call gets its
        // own parser, so errorCode never carries over between requests.
        val apiTask = ApiTask<MsPropertyDetailRecommendResponseDto>(
                "post",
                url,
                ApiUtil.createParams(
                        R.string.ms_detail_recommend_uid,
                        context,
                        R.string.ms_detail_recommend_key
                ) + params,
                MsPropertyDetailRecommendParser()
        )
        apiTask.enqueue(callback)
        return apiTask
    }

    @OpenForTesting
    inner class MsPropertyDetailRecommendParser :
            ApiTask.Parser<MsPropertyDetailRecommendResponseDto> {

        /**
         * Stays 0 unless parse fails. It is -4 for a non-"1" response code or null contents, and
         * -3 for unparsable JSON.
         */
        private var errorCode: Int = 0

        override fun parse(responseBody: String): MsPropertyDetailRecommendResponseDto? {
            try {
                val jsonObject = JSONObject(responseBody)
                val metaObject = jsonObject.getJSONObject("meta")
                val responseCode = metaObject.getString("response_code")

                // レスポンスコード "1" のみ成功として扱う
                if ("1" == responseCode) {
                    // The body is parsed a second time here, because the meta check above used
                    // org.json and only the full DTO mapping uses Moshi.
                    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    val adaptor = moshi.adapter(MsPropertyDetailRecommendResponseDto::class.java)
                    val responseDto = adaptor.fromJson(responseBody)
                    // A success code whose body has no contents is treated the same as a server
                    // error.
                    if (responseDto?.contents != null) {
                        return responseDto
                    } else {
                        errorCode = -4
                    }
                } else {
                    // サーバーエラー用レスポンスが返却されたケース
                    errorCode = -4
                }
            } catch (e: IOException) {
                // Json変換の失敗ケース
                errorCode = -3
            } catch (e: JSONException) {
                // org.json throws here for malformed text and for a missing "meta" or
                // "response_code", so those cases count as conversion failures too.
                errorCode = -3
            } catch (e: JsonDataException) {
                // Raised by Moshi when a JSON value does not match the DTO's field types.
                errorCode = -3
            }
            return null
        }

        override fun getErrorCode(): Int = errorCode
    }
}
