/*
 * Turns a list of property codes into one "bc" parameter per code, in list order, so an empty list
 * yields no parameters and duplicate codes repeat.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto

data class RentPropertyCassetteRequestDto(@JvmField val propertyCds: List<String>) : RequestDto {

    override fun toParam(): List<ApiRequest.Param2> {
        val queryList = mutableListOf<ApiRequest.Param2>()

        val subList = propertyCds.map { ApiRequest.Param2("bc", it) }
        queryList.addAll(subList)

        return queryList
    }

}
