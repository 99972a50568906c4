/*
 * Holds the recommendation request body and serializes the whole object to JSON as a single
 * "query" parameter. The convenience constructor fills in the user id and one property code.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize

import android.content.Context

import com.squareup.moshi.Json

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentRecommendPersonalizeRequestDto(
    @Json(name = "uu_id") val uuId: String?,
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken>,
    @Json(name = "count_parameters")
    val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {

    /**
     * Builds one InputBukken of type "target" holding one Bukken for bc, with the default se and
     * the single default count parameter. uuId is null when no beacon user data exists.
     */
    constructor(context: Context, bc: String) : this(
        uuId = uuIdFromContext(context),
        inputBukkens = listOf(InputBukken(bukkens = listOf(InputBukken.Bukken(bc = bc))))
    )

    override fun toParam(): List<ApiTask.Param> {
        val moshi = createMoshi()
        return listOf(
            ApiTask.Param(
                "query",
                moshi.adapter(
                    RentRecommendPersonalizeRequestDto::class.java
                ).toJson(this)
            )
        )
    }

    data class InputBukken(
        @Json(name = "bukken_type") val bukkenType: String = "target",
        @Json(name = "bukkens") val bukkens: List<Bukken>?
    ) {
        /**
         * JvmOverloads also generates a bc-only constructor for Java callers, which fills se with
         * its default.
         */
        data class Bukken @JvmOverloads constructor(
            @Json(name = "bc") val bc: String,
            @Json(name = "se") val se: String = "040",
        )
    }

    data class CountParameter(
        @Json(name = "contents_type") val contentsType: String = "rec",
        @Json(name = "count") val count: String = "20"
    )

    /**
     * This empty companion is the receiver for the createMoshi and uuIdFromContext extensions.
     */
    companion object
}
