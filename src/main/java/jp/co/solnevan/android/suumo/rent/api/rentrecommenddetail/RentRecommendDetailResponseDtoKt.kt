/*
 * Builds a Moshi adapter for the response DTO, and Java callers reach it as a static method of
 * RentRecommendDetailResponseDtoKt.
 */
@file:JvmName("RentRecommendDetailResponseDtoKt")

package jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun RentRecommendDetailResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendDetailResponseDto> {
    // A new Moshi instance is built on every call.
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RentRecommendDetailResponseDto::class.java)
}
