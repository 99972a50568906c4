/*
 * The confirm screen's back and edit buttons are handled here. Action 0 means back, and any other
 * value means edit. Each logs its own beacon event, sets a result code only when
 * paramDto.isInputSkip is true, and then finishes the activity. The result code tells the input
 * flow which button was used.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import android.view.View
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity.ActivityResultCode

class RentInquiryConfirmNavClickListener(
    private val activity: RentInquiryConfirmActivity,
    private val paramDto: RentInquiryConfirmParamDto,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            Action.BACK_CLICK -> {
                val viewModel = activity.viewModel
                val analytics = viewModel.analytics
                BkRepository.trackEventBeacon(analytics.bkRepository, "FormConfirmBack", analytics.buildBeaconData())
                // Result codes are set only when input was skipped: RESULT_CODE_CONFIRM for back and
                // RESULT_CODE_FINAL_CONFIRM for edit.
                // Otherwise the result is left as it was.
                if (paramDto.isInputSkip) {
                    activity.setResult(ActivityResultCode.RESULT_CODE_CONFIRM)
                }
                activity.finish()
            }
            else -> {
                // Edit button
                val viewModel = activity.viewModel
                val analytics = viewModel.analytics
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapModifyFormBtn", analytics.buildBeaconData())
                // With input not skipped, editing simply finishes and returns to the screen below,
                // just as back does.
                if (paramDto.isInputSkip) {
                    activity.setResult(ActivityResultCode.RESULT_CODE_FINAL_CONFIRM)
                }
                activity.finish()
            }
        }
    }

    private object Action {
        const val BACK_CLICK = 0
    }
}
