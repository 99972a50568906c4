/*
 * Maps the rental recommendation response with Moshi into a meta block plus content groups, each
 * holding a content type and a list of property items with prices, layout, address, company codes
 * and pictures. Constructor defaults fill absent keys, such as ContentsType.ERROR for a missing
 * contents_type. filterPropertyCds returns a copy whose property lists keep only whitelisted
 * codes, up to a cap. createMoshi builds the adapter that decodes the whole tree, including the
 * custom ContentsType mapping.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendInquiryApi

data class RentRecommendInquiryResponseDto (
    @JvmField @Json(name = "contents") val contents: List<ContentsItem>?,
    @JvmField @Json(name = "meta") val meta: Meta
) {

    /**
     * Kept empty so createMoshi can be declared as an extension on it and called through the class
     * name.
     */
    companion object {
    }

    data class Meta (
        @JvmField @Json(name = "response_code") val responseCode: String = "",
        @JvmField @Json(name = "response_message") val responseMessage: String = "",
        @JvmField @Json(name = "recommend_id") val recommendId: String?,
        @JvmField @Json(name = "beacon_name") val beaconName: String?,
        @JvmField @Json(name = "beacon_value") val beaconValue: String?,
        @JvmField @Json(name = "response_type") val responseType: String?
    )

    data class ContentsItem (
        @JvmField @Json(name = "bukkens") val bukkens: List<RentRecommendInquiryResponseDto.ContentsItem.BukkensItem>?,
        @JvmField @Json(name = "contents_type") val contentsType: RentRecommendInquiryApi.ContentsType = RentRecommendInquiryApi.ContentsType.ERROR
    ) {

        data class BukkensItem (
                @JvmField @Json(name = "bukken_cd") val bukkenCd: String,
                @JvmField @Json(name = "chintai_bukken_nm") val chintaiBukkenNm: String?,
                @JvmField @Json(name = "madorigazo_b_cdn") val madorigazoBCdn: String?,
                @JvmField @Json(name = "kanigazo_b_cdn") val kanigazoBCdn: String?,
                @JvmField @Json(name = "kakaku") val kakaku: String?,
                @JvmField @Json(name = "kanrihi") val kanrihi: String?,
                @JvmField @Json(name = "shikikin") val shikikin: String?,
                @JvmField @Json(name = "reikin") val reikin: String?,
                @JvmField @Json(name = "kotsu") val kotsu: String?,
                @JvmField @Json(name = "madori") val madori: String?,
                @JvmField @Json(name = "menseki") val menseki: String?,
                @JvmField @Json(name = "kaiso_disp") val kaisoDisp: String?,
                @JvmField @Json(name = "todofuken") val todofuken: String?,
                @JvmField @Json(name = "shigunku") val shigunku: String?,
                @JvmField @Json(name = "choson") val choson: String?,
                @JvmField @Json(name = "kaisha_nm") val kaishaNm: String?,
                @Json(name = "kaisha_cd") override val kaishaCd: String?,
                @Json(name = "mado_cd") override val madoCd: String?,
                @JvmField @Json(name = "picts") val picts: List<RentRecommendInquiryResponseDto.ContentsItem.BukkensItem.PictsItem>?
        ) : HasKissCode {
            fun pictNm(): String? {
                // Skips pictures with null or empty names, so names null, "", "a.jpg" give
                // "a.jpg". Returns null when picts is null or no name qualifies.
                return picts?.firstOrNull { !it.name.isNullOrEmpty() }?.name
            }

            data class PictsItem (
                    @Json(name = "name") val name: String?
            )
        }
    }

    /**
     * Filters before capping, so size counts only whitelisted items, kept in their original order:
     * codes A, B, C with whitelist C, A and size 1 give A. Null contents or bukkens stay null,
     * meta carries over unchanged, and a negative size makes take throw.
     */
    fun filterPropertyCds(whiteList: List<String>, size: Int): RentRecommendInquiryResponseDto {
        val contentsItems: List<ContentsItem>? = this.contents?.map { item ->
            val filteredBukkens: List<ContentsItem.BukkensItem>? = item.bukkens?.filter { whiteList.contains(it.bukkenCd) }?.take(size)
            item.copy(bukkens = filteredBukkens, contentsType = item.contentsType)
        }
        return this.copy(contents = contentsItems)
    }

}

fun RentRecommendInquiryResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendInquiryResponseDto> {
    // Moshi consults adapters in the order they were added, so the ContentsType adapter takes
    // precedence over the reflective Kotlin factory. A new Moshi is built on every call.
    val moshi = Moshi.Builder()
        .add(RentRecommendInquiryApi.ContentsType.TypeAdapter.instance)
        .add(KotlinJsonAdapterFactory())
        .build()
    return moshi.adapter(RentRecommendInquiryResponseDto::class.java)
}
