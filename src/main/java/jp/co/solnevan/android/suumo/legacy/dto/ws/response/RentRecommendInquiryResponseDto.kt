package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendInquiryApi

/**
 * Extension on the companion, so callers write RentRecommendInquiryResponseDto.createMoshi().
 */
fun RentRecommendInquiryResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendInquiryResponseDto> {
    // The ContentsType adapter is added before KotlinJsonAdapterFactory, so Moshi tries it first
    // for that type.
    val moshi = Moshi.Builder()
        .add(RentRecommendInquiryApi.ContentsType.TypeAdapter.instance)
        .add(KotlinJsonAdapterFactory())
        .build()
    return moshi.adapter(RentRecommendInquiryResponseDto::class.java)
}
