/*
 * Turns an integer action code into a view-model call when a view is clicked. Each call sends
 * inquiry or reservation beacons and then opens the matching screen through the activity's view
 * model.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class ActionClickListener(private val activity: KrVerticalPhotoActivity, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> activity.viewModel.sendHankyoPhotoBottomInquiry()
            1 -> activity.viewModel.sendHankyoPhotoLastPageInquiry()
            2 -> activity.viewModel.sendYoyakuPhotoLastPageInquiry()
            3 -> activity.viewModel.sendHankyoPhotoBottomInquiry()
            else -> activity.viewModel.apply {
                val data = createBeaconData().apply {
                    params.add(flowData.krSnetParam)
                    addParam(Param("yoyaku_kbn", if (paramDto.isReservation) "1" else "2"))
                }
                BkRepository.trackEventBeacon(bkRepository, "YoyakuPhotoBottomInquiry", data)
                this.openReservationWebView()
            }
        }
    }
}
