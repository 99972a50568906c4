/*
 * Describes the JSON request for a rent recommendation list. The secondary constructor wraps one
 * property code as a single target entry and tags it with the beacon user UUID, and toParam sends
 * the whole serialized object as one query parameter.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import android.content.Context
import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import json.JsonName

data class RentRecommendListRequestDto(
	@JsonName("uu_id")
	val uuId: String?,
	@JsonName("input_bukkens")
	val inputBukkens: List<InputBukken>,
	@JsonName("count_parameters")
	val countParameters: List<CountParameter> = listOf(CountParameter())
): RequestDto {
	/**
	 * uuId is null when no beacon user data is stored; countParameters keeps its default of one
	 * entry asking for 10 rec contents.
	 */
	constructor(context: Context, bc: String): this(
		uuId = RentRecommendListRequestDto.uuIdFromContext(context),
		inputBukkens = listOf(InputBukken(
			bukkens = listOf(InputBukken.Bukken(
				bc = bc
			))
		))
	)

	companion object

	data class CountParameter(
		@JsonName("contents_type")
		val contentsType: String = "rec",
		@JsonName("count")
		val count: String = "10"
	)

	data class InputBukken(
		@JsonName("bukken_type")
		val bukkenType: String = "target",
		@JsonName("bukkens")
		val bukkens: List<Bukken>?
	) {
		data class Bukken @JvmOverloads constructor(
			@JsonName("bc")
			val bc: String,
			@JsonName("se")
			val se: String = "040"
		)
	}

	override fun toParam() = listOf(ApiRequest.Param2("query", RentRecommendListRequestDto.createMoshi().adapter(RentRecommendListRequestDto::class.java).toJson(this)))
}
