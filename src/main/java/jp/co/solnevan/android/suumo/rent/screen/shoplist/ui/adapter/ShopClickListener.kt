/*
 * Turns a click on one shop-row control into the matching RentShopListListener callback, passing
 * that row's propertyCd. The adapter makes one instance per button on each bind, which fixes the
 * shop and action code. onClick reads the listener from the adapter at click time.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables

internal class ShopClickListener(
    private val adapter: RentShopListAdapter,
    private val shopVariable: RentShopListVariables.ShopVariable,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than the check, detail and inquiry codes goes to onClickTel, which
        // covers ACTION_TEL itself.
        when (action) {
            ACTION_CHECK -> adapter.listener.onClickCheck(shopVariable.propertyCd)
            ACTION_DETAIL -> adapter.listener.onClickDetail(shopVariable.propertyCd)
            ACTION_INQUIRY -> adapter.listener.onClickInquiry(shopVariable.propertyCd)
            else -> adapter.listener.onClickTel(shopVariable.propertyCd)
        }
    }

    companion object {
        const val ACTION_CHECK = 0
        const val ACTION_DETAIL = 1
        const val ACTION_INQUIRY = 2
        const val ACTION_TEL = 3
    }
}
