package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView

/**
 * No members are overridden here. ActionListener's defaults supply all behaviour, whatever
 * position is given.
 */
class CalsaDexAppealListener(private val activity: CalsaDexActivity, private val position: Int) :
    RentShopAppealPointView.ActionListener
