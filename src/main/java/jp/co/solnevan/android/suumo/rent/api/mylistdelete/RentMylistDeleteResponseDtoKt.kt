/*
 * Creates the reflection-based Moshi adapter for the delete reply anew on every call, and
 * RentMylistDeleteParser calls it once per parse.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal fun RentMylistDeleteResponseDto.Companion.createMoshi(): JsonAdapter<RentMylistDeleteResponseDto> {
  return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    .adapter(RentMylistDeleteResponseDto::class.java)
}
