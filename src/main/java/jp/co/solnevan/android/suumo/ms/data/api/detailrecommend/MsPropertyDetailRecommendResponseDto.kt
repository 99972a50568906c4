/*
 * Describes a recommendation response's JSON as nested data classes for Moshi: a meta block and a
 * list of contents, where each content holds property records and each record holds picture
 * entries. Each @Json annotation maps a snake_case key to a camelCase property. These types hold
 * no logic.
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailrecommend

import com.squareup.moshi.Json

/**
 * Both top-level parts default to null, so callers must handle a missing meta or contents, unlike
 * the nested lists, which default to empty.
 */
data class MsPropertyDetailRecommendResponseDto(
    @Json(name = "meta") val meta: Meta? = null,
    @Json(name = "contents") val contents: List<Content>? = null
) {

    /**
     * Every field is a nullable String; nothing here parses response_code into a number or checks
     * it.
     */
    data class Meta(
        @Json(name = "recommend_id") val recommendId: String? = null,
        @Json(name = "response_code") val responseCode: String? = null,
        @Json(name = "response_message") val responseMessage: String? = null,
        @Json(name = "beacon_name") val beaconName: String? = null,
        @Json(name = "beacon_value") val beaconValue: String? = null,
        @Json(name = "response_type") val responseType: String? = null
    )

    /**
     * bukkens defaults to an empty list rather than null, so looping over it needs no null check.
     */
    data class Content(
        @Json(name = "contents_type") val contentsType: String? = null,
        @Json(name = "bukkens") val bukkens: List<Bukken> = emptyList()
    ) {
        /**
         * Price, area and address fields stay raw nullable strings.
         */
        data class Bukken(
            @Json(name = "project_cd") val projectCd: String? = null,
            @Json(name = "bukken_nm") val bukkenNm: String? = null,
            @Json(name = "ms_ichiran_kakaku_disp") val msIchiranKakakuDisp: String? = null,
            @Json(name = "kanigazo") val kanigazo: String? = null,
            @Json(name = "kanigazo_b") val kanigazoB: String? = null,
            @Json(name = "madori") val madori: String? = null,
            @Json(name = "hanbaiki") val hanbaiki: String? = null,
            @Json(name = "menseki") val menseki: String? = null,
            @Json(name = "shikugun_kukuri1_cd") val shikugunKukuri1Cd: String? = null,
            @Json(name = "shikugun_kukuri3_cd") val shikugunKukuri3Cd: String? = null,
            @Json(name = "todofuken") val todofuken: String? = null,
            @Json(name = "shigunku") val shigunku: String? = null,
            @Json(name = "choson") val choson: String? = null,
            @Json(name = "kotsu") val kotsu: String? = null,
            @Json(name = "smp_link") val smpLink: String? = null,
            @Json(name = "picts") val picts: List<Pict> = emptyList(),
            @Json(name = "basic_sankaku_kbn") val basicSankakuKbn: String? = null
        ) {
            data class Pict(
                @Json(name = "id") val id: String? = null,
                @Json(name = "name") val name: String? = null
            )
        }
    }
}
