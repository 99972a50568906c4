package jp.co.solnevan.android.suumo.ms.screen.detail

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView

/**
 * With no overrides, only the interface's default members apply.
 */
class RecommendActionListener(private val activity: MsPropertyDetailActivity) : MsPropertyDetailRecommendView.ActionListener {
}
