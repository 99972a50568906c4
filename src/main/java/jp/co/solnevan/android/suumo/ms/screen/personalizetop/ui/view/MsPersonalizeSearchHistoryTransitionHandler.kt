/*
 * Starts the screen that a TransitionData asks for, with the target chosen by the actionSource
 * fixed at construction rather than by the data itself. Every branch builds a parcelable intent
 * from paramDto, attaches the beacon flow through BeaconFlowManager.putClearData and starts it
 * from view.activity. Branches 2 and the fallback use startActivityForResult, so view.activity
 * gets a result back with request code 101 or 103; the other branches just start the screen.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Intent
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.activity.PrefectureActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity

/**
 * Handler for view transition of search history view.
 *
 * @param view search history view
 * @param actionSource source of action
 */
internal class MsPersonalizeSearchHistoryTransitionHandler(
    val view: MsPersonalizeSearchHistoryView,
    val actionSource: Int
) : (TransitionData<out Parcelable>) -> Unit {

    /**
     * Implementing the function type lets an instance be passed wherever a plain callback taking
     * TransitionData is expected, and each call starts exactly one activity.
     */
    override fun invoke(transitionData: TransitionData<out Parcelable>) {
        // Mapping: 0 opens the top screen, 1 the prefecture picker, 2 the buy conditions screen, 3
        // the property list, and any other value the property list for a result.
        when (actionSource) {
            0 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    MsTopActivity::class.java,
                    transitionData.paramDto
                )
                // The flow data has to go on the intent before the start call, because the intent
                // is handed off at that point.
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                view.activity.startActivity(intent)
            }
            1 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    PrefectureActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                view.activity.startActivity(intent)
            }
            2 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    BuyConditionsActivity::class.java,
                    transitionData.paramDto
                )
                // Only the conditions branch marks the intent with "fromList" set to true.
                intent.putExtra("fromList", true)
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                // Request code 101 is what the activity's result handler sees when this screen
                // returns.
                view.activity.startActivityForResult(
                    intent,
                    101
                )
            }
            3 -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    MsPropertyListActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                view.activity.startActivity(intent)
            }
            else -> {
                val intent: Intent = IntentUtil.createParcelableIntent(
                    view.activity,
                    MsPropertyListActivity::class.java,
                    transitionData.paramDto
                )
                BeaconFlowManager.putClearData(intent, transitionData.flow)
                // Same target as branch 3, but any actionSource outside 0 to 3 lands here and
                // waits for a result under request code 103.
                view.activity.startActivityForResult(
                    intent,
                    103
                )
            }
        }
    }


}
