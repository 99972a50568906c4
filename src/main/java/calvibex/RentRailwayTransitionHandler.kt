/*
 * Acts as a callback that takes a TransitionData and starts a screen from the railway map
 * activity, with the kind fixed at construction choosing the target. Both branches build a
 * parcelable intent from the data's paramDto and attach its flow through BeaconFlowManager before
 * starting the activity.
 */
package calvibex

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity

// kind 0: opens the conditions screen for a result, any other value: opens the property list
class RentRailwayTransitionHandler(
    private val activity: RentRailwayMapActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(transitionData: Any?) {
        // The unchecked cast throws ClassCastException for any other argument, including null; the
        // star projection accepts any paramDto type.
        transitionData as TransitionData<*>
        when (kind) {
            0 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity,
                    RentConditionsActivity::class.java,
                    transitionData.paramDto
                )
                // The flow must be attached before the start call, because the intent is handed
                // over when the activity starts.
                BeaconFlowManager.putRewriteData(intent, transitionData.flow)
                // The result comes back to the railway map activity's onActivityResult under
                // request code 2.
                activity.startActivityForResult(intent, 2)
            }
            else -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    activity,
                    RentPropertyListActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putRewriteData(intent, transitionData.flow)
                // No result is expected back from the property list.
                activity.startActivity(intent)
            }
        }
    }
}
