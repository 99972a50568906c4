/*
 * Routes every observer and action of the rent property map screen through one function object,
 * choosing the behavior by the integer kind fixed at construction. Kinds 0 to 17 cast target to
 * RentPropertyListMapActivity and drive navigation, map drawing, camera fitting, dialogs and
 * toasts. Any other kind casts target to RentPropertyListMapViewModel and handles the Resource
 * result of a save request. The value argument is cast differently per kind, so each handler must
 * be fed the type its kind expects, or the cast throws ClassCastException.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables
import jp.co.solnevan.android.suumo.rent.ui.RentConditionSaveDialogFragment

// Shared callback; kind selects which observer/action of the activity or view model runs.
class RentPropertyListMapHandler(val target: Any, val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val (requestDto, needToUpdate) = value as Pair<PropertyListRequestDto, Boolean>
                val activity = target as RentPropertyListMapActivity
                val intent = Intent()
                intent.putExtra(PropertyListRequestDto::class.java.canonicalName, requestDto)
                // The request is returned under its class's canonical name in both cases:
                // RESULT_OK when needToUpdate is true, RESULT_CANCELED otherwise. The screen then
                // closes.
                activity.setResult(
                    if (needToUpdate) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                    intent
                )
                activity.finish()
            }
            1 -> {
                val data = value as TransitionData<*>
                val activity = target as RentPropertyListMapActivity
                val intent = IntentUtil.createParcelableIntent(
                    activity.applicationContext,
                    RentJukoListActivity::class.java,
                    data.paramDto
                )
                // Kinds 1 and 3 attach the transition's flow data to the intent, while kind 2
                // opens the detail screen without it.
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }
            2 -> {
                val data = value as TransitionData<*>
                val activity = target as RentPropertyListMapActivity
                activity.startActivity(
                    IntentUtil.createParcelableIntent(
                        activity.applicationContext,
                        RentPropertyDetailActivity::class.java,
                        data.paramDto
                    )
                )
            }
            3 -> {
                val data = value as TransitionData<*>
                val activity = target as RentPropertyListMapActivity
                val intent = IntentUtil.createParcelableIntent(
                    activity.applicationContext,
                    RentInquiryInputActivity::class.java,
                    data.paramDto
                )
                BeaconFlowManager.putFlowData(intent, data.flow)
                activity.startActivity(intent)
            }
            4 -> {
                val data = value as TransitionData<*>
                val activity = target as RentPropertyListMapActivity
                // Request code 2 tags this launch so its result can be told apart when it is
                // delivered back to the activity. This kind builds the intent with the activity
                // itself as context, not applicationContext.
                activity.startActivityForResult(
                    IntentUtil.createParcelableIntent(activity, RentConditionsActivity::class.java, data.paramDto),
                    2
                )
            }
            5 -> {
                (target as RentPropertyListMapActivity).viewModel.postRequest()
            }
            6 -> {
                val saveButton = value as RentPropertyListMapVariables.ConditionSaveButtonVariable
                val activity = target as RentPropertyListMapActivity
                // Enabled state and label are set independently: isSaveEnable toggles the button,
                // and isSaved picks the saved or unsaved label text.
                activity.binding.menuView.setConditionSaveEnabled(saveButton.isSaveEnable)
                val view = activity.binding.menuView
                view.binding.saveConditionTextView.text = if (saveButton.isSaved) {
                    view.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_saved_button)
                } else {
                    view.context.getString(R.string.label_ui_rent_rentlistmenuview_condition_save_button)
                }
            }
            7 -> {
                val sortText = value as String
                (target as RentPropertyListMapActivity).binding.sortLabel.text = sortText
            }
            8 -> {
                val isVisible = value as Boolean
                val activity = target as RentPropertyListMapActivity
                // Removing the previous circle first keeps at most one circle on the map, and with
                // isVisible false the circle is only cleared.
                activity.circle?.remove()
                if (isVisible) {
                    // The circle is centered on the current camera target with a 400 m radius.
                    // Nothing is drawn while googleMap is still null.
                    activity.googleMap?.cameraPosition?.let {
                        val circleOption = CircleOptions()
                                .center(it.target)
                                .radius(400.0)
                                .strokeWidth(2f)
                                .strokeColor(Color.BLUE)
                                .fillColor(
                                        Color.parseColor("#500084d3")
                                )
                        activity.circle = activity.googleMap?.addCircle(circleOption)
                    }
                }
            }
            9 -> {
                val sortValue = value as String
                val viewModel = (target as RentPropertyListMapActivity).viewModel
                // A null current sort counts as "0", so switching from null to "0" does nothing.
                // Switching to "1" marks the condition changed and reloads.
                if ((viewModel.requestDto.sort ?: "0") != sortValue) {
                    viewModel.isConditionChanged = true
                    val dto = ParamUtil.copyPropertyListRequestDto(viewModel.requestDto)
                    dto.sort = sortValue
                    // The new sort reaches the view model through paramDto.propertyListRequestDto.
                    // The ChangeSort beacon is built from the new dto, so it already carries
                    // sortValue.
                    viewModel.paramDto.propertyListRequestDto = dto
                    val analytics = viewModel.analytics
                    analytics.repository.trackEventBeacon("ChangeSort", analytics.buildBeaconData(dto))
                    // cancel running loads before reloading with the new sort order
                    for (job in viewModel.job.children) {
                        job.cancel(null)
                    }
                    // Posting null pushes an empty state to item observers before reloadItems
                    // starts the load with the new order.
                    viewModel.itemsLiveData.setValue(null)
                    viewModel.reloadItems()
                }
            }
            10 -> {
                val moveImmediately = value as Boolean
                val activity = target as RentPropertyListMapActivity
                // A marker is selected only while the bottom sheet is not hidden: the first item's
                // marker when moveImmediately is true, otherwise the marker at snappedPosition. A
                // null position, an out-of-range index or an item without a marker selects
                // nothing.
                if (activity.getBottomSheetBehavior().state != BottomSheetBehavior.STATE_HIDDEN) {
                    (if (moveImmediately) 0 else activity.snappedPosition)?.let {
                        activity.listItems.getOrNull(it)?.marker?.let {
                            activity.selectMarker(it)
                        }
                    }
                }
                val markerList = activity.listItems.mapNotNull { it.marker }
                if (markerList.isNotEmpty()) {
                    // All four bounds start at 0.0. A minimum still at 0.0 takes the first
                    // marker's value, and the maximums grow only on larger values. Example:
                    // markers at latitudes 35.6 and 35.7 end with minLat 35.6 and maxLat 35.7.
                    var minLat = 0.0
                    var maxLat = 0.0
                    var minLng = 0.0
                    var maxLng = 0.0
                    markerList.forEach {
                        if (minLng == 0.0 || minLng > it.position.longitude) minLng = it.position.longitude
                        if (maxLng < it.position.longitude) maxLng = it.position.longitude
                        if (minLat == 0.0 || minLat > it.position.latitude) minLat = it.position.latitude
                        if (maxLat < it.position.latitude) maxLat = it.position.latitude
                    }

                    // Padding is 0 when the content height minus bottomPadding is under 200 px.
                    // For example, height 1000 with bottomPadding 850 leaves 150, giving 0, while
                    // bottomPadding 300 leaves 700, giving 100.
                    val padding = if ((activity.contentLayout.height - activity.bottomPadding) < 200) 0 else 100
                    val cameraUpdate = LatLngBounds.builder()
                            .include(LatLng(maxLat, maxLng))
                            .include(LatLng(minLat, minLng))
                            .build().let {
                                // With the list visible, the bounds update relies on the map's own
                                // size; otherwise contentLayout's width and height are passed
                                // explicitly.
                                if (activity.isListVisible) {
                                    CameraUpdateFactory.newLatLngBounds(it, padding)
                                } else {
                                    CameraUpdateFactory.newLatLngBounds(
                                            it,
                                            activity.contentLayout.width,
                                            activity.contentLayout.height,
                                            padding
                                    )
                                }
                            }

                    // A normal refit animates over 500 ms, while moveImmediately jumps the camera
                    // without animation.
                    if (!moveImmediately) {
                        activity.googleMap?.animateCamera(cameraUpdate, 500, null)
                    } else {
                        activity.googleMap?.moveCamera(cameraUpdate)
                    }
                }
            }
            11 -> {
                val isVisible = value as Boolean
                val manager = ProgressDialogFragmentX.Manager()
                val activity = target as RentPropertyListMapActivity
                // Canceling this progress dialog finishes the screen. A new Manager is built on
                // every call, for both show and dismiss.
                if (isVisible) {
                    manager.cancelListener = { activity.finish() }
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
            }
            12 -> {
                val isVisible = value as Boolean
                val activity = target as RentPropertyListMapActivity
                // This variant uses the "progress" tag with the condition-save message and sets no
                // cancel listener.
                val manager = ProgressDialogFragmentX.Manager(
                    "progress",
                    activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body),
                    false
                )
                if (isVisible) {
                    manager.show(activity)
                } else {
                    manager.dismiss(activity)
                }
            }
            13 -> {
                RentConditionSaveDialogFragment().showDialogFragment(
                    target as RentPropertyListMapActivity,
                    "rent_condition_save",
                    true
                )
            }
            14 -> {
                val activity = target as RentPropertyListMapActivity
                // Network failures here produce only a short toast, not a dialog.
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.msg_common_network_error_dialog_body))
            }
            15 -> {
                val activity = target as RentPropertyListMapActivity
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_mylist_limit_dialog_title),
                    activity.getString(R.string.label_common_mylist_limit_dialog_body)
                ).show(activity)
            }
            16 -> {
                val message = value as String
                // The alert has an empty title, and its body is the message passed as value.
                AlertDialogFragmentX.Manager("alert", "", message).show(target as RentPropertyListMapActivity)
            }
            17 -> {
                val activity = target as RentPropertyListMapActivity
                AlertDialogFragmentX.Manager(
                    "alert",
                    activity.getString(R.string.label_common_no_property_dialog_title),
                    activity.getString(R.string.msg_common_no_property_dialog_body)
                ).show(activity)
            }
            else -> {
                // Every kind other than 0 to 17 lands here with the view model as target. The map
                // event is posted with false before the status is checked, so it fires on both
                // success and failure.
                val resource = value as Resource<*>
                val model = target as RentPropertyListMapViewModel
                model.mapLiveData.setValue(Event(false))
                val status = resource.status
                // Success triggers a selection event and refreshes the save button state.
                if (status == Resource.Status.SUCCESS) {
                    model.selectedItemLiveData.setValue(Event(Unit))
                    model.updateConditionSaveButton()
                } else {
                    // error status codes of the condition save request
                    val message = when (status) {
                        -202 -> model.getViewModelString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)
                        -201 -> model.getViewModelFormattedString(R.string.msg_common_property_mycondition_limit_error_dialog_body, 20)
                        -303 -> model.getViewModelString(R.string.msg_common_network_error_dialog_body)
                        -302 -> model.getViewModelString(R.string.msg_common_notice_duplication_error_dialog_body)
                        -301 -> model.getViewModelString(R.string.msg_common_notice_limit_error_dialog_body)
                        else -> null
                    }
                    // Status values with no matching case map to null and post nothing. The -201
                    // message is formatted with the argument 20.
                    if (message != null) {
                        model.mylistLiveData.setValue(Event(message))
                    }
                }
            }
        }
    }
}
