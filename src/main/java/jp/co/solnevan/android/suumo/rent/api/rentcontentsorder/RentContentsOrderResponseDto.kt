/*
 * Maps the order response. It holds a meta block with a response code and beacon name and value,
 * plus a list of contents that each carry cassette strings.
 */
package jp.co.solnevan.android.suumo.rent.api.rentcontentsorder

import com.squareup.moshi.Json

data class RentContentsOrderResponseDto(
    @Json(name="meta")
    @JvmField
    val meta: Meta,
    @Json(name="contents")
    @JvmField
    val contents: List<Content>
) {
    data class Meta(@Json(name = "response_code") @JvmField val responseCode: String,
                    @Json(name = "beacon_name") @JvmField val beaconName: String,
                    @Json(name = "beacon_value") @JvmField val beaconValue: String,
    )

   data class Content(
       @Json(name = "cassettes") @JvmField val cassettes: List<String>?
   )
}
