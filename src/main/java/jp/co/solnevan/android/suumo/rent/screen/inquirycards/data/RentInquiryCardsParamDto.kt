/*
 * Parcelable input for the inquiry-cards screen, holding the card properties plus contact details
 * that the view model copies into the confirm screen's DTO.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentInquiryCardsParamDto(
    val properties: List<RentInquiryCardProperty>,
    val contentCd: String,
    val name: String,
    val mail: String,
    val tel: String?,
    val other: String?
) : Parcelable
