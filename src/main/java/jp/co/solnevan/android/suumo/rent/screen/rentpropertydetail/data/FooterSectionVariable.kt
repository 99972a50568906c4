/*
 * Holds three footer phone flags. The secondary constructor derives them from a detail response:
 * tel is enabled when toiawaseTel is not blank, and a null result counts as blank. Free tel comes
 * from RentPropertyDetailUtil, and gone is the opposite of isInquiriable.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.util.RentPropertyDetailUtil

data class FooterSectionVariable(
        val isTelEnabled:Boolean,
        val isFreeTel: Boolean,
        val isTelGone: Boolean
) {
    constructor(result: PropertyDetailResponseDto.Result?, isInquiriable: Boolean) : this(
            !result?.toiawaseTel.isNullOrBlank(),
            RentPropertyDetailUtil.hasFreeInquiryTel(result),
            !isInquiriable
    )
}
