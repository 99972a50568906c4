/*
 * Builds a new Moshi instance with reflective Kotlin support on every call and returns its
 * RentKarteResponseDto adapter.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun RentKarteResponseDto.Companion.createMoshi(): JsonAdapter<RentKarteResponseDto> {
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    return moshi.adapter(RentKarteResponseDto::class.java)
}
