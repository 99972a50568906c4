/*
 * Builds a JSON adapter for the detail response from a new Moshi instance whose only added factory
 * is CustomJsonAdapterFactory, creating a fresh Moshi and adapter on each call.
 */
@file:JvmName("RentRecommendDetailResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import adapter.CustomJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

fun RentRecommendDetailResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendDetailResponseDto> =
        Moshi.Builder()
                .add(CustomJsonAdapterFactory())
                .build()
                .adapter(RentRecommendDetailResponseDto::class.java)
