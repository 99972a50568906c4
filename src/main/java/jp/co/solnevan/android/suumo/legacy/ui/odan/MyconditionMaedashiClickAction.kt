/*
 * Handles a click event, and kind chooses what happens. When kind is 0, the event must be a
 * TransitionData; its paramDto is packed into an intent for RentPropertyDetailActivity, its beacon
 * flow is attached, and the screen is started. Any other kind ignores the event and shows an alert
 * dialog built from the mylist limit title and body strings.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

class MyconditionMaedashiClickAction(
    val view: MyconditionMaedashiView,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        val activity = view.activity

        if (kind == 0) { // open the rent property detail screen
            // When kind is 0, this cast throws if the event is not a TransitionData.
            val transitionData = event as TransitionData<*>
            val intent = IntentUtil.createParcelableIntent(
                activity,
                RentPropertyDetailActivity::class.java,
                transitionData.paramDto
            )
            // The flow is put on the intent before startActivity, so the new screen receives it.
            BeaconFlowManager.putClearData(intent, transitionData.flow)
            activity.startActivity(intent)
        } else { // show the mylist limit dialog
            val title = view.context.getString(R.string.label_common_mylist_limit_dialog_title)
            val body = view.context.getString(R.string.label_common_mylist_limit_dialog_body)
            AlertDialogFragmentX.Manager("alert", title, body).show(activity)
        }
    }
}
