/*
 * Defines the parcelable argument bundle for the inquiry-cards confirm screen: the selected
 * properties, the contact details entered, and which flow opened the screen.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentInquiryCardsConfirmParamDto(
    val properties: ArrayList<RentInquiryCardProperty>,
    val contentCd: String,
    val name: String,
    val mail: String,
    val tel: String?,
    val other: String?,
    val flowType: FlowType,
    val canBackToSwipe: Boolean,
) : Parcelable {
    /**
     * Each constant carries a lowercase string value that matches its own name, for example SWIPE
     * carries "swipe".
     */
    enum class FlowType(val value: String) {
        BUTTON("button"),
        SWIPE("swipe"),
        MODAL("modal")
    }
}
