/*
 * Supplies a Moshi JSON adapter for CommuteTimeResponseDto through a companion extension.
 */
@file:JvmName("CommuteTimeResponseDtoKt")

package jp.co.solnevan.android.suumo.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jsonadapter.CustomJsonAdapterFactory

/**
 * Builds a fresh Moshi on each call. The type adapter is added before the custom factory, so Moshi
 * consults it first.
 */
fun CommuteTimeResponseDto.Companion.createMoshi(): JsonAdapter<CommuteTimeResponseDto> =
    Moshi.Builder()
        .add(RentPvCountResponseDto.Content.Count.CountType.TypeAdapter)
        .add(CustomJsonAdapterFactory())
        .build()
        .adapter(CommuteTimeResponseDto::class.java)
