/*
 * Supplies a JSON adapter for CommuteTimeResponseDto through its companion.
 */
@file:JvmName("CommuteTimeResponseDtoKt")

package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun CommuteTimeResponseDto.Companion.createMoshi(): JsonAdapter<CommuteTimeResponseDto> {
    // Each call builds a new Moshi instance. The reflective Kotlin factory honours non-null
    // constructor parameters.
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(CommuteTimeResponseDto::class.java)
}
