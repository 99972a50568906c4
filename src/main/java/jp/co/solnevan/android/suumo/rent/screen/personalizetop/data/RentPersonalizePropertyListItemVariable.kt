/*
 * Builds the display model for one rental property cassette on the personalized top screen from a
 * property list response item, turning raw listing fields into ready-to-bind text. The secondary
 * constructor does all the formatting through private companion helpers, yielding spannable text
 * for rent, deposit and key money and plain strings for layout and floor details. Flags derived in
 * the class body then drive the favorite icon and the visibility of the access and pict views,
 * while photo stays a var so it can be replaced after construction.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.data

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

data class RentPersonalizePropertyListItemVariable(
    val propertyCd: String,
    val propertyName: String,
    val propertyImageUrl: String?,
    val access: String?,
    val rentAndManagementExpense: CharSequence,
    val deposit: CharSequence,
    val keyMoney: CharSequence,
    val roomLayoutAndOccupiedArea: String,
    val floorAndStoryAndBuildingAge: String,
    val pict: String?,
    val isMylistGone: Boolean,
    val isMylist: Boolean,
    var photo: RentJukoCassetteViewHolder.PhotoVariable
) {

    /**
     * Chosen once at construction, so toggling favorite state needs a new instance (for example
     * via copy) to change the icon.
     */
    val favoriteIconRes: Int = when (isMylist) {
        true -> R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active
        false -> R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue
    }
    /**
     * Both flags are true for null, empty or whitespace-only values.
     */
    val isAccessBlank = access.isNullOrBlank()
    val isPictBlank = pict.isNullOrBlank()

    /**
     * For example, a menseki of "25.5平米" becomes "25.5㎡", and a kaisoDisp of "3階/5階建" becomes "3階
     * / 5階建" followed by a space and the building-age text.
     */
    constructor(
        context: Application,
        item: Item,
        pict: String?,
        isMylist: Boolean,
        isMylistGone: Boolean,
    ) : this(
        propertyCd = item.bukkenCd,
        propertyName = item.chintaiBukkenNm,
        propertyImageUrl = item.kanigazoB,
        access = item.kotsu,
        rentAndManagementExpense = context.managementExpenseText(item),
        deposit = toDisplayText(
            R.string.label_common_rent_deposit_free,
            context,
            item.shikikin,
        ),
        keyMoney = toDisplayText(
            R.string.label_common_rent_keymoney_free,
            context,
            item.reikin,
        ),
        roomLayoutAndOccupiedArea = "${item.madori.orDash()} / ${item.menseki.orDash().replace("平米", "㎡")}",
        floorAndStoryAndBuildingAge = "${item.kaisoDisp.orDash().replace("/", " / ")} ${context.chikugonensuText(item)}",
        pict = pict,
        isMylist = isMylist,
        isMylistGone = isMylistGone,
        photo = RentJukoCassetteViewHolder.PhotoVariable(
            propertyCd = item.bukkenCd,
        ),
    )

    companion object {
        // "-" is shown as the highlighted free label instead of the raw cost text
        private fun toDisplayText(
            debtStringId: Int,
            context: Application,
            rawCostText: String?,
        ) = if (rawCostText == "-") {
            // Only the exact value "-" becomes the orange bold monospace free label; any other
            // value, including null, goes through orDash.
            val text = context.getString(debtStringId)
            SpannableStringBuilder().apply {
                SuumoViewUtil.appendBoldMonospaceColored(
                    this,
                    text,
                    ContextCompat.getColor(context, R.color.ui_rent_juicy_orange),
                )
            }
        } else {
            rawCostText.orDash()
        }

        // Rent amount and management expense go into one builder, so both display as a single
        // CharSequence with separate styling for each part.
        private fun Application.managementExpenseText(item: Item) = SpannableStringBuilder().apply {
            SuumoViewUtil.appendBoldMonospace(
                this,
                item.getsugaku,
            )
            SuumoViewUtil.appendTextAppearance(
                this@managementExpenseText,
                this,
                getString(R.string.label_common_rent_management_expense_with_space).format(
                    item.kanrihi.orDash()
                ),
                R.style.rent_rentpropertylist_management_expense_textview,
            )
        }

        // A null or empty chikugonensuDisp fills the built-years template with the hyphen string;
        // otherwise the value is shown unchanged.
        private fun Application.chikugonensuText(item: Item): String =
            if (item.chikugonensuDisp.isNullOrEmpty()) {
                val hyphen = getString(R.string.label_common_rent_hyphen)
                getString(R.string.label_common_rent_built_years).format(hyphen)
            } else {
                item.chikugonensuDisp
            }
    }
}
