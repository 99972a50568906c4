/*
 * Holds three string values that Moshi serializes under short JSON keys and that toParam also
 * turns into request parameters.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.jvm.JvmField

data class CommuteTimeRequestDto(
    @Json(name = "TN") @JvmField val time: String,
    @Json(name = "CT") @JvmField val transferNumber: String,
    @Json(name = "SF") @JvmField val stationCd: String
) : RequestDto {
    companion object;

    /**
     * Builds a new list on each call, using the same keys as the Json annotations. It always
     * appends format=json last, so the list has four params.
     */
    override fun toParam(): MutableList<ApiTask.Param> {
        return ArrayList<ApiTask.Param>()
            .apply {
                add(ApiTask.Param("TN", time))
                add(ApiTask.Param("CT", transferNumber))
                add(ApiTask.Param("SF", stationCd))
                add(ApiTask.Param("format", "json"))
            }
    }
}
