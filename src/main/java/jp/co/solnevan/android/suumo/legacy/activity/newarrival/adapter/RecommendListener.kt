package jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalRecommendView

/**
 * おすすめ物件カセットの[NewArrivalRecommendView.ActionListener].
 */
internal class RecommendListener(
        val adapter: NewArrivalListAdapter,
        private val dto: NewArrivalDto,
        private val position: Int
) : NewArrivalRecommendView.ActionListener
