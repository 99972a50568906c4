/*
 * Handles clicks on the footer view's buttons, mirroring the action view's handler but with
 * inquiry at actionType 2 and telephone for every other value. Both contact paths add a
 * hankyo_type beacon parameter built from a prefix and the view model's hankyoTypeSuffix and send
 * an action log. They then post to a view-model stream: a TransitionData for inquiry, an Event for
 * telephone.
 */
package app.detail.sub

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView

/** Click handler for the buttons of the footer view; actionType selects the button. */
class PropertyDetailSubFooterClickListener(
        private val footerView: MsPropertyDetailSubFooterView,
        private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val actionView = footerView
        // actionType 0 and 1 both call onVisitClick with a fresh BeaconData for the host context's
        // class.
        when (actionType) {
            0 -> actionView.viewModel.onVisitClick(BeaconData(actionView.hostContext.javaClass))
            1 -> actionView.viewModel.onVisitClick(BeaconData(actionView.hostContext.javaClass))
            2 -> {
                // Inquiry button
                val viewModel = actionView.viewModel
                val data = BeaconData(actionView.hostContext.javaClass)
                // The same BeaconData instance goes to both SharedHelpers.addBeaconParam and sendActionLog.
                SharedHelpers.addBeaconParam("hankyo_type", android.support.v4.media.StringBuilderFormatter.concat("hankyo", viewModel.hankyoTypeSuffix()), data)
                // Logged before the transition is sent, and regardless of whether a detail
                // response exists.
                BkRepository.sendActionLog(viewModel.repository, "Hankyo", data)
                val inquiryTransition = viewModel.inquiryTransition
                val dto = RalvoVelInputParamDto()
                val detailResponse = viewModel.detailResponse
                // A missing detailResponse yields a one-element list containing null.
                dto.projectCds = listOf(detailResponse?.projectCd)
                dto.fromCd = 2
                SharedHelpers.sendTransitionEvent(TransitionData(dto), inquiryTransition)
            }
            else -> {
                // Telephone button
                val viewModel = actionView.viewModel
                val data = BeaconData(actionView.hostContext.javaClass)
                SharedHelpers.addBeaconParam("hankyo_type", android.support.v4.media.StringBuilderFormatter.concat("tel", viewModel.hankyoTypeSuffix()), data)
                BkRepository.sendActionLog(viewModel.repository, "Tel", data)
                val detailResponse = viewModel.detailResponse
                // The action log has already been sent by this point; only the event is skipped
                // when no response is loaded.
                if (detailResponse != null) {
                    val type = android.support.v4.media.StringBuilderFormatter.concat("tel", viewModel.hankyoTypeSuffix())
                    viewModel.telActionEvent.setValue(Event(Pair(detailResponse, type)))
                }
            }
        }
    }
}
