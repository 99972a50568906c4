/*
 * Connects the detail screen's comparison section to the activity, so that tapping a
 * recommendation restarts the detail screen for that recommendation.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView

class ComparisonActionListener(
        private val activity: MsPropertyDetailActivity,
        private val propertyCd: String,
        private val sourceName: String
) : MsPropertyDetailComparisonView.ActionListener {
    /**
     * Forwards all four values unchanged to restartWithRecommendation along with the activity.
     */
    override fun onRecommendClick(
            episodeSeq: String,
            recommendType: String,
            sourceId: String,
            sourceData2: String
    ) {
        MsPropertyDetailActivity.restartWithRecommendation(
                activity,
                episodeSeq,
                recommendType,
                sourceId,
                sourceData2
        )
    }

    /**
     * Does exactly what onRecommendClick does, so a tap on a single recommendation and a tap on
     * the full set behave the same.
     */
    override fun onRecommendAllClick(
            episodeSeq: String,
            recommendType: String,
            sourceId: String,
            sourceData2: String
    ) {
        MsPropertyDetailActivity.restartWithRecommendation(
                activity,
                episodeSeq,
                recommendType,
                sourceId,
                sourceData2
        )
    }
}
