/*
 * Turns events from the conditions view model into dialogs, sub-screens or the screen result on
 * RentConditionsActivity. onCreate creates one instance for each event stream. Each branch casts
 * the payload to the type its event carries, so a payload of another type throws
 * ClassCastException. Sub-screens are started for a result with a code from ActivityRequestCode,
 * and the activity's onActivityResult consumes their answers. Event 2 instead ends the screen and
 * returns the request to the caller.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import android.app.Activity
import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentConditionSaveDialogFragment

/**
 * Handles the screen's one-shot events; [eventType] selects which event this instance reacts to.
 */
class RentConditionsEventHandler(
    private val activity: RentConditionsActivity,
    private val eventType: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {

        when (eventType) {
            0 -> {
                // The payload pairs the option labels with the selected index; the "sortDialog"
                // tag must match the listenForSelection registration in the activity.
                val pair = event as Pair<*, *>
                SingleChoiceDialogFragmentX.show(
                    activity,
                    "sortDialog",
                    activity.getString(R.string.label_rent_rentconditions_sort),
                    pair.first as List<String>,
                    (pair.second as Number).toInt()
                )
            }
            1 -> {
                val dto = event as RentOtherConditionsParamDto
                val intent = Intent(activity, RentOtherConditionsActivity::class.java).apply {
                    putExtra(RentOtherConditionsParamDto::class.java.canonicalName, dto)
                }
                // Request code 1 makes onActivityResult store the returned values as the request's
                // other conditions.
                activity.startActivityForResult(intent, RentConditionsActivity.ActivityRequestCode.OTHER_CONDITIONS_REQUEST_CODE)
            }
            2 -> {
                // Returns the edited request to the caller under the class's canonical name, then
                // closes the screen.
                val dto = event as PropertyListRequestDto
                val data = Intent().apply {
                    putExtra(PropertyListRequestDto::class.java.canonicalName, dto)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
            3 -> {
                AlertDialogFragmentX.Manager(
                        tag = "confirm",
                        title = "",
                        message = activity.getString(R.string.msg_common_conditions_clear_dialog_body)
                ).apply {
                    // OK runs RentConditionsCallback type 0. That callback sets dtoLiveData to a
                    // fresh request that copies only the listed fields of the launch request
                    // (area, location, paging and similar) and leaves the other fields at their
                    // defaults.
                    setPositiveButton("OK") { RentConditionsCallback(activity, 0).invoke() }
                    setNegativeButton("キャンセル") { ConditionModalLoader(3).invoke() }
                }.show(activity)
            }
            4 -> {
                // The payload is the message text to show.
                AlertDialogFragmentX.Manager("alert", message = event as String).show(activity)
            }
            5 -> {
                // The Boolean payload decides whether the progress dialog is shown or dismissed.
                val show = event as Boolean
                ProgressDialogFragmentX.Manager("progress", activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body), false).run {
                    if (show) show(activity) else dismiss(activity)
                }
            }
            6 -> {
                RentConditionSaveDialogFragment().showDialogFragment(activity, "rent_condition_save", true)

            }
            7 -> {
                val dto = event as RentStationParamDto
                val intent = Intent(activity, RentStationActivity::class.java).apply {
                    putExtra(RentStationParamDto::class.java.canonicalName, dto)
                }
                // Request code 3 makes onActivityResult write the chosen stations into station and
                // reset the coordinates and distance.
                activity.startActivityForResult(intent, RentConditionsActivity.ActivityRequestCode.SEARCH_STATION_REQUEST_CODE)
            }
            else -> {
                // Every eventType not listed above, which onCreate passes as 8, treats the payload
                // as a city parameter; request code 2 routes the answer into city.
                val dto = event as RentCityParamDto
                val intent = Intent(activity, RentCityActivity::class.java).apply {
                    putExtra(RentCityParamDto::class.java.canonicalName, dto)
                }
                activity.startActivityForResult(intent, RentConditionsActivity.ActivityRequestCode.SEARCH_PLACE_REQUEST_CODE)
            }
        }

    }

}
