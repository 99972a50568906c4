package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowInquiryInputTransition(private val activity: MsPropertyListMapActivity) :
        (TransitionData) -> Unit {

    override fun invoke(transitionData: TransitionData) {
        activity.run {
            // Unlike the detail transitions, this attaches no beacon flow and forwards only
            // transitionData.data to RalvoVelInputActivity.
            startActivity(IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, transitionData.data))
        }
    }
}
