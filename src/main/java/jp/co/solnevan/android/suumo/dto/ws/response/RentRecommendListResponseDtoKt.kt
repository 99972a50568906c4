/*
 * Builds a Moshi with CustomJsonAdapterFactory registered and returns its adapter for the
 * response; each call builds a new Moshi.
 */
@file:JvmName("RentRecommendListResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import adapter.CustomJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

fun RentRecommendListResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendListResponseDto> =
    Moshi.Builder().apply { add(CustomJsonAdapterFactory()) }
        .build()
        .adapter(RentRecommendListResponseDto::class.java)
