/*
 * Formats the summary texts for the detail screen. Rent, the layout/area line and the management
 * expense come from the basic list entry alone. The deposit, key money and both date fields come
 * from the detail result. Each of those four switches to the shared failure label when the result
 * is null.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

import android.app.Application
import android.text.SpannedString

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto

data class SummarySectionVariable constructor(
    val rent: String,
    val managementExpense: SpannedString,
    val deposit: String,
    val keyMoney: String,
    val roomLayoutAndOccupiedArea: String,
    val informationDay: String,
    val nextUpdateDay: String,
) {
    /**
     * The Application context is used both to resolve the failure string and to resolve the price
     * color.
     */
    constructor(
        context: Application,
        result: PropertyDetailResponseDto.Result?,
        basic: PropertyListDetailResponseDto,
    ) : this(
        rent = basic.getsugaku.orDash(),
        managementExpense = buildSpannedString {
            // Produces "(管理費 value)". Only the value between the label and the closing parenthesis
            // is colored.
            append("(管理費 ")
            // The color is resolved from the resource each time the variable is built.
            color(
                ContextCompat.getColor(
                    context,
                    R.color.common_propertylist_price_text
                )
            ) { append(basic.kanrihi.orDash()) }
            append(")")
        },
        deposit = if (result != null) result.shikikinHoshokinDisp.orDash()
        else context.getString(R.string.label_common_rent_failure),
        keyMoney = if (result != null) result.reikinShikibikiDisp.orDash()
        else context.getString(R.string.label_common_rent_failure),
        roomLayoutAndOccupiedArea = "${basic.madori.orDash()} / ${basic.menseki.shortenSquareMeters()
            .orDash()}",
        informationDay = if (result != null) result.johoteikyoDateDisp.orDash()
        else context.getString(R.string.label_common_rent_failure),
        nextUpdateDay = if (result != null) result.nextUpdDateDisp.orDash()
        else context.getString(R.string.label_common_rent_failure),
    )
}
