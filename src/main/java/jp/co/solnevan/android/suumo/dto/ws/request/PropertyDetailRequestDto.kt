/*
 * Requests every column of one property, filtered by bukkenCd matching propertyCd.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto
import kotlin.jvm.JvmField

class PropertyDetailRequestDto:RequestDto {
    /**
     * Must be set before toParam. If it is left null, filterValues is passed to Param2 as null.
     */
    @JvmField
    var propertyCd: String? = null

    override fun toParam(): List<ApiRequest.Param2> {
        val params = mutableListOf<ApiRequest.Param2>()

        params.add(ApiRequest.Param2("items", "@all")) //全てのカラムを対象とする
        params.add(ApiRequest.Param2("filterItems", "bukkenCd"))
        params.add(ApiRequest.Param2("filterValues", propertyCd))

        return params
    }
}
