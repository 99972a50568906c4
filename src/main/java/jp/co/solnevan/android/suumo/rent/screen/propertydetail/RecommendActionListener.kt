package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView

/**
 * Listener for the recommend view, bound to the detail activity: sends the RentDetailRecommendTap
 * beacon, then opens the detail of the tapped property, one loop further down the chain.
 */
class RecommendActionListener(private val activity: RentPropertyDetailActivity) :
        RentPropertyDetailRecommendView.ActionListener {
    override fun onRecommendClick(propertyCd: String) {
        val viewModel = activity.viewModel
        viewModel.analytics.bkRepository.trackEventBeacon("RentDetailRecommendTap", RentPropertyDetailAnalytics.buildBeacon(viewModel.analytics, 1))
        val dto = RentDetailParamDto(propertyCd = propertyCd, recommendRuleId = viewModel.recommendDetail?.meta?.recommendId,
                detailLoopCount = viewModel.paramDto.detailLoopCount + 1)
        viewModel.navigationLiveData.value = TransitionData(dto)
    }
}
