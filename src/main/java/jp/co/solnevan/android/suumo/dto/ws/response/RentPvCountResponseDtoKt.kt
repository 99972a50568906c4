/*
 * Builds a ready Moshi adapter for this response, reached through the DTO's companion object.
 */
@file:JvmName("RentPvCountResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jsonadapter.CustomJsonAdapterFactory

/**
 * Moshi checks adapters in the order they were added, so the CountType raw-string mapping wins
 * over the factory.
 */
fun RentPvCountResponseDto.Companion.createMoshi(): JsonAdapter<RentPvCountResponseDto> =
        Moshi.Builder()
             .add(RentPvCountResponseDto.Content.Count.CountType.TypeAdapter)
             .add(CustomJsonAdapterFactory())
             .build()
             .adapter(RentPvCountResponseDto::class.java)
