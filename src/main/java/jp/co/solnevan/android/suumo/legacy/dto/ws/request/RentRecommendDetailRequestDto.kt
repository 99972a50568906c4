/*
 * Builds the JSON query for a recommendation request around one item code. The Context constructor
 * looks up the beacon user UUID and wraps the code as the only Bukken of the only InputBukken.
 * countParameters defaults to one entry asking for contents_type "rec" with count "10". toParam
 * serializes everything with a freshly built Moshi into one "query" parameter.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentRecommendDetailRequestDto(
    @Json(name = "uu_id")
    val uuId: String?,
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken>,
    @Json(name = "count_parameters")
    val countParameters: List<CountParameter> = listOf(CountParameter())
) : RequestDto {
    data class CountParameter(
        @Json(name = "contents_type")
        val contentsType: String = "rec",
        @Json(name = "count")
        val count: String = "10"
    )

    /**
     * uuId is null when BeaconManagerX has no user data. Moshi skips null properties by default,
     * so uu_id is then left out of the JSON rather than sent as null.
     */
    constructor(context: Context, bc: String) : this(RentRecommendDetailRequestDto.uuIdFromContext(context), listOf(
        InputBukken(bukkens = listOf(
        InputBukken.Bukken(bc))
    ))
    )

    override fun toParam(): List<ApiTask.Param> {
        val moshi = RentRecommendDetailRequestDto.createMoshi()
        val adapter: JsonAdapter<RentRecommendDetailRequestDto> =
            moshi.adapter(RentRecommendDetailRequestDto::class.java)
        return listOf(ApiTask.Param("query", adapter.toJson(this)))
    }

    data class InputBukken(
        @Json(name = "bukken_type")
        val bukkenType: String = "target",
        @Json(name = "bukkens")
        val bukkens: List<Bukken>?
    ) {

        data class Bukken @JvmOverloads constructor(
            @Json(name = "bc")
            val bc: String,
            @Json(name = "se")
            val se: String = "040"
        )
    }

    companion object
}

private fun RentRecommendDetailRequestDto.Companion.createMoshi(): Moshi {
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}

/**
 * Yields null when getUserData returns null, as well as when beaconUserUuid itself is null.
 */
private fun RentRecommendDetailRequestDto.Companion.uuIdFromContext(context: Context): String? {
    return BeaconManagerX.getUserData(context)?.beaconUserUuid
}
