/*
 * Holds the email and uuId for registration and lists them, with fixed msc and fmt values, as
 * request parameters.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentMailMagazineRegistrationRequestDto(
  val email: String,
  val uuId: String?
) : RequestDto {

  /**
   * Takes uuId from uuIdFromContext, so it is null when no beacon user data is found.
   */
  constructor(
    context: Context,
    email: String
  ) : this(email, uuIdFromContext(context))

  override fun toParam(): MutableList<ApiTask.Param> {
    return mutableListOf(
      ApiTask.Param("msc", "B41"),
      ApiTask.Param("email", email),
      ApiTask.Param("uu_id", uuId),
      ApiTask.Param("fmt", "1")
    )
  }

  companion object
}
