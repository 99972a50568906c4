/*
 * Turns a list of property codes into request parameters, with one "bc" parameter per code, in
 * list order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class RentPropertyCassetteRequestDto(
    @JvmField val propertyCds: List<String>
) : RequestDto {

    override fun toParam(): List<ApiTask.Param> {
        val params: MutableList<ApiTask.Param> = ArrayList()
        // An empty list gives no parameters, and a code that appears twice is sent twice.
        params.addAll(propertyCds.map {
            ApiTask.Param("bc", it)
        })
        return params
    }
}
