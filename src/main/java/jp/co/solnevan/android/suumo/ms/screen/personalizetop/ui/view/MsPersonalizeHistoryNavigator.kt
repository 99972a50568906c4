/*
 * Turns a transition payload into a screen launch or a dialog for the personalize history view,
 * with the route fixed by the index given at construction. An instance is a plain (Any?) -> Unit
 * function, so it can be passed wherever a one-argument callback is taken. Each index expects its
 * own payload type. The view supplies the activity and context for every launch. Routes 2, 3, 4, 6
 * and the default copy beacon flow data onto the intent, while routes 0 and 5 launch without it.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.content.Intent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity

/**
 * The index is fixed per instance, so each kind of event needs its own navigator. Any value
 * outside 0 to 6, including negatives, falls to the visit screen route.
 */
class MsPersonalizeHistoryNavigator(private val view: MsPersonalizeHistoryView, private val index: Int) : (Any?) -> Unit {
    // index ごとに遷移先・表示するダイアログを切り替える
    override fun invoke(transitionData: Any?) {
        // The cast in each branch is the payload contract. A payload of another type throws
        // ClassCastException before anything starts; for example, a BeaconFlowData sent to index 3
        // does this.
        when (index) {
            0 -> (transitionData as TransitionData<*>).let { data ->
                view.activity.apply { startActivity(IntentUtil.createParcelableIntent(this, MsQuickVisitActivity::class.java, data.paramDto)) }
            }
            // Index 1 carries no data, and only Unit passes this cast. The alert is shown through
            // the activity under the tag "alert".
            1 -> (transitionData as Unit).let {
                AlertDialogFragmentX.Manager(
                        tag = "alert",
                        title = view.context.getString(R.string.label_common_mylist_limit_dialog_title),
                        message = view.context.getString(R.string.label_common_mylist_limit_dialog_body)
                ).show(view.activity)
            }
            2 -> (transitionData as BeaconFlowData).let { data ->
                Intent(view.context, HistoryListActivity::class.java).apply {
                    // The history list screen is told to open with tab position 0 selected.
                    putExtra("selectHistoryTab", 0)
                    // Here the payload itself is the flow data, unlike the TransitionData routes,
                    // which pass data.flow.
                    BeaconFlowManager.putClearData(this, data)
                }.let { view.activity.startActivity(it) }
            }
            3 -> (transitionData as TransitionData<*>).let { data ->
                val intent = IntentUtil.createParcelableIntent(view.activity, MsPropertyDetailActivity::class.java, data.paramDto)
                // The flow data is attached before startActivity, so the launched screen finds it
                // in its intent.
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            4 -> (transitionData as TransitionData<*>).let { data ->
                val intent = IntentUtil.createParcelableIntent(view.activity, BuyPropertyDetailActivity::class.java, data.paramDto)
                BeaconFlowManager.putClearData(intent, data.flow)
                view.activity.startActivity(intent)
            }
            // Like index 0, this route starts its screen without any beacon flow data.
            5 -> (transitionData as TransitionData<*>).let { data ->
                view.activity.apply { startActivity(IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, data.paramDto)) }
            }
            6 -> (transitionData as TransitionData<*>).let { data ->
                view.activity.apply {
                    val intent = IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    startActivity(intent)
                }
            }
            else -> (transitionData as TransitionData<*>).let { data ->
                view.activity.apply {
                    // Reached by index 7 or any other value not matched above.
                    val intent = IntentUtil.createParcelableIntent(this, BuyVisitActivity::class.java, data.paramDto)
                    BeaconFlowManager.putClearData(intent, data.flow)
                    startActivity(intent)
                }
            }
        }
    }
}
