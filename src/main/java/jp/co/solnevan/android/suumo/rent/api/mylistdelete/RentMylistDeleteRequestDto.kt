/*
 * Wraps the bc value, which RentMylistDeleteApi sends as its only request parameter, named bc.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistdelete

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentMylistDeleteRequestDto(val bc: String) : RequestDto {

  override fun toParam(): MutableList<ApiTask.Param> {
    return mutableListOf(ApiTask.Param("bc", bc))
  }

  companion object
}
