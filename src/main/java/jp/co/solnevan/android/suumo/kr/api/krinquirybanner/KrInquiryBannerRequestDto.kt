/*
 * Builds the JSON request body for the inquiry banner API. The body carries identifiers, a route
 * string and a list of entries, each holding codes and a consent flag. The payload goes out only
 * through toJson, because toParam supplies no parameters.
 */
package jp.co.solnevan.android.suumo.kr.api.krinquirybanner

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

data class KrInquiryBannerRequestDto(
    @Json(name = "uuid") val uuId: String = "",
    @Json(name = "terminalId") var terminalId: String = "",
    @Json(name = "hankyoRoute") var hankyoRoute: String,
    @Json(name = "hankyoDataList") val hankyoDataList: List<HankyoData>
): RequestDto {

    data class HankyoData(
        @Json(name = "kaishaCd") var kaishaCd: String,
        @Json(name = "mdgCd") var mdgCd: String,
        @Json(name = "bukkenCd") val bukkenCd: String,
        @Json(name = "isThirdPartyConsent") var isThirdPartyConsent: Boolean,
    )

    fun toJson(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(KrInquiryBannerRequestDto::class.java).toJson(this)
    }

    override fun toParam(): List<ApiTask.Param> {
        return emptyList()
    }
}
