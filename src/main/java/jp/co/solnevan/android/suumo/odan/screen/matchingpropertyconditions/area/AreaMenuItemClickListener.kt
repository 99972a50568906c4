/*
 * Reacts to toolbar menu taps: the area item opens a confirmation dialog whose buttons get
 * AreaChangeDialogListener with case 0 for the positive button and case 1 for the negative one. It
 * then sends two beacons, one for the tap and one for the dialog impression.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.app.AlertDialog
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment

class AreaMenuItemClickListener(private val activity: MatchingPropertyConditionsAreaActivity) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.area -> {
                val builder = AlertDialog.Builder(activity).apply {
                    setTitle(R.string.label_matching_property_conditions_area_change_dialog_title)
                    setMessage(R.string.label_matching_property_conditions_area_change_dialog)
                    setPositiveButton(
                        activity.getString(R.string.label_matching_property_conditions_area_change_dialog_ok),
                        AreaChangeDialogListener(activity, 0)
                    )
                    setNegativeButton(
                        activity.getString(R.string.label_matching_property_conditions_area_change_dialog_no),
                        AreaChangeDialogListener(activity, 1)
                    )
                }.create()
                builder.apply {
                    // A tap outside cancels the dialog without calling either button listener, so
                    // no logRegionDialogTap call is made in that case.
                    setCanceledOnTouchOutside(true)
                    show()
                }
                // Both beacons are sent right after show, before the user answers, and are tagged
                // with the prefectures fragment class rather than the activity.
                activity.viewModel.analytics.bkRepository.trackEventBeacon("TapRegion", BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java))
                activity.viewModel.analytics.bkRepository.trackEventBeacon("RegionDialogImpression", BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java))
            }
        }
        // Returns true for every item, including ids other than area, so each click counts as
        // handled.
        return true
    }
}
