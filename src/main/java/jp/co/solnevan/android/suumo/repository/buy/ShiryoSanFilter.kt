/*
 * Predicate that keeps only property list items whose shiryoSanFlg is exactly "0".
 */
package jp.co.solnevan.android.suumo.repository.buy

import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto

internal object ShiryoSanFilter : Function1<PropertyListResponseDto.Item, Boolean> {
    override fun invoke(it: PropertyListResponseDto.Item): Boolean {
        return it.shiryoSanFlg == "0"
    }
}
