/*
 * Holds the property code for a register request and turns it into the single bc parameter that
 * RentMylistRegisterApi appends after its credential parameters.
 */
package jp.co.solnevan.android.suumo.rent.api.mylistregister

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 賃貸お気に入り登録 API Request DTO.
 */
data class RentMylistRegisterRequestDto(
        /**
         * パラメータ：物件コード.
         */
        val bc: String) : RequestDto {
    override fun toParam(): List<ApiTask.Param> {
        // A new list is built on each call.
        val params = ArrayList<ApiTask.Param>()

        params.add(ApiTask.Param("bc", bc))

        return params
    }

    companion object
}
