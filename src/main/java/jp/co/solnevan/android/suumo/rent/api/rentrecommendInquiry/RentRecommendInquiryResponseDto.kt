/*
 * Models the JSON body of the rent recommend inquiry response for Moshi: a nullable list of
 * content groups, each with a type and its property records, plus a required meta block. Parsing
 * goes through createMoshi, which registers the ContentsType adapter ahead of the Kotlin
 * reflection factory. filterPropertyCds returns a trimmed copy in which only HISTORY groups are
 * narrowed, and other groups pass through unchanged.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.jvm.JvmField

/**
 * With KotlinJsonAdapterFactory, a missing meta key fails parsing because meta is non-null and has
 * no default, while a missing contents key simply yields null.
 */
data class RentRecommendInquiryResponseDto(
    @Json(name = "contents") @JvmField val contents: List<ContentsItem>?,
    @Json(name = "meta") @JvmField val meta: Meta
) {

    /**
     * When contents_type is absent, the reflection adapter uses the ERROR default instead of
     * failing.
     */
    data class ContentsItem(
        @Json(name = "bukkens") @JvmField val bukkens: List<BukkensItem>?,
        @Json(name = "contents_type") @JvmField val contentsType: RentRecommendInquiryApi.ContentsType = RentRecommendInquiryApi.ContentsType.ERROR
    ) {

        /**
         * bukkenCd is the only non-null field here, so a record without bukken_cd fails parsing;
         * kaishaCd and madoCd override the HasKissCode properties.
         */
        data class BukkensItem(
            @Json(name = "bukken_cd") @JvmField val bukkenCd: String,
            @Json(name = "chintai_bukken_nm") @JvmField val chintaiBukkenNm: String?,
            @Json(name = "madorigazo_b_cdn") @JvmField val madorigazoBCdn: String?,
            @Json(name = "kanigazo_b_cdn") @JvmField val kanigazoBCdn: String?,
            @Json(name = "kakaku") @JvmField val kakaku: String?,
            @Json(name = "kanrihi") @JvmField val kanrihi: String?,
            @Json(name = "shikikin") @JvmField val shikikin: String?,
            @Json(name = "reikin") @JvmField val reikin: String?,
            @Json(name = "kotsu") @JvmField val kotsu: String?,
            @Json(name = "madori") @JvmField val madori: String?,
            @Json(name = "menseki") @JvmField val menseki: String?,
            @Json(name = "kaiso_disp") @JvmField val kaisoDisp: String?,
            @Json(name = "todofuken") @JvmField val todofuken: String?,
            @Json(name = "shigunku") @JvmField val shigunku: String?,
            @Json(name = "choson") @JvmField val choson: String?,
            @Json(name = "kaisha_nm") @JvmField val kaishaNm: String?,
            @Json(name = "kaisha_cd") override val kaishaCd: String?,
            @Json(name = "mado_cd") override val madoCd: String?,
            @Json(name = "chikugonensuDisp") @JvmField val chikugonensuDisp: String?,
            @Json(name = "picts") @JvmField val picts: List<PictsItem>?
        ) : HasKissCode {

            /**
             * pictNm skips entries whose name is null or empty and returns the first remaining
             * one.
             */
            data class PictsItem(
                @Json(name = "name") val name: String?
            )

            /** Name of the first picture that has a non-empty name. */
            fun pictNm(): String? = picts?.firstOrNull { it.name.isNullOrEmpty().not() }?.name
        }
    }

    /**
     * The two response fields fall back to their defaults when keys are absent; the other four
     * stay null.
     */
    data class Meta(
        @Json(name = "response_code") @JvmField val responseCode: String = "",
        @Json(name = "response_message") @JvmField val responseMessage: String = "",
        @Json(name = "recommend_id") @JvmField val recommendId: String?,
        @Json(name = "beacon_name") @JvmField val beaconName: String?,
        @Json(name = "beacon_value") @JvmField val beaconValue: String?,
        @Json(name = "response_type") @JvmField val responseType: String?
    )

    /** Keeps only whitelisted properties in history contents, at most [size] of them. */
    fun filterPropertyCds(whiteList: List<String>, size: Int): RentRecommendInquiryResponseDto =
        copy(
            contents = contents?.map {
                /**
                 * The filter runs before take, so the cap counts only whitelisted records and
                 * keeps their original order. For codes [A,B,C,D], whitelist [B,D,E] and size 1,
                 * the result is [B]. Null bukkens stays null.
                 */
                if (it.contentsType == RentRecommendInquiryApi.ContentsType.HISTORY) {
                    it.copy(
                        bukkens = it.bukkens?.filter { bukken ->
                            bukken.bukkenCd in whiteList
                        }?.take(size),
                        contentsType = it.contentsType
                    )
                } else it
            },
            meta = meta
        )

    /**
     * This empty companion exists only so createMoshi can be declared as an extension on it.
     */
    companion object;

}

/**
 * Extension on the companion, so callers write RentRecommendInquiryResponseDto.createMoshi(). The
 * ContentsType adapter is added before KotlinJsonAdapterFactory, so Moshi tries it first for that
 * type.
 */
fun RentRecommendInquiryResponseDto.Companion.createMoshi(): JsonAdapter<RentRecommendInquiryResponseDto> {
    // Each call builds a fresh Moshi instance along with its adapter.
    val moshi = Moshi.Builder()
        .add(RentRecommendInquiryApi.ContentsType.TypeAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()
    // Nested types such as ContentsItem and Meta are resolved through the same Moshi instance when
    // this adapter is built.
    return moshi.adapter(RentRecommendInquiryResponseDto::class.java)
}
