/*
 * This is the parcelable payload that opens the confirm screen. It holds the contact fields, the
 * chosen properties, the origin PR type and the input-skip flag. The click listeners copy the
 * contact fields and jukoTopPropertyCds straight into the request. They turn properties into
 * inquiry codes and use isInputSkip to choose the result code.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentInquiryConfirmParamDto(
    val contentCd: String,
    val name: String,
    val mail: String,
    val tel: String?,
    val other: String?,
    val properties: List<Property>,
    val jukoTopPropertyCds: List<String>,
    val prTypeFrom: RentListPrType?,
    val hankyoType: String?,
    val buttonPreset: String?,
    val isInputSkip: Boolean,
    val extendedPropertyInfo: RentInquiryPropertyContainerView.ItemVariable?
) : Parcelable {
    /**
     * propertyCd is the only required field and feeds the inquiry codes. A source of "orig" marks
     * the starting property.
     */
    @Parcelize
    data class Property(
        val propertyCd: String,
        val imageUrl: String?,
        val rent: String?,
        val managementExpense: String?,
        val address: String?,
        val company: String?,
        val source: String?,
        val kissCd: String?,
        val recId: String?
    ) : Parcelable
}
