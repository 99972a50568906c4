/*
 * Reacts to screen events of the recommend detail activity, one kind per instance. The mode given
 * at construction picks what invoke does: show a listing-ended alert, show a network-error alert,
 * finish the activity, open the photo screen or show the phone dialog. Because the class is a
 * function from Any? to Unit, it can be passed anywhere such a callback is taken. invoke casts the
 * payload to the type that its mode expects.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail

import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

class RentRecommendDetailEventHandler(
    private val activity: RentRecommendDetailActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        // mode selects which screen event this handler reacts to
        when (mode) {
            // Modes 0 to 2 expect a Unit payload and mode 3 expects a TransitionData; a payload of
            // another type fails the cast with ClassCastException, and any mode outside 0 to 3
            // falls through to the phone dialog.
            0 -> showPrintingEndDialog(data as Unit)
            1 -> showNetworkErrorDialog(data as Unit)
            2 -> finishActivity(data as Unit)
            3 -> openPhoto(data as TransitionData<*>)
            else -> showTelDialog(data as RentTelDialogParamDto)
        }
    }

    private fun showPrintingEndDialog(data: Unit) {
        AlertDialogFragmentX
            .Manager("alertBack", "", activity.getString(R.string.msg_common_printing_end_property_dialog_body))
            .apply {
                // Cancelling the dialog and pressing OK run separate actions, numbered 1 and 2
                // here and 3 and 4 in the network error dialog.
                cancelListener = { RecommendDetailActivityAction(activity, 1).invoke() }
                setPositiveButton("OK") { RecommendDetailActivityAction(activity, 2).invoke() }
            }
            .show(activity)
    }

    private fun showNetworkErrorDialog(data: Unit) {
        AlertDialogFragmentX
            .Manager("alertBack", "", activity.getString(R.string.msg_common_network_error_dialog_body))
            .apply {
                cancelListener = { RecommendDetailActivityAction(activity, 3).invoke() }
                setPositiveButton("OK") { RecommendDetailActivityAction(activity, 4).invoke() }
            }
            .show(activity)
    }

    private fun finishActivity(data: Unit) {
        activity.finish()
    }

    private fun openPhoto(data: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(
            activity,
            IxmeNexActivity::class.java,
            data.paramDto
        )
        // The flow is written into the intent before startActivity, since extras added afterwards
        // would not reach the started screen.
        BeaconFlowManager.putRewriteData(intent, data.flow)
        activity.startActivity(intent)
    }

    private fun showTelDialog(data: RentTelDialogParamDto) {
        RentTelDialogFragment.showDialog(activity, data, "tel")
    }
}
