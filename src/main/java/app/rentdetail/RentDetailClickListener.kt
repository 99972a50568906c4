/*
 * Routes clicks for four kinds of views, choosing by mode. The owner and payload are untyped and
 * cast inside each branch, so a mode paired with the wrong objects throws ClassCastException on
 * click rather than at construction. Modes 0 and 1 publish fragment results from the inquiry
 * suggest dialog, and RentDetailBundleHandler reads those results. Mode 2 logs a beacon and posts
 * navigation to a recommended property. Every other mode forwards a phone tap to an
 * ActionListener.
 */
package app.rentdetail

import android.os.Bundle
import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailAnalytics
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.databinding.RentInquirySuggestDialogFragmentBinding

class RentDetailClickListener(private val mode: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0, 1 or 2 falls through to the phone action, so an unexpected mode
        // still casts owner and payload to the listener types.
        when (mode) {
            0 -> {
                val dialog = owner as RentInquirySuggestDialogFragment
                val key = RentInquirySuggestDialogFragment.ResultKey.INQUIRY
                val result = Bundle().apply {
                    putString("HANKYO_TYPE", (payload as RentInquirySuggestDialogFragment.PropertyInfo).hankyoType)
                }
                // The request key is the dialog's canonical class name followed by the enum name,
                // or only the enum name if canonicalName is null. A listener must be registered
                // under the same string to receive the result.
                dialog.parentFragmentManager.setFragmentResult((RentInquirySuggestDialogFragment::class.java.canonicalName ?: "") + key.name, result)
                dialog.dismissWithResult(true)
            }
            1 -> {
                val dialog = owner as RentInquirySuggestDialogFragment
                // The flag is flipped before it is bound and sent, so both show the new state. For
                // example, false becomes true, the Bundle carries IS_CHECKED true, and the handler
                // logs NotShowInquiryPopUp.
                dialog.checked = !dialog.checked
                (payload as RentInquirySuggestDialogFragmentBinding).setChecked(dialog.checked)
                val key = RentInquirySuggestDialogFragment.ResultKey.CHECK_DISABLE
                val result = Bundle().apply {
                    putBoolean("IS_CHECKED", dialog.checked)
                }
                // The dialog is not dismissed here, so each tap publishes a fresh result and the
                // receiver sees every toggle.
                dialog.parentFragmentManager.setFragmentResult((RentInquirySuggestDialogFragment::class.java.canonicalName ?: "") + key.name, result)
            }
            2 -> {
                val propertyCd = (payload as RentPropertyDetailRecommendView.ItemVariable).propertyCd
                val activity = owner as RentPropertyDetailActivity
                val viewModel = activity.viewModel
                // Each recommended hop adds one to detailLoopCount from the current paramDto, so a
                // chain of taps counts 0, 1, 2 and so on. paramDto must be a RentDetailParamDto or
                // the cast throws.
                val beaconData = RentPropertyDetailAnalytics.buildBeacon(viewModel.analytics, 2)
                BkRepository.trackEventBeacon(viewModel.analytics.bkRepository, "RentDetailRecommendTap", beaconData)
                // Open the recommended property as the next detail screen
                val newDto = RentDetailParamDto(
                    propertyCd = propertyCd,
                    isJukoTop = false,
                    prTypeFrom = null,
                    infeedEnabled = false,
                    recommendRuleId = viewModel.recommendDetail?.meta?.recommendId,
                    recommendPictId = null,
                    detailLoopCount = (viewModel.paramDto as RentDetailParamDto).detailLoopCount + 1
                )
                val beaconFlowData = BeaconFlowData().apply { kissParam = null }
                // LiveData.setValue must run on the main thread, which a click callback does.
                // Observers of navigationLiveData perform the actual transition.
                viewModel.navigationLiveData.setValue(TransitionData(newDto, beaconFlowData))
            }
            else -> (owner as RentPropertyDetailVerticalInquiryButtonsView.ActionListener).onTel((payload as RentPropertyDetailVerticalInquiryButtonsView.ViewData).tag)
        }
    }
}
