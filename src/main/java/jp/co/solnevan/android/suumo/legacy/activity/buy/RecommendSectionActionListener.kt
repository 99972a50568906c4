/*
 * Starts the next property detail screen when a recommendation is tapped.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.ms.screen.propertydetail.recommend.ui.view.MsPropertyDetailRecommendView

class RecommendSectionActionListener(
    private val activity: MsPropertyDetailActivity,
) : MsPropertyDetailRecommendView.ActionListener {

    override fun onRecommendClick(bukkenType: String?, projectCd: String?, bukkenCd: String?) {
        // bukkenCd goes in the last position, where the comparison listeners pass nextScreenParam.
        // The bukkenCdList position gets null.
        MsPropertyDetailActivity.startNextDetail(activity, bukkenType, projectCd, null, bukkenCd)
    }
}
