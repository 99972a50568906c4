/*
 * Holds a travel time, a transfer count and a station code for a commute-time lookup, and turns
 * them into request parameters under the keys TN, CT and SF, followed by a fixed format of json.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import ha.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import s4.JsonName

/**
 * 時間距離を取得
 */
data class CommuteTimeRequestDto(
        @JvmField @JsonName(name = "TN") val time: String,
        @JvmField @JsonName(name = "CT") val transferNumber: String,
        @JvmField @JsonName(name = "SF") val stationCd: String) : RequestDto {

    companion object

    /** APIリクエスト用のパラメータへ変換します */
    override fun toParam(): MutableList<ApiRequest.Param2> {
        return mutableListOf<ApiRequest.Param2>().apply {
            add(ApiRequest.Param2("TN", time))
            add(ApiRequest.Param2("CT", transferNumber))
            add(ApiRequest.Param2("SF", stationCd))
            // No value is checked, so all three keys are sent even when a value is empty.
            add(ApiRequest.Param2("format", "json"))
        }
    }
}
