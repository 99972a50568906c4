/*
 * Turns a tap on a recommended property into a detail-screen transition. A tap beacon is sent
 * first, and then a RentDetailParamDto for the tapped property is posted to detailTransition.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailRecommendView

internal class RecommendActionListener(private val activity: RentPropertyDetailActivity) :
        RentPropertyDetailRecommendView.ActionListener {
    override fun onRecommendClick(propertyCd: String) {
        val v = activity.viewModel
        val data: BeaconData = v.createBeaconData(false)
        BkRepository.sendBeacon(v.bkRepository, "RentDetailRecommendTap", data)
        // This stays null when there is no recommend response or it has no meta.
        val recommendId: String? = v.recommendResponse?.meta?.recommendId
        // detailLoopCount grows by one per hop, so a current param with 2 yields 3. The cast
        // requires the current param to be a RentDetailParamDto, otherwise it throws
        // ClassCastException.
        val dto = RentDetailParamDto(
                propertyCd = propertyCd,
                recommendId = recommendId,
                detailLoopCount = (v.currentParam() as RentDetailParamDto).detailLoopCount + 1
        )
        val kiss = BeaconFlowData()
        // The flow data for this transition carries no kiss parameter.
        kiss.kissParam = null
        v.detailTransition.setValue(TransitionData(dto, kiss))
    }
}
