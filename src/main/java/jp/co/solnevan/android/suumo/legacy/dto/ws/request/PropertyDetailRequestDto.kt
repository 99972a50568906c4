/*
 * Turns a property code into three query parameters that ask for all items filtered by bukkenCd
 * equal to propertyCd.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.jvm.JvmField

/**
 * 物件詳細リクエストDTO
 */
class PropertyDetailRequestDto : RequestDto {
    @JvmField
    var propertyCd: String? = null

    override fun toParam(): List<ApiTask.Param> {
        val paramList = mutableListOf<ApiTask.Param>()
        paramList.add(ApiTask.Param("items", "@all"))
        paramList.add(ApiTask.Param("filterItems", "bukkenCd"))
        // propertyCd is passed without a null check.
        paramList.add(ApiTask.Param("filterValues", propertyCd))
        return paramList
    }
}
