/*
 * Carries the matching-condition answers, together with the answer status and the screen the flow
 * was opened from, as a Parcelable so it can be put in a Bundle or Intent. @Parcelize generates
 * the parcel code. The price and head-count fields default to zero, and the remaining optional
 * fields default to null.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchingConditionParamDto(
    val answerStatus: AnswerStatus,
    val fromScreenName: FromScreenName,
    val propertyType: String? = null,
    val prefectures: List<Prefecture>? = null,
    val priceLow: Int = 0,
    val priceHigh: Int = 0,
    val peopleOtona: Int = 0,
    val peopleKodomo: Int = 0,
    val position: Int? = null
) : Parcelable {
    enum class AnswerStatus {
        FirstResponse,
        Unanswered,
        Edit
    }
    enum class FromScreenName {
        Welcome,
        RentBuy,
        KrPersonalize,
        Menu,
        SelnoLio,
        BuyPropertyList,
        UsedMansion,
        NewHouse,
        UsedHouse,
        Land
    }

    /**
     * Prefecture must itself be Parcelable because the prefectures list sits inside the parcelled
     * DTO; cities and stations may each be null on their own.
     */
    @Parcelize
    data class Prefecture (
        val code: String,
        val cities: ArrayList<String>?,
        val stations: ArrayList<String>?
    ): Parcelable
}
