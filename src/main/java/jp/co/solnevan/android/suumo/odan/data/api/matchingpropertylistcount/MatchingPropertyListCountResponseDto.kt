package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount

import com.squareup.moshi.Json

/**
 * マッチングしている物件の件数取得APIに対するレスポンスデータ
 */
data class MatchingPropertyListCountResponseDto(
  @Json(name = "totalhits")
  var totalhits: Int
)
