/*
 * Maps a response body straight to MsJukatsuCampaignResponseDto with Moshi, with no meta or
 * contents check. A mapping failure returns null and sets errorCode to -3. Otherwise the Moshi
 * result is returned as is.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser.buy

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

/**
 * キャンペーン情報取得APIのパーサ
 */
@OpenForTesting
open class MsJukatsuCampaignParser : ApiTask.Parser<MsJukatsuCampaignResponseDto> {

    /**
     * Holds -3 after a failed mapping; no other value is assigned in this class.
     */
    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(responseBody: String): MsJukatsuCampaignResponseDto? {
        var result: MsJukatsuCampaignResponseDto? = null
        try {
            // A body that is the literal JSON null maps to a null result without touching
            // errorCode.
            result = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build().adapter(MsJukatsuCampaignResponseDto::class.java).fromJson(responseBody)
        } catch (ignored: IOException) {
            errorCode = -3
        } catch (ignored: JSONException) {
            errorCode = -3
        } catch (ignored: JsonDataException) {
            errorCode = -3
        }

        return result
    }

}
