/*
 * Maps the line-break-normalized response directly into a QuickVisitInfoResponseDto with Moshi,
 * without org.json. A null DTO or a null or empty resultList gives errorCode -4 and null.
 * IOException, which includes Moshi's malformed-JSON error, and JsonDataException give -3 and
 * null; other exceptions reach the caller.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class QuickVisitInfoParser : ApiTask.Parser<QuickVisitInfoResponseDto?> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): QuickVisitInfoResponseDto? {
        try {
            val quickVisitInfoResponseDto = convertMoshi(responseBody)
            // fromJson returns null when the body is the JSON literal null.
            if (quickVisitInfoResponseDto == null) {
                errorCode = -4
                return null
            }
            // For example, "resultList": [] returns null with -4, just like a missing list.
            if (quickVisitInfoResponseDto.resultList.isNullOrEmpty()) {
                errorCode = -4
                return null
            }
            return quickVisitInfoResponseDto
        } catch (e: IOException) {
            errorCode = -3
            return null
        } catch (e: JsonDataException) {
            errorCode = -3
            return null
        }
    }

    /**
     * JSONからMoshiに変換します。
     *
     * @return レスポンスDTOのインスタンス
     * @throws IOException 読み込みに失敗した時
     */
    @Throws(IOException::class)
    private fun convertMoshi(json: String): QuickVisitInfoResponseDto? {
        // A new Moshi instance is built on every call.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(QuickVisitInfoResponseDto::class.java)
        // Line breaks are normalized before Moshi reads the text.
        return jsonAdapter.fromJson(SuumoStringUtil.normalizeBreaks(json))
    }
}
