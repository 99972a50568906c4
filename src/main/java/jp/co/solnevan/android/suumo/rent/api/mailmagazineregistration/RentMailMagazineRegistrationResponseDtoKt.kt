/*
 * Builds the JSON adapter for the registration reply, with KotlinJsonAdapterFactory applying the
 * @Json names to the constructor parameters, and builds a new Moshi on each call.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal fun RentMailMagazineRegistrationResponseDto.Companion.createMoshi(): JsonAdapter<RentMailMagazineRegistrationResponseDto> {
  return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    .adapter(RentMailMagazineRegistrationResponseDto::class.java)
}
