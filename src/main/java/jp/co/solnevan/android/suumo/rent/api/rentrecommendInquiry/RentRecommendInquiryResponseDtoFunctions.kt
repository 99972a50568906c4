/*
 * Builds the adapter that RentRecommendInquiryParser uses to read responses, with the ContentsType
 * adapter registered ahead of reflection.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A new Moshi and adapter are built on every call, so each parse builds its own.
 */
fun RentRecommendInquiryResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendInquiryResponseDto> {
    return Moshi.Builder()
            .add(RentRecommendInquiryApi.ContentsType.TypeAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(RentRecommendInquiryResponseDto::class.java)
}
