/*
 * Carries out one UI action on the area activity, picked by the caseIndex fixed at construction,
 * each time the callback is invoked. Case 0 rebuilds the pager adapter, cases 1 and 2 change the
 * prefecture search button, 3 shows the city-limit dialog, 4 renames the toolbar item, 5 and 6
 * move the pager, 7 closes the screen, and the default changes the city search button.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView

/**
 * caseIndex picks the action and the type payload must have. Cases 1, 3 and the default take a Boolean,
 * 2 and 4 a String, and 0, 5, 6 and 7 ignore payload. A wrong type throws ClassCastException.
 */
class AreaActivityCallback(private val activity: MatchingPropertyConditionsAreaActivity, private val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(payload: Any) {
        when (caseIndex) {
            0 -> {
                // The new adapter must also be assigned to viewPager.adapter below; setting only
                // activity.pagerAdapter would leave the pager showing its old pages.
                activity.pagerAdapter =
                    MatchingPropertyConditionsAreaActivity.MatchingPropertyConditionsAreaPagerAdapter(
                        activity,
                        false
                    )
                activity.viewPager.adapter = activity.pagerAdapter
            }
            1 -> {
                activity.binding.prefectureButtonsView.setButtonEnabled(
                    OdanButtonsView.Tag.searchTag, 4, payload as Boolean
                )
            }
            2 -> {
                activity.binding.prefectureButtonsView.setButtonText(OdanButtonsView.Tag.searchTag, payload as String)
            }
            3 -> {
                // The cast only enforces that the payload is a Boolean; its value does not change
                // the dialog.
                payload as Boolean
                val manager = AlertDialogFragmentX.Manager(
                    "cityLimit",
                    activity.getString(R.string.label_matching_property_conditions_city_limit_dialog),
                    ""
                )
                manager.setPositiveButton(activity.getString(R.string.label_common_close_button)) { }
                manager.show(activity)
            }
            4 -> {
                activity.binding.toolbar.menu.findItem(R.id.area).title = payload as String
            }
            5 -> {
                // Moves forward one page, e.g. from index 0 to 1; case 6 moves back the same way.
                activity.viewPager.currentItem += 1
            }
            6 -> {
                activity.viewPager.currentItem -= 1
            }
            7 -> {
                activity.finish()
            }
            else -> {
                // Same call as case 1 but on the city buttons rather than the prefecture buttons.
                activity.binding.cityButtonsView.setButtonEnabled(
                    OdanButtonsView.Tag.searchTag, 4, payload as Boolean
                )
            }
        }
    }
}
