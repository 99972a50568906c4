/*
 * Collects optional company, contact and type filters for a real estate agent lookup and turns
 * them into request parameters, sending only those that are set.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import gb.StringUtils
import ha.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto

/**
 * 不動産業者情報を取得
 */
class CompanyRequestDto(): RequestDto {
    @JvmField
    var company: String? = null

    @JvmField
    var contact: String? = null

    @JvmField
    var type :String? = null

    /** APIリクエスト用のパラメータへ変換します */
    override fun toParam(): MutableList<ApiRequest.Param2> {
        return mutableListOf<ApiRequest.Param2>().apply {
            // format is always first and always present, so an instance with no fields set still
            // yields one parameter.
            add(ApiRequest.Param2("format", "1"))
            // A null or empty value drops its key; the !! relies on isNotEmpty having ruled out
            // null.
            if(StringUtils.isNotEmpty(company)) add(ApiRequest.Param2("NC", company!!))
            if(StringUtils.isNotEmpty(contact)) add(ApiRequest.Param2("MD", contact!!))
            if(StringUtils.isNotEmpty(type)) add(ApiRequest.Param2("BBFRKBN", type!!))
        }
    }
}
