/*
 * Holds three footer flags, built either directly or from a nullable detail result plus a
 * visibility flag.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.util.RentPropertyDetailUtil

/**
 * FooterSectionViewから使用するデータを持ったクラスです。
 *
 */
data class FooterSectionVariable(
    val isTelEnabled: Boolean,
    val isFreeTel: Boolean,
    val isTelGone: Boolean)
{
     /**
      * telephone is enabled only for a non-blank toiawaseTel, and a null result counts as blank,
      * giving false. isFreeTel comes from RentPropertyDetailUtil.hasTollFreeContact, and isTelGone
      * inverts isTelVisible.
      */
     constructor(
        result: PropertyDetailResponseDto.Result?,
        isTelVisible: Boolean
     ) : this(
         isTelEnabled = !result?.toiawaseTel.isNullOrBlank(),
         isFreeTel = RentPropertyDetailUtil.hasTollFreeContact(result),
         isTelGone = !isTelVisible)
}
