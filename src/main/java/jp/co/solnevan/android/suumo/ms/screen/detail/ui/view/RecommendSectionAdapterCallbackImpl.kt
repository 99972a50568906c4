package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPropertyDetailRecommendViewAdapter

/**
 * Lets the recommend list's click handler reach the recommend view that owns the list.
 */
class RecommendSectionAdapterCallbackImpl(
    override val view: MsPropertyDetailRecommendView
) : MsPropertyDetailRecommendViewAdapter.ActionListener
