/*
 * Builds the JSON body for a rent recommendation request and sends it to ApiTask as one "query"
 * parameter. The secondary constructor wraps one code, and the counts default to a single "rec"
 * entry of "10".
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import android.content.Context
import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentRecommendListRequestDto(
    @Json(name = "uu_id") val uuId: String?,
    @Json(name = "input_bukkens") val inputBukkens: List<InputBukken>,
    @Json(name = "count_parameters") val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {

    /**
     * This empty companion lets the createMoshi and uuIdFromContext extensions be called from
     * inside the class.
     */
    companion object;

    data class InputBukken(
        @Json(name = "bukken_type") val bukkenType: String = "target",
        @Json(name = "bukkens") val bukkens: List<Bukken>?
    ) {
        data class Bukken @JvmOverloads constructor(@Json(name = "bc") val bc: String, @Json(name = "se") val se: String = "040")
    }

    data class CountParameter(
        @Json(name = "contents_type") val contentsType: String = "rec",
        @Json(name = "count") val count: String = "10"
    )

    /**
     * A code "X" becomes input_bukkens
     * [{"bukken_type":"target","bukkens":[{"bc":"X","se":"040"}]}]. The uuId may be null.
     */
    constructor(context: Context, bc: String) : this(
        uuIdFromContext(context),
        listOf(InputBukken(bukkens = listOf(InputBukken.Bukken(bc))))
    )

    override fun toParam(): List<ApiTask.Param> = listOf(ApiTask.Param("query", createMoshi().adapter(RentRecommendListRequestDto::class.java).toJson(this)))
}
