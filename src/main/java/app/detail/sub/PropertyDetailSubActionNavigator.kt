/*
 * Reacts to values emitted for the action view, either forwarding a telephone Event to the view or
 * opening a screen through the host context. Each screen branch builds a parcelable intent from
 * the TransitionData params; only the visit screen also gets the beacon flow attached.
 */
package app.detail.sub

import android.content.Context
import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/** Observer for the action view; navigationType selects the event or screen handled. */
class PropertyDetailSubActionNavigator(
        private val actionView: MsPropertyDetailSubActionView,
        private val navigationType: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (navigationType) {
        // Returns whatever onActionChanged returns; p1 must be an Event of a detail response and
        // type string.
        0 -> MsPropertyDetailSubActionView.onActionChanged(actionView, p1 as Event<Pair<MsDetailResponseDto, String>>)
        1 -> {
            // For every navigationType other than 0, p1 must be a TransitionData or this cast
            // throws.
            val data = p1 as TransitionData<*>
            val intent: Intent = IntentUtil.createParcelableIntent(actionView.hostContext, RalvoVelInputActivity::class.java, data.params)
            actionView.hostContext.startActivity(intent)
            Unit
        }
        2 -> {
            val data = p1 as TransitionData<*>
            val intent: Intent = IntentUtil.createParcelableIntent(actionView.hostContext, BuyVisitActivity::class.java, data.params)
            // The flow data is put on the intent before startActivity so the launched screen
            // receives it.
            BeaconFlowManager.putFlowData(intent, data.beaconFlow)
            actionView.hostContext.startActivity(intent)
            Unit
        }
        else -> {
            val data = p1 as TransitionData<*>
            val context: Context = actionView.hostContext
            // Unlike type 2, no beacon flow is attached here.
            context.startActivity(IntentUtil.createParcelableIntent(context, MsQuickVisitActivity::class.java, data.params))
            Unit
        }
    }
}
