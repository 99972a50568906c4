/*
 * Decoded delete reply: a missing additionalData becomes null, but an additionalData object
 * without bukkenCd fails to decode, because that field is non-null.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class RentMylistDeleteResponseDto(
  @Json(name = "additionalData")
  @JvmField
  val additionalData: AdditionalData?
) {

  data class AdditionalData(
    @Json(name = "bukkenCd")
    @JvmField
    val bukkenCd: String
  )

  companion object
}
