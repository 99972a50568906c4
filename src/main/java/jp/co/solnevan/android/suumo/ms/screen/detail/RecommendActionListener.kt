package jp.co.solnevan.android.suumo.ms.screen.detail

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView

/**
 * Hands the recommend section the detail screen that opens a tapped recommendation.
 */
class RecommendActionListener(override val activity: MsPropertyDetailActivity) : MsPropertyDetailRecommendView.ActionListener {
}
