/*
 * Turns one PropertyListResponseDto.Item into the plain and styled text a rental property card
 * shows, reading strings, colors and styles from the Application passed in. Every property is
 * computed once, during construction, so later changes to the item are not reflected. Styled
 * values are built with SpannableStringBuilder and returned as immutable SpannedString; styleFee
 * in the companion formats deposit and key money the same way. equals, hashCode and toString cover
 * the same nine display properties and leave out accessBlank, which is derived from access.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards.data

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

class RentPropertyCardsItemVariable(context: Application, item: PropertyListResponseDto.Item) {

    val imageUrl = item.kanigazoB
    val propertyName = item.chintaiBukkenNm.orDash()
    val access = item.kotsu
    /**
     * Rent comes first in bold, then the management-expense label in its own text appearance, both
     * in one spanned string.
     */
    val rentAndManagementExpense: SpannedString = run {
        val builder = SpannableStringBuilder()
        run {
            builder.inSpans(StyleSpan(Typeface.BOLD)) {
                append(item.getsugaku.orDash())
            }
        }
        builder.inSpans(
            TextAppearanceSpan(context, R.style.rent_rentpropertylist_management_expense_textview)) {
            // The label string is used as a format pattern with kanrihi, passed through orDash, as
            // its argument.
            append(
                context.getString(R.string.label_common_rent_list_administrative_expense)
                    .format(item.kanrihi.orDash()))
        }
        SpannedString(builder)
    }
    /**
     * Only a value of exactly "-" is swapped for the given label resource; any other value is
     * returned through orDash.
     */
    val deposit = styleFee(R.string.label_common_rent_deposit_free, context, item.shikikin)
    val keyMoney = styleFee(R.string.label_common_rent_keymoney_free, context, item.reikin)
    /**
     * Example: madori "1K" and menseki "25.5平米" give "1K / 25.5㎡".
     */
    val roomLayout =
        "${item.madori.orDash()} / ${item.menseki.orDash().replace("平米", "㎡")}"
    val storyAndBuildingAge: String = run {
        val locationDisp = item.chikugonensuDisp
        val floorDisp = item.kaisoDisp

        //* 築年表示が無い場合 '-'を挿入
        val builtYeaerDisp =
            if (locationDisp.isNullOrEmpty()) context.getString(R.string.label_common_rent_built_years)
                .format(context.getString(R.string.label_common_rent_hyphen)) else locationDisp

        // Example: kaisoDisp "3階/10階建" becomes "3階 / 10階建", followed by a space and the built-year
        // text.
        return@run "${floorDisp.orDash().replace("/", " / ")} $builtYeaerDisp"
    }

    /**
     * Null parts are dropped and the rest joined with no separator, so "東京都", null, "中央" gives
     * "東京都中央"; orDash is applied to the joined result.
     */
    val address: String = listOfNotNull(item.todofuken, item.shigunku, item.choson).joinToString("").orDash()
    /**
     * True for null, empty or whitespace-only access text.
     */
    val accessBlank = access == null || access.isBlank()

    companion object {

        /**
         * 敷金礼金("-"の場合は色付き太字の文言)
         */
        fun styleFee(@StringRes resId: Int, application: Application, price: String?): CharSequence {
            // A null price is not equal to "-", so it also returns here through orDash.
            if (price != "-") {
                return price.orDash()
            }

            val builder = SpannableStringBuilder()

            val boldStyle = StyleSpan(Typeface.BOLD)
            val start = builder.length
            builder.inSpans(ForegroundColorSpan(ContextCompat.getColor(application, R.color.ui_rent_juicy_orange))) {
                append(application.getString(resId))
            }
            // start is 0 because the builder begins empty, so the color span and the bold span
            // both cover the whole label.
            builder.setSpan(boldStyle, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            return SpannedString(builder)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertyCardsItemVariable) return false

        if (imageUrl != other.imageUrl) return false
        if (propertyName != other.propertyName) return false
        if (access != other.access) return false
        if (rentAndManagementExpense != other.rentAndManagementExpense) return false
        if (deposit != other.deposit) return false
        if (keyMoney != other.keyMoney) return false
        if (roomLayout != other.roomLayout) return false
        if (storyAndBuildingAge != other.storyAndBuildingAge) return false
        return address == other.address
    }

    /**
     * Uses the same properties in the same order as equals, so equal instances hash equally;
     * imageUrl and access contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + propertyName.hashCode()
        result = 31 * result + (access?.hashCode() ?: 0)
        result = 31 * result + rentAndManagementExpense.hashCode()
        result = 31 * result + deposit.hashCode()
        result = 31 * result + keyMoney.hashCode()
        result = 31 * result + roomLayout.hashCode()
        result = 31 * result + storyAndBuildingAge.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String {
        return "RentPropertyCardsItemVariable(imageUrl=$imageUrl, propertyName=$propertyName, access=$access, rentAndManagementExpense=$rentAndManagementExpense, deposit=$deposit, keyMoney=$keyMoney, roomLayout=$roomLayout, storyAndBuildingAge=$storyAndBuildingAge, address=$address)"
    }
}
