/*
 * Builds the request for a recommendation call: the constructor holds identifiers, input items,
 * count settings and filter settings. toParam turns the whole object into two parameters, a fixed
 * pretty flag and a JSON query. The nested data classes give the shape of each list entry.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import com.squareup.moshi.Moshi
import api.ApiRequest.Param2
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.JsonName
import jsonadapter.CustomJsonAdapterFactory

/**
 * Only filterParameters has no default, so every caller must supply it. countParameters defaults
 * to a single CountParameter that uses its own defaults.
 */
class KrRecommendRequestDto(
    @JsonName("uu_id") @JvmField val uuId: String? = null,
    @JsonName("page_id") @JvmField val pageId: String? = null,
    @JsonName("nc") @JvmField val nc: List<String> = emptyList(),
    @JsonName("input_bukkens") @JvmField val inputBukkens: List<InputBukken> = emptyList(),
    @JsonName("count_parameters") @JvmField val countParameters: List<CountParameter> = listOf(CountParameter()),
    @JsonName("filter_parameters") @JvmField val filterParameters: List<FilterParameter>
) : RequestDto {

    // The whole request is serialized to JSON and sent as the "query" parameter.
    override fun toParam(): List<Param2> = arrayListOf<Param2>().apply {
        add(Param2("pretty", "true"))
        // A new Moshi instance with the custom factory is built on every call.
        // this@KrRecommendRequestDto refers to the DTO, not to the list being filled.
        add(Param2("query", Moshi.Builder()
            .add(CustomJsonAdapterFactory())
            .build()
            .adapter(KrRecommendRequestDto::class.java)
            .toJson(this@KrRecommendRequestDto)
        ))
    }

    /**
     * bukkens is mutable, so entries can be appended after the object is built.
     */
    data class InputBukken(
        @JsonName("bukken_type") @JvmField val bukkenType: String = "target",
        @JvmField val bukkens: MutableList<InputBukkenInfo> = arrayListOf()
    )

    /**
     * se is the only field here that cannot be null.
     */
    data class InputBukkenInfo(
        @JvmField val nc: String?,
        @JvmField val ar: String?,
        @JvmField val se: String
    )

    /**
     * count is a String, not a number, and defaults to "10".
     */
    data class CountParameter(
        @JsonName("contents_type") @JvmField val contentsType: String = "rec",
        @JsonName("count") @JvmField val count: String = "10"
    )

    data class FilterParameter(
        @JsonName("drop_bukkens") @JvmField val dropBukkens: MutableList<String> = arrayListOf()
    )
}
