package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView

/**
 * Listener for the recommend view, bound to the detail activity.
 */
class RecommendActionListener(private val activity: RentPropertyDetailActivity) :
        RentPropertyDetailRecommendView.ActionListener
