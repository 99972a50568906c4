/*
 * Opens a screen for the footer view when a TransitionData arrives, choosing the target activity
 * by navigationType and building a parcelable intent from its params through the host context.
 * Only the visit screen has the beacon flow attached before launch.
 */
package app.detail.sub

import android.content.Context
import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/** Observer for the footer view; navigationType selects the screen opened. */
class PropertyDetailSubFooterNavigator(
        private val footerView: MsPropertyDetailSubFooterView,
        private val navigationType: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        // The cast happens before the branch, so every navigationType requires a TransitionData or
        // throws ClassCastException.
        val data = p1 as TransitionData<*>
        return when (navigationType) {
            0 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(footerView.hostContext, RalvoVelInputActivity::class.java, data.params)
                footerView.hostContext.startActivity(intent)
                Unit
            }
            1 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(footerView.hostContext, BuyVisitActivity::class.java, data.params)
                // Must come before startActivity so the flow data travels with the launched
                // intent.
                BeaconFlowManager.putFlowData(intent, data.beaconFlow)
                footerView.hostContext.startActivity(intent)
                Unit
            }
            else -> {
                // Any navigationType other than 0 or 1 opens the quick visit screen, with no
                // beacon flow attached.
                val context: Context = footerView.hostContext
                context.startActivity(IntentUtil.createParcelableIntent(context, MsQuickVisitActivity::class.java, data.params))
                Unit
            }
        }
    }
}
