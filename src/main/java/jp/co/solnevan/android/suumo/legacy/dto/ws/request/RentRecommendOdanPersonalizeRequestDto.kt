/*
 * Builds the JSON body for the odan personalize rent recommendation request and returns it as
 * ApiTask parameters. @JvmField exposes the fields directly to Java callers.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.jvm.JvmField

class RentRecommendOdanPersonalizeRequestDto(
    @JvmField
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken> = emptyList(),

    @JvmField
    @Json(name = "count_parameters")
    val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {

    data class InputBukken(
        @JvmField
        @Json(name = "bukken_type")
        val bukkenType: String = "target",

        @JvmField
        val bukkens: List<Bukken> = ArrayList()
    )

    data class Bukken(
        @JvmField
        val bc: String,

        @JvmField
        val se: String = "040"
    )

    data class CountParameter(
        @JvmField
        @Json(name = "contents_type")
        val contentsType: String = "rec",

        @JvmField
        @Json(name = "count")
        val count: String = "10"
    )

    /**
     * Returns "pretty"="true" followed by "query". With defaults, query is
     * {"input_bukkens":[],"count_parameters":[{"contents_type":"rec","count":"10"}]}.
     */
    override fun toParam(): List<ApiTask.Param> {
        val params: MutableList<ApiTask.Param> = mutableListOf()

        params.add(ApiTask.Param("pretty", "true"))

        /**
         * Every call builds a new Moshi.
         */
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        params.add(ApiTask.Param("query", moshi.adapter(RentRecommendOdanPersonalizeRequestDto::class.java).toJson(this)))

        return params
    }
}
