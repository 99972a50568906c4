/*
 * Holds a response made of a required meta block and a list of content entries, with each property
 * bound to its JSON name through JsonName.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import s4.JsonName
import kotlin.jvm.JvmField

data class RentContentsOrderResponseDto(
    @JsonName(name = "meta")
    @JvmField
    val meta: RentContentsOrderResponseDto.Meta,
    @JsonName(name = "contents")
    @JvmField
    val contents: List<RentContentsOrderResponseDto.Content?>
) {
    /**
     * All three values are non-null Strings with no defaults.
     */
    data class Meta(
        @JsonName(name = "response_code")
        @JvmField
        val responseCode: String,
        @JsonName(name = "beacon_name")
        @JvmField
        val beaconName: String,
        @JsonName(name = "beacon_value")
        @JvmField
        val beaconValue: String
        )

    /**
     * Nullable at every level: the cassettes list, each entry in it, and each Content in the
     * parent contents list.
     */
    data class Content(
        @JsonName(name = "cassettes")
        @JvmField
        val cassettes: List<String?>?
    )

}
