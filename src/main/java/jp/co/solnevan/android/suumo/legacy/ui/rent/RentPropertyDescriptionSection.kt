/*
 * Builds the ordered rows of a rent property's description table from its detail response, which
 * may be null. Two kinds of row are mixed. Rows added through addTextRow appear only when their
 * value is non-blank, while the rest are always added and show the failure label when detail is
 * null. So with a null detail the list holds only the always-present rows, each showing the
 * failure label. equals and hashCode depend only on descriptionInfo.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto

class RentPropertyDescriptionSection(
    detail: PropertyDetailResponseDto?,
    context: Application
) {

    /**
     * Built once in init in display order; every entry is a RentInfoTable.TextRow typed as Any.
     */
    val descriptionInfo: MutableList<Any>

    init {
        val failed = context.getString(R.string.label_common_rent_failure)
        descriptionInfo = ArrayList()

        // Skips the row entirely for null or blank values, so a null detail drops every row added
        // this way.
        val addTextRow = { label: String, value: String? ->
            if (!value.isNullOrBlank()) {
                descriptionInfo.add(
                    RentInfoTable.TextRow(
                        label,
                        value
                    )
                )
            }
        }

        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_balcony_area),
            detail?.balMensekiDisp
        )

        // Always-present rows pass the detail field through displayText, or use the failure label
        // when detail is null.
        val parking = if (detail != null) displayText(detail.chushajoDisp) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_parking),
                parking
            )
        )

        val entryDate = if (detail != null) displayText(detail.nyukyoDateDisp) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_move_in),
                entryDate
            )
        )

        val entryConds = if (detail != null) displayText(detail.nyukyoJoken) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_condition),
                entryConds
            )
        )

        // Optional rows such as fixed-term lease, guarantor agency, deposit build-up, key money
        // and agent fee simply vanish when blank, so the row count varies between properties.
        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_fixed_time_house),
            detail?.teikiShakka
        )

        val insurance = if (detail != null) displayText(detail.sonpoDisp) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_insurance),
                insurance
            )
        )

        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_guarantor_agency),
            detail?.hoshoninDaikoShosai
        )

        // Shown when either extra-cost field has text. Both halves are then joined with " / ", so
        // a blank half still goes through displayText.
        if (!detail?.hokaShokiHiyoShosai.isNullOrBlank() || !detail?.sonotaShohiyoDisp.isNullOrBlank()) {
            descriptionInfo.add(
                RentInfoTable.TextRow(
                    context.getString(
                        R.string.label_activityx_rentpropertydetail_other_expenses
                    ),
                    "${displayText(detail?.hokaShokiHiyoShosai)} / ${displayText(
                        detail?.sonotaShohiyoDisp
                    )}"
                )
            )
        }

        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_deposit_buildup),
            detail?.shikikinTsumimashi
        )

        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_tokuyuchin),
            detail?.tokuyuchinDisp
        )

        addTextRow(
            context.getString(R.string.label_activityx_rentpropertydetail_agent_charge),
            detail?.chukaiTesuryoDisp
        )

        // The information date, next update and remarks rows always close the table, even without
        // detail.
        val updDate = if (detail != null) displayText(detail.johoteikyoDateDisp) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_information_day),
                updDate
            )
        )

        val nextUpdate = if (detail != null) displayText(detail.nextUpdDateDisp) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_next_update),
                nextUpdate
            )
        )

        val bukkenBiko = if (detail != null) displayText(detail.bukkenBiko) else failed
        descriptionInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_property_remarks),
                bukkenBiko
            )
        )
    }

    /**
     * Two sections are equal when their row lists hold equal rows in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RentPropertyDescriptionSection) {
            return false
        }
        if (descriptionInfo != other.descriptionInfo) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return descriptionInfo.hashCode()
    }

    override fun toString(): String {
        return "RentPropertyDescriptionSection(descriptionInfo=$descriptionInfo)"
    }
}
