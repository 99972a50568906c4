/*
 * parse hands the raw string to convertMoshi and turns JSONException, JsonDataException and
 * IOException into errorCode -3 with a null result. convertMoshi first uses org.json to check
 * meta.response_code and then has Moshi map the same unmodified string a second time. A
 * response_code other than "1", or a DTO missing meta or contents, gives errorCode -4 and null.
 * Line breaks are not normalized here.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class ContentsOrderParser : ApiTask.Parser<ContentsOrderResponseDto?> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): ContentsOrderResponseDto? {
        // Each catch returns null itself; other exception types are not caught and reach the
        // caller.
        return try {
            convertMoshi(responseBody)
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

    /**
     * JSONからMoshiに変換します。
     *
     * @return レスポンスDTOのインスタンス
     * @throws IOException 読み込みに失敗した時
     */
    @Throws(IOException::class)
    private fun convertMoshi(json: String?): ContentsOrderResponseDto? {
        // parse passes a non-null String, so the !! cannot fail when called from there.
        val jsonObject = JSONObject(json!!)
        val jsonMetaObject = jsonObject.getJSONObject("meta")
        // getString converts a numeric value to text, so response_code 1 also passes. A missing
        // meta or response_code throws JSONException, which parse turns into -3.
        if ("1" != jsonMetaObject.getString("response_code")) {
            errorCode = -4
            return null
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(ContentsOrderResponseDto::class.java)
        // Maps the original string, not the JSONObject built above.
        val responseDto = jsonAdapter.fromJson(json)
        // For example, a body whose response_code is "1" but has no contents still ends here with
        // -4.
        if (responseDto?.meta == null || responseDto.contents == null) {
            errorCode = -4
            return null
        }
        return responseDto
    }
}
