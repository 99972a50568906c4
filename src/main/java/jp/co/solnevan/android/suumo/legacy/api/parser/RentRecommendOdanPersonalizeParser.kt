/*
 * Maps the raw response, with line breaks not normalized, into a
 * RentRecommendOdanPersonalizeResponseDto with Moshi. A null DTO, null contents or a
 * meta.responseCode other than "1" gives errorCode -4 and null. IOException, JSONException and
 * JsonDataException give -3 and null. Other exceptions are not caught.
 */
package jp.co.solnevan.android.suumo.legacy.api.parser

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendOdanPersonalizeResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.json.JSONException

@OpenForTesting
open class RentRecommendOdanPersonalizeParser : ApiTask.Parser<RentRecommendOdanPersonalizeResponseDto?> {

    private var errorCode: Int = 0


    override fun getErrorCode(): Int = errorCode

    override fun parse(response: String): RentRecommendOdanPersonalizeResponseDto? {
        try {
            val rentRecommendOdanPersonalizeResponseDto = convertMoshi(response)
            // The || checks stop at the first true condition, so meta is read only when the DTO
            // and contents are both non-null.
            if (rentRecommendOdanPersonalizeResponseDto == null ||
                rentRecommendOdanPersonalizeResponseDto.contents == null ||
                "1" != rentRecommendOdanPersonalizeResponseDto.meta.responseCode
            ) {
                errorCode = -4
                return null
            }
            return rentRecommendOdanPersonalizeResponseDto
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
     * Declares the IOException that Moshi's fromJson can throw, for Java callers.
     */
    @Throws(IOException::class)
    private fun convertMoshi(json: String): RentRecommendOdanPersonalizeResponseDto? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(RentRecommendOdanPersonalizeResponseDto::class.java)
        // Unlike QuickVisitInfoParser, the string goes to Moshi without normalizeBreaks.
        return jsonAdapter.fromJson(json)
    }
}
