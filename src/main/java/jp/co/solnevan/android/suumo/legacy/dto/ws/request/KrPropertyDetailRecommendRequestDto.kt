/*
 * Builds the property-detail recommendation request by serializing the nested Query to JSON and
 * passing it to ApiTask as a single parameter. Query groups input properties by type, per-content
 * counts and optional filters.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.jvm.JvmField

/**
 * 物件詳細おすすめリクエストDTO
 */
data class KrPropertyDetailRecommendRequestDto(
  @JvmField
  val query: Query
) : RequestDto {
  /**
   * Serializes only query and renames camelCase fields to lower case with underscores, so
   * abParameter becomes ab_parameter and uuId becomes uu_id. Gson leaves out null values by
   * default.
   */
  fun toJson(): String =
    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().toJson(query)

  /**
   * The whole JSON string goes under the single key query.
   */
  override fun toParam() = listOf(ApiTask.Param("query", toJson()))

  data class Query(
    @JvmField
    val uuId: String,
    @JvmField
    val abParameter: String? = null,
    @JvmField
    val inputBukkens: List<InputBukken>,
    @JvmField
    val countParameters: List<CountParameter>,
    @JvmField
    val filterParameters: List<FilterParameter> = emptyList()
  ) {

    data class InputBukken(
      @JvmField
      val bukkenType: String,
      @JvmField
      val bukkens: List<Bukken>
    ) {
      data class Bukken(
        @JvmField
        val nc: String,
        @JvmField
        val ar: String,
        @JvmField
        val se: String
      )
    }

    data class CountParameter(
      @JvmField
      val contentsType: String,
      @JvmField
      val count: String
    )

    // A null dropBukkens is left out of the JSON, and the default empty filterParameters list
    // serializes as [].
    data class FilterParameter(
      @JvmField
      val dropBukkens: List<String>? = null
    )

    class SearchQuery
  }
}
