/*
 * Parcelable pair of a property code and its inquiry-checked flag.
 */
package jp.co.solnevan.android.suumo.rent.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentRecommendCheckDto(
    val propertyCd: String,
    val inquiryChecked: Boolean
) : Parcelable
