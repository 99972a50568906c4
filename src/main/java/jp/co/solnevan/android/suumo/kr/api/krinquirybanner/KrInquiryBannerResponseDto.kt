/*
 * Holds the parsed inquiry banner response: the banner type and its image and destination URLs, or
 * an error block. The error block carries a code, a message, a request id and per-field details.
 * All top-level fields are nullable, so any of them may be absent.
 */
package jp.co.solnevan.android.suumo.kr.api.krinquirybanner

import com.squareup.moshi.Json

data class KrInquiryBannerResponseDto(
    @Json(name = "bannerType") val bannerType: String?,
    @Json(name = "bannerImageUrl") val bannerImageUrl: String?,
    @Json(name = "destinationUrl") val destinationUrl: String?,
    @Json(name = "error") val error: BannerError?,
) {
    data class BannerError(
        @Json(name = "errors") val errors: List<ErrorDetail>,
        @Json(name = "code") val code: String,
        @Json(name = "message") val message: String,
        @Json(name = "requestId") val requestId: String
    )
    data class ErrorDetail(
        @Json(name = "name") val name: String?,
        @Json(name = "message") val message: String?
    )
}
