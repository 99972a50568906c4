/*
 * Builds a recommendation request as flat parameters, adding one parameter for each field that is
 * set and skipping the rest.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import util.StringUtils
import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto

class RecommendRequestDto : RequestDto {
    @JvmField var city: String? = null
    @JvmField var station: String? = null
    @JvmField var type: String? = null
    @JvmField var kissCd: String? = null
    @JvmField var propertyCd: String? = null
    @JvmField var count: Int? = null

    override fun toParam(): List<ApiRequest.Param2> {
        val params = mutableListOf<ApiRequest.Param2>()
        // Parameters are added in the fixed order BC, SE, KC, SC, E, CNT, each only when
        // StringUtils.isNotEmpty accepts its field. If nothing passes, the list is empty.
        if (StringUtils.isNotEmpty(propertyCd)) {
            params.add(ApiRequest.Param2("BC", propertyCd))
        }
        if (StringUtils.isNotEmpty(type)) {
            params.add(ApiRequest.Param2("SE", type))
        }
        if (StringUtils.isNotEmpty(kissCd)) {
            params.add(ApiRequest.Param2("KC", kissCd))
        }
        if (StringUtils.isNotEmpty(city)) {
            params.add(ApiRequest.Param2("SC", city))
        }
        if (StringUtils.isNotEmpty(station)) {
            params.add(ApiRequest.Param2("E", station))
        }
        // count is checked only for null, so a count of 0 is still sent as CNT=0.
        count?.let {
            params.add(ApiRequest.Param2("CNT", it.toString()))
        }

        return params
    }
}
