/*
 * Mirrors the response JSON: a list of condition entries and, for each company, its property
 * entries. Moshi annotations map the snake_case names.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import com.squareup.moshi.Json
import kotlin.jvm.JvmField

data class RentKarteResponseDto(
    @Json(name = "joken_list") @JvmField val jokenList: List<Joken>,
    @Json(name = "kaisha_bukken_list") @JvmField var kaishaBukkenList: List<KaishaBukken>
) {
    /**
     * This empty companion gives createMoshi a receiver to be declared on as an extension.
     */
    companion object {}

    data class Joken(
        @Json(name = "joken") @JvmField val joken: String?
    )

    data class KaishaBukken(
        @Json(name = "bukken_kaisha") @JvmField val bukkenKaisha: String,
        @Json(name = "bukken_list") @JvmField val bukkenList: List<Bukken>?
    )

    data class Bukken(
        @Json(name = "bukken") @JvmField val bukken: String?
    )
}
