/*
 * Turns each value posted by an observed source into a screen or view-model action, chosen by the
 * caseIndex given at construction. Cases 0 to 12 drive the activity: they toggle the footer
 * buttons, add, remove and refresh destination views, start other screens, and show choice,
 * progress and alert dialogs. The remaining case handles a property list result on the view model
 * and posts either a transition or an alert. Each case casts p1 to one fixed type, so a handler
 * must only receive the value its index expects; any other type throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView
import jp.co.solnevan.android.suumo.rent.screen.commutetimeselectstation.LanteRiaTimeSelectStationActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity

// Observer callbacks of the commute time screen, selected by caseIndex.
class LanteRiaTimeActionHandler(val target: Any, val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Cases 0 to 12 expect a LanteRiaTimeActivity as target; any other index expects the
        // LanteRiaTimeViewModel instead.
        when (caseIndex) {
            0 -> {
                // One flag drives both footer buttons, so search and condition entry are always
                // enabled or disabled together.
                val enabled = p1 as Boolean
                with(target as LanteRiaTimeActivity) {
                    binding.rentSearchFlowFooter.searchButton.isEnabled = enabled
                    binding.rentSearchFlowFooter.conditionButton.isEnabled = enabled
                }
            }
            1 -> {
                val variable = p1 as LanteRiaTimeVariables.DestinationVariable
                with(target as LanteRiaTimeActivity) {
                    val activity = this
                    // A new view is appended at the end of the container for each posted
                    // destination, and its listener reports variable.index, so that index should
                    // match the view's position for the rebinding in case 2 to stay consistent.
                    with(LanteRiaTimeDestinationView(this, null)) {
                        binding.setDestination(variable)
                        setOnActionListener(activity.createDestinationViewActionListener(variable.index))
                        activity.binding.destinationContainerLayout.addView(this)
                    }
                    // Runs after each change to the container's child count; case 2 makes the same
                    // call after a removal.
                    updateAddButtonVisibility()
                }
            }
            2 -> {
                val removedIndex = p1 as Int
                with(target as LanteRiaTimeActivity) {
                    // Later children shift down by one: removing position 1 of three views moves
                    // the old view at 2 to position 1, and the loop below rebinds it with index 1.
                    binding.destinationContainerLayout.removeViewAt(removedIndex)
                    val layout = binding.destinationContainerLayout
                    // Re-bind the listeners so that each view reports its new position
                    for (i in 0 until layout.childCount) {
                        (layout.getChildAt(i) as? LanteRiaTimeDestinationView)?.setOnActionListener(createDestinationViewActionListener(i))
                    }
                    updateAddButtonVisibility()
                }
            }
            3 -> {
                val data = p1 as TransitionData<*>
                with(target as LanteRiaTimeActivity) {
                    // Request code 2 is what the activity's onActivityResult receives with the
                    // conditions screen's result.
                    startActivityForResult(
                        IntentUtil.createParcelableIntent(this, RentConditionsActivity::class.java, data.paramDto),
                        2
                    )
                }
            }
            4 -> {
                val data = p1 as TransitionData<*>
                with(target as LanteRiaTimeActivity) {
                    // Request code 10 marks results coming back from the station selection screen.
                    startActivityForResult(
                        IntentUtil.createParcelableIntent(this, LanteRiaTimeSelectStationActivity::class.java, data.paramDto),
                        10
                    )
                }
            }
            5 -> {
                val data = p1 as TransitionData<*>
                with(target as LanteRiaTimeActivity) {
                    val intent = IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, data.paramDto)
                    // The flow data must be written into the intent before startActivity, because
                    // the intent's extras are sent when the activity starts.
                    BeaconFlowManager.putRewriteData(intent, data.flow)
                    startActivity(intent)
                }
            }
            6 -> {
                val data = p1 as TransitionData<*>
                with(target as LanteRiaTimeActivity) {
                    // Unlike cases 3 to 5, the intent is built by hand, with paramDto stored under
                    // FlowTypeParamDto's canonical class name as the extra key.
                    val intent = Intent(this, RentTopActivity::class.java)
                    intent.putExtra(FlowTypeParamDto::class.java.canonicalName, data.paramDto)
                    BeaconFlowManager.putRewriteData(intent, data.flow)
                    // With CLEAR_TOP, an existing RentTopActivity in the task is brought forward
                    // and the activities above it are finished, instead of a new copy being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
            7 -> {
                val selected = p1 as String
                with(target as LanteRiaTimeActivity) {
                    // The tag "rent_commute_time_time" tells this dialog apart from the transfer
                    // dialog in case 8, which makes the same call with a different tag, title and
                    // choices; selected is passed as the current choice.
                    DialogUtil.showSingleChoiceDialog(
                        supportFragmentManager,
                        null,
                        "rent_commute_time_time",
                        getString(R.string.label_rentcommutetime_destination_required_time),
                        selected,
                        ConditionUtil.getCheckedValues(CommutingTimeConstants.timeLabelMap),
                        null
                    )
                }
            }
            8 -> {
                val selected = p1 as String
                with(target as LanteRiaTimeActivity) {
                    DialogUtil.showSingleChoiceDialog(
                        supportFragmentManager,
                        null,
                        "rent_commute_time_transfer",
                        getString(R.string.label_rentcommutetime_destination_transfer_number),
                        selected,
                        ConditionUtil.getCheckedValues(CommutingTransferNumberConstants.transferLabelMap),
                        null
                    )
                }
            }
            9 -> {
                val showing = p1 as Boolean
                // A new Manager is created on every event; show and dismiss both act through the
                // activity, so a false value only dismisses.
                with(ProgressDialogFragmentX.Manager()) {
                    val activity = target as LanteRiaTimeActivity
                    if (showing) {
                        // Cancelling the progress dialog runs LanteRiaTimeCallback case 0, which
                        // finishes the activity and leaves the screen.
                        cancelListener = LanteRiaTimeCallback(activity, 0)
                        show(activity)
                    } else {
                        dismiss(activity)
                    }
                }
            }
            10 -> {
                val variable = p1 as LanteRiaTimeVariables.PrefectureDialogVariable
                // The dialog is tagged "changePrefecture", and its title and message come from the
                // posted variable.
                with(AlertDialogFragmentX.Manager("changePrefecture", variable.title, variable.message)) {
                    val activity = target as LanteRiaTimeActivity
                    // The positive button passes the activity and the same variable to
                    // NewArrivalActionLambda with index 8.
                    setPositiveButton(activity.getString(R.string.msg_rentcommutetime_change_prefecture_positive_button),
                        { NewArrivalActionLambda(8, activity, variable).invoke() }
                    )
                    setNegativeButton(activity.getString(R.string.msg_rentcommutetime_change_prefecture_negative_button),
                        { ConditionModalLoader(1).invoke() }
                    )
                    show(activity)
                }
            }
            11 -> {
                val variable = p1 as LanteRiaTimeVariables.AlertDialogVariable
                // A plain alert tagged "alert" with the variable's title and message; it has no
                // buttons or listeners set here.
                AlertDialogFragmentX.Manager("alert", variable.title, variable.message).show(target as LanteRiaTimeActivity)
            }
            // Items are matched to container children by position; when the list is longer than
            // the child count, getChildAt returns null and the safe cast skips the item, but an
            // item that is not a DestinationVariable throws.
            12 -> (p1 as List<*>).forEachIndexed { index, item ->
                val variable = item as LanteRiaTimeVariables.DestinationVariable
                ((target as LanteRiaTimeActivity).binding.destinationContainerLayout.getChildAt(index) as? LanteRiaTimeDestinationView)?.binding?.setDestination(variable)
            }
            else -> {
                // A null resource, any status other than SUCCESS, or null data all lead to the network
                // error alert below.
                val resource = p1 as Resource<*>?
                with(target as LanteRiaTimeViewModel) {
                    // The loading flag is cleared before any branch, so it goes off whether the
                    // result is a success, empty or an error; setValue here requires the main
                    // thread, unlike the postValue calls below.
                    loadingData.value = Event(false)
                    if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
                        // Only a positive totalhits leads on; a count of 0 opens the prefecture
                        // dialog instead.
                        if ((resource.data as PropertyListResponseDto).totalhits > 0) {
                            // Only the first destination's station name, time and transfer number
                            // go into the list parameters; an empty destinations list makes
                            // destinations[0] throw, and a missing station leaves commuteStationNm
                            // null.
                            val dto = listParamDto
                            dto.commuteStationNm = destinations[0].station?.ekiNm
                            dto.commuteTime = destinations[0].time.value
                            dto.transferNumber = destinations[0].transfer.value
                            // targetPrefecture wins when set; otherwise flowData.prefectureCode is
                            // used, and the same value fills both searchType and sourceId of the
                            // beacon data.
                            val prefecture = targetPrefecture ?: flowData.prefectureCode
                            destinationErrorData
                                .postValue(
                                    Event(
                                        TransitionData(
                                            listParamDto,
                                            BeaconFlowData().apply { searchType = prefecture; sourceId = prefecture }
                                        )
                                    )
                                )
                        } else {
                            showPrefectureDialog()
                        }
                    } else {
                        // The alert's message is the shared network error string.
                        alertDialogData
                            .postValue(
                                Event(
                                    LanteRiaTimeVariables.AlertDialogVariable(
                                        "",
                                        getViewModelString(
                                            R.string.msg_common_network_error_dialog_body
                                        )
                                    )
                                )
                            )
                    }
                }
            }
        }
    }
}
