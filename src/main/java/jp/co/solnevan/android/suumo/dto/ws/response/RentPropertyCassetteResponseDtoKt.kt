/*
 * Builds a Moshi JSON adapter for RentPropertyCassetteResponseDto with CustomJsonAdapterFactory
 * registered. Each call creates a new Moshi instance and a new adapter.
 */
@file:JvmName("RentPropertyCassetteResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import adapterfactory.CustomJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

fun RentPropertyCassetteResponseDto.Companion.createMoshi(): JsonAdapter<RentPropertyCassetteResponseDto> =
    Moshi.Builder()
        .add(CustomJsonAdapterFactory())
        .build().adapter(RentPropertyCassetteResponseDto::class.java)
