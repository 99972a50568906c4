/*
 * Describes a rent recommendation response as plain data: a list of content groups, each holding
 * property entries with nested picture names, plus a metadata block. Every key read from the JSON
 * comes from the private constants in the companion object, which the annotations on each property
 * name. A caller gets a parsed instance and may call filterPropertyCds to derive a trimmed copy.
 * Within that copy, the filter step and the size cap apply separately to each content group.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import jp.co.solnevan.android.suumo.api.service.rent.RentRecommendInquiryApi
import json.JsonName

/**
 * contents may be null, but meta is non-null with no default, so a direct constructor call must
 * always supply a Meta.
 */
data class RentRecommendInquiryResponseDto(
    @JvmField
    @JsonName(name = PARAM_RECOMMEND_CONTENTS)
    val contents: List<ContentsItem>?,
    @JvmField
    @JsonName(name = PARAM_RECOMMEND_META)
    val meta: Meta
) {
    /**
     * These are the JSON key names for the annotations below; being private, they are visible only
     * inside this class and its nested classes.
     */
    companion object {
        private const val PARAM_RECOMMEND_META = "meta"
        private const val PARAM_RECOMMEND_CONTENTS = "contents"
        private const val PARAM_RECOMMEND_CONTENTS_TYPE = "contents_type"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS = "bukkens"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_BUKKENS_CD = "bukken_cd"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_CHINTAI_BUKKEN_NM = "chintai_bukken_nm"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_MADORIGAZO_B_CDN = "madorigazo_b_cdn"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KANIGAZO_B_CDN = "kanigazo_b_cdn"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KAKAKU = "kakaku"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KANRIHI = "kanrihi"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_SHIKIKIN = "shikikin"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_REIKIN = "reikin"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KOTSU = "kotsu"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_MADORI = "madori"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_MENSEKI = "menseki"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISO_DISP = "kaiso_disp"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_TODOFUKEN = "todofuken"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_SHIGUNKU = "shigunku"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_CHOSON = "choson"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISHA_NM = "kaisha_nm"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISHA_CD = "kaisha_cd"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_MADO_CD = "mado_cd"
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_PICTS = "picts"
        /**
         * This "name" key is read inside each element of the picts array, not at the property
         * level.
         */
        private const val PARAM_RECOMMEND_CONTENTS_BUKKENS_PICTS_NAME = "name"
        private const val PARAM_RECOMMEND_META_RESPONSE_CODE = "response_code"
        private const val PARAM_RECOMMEND_META_RESPONSE_MESSAGE = "response_message"
        private const val PARAM_RECOMMEND_META_RECOMMEND_ID = "recommend_id"
        private const val PARAM_RECOMMEND_META_BEACON_NAME = "beacon_name"
        private const val PARAM_RECOMMEND_META_BEACON_VALUE = "beacon_value"
        private const val PARAM_RECOMMEND_META_RESPONSE_TYPE = "response_type"
    }

    /**
     * responseCode and responseMessage fall back to an empty string when a constructor call omits
     * them; the other four fields are nullable with no default, so a call must pass them, even as
     * null.
     */
    data class Meta(
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_RESPONSE_CODE)
        val responseCode: String = "",
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_RESPONSE_MESSAGE)
        val responseMessage: String = "",
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_RECOMMEND_ID)
        val recommendId: String?,
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_BEACON_NAME)
        val beaconName: String?,
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_BEACON_VALUE)
        val beaconValue: String?,
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_META_RESPONSE_TYPE)
        val responseType: String?
    )

    /**
     * If a constructor call omits contentsType, it becomes ContentsType.ERROR.
     */
    data class ContentsItem(
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS)
        val bukkens: List<BukkensItem>?,
        @JvmField
        @JsonName(name = PARAM_RECOMMEND_CONTENTS_TYPE)
        val contentsType: RentRecommendInquiryApi.ContentsType = RentRecommendInquiryApi.ContentsType.ERROR
        ) {
        data class BukkensItem(
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_BUKKENS_CD)
            val bukkenCd: String,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_CHINTAI_BUKKEN_NM)
            val chintaiBukkenNm: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_MADORIGAZO_B_CDN)
            val madorigazoBCdn: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KANIGAZO_B_CDN)
            val kanigazoBCdn: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KAKAKU)
            val kakaku: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KANRIHI)
            val kanrihi: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_SHIKIKIN)
            val shikikin: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_REIKIN)
            val reikin: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KOTSU)
            val kotsu: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_MADORI)
            val madori: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_MENSEKI)
            val menseki: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISO_DISP)
            val kaisoDisp: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_TODOFUKEN)
            val todofuken: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_SHIGUNKU)
            val shigunku: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_CHOSON)
            val choson: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISHA_NM)
            val kaishaNm: String?,
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_KAISHA_CD)
            override val kaishaCd: String?,
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_MADO_CD)
            override val madoCd: String?,
            @JvmField
            @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_PICTS)
            val picts: List<PictsItem>?) : HasKissCode {

            // Each picture entry holds only a nullable name.
            data class PictsItem(
                @JsonName(name = PARAM_RECOMMEND_CONTENTS_BUKKENS_PICTS_NAME)
                val name: String?)

            // Returns the first picture name that is neither null nor empty, scanning in list
            // order. For example, names [null, "", "a.jpg", "b.jpg"] give "a.jpg". A null picts
            // list, or one with no usable name, gives null.
            fun pictNm(): String? {
                return picts?.firstOrNull { !it.name.isNullOrEmpty() }?.name
            }
            }
    }

    /**
     * Builds a new response in which each content group keeps its contentsType but only those
     * bukkens whose bukkenCd appears in whiteList. The response order is kept, not the whitelist
     * order, and then at most the first size survivors remain. For example, codes [A, B, C, D]
     * with whiteList [D, B, C] and size 2 give [B, C]. A null contents or null bukkens stays null,
     * the same meta instance is passed through, and a negative size makes take throw
     * IllegalArgumentException.
     */
    fun filterPropertyCds(whiteList: List<String>,
                          size: Int): RentRecommendInquiryResponseDto {
        return RentRecommendInquiryResponseDto(
                contents = contents?.map { content ->
                    ContentsItem(
                        contentsType = content.contentsType,
                        bukkens = content.bukkens?.filter {
                            // List.contains scans the whole whitelist for each entry, so the cost
                            // grows with both list lengths. Duplicate codes in the response are
                            // each kept if they match.
                            whiteList.contains(it.bukkenCd)
                        }?.take(size))
                },
                meta = meta)
    }
}
