package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Each call builds a new Moshi and adapter. KotlinJsonAdapterFactory applies Kotlin defaults and
 * non-null checks.
 */
fun RentPropertyCassetteResponseDto.Companion.createMoshi(): JsonAdapter<RentPropertyCassetteResponseDto> = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(RentPropertyCassetteResponseDto::class.java)
