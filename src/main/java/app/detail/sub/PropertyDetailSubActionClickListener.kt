/*
 * Handles clicks on the action view's buttons. Visit buttons start a visit transition. The
 * telephone and inquiry buttons first record a beacon whose hankyo_type joins a prefix with the
 * view model's suffix tag, then post to a LiveData. The telephone path posts an Event with the
 * detail response and type string, and the inquiry path posts a TransitionData wrapping a
 * RalvoVelInputParamDto.
 */
package app.detail.sub

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView

/** Click handler for the buttons of the action view; actionType selects the button. */
class PropertyDetailSubActionClickListener(
        private val actionView: MsPropertyDetailSubActionView,
        private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val actionView = actionView
        // actionType 0 and 1 take identical paths; 2 is the telephone button and any other value
        // is the inquiry button.
        when (actionType) {
            0 -> actionView.viewModel.startVisitTransition(BeaconData(actionView.context.javaClass))
            1 -> actionView.viewModel.startVisitTransition(BeaconData(actionView.context.javaClass))
            2 -> {
                // Telephone button
                val viewModel = actionView.viewModel
                val data = BeaconData(actionView.context.javaClass)
                // The same BeaconData instance goes to both SharedHelpers.addBeaconParam and trackEventBeacon.
                SharedHelpers.addBeaconParam("hankyo_type", android.support.v4.media.StringBuilderFormatter.concat("tel", viewModel.hankyoSufixTag), data)
                // The beacon is logged even when no detail response is loaded.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "Tel", data)
                val detailResponse = viewModel.detailResponse
                // With no detail response nothing is posted, so no telephone event reaches
                // observers.
                if (detailResponse != null) {
                    val type = android.support.v4.media.StringBuilderFormatter.concat("tel", viewModel.hankyoSufixTag)
                    viewModel.telLiveData.setValue(Event(Pair(detailResponse, type)))
                }
            }
            else -> {
                // Inquiry button
                val viewModel = actionView.viewModel
                val data = BeaconData(actionView.context.javaClass)
                SharedHelpers.addBeaconParam("hankyo_type", android.support.v4.media.StringBuilderFormatter.concat("hankyo", viewModel.hankyoSufixTag), data)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "Hankyo", data)
                val inquiryTransition = viewModel.inquiryLiveData
                val dto = RalvoVelInputParamDto()
                val detailResponse = viewModel.detailResponse
                // When detailResponse is null the list holds a single null element rather than
                // being empty.
                dto.projectCds = listOf(detailResponse?.projectCd)
                dto.fromCd = 2
                SharedHelpers.sendTransitionEvent(TransitionData(dto), inquiryTransition)
            }
        }
    }
}
