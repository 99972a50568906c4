/*
 * Turns one RentInquiryCardProperty into display-ready card fields. The secondary constructor
 * formats each value with the Application's strings, styles and colors, then delegates to the
 * primary constructor. Missing values fall back through orDash, and the fee fields go through
 * toFeeLabel, so a fee of '-' appears as a highlighted free label.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards.data

import android.app.Application
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty

/**
 * hasNoAccess is declared in the class body, so it is computed once from access. It is true for
 * null, empty or whitespace-only text, and it is left out of equals, hashCode and toString.
 */
data class RentInquiryCardsItemVariable(
    val imageUrl: String?,
    val propertyName: String,
    val access: String?,
    val rentAndManagementExpense: SpannedString,
    val deposit: CharSequence,
    val keyMoney: CharSequence,
    val roomLayoutAndOccupiedArea: String,
    val storyAndBuildingAge: String,
    val address: String
) {

    /**
     * Madori and menseki are joined by ' / ', with the 平米 unit text replaced by ㎡. Floor text gets
     * spaces around each slash, followed by the building-age text or, when that is null or empty,
     * the built-years format filled with the hyphen label. Null address parts are dropped and the
     * rest are joined with no separator before orDash.
     */
    constructor(
        context: Application,
        property: RentInquiryCardProperty
    ) : this(
        imageUrl = property.kanigazoBCdn,

        propertyName = property.chintaiBukkenNm.orDash(),

        access = property.kotsu,

        rentAndManagementExpense = buildSpannedString {
            // Rent is bold, and the management expense follows in a smaller text appearance,
            // formatted into the administrative-expense string resource.
            bold { append(property.kakaku.orDash()) }
            inSpans(
                TextAppearanceSpan(
                    context,
                    R.style.rent_rentpropertylist_management_expense_textview
                )
            ) {
                val format = context.getString(R.string.label_common_rent_list_administrative_expense)
                append(format.format(property.kanrihi.orDash()))
            }
        },

        deposit = Companion.toFeeLabel(
            R.string.label_common_rent_deposit_free,
            context,
            property.shikikin
        ),

        keyMoney = Companion.toFeeLabel(
            R.string.label_common_rent_keymoney_free,
            context,
            property.reikin
        ),

        roomLayoutAndOccupiedArea = StringBuilder()
            .append(property.madori.orDash())
            .append(" / ")
            .append(property.menseki.orDash().replace("平米", "㎡"))
            .toString(),

        storyAndBuildingAge = StringBuilder()
            .append(property.kaisoDisp.orDash().replace("/", " / "))
            .append(" ")
            .append(
                (property.chikugonensuDisp?.takeUnless(String::isEmpty)
                    ?: context.getString(R.string.label_common_rent_built_years).format(
                        context.getString(R.string.label_common_rent_hyphen)
                    ))
            )
            .toString(),

        address = StringBuilder()
            .append(
                arrayOf(
                    property.todofuken,
                    property.shigunku,
                    property.choson
                ).filterNotNull()
                    .joinToString(separator = "")
                    .orDash()
            ).toString()
    )

    /**
     * アクセスが未設定かどうかのフラグ
     */
    val hasNoAccess: Boolean = access.isNullOrBlank()

    companion object {
        fun toFeeLabel(@StringRes blankLabel: Int, application: Application, fee: String?): CharSequence {
            // Only the exact string '-' becomes the free label; null and every other value pass
            // through orDash.
            return if (fee == "-") {
                buildSpannedString {
                    // The free label is drawn bold in the gl_orange4 color.
                    bold {
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    application,
                                    R.color.gl_orange4
                                )
                            )
                        ) {
                            append(application.getString(blankLabel))
                        }
                    }
                }
            } else {
                fee.orDash()
            }
        }
    }
}
