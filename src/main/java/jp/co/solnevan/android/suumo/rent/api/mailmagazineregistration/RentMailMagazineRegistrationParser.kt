/*
 * Turns a response body into a RentMailMagazineRegistrationResponseDto, and records -3 as the
 * error code when decoding throws.
 */
package jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentMailMagazineRegistrationParser : ApiTask.Parser<RentMailMagazineRegistrationResponseDto> {
  private var errorCode: Int = 0

  override fun getErrorCode(): Int = errorCode

  override fun parse(response: String): RentMailMagazineRegistrationResponseDto? {
    try {
      // A blank body gives null but leaves the error code at 0.
      if (response.isBlank()) {
        return null
      }
      return RentMailMagazineRegistrationResponseDto.createMoshi().fromJson(response)
    } catch (t: Throwable) {
      errorCode = -3
      return null
    }
  }
}
