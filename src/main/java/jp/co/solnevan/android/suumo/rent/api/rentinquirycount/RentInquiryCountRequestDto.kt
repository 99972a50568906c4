/*
 * Turns a list of property codes into request parameters, one indexed "bc" entry per code,
 * following the list order.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinquirycount

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.jvm.JvmField

data class RentInquiryCountRequestDto(
        @JvmField val propertyCds: List<String>
) : RequestDto {
    override fun toParam(): List<ApiTask.Param> =
            mutableListOf<ApiTask.Param>().apply {
                // For codes ["A", "B"] this produces bc[0]=A and bc[1]=B, and an empty list adds
                // no parameters.
                addAll(propertyCds.mapIndexed { index, cd ->
                    ApiTask.Param("bc[%s]".format(index), cd)
                })
            }
}
