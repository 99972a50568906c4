/*
 * Builds the shop-information section of a rental property detail at construction. It sets the
 * display flags in Variable and fills an ordered list of five rows: handling shop, hours and
 * closed day, location, license and trading aspect. When detail is null, the rows that depend on
 * it show the failure label or orDash output. The location row's type depends on whether
 * shopCard's coordinates pass GeoUtil's check. equals and hashCode combine Variable and the row
 * list.
 */
package jp.co.solnevan.android.suumo.rent.ui.section

import android.app.Application

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.util.RentPropertyDetailUtil

class RentPropertyShopInfoSection(
    basic: PropertyListDetailResponseDto,
    detail: PropertyDetailResponseDto.Result?,
    shopCard: CompanyResponseDto.ItemH?,
    context: Application
) {

    val shopInfo: ArrayList<Any>
    val variable: Variable

    data class Variable(
        var shopDetailButtonGone: Boolean = false,
        var isTelButtonEnabled: Boolean = true,
        var isFreeTel : Boolean = false
    )

    init {
        /**
         * noData stands in for values taken from detail whenever detail is null.
         */
        val noData = context.getString(R.string.label_common_rent_failure)

        /* 表示フラグ */
        val shopDetailGone = detail?.kaishaKihonSankakuFlg != "1"
        /**
         * The shop-detail button is hidden unless kaishaKihonSankakuFlg is exactly "1", so a null
         * detail hides it. The tel button needs a non-null detail with a non-blank toiawaseTel.
         */
        val telBtnEnable = !detail?.toiawaseTel.isNullOrBlank()
        val freeTel = RentPropertyDetailUtil.hasTollFreeContact(detail)

        /**
         * Variable is a data class with var fields, so changing it after construction also changes
         * this section's equals and hashCode.
         */
        variable = Variable().apply {
            shopDetailButtonGone = shopDetailGone
            isTelButtonEnabled = telBtnEnable
            isFreeTel = freeTel
        }

        val shopInfo: ArrayList<Any> = ArrayList()

        /* 取扱店舗 */
        shopInfo.add(
            RentInfoTable.TextRow(context.getString(R.string.label_activityx_rentpropertydetail_handling_shop), detail?.kaishaNm.orDash(), true)
        )

        /* 営業時間 / 定休日 */
        val detailValue = detail?.run {
            "${eigyoJikan.orDash()} / ${toiawaseTeikyubi.orDash()}"
        } ?: "$noData / $noData" // （エラー時）

        /**
         * With a non-null detail, each half falls back to orDash on its own. With a null detail,
         * the body is noData on both sides of " / ".
         */
        shopInfo.add(
            RentInfoTable.TextRow(
                head = context.getString(R.string.label_activityx_rentpropertydetail_business_hours),
                body = detailValue
            )
        )

        /* 所在地 */
        if (detail != null) {
            // The coordinates come from shopCard and the address from detail. Valid coordinates
            // give a map-button row tagged "shopAddress". Otherwise a selectable plain row shows
            // the same address.
            if (GeoUtil.isValidCoordinateString(shopCard?.lt, shopCard?.gt)) {
                //取扱店カードの緯度経度が有効なら
                shopInfo.add(
                    RentInfoTable.TextAndMapButtonRow(
                        head = context.getString(R.string.label_common_rent_location),
                        body = detail.tenpoJusho.orDash(),
                        tag = "shopAddress"
                    )
                )
            } else {
                //緯度経度が無効なら
                shopInfo.add(
                    RentInfoTable.TextRow(
                        head = context.getString(R.string.label_common_rent_location),
                        body = detail.tenpoJusho.orDash(),
                        isSelect = true
                    )
                )
            }
        } else {
            // A null detail always gives a plain noData location row, whatever shopCard holds.
            shopInfo.add(
                RentInfoTable.TextRow(
                    head = context.getString(R.string.label_common_rent_location),
                    body = noData
                )
            )
        }

        /* 免許証 */
        shopInfo.add(
            RentInfoTable.TextRow(
                head = context.getString(R.string.label_common_rent_license_number),
                body = arrayOf(
                    basic.menkyobango,
                    detail?.kameiDantaiNm,
                    detail?.koutoriNm
                )
                    .filterNot { it.isNullOrBlank() }
                    .joinToString(" / ")
                    .orDash()
            )
        )

        /* 取引態様 */
        shopInfo.add(
            RentInfoTable.TextRow(
                head = context.getString(R.string.label_common_rent_trading_aspect),
                body = basic.torihikitaiyo.orDash()
            )
        )

        /**
         * Before this assignment, the license row joins the non-blank values of menkyobango,
         * kameiDantaiNm and koutoriNm with " / ". For example, only menkyobango and koutoriNm
         * present gives "m / k", and none present gives "" passed to orDash.
         */
        this.shopInfo = shopInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentPropertyShopInfoSection) return false
        return variable == other.variable && shopInfo == other.shopInfo
    }

    override fun hashCode(): Int {
        var result = variable.hashCode()
        result = result * 31 + shopInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "RentPropertyShopInfoSection(variable=$variable, shopInfo=$shopInfo)"
}
