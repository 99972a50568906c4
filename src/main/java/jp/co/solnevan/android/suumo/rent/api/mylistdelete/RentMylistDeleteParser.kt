/*
 * Decodes a mylist delete reply: a blank body gives null with error code 0, while any exception
 * gives null and sets the error code to -3.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class RentMylistDeleteParser : ApiTask.Parser<RentMylistDeleteResponseDto> {
  private var errorCode: Int = 0

  override fun getErrorCode(): Int = errorCode

  override fun parse(response: String): RentMylistDeleteResponseDto? {
    try {
      if (response.isBlank()) {
        return null
      }
      return RentMylistDeleteResponseDto.createMoshi().fromJson(response)
    } catch (t: Throwable) {
      errorCode = -3
      return null
    }
  }
}
