/*
 * Handles the clicks on the matching condition screen, choosing by mode. Mode 0 closes the
 * activity. Modes 1 to 4 each open one condition editing screen through the view model's router.
 * Any other mode logs two beacons and then shows a confirmation dialog. Its positive and negative
 * buttons run MatchingConditionDeleteAction in modes 0 and 1, so the deletion itself happens in
 * that class and not here.
 */
package app.selnolio

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity

class MatchingConditionClickListener(private val activity: SelnoLioActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                // The screen is started from the router's activity with an explicit Intent that
                // has no extras, so the target screen gets no condition data from this call.
                val router = activity.viewModel.router
                router.activity.startActivity(Intent(router.activity, MatchingConditionTypeActivity::class.java))
            }
            2 -> {
                val router = activity.viewModel.router
                router.activity.startActivity(Intent(router.activity, MatchingConditionAreaActivity::class.java))
            }
            3 -> {
                val router = activity.viewModel.router
                router.activity.startActivity(Intent(router.activity, MatchingConditionPriceActivity::class.java))
            }
            4 -> {
                val router = activity.viewModel.router
                router.activity.startActivity(Intent(router.activity, MatchingConditionPeopleActivity::class.java))
            }
            else -> {
                // Delete: log the tap, then ask for confirmation
                val analytics = activity.viewModel.analytics
                val beaconData = BeaconData(SelnoLioAnalytics::class.java)
                // The tap is recorded first and the dialog display second. Each event gets its own
                // BeaconData built from the SelnoLioAnalytics class.
                BkRepository.trackEventBeacon(analytics.bkRepository, "TapMatchingConditionDelete", beaconData)
                BkRepository.trackEventBeacon(analytics.bkRepository, "ConditionDeleteShow", BeaconData(SelnoLioAnalytics::class.java))
                val manager = AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_matching_conditions_detail_dialog_title),
                    activity.getString(R.string.label_matching_conditions_detail_dialog_body),
                    false
                )
                // Both actions receive the host activity, so they can act on it when the user
                // picks a button.
                manager.setPositiveButton(activity.getString(R.string.label_matching_conditions_detail_dialog_delete), MatchingConditionDeleteAction(activity, 0))
                manager.setNegativeButton("キャンセル", MatchingConditionDeleteAction(activity, 1))
                // The dialog is shown only after both buttons are set, so it never appears without
                // its actions.
                manager.show(activity)
            }
        }
    }
}
