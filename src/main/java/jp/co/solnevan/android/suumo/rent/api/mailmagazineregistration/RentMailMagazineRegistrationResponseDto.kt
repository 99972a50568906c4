/*
 * Decoded registration reply: both fields are nullable, so keys missing from the JSON decode as
 * null.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class RentMailMagazineRegistrationResponseDto(
  @Json(name = "error")
  @JvmField
  val error: String?,
  @Json(name = "error_description")
  @JvmField
  val errorDescription: String?
) {
  companion object
}
