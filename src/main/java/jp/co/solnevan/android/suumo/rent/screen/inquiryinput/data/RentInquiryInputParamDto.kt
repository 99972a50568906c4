/*
 * Carries the arguments for the rent inquiry input screen as one Parcelable value, so they can
 * travel together in a Bundle or Intent.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data

import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

import kotlinx.parcelize.Parcelize

/**
 * Only propertyCds must be given; every other field defaults to empty, null or false, so callers
 * set just what they have.
 */
@Parcelize
data class RentInquiryInputParamDto(
    val propertyCds: List<String>,
    val jukoTopPropertyCds: List<String> = emptyList(),
    val telSuggestInfo: RentTelDialogParamDto? = null,
    val prTypeFrom: RentListPrType? = null,
    val contentKey: String? = null,
    val otherRequest: String? = null,
    val hankyoType: String? = null,
    val buttonPreset: String? = null,
    val property: RentPropertyListInquiryInputResponseDto? = null,
    val showPropertyInfo: Boolean = false,
) : Parcelable
