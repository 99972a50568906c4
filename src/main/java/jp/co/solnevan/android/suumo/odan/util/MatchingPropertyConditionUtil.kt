/*
 * Saves and loads one matching search condition through PreferenceUtil. saveCondition wraps a list
 * request and the current time in MatchingConditionParamDto, turns it into JSON with Gson and
 * writes it under a fixed key. loadCondition reads that same key back into the DTO and returns
 * null when the text does not parse. The companion turns a list request into a count request by
 * copying its search fields.
 */
package jp.co.solnevan.android.suumo.odan.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountRequestDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto

/**
 * マッチング物件条件　ユーティリティクラス。
 *
 */
class MatchingPropertyConditionUtil(private val context: Context) {

    companion object {
        /**
         * The arguments are passed by position, so their order must follow the count DTO's
         * constructor; fields of the same type in the wrong order would be swapped without any
         * error.
         */
        fun toCountRequest(listDto: MatchingPropertyListRequestDto): MatchingPropertyListCountRequestDto =
            MatchingPropertyListCountRequestDto(
                listDto.uuId,
                listDto.cusUserId,
                listDto.abParameter,
                listDto.gsk,
                listDto.types,
                listDto.updatedRange,
                listDto.prefectures,
                listDto.cities,
                listDto.walkTime,
                listDto.bus,
                listDto.menMin,
                listDto.menMax,
                listDto.buildingAge,
                listDto.priceLow,
                listDto.priceHigh,
                listDto.roomLayout
            )
    }

    /**
     * 条件の保存: the request and the time of saving, as JSON under the key that loadCondition
     * reads.
     */
    fun saveCondition(dto: MatchingPropertyListRequestDto) {
        val json = Gson().toJson(MatchingConditionParamDto(dto, System.currentTimeMillis()))
        PreferenceUtil.putString(context, "matching_property_condition", json)
    }

    /**
     * 履歴の読込み
     */
    fun loadCondition(): MatchingConditionParamDto? {

        // プリファレンスストアから保存されたマッチング条件情報を取得する。
        val json = PreferenceUtil.getString(context, "matching_property_condition")

        val gson = Gson()
        // Only JsonSyntaxException is caught, so badly formed stored text gives null instead of
        // letting an exception reach the caller.
        try {
            // JSONからBeanの変換
            return gson.fromJson(json, MatchingConditionParamDto::class.java)
        } catch (e: JsonSyntaxException) {
            // 例外発生時は空
        }
        return null
    }
}
