/*
 * Defines the JSON body of the conversion request. The @Json names map each Kotlin property to the
 * snake_case key that Moshi writes in MatchingConditionConvertApi.toJson. Nested classes hold the
 * onboarding conditions and the city codes.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert

import com.squareup.moshi.Json

data class MatchingConditionConvertRequestDto(
    @Json(name = "onboarding_ouchi_request") var onboardingOuchiRequest: OnboardingOuchiRequest,
    @Json(name = "uu_id") val uuId: String,
    @Json(name = "request_id") var requestId: String,
    @Json(name = "cus_user_id") var cusUserId: String? = null,
) {

    /**
     * The price bounds and cityCodes may be null, which drops them from the body; the lists and
     * head counts are required.
     */
    data class OnboardingOuchiRequest(
        @Json(name = "area_code") val areaCode: String,
        @Json(name = "bukken_price_low") val bukkenPriceLow: Int?,
        @Json(name = "bukken_price_high") val bukkenPriceHigh: Int?,
        @Json(name = "bukken_types") val bukkenTypes: List<String>,
        @Json(name = "city_codes") val cityCodes: List<CityCodes>?,
        @Json(name = "people_kodomo") val peopleKodomo: Int,
        @Json(name = "people_otona") val peopleOtona: Int,
        @Json(name = "pref_codes") val prefCodes: List<String>,
    )

    /**
     * Each city code is paired with its prefecture code.
     */
    data class CityCodes(
        @Json(name = "pref_code") val prefCode: String,
        @Json(name = "code") val code: String,
    )
}
