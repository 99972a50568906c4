/*
 * Sends a CloseUserFbModal beacon when the user feedback modal closes, tagged with the view
 * model's page type and an nc parameter.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailUserFeedbackModalView

class UserFeedbackActionListener(
    val activity: KrPropertyDetailActivity,
    val type: String
) : KrPropertyDetailUserFeedbackModalView.ActionListener {
    override fun onClose() {
        val model = activity.viewModel
        val beaconData = BeaconData(model.javaClass).apply {
            setPageIdSegment(model.flowData.pageType)
            // The nc value is null when the view model has no listDetail.
            addParam(Param("nc", model.listDetail?.projectCd))
        }
        BkRepository.trackEventBeacon(model.bkRepository, "CloseUserFbModal", beaconData)
    }
}
