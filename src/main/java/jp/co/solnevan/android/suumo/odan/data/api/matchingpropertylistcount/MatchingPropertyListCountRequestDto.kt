/*
 * Holds the search conditions for the matching-property count request and turns them into request
 * parameters. Moshi reads the @Json names, and toParam builds a flat list of ApiTask.Param entries
 * that reuses those same key strings. Each single-value field is a String, so an empty string
 * means the condition is not set. Each list field can hold several values. The count comes back in
 * the response DTO as totalhits.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount

import android.text.TextUtils

import com.squareup.moshi.Json

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * マッチングしている物件の件数取得APIに対する追加条件情報モデル
 * @see RequestDto
 */
data class MatchingPropertyListCountRequestDto(
    /**
     * uuid
     */
    @Json(name = "UU_ID")
    var uuId: String,

    /**
     * ログインしているならuserId
     */
    @Json(name = "CUS_USER_ID")
    var cusUserId: String = "",

    /**
     * ab_parameter
     */
    @Json(name = "AB_TEST")
    var abParameter: String = "",

    @Json(name = "GSK")
    val gsk: List<String> = listOf(),

    /**
     * 種別
     * 1: 中古マンション
     * 2: 中古一戸建て・宅地
     * 4: 新築マンション
     * 5: 新築一戸建て・宅地
     */
    @Json(name = "SE")
    var types: List<String>,

    /**
     * 更新日
     * 1: 1日以内
     * 2: 3日以内
     * 3: 1週間以内
     * 4: 2週間以内
     * 5: 3週間以内
     * 6: 1ヶ月以内
     */
    @Json(name = "UPDATED_IN")
    var updatedRange: String = "",

    /**
     * 都道府県ID
     */
    @Json(name = "TF")
    var prefectures: List<String> = listOf(),

    /**
     * 市区町村ID
     */
    @Json(name = "SC")
    var cities: List<String> = listOf(),

    /**
     * 駅から徒歩
     * 1: 1分以内
     * 2: 5分以内
     * 3: 7分以内
     * 4: 10分以内
     */
    @Json(name = "ET")
    var walkTime: String = "",

    /**
     * 駅/バス停
     * 1: 駅
     * 2: バス停
     * 3: 両方
     */
    @Json(name = "BF")
    var bus: String = "",

    /**
     * 専有面積下限
     * ㎡単位
     */
    @Json(name = "MENMIN")
    var menMin: String = "",

    /**
     * 専有面積上限
     * ㎡単位
     */
    @Json(name = "MENMAX")
    var menMax: String = "",

    /**
     * 築年数
     * 1: 1年以内
     * 2: 2年以内
     * 3: 3年以内
     * 5: 5年以内
     * 10: 10年以内
     * 15: 15年以内
     * 20: 20年以内
     * 0: 新築のみ
     */
    @Json(name = "CN")
    var buildingAge: String = "",

    /**
     * 価格最小値
     * 万円単位
     */
    @Json(name = "KAMIN")
    var priceLow: String = "",

    /**
     * 価格最大値
     * 万円単位
     */
    @Json(name = "KAMAX")
    var priceHigh: String = "",

    /**
     * 間取り
     * 0: 1R
     * 1: 1K
     * 2: 1DK
     * 3: 1LDK
     * 4: 2K
     * 5: 2DK
     * 6: 2LDK
     * 7: 3K
     * 8: 3DK
     * 9: 3LDK
     * 10: 4K
     * 11: 4DK
     * 12: 4LDK
     * 13: 5K
     * 14: 5DK
     * 15: 5LDK
     * 16: 5LDK以上
     */
    @Json(name = "M")
    var roomLayout: List<String> = listOf()

) : RequestDto {

  /**
   * Builds the parameters in a fixed order, starting with UU_ID and then following the field
   * order. String fields are added only when TextUtils.isEmpty is false. Each element of a list
   * field becomes its own Param under the same key, in list order. For example, types ["1","4"]
   * gives SE=1 followed by SE=4.
   */
  override fun toParam(): List<ApiTask.Param> {
    val params = mutableListOf<ApiTask.Param>()

    // UU_ID is the one key added with no check, so it is sent even when uuId is empty.
    params.add(ApiTask.Param("UU_ID", uuId))

    if (!TextUtils.isEmpty(cusUserId)) {
      params.add(ApiTask.Param("CUS_USER_ID", cusUserId))
    }
    if (!TextUtils.isEmpty(abParameter)) {
      params.add(ApiTask.Param("AB_TEST", abParameter))
    }
    if (gsk.isNotEmpty()) {
      gsk.forEach {
        params.add(ApiTask.Param("GSK", it))
      }
    }
    // types has no default, so every caller must pass it. An empty list leaves SE out of the
    // request entirely.
    if (types.isNotEmpty()) {
      types.forEach {
        params.add(ApiTask.Param("SE", it))
      }
    }
    if (!TextUtils.isEmpty(updatedRange)) {
      params.add(ApiTask.Param("UPDATED_IN", updatedRange))
    }
    if (prefectures.isNotEmpty()) {
      prefectures.forEach {
        params.add(ApiTask.Param("TF", it))
      }
    }
    if (cities.isNotEmpty()) {
      cities.forEach {
        params.add(ApiTask.Param("SC", it))
      }
    }
    if (!TextUtils.isEmpty(walkTime)) {
      params.add(ApiTask.Param("ET", walkTime))
    }
    if (!TextUtils.isEmpty(bus)) {
      params.add(ApiTask.Param("BF", bus))
    }
    if (!TextUtils.isEmpty(menMin)) {
      params.add(ApiTask.Param("MENMIN", menMin))
    }
    if (!TextUtils.isEmpty(menMax)) {
      params.add(ApiTask.Param("MENMAX", menMax))
    }
    // "0" (new construction only) is not an empty string, so it is sent like any other age. Only
    // "" drops the CN condition.
    if (!TextUtils.isEmpty(buildingAge)) {
      params.add(ApiTask.Param("CN", buildingAge))
    }
    // Price bounds are passed on as the raw strings, in units of ten thousand yen, with no
    // parsing. Either bound can be sent without the other.
    if (!TextUtils.isEmpty(priceLow)) {
      params.add(ApiTask.Param("KAMIN", priceLow))
    }
    if (!TextUtils.isEmpty(priceHigh)) {
      params.add(ApiTask.Param("KAMAX", priceHigh))
    }
    if (roomLayout.isNotEmpty()) {
      roomLayout.forEach {
        params.add(ApiTask.Param("M", it))
      }
    }
    // A new list is built on every call. Changing a var field afterwards does not alter a list
    // that has already been returned.
    return params
  }
}
