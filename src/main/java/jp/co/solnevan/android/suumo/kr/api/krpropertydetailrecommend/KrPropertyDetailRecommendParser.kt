/*
 * Decodes the recommendation response JSON into KrPropertyDetailRecommendResponseDto with Moshi.
 * When reading or mapping fails, it returns null and records error code -3.
 */
package jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrPropertyDetailRecommendParser : ApiTask.Parser<KrPropertyDetailRecommendResponseDto> {

    /**
     * Starts at 0 and holds the code of the latest failed parse; a later successful parse does not
     * reset it.
     */
    private var lastErrorCode = 0

    override fun getErrorCode(): Int {
        return lastErrorCode
    }

    override fun parse(response: String): KrPropertyDetailRecommendResponseDto? {
        try {
            val adapter = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(KrPropertyDetailRecommendResponseDto::class.java)
            // A body of literal "null" gives null here without changing lastErrorCode; exceptions
            // other than the two caught reach the caller.
            return adapter.fromJson(response)
        } catch (e: IOException) {
            lastErrorCode = -3
        } catch (e: JsonDataException) {
            lastErrorCode = -3
        }
        return null
    }
}
