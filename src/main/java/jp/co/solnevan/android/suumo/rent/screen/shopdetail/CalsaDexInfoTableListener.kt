/*
 * Routes the shop info table's taps. Tel and map go straight to the view model, with tel tagged as
 * the shop section. A home page tap builds a MultiClickListener with kind 20 and the bound
 * infoTable, then fires its onClick with a null view.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import app.listeners2.MultiClickListener
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.constant.CalsaDexTelButtonType
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable

/**
 * 店舗詳細画面表示部分のInfoTable
 */
class CalsaDexInfoTableListener(val activity: CalsaDexActivity):CalsaDexInfoTable.InfoTableListener {

    /**
     * SHOP_SECTION tells onTelButtonClicked which button was tapped.
     */
    override fun onClickTel() = activity.viewModel.onTelButtonClicked(CalsaDexTelButtonType.SHOP_SECTION)

    override fun onClickMap() = activity.viewModel.openMap()

    /**
     * The home page link at index is opened by MultiClickListener's CalsaDexInfoTable branch.
     */
    override fun onClickHomePage(index: Int) = MultiClickListener(index, activity.binding.infoTable, 20).onClick(null)
}
