/*
 * Routes a click to one of five actions chosen by mode. Modes 0 to 3 use the KrPhotoActivity view
 * model. Modes 0 and 2 log an inquiry or reservation beacon that carries the flow data's KrSnet
 * parameter, then hand off to the view model. Modes 1 and 3 only post an Event(Unit) on liveData3
 * or liveData2 for an observer to act on. Any other mode uses the KrPropertyDetailActivity view
 * model for a visit reservation.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel

/**
 * mode is fixed at construction, so one listener instance always performs the same action. The
 * activity must match the type that its mode casts to, or onClick throws ClassCastException.
 */
class KrPhotoClickListener(
    private val activity: BaseActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val viewModel: KrPhotoViewModel = (activity as KrPhotoActivity).viewModel
                val beaconData = viewModel.createBeaconData()
                // The KrSnet parameter is added before tracking so that the logged event includes
                // it.
                beaconData.params.add(viewModel.flowData.krSnetParam)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "HankyoPhotoBottomInquiry", beaconData)
                viewModel.sendHankyoBeacon()
                viewModel.onInquiryClicked(true)
            }
            1 -> {
                val viewModel: KrPhotoViewModel = (activity as KrPhotoActivity).viewModel
                viewModel.liveData3.setValue(Event(Unit))
            }
            2 -> {
                val viewModel: KrPhotoViewModel = (activity as KrPhotoActivity).viewModel
                val beaconData = viewModel.createBeaconData()
                beaconData.params.add(viewModel.flowData.krSnetParam)
                // The reservation flag maps to yoyaku_kbn: true gives "1" and false gives "2".
                val yoyakuKbn = if ((viewModel.paramDto as KrPhotoParamDto).isReservation) "1" else "2"
                beaconData.addParam(Param("yoyaku_kbn", yoyakuKbn))
                BkRepository.trackEventBeacon(viewModel.bkRepository, "YoyakuPhotoBottomInquiry", beaconData)
                viewModel.onReservationClicked()
            }
            3 -> {
                val viewModel: KrPhotoViewModel = (activity as KrPhotoActivity).viewModel
                viewModel.liveData2.setValue(Event(Unit))
            }
            else -> {
                val viewModel = (activity as KrPropertyDetailActivity).viewModel
                viewModel.sendKengakuImpression()

                // sendKengakuImpression has already run in both branches. When the URL check fails,
                // an event is raised for observers; otherwise the visit reservation opens
                // directly.
                if (!UrlCheckUtil.isBuyKrVisitUrlSame(viewModel.getApplication<Application>())) {
                    viewModel.reservationEvent.setValue(Event(Unit))
                } else {
                    viewModel.openVisitReservation()
                }
            }
        }
    }
}
