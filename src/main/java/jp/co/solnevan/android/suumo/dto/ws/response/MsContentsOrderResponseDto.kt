/*
 * Immutable data holder with a nullable meta block and a nullable contents list, where each
 * content holds a nullable list of cassette strings.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import s4.f_2

data class MsContentsOrderResponseDto(
    @f_2(name = "meta") val meta: MsContentsOrderResponseDto.Meta?,
    @f_2(name = "contents") val contents: List<MsContentsOrderResponseDto.Content>?
) {
    /**
     * Unlike the outer fields, all three meta values are non-null strings.
     */
    data class Meta(
            @f_2(name = "response_code") val responseCode:String,
            @f_2(name = "beacon_name") val beaconName:String,
            @f_2(name = "beacon_value") val beaconValue:String
    )

    data class Content(
            @f_2(name = "cassettes") val cassettes: List<String>?
    )

}
