/*
 * Turns a response body into a KrInquiryBannerResponseDto using Moshi's reflection-based Kotlin
 * adapter. When reading or mapping fails, it returns null and records -3, which getErrorCode then
 * reports.
 */
package jp.co.solnevan.android.suumo.kr.api.krinquirybanner

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrInquiryBannerParser : ApiTask.Parser<KrInquiryBannerResponseDto?> {
    /**
     * Stays 0 after a successful parse; once set to -3 it is never reset by this class.
     */
    private var errorCode = 0

    override fun parse(response: String): KrInquiryBannerResponseDto? {
        try {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // fromJson can also return null, for a JSON null body, without an exception, and in
            // that case the error code stays 0.
            return moshi.adapter(KrInquiryBannerResponseDto::class.java).fromJson(response)
        } catch (e: IOException) {
            errorCode = -3
        } catch (e: JsonDataException) {
            errorCode = -3
        }
        return null
    }

    override fun getErrorCode(): Int {
        return errorCode
    }
}
