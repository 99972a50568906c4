/*
 * Builds a JSON adapter for the inquiry response from a new Moshi that registers the ContentsType
 * TypeAdapter ahead of CustomJsonAdapterFactory.
 */
@file:JvmName("RentRecommendInquiryResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import adapter.CustomJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.co.solnevan.android.suumo.api.service.rent.RentRecommendInquiryApi

/**
 * Moshi consults added adapters in registration order, so TypeAdapter is tried for its type before
 * the factory, and each call builds a new Moshi.
 */
fun RentRecommendInquiryResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendInquiryResponseDto> =
        Moshi.Builder()
                .add(RentRecommendInquiryApi.ContentsType.TypeAdapter)
                .add(CustomJsonAdapterFactory())
                .build()
                .adapter(RentRecommendInquiryResponseDto::class.java)
