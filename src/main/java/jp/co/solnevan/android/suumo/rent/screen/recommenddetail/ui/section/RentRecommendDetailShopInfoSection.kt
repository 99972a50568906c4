/*
 * Builds the rows of a shop-information table once, during construction, from a detail result and
 * a list entry. The init block fills shopInfo with text rows for shop name, hours, location,
 * license and trading aspect, plus one telephone row that carries a Variable of button flags.
 * Equality, hash and string form depend only on that row list.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.ui.section

import android.app.Application
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.util.RentPropertyDetailUtil

class RentRecommendDetailShopInfoSection(context: Application, responseInfo: PropertyDetailResponseDto.Result?, basic: PropertyListDetailResponseDto) {

    /**
     * Holds TextRow and TelRow items in the order init adds them.
     */
    val shopInfo: ArrayList<Any>

    /**
     * Both flags default to false; init sets them from the response.
     */
    data class Variable(val isTelButtonEnabled: Boolean = false, val isFreeTel: Boolean = false)

    init {
        val errorString = context.getString(R.string.label_common_rent_failure)
        shopInfo = ArrayList()
        shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_activityx_rentpropertydetail_handling_shop), responseInfo?.kaishaNm.orDash())
        // A null response puts the failure label in both halves, whereas a present response with
        // one missing field gets a dash for that half only.
        val businessHour = responseInfo?.let { "${it.eigyoJikan.orDash()} / ${it.toiawaseTeikyubi.orDash()}" }
                ?: "$errorString / $errorString"
        shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_activityx_rentpropertydetail_business_hours), businessHour)
        // Same split: a null response gives the failure label, and a present response without an
        // address gives a dash.
        responseInfo?.let { shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_common_rent_location), it.tenpoJusho.orDash()) }
                ?: run { shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_common_rent_location), errorString) }
        // A null response leaves toiawaseTel null, so the button flag is false.
        val isTelButtonEnabled = !responseInfo?.toiawaseTel.isNullOrBlank()
        val isFreeTel = RentPropertyDetailUtil.hasTollFreeContact(responseInfo)
        shopInfo += RentInfoTable.TelRow().apply { variable = Variable(isTelButtonEnabled, isFreeTel) }
        // Null or blank parts are dropped before joining, so a single remaining value shows
        // without a separator; with all three dropped, the empty join is passed to orDash.
        shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_common_rent_license_number), listOf(basic.menkyobango, responseInfo?.kameiDantaiNm, responseInfo?.koutoriNm)
                .filterNotNull().filterNot { it.isBlank() }.joinToString(" / ").orDash())
        shopInfo += RentInfoTable.TextRow(context.getString(R.string.label_common_rent_trading_aspect), basic.torihikitaiyo.orDash())

    }

    override fun equals(other: Any?): Boolean {
        // Sections built from different inputs are equal when their row lists are equal.
        return this === other || (other is RentRecommendDetailShopInfoSection && shopInfo == other.shopInfo)
    }

    override fun hashCode(): Int {
        return shopInfo.hashCode()
    }

    override fun toString(): String {
        return "RentRecommendDetailShopInfoSection(shopInfo=$shopInfo)"
    }
}
