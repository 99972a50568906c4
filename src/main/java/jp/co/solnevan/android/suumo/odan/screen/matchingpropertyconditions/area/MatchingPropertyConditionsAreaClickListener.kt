/*
 * Routes taps on the area screen's buttons to the view model, picking the action by the index
 * fixed at construction. Index 0 closes the screen, 1 and 2 advance one step, and any other value
 * goes back one step. The close path logs a TapClose beacon before it finishes the activity.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.view.View

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment

class MatchingPropertyConditionsAreaClickListener(
    private val activity: MatchingPropertyConditionsAreaActivity,
    private val index: Int,
) : View.OnClickListener {
    @Suppress("NestedBlockDepth")
    override fun onClick(v: View?) {
        @Suppress("MagicNumber")
        when (index) {
            0 -> {
                // The beacon is tagged with the prefecture fragment while the prefecture step is
                // showing, and with the city fragment on any city step.
                if (activity.viewModel.prefectureIndex == 0 && activity.viewModel.citySelectionShown) {
                    activity.viewModel.analytics.bkRepository.trackEventBeacon(
                        "TapClose",
                        BeaconData(MatchingPropertyConditionsPrefecturesFragment::class.java),
                    )
                } else {
                    activity.viewModel.analytics.bkRepository.trackEventBeacon(
                        "TapClose",
                        BeaconData(MatchingPropertyConditionsCityFragment::class.java),
                    )
                }
                activity.finish()
            }
            1 -> activity.viewModel.onNextPressed()
            2 -> activity.viewModel.onNextPressed()
            else -> activity.viewModel.onBackPressed()
        }
    }
}
