/*
 * Turns one item code into the JSON query for a page-view count request. The secondary constructor
 * nests the code as the only Bukken inside the only InputBukken, with defaults filling bukken_type
 * and se. toParam then serializes the whole object with Moshi into a single "query" parameter.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentPvCountRequestDto(
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken>
) : RequestDto {
    constructor(bc: String) : this(
        listOf(
            InputBukken(
                bukkens = listOf(
                    InputBukken.Bukken(bc)
                )
            )
        )
    )

    override fun toParam(): List<ApiTask.Param> {
        val moshi = RentPvCountRequestDto.createMoshi()
        val adapter: JsonAdapter<RentPvCountRequestDto> =
            moshi.adapter(RentPvCountRequestDto::class.java)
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

private fun RentPvCountRequestDto.Companion.createMoshi(): Moshi {
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
