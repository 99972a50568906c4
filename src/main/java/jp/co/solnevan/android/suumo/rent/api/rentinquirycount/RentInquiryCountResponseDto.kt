/*
 * Holds the inquiry-count reply, which pairs each property code with its count under the JSON
 * names given.
 */
package jp.co.solnevan.android.suumo.rent.api.rentinquirycount

import com.squareup.moshi.Json

import kotlin.jvm.JvmField

data class RentInquiryCountResponseDto(
        @Json(name = "resultList") @JvmField val resultList: List<Result>
) {
    data class Result(
            @Json(name = "bukkenCd") @JvmField val bukkenCd: String,
            @Json(name = "jukoHankyoCnt") @JvmField val jukoHankyoCnt: Int
    )

    /**
     * This empty companion gives createMoshi a receiver, so callers can reach the adapter through
     * the type name.
     */
    companion object // see ResponseDtoKt(file)
}
