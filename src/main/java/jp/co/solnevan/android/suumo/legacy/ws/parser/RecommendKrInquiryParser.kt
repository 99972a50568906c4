/*
 * Parses the recommendation inquiry API response with Gson into RecommendKrInquiryResponseDto and
 * keeps an error code that callers read through getErrorCode after parse. Snake-case JSON keys map
 * to camel-case fields, so the response_code key fills meta.responseCode.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendKrInquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * APIレスポンスをパースするヘルパークラス.<br>
 */
class RecommendKrInquiryParser : ApiTask.Parser<RecommendKrInquiryResponseDto> {

    /** エラーコード  */
    private var errorCode: Int = 0

    /**
     * Returns the code set by the latest failing parse. It stays 0 until a failure sets it.
     */
    override fun getErrorCode(): Int = errorCode

    /**
     * APIレスポンスをパースする.<br>
     * @param response APIレスポンス
     * @return パース結果
     */
    override fun parse(response: String): RecommendKrInquiryResponseDto? {

        var resultDto: RecommendKrInquiryResponseDto? = null

        try {
            val builder = GsonBuilder()
            val strategy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            // LOWER_CASE_WITH_UNDERSCORES lets a field named responseCode read the key
            // response_code.
            builder.setFieldNamingPolicy(strategy)
            val gson = builder.create()
            resultDto = gson.fromJson(response,
                    RecommendKrInquiryResponseDto::class.java)
        } catch (e: JsonSyntaxException) {
            // レスポンスそのものに不正
            errorCode = -3
            return null
        }

        // Gson returns null for an empty body, so that case is also reported as -3.
        if (resultDto == null) {
            errorCode = -3
            return resultDto
        }

        // パース結果のステータスをチェック.
        if (!"1"
                        .equals(resultDto.meta.responseCode)) {
            // A status other than "1" sets -4 but the DTO is still returned, so callers must check
            // getErrorCode as well as the result.
            errorCode = -4
        }

        return resultDto
    }
}
