/*
 * Builds the parameters for a rent contents order request. The data class and its nested classes
 * define the JSON shape, which is a user id plus lists of input bukkens, search queries and extend
 * parameters. toParam turns the whole object into JSON with Moshi and sends it as one "query"
 * parameter next to a "pretty" flag.
 */
package jp.co.solnevan.android.suumo.rent.api.rentcontentsorder

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentContentsOrderRequestDto(
    @JvmField
    val uu_id: String,
    @Json(name = "input_bukkens")
    @JvmField
    val inputBukkens: List<InputBukken> = listOf(),
    @Json(name = "search_queries")
    @JvmField
    val searchQueries: List<SearchQuery> = listOf(),
    @Json(name = "extend_parameters")
    @JvmField
    val extendParameters: List<ExtendParameter> = listOf()
) : RequestDto {

   companion object {

      /**
       * Timestamp pattern is year-month-day then 24-hour time, with the Japan locale.
       */
      val dateFormatter = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.JAPAN
      )
   }

   override fun toParam(): List<ApiTask.Param> {

      val parameterList = mutableListOf<ApiTask.Param>()
      parameterList.add(ApiTask.Param("pretty", "true"))
      // A new Moshi instance is built on each call. KotlinJsonAdapterFactory reads the Kotlin
      // properties by reflection, so uu_id keeps its own name as the key and annotated fields use
      // their @Json names.
      val queryJsonString = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(RentContentsOrderRequestDto::class.java)
            .toJson(this)

      // The full request travels as a JSON string inside this single parameter.
      parameterList.add(ApiTask.Param("query", queryJsonString))
      return parameterList
   }

   /**
    * Groups bukken records under a single bukken_type string.
    */
   data class InputBukken(
        @JvmField
        val bukken_type: String,
        @JvmField
        val bukkens: List<HistoryInquiryBukkenInfo> = ArrayList()
    )

    // Property names are serialized as JSON keys by reflection
    data class HistoryInquiryBukkenInfo(
        @JvmField
        val nc: String?,
        @JvmField
        val bc: String?,
        @JvmField
        val se: String,
        @JvmField
        val storage_register_datetime: String
    )

    data class SearchQuery(
        @JvmField
        val original_query: String? = null
    )

    /**
     * Wraps the count entries sent as user_aggregation_parameters.
     */
    data class ExtendParameter(
        @JvmField
        val user_aggregation_parameters: List<HistoryInquiryBukkenCount> = ArrayList()
    ) {
        data class HistoryInquiryBukkenCount(
              @JvmField
              val count_type: String,
              @JvmField
              val count: String = "0"
        )
    }
}
