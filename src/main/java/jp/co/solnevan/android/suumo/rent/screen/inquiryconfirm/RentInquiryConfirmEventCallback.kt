/*
 * Posts an Event to a LiveData in the activity's view model, chosen by caseIndex: 0 posts the
 * privacy policy URL resource id, 1 posts a Unit dialog event, and any other index posts the rule
 * URL resource id.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.Event

class RentInquiryConfirmEventCallback(val activity: RentInquiryConfirmActivity, val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> activity.viewModel.recommendLoadLiveData.setValue(Event(R.string.privacy_policy_url))
            1 -> activity.viewModel.dialogLiveData.setValue(Event(Unit))
            else -> activity.viewModel.recommendLoadLiveData.setValue(Event(R.string.rule_url))
        }
    }
}
