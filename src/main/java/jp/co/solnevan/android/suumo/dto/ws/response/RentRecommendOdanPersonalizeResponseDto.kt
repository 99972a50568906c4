/*
 * Describes a recommendation response read from the JSON keys given in each JsonName: a required
 * meta block with a recommend id and response code, plus optional contents whose bukkens each
 * carry a code and optional picts.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import json.JsonName

class RentRecommendOdanPersonalizeResponseDto(
        @JsonName(name = "meta") @JvmField val meta: Meta,
        @JsonName(name = "contents") @JvmField val contents: List<RentRecommendOdanPersonalizeResponseDto.Content>?
) {

    data class Meta(
            @JsonName(name = "recommend_id") @JvmField val recommendId: String,
            @JsonName(name = "response_code") @JvmField val responseCode: String
    )

    data class Content(
            @JsonName(name = "bukkens") @JvmField val bukkens: List<RentRecommendOdanPersonalizeResponseDto.Bukken>
    )

    data class Bukken(
            @JsonName(name = "bukken_cd") @JvmField val bukkenCd: String,
            @JsonName(name = "picts") @JvmField val picts: List<RentRecommendOdanPersonalizeResponseDto.Pict>?
    )

    data class Pict(
            @JsonName(name = "id") @JvmField val id: String?,
            @JsonName(name = "name") @JvmField val name: String?
    )
}
