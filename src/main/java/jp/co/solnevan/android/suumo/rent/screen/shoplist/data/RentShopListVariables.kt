/*
 * Defines the row models of a shop list: a header row with a formatted property name, and a shop
 * row with display-ready fields. Both extend the sealed ItemVariable, so one list can hold both
 * kinds and a when over a row needs no else branch.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.data

import android.app.Application
import android.text.Html
import android.text.Spanned

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash

class RentShopListVariables {

    data class HeaderVariable(
        val propertyName: Spanned
    ) : ItemVariable() {

        /**
         * Formats the string resource with the first item's chintaiBukkenNm and with totalhits,
         * passing the name through orDash when the item list or the name is null. It then parses
         * the result as HTML, so markup in the resource becomes spans.
         */
        constructor(
            context: Application,
            propertyDto: RentPropertyListShopResponseDto
        ) : this(
            Html.fromHtml(
                context.getString(
                    R.string.label_rent_rentshoplist_listitem_propertyname_shopcount,
                    propertyDto.item?.get(0)?.chintaiBukkenNm.orDash(),
                    propertyDto.totalhits
                ),
                Html.FROM_HTML_MODE_COMPACT
            )
        )
    }

    data class ShopVariable(
        val propertyCd: String,
        val shopName: String,
        val shopImageUrl: String?,
        val businessHours: String,
        val regularHoliday: String,
        val tradingAspect: String,
        val address: String,
        val rent: CharSequence,
        val deposit: String,
        val keyMoney: String,
        val photoCount: CharSequence,
        val features: List<*>,
        val isFreeTel: Boolean,
        val isChecked: Boolean
    ) : ItemVariable()

    sealed class ItemVariable
}
