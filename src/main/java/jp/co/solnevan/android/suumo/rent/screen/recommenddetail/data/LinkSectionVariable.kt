/*
 * Builds the two code labels for the link section. Each one fills a format string resource with a
 * value. The property code always comes from the basic list entry. The shop code comes from the
 * detail result when one is present, and otherwise uses the shared failure label.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

import android.app.Application

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

data class LinkSectionVariable constructor(
    val propertyCode: String,
    val shopCode: String
) {
    /**
     * The result may be null; basic must not be null.
     */
    constructor(
        context: Application,
        result: PropertyDetailResponseDto.Result?,
        basic: PropertyListDetailResponseDto,
    ) : this(
        propertyCode = context.getString(R.string.label_activityx_rentpropertydetail_suumo_property_code)
            .format(basic.bukkenCd),
        shopCode =
        result?.let {
            // A present result whose tenpoBukkenCd is null still fills the label, with orDash
            // applied to the value. The failure text is used only when the whole result is null.
            context.getString(R.string.label_activityx_rentpropertydetail_handling_shop_code)
                .format(it.tenpoBukkenCd.orDash())
        } ?: context.getString(R.string.label_activityx_rentpropertydetail_handling_shop_code)
            .format(context.getString(R.string.label_common_rent_failure)),
    )
}
