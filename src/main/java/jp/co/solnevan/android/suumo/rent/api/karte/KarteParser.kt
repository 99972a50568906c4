/*
 * Maps a Karte response string straight to KarteResponseDto with Gson; a syntax error gives null
 * and sets the code reported by getErrorCode to -3.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

class KarteParser : ApiTask.Parser<KarteResponseDto> {

    private var mErrorCode = 0

    /**
     * @see ApiTask.Parser.parse
     */
    override fun parse(response: String): KarteResponseDto? {
        try {
            return GsonBuilder().create().fromJson(response, KarteResponseDto::class.java)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught; other exceptions reach the caller.
            mErrorCode = -3
            return null
        }
    }

    /**
     * @see ApiTask.Parser.getErrorCode
     */
    override fun getErrorCode(): Int {
        return mErrorCode
    }

}
