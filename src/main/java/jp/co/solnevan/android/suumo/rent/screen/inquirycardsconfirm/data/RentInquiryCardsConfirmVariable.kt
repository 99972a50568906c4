/*
 * Converts one inquiry-card property into the display model for a confirm-screen row, pre-building
 * styled text for rent, deposit and key money. The secondary constructor does all the mapping from
 * the property. The companion's formatDisplayValue decides between a highlighted label and the
 * plain value for deposit and key money.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.data

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty

internal data class RentInquiryCardsConfirmVariable(
    val propertyName: String,
    val propertyImageUrl: String?,
    val rentAndManagementExpense: SpannedString,
    val deposit: CharSequence,
    val keyMoney: CharSequence,
    val roomLayoutAndOccupiedArea: String,
    val access: String?,
    val companyName: String,
    var isChecked: Boolean = true
) {
    /**
     * Computed once at construction from the val access. It is true when every joined source field
     * is null, because the join then yields an empty string.
     */
    val accessIsBlank: Boolean = access.isNullOrBlank()

    /**
     * In roomLayoutAndOccupiedArea the replace call binds to property.menseki.orDash() alone, so
     * only the area text is rewritten, never the layout text.
     */
    constructor(
        context: Application,
        property: RentInquiryCardProperty,
    ) : this(
        propertyName = property.chintaiBukkenNm.orDash(),
        rentAndManagementExpense = SpannableStringBuilder().apply {
            // The builder is wrapped in an immutable SpannedString once both parts are appended.
            // Each part records start = length before its append, so its span covers only the
            // newly added text.
            StyleSpan(Typeface.BOLD).let { ss ->
                val start = length
                append(property.kakaku.orDash())
                setSpan(ss, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            TextAppearanceSpan(
                context,
                R.style.rent_rentpropertylist_management_expense_textview

            ).let { ts ->
                val start = length
                // The resource string is used as a format pattern with the kanrihi value filled
                // in. It is appended directly after the price with no separator added here.
                append(
                    String.format(
                        context.getString(R.string.label_common_rent_list_administrative_expense),
                        property.kanrihi.orDash()
                    )
                )
                setSpan(ts, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }.let(::SpannedString),
        deposit = formatDisplayValue(
            R.string.label_common_rent_deposit_free,
            context,
            property.shikikin
        ),
        keyMoney = formatDisplayValue(
            R.string.label_common_rent_keymoney_free,
            context,
            property.reikin
        ),
        propertyImageUrl = property.kanigazoBCdn,
        roomLayoutAndOccupiedArea = property.madori.orDash() + " / " + property.menseki.orDash()
            .replace("平米", "㎡"),
        access = listOfNotNull(property.todofuken, property.shigunku, property.choson).joinToString(""),
        companyName = property.kaishaNm.orDash(),
    )

    companion object {
        fun formatDisplayValue(
            @StringRes resId: Int,
            application: Application,
            targetString: String?
        ): CharSequence {
            // Only the exact string "-" triggers the styled label. Any other value, including
            // null, goes through orDash instead.
            return if (targetString == "-") {
                SpannableStringBuilder().apply {
                    val st = StyleSpan(Typeface.BOLD)
                    val start = length
                    val fcs = ForegroundColorSpan(
                        ContextCompat.getColor(application, R.color.gl_orange4)
                    )
                    // Nothing is appended between start and pos, so both equal the builder length
                    // of zero. Both spans therefore cover exactly the label text, making it bold
                    // and orange.
                    val pos = length
                    append(application.getString(resId))
                    setSpan(fcs, pos, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(st, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let(::SpannedString)
            } else {
                targetString.orDash()
            }
        }
    }
}
