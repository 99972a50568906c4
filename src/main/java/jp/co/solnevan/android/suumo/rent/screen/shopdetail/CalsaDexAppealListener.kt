package jp.co.solnevan.android.suumo.rent.screen.shopdetail

import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView

/**
 * No members are overridden here. ActionListener's defaults supply all behaviour; the screen and
 * the appeal point's position are read by the tap's dispatcher (ClickDispatchListener kind 21).
 */
class CalsaDexAppealListener(val activity: CalsaDexActivity, val position: Int) :
    RentShopAppealPointView.ActionListener
