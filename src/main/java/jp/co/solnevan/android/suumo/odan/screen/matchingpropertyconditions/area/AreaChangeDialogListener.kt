/*
 * Handles a button tap on the area-change confirmation dialog, where caseIndex tells which button
 * the listener was attached to and the which argument is ignored. Case 0 logs an accepted tap and
 * opens a single-choice dialog of regions; any other case only logs a declined tap.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.content.DialogInterface

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants

class AreaChangeDialogListener(
    private val activity: MatchingPropertyConditionsAreaActivity, private val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (caseIndex) {
            0 ->  {
                activity.viewModel.logRegionDialogTap(true)
                // The current area code is passed as the preselected choice, and null when no area
                // is selected; the regions map is copied into a new mutable map.
                DialogUtil.showSingleChoiceDialog(
                    activity.supportFragmentManager,
                    null,
                    "areaSetting",
                    activity.getString(R.string.label_matching_property_conditions_area_setting_dialog_title),
                    activity.viewModel.selectedArea?.areaCode,
                    MatchingPropertyListConditionConstants.regions.toMutableMap(),
                    activity.getString(R.string.label_common_set_button)
                )
            }
            else -> {
                activity.viewModel.logRegionDialogTap(false)
            }
        }
    }
}
