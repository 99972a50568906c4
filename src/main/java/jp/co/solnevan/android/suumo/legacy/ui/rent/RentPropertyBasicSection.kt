/*
 * Turns a property's list entry and, when available, its detail response into the ordered rows of
 * the basic-information table. The rows are RentInfoTable rows stored in basicInfo as Any, in a
 * fixed order from rent down to access. basic is always read; where a value comes from detail and
 * detail is null, the row shows the failure label instead, often as "failed / failed" to keep the
 * two-part layout. equals and hashCode compare the built rows plus visitButtonGone, so sections
 * built from equal inputs compare equal whenever the row types compare by value.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.displayText
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil

class RentPropertyBasicSection(
    /**
     * 訪問ボタンを用意しない。
     */
    private val visitButtonGone: Boolean,
    basic: PropertyListDetailResponseDto,
    detail: PropertyDetailResponseDto?,
    context: Application
) {

    /**
     * Filled once in init and holds both TextRow and TextAndButtonRow items, so readers must check
     * each entry's type.
     */
    val basicInfo: MutableList<Any>

    init {
        val failed = context.getString(R.string.label_common_rent_failure)
        basicInfo = ArrayList()

        // Monthly rent and the management fee share one row, separated by " / ".
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_rent),
                "${displayText(basic.getsugaku)} / ${displayText(basic.kanrihi)}"
            )
        )

        // Null means detail was missing; the elvis below then puts the failure label in both
        // halves.
        val shkKan =
            if (detail != null) "${displayText(detail.shikikinHoshokinDisp)} / ${displayText(detail.reikinShikibikiDisp)}" else null
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_deposit),
                shkKan ?: "$failed / $failed"
            )
        )

        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_room_layout),
                "${displayText(basic.madori)} / ${displayText(formatArea(basic.menseki))}"
            )
        )

        val mdrShsi = if (detail != null) displayText(detail.madoriShosaiDisp) else failed
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_detail_room_layout),
                mdrShsi
            )
        )

        // Building and structure names are looked up by code in the ApiResponseConstants maps, and
        // a code missing from a map passes null to displayText.
        val hseStk =
            if (detail != null) "${displayText(ApiResponseConstants.PropertyDetail.buildingTypeNames[detail.tatemonoShuCd])} / ${displayText(ApiResponseConstants.PropertyDetail.structureTypeNames[detail.kozoShuCd])}" else null
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_structure),
                hseStk ?: "$failed / $failed"
            )
        )

        // basic.chikunen is kept even without detail, so only the first half falls back to the
        // failure label.
        val bldAge = if (detail != null) "${displayText(detail.chikugonenDisp)} / ${displayText(basic.chikunen)}" else null
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_building_age),
                bldAge ?: "$failed / ${displayText(basic.chikunen)}"
            )
        )

        val kaiSu = if (detail != null) displayText(detail.kaidateDisp) else failed
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_activityx_rentpropertydetail_floor),
                kaiSu
            )
        )

        // The total-units and orientation rows are left out, not shown as failures, when their
        // value is null or blank.
        if (detail != null && !detail.soKosuDisp.isNullOrBlank()) {
            basicInfo.add(
                RentInfoTable.TextRow(
                    context.getString(R.string.label_activityx_rentpropertydetail_total_units),
                    detail.soKosuDisp!!
                )
            )
        }

        if (!basic.houi.isNullOrBlank()) {
            basicInfo.add(
                RentInfoTable.TextRow(
                    context.getString(R.string.label_activityx_rentpropertydetail_orientation),
                    displayText(basic.houi)
                )
            )
        }

        val address: Any
        // The address row has no map button when visitButtonGone is set or GeoUtil.isValidLocation
        // rejects basic.lt and lg. With a valid location and the button allowed, it becomes a
        // TextAndButtonRow tagged "propertyAddress". Without detail, only the failure label is
        // shown.
        if (detail != null && (visitButtonGone || !GeoUtil.isValidLocation(basic.lt, basic.lg))) {
            address = RentInfoTable.TextRow(
                context.getString(R.string.label_common_rent_address),
                displayText(detail.jushoTotalDisp),
                0
            )
        } else if (detail != null) {
            address = RentInfoTable.TextAndButtonRow(
                context.getString(R.string.label_common_rent_address),
                displayText(detail.jushoTotalDisp),
                "propertyAddress",
                R.drawable.selector_common_map_open_textview
            )
        } else {
            address = RentInfoTable.TextRow(context.getString(R.string.label_common_rent_address), failed)
        }
        basicInfo.add(address)

        // Up to three access lines, with blanks skipped, one per line; for example, kotsu and
        // kotsu3 set with kotsu2 blank give two lines.
        val accessList =
            listOf(basic.kotsu, basic.kotsu2, basic.kotsu3).filter { !it.isNullOrBlank() }.joinToString(separator = "\n")
        basicInfo.add(
            RentInfoTable.TextRow(
                context.getString(R.string.label_common_rent_access),
                displayText(accessList)
            )
        )
    }

    /**
     * Compares the rows element by element through list equality, then visitButtonGone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RentPropertyBasicSection) {
            return false
        }
        if (basicInfo != other.basicInfo) {
            return false
        }
        return visitButtonGone == other.visitButtonGone
    }

    override fun hashCode(): Int {
        return basicInfo.hashCode() * 31 + visitButtonGone.hashCode()
    }

    override fun toString(): String {
        return "RentPropertyBasicSection(basicInfo=$basicInfo, visitButtonGone=$visitButtonGone)"
    }
}
