package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.jvm.JvmField

import org.apache.commons.lang3.StringUtils

/**
 * 予約リクエストDto
 *
 */
class KrReservationRequestDto(
    @JvmField
    var snetId: String? = null,
    @JvmField
    var suumoHomeCd: String? = null
) : RequestDto {
    /**
     * A parameter is added only when StringUtils.isNotBlank accepts its value, so the returned list may be
     * empty.
     */
    override fun toParam(): List<ApiTask.Param> {
        val params = mutableListOf<ApiTask.Param>()
        if (StringUtils.isNotBlank(snetId)) {
            params.add(ApiTask.Param("snetId", snetId))
        }
        if (StringUtils.isNotBlank(suumoHomeCd)) {
            params.add(ApiTask.Param("suumoHomeCd", suumoHomeCd))
        }
        return params
    }
}
