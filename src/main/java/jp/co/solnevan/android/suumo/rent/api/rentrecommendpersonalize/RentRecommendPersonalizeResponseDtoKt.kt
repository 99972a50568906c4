/*
 * Builds a reflection-based Moshi adapter that reads and writes the response class.
 */
@file:JvmName("RentRecommendPersonalizeResponseDtoKt")

package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * addLast places the Kotlin reflection factory after Moshi's built-in adapters.
 */
fun RentRecommendPersonalizeResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendPersonalizeResponseDto> =
    Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(RentRecommendPersonalizeResponseDto::class.java)
