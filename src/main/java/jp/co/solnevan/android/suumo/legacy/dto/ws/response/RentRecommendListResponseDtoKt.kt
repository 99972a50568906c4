/*
 * Builds an adapter that turns JSON into RentRecommendListResponseDto, making a new Moshi instance
 * on every call.
 */
@file:JvmName("RentRecommendListResponseDtoKt")

package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun RentRecommendListResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendListResponseDto> {
    return Moshi.Builder().apply {
        // Added last, the Kotlin reflection factory applies default parameter values and enforces
        // non-null properties.
        addLast(KotlinJsonAdapterFactory())
    }.let {
        it.build().adapter(RentRecommendListResponseDto::class.java)
    }
}
