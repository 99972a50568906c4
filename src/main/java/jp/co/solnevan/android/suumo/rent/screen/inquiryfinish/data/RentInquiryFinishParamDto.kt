/*
 * Parcelable bundle of the inquirer's contact details, the inquired properties and display and
 * tracking values, built to be handed to the inquiry-finish screen through an Intent or Bundle.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.data

import android.os.Parcelable
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentInquiryFinishParamDto(
    val properties: List<Property>,
    val contentCd: String,
    val name: String,
    val mail: String,
    val tel: String?,
    val other: String?,
    val isRecommendInquiry: Boolean,
    val prTypeFrom: RentListPrType?,
    val hankyoType: String?,
    val buttonPreset: String?,
    val displayedPickups: List<String>
) : Parcelable {
    /**
     * Per-property identifiers; only propertyCd is required, while the other codes may be absent.
     */
    @Parcelize
    data class Property(
        val propertyCd: String,
        val kissCd: String?,
        val source: String?,
        val recId: String?
    ) : Parcelable
}
